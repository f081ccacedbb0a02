/*
 * Holds the user-visible texts of the SQL Server Reporting Services import as TextLiteral
 * constants, each pairing a lower-case key with its default English text. The private instance
 * COLLECTION is built during class initialization, and every constant is then created through it
 * with COLLECTION.new, so each literal belongs to that one collection. The constants cover the
 * bridge description, the File and Miscellaneous parameters as name, description and default
 * triples, and the parsing messages whose numbered placeholders the caller fills.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Implementation of {@link TextLiteralCollection} for the SQL Server Reporting Services import bridge.
 */
public class MicrosoftSqlServerRsImportLiterals extends TextLiteralCollection {

	/**
	 * Private constructor that defines the bridge prefix, the same as MBC_SSRSRDL's.
	 */
	private MicrosoftSqlServerRsImportLiterals() {
		// The private constructor leaves the static COLLECTION field as the only instance of this
		// class; other collections declare the same key strings too, bp_miscellaneous_name among
		// them.
		super("MicrosoftSqlServerRsImport");
	}

	/** The unique instance of the collection of literals. */
	private static TextLiteralCollection COLLECTION = new MicrosoftSqlServerRsImportLiterals();

	// Bridge Specification

	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERRS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserverrs_import_description",
			"This ${BridgeLib.import_bridge_name} imports a SQL Server Reporting Services report definition (.rdl) or shared data set (.rsd) file: " +
			"its data sources, data sets with their queries, fields and parameters, and its layout, with the lineage of each field to the source columns.\n\n" +
			"The shared data sources (.rds) and shared data sets (.rsd) the file refers to are read from its folder, " +
			"or from the file the -connections miscellaneous option names.");

	// Bridge Parameters

	public static final TextLiteral BP_FILE_I_NAME = COLLECTION.new TextLiteral("bp_file_i_name", "File");
	/**
	 * The .rds and .rsd files beside the input are only the default source; the -connections
	 * option of BP_MISCELLANEOUS_DESC names a file to read them from instead.
	 */
	public static final TextLiteral BP_FILE_I_DESC = COLLECTION.new TextLiteral("bp_file_i_desc",
			"The report definition file (.rdl) or shared data set file (.rsd); the .rds and .rsd files beside it are the shared data sources and data sets it refers to.");
	public static final TextLiteral BP_FILE_I_DEFAULT = COLLECTION.new TextLiteral("bp_file_i_default", "");

	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * One option per line; -v XML_SKIP_INVALID_CHARS=false turns off the default removal of
	 * characters XML does not allow, so such a character ends the import.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"-model.name <name> names the model.\n" +
			"-connections <file> reads the shared data sources and data sets from this XML file instead of the files beside the input.\n" +
			"-v XML_SKIP_INVALID_CHARS=false reads the file as it is: characters that XML does not allow, removed by default, then end the import.");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

	// Messages

	public static final TextLiteral MSG_PARSING_FILE = COLLECTION.new TextLiteral("msg_parsing_file", "Parsing {0} file: {1}");
	/**
	 * {0} is the file and {1} the name of its root element, which is something other than Report.
	 */
	public static final TextLiteral ERR_NOT_REPORT_FILE = COLLECTION.new TextLiteral("err_not_report_file", "The file {0} is not a report definition: its root element is {1}, not Report.");
	/**
	 * {0} is the file and {1} the reason it could not be read.
	 */
	public static final TextLiteral ERR_XML_FILE = COLLECTION.new TextLiteral("err_xml_file", "Unable to read the XML file {0}: {1}");
	/**
	 * {0} is the data source; the import goes on, keeping the connection without its connection
	 * string.
	 */
	public static final TextLiteral WRN_DATA_SOURCE_NOT_FOUND = COLLECTION.new TextLiteral("wrn_data_source_not_found", "The data source {0} cannot be found: its connection is imported without connection string.");
	/**
	 * {0} is the shared data set and {1} the data set that refers to it, whose query is then left
	 * out.
	 */
	public static final TextLiteral WRN_DATA_SET_NOT_FOUND = COLLECTION.new TextLiteral("wrn_data_set_not_found", "The shared data set {0} of data set {1} cannot be found: its query is not imported.");
}
