/*
 * Holds the user-facing text of the Oracle BI Answers import bridge as TextLiteral entries, each
 * pairing a lowercase lookup key with its default English text inside one collection named
 * "OracleBIAnswersImport". The entries fall into a bridge description, name, description and
 * default texts for the file, report name and miscellaneous parameters, and messages reported
 * during import. Messages with {0} or {1} are positional templates whose arguments must be
 * supplied in that order. Every entry is created through the single COLLECTION instance, so the
 * class's static initialization order matters.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class OracleBIAnswersImportLiterals extends TextLiteralCollection {

	/**
	 * Private, so the only instance is the one created for COLLECTION below.
	 */
	private OracleBIAnswersImportLiterals() {
		super("OracleBIAnswersImport");
	}

	/**
	 * Must stay above every TextLiteral field: static initializers run in textual order, and each
	 * literal is created with COLLECTION.new, which would throw NullPointerException if COLLECTION
	 * were still null.
	 */
	private static TextLiteralCollection COLLECTION = new OracleBIAnswersImportLiterals();	
	
	/**
	 * Each key is the field name in lowercase, for example BP_FILE_NAME maps to "bp_file_name";
	 * keeping that pattern keeps keys unique within the collection.
	 */
	public final static TextLiteral BRIDGE_SPEC_ORACLEBIANSWERS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_oraclebianswers_import_description", "This bridge imports an Oracle Business Intelligence Answers (formerly Siebel Analytics Web) report.");

// Bridge specification
	public final static TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	/**
	 * The description holds two separate step lists, one for 10.x requests and one for 11.x
	 * analyses; steps are split by blank lines through "\n\n", and in the 11.x list step 3 uses a
	 * single "\n" before its alternative.
	 */
	public final static TextLiteral BP_FILE_DESC = 
			COLLECTION.new TextLiteral("bp_file_desc", 
					"Specify Oracle BI Answers request (v10.x) or analysis (v11.x) XML file to import.\n\n"
					+ "The XML file may be obtained via OBIEE web-based user interface:\n\n"
					+ "OBIEE 10.x:\n"
					+ "1. Connect, via a web browser, to the OBIEE Answers instance (e.g. http://localhost:9704/analytics/saw.dll?Answers).\n\n"
					+ "2. Login when prompted (e.g. Administrator/Administrator).\n\n"
					+ "3. On the left side of the page, click on Catalog tab and navigate to the folder of interest.\n\n"
					+ "4. Select a request of interest (e.g. 'Customer Details.').\n\n"
					+ "5. After the request opens, on the right pane select Modify and then Advanced.\n\n"
					+ "6. In the 'Request XML' text field, one may see the XML contents.\n\n"
					+ "7. Select the XML contents, copy it to clipboard and paste into a new empty file using any text editor.\n\n"
					+ "8. Save the file under any name with .XML extension.\n\n"
					+ "9. Feed the resulting XML file as an input to the bridge.\n\n"
					+ "OBIEE 11.x:\n"
					+ "1. Connect, via a web browser, to the OBIEE Answers instance (e.g. http://localhost:9704/analytics).\n\n"
					+ "2. Login when prompted (e.g. weblogic/weblogic).\n\n"
					+ "3. On the left side of the page, under 'Browse/Manage...' go to 'All Content' drop down list and select 'Browse Oracle BI Presentation Catalog'.\n"
					+ "(As an alternative, on the right side of the page, in the second horizontal menu, select 'Catalog').\n\n"
					+ "4. On the left side of the page, navigate to the folder of interest.\n\n"
					+ "5. On the right side of the page, find the analysis of interest and select 'Edit' under its name.\n\n"
					+ "6. After the analysis has opened, select 'Advanced' tab and go to 'Analysis XML' text field.\n\n"
					+ "7. Copy the entire contents of the 'Analysis XML' text field into clipboard and paste into a new empty file using any text editor.\n\n"
					+ "8. Save the file under any name with .XML extension.\n\n"
					+ "9. Feed the resulting XML file as an input to the bridge."
			);
	public final static TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");
	
	/**
	 * The NAME, DESC and DEFAULT triples share the parameter stem, here BP_REPORT_NAME, matching
	 * the constant names used for the parameters added in the bridge interface.
	 */
	public final static TextLiteral BP_REPORT_NAME_NAME = COLLECTION.new TextLiteral("bp_report_name_name",
			"Report name");
	public final static TextLiteral BP_REPORT_NAME_DESC = COLLECTION.new TextLiteral("bp_report_name_desc",
			"Type the name of the reporting model. Answers XML files do not contain the report name. If you do not type a "
			+ "name, the file name is used as the report name. For KPI reports this parameter is ignored: the report name "
			+ "is specified in the report itself.");
	public final static TextLiteral BP_REPORT_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_report_name_default", "");
	
	public final static TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name",
			"Miscellaneous");
	/**
	 * The description lists options as a letter after a dash, with -r as the one option shown.
	 */
	public final static TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"Specify miscellaneous options identified with a -letter and, if applicable, a value.\n"+
			"-r to remove the report pages and their graphical structure");	

