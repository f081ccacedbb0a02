/*
 * Holds the English texts of the Google Cloud Spanner JDBC import's options, each a TextLiteral
 * built on the single private collection instance. Each literal has a key, which is the constant's
 * name in lower case, and a default text. Every option in this file has a NAME, DESC and DEFAULT
 * triple, and the miscellaneous description is a ${JdbcCommonImport.bp_miscellaneous_desc}
 * reference. The project, instance and database options together name the database to import, and
 * the key option names the service account file.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the options of the Google Cloud Spanner JDBC import (MBI_JDBCSPANNER), written from
 * their names and uses.
 */
public class JdbcSpannerImportLiterals extends TextLiteralCollection {

	private JdbcSpannerImportLiterals() {
		// The prefix must stay equal to MBI_JDBCSPANNER.PREFIX.
		super("JdbcSpannerImport");
	}

	/** The unique instance of the collection of literals; declared above the literals, which it builds. */
	private static TextLiteralCollection COLLECTION = new JdbcSpannerImportLiterals();

	public static final TextLiteral BP_PROJECT_NAME = COLLECTION.new TextLiteral("bp_project_name", "Project");
	public static final TextLiteral BP_PROJECT_DESC = COLLECTION.new TextLiteral("bp_project_desc", "The Google Cloud project ID of the Spanner instance.");
	public static final TextLiteral BP_PROJECT_DEFAULT = COLLECTION.new TextLiteral("bp_project_default", "");
	public static final TextLiteral BP_INSTANCE_NAME = COLLECTION.new TextLiteral("bp_instance_name", "Instance");
	public static final TextLiteral BP_INSTANCE_DESC = COLLECTION.new TextLiteral("bp_instance_desc", "The ID of the Spanner instance.");
	public static final TextLiteral BP_INSTANCE_DEFAULT = COLLECTION.new TextLiteral("bp_instance_default", "");
	public static final TextLiteral BP_KEY_NAME = COLLECTION.new TextLiteral("bp_key_name", "Key");
	/**
	 * The key option is a file path: the help text asks for the service account's JSON key file,
	 * not the key's contents.
	 */
	public static final TextLiteral BP_KEY_DESC = COLLECTION.new TextLiteral("bp_key_desc", "The JSON key file of the service account the bridge connects as.");
	public static final TextLiteral BP_KEY_DEFAULT = COLLECTION.new TextLiteral("bp_key_default", "");
	public static final TextLiteral BP_DATABASE_NAME = COLLECTION.new TextLiteral("bp_database_name", "Database");
	public static final TextLiteral BP_DATABASE_DESC = COLLECTION.new TextLiteral("bp_database_desc", "The name of the Spanner database to import.");
	public static final TextLiteral BP_DATABASE_DEFAULT = COLLECTION.new TextLiteral("bp_database_default", "");
	public static final TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "Host");
	/**
	 * The help text asks for host and port together in one value, so there is no separate port
	 * option here, unlike the Greenplum and Redshift bridges.
	 */
	public static final TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc", "The host and port of the Spanner service; empty for the Google Cloud one.");
	public static final TextLiteral BP_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_host_default", "");
	public static final TextLiteral BP_EXTRA_NAME = COLLECTION.new TextLiteral("bp_extra_name", "Extra JDBC properties");
	/**
	 * Properties are semicolon-separated name=value pairs. The example has two pairs,
	 * autoConfigEmulator=true and usePlainText=true.
	 */
	public static final TextLiteral BP_EXTRA_DESC = COLLECTION.new TextLiteral("bp_extra_desc", "More properties of the JDBC connection, separated by semicolons, e.g. autoConfigEmulator=true;usePlainText=true");
	public static final TextLiteral BP_EXTRA_DEFAULT = COLLECTION.new TextLiteral("bp_extra_default", "");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${JdbcCommonImport.bp_miscellaneous_desc}");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
}
