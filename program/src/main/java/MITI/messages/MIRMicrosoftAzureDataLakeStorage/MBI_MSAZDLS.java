/*
 * Holds a data lake storage bridge's option descriptors and log message constants as static
 * fields, built once at class load. Each option pairs a fixed first string and an option type with
 * the name, description and default text taken from the statically imported literals class. The
 * two message constants name that literals class explicitly because their own field names shadow
 * the imported ones, so an unqualified reference would point back at the field being declared.
 */
package MITI.messages.MIRMicrosoftAzureDataLakeStorage;

import static MITI.literals.MicrosoftAzureDataLakeStorageLiterals.*;

import MITI.literals.MicrosoftAzureDataLakeStorageLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

public class MBI_MSAZDLS
{

	/**
	 * Returned unchanged by prefix(); there is no setter, so every caller sees the same value.
	 */
	private static final String PREFIX = "MicrosoftAzureDataLakeStorage";
	public static String prefix() { return PREFIX; }

	public static final BridgeOptionLiteral BP_STORAGE_ACCOUNT = new BridgeOptionLiteral("Data Lake Storage Account",
			BridgeOptionType.STRING,
			BP_STORAGE_ACCOUNT_NAME,
            BP_STORAGE_ACCOUNT_DESC,
			BP_STORAGE_ACCOUNT_DEFAULT);

	/**
	 * Takes its name, description and default from the BP_FILE_SYSTEM_* literals, not from a
	 * GEN2-suffixed set.
	 */
	public static final BridgeOptionLiteral BP_FILE_SYSTEM_GEN2 = new BridgeOptionLiteral("File System",
            BridgeOptionType.STRING,
            BP_FILE_SYSTEM_NAME,
            BP_FILE_SYSTEM_DESC,
            BP_FILE_SYSTEM_DEFAULT);
	
	public static final BridgeOptionLiteral BP_STORAGE_ACCOUNT_GEN2 = new BridgeOptionLiteral("Data Lake Storage Gen2 Account",
            BridgeOptionType.STRING,
            BP_STORAGE_ACCOUNT_GEN2_NAME,
            BP_STORAGE_ACCOUNT_GEN2_DESC,
            BP_STORAGE_ACCOUNT_GEN2_DEFAULT);

	public static final BridgeOptionLiteral BP_CLIENT_ID = new BridgeOptionLiteral("Client Id",
            BridgeOptionType.STRING,
            BP_CLIENT_ID_NAME,
            BP_CLIENT_ID_DESC,
            BP_CLIENT_ID_DEFAULT);

	/**
	 * PASSWORD type, as are the token endpoint and access key options below; the remaining options
	 * here are STRING, except the root directory.
	 */
	public static final BridgeOptionLiteral BP_CLIENT_KEY = new BridgeOptionLiteral("Client key",
            BridgeOptionType.PASSWORD,
            BP_CLIENT_KEY_NAME,
            BP_CLIENT_KEY_DESC,
            BP_CLIENT_KEY_DEFAULT);

	public static final BridgeOptionLiteral BP_TOKEN_ENDPOINT = new BridgeOptionLiteral("Token endpoint",
            BridgeOptionType.PASSWORD,
            BP_TOKEN_ENDPOINT_NAME,
            BP_TOKEN_ENDPOINT_DESC,
            BP_TOKEN_ENDPOINT_DEFAULT);

	/**
	 * REPOSITORY_SUBSET is the only type of its kind in this class; all other options are STRING
	 * or PASSWORD.
	 */
	public static final BridgeOptionLiteral BP_ROOT_DIR = new BridgeOptionLiteral("Root directory",
			BridgeOptionType.REPOSITORY_SUBSET,
			BP_ROOT_DIR_NAME,
            BP_ROOT_DIR_DESC,
			BP_ROOT_DIR_DEFAULT);

	public static final BridgeOptionLiteral BP_ACCESS_KEY = new BridgeOptionLiteral("Access key",
			BridgeOptionType.PASSWORD,
			BP_ACCESS_KEY_NAME,
            BP_ACCESS_KEY_DESC,
			BP_ACCESS_KEY_DEFAULT);

	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous",
			BridgeOptionType.STRING,
			BP_MISCELLANEOUS_NAME,
            BP_MISCELLANEOUS_DESC,
			BP_MISCELLANEOUS_DEFAULT);

	/** LOG MESSAGES **/
	public static final MessageLiteral MSG_DBG = new MessageLiteral("MBI_MSAZDLS_D0010", MicrosoftAzureDataLakeStorageLiterals.MSG_DBG, MessageLevel.DEBUG);
	
	/** FATALS **/
	public static final MessageLiteral FATAL_WRONG_ROOT_DIR_FORMAT = new MessageLiteral("MBI_MSAZDLS_S0030", MicrosoftAzureDataLakeStorageLiterals.FATAL_WRONG_ROOT_DIR_FORMAT, MessageLevel.FATAL);

}
