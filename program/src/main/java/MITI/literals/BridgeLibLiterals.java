/*
 * Holds the specification headers, the Miscellaneous option help, option labels used by several
 * bridges, and general messages about files and processes. The import and export option help are
 * composed from smaller pieces through ${BridgeLib.key} references, so an edit to a piece shows up
 * in every text that names it. As in the other collections, COLLECTION is created before any
 * constant because each constant is made with COLLECTION.new.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Implementation of {@link TextLiteralCollection} for the bridge library: the texts of the
 * messages and options shared by all bridges ({@link MITI.messages.MIRModelBridge.BLIB}), and the
 * common pieces that the bridges' own texts name as ${BridgeLib.xxx}.
 */
public class BridgeLibLiterals extends TextLiteralCollection {

	/**
	 * Private constructor that defines the prefix used in ${BridgeLib.xxx} macros.
	 */
	private BridgeLibLiterals() {
		// This string must match the word before the dot in every ${BridgeLib.key} text below.
		// Renaming it means rewriting each of those references too.
		super("BridgeLib");
	}

	/** The unique instance of the collection; declared before the literals that use it. */
	private static TextLiteralCollection COLLECTION = new BridgeLibLiterals();

	// Common pieces of the bridge texts

	public static final TextLiteral IMPORT_BRIDGE_NAME = COLLECTION.new TextLiteral("import_bridge_name", "import bridge");
	/**
	 * Declared with the short name TextLiteral. That resolves here because the class extends
	 * TextLiteralCollection and so inherits its member class. The other collections write
	 * TextLiteralCollection.TextLiteral, which is the same type.
	 */
	public static final TextLiteral EXPORT_BRIDGE_NAME = COLLECTION.new TextLiteral("export_bridge_name", "export bridge");
	public static final TextLiteral BRIDGE_SPEC_COMMON_REQUIREMENTS_HEADER = COLLECTION.new TextLiteral("bridge_spec_common_requirements_header", "REQUIREMENTS");
	public static final TextLiteral BRIDGE_SPEC_COMMON_FAQ_HEADER = COLLECTION.new TextLiteral("bridge_spec_common_faq_header", "FREQUENTLY ASKED QUESTIONS");
	public static final TextLiteral BRIDGE_SPEC_COMMON_LIMITATIONS_HEADER = COLLECTION.new TextLiteral("bridge_spec_common_limitations_header", "LIMITATIONS");
	/**
	 * Unlike the three headers above, the support text carries a body after a \n, so it is a
	 * header line followed by one line of instructions.
	 */
	public static final TextLiteral BRIDGE_SPEC_COMMON_SUPPORT_HEADER = COLLECTION.new TextLiteral("bridge_spec_common_support_header",
			"SUPPORT\nTo report a problem, send the log of the bridge run with the messages it printed, and the input file or a sample of it when it can be shared.");

