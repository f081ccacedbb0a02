/*
 * Holds the English texts of the export bridge that writes a multi-model into a folder: its
 * description, its directory option and one status message. Each is a TextLiteral built on the
 * single private collection, and that collection is created before the literals.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the export bridge that writes a multi-model into a multi-model folder, in the
 * collection "MetaIntegrationMultiModelXml".
 */
public class MetaIntegrationMultiModelXmlLiterals extends TextLiteralCollection {
	private MetaIntegrationMultiModelXmlLiterals() {
		super("MetaIntegrationMultiModelXml");
	}

	private static TextLiteralCollection COLLECTION = new MetaIntegrationMultiModelXmlLiterals();

	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONMULTIMODELXML_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_metaintegrationmultimodelxml_export_description",
			"The ${BridgeLib.export_bridge_name} writes a multi-model (its directory structure and the model of each content) into a multi-model folder.");
	public static final TextLiteral BP_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_directory_name", "Directory");
	public static final TextLiteral BP_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_directory_desc", "The multi-model folder to write into; it is made when it does not exist.");
	/**
	 * {0} takes the content count and {1} the folder. For example, 3 and out give "Wrote the
	 * multi-model of 3 content(s) into out".
	 */
	public static final TextLiteral STS_MULTIMODEL_WRITTEN = COLLECTION.new TextLiteral("sts_multimodel_written", "Wrote the multi-model of {0} content(s) into {1}");
}
