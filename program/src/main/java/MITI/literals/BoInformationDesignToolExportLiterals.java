/*
 * Defines the option labels, option descriptions, default values and progress, warning and error
 * texts of an export, each as a constant that pairs a lookup key with an English text. Every
 * constant is made with COLLECTION.new TextLiteral, so it belongs to the single collection
 * instance created below, and that instance has to exist before any constant is built. An option
 * is spread over NAME, DESC and DEFAULT constants, and its choice list over ENUM constants.
 * Constants are listed in alphabetical order of their names. A text with {0} or {1} takes
 * arguments where it is used.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Holds the user-visible texts for the Information Design Tool export. The texts it shares with the
 * import (repository options and messages) refer to the import collection by ${...}.
 */
public class BoInformationDesignToolExportLiterals extends TextLiteralCollection {
    /**
     * Private, so the only instance is the one held by COLLECTION, and every constant in the class
     * is created on that same object.
     */
    private BoInformationDesignToolExportLiterals() {
        // Sets the collection's name. This is the prefix that a
        // ${BoInformationDesignToolExport.key} reference in another text would use, just as the
        // texts below use the BoInformationDesignToolImport prefix.
        super("BoInformationDesignToolExport");
    }

    /**
     * Static fields are initialized in the order they appear, so this field must stay above the
     * constants. Each constant evaluates COLLECTION.new. If this field came later it would still
     * be null at that point, and loading the class would fail with a NullPointerException wrapped
     * in an ExceptionInInitializerError.
     */
    private static TextLiteralCollection COLLECTION = new BoInformationDesignToolExportLiterals();

