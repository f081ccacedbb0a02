/*
 * Holds the fixed user-facing text for one metadata import bridge: a long specification text, then
 * a label, description and often a default for each import parameter, the choice labels of its
 * enumerated parameters, and the status, warning and error messages. A single private instance,
 * COLLECTION, is built first, and every public constant is then created as an inner TextLiteral
 * bound to that instance. Each constant pairs a lookup key, which in every case here is the field
 * name in lowercase, with its English default text. No method here formats or expands text, so
 * ${...} tokens and numbered {n} slots stay in the strings as written.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Subclassing TextLiteralCollection is what lets the constants below be built with COLLECTION.new
 * TextLiteral(...), since TextLiteral is an inner class that needs an enclosing collection
 * instance to bind to.
 */
public class BoInformationDesignToolImportLiterals extends TextLiteralCollection {
    /**
     * The constructor is private, so the only instance this class makes is the one stored in
     * COLLECTION; adding another instance would give a second collection under the same name.
     */
    private BoInformationDesignToolImportLiterals() {
        // The collection name passed up is the only identity this class gives its collection;
        // changing it changes what the superclass is handed for every literal below.
        super("BoInformationDesignToolImport");
    }

    /**
     * This field must stay above every TextLiteral constant: static fields initialize in textual
     * order, so if it moved below them, COLLECTION would still be null when the first
     * COLLECTION.new runs and class loading would fail with a NullPointerException. It is not
     * final, and it is read by all the constant initializers in this class.
     */
    private static TextLiteralCollection COLLECTION = new BoInformationDesignToolImportLiterals();