	/** Text literal for the start of every Miscellaneous option description. */
	public static final TextLiteral BP_MISC_COMMON_INTRO = COLLECTION.new TextLiteral("bp_misc_common_intro",
			"INTRODUCTION\nSpecify miscellaneous options starting with a dash and optionally followed by parameters, e.g.\n" +
			"-key1 value1 -key2 \"value 2\" -key3\n" +
			"Values holding blanks are written between double quotes; a double quote inside a quoted value is escaped with a backslash.");
	/**
	 * A piece used, together with the intro and the Java options, by both composite option texts
	 * below.
	 */
	public static final TextLiteral BP_MISC_COMMON_GENERAL_HEADER = COLLECTION.new TextLiteral("bp_misc_common_general_header", "GENERAL OPTIONS");
	/** Text literal for the Java options every bridge takes. */
	public static final TextLiteral BP_MISC_COMMON_JAVA = COLLECTION.new TextLiteral("bp_misc_common_java",
			"-m <Java Memory's maximum size>\n" +
			"Sets the maximum size of the Java memory of the bridge, e.g. -m 8G or -m 8000M.\n\n" +
			"-j <Java parameters>\n" +
			"Passes the rest of the line to the Java virtual machine of the bridge, e.g. -j -Dname=value.\n\n" +
			"-jre <Java Runtime Environment executable>\n" +
			"Runs the bridge with this Java executable, e.g. -jre /usr/lib/jvm/java-17/bin/java.\n\n" +
			"-v <environment variable>\n" +
			"Sets an environment variable for the bridge, e.g. -v NAME=value.");
	/**
	 * Expands to the intro, a blank line, the general header, a line break and the Java options.
	 * The \n\n makes the blank line after the intro's example, and the single \n puts -m on the
	 * line after GENERAL OPTIONS.
	 */
	public static final TextLiteral BP_MISC_COMMON_IMPORT_OPTIONS = COLLECTION.new TextLiteral("bp_misc_common_import_options",
			"${BridgeLib.bp_misc_common_intro}\n\n${BridgeLib.bp_misc_common_general_header}\n${BridgeLib.bp_misc_common_java}");
	/**
	 * Holds only a reference to the import text above, so it expands in two steps to the same help
	 * and changes whenever that text changes.
	 */
	public static final TextLiteral BP_MISC_COMMON_ETL_IMPORT_OPTIONS = COLLECTION.new TextLiteral("bp_misc_common_etl_import_options",
			"${BridgeLib.bp_misc_common_import_options}");
	/**
	 * Spells out the same four pieces as the import text instead of referring to it. The two texts
	 * are equal now, but an edit to one leaves the other unchanged.
	 */
	public static final TextLiteral BP_MISC_COMMON_EXPORT_OPTIONS = COLLECTION.new TextLiteral("bp_misc_common_export_options",
			"${BridgeLib.bp_misc_common_intro}\n\n${BridgeLib.bp_misc_common_general_header}\n${BridgeLib.bp_misc_common_java}");

	// Options shared by several bridges

	public static final TextLiteral BP_CONNECTION_NAME = COLLECTION.new TextLiteral("bp_connection_name", "Connection");
	/**
	 * The Connection and Connections list options each have NAME, DESC and DEFAULT constants,
	 * while Encoding and Incremental import have no DEFAULT.
	 */
	public static final TextLiteral BP_CONNECTION_DESC = COLLECTION.new TextLiteral("bp_connection_desc",
			"The name of the database connection the model stands for, used to stitch it with the models of other tools.");
	public static final TextLiteral BP_CONNECTION_DEFAULT = COLLECTION.new TextLiteral("bp_connection_default", "");
	public static final TextLiteral BP_CONNECTIONS_LIST_NAME = COLLECTION.new TextLiteral("bp_connections_list_name", "Connections list");
	public static final TextLiteral BP_CONNECTIONS_LIST_DESC = COLLECTION.new TextLiteral("bp_connections_list_desc",
			"The file listing the connections of the source tool, each with its database type and server, used to resolve the connections the models name.");
	public static final TextLiteral BP_CONNECTIONS_LIST_DEFAULT = COLLECTION.new TextLiteral("bp_connections_list_default", "");
	public static final TextLiteral BP_ENCODING_NAME = COLLECTION.new TextLiteral("bp_encoding_name", "Encoding");
	public static final TextLiteral BP_ENCODING_DESC = COLLECTION.new TextLiteral("bp_encoding_desc", "The character set of the input files.");
	/**
	 * Labels of the five encoding choices. The label shows the standard character set name, such
	 * as UTF-8, while the key writes it with underscores.
	 */
	public static final TextLiteral BP_ENCODING_ENUM_UTF_8 = COLLECTION.new TextLiteral("bp_encoding_enum_utf_8", "Unicode (UTF-8)");
	public static final TextLiteral BP_ENCODING_ENUM_UTF_16 = COLLECTION.new TextLiteral("bp_encoding_enum_utf_16", "Unicode (UTF-16)");
	public static final TextLiteral BP_ENCODING_ENUM_US_ASCII = COLLECTION.new TextLiteral("bp_encoding_enum_us_ascii", "US-ASCII");
	public static final TextLiteral BP_ENCODING_ENUM_ISO_8859_1 = COLLECTION.new TextLiteral("bp_encoding_enum_iso_8859_1", "Western European (ISO-8859-1)");
	public static final TextLiteral BP_ENCODING_ENUM_WINDOWS_1252 = COLLECTION.new TextLiteral("bp_encoding_enum_windows_1252", "Western European (Windows-1252)");
	public static final TextLiteral BP_INCREMENTAL_IMPORT_NAME = COLLECTION.new TextLiteral("bp_incremental_import_name", "Incremental import");
	/**
	 * The description states both the True and the False behaviour, on two lines.
	 */
	public static final TextLiteral BP_INCREMENTAL_IMPORT_DESC = COLLECTION.new TextLiteral("bp_incremental_import_desc",
			"True: import only the objects changed since the previous import and reuse the others from it.\nFalse: import all the objects again.");
	public static final TextLiteral BP_WORKER_THREADS_NAME = COLLECTION.new TextLiteral("bp_worker_threads_name", "Number of worker threads");
	/**
	 * The description also states what an empty value means, and the DEFAULT below is empty.
	 */
	public static final TextLiteral BP_WORKER_THREADS_DESC = COLLECTION.new TextLiteral("bp_worker_threads_desc",
			"The number of threads that read the source in parallel. Empty: as many as the machine has processors.");
	public static final TextLiteral BP_WORKER_THREADS_DEFAULT = COLLECTION.new TextLiteral("bp_worker_threads_default", "");

