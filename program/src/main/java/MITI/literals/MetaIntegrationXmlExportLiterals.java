package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Texts of the model file export bridge (MITI.bridges.MetaIntegrationXml.Export), which writes a
 * model as the program's own model file.
 */
public class MetaIntegrationXmlExportLiterals extends TextLiteralCollection {

	private MetaIntegrationXmlExportLiterals() {
		super("MetaIntegrationXmlExport");
	}

	/** The unique instance; declared before the literals, which it initializes. */
	private static TextLiteralCollection COLLECTION = new MetaIntegrationXmlExportLiterals();

	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONXML_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_metaintegrationxml_export_description",
			"This ${BridgeLib.export_bridge_name} writes a model as the program's own model file, which the print command and every export bridge read.");
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The model file to write.");
	public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");
}
