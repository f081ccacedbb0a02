/*
 * Defines the locale text literals for one import bridge: a long description of supported formats,
 * the label, tooltip and default for each connection parameter, and messages for a connection
 * test. A private constructor registers a single collection, and every public field is built as an
 * inner TextLiteral of that one instance, pairing a lookup key with default English text. Keys are
 * the lowercase form of their field names, so a renamed field needs its key checked too. Text may
 * embed references of the form ${BridgeLib.name} to literals kept in another collection.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

//====[ Description ]=========================================================
//
//    locale literals for the 'OracleObjectStorageClassicImport' bridge
//
//============================================================================

public class OracleObjectStorageClassicImportLiterals extends TextLiteralCollection {

	/**
	 * Private; COLLECTION below is the only instance.
	 */
	private OracleObjectStorageClassicImportLiterals() {
		// The name passed up identifies this collection, and every literal below is created
		// against the one instance built from it.
		super("OracleObjectStorageClassicImport");
	}

	// constructor triggers initialization
	private static TextLiteralCollection COLLECTION = new OracleObjectStorageClassicImportLiterals();

	/**
	 * Static fields initialise in textual order. COLLECTION must stay above these fields, or they
	 * would be built with null.
	 */
	public static final TextLiteral BRIDGE_SPEC_ORACLEOBJECTSTORAGECLASSIC_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_oracleobjectstorageclassic_import_description"
			, "This ${BridgeLib.import_bridge_name} supports the following file formats:\n"
					+ "- Flat File (CSV)\n"
					+ "- Open Office Excel (XSLX)\n"
					+ "- COBOL Copybook\n"
					+ "- JSON (JavaScript Object Notation)\n"
					+ "- Apache Avro\n"
					+ "- Apache Parquet\n"
					+ "- Apache ORC\n"
					+ "- W3C XML\n"
					+ "\n"
					+ "as well as the compressed versions of the above formats:\n"
					+ "- ZIP (as a compression format, not as archive format)\n"
					+ "- BZIP\n"
					+ "- GZIP\n"
					+ "- LZ4\n"
					+ "- Snappy (as standard Snappy format, not as Hadoop native Snappy format)\n"
					+ "\n"
					+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
					+ "n/a\n"
					+ " \n"
					+ "${BridgeLib.bridge_spec_common_faq_header}\n"
					+ "n/a\n"
					+ "\n"
					+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
					+ "\n"
					+ "${BridgeLib.bridge_spec_common_support_header}\n"
					+ "\n"
					+ "Please refer to the individual parameter's tool tips for more detailed examples."); 

	/**
	 * Each parameter has three literals: NAME is the label, DESC the tooltip text and DEFAULT the
	 * initial value. The second argument is the key and the third the default text.
	 */
	public static final TextLiteral BP_REST_ENDPOINT_NAME = COLLECTION.new TextLiteral("bp_rest_endpoint_name"
			, "REST Endpoint:");
	/**
	 * The tooltip tells users what the endpoint is for, not its format; there is no example URL
	 * here.
	 */
	public static final TextLiteral BP_REST_ENDPOINT_DESC = COLLECTION.new TextLiteral("bp_rest_endpoint_desc"
			, "Your REST Endpoint to sign programmatic requests to the service.");
	/**
	 * An empty default means no endpoint is prefilled, so the user must always supply one.
	 */
	public static final TextLiteral BP_REST_ENDPOINT_DEFAULT = COLLECTION.new TextLiteral("bp_rest_endpoint_default"
			, "");

	/**
	 * The field names and keys are spelled "ENPOINT"/"enpoint" in both places, so keep the two
	 * matching.
	 */
	public static final TextLiteral BP_AUTH_ENPOINT_NAME = COLLECTION.new TextLiteral("bp_auth_enpoint_name"
			, "Auth V1 Endpoint:");
	/**
	 * The description reuses the shared bridge-name literal rather than spelling the bridge out.
	 */
	public static final TextLiteral BP_AUTH_ENPOINT_DESC = COLLECTION.new TextLiteral("bp_auth_enpoint_desc"
			, "Your Auth V1 Endpoint to authenticate the ${BridgeLib.import_bridge_name}.");
	/**
	 * Like the REST endpoint, no authentication endpoint is prefilled.
	 */
	public static final TextLiteral BP_AUTH_ENPOINT_DEFAULT = COLLECTION.new TextLiteral("bp_auth_enpoint_default"
			, "");

	/**
	 * The short parameters below keep each literal on one line but follow the same name,
	 * description, default pattern.
	 */
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "Username");
	public static final TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "");

	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
	/**
	 * The tooltip repeats the label text, so it adds no guidance beyond the label itself.
	 */
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "Password");
	/**
	 * An empty default keeps any password from being prefilled.
	 */
	public static final TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default", "");

	public static final TextLiteral BP_CONTAINER_NAME = COLLECTION.new TextLiteral("bp_container_name", "Container");
	/**
	 * This tooltip is the only one written partly in capitals; it is plain text, not a reference.
	 */
	public static final TextLiteral BP_CONTAINER_DESC = COLLECTION.new TextLiteral("bp_container_desc", "CONTAINER name");
	public static final TextLiteral BP_CONTAINER_DEFAULT = COLLECTION.new TextLiteral("bp_container_default", "");

	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name"
			, "Miscellaneous");
	/**
	 * The whole tooltip is a reference to a shared options literal, so its visible text comes from
	 * that collection.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc"
			, "${BridgeLib.bp_misc_common_import_options}");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default"
			, "");

	/**
	 * Messages shown while testing the connection and reporting whether it succeeded.
	 */
	public static final TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral(
			"msg_test_executed"
			, "Testing the connection");
	/**
	 * The failure and success messages pair with the test message above, one shown after the test
	 * runs.
	 */
	public static final TextLiteral MSG_CONNECTION_TEST_FAILED = COLLECTION.new TextLiteral(
			"msg_connection_test_failed"
			, "Could not open the connection.");
	/**
	 * The key keeps the spelling "successed", matching the field name; changing one alone would
	 * break the pairing.
	 */
	public static final TextLiteral MSG_CONNECTION_TEST_SUCCESSED = COLLECTION.new TextLiteral(
			"msg_connection_test_successed"
			, "Connection test has been passed.");

}
