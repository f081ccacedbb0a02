/*
 * Defines, as public static final constants, the settings a repository import bridge offers and
 * the coded log messages it can emit; its only method, prefix(), returns a fixed string. A choice
 * setting is built in three steps: single BridgeEnumerationLiteral values, a
 * BridgeOptionEnumerationLiteral array that groups them, and a BridgeOptionLiteral giving the
 * setting's label, type, name and description texts, and one of those values as its default. Each
 * boolean setting reuses MBCM.BOOLEAN_ENUM with BOOLEAN_ENUM_VALUE_TRUE as its default, and the
 * other settings pass a default text literal, or null in one case. Each MessageLiteral pairs a
 * code string, a text from NorbeviaRepositoryCommonLiterals and a MessageLevel. Static fields are
 * initialized top to bottom, so each group is declared after the values it lists and each option
 * after its group, because Java rejects a simple-name reference in an initializer to a static
 * field declared further down.
 */
package MITI.messages.MIRNorbeviaRepositoryCommon;

import MITI.literals.NorbeviaRepositoryCommonLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * Message literals for Norbevia.
 */
public class MBI_COGNR {
    /**
     * Prefix for this bridge.
     */
    private final static String PREFIX = "NorbeviaRepositoryCommon";

    /**
     * Returns the fixed prefix "NorbeviaRepositoryCommon". This is not the "MBI_COGNR" prefix used
     * in the message codes below, so neither can be derived from the other.
     */
    public static String prefix() {
        // Reads no other field, so the result does not depend on the option and message constants
        // below. PREFIX is a compile-time constant, so every call returns the same interned
        // String.
        return PREFIX;
    }

    /**
     * Detect the Norbevia version automatically.
     */
    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_NORBEVIA_AUTO_DETECT = new BridgeEnumerationLiteral("Auto detect", NorbeviaRepositoryCommonLiterals.BP_VERSION_ENUM_NORBEVIA_AUTO_DETECT);

    /**
     * Norbevia 11.
     */
    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_NORBEVIA_11 = new BridgeEnumerationLiteral("Norbevia 11", NorbeviaRepositoryCommonLiterals.BP_VERSION_ENUM_NORBEVIA_11);

    /**
     * Norbevia 10.
     */
    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_NORBEVIA_10 = new BridgeEnumerationLiteral("Norbevia 10", NorbeviaRepositoryCommonLiterals.BP_VERSION_ENUM_NORBEVIA_10);

    /**
     * Norbevia 8.4.
     */
    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_NORBEVIA_8_4 = new BridgeEnumerationLiteral("Norbevia 8.4", NorbeviaRepositoryCommonLiterals.BP_VERSION_ENUM_NORBEVIA_8_4);

    /**
     * Minor release 3 (8.3) of Norbevia 8.
     */
    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_NORBEVIA_8_3 = new BridgeEnumerationLiteral("Norbevia 8.3", NorbeviaRepositoryCommonLiterals.BP_VERSION_ENUM_NORBEVIA_8_3);

    /**
     * Norbevia 8.
     */
    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_NORBEVIA_8 = new BridgeEnumerationLiteral("Norbevia 8", NorbeviaRepositoryCommonLiterals.BP_VERSION_ENUM_NORBEVIA_8);

    /**
     * Norbevia ReportNet 1.x.
     */
    public static final BridgeEnumerationLiteral BP_VERSION_ENUM_NORBEVIA_REPORTNET_1_X = new BridgeEnumerationLiteral("Norbevia ReportNet 1.x", NorbeviaRepositoryCommonLiterals.BP_VERSION_ENUM_NORBEVIA_REPORTNET_1_X);

