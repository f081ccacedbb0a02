/*
 * Configures a two-step bridge task: it imports an SSIS package file with the MicrosoftSqlServerIs
 * import bridge and writes the result through the MetaIntegrationMultiModelXml export bridge into
 * a destination directory. The constructor stores the file path, the destination folder and the
 * catalog bridge options, and prepareParameters turns them into bridge options. Both display hooks
 * are left empty, so the task prints no start or error message of its own.
 */
package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import;

import MITI.MIRException;
import MITI.bridges.concurrent.MIMBTask;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRMicrosoftSqlServerIs.MBC_SSISDX;
import MITI.messages.MIRMicrosoftSqlServerRepositoryIsDb.MBC_SSRISDB;

public class MicrosoftSqlServerFileBridgeMIMBTask extends MIMBTask 
{
	private String sourceFile = null;
	private String destFolder = null;

	BridgeOptions options = null;

	public MicrosoftSqlServerFileBridgeMIMBTask(String sourceFile, String destFolder, BridgeOptions options) {
		super(null);
		
		this.sourceFile = sourceFile;
		this.destFolder = destFolder;
		this.options = options;
	}
	
	public void prepareParameters() throws MIRException
	{
		// Configure import bridge
		setImportBridge("MicrosoftSqlServerIs");
		if (sourceFile != null)
			addImportOption("File", sourceFile);
		
		// Add options from BridgeOptions 
		if(options!=null){
			// Passes on the catalog bridge's miscellaneous, encoding and variable-values-file
			// values under the file bridge's own parameter ids. When options is null, these three
			// are skipped and only the source file and destination are set.
			addImportOption(MBC_SSISDX.BP_MISCELLANEOUS.getParameterId(), options.getValue(MBC_SSRISDB.BP_MISCELLANEOUS));
			addImportOption(MBC_SSISDX.BP_ENCODING.getParameterId(), options.getValue(MBC_SSRISDB.BP_ENCODING));
			addImportOption(MBC_SSISDX.BP_VARIABLE_VALUES_FILE.getParameterId(), options.getValue(MBC_SSRISDB.BP_VARIABLE_VALUES_FILE));
		}
		
		// Configure MultiModelXml export bridge
		String optionName = "Directory";
		// Set the export bridge
		setExportBridge("MetaIntegrationMultiModelXml");

		// Set specific export options
		addExportOption(optionName, destFolder);
	}		

	@Override
	public void displayStartMessage() {
		
	}

	@Override
	public void displayErrorMessage() {
		
	}
}