	// Messages

	/** {0} is the debug text. */
	public static final TextLiteral DBG_DEBUG = COLLECTION.new TextLiteral("dbg_debug", "{0}");
	/** {0} tells what failed. */
	public static final TextLiteral ERR_OPERATION_FAILED = COLLECTION.new TextLiteral("err_operation_failed", "Operation failed {0}");
	/** {0} is the program, {1} its arguments and {2} the error. */
	public static final TextLiteral ERR_FAILED_TO_SPAWN_PROCESS = COLLECTION.new TextLiteral("err_failed_to_spawn_process",
			"Failed to start the process '{0}' {1}: {2}");
	/** {0} is the program and {1} its exit code. */
	public static final TextLiteral ERR_PROCESS_FAILED = COLLECTION.new TextLiteral("err_process_failed", "The process '{0}' failed with exit code {1}.");
	/**
	 * {0} is the captured standard output. This text and the error output text below each start
	 * their argument on a new line.
	 */
	public static final TextLiteral MSG_PROCESS_STDOUT = COLLECTION.new TextLiteral("msg_process_stdout", "Process output:\n{0}");
	public static final TextLiteral MSG_PROCESS_STDERR = COLLECTION.new TextLiteral("msg_process_stderr", "Process error output:\n{0}");
	/**
	 * {0} is the missing file's name, in single quotes like the other file messages here.
	 */
	public static final TextLiteral ERR_MISSING_REQUIRED_FILE = COLLECTION.new TextLiteral("err_missing_required_file", "The required file '{0}' is missing.");
	/** {0} is the file and {1} the error. */
	public static final TextLiteral ERR_UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral("err_unable_to_open_input_file",
			"Unable to open the input file '{0}': {1}");
	/** {0} is the source and {1} the file written. */
	public static final TextLiteral MSG_EXPORT_DONE_WHITOUTIMPORTING = COLLECTION.new TextLiteral("msg_export_done_whitoutimporting",
			"The {0} content was exported to '{1}'; it was not imported, as asked.");
	/** {0} is the manifest file name and {1} the jar or location searched. */
	public static final TextLiteral NO_MANIFEST = COLLECTION.new TextLiteral("no_manifest", "No {0} found in '{1}'.");
	/**
	 * Takes no argument, so it cannot say which jars are missing. NO_MANIFEST and
	 * WRN_FILE_NOT_FOUND each name a single item as {0}.
	 */
	public static final TextLiteral SOME_JARS_NOT_FOUND = COLLECTION.new TextLiteral("some_jars_not_found",
			"Some of the jar files that the bridge needs were not found; check the installation of the tool the bridge reads.");
	public static final TextLiteral WRN_FILE_NOT_FOUND = COLLECTION.new TextLiteral("wrn_file_not_found", "File not found: '{0}'.");
	/**
	 * {0} is the option that was not recognized; the text tells the user it was ignored.
	 */
	public static final TextLiteral WRN_UNSUPPORTED_MISC_PARAM = COLLECTION.new TextLiteral("wrn_unsupported_misc_param",
			"Unsupported miscellaneous option ignored: {0}");
}
