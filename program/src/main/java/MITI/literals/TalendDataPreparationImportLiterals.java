/*
 * Declares the localizable texts of the Talend Data Preparation import bridge: its specification
 * description, the name, description and default of each bridge parameter, and its diagnostic,
 * status and error messages. Each text is a TextLiteral created through the single COLLECTION
 * instance and pairs a lookup key with default English text. Messages mark their arguments as {0},
 * {1} and so on, and several texts contain ${...} tokens that name BridgeLib entries.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class TalendDataPreparationImportLiterals extends TextLiteralCollection
{
    /**
     * Private, so COLLECTION below is the only instance ever created.
     */
    private TalendDataPreparationImportLiterals() {
        super("TalendDataPreparationImport");
    }

    /**
     * Must stay declared above every TextLiteral field. Static fields initialize in textual order,
     * and each COLLECTION.new expression needs a non-null outer instance, so placing this line
     * lower would throw a NullPointerException during class initialization.
     */
    private static TextLiteralCollection COLLECTION = new TalendDataPreparationImportLiterals();

    /**
     * Specification text whose header tokens open the requirements, FAQ, limitations and support
     * sections. The requirements body is n/a and the limitations section has no body.
     */
    public static final TextLiteral BRIDGE_SPEC_TALENDDATAPREPARATION_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_talenddatapreparation_import_description",
        "\n"
            + "${BridgeLib.bridge_spec_common_requirements_header}\n"
            + "n/a\n"
            + " \n"
            + "${BridgeLib.bridge_spec_common_faq_header}\n"
            + "Q: How do I import so that my connections will stitch to Talend Data Integration?\n"
            + "A: The Talend Data Integration bridge can take advantage of a backup from this bridge to produce connections that will properly stitch to the model produced by this bridge. \n"
            + "To produce this backup, specify the \"-backup\" option under the Miscellaneous bridge parameter and provide the resulting backup to the Talend Data Integration bridge.\n"
            + " \n"
            + "${BridgeLib.bridge_spec_common_limitations_header}\n"
            + "\n"
            + "${BridgeLib.bridge_spec_common_support_header}"
    );


    /**
     * Each bridge parameter is described by three literals that share a key prefix: a display
     * name, a description and a default value.
     */
    public static final TextLiteral BP_SERVER_URL_NAME = COLLECTION.new TextLiteral("bp_server_url_name", "Url");
    public static final TextLiteral BP_SERVER_URL_DESC = COLLECTION.new TextLiteral("bp_server_url_desc", "Talend Data Preparation server URL.");
    public static final TextLiteral BP_SERVER_URL_DEFAULT = COLLECTION.new TextLiteral("bp_server_url_default", "");

    public static final TextLiteral BP_LOGIN_NAME = COLLECTION.new TextLiteral("bp_login_name", "Login");
    public static final TextLiteral BP_LOGIN_DESC = COLLECTION.new TextLiteral("bp_login_desc", "Login to access API.");
    public static final TextLiteral BP_LOGIN_DEFAULT = COLLECTION.new TextLiteral("bp_login_default", "");

    public static final TextLiteral BP_PWD_NAME = COLLECTION.new TextLiteral("bp_pwd_name", "Password");
    public static final TextLiteral BP_PWD_DESC = COLLECTION.new TextLiteral("bp_pwd_desc", "Password.");
    public static final TextLiteral BP_PWD_DEFAULT = COLLECTION.new TextLiteral("bp_pwd_default", "");

    public static final TextLiteral BP_PREPARATIONS_TO_IMPORT_NAME = COLLECTION.new TextLiteral("bp_preparations_to_import_name", "Preparations to import");
    public static final TextLiteral BP_PREPARATIONS_TO_IMPORT_DESC = COLLECTION.new TextLiteral("bp_preparations_to_import_desc", "Preparations to import.");
    /**
     * Among the parameter defaults here, this is the only non-empty one.
     */
    public static final TextLiteral BP_PREPARATIONS_TO_IMPORT_DEFAULT = COLLECTION.new TextLiteral("bp_preparations_to_import_default", "/");

    public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name","Miscellaneous");
    /**
     * Places the bridge's own -restore option, which takes a backup folder path, after the shared
     * ETL import options token.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
            "${BridgeLib.bp_misc_common_etl_import_options}\n"
                    + "\n"
                    + "TALEND DATA PREPARATION INTEGRATION OPTIONS\n"
                    + "-restore <backup folder>\n"
                    + "Imports specified backup instead of utilizing a live connection to the Talend Data Preparation server."
    );
    public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

    /// Diag and Log messages
    public static final TextLiteral DBG = COLLECTION.new TextLiteral("dbg", ". {0}");
    /**
     * The warnings and errors below that take two or more arguments expect them in the index order
     * shown in their text.
     */
    public static final TextLiteral WARN_UNDEFINED_FEATURE_TYPE = COLLECTION.new TextLiteral("warn_undefined_feature_type", "Undefined data type '{0}'.");
    public static final TextLiteral WARN_CAN_NOT_IMPORT_TYPE = COLLECTION.new TextLiteral("warn_can_not_import_type", "Can not import {0} type '{1}'." );

    public static final TextLiteral STATUS_IMPORTING_PREPARATION = COLLECTION.new TextLiteral("status_importing_preparation", "Importing '{0}' preparation..." );
    public static final TextLiteral STATUS_IMPORTING_FOLDER = COLLECTION.new TextLiteral("status_importing_folder", "Importing '{0}' Folder..." );
    public static final TextLiteral ERROR_PREPARATION_IMPORT_FAILED = COLLECTION.new TextLiteral("error_preparation_import_failed", "Failed to import '{0}' preparation. {1}"  );
    /**
     * Both service-request errors share the prefix that uses {0} and {1}. They differ only in
     * their trailing arguments: a code and a reason here, a value and an exception below.
     */
    public static final TextLiteral ERROR_SERVICE_REQUEST_FAILED = COLLECTION.new TextLiteral("error_service_request_failed", "Service request failed '{0} {1} '. Code {2}. Reason {3}."  );

    public static final TextLiteral ERROR_READING_RESPONSE_VALUE = COLLECTION.new TextLiteral("error_reading_response_value", "Service request failed '{0} {1} '. Failed read value {2}. Exception {3}."  );

    public static final TextLiteral ERROR_COULD_NOT_LOGIN = COLLECTION.new TextLiteral("error_could_not_login", "Could not login. Code {0}. Reason '{1}'" );
    public static final TextLiteral INFO_IMPORTING_ACTION = COLLECTION.new TextLiteral("info_importing_action", "Importing '{0}' action..."  );
    public static final TextLiteral WARNING_FAILED_TO_DUMP = COLLECTION.new TextLiteral("warning_failed_to_dump", "Failed to dump into {0}. Error {1}"  );
    public static final TextLiteral WARNING_UNSUPPORTED_STEP_TYPE = COLLECTION.new TextLiteral("warning_unsupported_step_type", "Step type '{0}' is unsupported. Lineage can be incorrect."  );

    public static final TextLiteral STATUS_VERSION = COLLECTION.new TextLiteral("status_version", "Talend Data Preparation {0}"  );
    public static final TextLiteral STATUS_READING_DUMP = COLLECTION.new TextLiteral("status_reading_dump", "Reading dump from '{0}'"  );
    /**
     * Follows the same layout as ERROR_PREPARATION_IMPORT_FAILED, with {0} naming the action and
     * {1} carrying the trailing detail.
     */
    public static final TextLiteral ERROR_ACTION_IMPORT_FAILED = COLLECTION.new TextLiteral("error_action_import_failed", "Failed to import '{0}' action. {1}"  );
    public static final TextLiteral ERROR_DUMP_FOLDER_NOT_EXISTS = COLLECTION.new TextLiteral("error_dump_folder_not_exists", "Folder {0} does not exist."  );

    /**
     * Unlike the other errors, this text also states the outcome, that the file is skipped.
     */
    public static final TextLiteral ERROR_CAN_NOT_READ_EXPORT_FILE = COLLECTION.new TextLiteral("error_can_not_read_export_file", "Can not read from {0} file. File skipped."  );
    public static final TextLiteral STATUS_READING_EXPORT = COLLECTION.new TextLiteral("status_reading_export", "Reading export folder '{0}'"  );
}
