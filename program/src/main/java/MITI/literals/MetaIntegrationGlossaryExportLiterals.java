/*
 * Holds the localizable texts for the glossary export bridge: its specification description, the
 * display name and help text of each of its six options, and two progress messages. Each text is a
 * TextLiteral created through the single COLLECTION instance, with a lookup key and an English
 * default. MBE_GLCVT reads these constants to build its option and message descriptors, so the
 * fields named there must exist here.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/** MetaIntegrationGlossaryExport Literals */
@SuppressWarnings("javadoc")
public class MetaIntegrationGlossaryExportLiterals extends TextLiteralCollection {

	/**
	 * Private, so the only instance is the one stored in COLLECTION.
	 */
	private MetaIntegrationGlossaryExportLiterals() {
		// The collection name given here is the same string that MBE_GLCVT returns from prefix().
		super("MetaIntegrationGlossaryExport");
	}

	/**
	 * Must stay declared before every literal below: static fields initialize in source order, and
	 * each COLLECTION.new TextLiteral call would otherwise run while COLLECTION is still null and
	 * throw a NullPointerException.
	 */
	private static TextLiteralCollection COLLECTION = new MetaIntegrationGlossaryExportLiterals();

	//
	// bridge specification descriptions.
	//

	public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_METAINTEGRATIONGLOSSARY_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_metaintegrationglossary_export_description",
			"This bridge generates a business glossary representation in comma separated value (CSV) format of the input model.\n"
					+ "\n"
					+ "The business glossary model is composed of Terms organized in Category folders.\n"
					+ "The generated file also contains information about the object(s) in the source model, for which a glossary term was created.\n"
					+ "The generated file can be edited in a text editor, or in a spreadsheet application before being loaded into a business glossary management tool.");

	//
	// bridge option descriptions.
	//

	// File
	public static final TextLiteralCollection.TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral(
			"bp_file_name", "File");
	/**
	 * Each option has a _NAME and a _DESC literal whose keys share the bp_ prefix and the option
	 * stem; File alone also has a _DEFAULT.
	 */
	public static final TextLiteralCollection.TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral(
			"bp_file_desc", "Specify the output file where to save the generated glossary.");
	/**
	 * MBE_GLCVT.BP_FILE passes this as the default of the File option, while the boolean options
	 * take their defaults from MBCM instead.
	 */
	public static final TextLiteralCollection.TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral(
			"bp_file_default", "");

	// Skip physical relational objects
	public static final TextLiteralCollection.TextLiteral BP_SKIP_PHYSICAL_OBJECTS_NAME = COLLECTION.new TextLiteral(
			"bp_skip_physical_objects_name", "Skip physical relational objects");
	/**
	 * Multi-line help texts keep a blank line between the summary and the list of accepted values,
	 * joined by string concatenation with \n separators.
	 */
	public static final TextLiteralCollection.TextLiteral BP_SKIP_PHYSICAL_OBJECTS_DESC = COLLECTION.new TextLiteral(
			"bp_skip_physical_objects_desc",
			"Specify whether to ignore physical relational objects (Tables, Columns) when generating Terms.\n"
					+ "\n"
					+ "'True' - Physical relational objects are ignored. (Default)\n"
					+ "'False' - Physical relational objects are considered when generating Terms.");

	// Skip physical relational objects with no description
	public static final TextLiteralCollection.TextLiteral BP_SKIP_PHYSICAL_OBJECTS_NO_DESCRIPTION_NAME = COLLECTION.new TextLiteral(
			"bp_skip_physical_objects_no_description_name",
			"Skip physical relational objects with no description");
	/**
	 * Its text marks 'True' as the default, which agrees with MBCM.BOOLEAN_ENUM_VALUE_TRUE given
	 * for this option in MBE_GLCVT.
	 */
	public static final TextLiteralCollection.TextLiteral BP_SKIP_PHYSICAL_OBJECTS_NO_DESCRIPTION_DESC = COLLECTION.new TextLiteral(
			"bp_skip_physical_objects_no_description_desc",
			"Specify whether to ignore physical relational objects (Tables, Columns) with no description when generating Terms.\n"
					+ "\n"
					+ "'True' - Physical relational objects with no description are ignored. (Default)\n"
					+ "'False' - Physical relational objects with no description are considered when generating Terms.");

	// Case sensitive
	public static final TextLiteralCollection.TextLiteral BP_CASE_SENSITIVE_NAME = COLLECTION.new TextLiteral(
			"bp_case_sensitive_name", "Case sensitive");
	/**
	 * The text tells users that one setting governs both how Terms with equal name and path are
	 * unified and how object descriptions are compared.
	 */
	public static final TextLiteralCollection.TextLiteral BP_CASE_SENSITIVE_DESC = COLLECTION.new TextLiteral(
			"bp_case_sensitive_desc",
			"Specify whether to use case sensitive comparison when generating Terms.\n"
					+ "If several objects in different models have the same name and path, it makes sense to generate a single Term for them.\n"
					+ "The unification of such shared Terms is based on name and path comparison, in case sensitive or insensitive fashion.\n"
					+ "The case sensitive criteria is also applied when comparing object(s) descriptions, to compute the term description.\n"
					+ "\n"
					+ "'True' - Compare in case sensitive fashion. (Default)\n"
					+ "'False' - Compare in case insensitive fashion.");

	// Merge identically named terms
	public static final TextLiteralCollection.TextLiteral BP_MERGE_TERMS_NAME = COLLECTION.new TextLiteral(
			"bp_merge_terms_name", "Merge identically named terms");
	/**
	 * Distinct from case sensitivity: this option decides whether equally named terms from
	 * different models become one glossary term.
	 */
	public static final TextLiteralCollection.TextLiteral BP_MERGE_TERMS_DESC = COLLECTION.new TextLiteral(
			"bp_merge_terms_desc",
			"Specify whether to merge identically named terms across models.\n"
					+ "\n"
					+ "'True' - Identically named terms across models are merged into a single glossary term. (Default)\n"
					+ "'False' - Identically named terms across models are not merged, multiple terms are generated in the glossary.");

	// Skip hidden objects
	public static final TextLiteralCollection.TextLiteral BP_SKIP_HIDDEN_OBJECTS_NAME = COLLECTION.new TextLiteral(
			"bp_skip_hidden_objects_name", "Skip hidden objects");
	public static final TextLiteralCollection.TextLiteral BP_SKIP_HIDDEN_OBJECTS_DESC = COLLECTION.new TextLiteral(
			"bp_skip_hidden_objects_desc",
			"Specify whether to ignore hidden objects when generating Terms.\n"
					+ "\n"
					+ "'True' - Hidden objects are ignored. (Default)\n"
					+ "'False' - Hidden objects are considered when generating Terms.");

	//
	// Message descriptions.
	//

	public static final TextLiteralCollection.TextLiteral PROCESSING_MODEL = COLLECTION.new TextLiteral(
			"processing_model", "Processing model '{0}' ...");
	/**
	 * PROCESSING_MODEL above holds one {0} placeholder for a single argument, while this text
	 * takes none; both back STATUS messages in MBE_GLCVT.
	 */
	public static final TextLiteralCollection.TextLiteral LOADING_PROFILES = COLLECTION.new TextLiteral(
			"loading_profiles", "Loading profiles...");
}
