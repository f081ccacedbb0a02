/*
 * Declares the options of a JDBC import bridge as static BridgeOptionLiteral constants: driver
 * directory, host, port, database, user, schema filter and a miscellaneous string. The class
 * declares no messages. Every option except the schema filter takes a default from
 * JdbcNetezzaImportLiterals, and prefix() returns the fixed id prefix.
 */
package MITI.messages.MIRJdbcNetezza;

import MITI.literals.JdbcNetezzaImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;

/** Options of the IBM Netezza JDBC import bridge; the shared ones are in MBI_JDBC4. */
public class MBI_JDBCNTZA {
	private static final String PREFIX = "JdbcNetezzaImport";

	public static String prefix() {
		return PREFIX;
	}

	/**
	 * This driver location has a default from the literals class, whereas the Greenplum class
	 * passes null for the same option.
	 */
	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral("Driver location", BridgeOptionType.DIRECTORY,
			JdbcNetezzaImportLiterals.BP_DRIVER_LOCATION_NAME, JdbcNetezzaImportLiterals.BP_DRIVER_LOCATION_DESC, JdbcNetezzaImportLiterals.BP_DRIVER_LOCATION_DEFAULT);

	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral("Host", BridgeOptionType.STRING, JdbcNetezzaImportLiterals.BP_HOST_NAME,
			JdbcNetezzaImportLiterals.BP_HOST_DESC, JdbcNetezzaImportLiterals.BP_HOST_DEFAULT);

	public static final BridgeOptionLiteral BP_PORT = new BridgeOptionLiteral("Port", BridgeOptionType.NUMERIC, JdbcNetezzaImportLiterals.BP_PORT_NAME,
			JdbcNetezzaImportLiterals.BP_PORT_DESC, JdbcNetezzaImportLiterals.BP_PORT_DEFAULT);

	public static final BridgeOptionLiteral BP_DATABASE = new BridgeOptionLiteral("Database", BridgeOptionType.STRING, JdbcNetezzaImportLiterals.BP_DATABASE_NAME,
			JdbcNetezzaImportLiterals.BP_DATABASE_DESC, JdbcNetezzaImportLiterals.BP_DATABASE_DEFAULT);

	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral("User", BridgeOptionType.STRING, JdbcNetezzaImportLiterals.BP_USER_NAME,
			JdbcNetezzaImportLiterals.BP_USER_DESC, JdbcNetezzaImportLiterals.BP_USER_DEFAULT);

	/**
	 * The schema filter is the only option here with a null default, and its description comes
	 * from this bridge's own literals class rather than a shared one.
	 */
	public static final BridgeOptionLiteral BP_SCHEMA = new BridgeOptionLiteral("Schema", BridgeOptionType.REPOSITORY_SUBSET, JdbcNetezzaImportLiterals.BP_SCHEMA_NAME,
			JdbcNetezzaImportLiterals.BP_SCHEMA_DESC, null);

	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionType.STRING,
			JdbcNetezzaImportLiterals.BP_MISCELLANEOUS_NAME, JdbcNetezzaImportLiterals.BP_MISCELLANEOUS_DESC, JdbcNetezzaImportLiterals.BP_MISCELLANEOUS_DEFAULT);
}
