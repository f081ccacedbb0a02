/*
 * Holds the English texts of the Amazon Redshift JDBC import bridge's options, each a TextLiteral
 * built on the single private collection instance. Each literal has a key, which is the constant's
 * name in lower case, and a default text. Options come as NAME, DESC and sometimes DEFAULT texts.
 * The schema and miscellaneous descriptions are ${...} references to JdbcCommonImport keys instead
 * of wording of their own. There are no message literals here.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the options of the Amazon Redshift JDBC import bridge (MBI_JDBCREDS), written from
 * their names and uses.
 */
public class JdbcRedShiftImportLiterals extends TextLiteralCollection {

	private JdbcRedShiftImportLiterals() {
		// The prefix must stay equal to MBI_JDBCREDS.PREFIX.
		super("JdbcRedShiftImport");
	}

	/** The unique instance of the collection of literals; declared above the literals, which it builds. */
	private static TextLiteralCollection COLLECTION = new JdbcRedShiftImportLiterals();

	public static final TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral("bp_driver_location_name", "Driver location");
	/**
	 * The help text names com.amazon.redshift.jdbc42.Driver as the required driver class and
	 * accepts either a folder of JARs or a single JAR.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc", "The folder whose JAR files are added to the class path, or a JAR file. The 'com.amazon.redshift.jdbc42.Driver' JDBC driver is required; the program carries it.");
	public static final TextLiteral BP_DRIVER_LOCATION_DEFAULT = COLLECTION.new TextLiteral("bp_driver_location_default", "");
	public static final TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "Host");
	public static final TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc", "The host name or IP address of the Redshift cluster's endpoint.");
	public static final TextLiteral BP_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_host_default", "localhost");
	public static final TextLiteral BP_PORT_NAME = COLLECTION.new TextLiteral("bp_port_name", "Port");
	/**
	 * The description states 5439 itself, so it must change together with BP_PORT_DEFAULT to keep
	 * the help and the prefilled port equal.
	 */
	public static final TextLiteral BP_PORT_DESC = COLLECTION.new TextLiteral("bp_port_desc", "The port of the cluster (5439 by default for Amazon Redshift).");
	public static final TextLiteral BP_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_port_default", "5439");
	public static final TextLiteral BP_DATABASE_NAME = COLLECTION.new TextLiteral("bp_database_name", "Database");
	public static final TextLiteral BP_DATABASE_DESC = COLLECTION.new TextLiteral("bp_database_desc", "The name of the database to import.");
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	/**
	 * The user description lists the system views and information_schema the account must be able
	 * to read: SVV_EXTERNAL_TABLES, SVV_EXTERNAL_COLUMNS and pg_views.
	 */
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The user name the bridge connects as; it needs read access to the system views (SVV_EXTERNAL_TABLES, SVV_EXTERNAL_COLUMNS, pg_views) and information_schema.");
	public static final TextLiteral BP_SCHEMA_NAME = COLLECTION.new TextLiteral("bp_schema_name", "Schema");
	/**
	 * This refers to the bp_schema_generic_desc key of JdbcCommonImport.
	 */
	public static final TextLiteral BP_SCHEMA_DESC = COLLECTION.new TextLiteral("bp_schema_desc", "${JdbcCommonImport.bp_schema_generic_desc}");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * This refers to the same common key that the Greenplum and Spanner bridges use for their
	 * miscellaneous description.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${JdbcCommonImport.bp_miscellaneous_desc}");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
}
