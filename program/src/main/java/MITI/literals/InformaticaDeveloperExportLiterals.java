/*
 * Declares, as constants of one collection, the English texts of the Informatica Developer export
 * bridge. These are the labels, descriptions and defaults of its options, the names of the
 * versions it can write for, and its status and error messages. Each TextLiteral is built through
 * the single COLLECTION instance, which the private constructor keeps unique.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Texts of the Informatica Developer export bridge's options and messages (MITI.messages.MIRInformaticaDesigner.MBE_IDES).
 */
public class InformaticaDeveloperExportLiterals extends TextLiteralCollection {

	/**
	 * Private, so the COLLECTION field is the only instance and no literal below can be attached
	 * to another one.
	 */
	private InformaticaDeveloperExportLiterals() {
		super("InformaticaDeveloperExport");
	}

	/** The unique instance; declared before the literals, which it initializes. */
	private static TextLiteralCollection COLLECTION = new InformaticaDeveloperExportLiterals();

	/**
	 * The version choices run from the latest down to 9.0. Each key repeats its constant's name in
	 * lower case, with the version's dot written as an underscore, e.g. 10.1 as
	 * bp_version_enum_10_1.
	 */
	public static final TextLiteral BP_VERSION_ENUM_LATEST = COLLECTION.new TextLiteral("bp_version_enum_latest", "Latest version");
	public static final TextLiteral BP_VERSION_ENUM_10_1 = COLLECTION.new TextLiteral("bp_version_enum_10_1", "10.1");
	public static final TextLiteral BP_VERSION_ENUM_10_0 = COLLECTION.new TextLiteral("bp_version_enum_10_0", "10.0");
	public static final TextLiteral BP_VERSION_ENUM_9_6 = COLLECTION.new TextLiteral("bp_version_enum_9_6", "9.6");
	public static final TextLiteral BP_VERSION_ENUM_9_5 = COLLECTION.new TextLiteral("bp_version_enum_9_5", "9.5");
	public static final TextLiteral BP_VERSION_ENUM_9_1 = COLLECTION.new TextLiteral("bp_version_enum_9_1", "9.1");
	public static final TextLiteral BP_VERSION_ENUM_9_0 = COLLECTION.new TextLiteral("bp_version_enum_9_0", "9.0");
	/**
	 * Each option has a _NAME label and a _DESC text; the file, directory and miscellaneous
	 * options also have a _DEFAULT value.
	 */
	public static final TextLiteral BP_VERSION_NAME = COLLECTION.new TextLiteral("bp_version_name", "Version");
	public static final TextLiteral BP_VERSION_DESC = COLLECTION.new TextLiteral("bp_version_desc", "The version of Informatica Developer that reads the written file.");
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The XML file to write, for import into Informatica Developer.");
	public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");
	public static final TextLiteral BP_INSTALL_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_install_directory_name", "Installation directory");
	public static final TextLiteral BP_INSTALL_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_install_directory_desc", "The directory where the Informatica Developer client is installed.");
	public static final TextLiteral BP_INSTALL_DIRECTORY_DEFAULT = COLLECTION.new TextLiteral("bp_install_directory_default", "");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "Miscellaneous options of the export, given as -option value.");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

	public static final TextLiteral STS_EXPORTING = COLLECTION.new TextLiteral("sts_exporting", "Exporting the model '{0}'...");
	public static final TextLiteral STS_WRITING_EXPORT_FILE = COLLECTION.new TextLiteral("sts_writing_export_file", "Writing the file '{0}'...");
	/**
	 * Takes two placeholders: {0} for the file and {1} for the reason it could not be written.
	 */
	public static final TextLiteral ERROR_WRITING_EXPORT_FILE = COLLECTION.new TextLiteral("error_writing_export_file", "The file '{0}' could not be written: {1}");
}
