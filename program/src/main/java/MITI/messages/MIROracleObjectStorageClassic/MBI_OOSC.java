package MITI.messages.MIROracleObjectStorageClassic;

import MITI.literals.OracleObjectStorageClassicImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Holds this import's bridge options and message literals as static final constants. The class
 * keeps no other state, so each literal is built once, when the class is loaded, and then shared
 * by every caller. Each option pairs a fixed label and a BridgeOptionType with its name,
 * description and default from OracleObjectStorageClassicImportLiterals.
 */
public class MBI_OOSC {

	/**
	 * Private so that the prefix can only be read through prefix(). The message IDs below are
	 * written out as literals of their own and do not use this value.
	 */
	private static final String PREFIX = "OracleObjectStorageClassicImport";

	/**
	 * Returns the same constant string on every call, so the result is never null or empty.
	 */
	public static String prefix() {
		return PREFIX;
	}
	
	/**
	 * REST API Endpoint bridge option
	 */
	public static final BridgeOptionLiteral BP_REST_ENDPOINT  = new BridgeOptionLiteral("REST Endpoint:", BridgeOptionType.STRING, OracleObjectStorageClassicImportLiterals.BP_REST_ENDPOINT_NAME, OracleObjectStorageClassicImportLiterals.BP_REST_ENDPOINT_DESC, OracleObjectStorageClassicImportLiterals.BP_REST_ENDPOINT_DEFAULT);

	/**
	 * Auth V1 Endpoint bridge option
	 */
	public static final BridgeOptionLiteral BP_AUTH_ENPOINT  = new BridgeOptionLiteral("Auth V1 Endpoint:", BridgeOptionType.STRING, OracleObjectStorageClassicImportLiterals.BP_AUTH_ENPOINT_NAME, OracleObjectStorageClassicImportLiterals.BP_AUTH_ENPOINT_DESC, OracleObjectStorageClassicImportLiterals.BP_AUTH_ENPOINT_DEFAULT);
	
	/**
	 * User bridge option
	 */
	public static final BridgeOptionLiteral BP_USER  = new BridgeOptionLiteral("User", BridgeOptionType.STRING, OracleObjectStorageClassicImportLiterals.BP_USER_NAME, OracleObjectStorageClassicImportLiterals.BP_USER_DESC, OracleObjectStorageClassicImportLiterals.BP_USER_DEFAULT);
	
	/**
	 * Password bridge option
	 */
	public static final BridgeOptionLiteral BP_PASSWORD  = new BridgeOptionLiteral("Password", BridgeOptionType.PASSWORD, OracleObjectStorageClassicImportLiterals.BP_PASSWORD_NAME, OracleObjectStorageClassicImportLiterals.BP_PASSWORD_DESC, OracleObjectStorageClassicImportLiterals.BP_PASSWORD_DEFAULT);
	
	/**
	 * Container bridge option
	 */
	public static final BridgeOptionLiteral BP_CONTAINER  = new BridgeOptionLiteral("Container", BridgeOptionType.STRING, OracleObjectStorageClassicImportLiterals.BP_CONTAINER_NAME, OracleObjectStorageClassicImportLiterals.BP_CONTAINER_DESC, OracleObjectStorageClassicImportLiterals.BP_CONTAINER_DEFAULT);
	
	/**
	 * Miscellaneous bridge option
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS  = new BridgeOptionLiteral("Miscellaneous", BridgeOptionType.STRING, OracleObjectStorageClassicImportLiterals.BP_MISCELLANEOUS_NAME, OracleObjectStorageClassicImportLiterals.BP_MISCELLANEOUS_DESC, OracleObjectStorageClassicImportLiterals.BP_MISCELLANEOUS_DEFAULT);
	
	/**
	 * ID: 		MBI_OOSC_S0001 <br/>
	 * Meaning: This message is issued when the test code runs to confirm it executed <br/>
	 */
	public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_OOSC_S0001", OracleObjectStorageClassicImportLiterals.MSG_TEST_EXECUTED, MessageLevel.STATUS);

	/**
	 * ID: 		MBI_OOSC_F0002 <br/>
	 * Meaning: This message is issued when the test code runs and it fails to establish a connection to the cloud service. <br/>
	 */
	public static final MessageLiteral MSG_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_OOSC_F0002",OracleObjectStorageClassicImportLiterals.MSG_CONNECTION_TEST_FAILED,MessageLevel.FATAL);

	/**
	 * ID: 		MBI_OOSC_S0003 <br/>
	 * Meaning: This message is issued when the test code runs and it establishes a connection to the cloud service. <br/>
	 */
	public static final MessageLiteral MSG_CONNECTION_TEST_SUCCESSED = new MessageLiteral("MBI_OOSC_S0003",OracleObjectStorageClassicImportLiterals.MSG_CONNECTION_TEST_SUCCESSED,MessageLevel.STATUS);
	
	
}