    /**
     * Default of the connection file option, whose name and description follow. Its key lacks the
     * _file part that the other two keys carry. The BridgeLib collection has a constant with this
     * same key; the two are separate objects made on separate collections.
     */
    public static final TextLiteralCollection.TextLiteral BP_CONNECTION_DEFAULT = COLLECTION.new TextLiteral("bp_connection_default", "");
    /**
     * The description ties the universe's database type to the .cnx file.
     * STS_DETECTED_CONNECTION_DBMS and WRN_UNKNOWN_CONNECTION_DBMS are the texts for a recognized
     * and an unrecognized type, and each takes the type as {0}.
     */
    public static final TextLiteralCollection.TextLiteral BP_CONNECTION_FILE_DESC = COLLECTION.new TextLiteral("bp_connection_file_desc", "The connection (.cnx) file the data foundation uses; its database type (DBMS) is the universe's database.");
    public static final TextLiteralCollection.TextLiteral BP_CONNECTION_FILE_NAME = COLLECTION.new TextLiteral("bp_connection_file_name", "Connection file");
    public static final TextLiteralCollection.TextLiteral BP_DATABASE_CATALOG_QUALIFIER_DEFAULT = COLLECTION.new TextLiteral("bp_database_catalog_qualifier_default", "");
    /**
     * The catalog qualifier option follows the NAME, DESC and DEFAULT pattern, like the connection
     * and directory options. The outer joins option below has only DESC and NAME.
     */
    public static final TextLiteralCollection.TextLiteral BP_DATABASE_CATALOG_QUALIFIER_DESC = COLLECTION.new TextLiteral("bp_database_catalog_qualifier_desc", "The qualifier (database catalog) given to the tables of the data foundation.");
    public static final TextLiteralCollection.TextLiteral BP_DATABASE_CATALOG_QUALIFIER_NAME = COLLECTION.new TextLiteral("bp_database_catalog_qualifier_name", "Database catalog qualifier");
    /**
     * The description speaks only of the True case, so the option is a boolean.
     */
    public static final TextLiteralCollection.TextLiteral BP_DATA_MODEL_OUTER_JOINS_DESC = COLLECTION.new TextLiteral("bp_data_model_outer_joins_desc", "Set to True to export the joins of optional relationships as outer joins.");
    public static final TextLiteralCollection.TextLiteral BP_DATA_MODEL_OUTER_JOINS_NAME = COLLECTION.new TextLiteral("bp_data_model_outer_joins_name", "Data model outer joins");
    /**
     * The description walks through the three choices in the order of the three ENUM constants
     * below: source model only, detection from the relational schema, and the fact tables list.
     * For example, a table on the many side of both of its two joins counts as a fact, while a
     * table on the one side of any join does not.
     */
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_DESC = COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_desc", "Select whether dimensional modeling metadata (facts and dimensions) is taken from the source model only, or in addition detected from the relational schema (a table on the many side of each of its joins is a fact), or given by the fact tables option.");
    /**
     * By this text, the dimension set is the complement of the fact set. A schema of five tables
     * with two facts therefore yields three dimensions.
     */
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_DESC = COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_dimension_tables_desc", "Should the dimension tables be detected automatically. The export takes every table that is not a fact table as a dimension table.");
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_NAME = COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_dimension_tables_name", "Dimension tables");
    /**
     * These are the labels of the three choices named in the description above. Their wording
     * differs from their keys; for example, the autodetect_from_relational_schema key has the
     * label 'Autodetect additional facts and dimensions'. A search for a label must therefore go
     * by its text.
     */
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL = COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_enum_as_defined_by_source_model", "Only as defined by source model");
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA = COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_enum_autodetect_from_relational_schema", "Autodetect additional facts and dimensions");
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS = COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_enum_manually_specified_facts_and_dimensions", "Manually specified additional facts and dimensions");
    /**
     * By the description below, the value is a comma-separated list of table names such as
     * SALES,RETURNS. The value matters only when the manual choice is selected.
     */
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DEFAULT = COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_fact_tables_default", "");
    /**
     * Gives the measure rule. Take a fact table with key ID, a join column CUSTOMER_ID and numeric
     * columns AMOUNT and QUANTITY. Only AMOUNT and QUANTITY become measures, and a non-numeric
     * column never does.
     */
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DESC = COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_fact_tables_desc", "The names of the fact tables, separated by commas, when the facts and dimensions are manually specified. The numeric columns of a fact table that are neither in its key nor in a join become measures.");
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_NAME = COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_fact_tables_name", "Fact tables");
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_NAME = COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_name", "Dimensional modeling detection");
    public static final TextLiteralCollection.TextLiteral BP_DIRECTORY_DEFAULT = COLLECTION.new TextLiteral("bp_directory_default", "");
    /**
     * Names the two files written to the directory, the .dfx data foundation and the .blx business
     * layer. ERR_NO_OUTPUT_DIRECTORY and ERR_INVALID_OUTPUT_DIRECTORY are the texts for a missing
     * and an unwritable directory.
     */
    public static final TextLiteralCollection.TextLiteral BP_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_directory_desc", "The directory where the data foundation (.dfx) and business layer (.blx) of the universe are written.");
    public static final TextLiteralCollection.TextLiteral BP_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_directory_name", "Directory");
    /**
     * From here on, each ${BoInformationDesignToolImport.key} text names exactly its own key in
     * the import collection. The wording of these options and messages is therefore edited there,
     * and a new shared text follows the same pattern.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_DESC = COLLECTION.new TextLiteral("bp_repository_authentication_mode_desc", "${BoInformationDesignToolImport.bp_repository_authentication_mode_desc}");
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = COLLECTION.new TextLiteral("bp_repository_authentication_mode_enum_enterprise", "${BoInformationDesignToolImport.bp_repository_authentication_mode_enum_enterprise}");
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = COLLECTION.new TextLiteral("bp_repository_authentication_mode_enum_ldap", "${BoInformationDesignToolImport.bp_repository_authentication_mode_enum_ldap}");
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = COLLECTION.new TextLiteral("bp_repository_authentication_mode_enum_windows_ad", "${BoInformationDesignToolImport.bp_repository_authentication_mode_enum_windows_ad}");
    /**
     * Name of the authentication option; its three choices are the ENUM constants just above.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_NAME = COLLECTION.new TextLiteral("bp_repository_authentication_mode_name", "${BoInformationDesignToolImport.bp_repository_authentication_mode_name}");
    /**
     * The repository name, user name and password options each have DEFAULT, DESC and NAME
     * constants, and all their texts come from the import collection.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_repository_name_default", "${BoInformationDesignToolImport.bp_repository_name_default}");
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_NAME_DESC = COLLECTION.new TextLiteral("bp_repository_name_desc", "${BoInformationDesignToolImport.bp_repository_name_desc}");
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_NAME_NAME = COLLECTION.new TextLiteral("bp_repository_name_name", "${BoInformationDesignToolImport.bp_repository_name_name}");
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_repository_user_name_default", "${BoInformationDesignToolImport.bp_repository_user_name_default}");
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_DESC = COLLECTION.new TextLiteral("bp_repository_user_name_desc", "${BoInformationDesignToolImport.bp_repository_user_name_desc}");
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_NAME = COLLECTION.new TextLiteral("bp_repository_user_name_name", "${BoInformationDesignToolImport.bp_repository_user_name_name}");
    /**
     * The password option's default is also taken from the import collection, not written here.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_repository_user_password_default", "${BoInformationDesignToolImport.bp_repository_user_password_default}");
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_repository_user_password_desc", "${BoInformationDesignToolImport.bp_repository_user_password_desc}");
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_repository_user_password_name", "${BoInformationDesignToolImport.bp_repository_user_password_name}");
    /**
     * Messages about finding the installation and its version, also shared. DETECTED_BO_VERSION
     * below and UNSUPPORTED_BO_VERSION further down belong to the same group.
     */
    public static final TextLiteralCollection.TextLiteral COULD_NOT_DETECT_BO_INSTALLATION = COLLECTION.new TextLiteral("could_not_detect_bo_installation", "${BoInformationDesignToolImport.could_not_detect_bo_installation}");
    public static final TextLiteralCollection.TextLiteral COULD_NOT_DETECT_BO_VERSION = COLLECTION.new TextLiteral("could_not_detect_bo_version", "${BoInformationDesignToolImport.could_not_detect_bo_version}");
    public static final TextLiteralCollection.TextLiteral COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER = COLLECTION.new TextLiteral("could_not_retrieve_root_universe_folder", "${BoInformationDesignToolImport.could_not_retrieve_root_universe_folder}");
    public static final TextLiteralCollection.TextLiteral DETECTED_BO_VERSION = COLLECTION.new TextLiteral("detected_bo_version", "${BoInformationDesignToolImport.detected_bo_version}");
    /**
     * Takes two arguments: {0} is the resource being saved and {1} the error text.
     */
    public static final TextLiteralCollection.TextLiteral ERR_CANNOT_SAVE_RESOURCE = COLLECTION.new TextLiteral("err_cannot_save_resource", "Cannot save {0}: {1}");
    /**
     * {0} is the shortcut and {1} the error. STS_CREATING_CONNECTION_SHORTCUT names the shortcut
     * as its only argument.
     */
    public static final TextLiteralCollection.TextLiteral ERR_COULD_NOT_CREATE_CONNECTION_SHORTCUT = COLLECTION.new TextLiteral("err_could_not_create_connection_shortcut", "Could not create the connection shortcut {0}: {1}");
    public static final TextLiteralCollection.TextLiteral ERR_COULD_NOT_OPEN_CONNECTION = COLLECTION.new TextLiteral("err_could_not_open_connection", "${BoInformationDesignToolImport.err_could_not_open_connection}");
    public static final TextLiteralCollection.TextLiteral ERR_EXPIRED_PASSWORD = COLLECTION.new TextLiteral("err_expired_password", "${BoInformationDesignToolImport.err_expired_password}");
    /**
     * Takes the file as its only argument and says the file is not a connection. This differs from
     * ERR_COULD_NOT_OPEN_CONNECTION, whose text comes from the import collection.
     */
    public static final TextLiteralCollection.TextLiteral ERR_INVALID_CONNECTION_FILE = COLLECTION.new TextLiteral("err_invalid_connection_file", "The connection file {0} is not a connection.");
    /**
     * Takes the directory as {0}. ERR_NO_OUTPUT_DIRECTORY, a few lines below, takes no argument
     * and covers the case where no directory was given.
     */
    public static final TextLiteralCollection.TextLiteral ERR_INVALID_OUTPUT_DIRECTORY = COLLECTION.new TextLiteral("err_invalid_output_directory", "The output directory {0} cannot be written.");
    public static final TextLiteralCollection.TextLiteral ERR_INVALID_UNX_ID = COLLECTION.new TextLiteral("err_invalid_unx_id", "${BoInformationDesignToolImport.err_invalid_unx_id}");
    /**
     * ERR_LOGIN_ERROR and ERR_LOGIN_FAILED are two separate shared texts with their own import
     * keys, as are ERR_EXPIRED_PASSWORD and ERR_WRONG_AUTH_METHOD.
     */
    public static final TextLiteralCollection.TextLiteral ERR_LOGIN_ERROR = COLLECTION.new TextLiteral("err_login_error", "${BoInformationDesignToolImport.err_login_error}");
    public static final TextLiteralCollection.TextLiteral ERR_LOGIN_FAILED = COLLECTION.new TextLiteral("err_login_failed", "${BoInformationDesignToolImport.err_login_failed}");
    public static final TextLiteralCollection.TextLiteral ERR_NO_OUTPUT_DIRECTORY = COLLECTION.new TextLiteral("err_no_output_directory", "No output directory given.");
    public static final TextLiteralCollection.TextLiteral ERR_QUERY_FAILED = COLLECTION.new TextLiteral("err_query_failed", "${BoInformationDesignToolImport.err_query_failed}");
    public static final TextLiteralCollection.TextLiteral ERR_WRONG_AUTH_METHOD = COLLECTION.new TextLiteral("err_wrong_auth_method", "${BoInformationDesignToolImport.err_wrong_auth_method}");
    /**
     * The three STS_CREATING texts take the name of the business layer, connection shortcut or
     * data foundation as {0}. The two STS_EXPORTING texts take no argument.
     */
    public static final TextLiteralCollection.TextLiteral STS_CREATING_BUSINESSLAYER = COLLECTION.new TextLiteral("sts_creating_businesslayer", "Creating business layer {0}...");
    public static final TextLiteralCollection.TextLiteral STS_CREATING_CONNECTION_SHORTCUT = COLLECTION.new TextLiteral("sts_creating_connection_shortcut", "Creating connection shortcut {0}...");
    public static final TextLiteralCollection.TextLiteral STS_CREATING_DATAFOUNDATION = COLLECTION.new TextLiteral("sts_creating_datafoundation", "Creating data foundation {0}...");
    public static final TextLiteralCollection.TextLiteral STS_DETECTED_CONNECTION_DBMS = COLLECTION.new TextLiteral("sts_detected_connection_dbms", "Detected connection database {0}");
    public static final TextLiteralCollection.TextLiteral STS_EXPORTING_JOINS = COLLECTION.new TextLiteral("sts_exporting_joins", "Exporting joins...");
    public static final TextLiteralCollection.TextLiteral STS_EXPORTING_TABLES = COLLECTION.new TextLiteral("sts_exporting_tables", "Exporting tables...");
    public static final TextLiteralCollection.TextLiteral STS_LOGIN_SUCCESS = COLLECTION.new TextLiteral("sts_login_success", "${BoInformationDesignToolImport.sts_login_success}");
    public static final TextLiteralCollection.TextLiteral STS_OPENING_CONNECTION = COLLECTION.new TextLiteral("sts_opening_connection", "${BoInformationDesignToolImport.sts_opening_connection}");
    /**
     * Both saving texts take the saved name as {0}, and unlike the STS_CREATING texts they end
     * without an ellipsis.
     */
    public static final TextLiteralCollection.TextLiteral STS_SAVING_BUSINESS_LAYER = COLLECTION.new TextLiteral("sts_saving_business_layer", "Saving business layer {0}");
    public static final TextLiteralCollection.TextLiteral STS_SAVING_DATA_FOUNDATION = COLLECTION.new TextLiteral("sts_saving_data_foundation", "Saving data foundation {0}");
    public static final TextLiteralCollection.TextLiteral UNSUPPORTED_BO_VERSION = COLLECTION.new TextLiteral("unsupported_bo_version", "${BoInformationDesignToolImport.unsupported_bo_version}");
    /**
     * Listed before the other WRN constants only because digits sort before letters in the
     * alphabetical order kept here.
     */
    public static final TextLiteralCollection.TextLiteral WRN_64BIT_JVM_DETECTED = COLLECTION.new TextLiteral("wrn_64bit_jvm_detected", "${BoInformationDesignToolImport.wrn_64bit_jvm_detected}");
    /**
     * {0} names the column, join or table and {1} gives the reason; all three texts use that
     * order.
     */
    public static final TextLiteralCollection.TextLiteral WRN_CANNOT_EXPORT_COLUMN = COLLECTION.new TextLiteral("wrn_cannot_export_column", "Cannot export column {0}: {1}");
    public static final TextLiteralCollection.TextLiteral WRN_CANNOT_EXPORT_JOIN = COLLECTION.new TextLiteral("wrn_cannot_export_join", "Cannot export join {0}: {1}");
    public static final TextLiteralCollection.TextLiteral WRN_CANNOT_EXPORT_TABLE = COLLECTION.new TextLiteral("wrn_cannot_export_table", "Cannot export table {0}: {1}");
    public static final TextLiteralCollection.TextLiteral WRN_UNKNOWN_CONNECTION_DBMS = COLLECTION.new TextLiteral("wrn_unknown_connection_dbms", "Unknown connection database {0}");
    /**
     * The last shared text; like the others, it repeats its own key after the dot.
     */
    public static final TextLiteralCollection.TextLiteral WRN_WRONG_CONNECTIONSERVER_CONFIGURATION = COLLECTION.new TextLiteral("wrn_wrong_connectionserver_configuration", "${BoInformationDesignToolImport.wrn_wrong_connectionserver_configuration}");
}
