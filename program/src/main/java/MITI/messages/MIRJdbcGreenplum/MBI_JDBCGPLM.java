/*
 * Declares the options of a JDBC import bridge as static BridgeOptionLiteral constants: driver
 * directory, host, port, database, user, schema filter and a free-form miscellaneous string. It
 * also declares one warning message. Host and port take their defaults from
 * JdbcGreenplumImportLiterals, while the other five options pass null. The schema option takes its
 * description from JdbcCommonImportLiterals rather than from this bridge's own literals class.
 */
package MITI.messages.MIRJdbcGreenplum;

import MITI.literals.JdbcCommonImportLiterals;
import MITI.literals.JdbcGreenplumImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/** Options and messages of the Greenplum JDBC import bridge; the shared ones are in MBI_JDBC4. */
public class MBI_JDBCGPLM {
	private static final String PREFIX = "JdbcGreenplumImport";

	public static String prefix() {
		return PREFIX;
	}

	/**
	 * A DIRECTORY option; unlike host and port it has no default.
	 */
	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral("Driver location", BridgeOptionType.DIRECTORY,
			JdbcGreenplumImportLiterals.BP_DRIVER_LOCATION_NAME, JdbcGreenplumImportLiterals.BP_DRIVER_LOCATION_DESC, null);

	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral("Host", BridgeOptionType.STRING, JdbcGreenplumImportLiterals.BP_HOST_NAME,
			JdbcGreenplumImportLiterals.BP_HOST_DESC, JdbcGreenplumImportLiterals.BP_HOST_DEFAULT);

	/**
	 * A NUMERIC option rather than STRING, with its default taken from the literals class.
	 */
	public static final BridgeOptionLiteral BP_PORT = new BridgeOptionLiteral("Port", BridgeOptionType.NUMERIC, JdbcGreenplumImportLiterals.BP_PORT_NAME,
			JdbcGreenplumImportLiterals.BP_PORT_DESC, JdbcGreenplumImportLiterals.BP_PORT_DEFAULT);

	public static final BridgeOptionLiteral BP_DATABASE = new BridgeOptionLiteral("Database", BridgeOptionType.STRING, JdbcGreenplumImportLiterals.BP_DATABASE_NAME,
			JdbcGreenplumImportLiterals.BP_DATABASE_DESC, null);

	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral("User", BridgeOptionType.STRING, JdbcGreenplumImportLiterals.BP_USER_NAME,
			JdbcGreenplumImportLiterals.BP_USER_DESC, null);

	/**
	 * A REPOSITORY_SUBSET option whose name comes from this bridge's literals but whose
	 * description is the shared one in JdbcCommonImportLiterals, so an edit to that text reaches
	 * every bridge that uses it.
	 */
	public static final BridgeOptionLiteral BP_SCHEMA = new BridgeOptionLiteral("Schema", BridgeOptionType.REPOSITORY_SUBSET, JdbcGreenplumImportLiterals.BP_SCHEMA_NAME,
			JdbcCommonImportLiterals.BP_SCHEMA_GENERIC_DESC, null);

	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionType.STRING,
			JdbcGreenplumImportLiterals.BP_MISCELLANEOUS_NAME, JdbcGreenplumImportLiterals.BP_MISCELLANEOUS_DESC, null);

	/**
	 * The id MBI_JDBCGPLM_W0001 is the class name, W for the WARNING level, and running number 1.
	 */
	public static final MessageLiteral WRN_UNRECOGNIZED_NODE_TYPE = new MessageLiteral("MBI_JDBCGPLM_W0001", JdbcGreenplumImportLiterals.WRN_UNRECOGNIZED_NODE_TYPE,
			MessageLevel.WARNING);
}
