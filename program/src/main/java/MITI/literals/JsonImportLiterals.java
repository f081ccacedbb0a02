/*
 * Defines the user-visible text for the JSON import bridge as named literals in one collection
 * called "JsonImport": parameter names, descriptions and defaults, plus one warning and one
 * progress message. Each constant pairs a lookup key with default English text and is created
 * through the single shared collection instance, so all of them belong to that collection once the
 * class is initialized. The static field holding that instance must stay above every literal,
 * because static initializers run in source order and a literal created before it would be given a
 * null outer instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class JsonImportLiterals extends TextLiteralCollection {
    /**
     * Private, so the only instance is the one kept in COLLECTION; the string "JsonImport" is
     * handed to the superclass constructor.
     */
    private JsonImportLiterals() {
        super("JsonImport");
    }

    /**
     * Outer instance used as the qualifier in every COLLECTION.new TextLiteral(...) expression,
     * which is what ties each inner TextLiteral to this collection.
     */
    private static TextLiteralCollection COLLECTION = new JsonImportLiterals();

    /**
     * The default text is a ${...} reference to a key of the FileMetadataCommonImport collection
     * rather than wording of its own.
     */
    public static final TextLiteral BRIDGE_SPEC_JSON_IMPORT_DESCRIPTION =
            COLLECTION.new TextLiteral("bridge_spec_json_import_description", "${FileMetadataCommonImport.common_fs_json_description}");

    /**
     * Parameters come as _NAME and _DESC pairs, some with a _DEFAULT, and each key is the constant
     * name in lower case, a pattern new entries should keep.
     */
    public static final TextLiteral BP_JAVA_DRIVER_DIR_NAME = COLLECTION.new TextLiteral("bp_java_driver_dir_name",
            "Java library directory");
    public static final TextLiteral BP_JAVA_DRIVER_DIR_DESC = COLLECTION.new TextLiteral("bp_java_driver_dir_desc",
              "Location of Json Java driver and related libraries. Bridge requires:\n"
            + "- mongodb-driver-3.2.2.jar or higher;\n"
            + "- bson-3.2.2.jar or higher;\n"
            + "- mongodb-driver-core-3.2.2.jar or higher;\n"
            + "These jars can be downloaded at http://mongodb.github.io/mongo-java-driver/" +
                      "?_ga=1.91573146.1222805892.1458251338");
    public static final TextLiteral BP_JAVA_DRIVER_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_java_driver_dir_default",
            "");

    public static final TextLiteral BP_JSON_URL_NAME = COLLECTION.new TextLiteral("bp_json_url_name", "Host");
    public static final TextLiteral BP_JSON_URL_DESC = COLLECTION.new TextLiteral("bp_json_url_desc",
              "Name or IP address of Json server host. If not specified the default value of " +
              "localhost (127.0.0.1) will be used.");
    public static final TextLiteral BP_JSON_DATABASE_NAME = COLLECTION.new TextLiteral("bp_json_database_name", "Database");
    public static final TextLiteral BP_JSON_DATABASE_DESC = COLLECTION.new TextLiteral("bp_json_database_desc",
            "Json database name.");
    public static final TextLiteral BP_JSON_COLLECTIONS_NAME = COLLECTION.new TextLiteral("bp_json_collections_name",
            "Collections");
    public static final TextLiteral BP_JSON_COLLECTIONS_DESC = COLLECTION.new TextLiteral("bp_json_collections_desc",
            "List of Json collections to be imported.");
    public static final TextLiteral BP_JSON_USER_NAME = COLLECTION.new TextLiteral("bp_json_user_name", "User");
    public static final TextLiteral BP_JSON_USER_DESC = COLLECTION.new TextLiteral("bp_json_user_desc",
              "The Json user name on whose behalf the connection is being made. If not specified, " +
              "anonymous will be used.");
    public static final TextLiteral BP_JSON_PORT_NAME = COLLECTION.new TextLiteral("bp_json_port_name", "Port");
    public static final TextLiteral BP_JSON_PORT_DESC = COLLECTION.new TextLiteral("bp_json_port_desc",
              "Json service port. If not specified the default value of 27017 will be used.");
    /**
     * The default "27017" repeats the number stated in BP_JSON_PORT_DESC, so changing one means
     * changing the other to keep the help text accurate.
     */
    public static final TextLiteral BP_JSON_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_json_port_default", "27017");
    public static final TextLiteral BP_JSON_SAMPLE_DOCUMENTS_NAME =
            COLLECTION.new TextLiteral("bp_json_sample_documents_name", "Number of sample documents");
    public static final TextLiteral BP_JSON_SAMPLE_DOCUMENTS_DESC =
            COLLECTION.new TextLiteral("bp_json_sample_documents_desc",
                    "Number of sample documents to be analyzed.");
    public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
    public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc",
            "The Json user's password on whose behalf the connection is being made.");

    public static final TextLiteral BP_JSON_URL_DEFAULT = COLLECTION.new TextLiteral("bp_json_url_default", "jdbc:hive2://hostname:portNumber/");

    /**
     * The {0} slot takes the name of the file that could not be read as JSON.
     */
    public static final TextLiteral WRN_FILE_NOT_PARSED = COLLECTION.new TextLiteral(
            "wrn_file_not_parsed",
            "The File '{0}' is not valid Json format and will be not imported.");

    /**
     * Here {0} takes the location the files are loaded from.
     */
    public static final TextLiteral MSG_START_LOADING = COLLECTION.new TextLiteral(
            "msg_start_loading",
            "Loading Json files from {0}");

}
