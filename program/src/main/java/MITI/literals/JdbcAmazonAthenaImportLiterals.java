/*
 * Declares the English texts of the Amazon Athena JDBC import options: the S3 location for query
 * results, the AWS region, the access key pair, the miscellaneous options and the schema. Each
 * TextLiteral is built by the single COLLECTION instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the options of the Amazon Athena JDBC import (MBI_JDBCATHENA), written from their
 * names and uses.
 */
public class JdbcAmazonAthenaImportLiterals extends TextLiteralCollection {

	/**
	 * Private, so COLLECTION is the only instance and holds every literal below.
	 */
	private JdbcAmazonAthenaImportLiterals() {
		// The prefix must stay equal to MBI_JDBCATHENA.PREFIX.
		super("JdbcAmazonAthenaImport");
	}

	/** The unique instance of the collection of literals; declared above the literals, which it builds. */
	private static TextLiteralCollection COLLECTION = new JdbcAmazonAthenaImportLiterals();

	/**
	 * Each option has a _NAME, _DESC and _DEFAULT literal, except the schema option at the end,
	 * which has only a name. Every key is its constant's name in lower case.
	 */
	public static final TextLiteral BP_S3_LOCATION_NAME = COLLECTION.new TextLiteral("bp_s3_location_name", "Location");
	public static final TextLiteral BP_S3_LOCATION_DESC = COLLECTION.new TextLiteral("bp_s3_location_desc", "The Amazon S3 location where Athena writes the results of the queries, e.g. s3://query-results-bucket/folder/");
	public static final TextLiteral BP_S3_LOCATION_DEFAULT = COLLECTION.new TextLiteral("bp_s3_location_default", "");
	public static final TextLiteral BP_REGION_NAME = COLLECTION.new TextLiteral("bp_region_name", "Region");
	public static final TextLiteral BP_REGION_DESC = COLLECTION.new TextLiteral("bp_region_desc", "The AWS region of the Athena service, e.g. us-east-1");
	public static final TextLiteral BP_REGION_DEFAULT = COLLECTION.new TextLiteral("bp_region_default", "");
	public static final TextLiteral BP_ACCESS_KEY_NAME = COLLECTION.new TextLiteral("bp_access_key_name", "Access Key ID");
	public static final TextLiteral BP_ACCESS_KEY_DESC = COLLECTION.new TextLiteral("bp_access_key_desc", "The AWS access key ID of the user.");
	public static final TextLiteral BP_ACCESS_KEY_DEFAULT = COLLECTION.new TextLiteral("bp_access_key_default", "");
	public static final TextLiteral BP_SECRET_KEY_NAME = COLLECTION.new TextLiteral("bp_secret_key_name", "Secret Access key");
	public static final TextLiteral BP_SECRET_KEY_DESC = COLLECTION.new TextLiteral("bp_secret_key_desc", "The AWS secret access key of the user.");
	public static final TextLiteral BP_SECRET_KEY_DEFAULT = COLLECTION.new TextLiteral("bp_secret_key_default", "");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The text is a ${prefix.key} reference made of JdbcCommonImportLiterals' prefix,
	 * JdbcCommonImport, and the key of its BP_MISCELLANEOUS_DESC, bp_miscellaneous_desc. Renaming
	 * either one means this text no longer names it.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${JdbcCommonImport.bp_miscellaneous_desc}");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
	public static final TextLiteral BP_SCHEMA_NAME = COLLECTION.new TextLiteral("bp_schema_name", "Schema");
}
