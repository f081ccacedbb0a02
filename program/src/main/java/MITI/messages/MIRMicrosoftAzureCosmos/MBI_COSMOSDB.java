/*
 * Declares the URI, key, region, database filter and sample-size options of a document-database
 * import, plus one fatal connection message, all with texts from CosmosDbImportLiterals. Only the
 * sample count takes a default; the other four options pass null. prefix() returns the fixed
 * prefix.
 */
package MITI.messages.MIRMicrosoftAzureCosmos;

import MITI.literals.CosmosDbImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/** The options and messages of the Azure Cosmos DB import. */
public class MBI_COSMOSDB {

	private static final String PREFIX = "CosmosDbImport";

	public static String prefix() {
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral("URI", BridgeOptionLiteral.BridgeOptionType.STRING,
			CosmosDbImportLiterals.BP_HOST_NAME, CosmosDbImportLiterals.BP_HOST_DESC, null);

	/**
	 * Typed PASSWORD, unlike the STRING URI and region options.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral("Primary key", BridgeOptionLiteral.BridgeOptionType.PASSWORD,
			CosmosDbImportLiterals.BP_PASSWORD_NAME, CosmosDbImportLiterals.BP_PASSWORD_DESC, null);

	public static final BridgeOptionLiteral BP_REGION = new BridgeOptionLiteral("Preferred region", BridgeOptionLiteral.BridgeOptionType.STRING,
			CosmosDbImportLiterals.BP_REGION_NAME, CosmosDbImportLiterals.BP_REGION_DESC, null);

	/**
	 * A REPOSITORY_SUBSET option, which is why the label is plural: it names a set of databases
	 * rather than one.
	 */
	public static final BridgeOptionLiteral BP_DATABASE = new BridgeOptionLiteral("Databases", BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET,
			CosmosDbImportLiterals.BP_DATABASE_NAME, CosmosDbImportLiterals.BP_DATABASE_DESC, null);

	/**
	 * The only NUMERIC option here, and the only one with a default.
	 */
	public static final BridgeOptionLiteral BP_SAMPLES_NUMBER = new BridgeOptionLiteral("Number of sample documents", BridgeOptionLiteral.BridgeOptionType.NUMERIC,
			CosmosDbImportLiterals.BP_SAMPLES_NUMBER_NAME, CosmosDbImportLiterals.BP_SAMPLES_NUMBER_DESC, CosmosDbImportLiterals.BP_SAMPLES_NUMBER_DEFAULT);

	/**
	 * FATAL level, matching the F in the id MBI_COSMOSDB_F0001.
	 */
	public static final MessageLiteral MSG_CONNECTION_FAILED = new MessageLiteral("MBI_COSMOSDB_F0001", CosmosDbImportLiterals.MSG_CONNECTION_FAILED,
			MessageLiteral.MessageLevel.FATAL);
}