// Import
	public final static TextLiteral UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral("unable_to_open_input_file",
			"Unable to open Input file : '{0}'");
	/**
	 * {0} takes the input file name here and in INVALID_FILE_FORMAT, so callers pass the file
	 * rather than a message.
	 */
	public final static TextLiteral INVALID_FILE_FORMAT = COLLECTION.new TextLiteral("invalid_file_format",
			"The format of the input file '{0}' is not supported");
	public final static TextLiteral PARSING_FILE = COLLECTION.new TextLiteral("parsing_file",
			"Parsing the file...");
	public final static TextLiteral REPORT_VIEW_NOT_SUPPORTED = COLLECTION.new TextLiteral("report_view_not_supported",
			"Report View type '{0}' not supported yet");
	/**
	 * Two placeholders: {0} is the node and {1} its type, so swapping the arguments would print
	 * them the wrong way round.
	 */
	public final static TextLiteral EXPRESSION_NODE_NOT_SUPPORTED = COLLECTION.new TextLiteral("expression_node_not_supported",
			"Expression node '{0}' of type '{1}' not supported yet");
	public final static TextLiteral EXPRESSION_NOT_SUPPORTED = COLLECTION.new TextLiteral("expression_not_supported",
			"Expression '{0}' not supported yet");	
	public final static TextLiteral COLUMN_NOT_FOUND = COLLECTION.new TextLiteral("column_not_found",
			"Could not find column '{0}'");
	public final static TextLiteral EMPTY_COLUMN_FORMULA = COLLECTION.new TextLiteral("empty_column_formula",
			"Empty column formula: column '{0}'");
	/**
	 * {0} is filled with the detected OBI version string.
	 */
	public final static TextLiteral DETECTED_REPORT_VERSION = COLLECTION.new TextLiteral("detected_report_version",
			"Detected Answers report for OBI version '{0}'");
	/**
	 * {0} is placed before the colon, ahead of the sentence about the missing subject area.
	 */
	public final static TextLiteral CRITERIA_NO_SUBJECT_AREA = COLLECTION.new TextLiteral("criteria_no_subject_area",
			"'{0}': Report criteria does not refer to a subject area!");
	public final static TextLiteral DUPLICATE_VIEW = COLLECTION.new TextLiteral("duplicate_view",
			"There are multiple views with the same id: '{0}'");
	public final static TextLiteral DELETING_EMPTY_CONNECTION = COLLECTION.new TextLiteral("deleting_empty_connection",
			"Connection '{0}' appears to be empty. Deleting it..");
	/**
	 * Pairs with PHYSICAL_SQL_REPORT: the logical text is a plain statement, while the physical
	 * text also says the case is not supported.
	 */
	public final static TextLiteral LOGICAL_SQL_REPORT = COLLECTION.new TextLiteral("logical_sql_report",
			"Report is based on logical SQL");
	public final static TextLiteral PHYSICAL_SQL_REPORT = COLLECTION.new TextLiteral("physical_sql_report",
			"Report is based on physical SQL (direct DB access). This is currently not supported.");
	public final static TextLiteral UNSUPPORTED_MULTIPLE_TARGET_SETS = COLLECTION.new TextLiteral("unsupported_multiple_target_sets",
			"Multiple target sets are not supported.");
	
	/**
	 * The template is only {0}, so the whole message text comes from the single argument.
	 */
	public final static TextLiteral ERR_GENERIC_ERROR = COLLECTION.new TextLiteral("err_generic_error",
			"{0}");	
	/**
	 * {0} takes the name of the source report that the imported report depends on.
	 */
	public final static TextLiteral CROSS_REPORT_DEPENDENCY = COLLECTION.new TextLiteral("cross_report_dependency",
			"Detected dependency on source report '{0}'. This is currently not supported");		
}
