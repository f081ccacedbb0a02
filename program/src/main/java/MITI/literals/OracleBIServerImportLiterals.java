/*
 * Holds the parameter and error texts for reading an Oracle BI repository exported as XML. The
 * parameters are the RPD file, a file of repository variable values, a large-model switch and
 * miscellaneous options, followed by three file errors. All of them are made through the single
 * private COLLECTION instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/** Text literals of the "OracleBIServerImport" collection: the options and messages of the Oracle BI repository (RPD) XML file that the OBIEE server import reads. */
public class OracleBIServerImportLiterals extends TextLiteralCollection {

	/**
	 * The private constructor keeps COLLECTION the only instance.
	 */
	private OracleBIServerImportLiterals() {
		super("OracleBIServerImport");
	}

	// must stay above every TextLiteral field: they are created with COLLECTION.new
	private static TextLiteralCollection COLLECTION = new OracleBIServerImportLiterals();

	public final static TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "RPD file");
	public final static TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "Select the Oracle BI repository (RPD) exported as an XML file.");
	public final static TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");
	public final static TextLiteral BP_VARIABLE_VALUES_FILE_NAME = COLLECTION.new TextLiteral("bp_variable_values_file_name", "Variable values file");
	/**
	 * One name=value pair per line; for example, the line REGION=East gives the variable REGION
	 * the value East.
	 */
	public final static TextLiteral BP_VARIABLE_VALUES_FILE_DESC = COLLECTION.new TextLiteral("bp_variable_values_file_desc", "Select a file of the values of the repository variables, one name=value a line.");
	public final static TextLiteral BP_VARIABLE_VALUES_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_variable_values_file_default", "");
	/**
	 * Unlike the other parameters, this one has no _DEFAULT literal; its description expects True
	 * or False.
	 */
	public final static TextLiteral BP_OPTIMIZE_FOR_LARGE_MODELS_NAME = COLLECTION.new TextLiteral("bp_optimize_for_large_models_name", "Optimize for large models");
	public final static TextLiteral BP_OPTIMIZE_FOR_LARGE_MODELS_DESC = COLLECTION.new TextLiteral("bp_optimize_for_large_models_desc", "Set to True to limit the memory used to read a large RPD.");
	public final static TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * Each option is a -letter flag, with a value where it takes one, and is passed on to the
	 * import of each report.
	 */
	public final static TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "Specify miscellaneous options identified with a -letter and, if applicable, a value. They are passed on to the import of each report.");
	public final static TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
	/**
	 * {0} is the input file in each of these three errors; DECLARE_ELEMENT_NOT_FOUND is the text
	 * for an XML file without a DECLARE element, which holds no repository objects.
	 */
	public final static TextLiteral UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral("unable_to_open_input_file", "Unable to open Input file : '{0}'");
	public final static TextLiteral INVALID_FILE_FORMAT = COLLECTION.new TextLiteral("invalid_file_format", "The format of the input file '{0}' is not supported");
	public final static TextLiteral DECLARE_ELEMENT_NOT_FOUND = COLLECTION.new TextLiteral("declare_element_not_found", "The RPD XML file '{0}' has no DECLARE element: it holds no repository objects.");
}
