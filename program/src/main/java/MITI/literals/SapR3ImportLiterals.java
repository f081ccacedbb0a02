/*
 * Defines the user-facing text for the SAP R/3 import bridge as a single collection of keyed
 * literals: parameter names and descriptions, language choices, progress messages, warnings and
 * errors. A private constructor names the collection, one static instance COLLECTION is created,
 * and every public TextLiteral is built through COLLECTION.new with a lowercase key and default
 * English text. Static initializers run in textual order, so COLLECTION must stay above all
 * literal fields, or COLLECTION.new would meet a null outer instance and throw
 * NullPointerException. Texts embed ${BridgeLib...} placeholders naming other literals and
 * positional placeholders such as {0} and {1}.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * TextLiteralCollection for the SapR3Import bridge.
 */
public class SapR3ImportLiterals extends TextLiteralCollection
{
    //-----------------------------------------------------------------------------------------------------------------

    /**
     * Singleton Pattern.
     */
    private SapR3ImportLiterals()
    {
        // Hands the base class the collection name "SapR3Import"; since the constructor is
        // private, the COLLECTION field is the only place in this class that creates an instance,
        // and every literal below is attached to that instance.
        super("SapR3Import");
    }

    //-----------------------------------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------------------

    /**
     * Singleton instance of the literal collection.
     */
    private static TextLiteralCollection COLLECTION = new SapR3ImportLiterals();

    //-----------------------------------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------------------

    /**
     * Describes the Sap R/3 Import Bridge.
     */
    public static final TextLiteral BRIDGE_SPEC_SAPR3_IMPORT_DESCRIPTION =
        COLLECTION.new TextLiteral("bridge_spec_sapr3_import_description",
        "This ${BridgeLib.import_bridge_name} imports metadata from the SAP ECC ABAP dictionary.\n" +
        "\n${BridgeLib.bridge_spec_common_requirements_header}\n"                                  +
        "This ${BridgeLib.import_bridge_name} relies on the SAP Java Connector (JCo) api libraries to connect " +
        "and retrieve metadata.  Therefore, the JCo libraries must be available on the machine executing " +
        "this ${BridgeLib.import_bridge_name}.\n" +
        "\n" +
        "The api communicates with the SAP server over the local network, and " +
        "the following server ports may be used:\n" +
        "* Dispatcher port: 32NN used by SAP GUI for Windows and Java\n" +
        "* Gateway port: 33NN used for CPIC and RFC communications\n" +
        "* SNC secured Gateway port: 48NN used for CPIC and RFC encrypted communications\n" +
        "(where NN is your SAP Instance number from 00 to 99).\n" +
        "Make sure that your firewall settings allow communications on these ports.\n" +
        "\n"+
        "Before using this ${BridgeLib.import_bridge_name}, you must configure the SAP ECC server by deploying an ABAP " +
        "RFC function module.\n"                                                                   +
        "You need an ABAP developer account to create the RFC FunctionModule on the SAP server.\n"                                                                              +
        "This module responds to queries from this ${BridgeLib.import_bridge_name}, to retrieve the necessary " +
        "metadata.\n"+
        "Supplemental documentation is available explaining how to deploy the RFC function module on the server " +
        "at:\n"+
        "<InstallDir>/conf/MIRModelBridgeTemplate/SapR3/\n"+
        "\n"                                                                                       +
        "The user account requires sufficient permissions to connect to the SAP server and execute " +
        "the following RFC function modules:\n" +
        "* STFC_CONNECTION (check connectivity) \n" +
        "* RFC_SYSTEM_INFO (check system information) \n" +
        "* Z_MITI_DOWNLOAD (main metadata import) \n"
                                                                                    +"\n"
        +"${BridgeLib.bridge_spec_common_faq_header}\n"                                            +
        "Q: SAP server can be slow, is it possible work offline?\n"                                +
        "A Retrieving metadata from the SAP server may take a few hours depending on the volume " +
        "of metadata, workload of the SAP server, and speed of network between the SAP server and the local machine.\n"                                   +
        "- use the Miscellaneous parameter option -backup to save the downloaded metadata as text " +
        "files in a local directory.\n"+
        "- use th Offline metadata directory parameter to read the metadata from previously downloaded text files,  to " +
        "speed up this ${BridgeLib.import_bridge_name} execution, avoiding the delay of downloading from the " +
        "server again.\n"                                                                          +
        "\n${BridgeLib.bridge_spec_common_limitations_header}"                                     +
        "\n\n"+
        "${BridgeLib.bridge_spec_common_support_header}"
        );

