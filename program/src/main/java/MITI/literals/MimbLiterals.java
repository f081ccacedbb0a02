/*
 * Holds the texts of the bridge runtime and its command line as TextLiteral constants, all created
 * through the one private instance COLLECTION. The prefixes ERR_, WRN_, STS_ and DBG_ mark error,
 * warning, status and debug texts. The caller fills each text's numbered placeholders.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Texts of the bridge runtime and of its command line (MITI.bridges.mimb.MIRModelBridges).
 */
public class MimbLiterals extends TextLiteralCollection {

	/**
	 * The private constructor keeps COLLECTION the only instance; "Mimb" is the collection name
	 * handed to the superclass.
	 */
	private MimbLiterals() {
		super("Mimb");
	}

	/** The unique instance; declared before the literals, which it initializes. */
	private static TextLiteralCollection COLLECTION = new MimbLiterals();

	/**
	 * {0} is the parameter whose value is empty.
	 */
	public static final TextLiteral ERR_MISSING_REQUIRED_PARAMETER = COLLECTION.new TextLiteral("err_missing_required_parameter", "The required parameter '{0}' is empty.");
	/**
	 * {0} is the bridge, {1} the unknown parameter and {2} the bridge's parameters, which the
	 * caller joins into one string.
	 */
	public static final TextLiteral ERR_UNKNOWN_PARAMETER = COLLECTION.new TextLiteral("err_unknown_parameter", "The bridge '{0}' has no parameter '{1}'. Its parameters are: {2}.");
	/**
	 * {0} is the rejected value, {1} the parameter and {2} the allowed values joined into one
	 * string.
	 */
	public static final TextLiteral ERR_INVALID_ENUM_VALUE = COLLECTION.new TextLiteral("err_invalid_enum_value", "The value '{0}' of parameter '{1}' is not one of: {2}.");
	public static final TextLiteral ERR_UNKNOWN_BRIDGE = COLLECTION.new TextLiteral("err_unknown_bridge", "Unknown bridge '{0}'. The command 'list' shows the bridges.");
	/**
	 * {0} is the bridge and {1} the expected direction; the text reads "an {1}", which fits a word
	 * starting with a vowel, such as import or export.
	 */
	public static final TextLiteral ERR_WRONG_BRIDGE_DIRECTION = COLLECTION.new TextLiteral("err_wrong_bridge_direction", "The bridge '{0}' is not an {1} bridge.");
	/**
	 * {0} is the class and {1} the class path that was searched.
	 */
	public static final TextLiteral ERR_CLASS_NOT_FOUND = COLLECTION.new TextLiteral("err_class_not_found", "The bridge class '{0}' was not found on its class path: {1}");
	public static final TextLiteral ERR_CLASS_NOT_LOADED = COLLECTION.new TextLiteral("err_class_not_loaded", "The bridge class '{0}' could not be created: {1}");
	public static final TextLiteral ERR_OPERATION_NOT_IMPLEMENTED = COLLECTION.new TextLiteral("err_operation_not_implemented", "The bridge class '{0}' does not implement the {1} operation.");
	public static final TextLiteral ERR_MODEL_FILE_NOT_FOUND = COLLECTION.new TextLiteral("err_model_file_not_found", "The model file '{0}' was not found.");
	public static final TextLiteral ERR_NO_MODEL = COLLECTION.new TextLiteral("err_no_model", "The bridge '{0}' returned no model.");
	public static final TextLiteral ERR_TEST_FAILED = COLLECTION.new TextLiteral("err_test_failed", "The test of '{0}' failed.");
	/**
	 * {0} is the class, {1} the Java version it needs and {2} the version running.
	 */
	public static final TextLiteral ERR_JAVA_VERSION = COLLECTION.new TextLiteral("err_java_version", "The bridge class '{0}' needs Java {1} or later; this is Java {2}.");
	public static final TextLiteral ERR_BRIDGE_FAILED = COLLECTION.new TextLiteral("err_bridge_failed", "The bridge class '{0}' failed: {1}");
	/**
	 * {0} is the bridge process and {1} its exit code.
	 */
	public static final TextLiteral ERR_PROCESS_FAILED = COLLECTION.new TextLiteral("err_process_failed", "The bridge process '{0}' ended with code {1}.");
	public static final TextLiteral ERR_REQUEST_FILE = COLLECTION.new TextLiteral("err_request_file", "The bridge request file '{0}' could not be written or read: {1}");
	public static final TextLiteral STS_TEST_SUCCEEDED = COLLECTION.new TextLiteral("sts_test_succeeded", "The test of '{0}' succeeded.");
	/**
	 * {0} is the candidate and {1} the reason it was not taken as a bridge interface.
	 */
	public static final TextLiteral DBG_BRIDGE_SKIPPED = COLLECTION.new TextLiteral("dbg_bridge_skipped", "'{0}' is not taken as a bridge interface: {1}");
	public static final TextLiteral STS_RUNNING_BRIDGE = COLLECTION.new TextLiteral("sts_running_bridge", "Running the {0} with the class '{1}'.");
	public static final TextLiteral STS_MODEL_WRITTEN = COLLECTION.new TextLiteral("sts_model_written", "The model was written to '{0}'.");
	public static final TextLiteral WRN_CLASS_PATH_FILE_NOT_FOUND = COLLECTION.new TextLiteral("wrn_class_path_file_not_found", "The class path file '{0}' was not found.");
	public static final TextLiteral DBG_CLASS_PATH = COLLECTION.new TextLiteral("dbg_class_path", "Class path of '{0}': {1}");
}
