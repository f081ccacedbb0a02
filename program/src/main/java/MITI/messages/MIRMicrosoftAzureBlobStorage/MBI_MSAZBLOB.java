/*
 * Turns the literals from MicrosoftAzureBlobStorageLiterals into typed descriptors for the bridge.
 * Each BridgeOptionLiteral pairs an option identifier and a BridgeOptionType with that option's
 * name, description and default literals. Each MessageLiteral pairs a message code with a text
 * literal and a MessageLevel. Reading any field here first initialises the literals class, so the
 * referenced TextLiteral constants already exist.
 */
package MITI.messages.MIRMicrosoftAzureBlobStorage;

import MITI.literals.MicrosoftAzureBlobStorageLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

public class MBI_MSAZBLOB {

    /**
     * Same string as the name passed to the collection in MicrosoftAzureBlobStorageLiterals.
     */
    private static final String PREFIX = "MicrosoftAzureBlobStorage";
    public static String prefix(){
        return PREFIX;
    }

    /**
     * The only option typed REPOSITORY_SUBSET; the others are STRING or PASSWORD.
     */
    public static final BridgeOptionLiteral BP_ROOT_DIR =
            new BridgeOptionLiteral("Root directory",
                    BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET,
                    MicrosoftAzureBlobStorageLiterals.BP_ROOT_DIR_NAME,
                    MicrosoftAzureBlobStorageLiterals.BP_ROOT_DIR_DESC,
                    MicrosoftAzureBlobStorageLiterals.BP_ROOT_DIR_DEFAULT);

    public static final BridgeOptionLiteral BP_REGION =
            new BridgeOptionLiteral("Region",
                    BridgeOptionLiteral.BridgeOptionType.STRING,
                    MicrosoftAzureBlobStorageLiterals.BP_REGION_NAME,
                    MicrosoftAzureBlobStorageLiterals.BP_REGION_DESC,
                    MicrosoftAzureBlobStorageLiterals.BP_REGION_DEFAULT);
    /**
     * The first argument is the option identifier, and it matches the English default of its name
     * literal.
     */
    public static final BridgeOptionLiteral BP_STORAGE_ACCOUNT =
            new BridgeOptionLiteral("Storage account",
                    BridgeOptionLiteral.BridgeOptionType.STRING,
                    MicrosoftAzureBlobStorageLiterals.BP_STORAGE_ACCOUNT_NAME,
                    MicrosoftAzureBlobStorageLiterals.BP_STORAGE_ACCOUNT_DESC, 
                    MicrosoftAzureBlobStorageLiterals.BP_STORAGE_ACCOUNT_DEFAULT);
    /**
     * The identifier "Storage access key" differs from the name literal's text "Access key, SAS
     * token ", so the two cannot be swapped. The PASSWORD type applies to both key and SAS token
     * values entered here.
     */
    public static final BridgeOptionLiteral BP_ACCESS_KEY =
            new BridgeOptionLiteral("Storage access key",
                    BridgeOptionLiteral.BridgeOptionType.PASSWORD,
                    MicrosoftAzureBlobStorageLiterals.BP_ACCESS_KEY_NAME,
                    MicrosoftAzureBlobStorageLiterals.BP_ACCESS_KEY_DESC, 
                    MicrosoftAzureBlobStorageLiterals.BP_ACCESS_KEY_DEFAULT);
    /**
     * Holds free-form flags such as "-s" described in BP_MISCELLANEOUS_DESC.
     */
    public static final BridgeOptionLiteral BP_MISCELLANEOUS =
            new BridgeOptionLiteral("Miscellaneous",
                    BridgeOptionLiteral.BridgeOptionType.STRING,
                    MicrosoftAzureBlobStorageLiterals.BP_MISCELLANEOUS_NAME,
                    MicrosoftAzureBlobStorageLiterals.BP_MISCELLANEOUS_DESC, 
                    MicrosoftAzureBlobStorageLiterals.BP_MISCELLANEOUS_DEFAULT);

    //Debugging level log message
    public static final MessageLiteral MSG_DBG = new MessageLiteral(
            "MBI_MSAZBLOB_D0010",
                MicrosoftAzureBlobStorageLiterals.MSG_DBG,
                MessageLiteral.MessageLevel.DEBUG);

    //Status level log message
    public static final MessageLiteral BP_LISTED_CONTAINER =
            new MessageLiteral("MBI_MSAZBLOB_S0020",
                    MicrosoftAzureBlobStorageLiterals.BP_LISTED_CONTAINER,
                    MessageLiteral.MessageLevel.STATUS);
    /**
     * Message codes in this class rise in steps of ten from D0010 to S0060. Each code appears
     * once.
     */
    public static final MessageLiteral FATAL_WRONG_ROOT_DIR_FORMAT =
            new MessageLiteral("MBI_MSAZBLOB_S0030",
                    MicrosoftAzureBlobStorageLiterals.FATAL_WRONG_ROOT_DIR_FORMAT,
                    MessageLiteral.MessageLevel.FATAL);
    /**
     * The caller supplies {0}, the container name taken from the Root directory.
     */
    public static final MessageLiteral FATAL_CONTAINER_DOES_NOT_EXIST =
            new MessageLiteral("MBI_MSAZBLOB_S0040",
                    MicrosoftAzureBlobStorageLiterals.FATAL_CONTAINER_DOES_NOT_EXIST,
                    MessageLiteral.MessageLevel.FATAL);
    /**
     * The caller must pass two arguments, in order path then full Root directory value, to fill
     * {0} and {1}.
     */
    public static final MessageLiteral FATAL_PATH_DOES_NOT_EXIST =
            new MessageLiteral("MBI_MSAZBLOB_S0050",
                    MicrosoftAzureBlobStorageLiterals.FATAL_PATH_DOES_NOT_EXIST,
                    MessageLiteral.MessageLevel.FATAL);
    /**
     * INFO level, with {0} set to the authentication method in use.
     */
    public static final MessageLiteral INFO_AUTH_TYPE =
            new MessageLiteral("MBI_MSAZBLOB_S0060",
                    MicrosoftAzureBlobStorageLiterals.INFO_AUTH_TYPE,
                    MessageLiteral.MessageLevel.INFO);
}
