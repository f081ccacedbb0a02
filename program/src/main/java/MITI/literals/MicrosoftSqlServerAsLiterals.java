/*
 * Holds the English texts of the SQL Server Analysis Services Tabular and Power BI data model
 * import bridge. They fall into three groups: the bridge description, option texts, and log
 * messages. Each is a TextLiteral built on the single private collection instance from a key,
 * which is the constant's name in lower case, and a default text. Message placeholders are
 * numbered from {0} in argument order. Some literals consist of just "{0}", so the caller's whole
 * text is the argument.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Implementation of {@link TextLiteralCollection} for the SQL Server Analysis Services Tabular (and
 * Power BI data model) import bridge: the texts of MBC_SSASDX.
 */
public class MicrosoftSqlServerAsLiterals extends TextLiteralCollection {

	/**
	 * Private constructor that defines the bridge prefix, the same as MBC_SSASDX's.
	 */
	private MicrosoftSqlServerAsLiterals() {
		super("MicrosoftSqlServerAs");
	}

	/** The unique instance of the collection of literals. */
	private static TextLiteralCollection COLLECTION = new MicrosoftSqlServerAsLiterals();

	// Bridge Specification

	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERAS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserveras_import_description",
			"This ${BridgeLib.import_bridge_name} imports a SQL Server Analysis Services Tabular model file (model.bim) or a Power BI data model " +
			"file (DataModelSchema): its tables, columns, calculated columns, measures and relationships, and the Power Query (M) expressions of " +
			"its partitions, with the lineage of each column through the query steps to the columns of its source databases and files.");

	// Bridge Parameters

	public static final TextLiteral BP_FILE_I_NAME = COLLECTION.new TextLiteral("bp_file_i_name", "File");
	/**
	 * The File option takes either kind of model file named in the bridge description.
	 */
	public static final TextLiteral BP_FILE_I_DESC = COLLECTION.new TextLiteral("bp_file_i_desc",
			"The Tabular model file (model.bim) or the Power BI data model file (DataModelSchema) to import.");
	public static final TextLiteral BP_FILE_I_DEFAULT = COLLECTION.new TextLiteral("bp_file_i_default", "");
	public static final TextLiteral BP_DIR_I_NAME = COLLECTION.new TextLiteral("bp_dir_i_name", "Directory");
	/**
	 * The help text makes Directory the fallback option, read only when File is empty.
	 */
	public static final TextLiteral BP_DIR_I_DESC = COLLECTION.new TextLiteral("bp_dir_i_desc",
			"The directory of the Tabular model project, used when no File is given.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The four switches are joined with \n, so each one shows on its own line. -cs takes either *
	 * or an app1=c.s1 form that gives the schema s1 of connection c a connection of its own. -cd
	 * takes <connection>=<path>.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"-columns.notpropagated: the columns of the source tables and files are not inferred from the columns of the model's tables.\n" +
			"-summarizePowerQuerySteps: each table's columns are linked straight to their source columns, with no Power Query step in between.\n" +
			"-cs <connections>: a connection of its own for each schema of the connections (* for all), or app1=c.s1 names the connection of the schema s1 of c.\n" +
			"-cd <connection>=<path>: moves the files of a folder to a connection of that name.");

	// Messages

	public static final TextLiteral MSG_WROTE_CONFIG_FILE = COLLECTION.new TextLiteral("msg_wrote_config_file", "Wrote the configuration file {0}.");
	/**
	 * {0} takes the ODBC connection string that could not be parsed.
	 */
	public static final TextLiteral MSG_PARSE_ERROR_ODBC = COLLECTION.new TextLiteral("msg_parse_error_odbc", "Cannot parse the ODBC connection string {0}.");
	/**
	 * {0} takes what was being parsed and {1} the reason. For example, a file f and the reason
	 * "bad token" give "Cannot parse f: bad token".
	 */
	public static final TextLiteral MSG_PARSE_ERROR = COLLECTION.new TextLiteral("msg_parse_error", "Cannot parse {0}: {1}");
	public static final TextLiteral MSG_PARSING_FILE = COLLECTION.new TextLiteral("msg_parsing_file", "Parsing the file {0}.");
	public static final TextLiteral MSG_PROCESSING_MODEL = COLLECTION.new TextLiteral("msg_processing_model", "Processing the model {0}.");
	public static final TextLiteral ERR_NOT_SSAS_FILE = COLLECTION.new TextLiteral("err_not_ssas_file",
			"The file is not a Tabular model or Power BI data model file: it has no model.");
	/**
	 * Like ERROR_MSG and INFO_MSG, this is just "{0}", so the entire log text arrives as the
	 * single argument at the chosen level.
	 */
	public static final TextLiteral DEBUG_MSG = COLLECTION.new TextLiteral("debug_msg", "{0}");
	public static final TextLiteral ERROR_MSG = COLLECTION.new TextLiteral("error_msg", "{0}");
	/**
	 * {0} takes the name of the required option that was not given.
	 */
	public static final TextLiteral TOOL_INVALID_MANDATORY_OPTION = COLLECTION.new TextLiteral("tool_invalid_mandatory_option", "The option {0} is required.");
	public static final TextLiteral INFO_MSG = COLLECTION.new TextLiteral("info_msg", "{0}");
	/**
	 * The argument order is the data source first and then the table, the opposite of the order in
	 * which they read in English.
	 */
	public static final TextLiteral WRN_MISSING_EXTERNAL_CONNECTION = COLLECTION.new TextLiteral("wrn_missing_external_connection",
			"The data source {0} of the table {1} is not defined in the model.");
	public static final TextLiteral MSG_PROCESSING_TABLE = COLLECTION.new TextLiteral("msg_processing_table", "Processing the table {0}.");
	/**
	 * {0} takes the object whose expression failed and {1} the reason.
	 * DBG_EXPRESSION_PARSING_ERROR_DETAILED below carries the full failing expression.
	 */
	public static final TextLiteral WRN_EXPRESSION_PARSING_ERROR = COLLECTION.new TextLiteral("wrn_expression_parsing_error",
			"Cannot parse the expression of {0}: {1}");
	public static final TextLiteral DBG_EXPRESSION_PARSING_ERROR_DETAILED = COLLECTION.new TextLiteral("dbg_expression_parsing_error_detailed",
			"The expression that failed: {0}");
	/**
	 * {0} takes the Power Query function name. The text says an unhandled function's result is
	 * read as its first argument.
	 */
	public static final TextLiteral DBG_EXPRESSION_UNRECOGNIZED_STMT = COLLECTION.new TextLiteral("dbg_expression_unrecognized_stmt",
			"The Power Query function {0} has no handler: its result is read as its first argument.");
	public static final TextLiteral INF_COMPATIBILITY_LEVEL = COLLECTION.new TextLiteral("inf_compatibility_level", "The model's compatibility level is {0}.");
	public static final TextLiteral WRN_CANNOT_RETRIEVE_FILE_PATH = COLLECTION.new TextLiteral("wrn_cannot_retrieve_file_path",
			"Cannot find the file path of the Power Query source {0}.");
	/**
	 * {0} takes the statement and {1} the error.
	 */
	public static final TextLiteral ERROR_PROCESSING_POWERQUERY_STATEMENT = COLLECTION.new TextLiteral("error_processing_powerquery_statement",
			"Error processing the Power Query statement {0}: {1}");
	/**
	 * {0} takes the table and {1} its partition count. For example, Sales and 3 give "The table
	 * Sales has 3 partitions: …".
	 */
	public static final TextLiteral INFO_MULTIPLE_PARTITIONS = COLLECTION.new TextLiteral("info_multiple_partitions",
			"The table {0} has {1} partitions: each is read into the lineage of its columns.");
	/**
	 * {0} takes the name of the OLE DB provider that is not known.
	 */
	public static final TextLiteral UNKNOWN_OLEDB_PROVIDER = COLLECTION.new TextLiteral("unknown_oledb_provider", "Unknown OLE DB provider {0}.");
}