    /**
     * Enumeration describing available versions of the Norbevia repository.
     */
    public static final BridgeOptionEnumerationLiteral BP_VERSION_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[]{BP_VERSION_ENUM_NORBEVIA_AUTO_DETECT, BP_VERSION_ENUM_NORBEVIA_11, BP_VERSION_ENUM_NORBEVIA_10, BP_VERSION_ENUM_NORBEVIA_8_4, BP_VERSION_ENUM_NORBEVIA_8_3, BP_VERSION_ENUM_NORBEVIA_8, BP_VERSION_ENUM_NORBEVIA_REPORTNET_1_X});

    /**
     * Indicates which version of Norbevia to import from.
     */
    public static final BridgeOptionLiteral BP_VERSION = new BridgeOptionLiteral("Version", BridgeOptionLiteral.BridgeOptionType.ENUMERATED, NorbeviaRepositoryCommonLiterals.BP_VERSION_NAME, NorbeviaRepositoryCommonLiterals.BP_VERSION_DESC, BP_VERSION_ENUM, BP_VERSION_ENUM_NORBEVIA_AUTO_DETECT);

    /**
     * Default value for the dispatcher URL.
     */
    public static final TextLiteralCollection.TextLiteral BP_DISPATCHER_URL_DEFAULT = NorbeviaRepositoryCommonLiterals.BP_DISPATCHER_URL_DEFAULT;

    /**
     * The dispatcher URL.
     */
    public static final BridgeOptionLiteral BP_DISPATCHER_URL = new BridgeOptionLiteral("Dispatcher URL", BridgeOptionLiteral.BridgeOptionType.STRING, NorbeviaRepositoryCommonLiterals.BP_DISPATCHER_URL_NAME, NorbeviaRepositoryCommonLiterals.BP_DISPATCHER_URL_DESC, NorbeviaRepositoryCommonLiterals.BP_DISPATCHER_URL_DEFAULT);

    /**
     * Login namespace.
     */
    public static final BridgeOptionLiteral BP_LOGIN_NAMESPACE = new BridgeOptionLiteral("Namespace", BridgeOptionLiteral.BridgeOptionType.STRING, NorbeviaRepositoryCommonLiterals.BP_LOGIN_NAMESPACE_NAME, NorbeviaRepositoryCommonLiterals.BP_LOGIN_NAMESPACE_DESC, NorbeviaRepositoryCommonLiterals.BP_LOGIN_NAMESPACE_DEFAULT);

    /**
     * Login user.
     */
    public static final BridgeOptionLiteral BP_LOGIN_USER = new BridgeOptionLiteral("User", BridgeOptionLiteral.BridgeOptionType.STRING, NorbeviaRepositoryCommonLiterals.BP_LOGIN_USER_NAME, NorbeviaRepositoryCommonLiterals.BP_LOGIN_USER_DESC, NorbeviaRepositoryCommonLiterals.BP_LOGIN_USER_DEFAULT);

    /**
     * Password for the user
     */
    public static final BridgeOptionLiteral BP_LOGIN_PASSWORD = new BridgeOptionLiteral("Password", BridgeOptionLiteral.BridgeOptionType.PASSWORD, NorbeviaRepositoryCommonLiterals.BP_LOGIN_PASSWORD_NAME, NorbeviaRepositoryCommonLiterals.BP_LOGIN_PASSWORD_DESC, NorbeviaRepositoryCommonLiterals.BP_LOGIN_PASSWORD_DEFAULT);

    /**
     * Indicates which model to target.
     */
    public static final BridgeOptionLiteral BP_MODEL = new BridgeOptionLiteral("Model", BridgeOptionLiteral.BridgeOptionType.REPOSITORY_MODEL, NorbeviaRepositoryCommonLiterals.BP_MODEL_NAME, NorbeviaRepositoryCommonLiterals.BP_MODEL_DESC, NorbeviaRepositoryCommonLiterals.BP_MODEL_DEFAULT);

    /**
     * Ignore folders.
     */
    public static final BridgeEnumerationLiteral BP_FOLDER_REPRESENTATION_ENUM_IGNORE = new BridgeEnumerationLiteral("Ignore", NorbeviaRepositoryCommonLiterals.BP_FOLDER_REPRESENTATION_ENUM_IGNORE);

    /**
     * Flatten folder structure.
     */
    public static final BridgeEnumerationLiteral BP_FOLDER_REPRESENTATION_ENUM_FLAT = new BridgeEnumerationLiteral("Flat", NorbeviaRepositoryCommonLiterals.BP_FOLDER_REPRESENTATION_ENUM_FLAT);

    /**
     * Keep the folder hierarchy.
     */
    public static final BridgeEnumerationLiteral BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL = new BridgeEnumerationLiteral("Hierarchical", NorbeviaRepositoryCommonLiterals.BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL);

    /**
     * OptionEnumeration for how folder structures are built.
     */
    public static final BridgeOptionEnumerationLiteral BP_FOLDER_REPRESENTATION_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[]{BP_FOLDER_REPRESENTATION_ENUM_IGNORE, BP_FOLDER_REPRESENTATION_ENUM_FLAT, BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL});

    /**
     * The bridge option for how folders are built.
     */
    public static final BridgeOptionLiteral BP_FOLDER_REPRESENTATION = new BridgeOptionLiteral("Folder representation", BridgeOptionLiteral.BridgeOptionType.ENUMERATED, NorbeviaRepositoryCommonLiterals.BP_FOLDER_REPRESENTATION_NAME, NorbeviaRepositoryCommonLiterals.BP_FOLDER_REPRESENTATION_DESC, BP_FOLDER_REPRESENTATION_ENUM, BP_FOLDER_REPRESENTATION_ENUM_IGNORE);

    /**
     * If property is set then object relationships are generated.
     */
    public static final BridgeOptionLiteral BP_REVERSE_ENGINEER_RELATIONSHIPS = new BridgeOptionLiteral("Reverse engineer relationships", BridgeOptionLiteral.BridgeOptionType.BOOLEAN, NorbeviaRepositoryCommonLiterals.BP_REVERSE_ENGINEER_RELATIONSHIPS_NAME, NorbeviaRepositoryCommonLiterals.BP_REVERSE_ENGINEER_RELATIONSHIPS_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_TRUE);

    /**
     * Only physical data.
     */
    public static final BridgeEnumerationLiteral BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL = new BridgeEnumerationLiteral("Physical", NorbeviaRepositoryCommonLiterals.BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL);

    /**
     * Both logical and physical data.
     */
    public static final BridgeEnumerationLiteral BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL = new BridgeEnumerationLiteral("Logical and physical", NorbeviaRepositoryCommonLiterals.BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL);

    /**
     * OptionEnumeration for the tables design level.
     */
    public static final BridgeOptionEnumerationLiteral BP_TABLES_DESIGN_LEVEL_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[]{BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL, BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL});

    /**
     * The bridge option for Tables design level.
     */
    public static final BridgeOptionLiteral BP_TABLES_DESIGN_LEVEL = new BridgeOptionLiteral("Tables design level", BridgeOptionLiteral.BridgeOptionType.ENUMERATED, NorbeviaRepositoryCommonLiterals.BP_TABLES_DESIGN_LEVEL_NAME, NorbeviaRepositoryCommonLiterals.BP_TABLES_DESIGN_LEVEL_DESC, BP_TABLES_DESIGN_LEVEL_ENUM, BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL);

    /**
     * If property is set then the usage role property is ignored.
     */
    public static final BridgeOptionLiteral BP_IGNORE_USAGE_PROPERTY = new BridgeOptionLiteral("Ignore usage property", BridgeOptionLiteral.BridgeOptionType.BOOLEAN, NorbeviaRepositoryCommonLiterals.BP_IGNORE_USAGE_PROPERTY_NAME, NorbeviaRepositoryCommonLiterals.BP_IGNORE_USAGE_PROPERTY_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_TRUE);

    /**
     * Indicates which report to target.
     */
    public static final BridgeOptionLiteral BP_REPORT = new BridgeOptionLiteral("Report", BridgeOptionLiteral.BridgeOptionType.REPOSITORY_MODEL, NorbeviaRepositoryCommonLiterals.BP_REPORT_NAME, NorbeviaRepositoryCommonLiterals.BP_REPORT_DESC, NorbeviaRepositoryCommonLiterals.BP_REPORT_DEFAULT);

    /**
     * Default value for the repository subset.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_SUBSET_DEFAULT = NorbeviaRepositoryCommonLiterals.BP_REPOSITORY_SUBSET_DEFAULT;

    /**
     * Subset in the repository to import.
     */
    public static final BridgeOptionLiteral BP_REPOSITORY_SUBSET = new BridgeOptionLiteral("Content", BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET, NorbeviaRepositoryCommonLiterals.BP_REPOSITORY_SUBSET_NAME, NorbeviaRepositoryCommonLiterals.BP_REPOSITORY_SUBSET_DESC, NorbeviaRepositoryCommonLiterals.BP_REPOSITORY_SUBSET_DEFAULT);

    /**
     * Browse packages only.
     */
    public static final BridgeEnumerationLiteral BP_CONTENT_BROWSING_MODE_ENUM_PACKAGES = new BridgeEnumerationLiteral("Packages only", NorbeviaRepositoryCommonLiterals.BP_CONTENT_BROWSING_MODE_ENUM_PACKAGES);

    /**
     * Browse connections only.
     */
    public static final BridgeEnumerationLiteral BP_CONTENT_BROWSING_MODE_ENUM_CONNECTIONS = new BridgeEnumerationLiteral("Connections only", NorbeviaRepositoryCommonLiterals.BP_CONTENT_BROWSING_MODE_ENUM_CONNECTIONS);

    /**
     * Browse all.
     */
    public static final BridgeEnumerationLiteral BP_CONTENT_BROWSING_MODE_ENUM_ALL = new BridgeEnumerationLiteral("All", NorbeviaRepositoryCommonLiterals.BP_CONTENT_BROWSING_MODE_ENUM_ALL);

    /**
     * OptionEnumeration for the content browsing modes.
     */
    public static final BridgeOptionEnumerationLiteral BP_CONTENT_BROWSING_MODE_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[]{BP_CONTENT_BROWSING_MODE_ENUM_PACKAGES, BP_CONTENT_BROWSING_MODE_ENUM_CONNECTIONS, BP_CONTENT_BROWSING_MODE_ENUM_ALL});

    /**
     * The bridge option for which content is browsed.
     */
    public static final BridgeOptionLiteral BP_CONTENT_BROWSING_MODE = new BridgeOptionLiteral("Content browsing mode", BridgeOptionLiteral.BridgeOptionType.ENUMERATED, NorbeviaRepositoryCommonLiterals.BP_CONTENT_BROWSING_MODE_NAME, NorbeviaRepositoryCommonLiterals.BP_CONTENT_BROWSING_MODE_DESC, BP_CONTENT_BROWSING_MODE_ENUM, BP_CONTENT_BROWSING_MODE_ENUM_ALL);

    /**
     * Do not add dependent objects.
     */
    public static final BridgeEnumerationLiteral BP_ADD_DEPENDENT_OBJECTS_ENUM_NONE = new BridgeEnumerationLiteral("None", NorbeviaRepositoryCommonLiterals.BP_ADD_DEPENDENT_OBJECTS_ENUM_NONE);

    /**
     * Packages referenced by selected reports.
     */
    public static final BridgeEnumerationLiteral BP_ADD_DEPENDENT_OBJECTS_ENUM_PACKAGES = new BridgeEnumerationLiteral("Packages referenced by selected reports", NorbeviaRepositoryCommonLiterals.BP_ADD_DEPENDENT_OBJECTS_ENUM_PACKAGES);

    /**
     * All dependent objects.
     */
    public static final BridgeEnumerationLiteral BP_ADD_DEPENDENT_OBJECTS_ENUM_ALL = new BridgeEnumerationLiteral("All", NorbeviaRepositoryCommonLiterals.BP_ADD_DEPENDENT_OBJECTS_ENUM_ALL);

    /**
     * OptionEnumeration for which dependent objects are added.
     */
    public static final BridgeOptionEnumerationLiteral BP_ADD_DEPENDENT_OBJECTS_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[]{BP_ADD_DEPENDENT_OBJECTS_ENUM_NONE, BP_ADD_DEPENDENT_OBJECTS_ENUM_PACKAGES, BP_ADD_DEPENDENT_OBJECTS_ENUM_ALL});

    /**
     * The bridge option for which dependent objects are added.
     */
    public static final BridgeOptionLiteral BP_ADD_DEPENDENT_OBJECTS = new BridgeOptionLiteral("Add dependent objects", BridgeOptionLiteral.BridgeOptionType.ENUMERATED, NorbeviaRepositoryCommonLiterals.BP_ADD_DEPENDENT_OBJECTS_NAME, NorbeviaRepositoryCommonLiterals.BP_ADD_DEPENDENT_OBJECTS_DESC, BP_ADD_DEPENDENT_OBJECTS_ENUM, BP_ADD_DEPENDENT_OBJECTS_ENUM_PACKAGES);

    /**
     * File with the Transformer import configuration.
     */
    public static final BridgeOptionLiteral BP_TRANSFORMER_CONFIG_FILE =
            new BridgeOptionLiteral("Transformer import configuration",
                    BridgeOptionLiteral.BridgeOptionType.FILE,
                    NorbeviaRepositoryCommonLiterals.BP_TRANSFORMER_CONFIG_FILE_NAME,
                    NorbeviaRepositoryCommonLiterals.BP_TRANSFORMER_CONFIG_FILE_DESC,
                    NorbeviaRepositoryCommonLiterals.BP_TRANSFORMER_CONFIG_DEFAULT);

    /**
     * Directory of the Norbevia SDK.
     */
    public static final BridgeOptionLiteral BP_SDK_DIRECTORY = new BridgeOptionLiteral("Norbevia SDK directory", BridgeOptionLiteral.BridgeOptionType.DIRECTORY, NorbeviaRepositoryCommonLiterals.BP_SDK_DIRECTORY_NAME, NorbeviaRepositoryCommonLiterals.BP_SDK_DIRECTORY_DESC, NorbeviaRepositoryCommonLiterals.BP_SDK_DIRECTORY_DEFAULT);
    /**
     * This is the only option in this class built with a null default instead of a value from
     * NorbeviaRepositoryCommonLiterals, so anything that reads its default has to allow for null.
     */
    public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionLiteral.BridgeOptionType.STRING, NorbeviaRepositoryCommonLiterals.BP_MISCELLANEOUS_NAME, NorbeviaRepositoryCommonLiterals.BP_MISCELLANEOUS_DESC, null);
    /**
     * Like BP_REVERSE_ENGINEER_RELATIONSHIPS and BP_IGNORE_USAGE_PROPERTY, this BOOLEAN option
     * uses the six-argument constructor. MBCM.BOOLEAN_ENUM is its value set and
     * BOOLEAN_ENUM_VALUE_TRUE its default, so all three boolean options here start as true unless
     * set otherwise.
     */
    public static final BridgeOptionLiteral BP_PERSONAL_FOLDERS = new BridgeOptionLiteral("Personal folders", BridgeOptionLiteral.BridgeOptionType.BOOLEAN, NorbeviaRepositoryCommonLiterals.BP_PERSONAL_FOLDERS_NAME, NorbeviaRepositoryCommonLiterals.BP_PERSONAL_FOLDERS_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_TRUE);

    /**
     * Messages.
     */
    public static final MessageLiteral MSG_CONNECTING = new MessageLiteral("MBI_COGNR_S0001", NorbeviaRepositoryCommonLiterals.MSG_CONNECTING, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral ERR_MALFORMED_URL = new MessageLiteral("MBI_COGNR_F0002", NorbeviaRepositoryCommonLiterals.ERR_MALFORMED_URL, MessageLiteral.MessageLevel.FATAL);
    /**
     * Code numbers rise strictly in declaration order, and none repeats, but some are skipped:
     * 0004 appears nowhere, so 0003 here is followed by 0005. A new entry added at the end with a
     * number above 0101 keeps both properties.
     */
    public static final MessageLiteral ERR_SERVICE_EXCEPTION = new MessageLiteral("MBI_COGNR_F0003", NorbeviaRepositoryCommonLiterals.ERR_SERVICE_EXCEPTION, MessageLiteral.MessageLevel.FATAL);
    /**
     * STATUS level, like MSG_CONNECTING before it and MSG_CONNECTING_AS_ANONYMOUS further down.
     * The logon result, MSG_LOGON_SUCCESSFUL, is INFO instead.
     */
    public static final MessageLiteral MSG_LOGGING_IN = new MessageLiteral("MBI_COGNR_S0005", NorbeviaRepositoryCommonLiterals.MSG_LOGGING_IN, MessageLiteral.MessageLevel.STATUS);
    /**
     * The ERR_ prefix in this class covers both ERROR and FATAL entries; this one is FATAL, while
     * ERR_QUERY_FAILED is ERROR. The level must therefore be read from the third argument, not
     * from the name.
     */
    public static final MessageLiteral ERR_CONNECT_FAILED = new MessageLiteral("MBI_COGNR_F0006", NorbeviaRepositoryCommonLiterals.ERR_CONNECT_FAILED, MessageLiteral.MessageLevel.FATAL);
    /**
     * The message wording is not held here. The second argument refers to a literal in
     * NorbeviaRepositoryCommonLiterals, so text changes are made there, while the code and the
     * level stay in this class.
     */
    public static final MessageLiteral MSG_LOGON_SUCCESSFUL = new MessageLiteral("MBI_COGNR_I0007", NorbeviaRepositoryCommonLiterals.MSG_LOGON_SUCCESSFUL, MessageLiteral.MessageLevel.INFO);
    /**
     * Singular form, separate from MSG_IMPORTING_REPORTS (S0025) and MSG_IMPORTING_REPORTS_ONLY
     * (I0037). Each of the three has its own code and text literal, and only the _ONLY variant is
     * INFO rather than STATUS.
     */
    public static final MessageLiteral MSG_IMPORTING_REPORT = new MessageLiteral("MBI_COGNR_S0008", NorbeviaRepositoryCommonLiterals.MSG_IMPORTING_REPORT, MessageLiteral.MessageLevel.STATUS);
    /**
     * Consecutive codes 0009 and 0010 pair this entry with the next one, and both are INFO.
     */
    public static final MessageLiteral MSG_FETCHING_MODELS = new MessageLiteral("MBI_COGNR_I0009", NorbeviaRepositoryCommonLiterals.MSG_FETCHING_MODELS, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_FETCHING_COMPLETED = new MessageLiteral("MBI_COGNR_I0010", NorbeviaRepositoryCommonLiterals.MSG_FETCHING_COMPLETED, MessageLiteral.MessageLevel.INFO);
    /**
     * Singular form. Related entries are MSG_IMPORTING_MODELS (S0024), MSG_IMPORTING_MODELS_ONLY
     * (I0036), MSG_IMPORTING_MODELS_AND_REPORTS (S0081) and MSG_IMPORTING_DATA_MODULE (S0098). All
     * are STATUS except the _ONLY variant, which is INFO.
     */
    public static final MessageLiteral MSG_IMPORTING_MODEL = new MessageLiteral("MBI_COGNR_S0011", NorbeviaRepositoryCommonLiterals.MSG_IMPORTING_MODEL, MessageLiteral.MessageLevel.STATUS);
    /**
     * Code 0012 is skipped before this entry, and 0014 to 0016 are skipped after it, so the next
     * code is 0017.
     */
    public static final MessageLiteral MSG_IMPORTING_USING_OTHER_BRIDGE = new MessageLiteral("MBI_COGNR_I0013", NorbeviaRepositoryCommonLiterals.MSG_IMPORTING_USING_OTHER_BRIDGE, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_IMPORT_COMPLETED = new MessageLiteral("MBI_COGNR_I0017", NorbeviaRepositoryCommonLiterals.MSG_IMPORT_COMPLETED, MessageLiteral.MessageLevel.INFO);
    /**
     * Three separate literals cover empty results at three levels: this one is ERROR,
     * MSG_NO_OBJECTS_IN_SEARCH_PATH (W0058) is WARNING, and ERR_NO_OBJECTS_FOUND on the next line
     * is FATAL. Each has its own text and code, so picking one of them picks the level.
     */
    public static final MessageLiteral ERR_NO_OBJECTS_IN_SEARCH_PATH = new MessageLiteral("MBI_COGNR_E0018", NorbeviaRepositoryCommonLiterals.ERR_NO_OBJECTS_IN_SEARCH_PATH, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_NO_OBJECTS_FOUND = new MessageLiteral("MBI_COGNR_F0019", NorbeviaRepositoryCommonLiterals.ERR_NO_OBJECTS_FOUND, MessageLiteral.MessageLevel.FATAL);
    /**
     * Three broad failure entries differ in level: this one and
     * ERR_GENERAL_COMMUNICATION_EXCEPTION (F0056) are FATAL, while ERR_GENERIC_ERROR (E0095) is
     * ERROR.
     */
    public static final MessageLiteral ERR_GENERAL_EXCEPTION = new MessageLiteral("MBI_COGNR_F0020", NorbeviaRepositoryCommonLiterals.ERR_GENERAL_EXCEPTION, MessageLiteral.MessageLevel.FATAL);
    /**
     * Third STATUS entry on connecting, after MSG_CONNECTING (S0001) and MSG_LOGGING_IN (S0005).
     * Code 0021 is skipped just before it.
     */
    public static final MessageLiteral MSG_CONNECTING_AS_ANONYMOUS = new MessageLiteral("MBI_COGNR_S0022", NorbeviaRepositoryCommonLiterals.MSG_CONNECTING_AS_ANONYMOUS, MessageLiteral.MessageLevel.STATUS);
    /**
     * ERROR rather than FATAL, unlike ERR_CONNECT_FAILED and ERR_SERVICE_EXCEPTION above.
     */
    public static final MessageLiteral ERR_QUERY_FAILED = new MessageLiteral("MBI_COGNR_E0023", NorbeviaRepositoryCommonLiterals.ERR_QUERY_FAILED, MessageLiteral.MessageLevel.ERROR);
    /**
     * The plural forms of the model and report import messages sit on adjacent codes 0024 and
     * 0025, and both are STATUS.
     */
    public static final MessageLiteral MSG_IMPORTING_MODELS = new MessageLiteral("MBI_COGNR_S0024", NorbeviaRepositoryCommonLiterals.MSG_IMPORTING_MODELS, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_IMPORTING_REPORTS = new MessageLiteral("MBI_COGNR_S0025", NorbeviaRepositoryCommonLiterals.MSG_IMPORTING_REPORTS, MessageLiteral.MessageLevel.STATUS);
    /**
     * First DEBUG entry. After it, codes jump from 0026 to 0031.
     */
    public static final MessageLiteral MSG_OBJECT_IGNORED = new MessageLiteral("MBI_COGNR_D0026", NorbeviaRepositoryCommonLiterals.MSG_OBJECT_IGNORED, MessageLiteral.MessageLevel.DEBUG);
    /**
     * MSG_FOUND_OBJECT, MSG_FOUND_FOLDER, MSG_FOUND_SHORTCUT, MSG_FOUND_CONNECTION and
     * MSG_FOUND_ROLAP_DATASOURCE are all DEBUG. Only MSG_FOUND_PACKAGE, on the next line, is INFO.
     */
    public static final MessageLiteral MSG_FOUND_OBJECT = new MessageLiteral("MBI_COGNR_D0031", NorbeviaRepositoryCommonLiterals.MSG_FOUND_OBJECT, MessageLiteral.MessageLevel.DEBUG);
    public static final MessageLiteral MSG_FOUND_PACKAGE = new MessageLiteral("MBI_COGNR_I0032", NorbeviaRepositoryCommonLiterals.MSG_FOUND_PACKAGE, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_FOUND_FOLDER = new MessageLiteral("MBI_COGNR_D0033", NorbeviaRepositoryCommonLiterals.MSG_FOUND_FOLDER, MessageLiteral.MessageLevel.DEBUG);
    /**
     * The two fetching steps here, with codes 0034 and 0035, are STATUS. MSG_FETCHING_MODELS and
     * MSG_FETCHING_COMPLETED above are INFO.
     */
    public static final MessageLiteral MSG_FETCHING_REPOSITORY_STRUCTURE = new MessageLiteral("MBI_COGNR_S0034", NorbeviaRepositoryCommonLiterals.MSG_FETCHING_REPOSITORY_STRUCTURE, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_FETCHING_DEPENDENT_OBJECTS = new MessageLiteral("MBI_COGNR_S0035", NorbeviaRepositoryCommonLiterals.MSG_FETCHING_DEPENDENT_OBJECTS, MessageLiteral.MessageLevel.STATUS);
    /**
     * The two _ONLY entries use consecutive codes 0036 and 0037, and both are INFO.
     */
    public static final MessageLiteral MSG_IMPORTING_MODELS_ONLY = new MessageLiteral("MBI_COGNR_I0036", NorbeviaRepositoryCommonLiterals.MSG_IMPORTING_MODELS_ONLY, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_IMPORTING_REPORTS_ONLY = new MessageLiteral("MBI_COGNR_I0037", NorbeviaRepositoryCommonLiterals.MSG_IMPORTING_REPORTS_ONLY, MessageLiteral.MessageLevel.INFO);
    /**
     * WARNING level. The similarly named MSG_REPORT_DOESNT_HAS_OLD_MODEL_REF (I0059) is a separate
     * INFO entry with its own text literal.
     */
    public static final MessageLiteral WRN_REPORT_DOESNT_HAVE_MODEL_REF = new MessageLiteral("MBI_COGNR_W0038", NorbeviaRepositoryCommonLiterals.WRN_REPORT_DOESNT_HAVE_MODEL_REF, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral STS_FETCHING_DISPATCHER_INFO = new MessageLiteral("MBI_COGNR_I0039", NorbeviaRepositoryCommonLiterals.STS_FETCHING_DISPATCHER_INFO, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral STS_FOUND_DISPATCHER_VERSION = new MessageLiteral("MBI_COGNR_I0040", NorbeviaRepositoryCommonLiterals.STS_FOUND_DISPATCHER_VERSION, MessageLiteral.MessageLevel.INFO);
    /**
     * WARNING level. It shares the dispatcher topic with STS_FETCHING_DISPATCHER_INFO and
     * STS_FOUND_DISPATCHER_VERSION, which are INFO, and with the BP_DISPATCHER_URL option, whose
     * default is also exposed as BP_DISPATCHER_URL_DEFAULT.
     */
    public static final MessageLiteral WRN_COULD_NOT_FIND_DISPATCHER_INFO = new MessageLiteral("MBI_COGNR_W0041", NorbeviaRepositoryCommonLiterals.WRN_COULD_NOT_FIND_DISPATCHER_INFO, MessageLiteral.MessageLevel.WARNING);
    /**
     * Codes 0042 to 0044 are skipped before this entry. Related specification entries are
     * MSG_DOWNLOADING_XML_SPECIFICATION (I0085), XML_DOWNLOAD_TIME (I0084) and
     * WRN_NO_XML_SPECIFICATION (W0090).
     */
    public static final MessageLiteral ERR_CANNOT_GET_SPECIFICATION = new MessageLiteral("MBI_COGNR_E0045", NorbeviaRepositoryCommonLiterals.ERR_CANNOT_GET_SPECIFICATION, MessageLiteral.MessageLevel.ERROR);
    /**
     * INFO level, whereas MSG_IMPORT_STATISTICS (S0082) further down is STATUS. The two statistics
     * entries therefore differ in level.
     */
    public static final MessageLiteral MSG_REPOSITORY_STRUCTURE_STATISTICS = new MessageLiteral("MBI_COGNR_I0046", NorbeviaRepositoryCommonLiterals.MSG_REPOSITORY_STRUCTURE_STATISTICS, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_FOUND_SHORTCUT = new MessageLiteral("MBI_COGNR_D0047", NorbeviaRepositoryCommonLiterals.MSG_FOUND_SHORTCUT, MessageLiteral.MessageLevel.DEBUG);
    public static final MessageLiteral MSG_FOUND_CONNECTION = new MessageLiteral("MBI_COGNR_D0051", NorbeviaRepositoryCommonLiterals.MSG_FOUND_CONNECTION, MessageLiteral.MessageLevel.DEBUG);
    public static final MessageLiteral MSG_FOUND_ROLAP_DATASOURCE = new MessageLiteral("MBI_COGNR_D0052", NorbeviaRepositoryCommonLiterals.MSG_FOUND_ROLAP_DATASOURCE, MessageLiteral.MessageLevel.DEBUG);
    /**
     * Has no WRN_ prefix but is WARNING. Codes 0053 and 0055 are skipped around it.
     */
    public static final MessageLiteral VERSION_MISMATCH = new MessageLiteral("MBI_COGNR_W0054", NorbeviaRepositoryCommonLiterals.VERSION_MISMATCH, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral ERR_GENERAL_COMMUNICATION_EXCEPTION = new MessageLiteral("MBI_COGNR_F0056", NorbeviaRepositoryCommonLiterals.ERR_GENERAL_COMMUNICATION_EXCEPTION, MessageLiteral.MessageLevel.FATAL);
    /**
     * WARNING level. The literal named MSG_NO_OBJECTS_IN_SEARCH_PATH on the next line is also
     * WARNING, despite its MSG_ prefix.
     */
    public static final MessageLiteral WRN_FETCHING_ALL_LEVELS_FAILED = new MessageLiteral("MBI_COGNR_W0057", NorbeviaRepositoryCommonLiterals.WRN_FETCHING_ALL_LEVELS_FAILED, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral MSG_NO_OBJECTS_IN_SEARCH_PATH = new MessageLiteral("MBI_COGNR_W0058", NorbeviaRepositoryCommonLiterals.MSG_NO_OBJECTS_IN_SEARCH_PATH, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral MSG_REPORT_DOESNT_HAS_OLD_MODEL_REF = new MessageLiteral("MBI_COGNR_I0059", NorbeviaRepositoryCommonLiterals.MSG_REPORT_DOESNT_HAS_OLD_MODEL_REF, MessageLiteral.MessageLevel.INFO);
    /**
     * FATAL level. It shares the login topic with BP_LOGIN_NAMESPACE, BP_LOGIN_USER and
     * BP_LOGIN_PASSWORD, whose defaults come from the literals class.
     */
    public static final MessageLiteral ERR_LOGIN_DATA_INCOMPLETE = new MessageLiteral("MBI_COGNR_F0061", NorbeviaRepositoryCommonLiterals.ERR_LOGIN_DATA_INCOMPLETE, MessageLiteral.MessageLevel.FATAL);
    /**
     * ERROR, not FATAL. Code 0060 is skipped before ERR_LOGIN_DATA_INCOMPLETE on the line above.
     */
    public static final MessageLiteral ERR_CONTENT_NOT_FOUND = new MessageLiteral("MBI_COGNR_E0062", NorbeviaRepositoryCommonLiterals.ERR_CONTENT_NOT_FOUND, MessageLiteral.MessageLevel.ERROR);
    /**
     * Both timing entries, this one and the next, are INFO. Code 0064 is skipped between them.
     */
    public static final MessageLiteral TOTAL_EXECUTION_TIME = new MessageLiteral("MBI_COGNR_I0063", NorbeviaRepositoryCommonLiterals.TOTAL_EXECUTION_TIME, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MIMB_EXECUTION_TIME = new MessageLiteral("MBI_COGNR_I0065", NorbeviaRepositoryCommonLiterals.MIMB_EXECUTION_TIME, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral ERR_CONNECTION_NOT_FOUND = new MessageLiteral("MBI_COGNR_E0067", NorbeviaRepositoryCommonLiterals.ERR_CONNECTION_NOT_FOUND, MessageLiteral.MessageLevel.ERROR);
    /**
     * Both DBG_ entries, D0068 here and D0092 further down, are DEBUG.
     */
    public static final MessageLiteral DBG_MEMORY_STATUS = new MessageLiteral("MBI_COGNR_D0068", NorbeviaRepositoryCommonLiterals.DBG_MEMORY_STATUS, MessageLiteral.MessageLevel.DEBUG);
    /**
     * Not finding a model or a report is ERROR here (E0069, E0070), while ERR_NO_OBJECTS_FOUND is
     * FATAL.
     */
    public static final MessageLiteral ERR_NO_MODEL_FOUND = new MessageLiteral("MBI_COGNR_E0069", NorbeviaRepositoryCommonLiterals.ERR_NO_MODEL_FOUND, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_NO_REPORT_FOUND = new MessageLiteral("MBI_COGNR_E0070", NorbeviaRepositoryCommonLiterals.ERR_NO_REPORT_FOUND, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral WRN_UNRECOGNIZED_DYN_SOURCE = new MessageLiteral("MBI_COGNR_W0071", NorbeviaRepositoryCommonLiterals.WRN_UNRECOGNIZED_DYN_SOURCE, MessageLiteral.MessageLevel.WARNING);
    /**
     * The transformer entries from here to W0079 mix ERROR, WARNING and STATUS. They share the
     * topic of BP_TRANSFORMER_CONFIG_FILE, a FILE option whose default comes from
     * BP_TRANSFORMER_CONFIG_DEFAULT.
     */
    public static final MessageLiteral ERR_INVALID_TRANSFORMER_CONFIG = new MessageLiteral("MBI_COGNR_E0072", NorbeviaRepositoryCommonLiterals.ERR_INVALID_TRANSFORMER_CONFIG, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral ERR_MISSING_TRANSFORMER_CONFIG = new MessageLiteral("MBI_COGNR_E0073", NorbeviaRepositoryCommonLiterals.ERR_MISSING_TRANSFORMER_CONFIG, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral WRN_INVALID_TRANSFORMER_MODEL = new MessageLiteral("MBI_COGNR_W0074", NorbeviaRepositoryCommonLiterals.WRN_INVALID_TRANSFORMER_MODEL, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral MSG_IMPORTING_TRANSFORMER_MODEL = new MessageLiteral("MBI_COGNR_S0075", NorbeviaRepositoryCommonLiterals.MSG_IMPORTING_TRANSFORMER_MODEL, MessageLiteral.MessageLevel.STATUS);
    /**
     * This is a separate ERROR entry from ERR_INVALID_TRANSFORMER_CONFIG (E0072), with its own
     * text literal. Codes 0076 and 0078 are skipped around it.
     */
    public static final MessageLiteral ERR_INVALID_TRANSFORMER_CONFIG_XML = new MessageLiteral("MBI_COGNR_E0077", NorbeviaRepositoryCommonLiterals.ERR_INVALID_TRANSFORMER_CONFIG_XML, MessageLiteral.MessageLevel.ERROR);
    public static final MessageLiteral WRN_NO_TRANSFORMER_MODEL_FOR_SOURCE = new MessageLiteral("MBI_COGNR_W0079", NorbeviaRepositoryCommonLiterals.WRN_NO_TRANSFORMER_MODEL_FOR_SOURCE, MessageLiteral.MessageLevel.WARNING);
    /**
     * STATUS level. Together with MSG_IMPORTING_MODELS_ONLY and MSG_IMPORTING_REPORTS_ONLY, it
     * covers the three import scopes, but unlike those two INFO entries it is STATUS.
     */
    public static final MessageLiteral MSG_IMPORTING_MODELS_AND_REPORTS = new MessageLiteral("MBI_COGNR_S0081", NorbeviaRepositoryCommonLiterals.MSG_IMPORTING_MODELS_AND_REPORTS, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_IMPORT_STATISTICS = new MessageLiteral("MBI_COGNR_S0082", NorbeviaRepositoryCommonLiterals.MSG_IMPORT_STATISTICS, MessageLiteral.MessageLevel.STATUS);
    /**
     * Consecutive INFO codes run from 0083 to 0085 here.
     */
    public static final MessageLiteral MSG_WORKER_THREADS = new MessageLiteral("MBI_COGNR_I0083", NorbeviaRepositoryCommonLiterals.MSG_WORKER_THREADS, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral XML_DOWNLOAD_TIME = new MessageLiteral("MBI_COGNR_I0084", NorbeviaRepositoryCommonLiterals.XML_DOWNLOAD_TIME, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_DOWNLOADING_XML_SPECIFICATION = new MessageLiteral("MBI_COGNR_I0085", NorbeviaRepositoryCommonLiterals.MSG_DOWNLOADING_XML_SPECIFICATION, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral WRN_NO_MODEL_PROPERTIES = new MessageLiteral("MBI_COGNR_W0086", NorbeviaRepositoryCommonLiterals.WRN_NO_MODEL_PROPERTIES, MessageLiteral.MessageLevel.WARNING);
    /**
     * INFO, while MSG_DELETING_SHELL_MODEL on the next line is WARNING despite its MSG_ prefix.
     */
    public static final MessageLiteral MSG_CREATING_STITCHINGS = new MessageLiteral("MBI_COGNR_I0087", NorbeviaRepositoryCommonLiterals.MSG_CREATING_STITCHINGS, MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_DELETING_SHELL_MODEL = new MessageLiteral("MBI_COGNR_W0088", NorbeviaRepositoryCommonLiterals.MSG_DELETING_SHELL_MODEL, MessageLiteral.MessageLevel.WARNING);
    /**
     * WARNING codes run unbroken from 0088 to 0091 over these lines, in contrast to the gaps
     * earlier in the class.
     */
    public static final MessageLiteral WRN_NO_SSL_STORE = new MessageLiteral("MBI_COGNR_W0089", NorbeviaRepositoryCommonLiterals.WRN_NO_SSL_STORE, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral WRN_NO_XML_SPECIFICATION = new MessageLiteral("MBI_COGNR_W0090", NorbeviaRepositoryCommonLiterals.WRN_NO_XML_SPECIFICATION, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral WRN_NO_PACKAGE_FOR_MODEL = new MessageLiteral("MBI_COGNR_W0091", NorbeviaRepositoryCommonLiterals.WRN_NO_PACKAGE_FOR_MODEL, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral DBG_RENAMING_ACCOUNT_FOLDER = new MessageLiteral("MBI_COGNR_D0092", NorbeviaRepositoryCommonLiterals.DBG_RENAMING_ACCOUNT_FOLDER, MessageLiteral.MessageLevel.DEBUG);
    /**
     * The two virtual cube entries differ in level: parsing trouble is WARNING (W0093), and the
     * source notice on the next line is INFO (I0094).
     */
    public static final MessageLiteral WRN_ERROR_PARSING_VIRTUAL_CUBE_METADATA = new MessageLiteral("MBI_COGNR_W0093", NorbeviaRepositoryCommonLiterals.WRN_ERROR_PARSING_VIRTUAL_CUBE_METADATA, MessageLiteral.MessageLevel.WARNING);
    public static final MessageLiteral INFO_VIRTUAL_CUBE_SOURCE = new MessageLiteral("MBI_COGNR_I0094", NorbeviaRepositoryCommonLiterals.INFO_VIRTUAL_CUBE_SOURCE, MessageLiteral.MessageLevel.INFO);
    /**
     * ERROR level, while ERR_GENERAL_EXCEPTION (F0020) is FATAL.
     */
    public static final MessageLiteral ERR_GENERIC_ERROR = new MessageLiteral("MBI_COGNR_E0095", NorbeviaRepositoryCommonLiterals.ERR_GENERIC_ERROR, MessageLiteral.MessageLevel.ERROR);

    /**
     * The next two literals name version detection, and BP_VERSION defaults to
     * BP_VERSION_ENUM_NORBEVIA_AUTO_DETECT. This one is status level, the one after it warning
     * level.
     */
    public static final MessageLiteral DETECTED_VERSION = new MessageLiteral("MBI_COGNR_S0096", NorbeviaRepositoryCommonLiterals.DETECTED_VERSION, MessageLiteral.MessageLevel.STATUS);

    /**
     * Apart from auto detect, which is listed first and used as the default, BP_VERSION_ENUM
     * offers six fixed choices, ordered from 11 down to the 1.x entry.
     */
    public static final MessageLiteral WRN_COULD_NOT_AUTO_DETECT_NORBEVIA_VERSION = new MessageLiteral("MBI_COGNR_W0097", NorbeviaRepositoryCommonLiterals.WRN_COULD_NOT_AUTO_DETECT_NORBEVIA_VERSION, MessageLiteral.MessageLevel.WARNING);
    /**
     * STATUS, like the other import-progress entries MSG_IMPORTING_MODEL and
     * MSG_IMPORTING_TRANSFORMER_MODEL.
     */
    public static final MessageLiteral MSG_IMPORTING_DATA_MODULE = new MessageLiteral("MBI_COGNR_S0098", NorbeviaRepositoryCommonLiterals.MSG_IMPORTING_DATA_MODULE, MessageLiteral.MessageLevel.STATUS);
    /**
     * ERROR level. It shares the library topic with BP_SDK_DIRECTORY, the only DIRECTORY-type
     * option here.
     */
    public static final MessageLiteral ERR_LIBRARIES_MISSING = new MessageLiteral("MBI_COGNR_E0099", NorbeviaRepositoryCommonLiterals.ERR_LIBRARIES_MISSING, MessageLiteral.MessageLevel.ERROR);
    /**
     * Has no WRN_ prefix but is WARNING. The number part of every code is four zero-padded digits,
     * so 0100 has the same width as 0001.
     */
    public static final MessageLiteral EMPTY_CONNECTION_STRING = new MessageLiteral("MBI_COGNR_W0100", NorbeviaRepositoryCommonLiterals.EMPTY_CONNECTION_STRING, MessageLiteral.MessageLevel.WARNING);
    /**
     * Highest code in the class, 0101. NORBEVIA_VERSION is info level and separate from the
     * status-level DETECTED_VERSION.
     */
    public static final MessageLiteral NORBEVIA_VERSION = new MessageLiteral("MBI_COGNR_I0101", NorbeviaRepositoryCommonLiterals.NORBEVIA_VERSION, MessageLiteral.MessageLevel.INFO);
}
