/*
 * Declares static option descriptors for a JDBC import bridge, each a BridgeOptionLiteral that
 * pairs a label and an option type with name, description and default text literals taken from
 * JdbcRedShiftImportLiterals; prefix() exposes a fixed literal prefix.
 */
package MITI.messages.MIRJdbcRedShift;

import MITI.literals.JdbcRedShiftImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.TextLiteralCollection;

public class MBI_JDBCREDS {

	public static String prefix() {
		return PREFIX;
	}

	/**
	 * A compile-time constant, so prefix() can return it even though it is declared below the
	 * method.
	 */
	private static final String PREFIX = "JdbcRedShiftImport";

	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(
		"Driver location", BridgeOptionLiteral.BridgeOptionType.DIRECTORY, JdbcRedShiftImportLiterals.BP_DRIVER_LOCATION_NAME,
		JdbcRedShiftImportLiterals.BP_DRIVER_LOCATION_DESC, JdbcRedShiftImportLiterals.BP_DRIVER_LOCATION_DEFAULT);

	/**
	 * Must stay above BP_HOST, which reads it, because static fields initialize in textual order.
	 */
	public static final TextLiteralCollection.TextLiteral BP_HOST_DEFAULT = JdbcRedShiftImportLiterals.BP_HOST_DEFAULT;
	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral(
		"Host", BridgeOptionLiteral.BridgeOptionType.STRING, JdbcRedShiftImportLiterals.BP_HOST_NAME,
		JdbcRedShiftImportLiterals.BP_HOST_DESC, BP_HOST_DEFAULT);

	public static final TextLiteralCollection.TextLiteral BP_PORT_DEFAULT = JdbcRedShiftImportLiterals.BP_PORT_DEFAULT;
	/**
	 * Typed NUMERIC, yet its default comes from a text literal like the others.
	 */
	public static final BridgeOptionLiteral BP_PORT = new BridgeOptionLiteral(
		"Port", BridgeOptionLiteral.BridgeOptionType.NUMERIC, JdbcRedShiftImportLiterals.BP_PORT_NAME,
		JdbcRedShiftImportLiterals.BP_PORT_DESC, BP_PORT_DEFAULT);

	/**
	 * A null default here, for User and for Schema means these options have no preset value.
	 */
	public static final BridgeOptionLiteral BP_DATABASE = new BridgeOptionLiteral(
		"Database", BridgeOptionLiteral.BridgeOptionType.STRING, JdbcRedShiftImportLiterals.BP_DATABASE_NAME,
		JdbcRedShiftImportLiterals.BP_DATABASE_DESC, null);

	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(
		"User", BridgeOptionLiteral.BridgeOptionType.STRING, JdbcRedShiftImportLiterals.BP_USER_NAME,
		JdbcRedShiftImportLiterals.BP_USER_DESC, null);

	/**
	 * Typed REPOSITORY_SUBSET, unlike the other options, which are string, numeric or directory.
	 */
	public static final BridgeOptionLiteral BP_SCHEMA = new BridgeOptionLiteral(
		"Schema", BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET, JdbcRedShiftImportLiterals.BP_SCHEMA_NAME,
		JdbcRedShiftImportLiterals.BP_SCHEMA_DESC, null);

	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(
		"Miscellaneous", BridgeOptionLiteral.BridgeOptionType.STRING, JdbcRedShiftImportLiterals.BP_MISCELLANEOUS_NAME,
		JdbcRedShiftImportLiterals.BP_MISCELLANEOUS_DESC,
		JdbcRedShiftImportLiterals.BP_MISCELLANEOUS_DEFAULT);
}
