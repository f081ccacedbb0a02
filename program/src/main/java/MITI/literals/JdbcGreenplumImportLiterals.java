/*
 * Holds the English texts of the Greenplum JDBC import bridge's options and its one warning, each
 * a TextLiteral built on the single private collection instance. Each literal has a key, which is
 * the constant's name in lower case, and a default text. Connection options come as NAME and DESC
 * texts. Host and port also have DEFAULT texts, which are plain strings such as "localhost" and
 * "5432".
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the options and messages of the Greenplum JDBC import bridge (MBI_JDBCGPLM), written
 * from their names and uses.
 */
public class JdbcGreenplumImportLiterals extends TextLiteralCollection {

	private JdbcGreenplumImportLiterals() {
		// The prefix must stay equal to MBI_JDBCGPLM.PREFIX.
		super("JdbcGreenplumImport");
	}

	/** The unique instance of the collection of literals; declared above the literals, which it builds. */
	private static TextLiteralCollection COLLECTION = new JdbcGreenplumImportLiterals();

	public static final TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral("bp_driver_location_name", "Driver location");
	/**
	 * The help text tells users that the driver JAR is the PostgreSQL one, so no
	 * Greenplum-specific driver class name appears among these options.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc", "The folder or JAR file of the JDBC driver, added to the class path. Greenplum speaks the PostgreSQL protocol: the 'org.postgresql.Driver' driver, which the program carries, is used.");
	public static final TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "Host");
	public static final TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc", "The host name or IP address of the Greenplum master server.");
	public static final TextLiteral BP_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_host_default", "localhost");
	public static final TextLiteral BP_PORT_NAME = COLLECTION.new TextLiteral("bp_port_name", "Port");
	/**
	 * The description writes the default port 5432 in words of its own. If BP_PORT_DEFAULT
	 * changes, this text must change with it, or the help and the prefilled value disagree.
	 */
	public static final TextLiteral BP_PORT_DESC = COLLECTION.new TextLiteral("bp_port_desc", "The port of the Greenplum master server (5432 by default).");
	public static final TextLiteral BP_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_port_default", "5432");
	public static final TextLiteral BP_DATABASE_NAME = COLLECTION.new TextLiteral("bp_database_name", "Database");
	public static final TextLiteral BP_DATABASE_DESC = COLLECTION.new TextLiteral("bp_database_desc", "The name of the database to import.");
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	/**
	 * The user description names the pg_catalog tables as the ones the account must be able to
	 * read.
	 */
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The user name the bridge connects as; it needs read access to the pg_catalog tables.");
	public static final TextLiteral BP_SCHEMA_NAME = COLLECTION.new TextLiteral("bp_schema_name", "Schema");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The text is a ${JdbcCommonImport.bp_miscellaneous_desc} reference to a key of the
	 * JdbcCommonImport collection, not wording of its own.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${JdbcCommonImport.bp_miscellaneous_desc}");
	/**
	 * {0} is this warning's only argument, the views the server cannot print.
	 */
	public static final TextLiteral WRN_UNRECOGNIZED_NODE_TYPE = COLLECTION.new TextLiteral("wrn_unrecognized_node_type", "The server cannot print the SQL of some views ({0}); those views are imported without their SQL.");
}
