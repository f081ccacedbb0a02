/*
 * Holds the user-facing text of the COBOL copybook import bridge under the collection key
 * "CobolCopybookImport": parameter names, descriptions and defaults, the import-model choices, and
 * progress, warning and error messages. Each literal is an inner TextLiteral of the single
 * collection instance, created with a key and its default text. Texts may embed ${Collection.key}
 * references to other collections and {0} slots filled when a message is formatted.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class CobolCopybookImportLiterals extends TextLiteralCollection {
	private CobolCopybookImportLiterals() {
		super("CobolCopybookImport");
	}

	/**
	 * Must stay declared above every literal, because static fields initialize in textual order.
	 * If it came later, it would still be null when COLLECTION.new runs, and class initialization
	 * would fail with a NullPointerException.
	 */
	private static TextLiteralCollection COLLECTION = new CobolCopybookImportLiterals();

	/**
	 * The default text is only a ${...} reference, so the description is shared with the common
	 * file-metadata copybook text instead of being written here.
	 */
	public final static TextLiteral BRIDGE_SPEC_COBOLCOPYBOOK_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cobolcopybook_import_description", "${FileMetadataCommonImport.common_fs_copybook_description}");
	public final static TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	/*!!
	 * This parameter allows users to specify an import file.
	 */
	public final static TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "Bridge reads metadata from the COBOL copybook file or COBOL File Description (CFD).");
	/**
	 * An empty default means no file is preselected.
	 */
	public final static TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");
	public final static TextLiteral BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE_NAME = COLLECTION.new TextLiteral("bp_run_cobol_copybook_parser_in_verbose_mode_name", "Run COBOL copybook parser in verbose mode");
	/**
	 * The ${BridgeLib.import_bridge_name} placeholder is replaced by the bridge name text of
	 * another collection, so this description never hard-codes the bridge's display name.
	 */
	public final static TextLiteral BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE_DESC = COLLECTION.new TextLiteral("bp_run_cobol_copybook_parser_in_verbose_mode_desc",
			"Run COBOL copybook parser in verbose mode if there are parsing problems arrise.  This setting will help to identify causes of the warnings and errors reported by the ${BridgeLib.import_bridge_name}.");
	public final static TextLiteral BP_EXPAND_MULTIPLY_OCCURING_RECORDS_NAME = COLLECTION.new TextLiteral("bp_expand_multiply_occuring_records_name", "Expand multiply occuring records");
	/**
	 * The worked example shows how names are built. A field with OCCURS 3 becomes three attributes
	 * indexed 1 to 3. Nested inside a group with OCCURS 3, a field with OCCURS 2 yields 3 × 2 = 6
	 * attributes, with the outer index first and the inner index varying fastest.
	 */
	public final static TextLiteral BP_EXPAND_MULTIPLY_OCCURING_RECORDS_DESC = COLLECTION.new TextLiteral("bp_expand_multiply_occuring_records_desc",
			//@formatter:off
			"Expand multiply occuring records into multiple attributes.\n" + 
			"\n" + 
			"For example record:" + 
			"\n" + 
			"30 OCCURS-TEST PIC X OCCURS 3 TIMES.\n" + 
			"\n" + 
			"will be represented as list of attributes with names like:\n" + 
			"OCCURS-TEST(1)\n" + 
			"OCCURS-TEST(2)\n" + 
			"OCCURS-TEST(3)\n" + 
			"\n" + 
			"Occurence within occurence:\n" + 
			"30 OCCURS-GROUP OCCURS 3 TIMES.\n" + 
			"40 OCCURS-TEST PIC X OCCURS 2 TIMES.\n" + 
			"\n" + 
			"is represented as:\n" + 
			"OCCURS-TEST(1,1)\n" + 
			"OCCURS-TEST(1,2)\n" + 
			"OCCURS-TEST(2,1)\n" + 
			"OCCURS-TEST(2,2)\n" + 
			"OCCURS-TEST(3,1)\n" + 
			"OCCURS-TEST(3,2)");
			//@formatter:on
	/*!!
	 * The metadata file's encoding.
	 */
	public final static TextLiteral BP_ENCODING_NAME = COLLECTION.new TextLiteral("bp_encoding_name", "Encoding");
	public final static TextLiteral BP_ENCODING_DESC = COLLECTION.new TextLiteral("bp_encoding_desc", "Specify the encoding of the text in the COBOL file.");
	public final static TextLiteral BP_IMPORT_MODEL_AS_NAME = COLLECTION.new TextLiteral("bp_import_model_as_name", "Import model as");
	/**
	 * Its two allowed values are the enum literals declared just after this description; the text
	 * names the physical hierarchical model as the default.
	 */
	public final static TextLiteral BP_IMPORT_MODEL_AS_DESC = COLLECTION.new TextLiteral("bp_import_model_as_desc",
			//@formatter:off
			"Specifies how to import the model.\n" + 
			"\n" + 
			"'Physical hierarchical model'\n" + 
			"represent a Copybook as a Hierarchical file. This is the default.\n" + 
			"\n" + 
			"'Logical data model'\n" + 
			"represent a Copybook as a data modeling.");
	//@formatter:on
	public final static TextLiteral BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL = COLLECTION.new TextLiteral("bp_import_model_as_enum_physical_hierarchical_model", "Physical hierarchical model");
	public final static TextLiteral BP_IMPORT_MODEL_AS_ENUM_LOGICAL_DATA_MODEL = COLLECTION.new TextLiteral("bp_import_model_as_enum_logical_data_model", "Logical data model");
	public final static TextLiteral BP_IMPORT_FILLERS_NAME = COLLECTION.new TextLiteral("bp_import_fillers_name", "Import fillers");
	public final static TextLiteral BP_IMPORT_FILLERS_DESC = COLLECTION.new TextLiteral("bp_import_fillers_desc",
			//@formatter:off
			"Specifies whether filler field names should be imported.\n" + 
			"\n" + 
			"'True'\n" + 
			"Filler field names are imported.\n" + 
			"\n" + 
			"'False'\n" + 
			"Filler field names are ignored. This is the default value.");
	//@formatter:on
	public final static TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The shared BridgeLib options come first, then the copybook-only switches. For example, "-s 6
	 * -e 72" would have the parser read only columns 6 through 72 of each line.
	 */
	public final static TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			//@formatter:off
			"${BridgeLib.bp_misc_common_import_options}\n\n" +
			"COBOL COPYBOOK OPTIONS\n" +
			"-s <column number>\n" + 
			"Start column index in the COBOL copybook file for the parser, e.g.\n" + 
			"-s 6\n" + 
			"\n" + 
			"-e <column number>\n" + 
			"End column index in the COBOL copybook file for the parser, e.g.\n" + 
			"-e 72");
	//@formatter:on
	public final static TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
	public final static TextLiteral MSG_PROCESSING_MODEL = COLLECTION.new TextLiteral("msg_processing_model", "Processing the model...");
	/**
	 * {0} receives the model name once processing finishes.
	 */
	public final static TextLiteral MSG_PROCESSING_MODEL_COMPLETED = COLLECTION.new TextLiteral("msg_processing_model_completed", "Completed processing model '{0}'.");
	public final static TextLiteral EX_CORRUPTED_PARSER_OUTPUT = COLLECTION.new TextLiteral("ex_corrupted_parser_output", "COBOL copybook parser output is corrupted. Model processing cannot continue.");
	/**
	 * {0} is the repeated attribute name; the text is a warning, not an error.
	 */
	public final static TextLiteral WRN_DUPLICATE_ATTRIBUTE_NAME = COLLECTION.new TextLiteral("wrn_duplicate_attribute_name", "Duplicate attribute name '{0}'");
	/**
	 * Passes a single line through unchanged as {0}, so parser log lines can be reported through
	 * the same message mechanism.
	 */
	public final static TextLiteral MSG_LOG_LINE = COLLECTION.new TextLiteral("msg_log_line", "{0}");
	public final static TextLiteral MSG_COBOL_PARSER_LOG = COLLECTION.new TextLiteral("msg_cobol_parser_log", "COBOL copybook parser log:");
	public final static TextLiteral ERR_FAILED_TO_PARSE_COPYBOOK = COLLECTION.new TextLiteral("err_failed_to_parse_copybook", "Failed to parse COBOL copybook file.");
	/**
	 * {0} is the encoding the user selected, so the message shows which decoding of the parser
	 * output failed.
	 */
	public final static TextLiteral EX_CANNOT_DECODE_PARSER_MESSAGE = COLLECTION.new TextLiteral("ex_cannot_decode_parser_message", "Could not decode parser output messages in selected encoding '{0}'.");
	/**
	 * Counterpart of the duplicate-attribute warning for table names, again with the name in {0}.
	 */
	public final static TextLiteral WRN_DUPLICATE_TABLE_NAME = COLLECTION.new TextLiteral("wrn_duplicate_table_name", "Duplicate table name '{0}'");
}
