/*
 * Reads the Excel export bridge's three options once, in the constructor, from a BridgeOptions set
 * and keeps them for read-only access through getters; any MIRException from reading them escapes
 * the constructor.
 */
package MITI.bridges.MicrosoftExcel.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRMicrosoftExcel.MBE_EXCL;

public class ExportOptions
{
	private String							bo_filePath;
	private String							bo_miscellaneous;
	
	private boolean							bo_includeBusinessNameAndDescription;

	public ExportOptions(BridgeOptions _options) throws MIRException
	{		
		// The file path is read with a second argument of true and the miscellaneous value with
		// false, so BridgeOptions is asked to look them up differently.
		bo_filePath                           	= _options.getValue(MBE_EXCL.BP_FILE, true);
		bo_includeBusinessNameAndDescription 	= _options.getBooleanValue(MBE_EXCL.BP_INCLUDE_BUSINESS_NAME_AND_DESCRIPTION);
		bo_miscellaneous                      	= _options.getValue(MBE_EXCL.BP_MISCELLANEOUS, false);
	}
	
	public String getFilePath()
	{
		return bo_filePath;
	}
	
	public boolean isIncludeBusinessNameAndDescription()
	{
		return bo_includeBusinessNameAndDescription;
	}
	
	public String getMiscellaneous()
	{
		return bo_miscellaneous;
	}
}
