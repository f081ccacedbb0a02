/*
 * Holds the user-facing texts of the Azure Cosmos DB import as one named collection of text
 * literals: the bridge description, the label and help text of each parameter, one default value
 * and one error message. The private constructor and the static COLLECTION field give the class a
 * single instance. Every public literal is created as an inner object of that instance, so the
 * instance must exist before any literal field is initialized.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/** The texts of the Azure Cosmos DB import (collection "CosmosDbImport"). */
public class CosmosDbImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so the only instance is the one built for COLLECTION below; it runs once, while the
	 * class initializes.
	 */
	private CosmosDbImportLiterals()
	{
		super("CosmosDbImport");
	}

	/**
	 * Must stay above the literal fields. Static fields initialize in textual order, and
	 * COLLECTION.new on a still-null COLLECTION would throw a NullPointerException while the class
	 * loads.
	 */
	private static TextLiteralCollection COLLECTION = new CosmosDbImportLiterals();

	/**
	 * The ${BridgeLib.import_bridge_name} part refers to a text of another collection by
	 * collection name and key, instead of spelling out the bridge name here.
	 */
	public static final TextLiteral BRIDGE_SPEC_COSMOSDB_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cosmosdb_import_description",
			"This ${BridgeLib.import_bridge_name} connects to an Azure Cosmos DB account (NoSQL API) and reads the documents of its containers, "
			+ "all of them or a random sample, to extract the structure of each container as a store model.");
	public static final TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "URI");
	public static final TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc", "The URI of the Azure Cosmos DB account, e.g. https://myaccount.documents.azure.com:443/");
	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Primary key");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The primary (or read-only) key of the account.");
	public static final TextLiteral BP_REGION_NAME = COLLECTION.new TextLiteral("bp_region_name", "Preferred region");
	/**
	 * The text itself gives an empty value its meaning: reads then go to the account's write
	 * region.
	 */
	public static final TextLiteral BP_REGION_DESC = COLLECTION.new TextLiteral("bp_region_desc", "The Azure region to read from, e.g. West US. When it is empty the account's write region is used.");
	public static final TextLiteral BP_DATABASE_NAME = COLLECTION.new TextLiteral("bp_database_name", "Databases");
	public static final TextLiteral BP_DATABASE_DESC = COLLECTION.new TextLiteral("bp_database_desc",
			"The databases to import, separated by semicolons or commas, e.g. database1; database2\nWhen the list is empty all databases are imported.");
	public static final TextLiteral BP_SAMPLES_NUMBER_NAME = COLLECTION.new TextLiteral("bp_samples_number_name", "Number of sample documents");
	public static final TextLiteral BP_SAMPLES_NUMBER_DESC = COLLECTION.new TextLiteral("bp_samples_number_desc",
			"The number of documents of each container to analyze, taken at random when the container holds more.");
	/**
	 * The default is held as text, not as a number. By the description, with this default a
	 * container of 50,000 documents is analyzed through 1000 of them picked at random, while a
	 * container of 300 is read whole.
	 */
	public static final TextLiteral BP_SAMPLES_NUMBER_DEFAULT = COLLECTION.new TextLiteral("bp_samples_number_default", "1000");
	/**
	 * By the wording, {0} takes the account and {1} the failure reason.
	 */
	public static final TextLiteral MSG_CONNECTION_FAILED = COLLECTION.new TextLiteral("msg_connection_failed", "Connection to the Azure Cosmos DB account '{0}' failed: {1}");
}