    /**
     * Name for the data path configuration parameter
     */
    public static final TextLiteral BP_DATA_PATH_NAME =
        COLLECTION.new TextLiteral("bp_data_path_name", "Offline metadata directory");
    /**
     * Description for the data path configuration parameter
     */
    public static final TextLiteral BP_DATA_PATH_DESC =
        COLLECTION.new TextLiteral("bp_data_path_desc",
        "In order to facilitate testing and reproducing SAP metadata environment, when that environment is not " +
        "installed locally,   "+
        "this parameter allows importing metadata from files previously downloaded from the SAP server.  Specify " +
        "in this parameter the directory path where the downloaded files are located.  No connection to the " +
        "SAP server is needed in this case, the usual connection parameters are ignored."
        );

    /**
     * Name for the SAP application server host name/IP configuration parameter
     */
    public static final TextLiteral BP_ASHOST_NAME =
        COLLECTION.new TextLiteral("bp_ashost_name", "Application server");
    /**
     * Description for the SAP application server host name/IP configuration parameter
     */
    public static final TextLiteral BP_ASHOST_DESC =
        COLLECTION.new TextLiteral("bp_ashost_desc",
        "Enter here the name or IP address of the SAP Application Server Host to connect to."
        );

    /**
     * Name for the router string specification parameter
     */
    public static final TextLiteral BP_ROUTER_NAME =
        COLLECTION.new TextLiteral("bp_router_name", "Router string");
    /**
     * Description for the router string specification parameter
     */
    public static final TextLiteral BP_ROUTER_DESC =
        COLLECTION.new TextLiteral("bp_router_desc",
        "Enter here the SAP router string to use for a system protected by a firewall."
        );

    /**
     * Name for the SAP system number configuration parameter
     */
    public static final TextLiteral BP_SYSTEM_NUMBER_NAME =
        COLLECTION.new TextLiteral("bp_system_number_name", "System number");
    /**
     * Description for the SAP system number configuration parameter
     */
    public static final TextLiteral BP_SYSTEM_NUMBER_DESC =
        COLLECTION.new TextLiteral("bp_system_number_desc",
        "Enter here the SAP system number (instance ID of the ABAP instance).  This is a two digit integer " +
        "between 00 and 99."
        );

    /**
     * Name for the system client configuration parameter
     */
    public static final TextLiteral BP_CLIENT_NAME =
        COLLECTION.new TextLiteral("bp_client_name", "Client");
    /**
     * Description for the system client configuration parameter
     */
    public static final TextLiteral BP_CLIENT_DESC =
        COLLECTION.new TextLiteral("bp_client_desc",
        "Enter here the SAP system client ID.  The client is identified with three digit numeric number from 000 to 999."
        );

    /**
     * Name for the user name configuration parameter
     */
    public static final TextLiteral BP_USERNAME_NAME =
        COLLECTION.new TextLiteral("bp_username_name", "User name");
    /**
     * Description for the user name configuration parameter
     */
    public static final TextLiteral BP_USERNAME_DESC =
        COLLECTION.new TextLiteral("bp_username_desc",
        "Enter here your logon user name, it must be a valid user name on the SAP system."
        );

    /**
     * Name for the password configuration parameter
     */
    public static final TextLiteral BP_PASSWORD_NAME =
        COLLECTION.new TextLiteral("bp_password_name", "Password");
    /**
     * Description for the password configuration parameter
     */
    public static final TextLiteral BP_PASSWORD_DESC =
        COLLECTION.new TextLiteral("bp_password_desc",
        "Enter here your logon user password."
        );

