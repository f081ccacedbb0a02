/*
 * Exposes the JSON import bridge's settings and messages to the bridge framework. Each option
 * pairs an identifier and a value type with the name, description and default literals from
 * JsonCommonImportLiterals. The default fields re-export those same literal objects, so code can
 * read a default without going through the option. All members are static, and an instance holds
 * no state.
 */
package MITI.messages.MIRJsonCommon;

import MITI.literals.JsonCommonImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * The key for all the string literals in this plugin.
 */
public class MBI_JSONCOM
{

    /**
     * Same string as the collection name given in JsonCommonImportLiterals.
     */
    private static final String PREFIX = "JsonCommonImport";

    public MBI_JSONCOM() 
    { 
        // Nothing to do 
    }

    public static String prefix() {
        return PREFIX;
    }

    /**
     * The default server URL.
     */
    public static final TextLiteralCollection.TextLiteral BP_URL_DEFAULT = JsonCommonImportLiterals.BP_URL_DEFAULT;

    /**
     * URL of the server.
     */
    public static final BridgeOptionLiteral BP_URL = new BridgeOptionLiteral("URL", BridgeOptionLiteral.BridgeOptionType.STRING,
            JsonCommonImportLiterals.BP_URL_NAME,
            JsonCommonImportLiterals.BP_URL_DESC,
            JsonCommonImportLiterals.BP_URL_DEFAULT);

    /**
     * The default directory of the HTTP client libraries.
     */
    public static final TextLiteralCollection.TextLiteral BP_HTTP_LIB_DIR_DEFAULT = JsonCommonImportLiterals.BP_HTTP_LIB_DIR_DEFAULT;

    /**
     * The path to the HTTP client libraries.
     */
    public static final BridgeOptionLiteral BP_HTTP_LIB_DIR = new BridgeOptionLiteral("Http client location", BridgeOptionLiteral.BridgeOptionType.DIRECTORY,
            JsonCommonImportLiterals.BP_HTTP_LIB_DIR_NAME,
            JsonCommonImportLiterals.BP_HTTP_LIB_DIR_DESC,
            JsonCommonImportLiterals.BP_HTTP_LIB_DIR_DEFAULT);

    /**
     * The default service user.
     */
    public static final TextLiteralCollection.TextLiteral BP_USER_DEFAULT = JsonCommonImportLiterals.BP_USER_DEFAULT;

    /**
     * The user used by the service.
     */
    public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral("User", BridgeOptionLiteral.BridgeOptionType.STRING,
            JsonCommonImportLiterals.BP_USER_NAME,
            JsonCommonImportLiterals.BP_USER_DESC,
            JsonCommonImportLiterals.BP_USER_DEFAULT);

    /**
     * The password used by the service.
     */
    public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral("Password", BridgeOptionLiteral.BridgeOptionType.PASSWORD,
            JsonCommonImportLiterals.BP_PASSWORD_NAME,
            JsonCommonImportLiterals.BP_PASSWORD_DESC,
            JsonCommonImportLiterals.BP_PASSWORD_DEFAULT);

    /**
     * Each message pairs a fixed id with its text literal from JsonCommonImportLiterals and a
     * message level.
     */
    public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_JSONCOM_S0002", JsonCommonImportLiterals.MSG_TEST_EXECUTED, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_JSONCOM_F0003", JsonCommonImportLiterals.MSG_CONNECTION_TEST_FAILED, MessageLiteral.MessageLevel.FATAL);
    public static final MessageLiteral MSG_CONNECTION_TEST_SUCCESSED = new MessageLiteral("MBI_JSONCOM_F0004", JsonCommonImportLiterals.MSG_CONNECTION_TEST_SUCCESSED, MessageLiteral.MessageLevel.FATAL);
}
