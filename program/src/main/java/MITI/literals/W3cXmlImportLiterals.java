/*
 * Holds the XML import bridge's texts in a collection named W3cXmlImport. Each constant pairs a
 * key with its default text, and callers fill the {0} and {1} placeholders.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class W3cXmlImportLiterals extends TextLiteralCollection {
	private W3cXmlImportLiterals() {
		super("W3cXmlImport");
	}

	/**
	 * Static fields initialize in source order, so this collection is built before the constants
	 * below, which are created as its inner-class instances.
	 */
	private static TextLiteralCollection COLLECTION = new W3cXmlImportLiterals();

	/**
	 * The default text is a ${...} reference to a literal in the FileMetadataCommonImport
	 * collection, not literal text.
	 */
	public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_W3CXML_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_w3cxml_import_description",
			"${FileMetadataCommonImport.common_fs_wc3_description}");
	public static final TextLiteralCollection.TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral(
			"bp_file_name", "File");
	public static final TextLiteralCollection.TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral(
			"bp_file_desc", "The bridge uses the XML file as input.");
	/**
	 * Empty, so the File parameter has no default value.
	 */
	public static final TextLiteralCollection.TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral(
			"bp_file_default", "");
	public static final TextLiteralCollection.TextLiteral UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral(
			"unable_to_open_input_file", "Unable to open '{0}'. The error is: '{1}'");
	public static final TextLiteralCollection.TextLiteral ERR_GENERAL_EXCEPTION = COLLECTION.new TextLiteral(
			"err_general_exception", "General error: {0}");
	public static final TextLiteralCollection.TextLiteral PARSING_XML_FILE = COLLECTION.new TextLiteral(
			"parsing_xml_file", "Parsing the xml file...");
}