    /**
     * Name for the the default language configuration parameter
     */
    public static final TextLiteral BP_LANGUAGE_NAME =
        COLLECTION.new TextLiteral("bp_language_name", "Default language");
    /**
     * Description for the the default language configuration parameter
     */
    public static final TextLiteral BP_LANGUAGE_DESC =
        COLLECTION.new TextLiteral("bp_language_desc",
        "Specify the language you would like to use."
        );

    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_ZH =
        COLLECTION.new TextLiteral("bp_language_enum_zh", "Chinese (Simplified)");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_ZF =
        COLLECTION.new TextLiteral("bp_language_enum_zf", "Chinese (Traditional)");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_CS =
        COLLECTION.new TextLiteral("bp_language_enum_cs", "Czech");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_DA =
        COLLECTION.new TextLiteral("bp_language_enum_da", "Danish");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_NL =
        COLLECTION.new TextLiteral("bp_language_enum_nl", "Dutch");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_EN =
        COLLECTION.new TextLiteral("bp_language_enum_en", "English");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_FI =
        COLLECTION.new TextLiteral("bp_language_enum_fi", "Finnish");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_FR =
        COLLECTION.new TextLiteral("bp_language_enum_fr", "French");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_DE =
        COLLECTION.new TextLiteral("bp_language_enum_de", "German");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_HU =
        COLLECTION.new TextLiteral("bp_language_enum_hu", "Hungarian");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_IT =
        COLLECTION.new TextLiteral("bp_language_enum_it", "Italian");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_JA =
        COLLECTION.new TextLiteral("bp_language_enum_ja", "Japanese");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_KO =
        COLLECTION.new TextLiteral("bp_language_enum_ko", "Korean");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_NO =
        COLLECTION.new TextLiteral("bp_language_enum_no", "Norwegian");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_PL =
        COLLECTION.new TextLiteral("bp_language_enum_pl", "Polish");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_PT =
        COLLECTION.new TextLiteral("bp_language_enum_pt", "Portuguese");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_RU =
        COLLECTION.new TextLiteral("bp_language_enum_ru", "Russian");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_ES =
        COLLECTION.new TextLiteral("bp_language_enum_es", "Spanish");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_SK =
        COLLECTION.new TextLiteral("bp_language_enum_sk", "Slovak");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_SV =
        COLLECTION.new TextLiteral("bp_language_enum_sv", "Swedish");
    /**
     * Reusable text for language
     */
    public static final TextLiteral BP_LANGUAGE_ENUM_TR =
        COLLECTION.new TextLiteral("bp_language_enum_tr", "Turkish");

    /**
     * Name for the JCo library path configuration parameter
     */
    public static final TextLiteral BP_JCO_API_PATH_NAME =
        COLLECTION.new TextLiteral("bp_jco_api_path_name", "JCo library path");
    /**
     * Description for the JCo library path configuration parameter
     */
    public static final TextLiteral BP_JCO_API_PATH_DESC =
        COLLECTION.new TextLiteral("bp_jco_api_path_desc",
        "This ${BridgeLib.import_bridge_name} reads metadata from SAP using the Java Connector (JCo) 3.0 api.\n"             +
        "Specify in this parameter the directory path where the JCo libraries are located.\n"                                +
        "This directory should contain for example on Microsoft Windows:\n"                                                  +
        "- sapjco3.jar\n"                                                                                                    +
        "- sapjco3.dll\n"                                                                                                    +
        "\n"                                                                                                                 +
        "Different versions of the JCo libraries are available from SAP, for various operating systems and processor " +
        "architectures.  "                                                                                                   +
        "Make sure that you are using the correct JCo distribution for your environment.\n"                                  +
        "For example, if you use a 32bits Java JVM on a 32 bits Windows platform, you should use the 32bits JCo " +
        "libraries for Intel x86 processor.\n"                                                                                 +
        "\n"                                                                                                                 +
        "For download, licensing and other information, please refer to https://support.sap.com/en/product/connectors/jco.html"                               +
        "");