    /**
     * The ${BridgeLib...} tokens name entries for the bridge name and the shared requirements,
     * FAQ, limitations and support headers; they are not expanded here, so keep their spelling
     * exact. Each "\n\n" leaves a blank line between sections, and each doubled backslash yields
     * one backslash in the text, so a path written with "\\" shows up with single separators.
     */
    public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_BOINFORMATIONDESIGNTOOL_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_boinformationdesigntool_import_description",
        "This ${BridgeLib.import_bridge_name} requires SAP BusinessObjects SDKs and a specific Java JRE as explained below.\n\n" +
        "${BridgeLib.bridge_spec_common_requirements_header}\n" +
        "JAVA REQUIREMENTS\n" +
        "BusinessObjects supports Java 8 only and is not compatible with any version of OpenJDK which may be the default JRE.\n" +
        "Use the Miscellaneous parameter to point to a Java Environment supported by BusinessObjects.\n" +
        "UNX Universes based on jdbc connections are supported with a 64 bit JVM.\n" +
        "For XI versions 4.2 and older, UNX Universes based on other types of connections (odbc, oledb, ...) are only supported if using a 32bit JVM.\n" +
        "You may specify the path to a 32 bit JVM in this option, in order to support UNX universes based on an odbc connection.\n\n" +
        "BUSINESS OBJECTS SDK REQUIREMENTS\n" +
        "This ${BridgeLib.import_bridge_name} relies on the SAP BusinessObjects Semantic Layer Java SDK in order to import metadata from a UNX Universe.  Therefore, the Semantic Layer Java SDK must be properly installed on the computer executing this ${BridgeLib.import_bridge_name}.\n" +
        "For XI versions 4.1 and newer, the Semantic Layer Java SDK is supported.\n" +
        "For XI versions 4.0 and older, the Semantic Layer Java SDK is not supported.\n\n" +
        "If unsure whether the Semantic Layer Java SDK is installed properly, be sure to check the following:\n" +
        "- SAP BusinessObjects Information Design Tool can be started on the machine which the ${BridgeLib.import_bridge_name} runs on.  It generally is installed as part of the SAP BusinessObjects client tools.\n" +
        "- In Windows Control Panel > Programs > Programs and Features, you see 'SAP BusinessObjects BI platform 4.1 Client Tools'.\n" +
        "- In the BusinessObjects client tools installation directory, you see a folder 'SL SDK'. For example: C:\\Program Files (x86)\\SAP BusinessObjects\\SAP BusinessObjects Enterprise XI 4.0\\SL SDK\n\n" +
        "The required SL SDK is not installed by default. You need to install the SL SDK as an additional component to the Client Tools.\n" +
        "If the 'SL SDK' folder is not present in the client installation directory:\n" +
        "- click the button 'Uninstall/Change' on the 'SAP BusinessObjects BI platform 4.1 Client Tools' to run the installation wizard again,\n" +
        "- Select the Modify option and click Next twice.\n" +
        "- In the 'Select Features' screen, scroll down to Developer Components and check 'SAP BusinessObjects Semantic Layer Java SDK',\n" +
        "- Follow the remaining steps to install the Semantic Layer SDK resources on your machine. The 'SL SDK' folder should now be available.\n\n" +
        "Also, at ${BridgeLib.import_bridge_name} runtime be sure that you have:\n" +
        "- valid login access to a BO repository server (the ${BridgeLib.import_bridge_name} must login to the BO platform)\n\n" +
        "The BusinessObjects BI Platform SDK is based on CORBA technology.\n" +
        "When connecting to a remote server, the CORBA networking layer performs a bi-directional resolution of the server name/address.\n" +
        "Therefore, it is necessary to ensure that the specified server name/address can be resolved in the client environment.\n" +
        "The name resolution is usually successful when the client and server are part of the same enterprise network.\n" +
        "However when connecting from a client network to a server in a different network (for example Amazon AWS),\n" +
        "it may be necessary to configure an entry in the local host file (C:\\Windows\\System32\\drivers\\etc\\hosts) like so:\n" +
        "1.2.3.4   servername\n\n" +
        "${BridgeLib.bridge_spec_common_faq_header}\n" +
        "Q: What username and password should I supply as login?\n" +
        "A: Please provide a BO username and password, the same way you would open the universe with Information Design Tool. E.g.\n" +
        "Administrator\n" +
        "If you are not sure about which username and password to use, you should contact your company BO system administrator.\n" +
        "The user should be a member of BusinessObjects groups:\n" +
        "- 'Universe Designer Users' to be able to open universes.\n\n" +
        "${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
        "1. UNX Universes based on JDBC connections are supported. For XI versions 4.2 and older, UNX Universes based on other types of connections (odbc, oledb, ...) are only supported if using a 32bit JVM.\n" +
        "2. Metadata coverage of the BusinessLayer is limited to Folders and Business Objects. Other objects (Filters, Hierarchies...) are not supported in 4.1.\n" +
        "3. Some UNX universes may not import correctly, due to additional limitations (Olap universes, Business Filters).\n\n" +
        "${BridgeLib.bridge_spec_common_support_header}\n" +
        "Provide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6\n\n" +
        "Q: How do I provide information to help the support team reproduce an issue?\n" +
        "A: Provide the following files:\n" +
        "- BusinessObjects 14.x (XI R4): using Lifecycle Management Console, create a promotion job that has the required Infoobjects in it. Export the job as BIAR file.  Below is the outline (for more details please see \"Lifecycle management console for SAP BusinessObjects Business Intelligence platform 4.0 User Guide\"):\n" +
        "1. Log into the lifecycle management console application. By default, you will be taken to the \"Promotion Jobs\" page.\n" +
        "2. Select New Job.\n" +
        "3. Enter the name, description, and keywords for the job in the appropriate fields.\n" +
        "4. In the \"Save Job in\" field, browse and select the repository folder where you want to save the job.\n" +
        "5. From the Source drop-down list, select the current system.\n" +
        "If the name of the current system is not listed, select the Login to a new CMS option. A new window is launched. Enter the name of the current system along with the username and password.\n" +
        "6. In the Destination drop-down list, select \"Output to LCMBIAR File\".\n" +
        "7. Click Create. A new job is created and stored in the CMS repository of the current system.\n" +
        "8. Add Infoobjects to the Job (including universes and connections of interest). You can also use the Manage Dependencies option to include the dependents of the selected Infoobjects.\n" +
        "9. Once done adding Infoobjects to the job, click Promote. The \"Promote\" window appears.\n" +
        "10. Click Export. You can choose to save the resulting BIAR file to a File System or an FTP location.\n" +
        "Send the BIAR file to the support team.");

    /**
     * From here on, most import parameters get a group of literals: a _NAME label, a _DESC help
     * text and often a _DEFAULT value, with _ENUM_ entries for parameters that offer fixed
     * choices.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_NAME_NAME = COLLECTION.new TextLiteral("bp_repository_name_name", "System");
    /**
     * The help text gives the server format as host, optional port and optional cluster, written
     * host:port@cluster; the example in the string shows the full form.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_NAME_DESC = COLLECTION.new TextLiteral("bp_repository_name_desc",
        "Enter here the name of the BusinessObjects repository to login to.\n" +
        "This is the name of the Central Management Server.  This server will be used to login, by default on port 6400. For example: localhost.  If the CMS server is configured in a Cluster environment, the cluster name may be specified with the following syntax: cms:port@cluster. E.g. localhost:6400@MYCLUSTER");
    /**
     * The default text is empty, and the user is expected to fill this value in.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_repository_name_default", "");

    /**
     * Label for the login mode choice; the three choices are the _ENUM_ literals that follow its
     * description.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_NAME = COLLECTION.new TextLiteral("bp_repository_authentication_mode_name", "Authentication mode");
    /**
     * The quoted names in this help text, 'Enterprise', 'LDAP' and 'Windows AD', match the texts
     * of the three _ENUM_ literals below word for word; a change to one should be made to the
     * other so that the help text keeps naming real choices.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_DESC = COLLECTION.new TextLiteral("bp_repository_authentication_mode_desc",
            "Select the login authentication mode to be performed.\n\n" +
            "'Enterprise'\n" +
            "BusinessObjects Enterprise login.\n\n" +
            "'LDAP'\n" +
            "Login using an LDAP server.\n\n" +
            "'Windows AD'\n" +
            "Login using a Windows Active Directory server.\n\n" +
            "Note: Windows AD authentication can be configured using Kerberos configuration files.\n" +
            "Update the file $MetaIntegration/conf/conf.properties to specify the java virtual machine parameters:\n" +
            "M_JAVA_OPTIONS=-Djava.security.auth.login.config=C:\\Windows\\bscLogin.conf -Djava.security.krb5.conf=C:\\Windows\\krb5.ini\n\n" +
            "For details, see SAP Note 1621106:\n" +
            "http://service.sap.com/sap/support/notes/1621106");
    /**
     * Choice text 'Enterprise'; the description above quotes it exactly.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = COLLECTION.new TextLiteral("bp_repository_authentication_mode_enum_enterprise", "Enterprise");
    /**
     * Choice text 'LDAP'; the description above quotes it exactly.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = COLLECTION.new TextLiteral("bp_repository_authentication_mode_enum_ldap", "LDAP");
    /**
     * Choice text 'Windows AD' with a space, while the key and name use windows_ad.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = COLLECTION.new TextLiteral("bp_repository_authentication_mode_enum_windows_ad", "Windows AD");

    /**
     * Label for the login user name; the description and default follow.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_NAME = COLLECTION.new TextLiteral("bp_repository_user_name_name", "User name");
    /**
     * The help text says a standalone installation needs no login, so the user name is not
     * described as always required.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_DESC = COLLECTION.new TextLiteral("bp_repository_user_name_desc",
        "A repository installation of BusinessObjects (BO) requires the user to identify himself/herself using a login.\n" +
        "A standalone installation of BO does not require such identification. E.g.\n" +
        "Administrator\n\n" +
        "The user should be a member of the BusinessObjects group:\n" +
        "- 'Universe Designer Users' to be able to open universes.");
    /**
     * Unlike the server, password, ID and file defaults, which are empty, this default is filled
     * in with the same example name the description quotes.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_repository_user_name_default", "Administrator");

    /**
     * Label for the password; it pairs with the user name literals above.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_repository_user_password_name", "Password");
    /**
     * Only a repository installation is said to need the password, matching the user name
     * description.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_repository_user_password_desc",
        "A repository installation of BusinessObjects (BO) requires the user to identify himself/herself using a login name and password.");
    /**
     * The default text is empty, so nothing is filled in for the user.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_repository_user_password_default", "");

    /**
     * Label for the universe ID, used to pick one universe on the server.
     */
    public static final TextLiteralCollection.TextLiteral BP_UNX_ID_NAME = COLLECTION.new TextLiteral("bp_unx_id_name", "Universe ID");
    /**
     * The help text calls this an ID number; ERR_INVALID_UNX_ID below is the message text for a
     * value given here that is not valid.
     */
    public static final TextLiteralCollection.TextLiteral BP_UNX_ID_DESC = COLLECTION.new TextLiteral("bp_unx_id_desc",
            "Specify the ID number of the UNX universe to retrieve.");
    /**
     * The default text is empty, like the server name default.
     */
    public static final TextLiteralCollection.TextLiteral BP_UNX_ID_DEFAULT = COLLECTION.new TextLiteral("bp_unx_id_default", "");

    /**
     * Label for the local universe file parameter.
     */
    public static final TextLiteralCollection.TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
    /**
     * Help text for choosing one universe file to import.
     */
    public static final TextLiteralCollection.TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc",
            "Select the UNX Universe file to import.");

    /**
     * The default text is empty.
     */
    public static final TextLiteralCollection.TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");

    /**
     * Label for the design-level choice; its two choices are the _ENUM_ literals below the
     * description.
     */
    public static final TextLiteralCollection.TextLiteral BP_TABLE_DESIGN_LEVEL_NAME = COLLECTION.new TextLiteral("bp_table_design_level_name", "Table design level");
    /**
     * The quoted choice names 'Logical and physical' and 'Physical' must match the texts of the
     * two _ENUM_ literals below; the help text lists them in the opposite order from their
     * declarations.
     */
    public static final TextLiteralCollection.TextLiteral BP_TABLE_DESIGN_LEVEL_DESC = COLLECTION.new TextLiteral("bp_table_design_level_desc",
        "This parameter controls the design level of the imported tables.\n\n" +
        "It is particularly relevant when exporting metadata to a target tool which supports two views of the model: a logical view and a physical view. Some Data Modeling tools support the concept where you can decide if a table appears both as a physical table and as a logical entity. Some Business Intelligence tools also support this concept, where you can decide if a table appears both in the physical model and in the business view of the model.\n\n" +
        "Please set the parameter to:\n" +
        "'Logical and physical'\n" +
        "If you would like the tables to appear both in the logical view and in the physical view of the model.\n\n" +
        "'Physical'\n" +
        "If you would like tables to appear only in the physical view of the model.");
    /**
     * Choice text 'Physical'.
     */
    public static final TextLiteralCollection.TextLiteral BP_TABLE_DESIGN_LEVEL_ENUM_PHYSICAL = COLLECTION.new TextLiteral("bp_table_design_level_enum_physical", "Physical");
    /**
     * Choice text 'Logical and physical', with a lowercase p as quoted in the description.
     */
    public static final TextLiteralCollection.TextLiteral BP_TABLE_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL = COLLECTION.new TextLiteral("bp_table_design_level_enum_logical_and_physical", "Logical and physical");

    /**
     * Only a label and description are declared for this parameter; no _DEFAULT or _ENUM_ literal
     * for it exists in this class.
     */
    public static final TextLiteralCollection.TextLiteral BP_TRANSFORM_JOINS_TO_FOREIGN_KEYS_NAME = COLLECTION.new TextLiteral("bp_transform_joins_to_foreign_keys_name", "Transform Joins to Foreign Keys");
    /**
     * The help text says a join whose Where clause is too complex to map to a foreign key stays a
     * join even when the value is 'True', so the option is described as best-effort, not a full
     * conversion.
     */
    public static final TextLiteralCollection.TextLiteral BP_TRANSFORM_JOINS_TO_FOREIGN_KEYS_DESC = COLLECTION.new TextLiteral("bp_transform_joins_to_foreign_keys_desc",
        "Use this parameter to transform the simple SQL joins of the model into foreign key relationships.  This parameter is especially useful if you plan to export the model to a tool that only supports structural relational metadata, such as a database design tool. By default, the ${BridgeLib.import_bridge_name} does not attempt to transform SQL joins into foreign key relationships. If a SQL join carries a complex Where clause for which it doesn't make sense to infer the definition of a foreign key, it will still be imported as a join, even if this parameter value is set to 'True'.");

    /**
     * Label for how nested classes are imported; three choices follow the description.
     */
    public static final TextLiteralCollection.TextLiteral BP_CLASS_REPRESENTATION_NAME = COLLECTION.new TextLiteral("bp_class_representation_name", "Class representation");
    /**
     * The three quoted choices match the _ENUM_ texts below. Worked case from the text: a class
     * with two subclasses gives one package under the simplified choice and three under the full
     * choice, one per class, while the flat choice gives none.
     */
    public static final TextLiteralCollection.TextLiteral BP_CLASS_REPRESENTATION_DESC = COLLECTION.new TextLiteral("bp_class_representation_desc",
        "This parameter controls how the tree structure of Classes and subClasses should be imported.  The ${BridgeLib.import_bridge_name} will import each Class containing Objects as a Dimension (as defined by the CWM OLAP standard).  In addition, Classes and subClasses can also be imported as a tree of Packages (as defined by the CWM and UML standards).\n\n" +
        "'As a flat structure'\n" +
        "No Packages are created.\n\n" +
        "'As a simplified tree structure'\n" +
        "A Package is created for each Class with subClasses.\n\n" +
        "'As a full tree structure'\n" +
        "A Package is created for each Class.");
    /**
     * Choice text 'As a flat structure'.
     */
    public static final TextLiteralCollection.TextLiteral BP_CLASS_REPRESENTATION_ENUM_AS_A_FLAT_STRUCTURE = COLLECTION.new TextLiteral("bp_class_representation_enum_as_a_flat_structure", "As a flat structure");
    /**
     * Choice text 'As a simplified tree structure'.
     */
    public static final TextLiteralCollection.TextLiteral BP_CLASS_REPRESENTATION_ENUM_AS_A_SIMPLIFIED_TREE_STRUCTURE = COLLECTION.new TextLiteral("bp_class_representation_enum_as_a_simplified_tree_structure", "As a simplified tree structure");
    /**
     * Choice text 'As a full tree structure'.
     */
    public static final TextLiteralCollection.TextLiteral BP_CLASS_REPRESENTATION_ENUM_AS_A_FULL_TREE_STRUCTURE = COLLECTION.new TextLiteral("bp_class_representation_enum_as_a_full_tree_structure", "As a full tree structure");

    /**
     * Only a label and description are declared for this parameter in this class.
     */
    public static final TextLiteralCollection.TextLiteral BP_INCLUDE_LIST_OF_VALUES_NAME = COLLECTION.new TextLiteral("bp_include_list_of_values_name", "Include List of Values");
    /**
     * The help text says this option is off by default and makes the import slower; no default
     * literal here carries that value.
     */
    public static final TextLiteralCollection.TextLiteral BP_INCLUDE_LIST_OF_VALUES_DESC = COLLECTION.new TextLiteral("bp_include_list_of_values_desc",
        "This parameter controls how the ${BridgeLib.import_bridge_name} should import the List of Values associated to Objects.  Since the target tool may not be able to display such a list, this algorithm is not enabled by default.   Importing the List of Values via the BusinessObjects API also requires more time to perform the import.");

    /**
     * Label for the property-transfer choice; three choices follow the description.
     */
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_NAME = COLLECTION.new TextLiteral("bp_dimensional_properties_transformation_name", "Dimensional properties transformation");
    /**
     * The three quoted choices match the _ENUM_ texts below, including the leading dash used
     * before each quoted name in this text. Transfer is described as happening only on a direct
     * match; a measure built from several columns gets none.
     */
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_DESC = COLLECTION.new TextLiteral("bp_dimensional_properties_transformation_desc",
        "This algorithm applies various properties of dimensional objects onto relational objects.  It is most useful when converting a BI/OLAP model to a destination tool that only supports relational metadata, as it allows one to keep the business metadata and display it on the relational objects.\n\n" +
        "This algorithm may transfer the following properties:\n" +
        "- the dimension name, description and role (fact or dimension) to the underlying table\n" +
        "- the attribute or measure name, description and datatype to the underlying column\n\n" +
        "These properties may be transferred if there is a direct match between the dimensional object to the relational object.  If there is no direct match, this algorithm doesn't apply (if a measure maps to a set of columns with a complex expression for example).\n\n" +
        "- 'Disabled'\n" +
        "No property transfer occurs.\n\n" +
        "- 'Enabled'\n" +
        "Property transfer occurs where there are matches, and the dimension names are migrated to the relational names.\n\n" +
        "- 'Enabled (preserve names)'\n" +
        "Property transfer occurs where there are matches, but the names are preserved.");
    /**
     * Choice text 'Disabled'.
     */
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM_DISABLED = COLLECTION.new TextLiteral("bp_dimensional_properties_transformation_enum_disabled", "Disabled");
    /**
     * Choice text 'Enabled'; the description says names are carried over as well as properties.
     */
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM_ENABLED = COLLECTION.new TextLiteral("bp_dimensional_properties_transformation_enum_enabled", "Enabled");
    /**
     * The field name and key both keep the double underscore and trailing underscore where the
     * text has its parentheses, so callers must use them exactly as they stand.
     */
    public static final TextLiteralCollection.TextLiteral BP_DIMENSIONAL_PROPERTIES_TRANSFORMATION_ENUM_ENABLED__PRESERVE_NAMES_ = COLLECTION.new TextLiteral("bp_dimensional_properties_transformation_enum_enabled__preserve_names_", "Enabled (preserve names)");

    /**
     * Only a label and description are declared for this parameter; the 'True' and 'False' values
     * appear only inside the description text.
     */
    public static final TextLiteralCollection.TextLiteral BP_IMPORT_JOINS_NAME = COLLECTION.new TextLiteral("bp_import_joins_name", "Import joins");
    /**
     * Joins and contexts are described as switched on and off together by this one parameter.
     */
    public static final TextLiteralCollection.TextLiteral BP_IMPORT_JOINS_DESC = COLLECTION.new TextLiteral("bp_import_joins_desc",
            "Specify whether joins and contexts should be imported.\n\n" +
            "'True'\n" +
            "The joins and contexts are imported.\n\n" +
            "'False'\n" +
            "The joins and contexts are not imported.");

    /**
     * Like the joins parameter, only a label and description are declared here.
     */
    public static final TextLiteralCollection.TextLiteral BP_IMPORT_HIERARCHIES_NAME = COLLECTION.new TextLiteral("bp_import_hierarchies_name", "Import hierarchies");
    /**
     * The 'True' and 'False' wording follows the same layout as the joins description above.
     */
    public static final TextLiteralCollection.TextLiteral BP_IMPORT_HIERARCHIES_DESC = COLLECTION.new TextLiteral("bp_import_hierarchies_desc",
            "Specify whether hierarchies should be imported.\n\n" +
            "'True'\n" +
            "The hierarchies are imported.\n\n" +
            "'False'\n" +
            "The hierarchies are not imported.");

    /**
     * The text has two numbered slots, {0} and {1}, separated by a colon, so two arguments are
     * needed to fill it.
     */
    public static final TextLiteralCollection.TextLiteral ERR_QUERY_FAILED = COLLECTION.new TextLiteral("err_query_failed", "The query execution failed {0}: {1}");
    public static final TextLiteralCollection.TextLiteral COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER = COLLECTION.new TextLiteral("could_not_retrieve_root_universe_folder", "Could not retrieve the root universe folder.");
    /**
     * Two slots: the universe name in quotes, then a second value in parentheses.
     */
    public static final TextLiteralCollection.TextLiteral FOUND_UNIVERSE = COLLECTION.new TextLiteral("found_universe", "Found the Universe '{0}' ({1}).");
    public static final TextLiteralCollection.TextLiteral COULD_NOT_FIND_UNIVERSE = COLLECTION.new TextLiteral("could_not_find_universe", "Could not find the Universe {0}.");
    /**
     * One slot for the ID value that was rejected.
     */
    public static final TextLiteralCollection.TextLiteral ERR_INVALID_UNX_ID = COLLECTION.new TextLiteral("err_invalid_unx_id", "Invalid Universe ID: {0}");
    public static final TextLiteralCollection.TextLiteral COULD_NOT_DETECT_BO_INSTALLATION = COLLECTION.new TextLiteral("could_not_detect_bo_installation", "Could not detect Information Design Tool installation. Please verify the software is correctly installed.");
    public static final TextLiteralCollection.TextLiteral COULD_NOT_DETECT_BO_VERSION = COLLECTION.new TextLiteral("could_not_detect_bo_version", "Could not detect Information Design Tool version.");
    /**
     * One slot, quoted, for the version that was found; UNSUPPORTED_BO_VERSION uses the same
     * quoted form for a version that is refused.
     */
    public static final TextLiteralCollection.TextLiteral DETECTED_BO_VERSION = COLLECTION.new TextLiteral("detected_bo_version", "Detected Information Design Tool version '{0}'");
    public static final TextLiteralCollection.TextLiteral UNSUPPORTED_BO_VERSION = COLLECTION.new TextLiteral("unsupported_bo_version", "Information Design Tool version '{0}' is not supported by this bridge.");
    /**
     * One slot for the authentication method name.
     */
    public static final TextLiteralCollection.TextLiteral ERR_WRONG_AUTH_METHOD = COLLECTION.new TextLiteral("err_wrong_auth_method", "Login failed: the authentication method {0} is not supported");
    /**
     * The text is only the {0} slot, so the whole message comes from its argument, and an empty
     * argument yields an empty message.
     */
    public static final TextLiteralCollection.TextLiteral ERR_LOGIN_ERROR = COLLECTION.new TextLiteral("err_login_error", "{0}");
    public static final TextLiteralCollection.TextLiteral ERR_EXPIRED_PASSWORD = COLLECTION.new TextLiteral("err_expired_password", "Login failed: password is expired");
    /**
     * Two slots: the user name first, then the server.
     */
    public static final TextLiteralCollection.TextLiteral ERR_LOGIN_FAILED = COLLECTION.new TextLiteral("err_login_failed", "Failed to login as {0} on server {1}");
    /**
     * Three slots in the order user, server, version; a caller passing only two leaves {2}
     * unfilled.
     */
    public static final TextLiteralCollection.TextLiteral STS_LOGIN_SUCCESS = COLLECTION.new TextLiteral("sts_login_success", "Successfully logged in as {0} on server {1} (version {2})");
    /**
     * The open, retrieve and import status texts below follow a pattern: an STS_ status before a
     * step and an ERR_ text with a {0} slot for the cause when that step fails.
     */
    public static final TextLiteralCollection.TextLiteral STS_RETRIEVING_UNIVERSE = COLLECTION.new TextLiteral("sts_retrieving_universe", "Retrieving universe '{0}'...");
    public static final TextLiteralCollection.TextLiteral ERR_COULD_NOT_RETRIEVE_UNIVERSE = COLLECTION.new TextLiteral("err_could_not_retrieve_universe", "Could not retrieve universe. {0}");
    public static final TextLiteralCollection.TextLiteral STS_OPENING_BUSINESSLAYER = COLLECTION.new TextLiteral("sts_opening_businesslayer", "Opening business layer...");
    public static final TextLiteralCollection.TextLiteral ERR_COULD_NOT_OPEN_BUSINESSLAYER = COLLECTION.new TextLiteral("err_could_not_open_businesslayer", "Could not open the business layer. {0}");
    public static final TextLiteralCollection.TextLiteral STS_IMPORTING_BUSINESSLAYER = COLLECTION.new TextLiteral("sts_importing_businesslayer", "Importing business layer...");
    public static final TextLiteralCollection.TextLiteral STS_OPENING_DATAFOUNDATION = COLLECTION.new TextLiteral("sts_opening_datafoundation", "Opening data foundation...");
    public static final TextLiteralCollection.TextLiteral ERR_COULD_NOT_OPEN_DATAFOUNDATION = COLLECTION.new TextLiteral("err_could_not_open_datafoundation", "Could not open the data foundation. {0}");
    public static final TextLiteralCollection.TextLiteral STS_IMPORTING_DATAFOUNDATION = COLLECTION.new TextLiteral("sts_importing_datafoundation", "Importing data foundation...");
    public static final TextLiteralCollection.TextLiteral STS_OPENING_CONNECTION = COLLECTION.new TextLiteral("sts_opening_connection", "Opening connection...");
    public static final TextLiteralCollection.TextLiteral ERR_COULD_NOT_OPEN_CONNECTION = COLLECTION.new TextLiteral("err_could_not_open_connection", "Could not open the connection. {0}");
    /**
     * Unlike the other importing status texts, this one has a slot for the connection name.
     */
    public static final TextLiteralCollection.TextLiteral STS_IMPORTING_CONNECTION = COLLECTION.new TextLiteral("sts_importing_connection", "Importing connection '{0}'...");
    public static final TextLiteralCollection.TextLiteral STS_PARSING_EXPRESSIONS = COLLECTION.new TextLiteral("sts_parsing_expressions", "Parsing expressions...");
    public static final TextLiteralCollection.TextLiteral WRN_OBJECT_NOT_FOUND = COLLECTION.new TextLiteral("wrn_object_not_found", "Could not find object '{0}'");
    public static final TextLiteralCollection.TextLiteral WRN_CONNECTION_TYPE_UNKNOWN = COLLECTION.new TextLiteral("wrn_connection_type_unknown", "Unknown connection type '{0}'");
    /**
     * The text says a 64 bit JVM handles JDBC-based universes while ODBC-based ones need a 32 bit
     * JVM, matching the requirements in the specification text above.
     */
    public static final TextLiteralCollection.TextLiteral WRN_64BIT_JVM_DETECTED = COLLECTION.new TextLiteral("wrn_64bit_jvm_detected", "Detected a 64 bit JVM, which should work for universes based on JDBC connections. Universes based on ODBC connections require using a 32bit JVM.");
    /**
     * The quoted system property name appears in the text as written.
     */
    public static final TextLiteralCollection.TextLiteral WRN_WRONG_CONNECTIONSERVER_CONFIGURATION = COLLECTION.new TextLiteral("wrn_wrong_connectionserver_configuration", "The system property 'businessobjects.connectivity.directory' is not configured correctly.");
    public static final TextLiteralCollection.TextLiteral STS_RESOLVING_CONNECTION_SHORTCUT = COLLECTION.new TextLiteral("sts_resolving_connection_shortcut", "Resolving connection shortcut '{0}'...");
    /**
     * Two slots: the shortcut name in quotes, then a cause after the period.
     */
    public static final TextLiteralCollection.TextLiteral WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT = COLLECTION.new TextLiteral("wrn_cannot_resolve_connection_shortcut", "Could not resolve connection shortcut '{0}'. {1}");
    /**
     * One slot only; it differs from the warning above by asking for a valid server login in place
     * of a cause.
     */
    public static final TextLiteralCollection.TextLiteral WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT_NO_CMS = COLLECTION.new TextLiteral("wrn_cannot_resolve_connection_shortcut_no_cms", "Could not resolve connection shortcut '{0}'. Please provide a valid server login.");
    /**
     * This text has no slot and says only that expression parsing may be affected.
     */
    public static final TextLiteralCollection.TextLiteral CANNOT_RETRIEVE_CONNECTION_TYPE = COLLECTION.new TextLiteral("cannot_retrieve_connection_type", "Could not retrieve the connection type. This may prevent correct parsing of expressions.");
    /**
     * One slot for the expression owner's name; the text says lineage will be partial, not that
     * the import stops.
     */
    public static final TextLiteralCollection.TextLiteral WRN_EXPRESSION_PARSING_ERROR = COLLECTION.new TextLiteral("wrn_expression_parsing_error", "Expression syntax not recognized (or not supported) for '{0}'. Some lineage metadata will not be available.");
    public static final TextLiteralCollection.TextLiteral REFERENCE_TO_CORE_UNIVERSE = COLLECTION.new TextLiteral("reference_to_core_universe", "Detected reference to core universe '{0}'.");
    /**
     * One slot for the alias table name; the text says the table is skipped.
     */
    public static final TextLiteralCollection.TextLiteral WRN_INVALID_ALIAS_TABLE = COLLECTION.new TextLiteral("wrn_invalid_alias_table", "Detected invalid alias table '{0}' without source table. Skipping it.");
}
