/*
 * Declares, as constants of one collection, the English texts of the Informatica Developer import
 * bridge. These are the labels and descriptions of its options, the versions of the files it
 * reads, and the progress, warning and error messages for parsing a file and importing its models,
 * mappings and transformations. The single COLLECTION instance, kept unique by the private
 * constructor, builds every literal.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Texts of the Informatica Developer import bridge's options and messages (MITI.messages.MIRInformaticaDesigner.MBI_IDES).
 */
public class InformaticaDeveloperImportLiterals extends TextLiteralCollection {

	/**
	 * Private, so only the COLLECTION instance exists and every literal below belongs to it.
	 */
	private InformaticaDeveloperImportLiterals() {
		super("InformaticaDeveloperImport");
	}

	/** The unique instance; declared before the literals, which it initializes. */
	private static TextLiteralCollection COLLECTION = new InformaticaDeveloperImportLiterals();

	/**
	 * Same version choices and keys as the export collection, but here the version is the one that
	 * wrote the file being read, as BP_VERSION_DESC says.
	 */
	public static final TextLiteral BP_VERSION_ENUM_LATEST = COLLECTION.new TextLiteral("bp_version_enum_latest", "Latest version");
	public static final TextLiteral BP_VERSION_ENUM_10_1 = COLLECTION.new TextLiteral("bp_version_enum_10_1", "10.1");
	public static final TextLiteral BP_VERSION_ENUM_10_0 = COLLECTION.new TextLiteral("bp_version_enum_10_0", "10.0");
	public static final TextLiteral BP_VERSION_ENUM_9_6 = COLLECTION.new TextLiteral("bp_version_enum_9_6", "9.6");
	public static final TextLiteral BP_VERSION_ENUM_9_5 = COLLECTION.new TextLiteral("bp_version_enum_9_5", "9.5");
	public static final TextLiteral BP_VERSION_ENUM_9_1 = COLLECTION.new TextLiteral("bp_version_enum_9_1", "9.1");
	public static final TextLiteral BP_VERSION_ENUM_9_0 = COLLECTION.new TextLiteral("bp_version_enum_9_0", "9.0");
	public static final TextLiteral BP_VERSION_NAME = COLLECTION.new TextLiteral("bp_version_name", "Version");
	public static final TextLiteral BP_VERSION_DESC = COLLECTION.new TextLiteral("bp_version_desc", "The version of Informatica Developer that exported the file.");
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The XML file of objects exported from Informatica Developer.");
	public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");
	public static final TextLiteral BP_INSTALL_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_install_directory_name", "Installation directory");
	public static final TextLiteral BP_INSTALL_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_install_directory_desc", "The directory where the Informatica Developer client is installed.");
	public static final TextLiteral BP_INSTALL_DIRECTORY_DEFAULT = COLLECTION.new TextLiteral("bp_install_directory_default", "");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "Miscellaneous options of the import, given as -option value.");

	public static final TextLiteral FILE_FORMAT_ERROR = COLLECTION.new TextLiteral("file_format_error", "The file '{0}' is not an Informatica Developer export file.");
	public static final TextLiteral MSG_PARSING_FILE = COLLECTION.new TextLiteral("msg_parsing_file", "Parsing the file '{0}'...");
	/**
	 * {0} is the file and {1} the reason the parse failed.
	 */
	public static final TextLiteral ERROR_PARSING_FILE = COLLECTION.new TextLiteral("error_parsing_file", "The file '{0}' could not be parsed: {1}");
	public static final TextLiteral MSG_IMPORTING_MODEL = COLLECTION.new TextLiteral("msg_importing_model", "Importing the model '{0}'...");
	public static final TextLiteral COULD_NOT_FIND_DATA_MODEL = COLLECTION.new TextLiteral("could_not_find_data_model", "The data model '{0}' was not found in the file.");
	/**
	 * {0} is the transformation's name and {1} its type; the text tells the user that the
	 * transformation is skipped.
	 */
	public static final TextLiteral WRN_UNSUPPORTED_TRANSFORMATION_TYPE = COLLECTION.new TextLiteral("wrn_unsupported_transformation_type", "The transformation '{0}' of type '{1}' is not supported and is skipped.");
	/**
	 * This ODBC text and MSG_PARSE_ERROR below share one layout: {0} is the expression text and
	 * {1} the reason it could not be parsed.
	 */
	public static final TextLiteral MSG_PARSE_ERROR_ODBC = COLLECTION.new TextLiteral("msg_parse_error_odbc", "The ODBC expression '{0}' could not be parsed: {1}");
	public static final TextLiteral MSG_PARSE_ERROR = COLLECTION.new TextLiteral("msg_parse_error", "The expression '{0}' could not be parsed: {1}");
	public static final TextLiteral MSG_PROCESSING_TRANSFORMATION = COLLECTION.new TextLiteral("msg_processing_transformation", "Processing the transformation '{0}'.");
	public static final TextLiteral MSG_IMPORTING_MAPPING = COLLECTION.new TextLiteral("msg_importing_mapping", "Importing the mapping '{0}'...");
	/**
	 * The same layout as WRN_UNSUPPORTED_TRANSFORMATION_TYPE, for any other object: {0} is its
	 * name and {1} its type.
	 */
	public static final TextLiteral WRN_UNSUPPORTED_OBJECT = COLLECTION.new TextLiteral("wrn_unsupported_object", "The object '{0}' of type '{1}' is not supported and is skipped.");
	/**
	 * The text is only its placeholder, so whatever is passed as {0} is shown as the whole
	 * warning.
	 */
	public static final TextLiteral WRN_MESSAGE = COLLECTION.new TextLiteral("wrn_message", "{0}");
}