    /**
     * Name for the repository subset configuration parameter.
     */
    public static final TextLiteral BP_REPOSITORY_SUBSET_NAME =
        COLLECTION.new TextLiteral("bp_repository_subset_name", "Content");
    /**
     * Description for the repository subset configuration parameter.
     */
    public static final TextLiteral BP_REPOSITORY_SUBSET_DESC =
        COLLECTION.new TextLiteral("bp_repository_subset_desc", "Allows to reduce import scope to a set of objects smaller than the whole server content.");

    /**
     * Name for the miscellaneous options configuration parameter.
     */
    public static final TextLiteral BP_CUSTOMIZATION_NAME =
        COLLECTION.new TextLiteral("bp_customization_name", "Miscellaneous");

    /**
     * Description for the miscellaneous options configuration parameter.
     */
    public static final TextLiteral BP_CUSTOMIZATION_DESC =
        COLLECTION.new TextLiteral("bp_customization_desc",
            "${BridgeLib.bp_misc_common_import_options}\n"                           +
            "\n"                                                                            +
            "SAP OPTIONS\n"                                                                 +
            "-jco.file < file path>\n"                                                      +
            "Specify path to file with additional connection details such as the SNC connection details. \n" +
            "This ${BridgeLib.import_bridge_name} appends parameters specified in this ${BridgeLib.import_bridge_name} " +
                "configuration to the file before passing it to the BW Java Connector (JCo).\n" +
            "\n"                                                                            +
            "-function <function module name>\n"                                            +
            "Changes the SAP ABAP function module name used by this ${BridgeLib.import_bridge_name} from its default " +
                "value of \"Z_MITI_DOWNLOAD\" e.g.\n"                                                +
            "-function \"Z_MYMITI_DOWNLOAD\"\n"                                             +
            "\n"                                                                            +
            "-idocs.skip\n"                                                                 +
            "Do not import (skip) iDocs\n"                                                  +
            "\n"                                                                            +
            "-functiongroups.skip\n"                                                        +
            "Do not import (skip) Function Groups and Function Modules\n"                   +
            "\n"                                                                            +
            "-programs.skip\n"                                                              +
            "Do not import (skip) Programs"                                                        +
            "" );

    /**
     * Default value for the miscellaneous options configuration parameter.
     */
    public static final TextLiteral BP_CUSTOMIZATION_DEFAULT =
            COLLECTION.new TextLiteral("bp_customization_default", "");

    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_IMPORT_APPCOMPONENTS =
        COLLECTION.new TextLiteral("sts_import_appcomponents", "importing Application Components...");
    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_IMPORT_PACKAGES =
        COLLECTION.new TextLiteral("sts_import_packages", "importing Packages...");
    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_IMPORT_TABLES =
        COLLECTION.new TextLiteral("sts_import_tables", "importing Tables...");
    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_IMPORT_DOMAINS =
        COLLECTION.new TextLiteral("sts_import_domains", "importing Domains...");
    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_IMPORT_DATAELEMENTS =
        COLLECTION.new TextLiteral("sts_import_dataelements", "importing DataElements...");
    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_CLEANUP_MODELS =
        COLLECTION.new TextLiteral("sts_cleanup_models", "cleaning models...");
    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_COMPLETED =
        COLLECTION.new TextLiteral("sts_completed", "the import has been completed...");

    /**
     * Warning when detection for root node has been failed.
     */
    public static final TextLiteral WRN_APPLICATIONCOMPONENT_NOROOT =
        COLLECTION.new TextLiteral("wrn_applicationcomponent_noroot", "Cannot detect a root node for the application component tree");

    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_IMPORT_GENERAL =
        COLLECTION.new TextLiteral("sts_import_general", "{0}");

    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_IMPORT_VIEWS =
        COLLECTION.new TextLiteral("sts_import_views", "importing Views...");

    /**
     * warning (problem) description.
     */
    public static final TextLiteral WRN_NO_LEFTCONDITION =
        COLLECTION.new TextLiteral("wrn_no_leftcondition", "Cannot find the left part of the condition for view called {0} (right part includes field {1}).");

