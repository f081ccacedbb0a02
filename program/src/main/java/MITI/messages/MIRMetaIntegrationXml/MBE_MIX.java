package MITI.messages.MIRMetaIntegrationXml;

import MITI.literals.MetaIntegrationXmlExportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;

/**
 * Options of the model file export bridge (MITI.bridges.MetaIntegrationXml.Export).
 */
public class MBE_MIX {

	private static final String PREFIX = "MetaIntegrationXml";

	/** @return the prefix of the bridge's option ids */
	public static String prefix() {
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral("File", BridgeOptionType.FILE, MetaIntegrationXmlExportLiterals.BP_FILE_NAME, MetaIntegrationXmlExportLiterals.BP_FILE_DESC, MetaIntegrationXmlExportLiterals.BP_FILE_DEFAULT);
}
