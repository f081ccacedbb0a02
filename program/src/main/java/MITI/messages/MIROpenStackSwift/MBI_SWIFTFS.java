/*
 * Declares a static catalog for the OpenStack Swift import. Each bridge option pairs a label and a
 * value type given here with the name, description and default text from
 * OpenStackSwiftImportLiterals. Each message pairs an identifier and a severity with its text from
 * the same class. All fields are public static final, built once when the class initializes, and
 * read directly by callers, while prefix() supplies the shared key string.
 */
package MITI.messages.MIROpenStackSwift;

import MITI.literals.OpenStackSwiftImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * The MBI_SWIFTFS message catalog [ MBI_SWIFTFS ].
 */

public class MBI_SWIFTFS {

    /**
     * Key returned by prefix(); none of the literals below use it.
     */
    private static final String PREFIX = "OpenStackSwiftImport";

    ////////////////////////////   INTERFACE METHOD   ////////////////////////////

	/**
	 * Get the prefix string.
	 */
	public static String prefix() {
		// Returns the same constant on every call, with no instance needed.
		return PREFIX;
	}

	////////////////////////////  BRIDGE PARAMETERS   ////////////////////////////

	public static final BridgeOptionLiteral BP_REST_ENDPOINT = new BridgeOptionLiteral(
			"REST Endpoint:", BridgeOptionLiteral.BridgeOptionType.STRING,
			OpenStackSwiftImportLiterals.BP_REST_ENDPOINT_NAME, OpenStackSwiftImportLiterals.BP_REST_ENDPOINT_DESC,
			OpenStackSwiftImportLiterals.BP_REST_ENDPOINT_DEFAULT);

	/**
	 * Same layout as every option here: label, type, then name, description and default from
	 * OpenStackSwiftImportLiterals.
	 */
	public static final BridgeOptionLiteral BP_AUTH_ENPOINT = new BridgeOptionLiteral(
			"Auth V1 Endpoint:", BridgeOptionLiteral.BridgeOptionType.STRING,
			OpenStackSwiftImportLiterals.BP_AUTH_ENPOINT_NAME, OpenStackSwiftImportLiterals.BP_AUTH_ENPOINT_DESC,
			OpenStackSwiftImportLiterals.BP_AUTH_ENPOINT_DEFAULT);

	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(
			"User", BridgeOptionLiteral.BridgeOptionType.STRING,
			OpenStackSwiftImportLiterals.BP_USER_NAME, OpenStackSwiftImportLiterals.BP_USER_DESC,
			OpenStackSwiftImportLiterals.BP_USER_DEFAULT);

	/**
	 * Typed PASSWORD rather than STRING, the only option in this catalog with that type.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(
			"Password", BridgeOptionLiteral.BridgeOptionType.PASSWORD,
			OpenStackSwiftImportLiterals.BP_PASSWORD_NAME, OpenStackSwiftImportLiterals.BP_PASSWORD_DESC,
			OpenStackSwiftImportLiterals.BP_PASSWORD_DEFAULT);

	public static final BridgeOptionLiteral BP_CONTAINER = new BridgeOptionLiteral(
			"Container", BridgeOptionLiteral.BridgeOptionType.STRING,
			OpenStackSwiftImportLiterals.BP_CONTAINER_NAME, OpenStackSwiftImportLiterals.BP_CONTAINER_DESC,
			OpenStackSwiftImportLiterals.BP_CONTAINER_DEFAULT);

	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(
			"Miscellaneous", BridgeOptionLiteral.BridgeOptionType.STRING,
			OpenStackSwiftImportLiterals.BP_MISCELLANEOUS_NAME, OpenStackSwiftImportLiterals.BP_MISCELLANEOUS_DESC,
			OpenStackSwiftImportLiterals.BP_MISCELLANEOUS_DEFAULT);

	////////////////////////////////   MESSAGES   ////////////////////////////////

	public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_SWIFTFS_S0001",
			OpenStackSwiftImportLiterals.MSG_TEST_EXECUTED, MessageLiteral.MessageLevel.STATUS);

	/**
	 * Identifier letters follow the level in this catalog: F0002 is FATAL, while S0001 and S0003
	 * are STATUS.
	 */
	public static final MessageLiteral MSG_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_SWIFTFS_F0002",
			OpenStackSwiftImportLiterals.MSG_CONNECTION_TEST_FAILED, MessageLiteral.MessageLevel.FATAL);
	
	/**
	 * Counterpart to the failure message above, reported at STATUS level.
	 */
	public static final MessageLiteral MSG_CONNECTION_TEST_SUCCESSED = new MessageLiteral("MBI_SWIFTFS_S0003",
			OpenStackSwiftImportLiterals.MSG_CONNECTION_TEST_SUCCESSED, MessageLiteral.MessageLevel.STATUS);

}