    /**
     * warning (problem) description.
     */
    public static final TextLiteral WRN_NO_FK_FIELD =
        COLLECTION.new TextLiteral("wrn_no_fk_field", "Cannot find foreign key field {0} in table {1} to build a reference with {2} from {3}.");

    /**
     * warning (problem) description.
     */
    public static final TextLiteral WRN_FK_FIELD_DUPLICATION =
        COLLECTION.new TextLiteral("wrn_fk_field_duplication", "Foreign key {0}: cannot add field {1} which points out to {2}.");

    /**
     * warning (problem) description.
     */
    public static final TextLiteral DBG_MULTISTRUCTURED_FK_ISNOT_SUPPORTED =
        COLLECTION.new TextLiteral("dbg_multistructured_fk_isnot_supported",
                "Foreign key {0} (source table: {1}) is multi-structured and isn't supported.");

    /**
     * warning (problem) description.
     */
    public static final TextLiteral DBG_FK_WITH_GENERICVALUE_ISNOT_SUPPORTED =
        COLLECTION.new TextLiteral("dbg_fk_with_genericvalue_isnot_supported",
                "Foreign key {0} (source table: {1}) using generic parameter which isn't supported.");

    /**
     * warning (problem) description.
     */
    public static final TextLiteral DBG_JOIN_CANNOT_ADD_REFERENCE_ON_ITSELF =
        COLLECTION.new TextLiteral("dbg_join_cannot_add_reference_on_itself",
                "Cannot build reference {0} with the same source and destination attribute {1}.{2}.");

    /**
     * warning (problem) description.
     */
    public static final TextLiteral DBG_CANNOT_ADD_TWICE =
            COLLECTION.new TextLiteral("dbg_cannot_add_twice",
                    "Cannot add the same SourceFeature {0} to FeatureMap {1}");

    /**
     * error.
     */
    public static final TextLiteral ERR_SOURCEFILE_ISUNAVAILABLE = COLLECTION.new TextLiteral(
            "err_sourcefile_isunavailable", "{0} (Metadata file is not available for reading or doesn't exist).");

    /**
     * error.
     */
    public static final TextLiteral ERR_CONTENT_ISCORRUPTED =
        COLLECTION.new TextLiteral("err_content_iscorrupted", "Entity with id {0} doesn't exist. Please be sure that values in 'Content' parameter are valid.");

    /**
     * warning (problem) description.
     */
    public static final TextLiteral WRN_INDEX_NO_TABLE =
        COLLECTION.new TextLiteral("wrn_index_no_table", "Cannot find source table '{0}' for index '{1}'.");

    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_IMPORT_FUNCTIONGROUPS =
            COLLECTION.new TextLiteral("sts_import_functiongroups", "importing Function Groups...");
    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_IMPORT_PROGRAMS =
            COLLECTION.new TextLiteral("sts_import_programs", "importing Programs...");
    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_IMPORT_TRANSACTIONS =
            COLLECTION.new TextLiteral("sts_import_transactions", "importing Transactions...");
    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_IMPORT_CLASSES =
            COLLECTION.new TextLiteral("sts_import_classes", "importing Classes...");
    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_IMPORT_FUNCTIONS =
            COLLECTION.new TextLiteral("sts_import_functions", "importing Function Modules...");
    /**
     * short description of import phase.
     */
    public static final TextLiteral STS_IMPORT_IDOCTYPES =
            COLLECTION.new TextLiteral("sts_import_idoctypes", "importing IDoctypes...");

    /**
     * warning (problem) description
     */
    public static final TextLiteral WRN_FK_FIELD_INCOMPLETE =
            COLLECTION.new TextLiteral("wrn_fk_field_incomplete", "Foreign key {0} is not valid, because has different count of fields than primary key.");


    /**
     * warning (problem) description.
     */
    public static final TextLiteral WRN_VIEW_CANNOT_FIND_PARENT =
            COLLECTION.new TextLiteral("wrn_view_cannot_find_parent", "Cannot identify parent object for view '{0}'. It will not be imported.");

}//class SapR3ImportLiterals
