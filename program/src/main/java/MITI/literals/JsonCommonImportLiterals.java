/*
 * Defines the text for a JSON import bridge: option names, descriptions and defaults, plus
 * connection-test messages. Each constant pairs a key with its default English text, and all of
 * them belong to one collection registered as JsonCommonImport, which MBI_JSONCOM wraps as bridge
 * options and messages.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The key for all the string literals in this plugin.
 */
public class JsonCommonImportLiterals extends TextLiteralCollection
{
    /**
     * Private, so the only instance is COLLECTION below.
     */
    private JsonCommonImportLiterals() {
        super("JsonCommonImport");
    }

    /**
     * Must stay above the literal fields, because static fields initialise in textual order and
     * each COLLECTION.new needs this instance to exist already.
     */
    private static TextLiteralCollection COLLECTION = new JsonCommonImportLiterals();

    public static final TextLiteral BP_URL_NAME = COLLECTION.new TextLiteral("bp_url_name", "URL");

    public static final TextLiteral BP_URL_DESC = COLLECTION.new TextLiteral("bp_url_desc", "Server URL, e.g.\nhttp://192.168.56.61:5984");

    /**
     * Same value as the example given in BP_URL_DESC.
     */
    public static final TextLiteral BP_URL_DEFAULT = COLLECTION.new TextLiteral("bp_url_default", "http://192.168.56.61:5984");

    public static final TextLiteral BP_HTTP_LIB_DIR_NAME = COLLECTION.new TextLiteral("bp_http_lib_dir_name", "Http client location");

    public static final TextLiteral BP_HTTP_LIB_DIR_DESC = COLLECTION.new TextLiteral("bp_http_lib_dir_desc", "The directory containing the Apache HTTP Client lilbraries or leave blank if all required JARS are located in the '${MODEL_BRIDGE_HOME}/java/rest' directory\"");

    public static final TextLiteral BP_HTTP_LIB_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_http_lib_dir_default", "E:/user/trunk/External/apache-http");

    public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");

    public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "Username");

    public static final TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "JsonCommon");

    public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");

    public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The user's password");

    public static final TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default", "");

    /**
     * These three literals supply the text for the messages of the same names in MBI_JSONCOM.
     */
    public static final TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral("msg_test_executed", "Testing the connection");

    public static final TextLiteral MSG_CONNECTION_TEST_FAILED = COLLECTION.new TextLiteral("msg_connection_test_failed", "Could not open the connection.");

    public static final TextLiteral MSG_CONNECTION_TEST_SUCCESSED = COLLECTION.new TextLiteral("msg_connection_test_successed", "Connection test has been passed.");

}
