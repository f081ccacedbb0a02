package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Implementation of {@link TextLiteralCollection} for the OpenApiImport bridge.
 * 
 *
 */
public class OpenApiImportLiterals extends TextLiteralCollection {
	
	/**
	 * Private constructor that defines the bridge prefix.
	 */
	private OpenApiImportLiterals() {
		// The prefix must stay equal to MBI_API.PREFIX. COLLECTION must stay declared above the
		// literals: static fields initialize in textual order, so a later declaration would hand
		// null to every TextLiteral.
		super("OpenApiImport");
	}
	
	/** The unique instance of the collection of literals. */
	private static TextLiteralCollection COLLECTION = new OpenApiImportLiterals();
	
	// Bridge Specification
	
	/** Text literal for the description of the bridge specification. */
	public static final TextLiteral BRIDGE_SPEC_OPENAPI_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_openapi_import_description",
			"This ${BridgeLib.import_bridge_name} imports API that use the Swagger/OpenAPI Specification and represented in .json format.\n\n" +
			"${BridgeLib.bridge_spec_common_requirements_header}\n" +
			"n/a\n \n" +
			"${BridgeLib.bridge_spec_common_faq_header}\n" +
			"n/a\n\n" +
			"${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
    		"${BridgeLib.bridge_spec_common_support_header}");
	
	/** Text literal for the properties of the bridges. */
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	/**
	 * ${BridgeLib...} references are filled in from the shared bridge library literals rather than
	 * written out here.
	 */
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "This ${BridgeLib.import_bridge_name} imports a .json Swagger/OpenAPI file.");
	/**
	 * An empty default leaves the File option with no preset path.
	 */
	public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");
	
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The description is wholly taken from the shared option text for ETL import miscellaneous
	 * arguments.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_etl_import_options}");
	/**
	 * An empty default means no miscellaneous arguments, so ImportOptions finds no -inline key and
	 * isInline is false.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
	
	// messages
	
	/** Message for the UNABLE_TO_OPEN_INPUT_FILE message literal. */
	public static final TextLiteral UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral("unable_to_open_input_file", "Unable to open '{0}'. The error is: '{1}'");
	/** Message for the JSON_ERROR message literal. */
	public static final TextLiteral JSON_ERROR = COLLECTION.new TextLiteral("json_error", "An JSON parsing error occurred '{0}'.");
	/** Message for the PARSING_FILE message literal. */
	public static final TextLiteral PARSING_FILE = COLLECTION.new TextLiteral("parsing_file", "Parsing the JSON file...");
	/** Message for the INVALID_ENUMERATION message literal. */
	public static final TextLiteral INVALID_ENUMERATION = COLLECTION.new TextLiteral("invalid_enumeration", "The value '{0}' of property '{1}' is not unique. Deleting it.");
}
