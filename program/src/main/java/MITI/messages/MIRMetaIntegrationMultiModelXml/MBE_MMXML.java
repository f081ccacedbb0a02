/*
 * Declares the one directory option and one status message of a multi-model export bridge, with
 * texts from MetaIntegrationMultiModelXmlLiterals; prefix() returns its fixed prefix.
 */
package MITI.messages.MIRMetaIntegrationMultiModelXml;

import MITI.literals.MetaIntegrationMultiModelXmlLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/** The options and messages of the multi-model folder export bridge. */
public class MBE_MMXML {
	/** prefix MetaIntegrationMultiModelXml */
	private static final String PREFIX = "MetaIntegrationMultiModelXml";

	public static String prefix()
	{
		return PREFIX;
	}

	/** BridgeOption: Directory. */
	public static final BridgeOptionLiteral BP_DIRECTORY = new BridgeOptionLiteral(
		"Directory",
		BridgeOptionLiteral.BridgeOptionType.DIRECTORY,
		MetaIntegrationMultiModelXmlLiterals.BP_DIRECTORY_NAME,
		MetaIntegrationMultiModelXmlLiterals.BP_DIRECTORY_DESC,
		null
	);

	/**
	 * STATUS level, matching the S in the id MBE_MMXML_S0001.
	 */
	public static final MessageLiteral STS_MULTIMODEL_WRITTEN = new MessageLiteral(
		"MBE_MMXML_S0001",
		MetaIntegrationMultiModelXmlLiterals.STS_MULTIMODEL_WRITTEN,
		MessageLiteral.MessageLevel.STATUS
	);
}
