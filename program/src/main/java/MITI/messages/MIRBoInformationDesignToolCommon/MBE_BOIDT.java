/*
 * Declares, as static constants, the bridge options and the status, warning, error and fatal
 * messages of the BusinessObjects Information Design Tool export, so other code refers to them by
 * field instead of building them itself. Each option is a BridgeOptionLiteral with a kind (string,
 * password, directory, file, boolean or enumerated), a name and description from
 * BoInformationDesignToolExportLiterals, and a default. Enumerated options take a
 * BridgeOptionEnumerationLiteral that groups BridgeEnumerationLiteral values, and their default is
 * one of those values. Boolean options reuse MBCM.BOOLEAN_ENUM. Static fields initialize in
 * textual order, so each enumeration value must stay above the enumeration and option that use it:
 * a qualified reference such as MBE_BOIDT.X to a later field compiles but reads null. Each message
 * id carries a letter that matches its level: E for ERROR, F for FATAL, W for WARNING and S for
 * STATUS.
 */
package MITI.messages.MIRBoInformationDesignToolCommon;

import MITI.literals.BoInformationDesignToolExportLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * Bridge options and messages of the BusinessObjects Information Design Tool export.
 */
public class MBE_BOIDT
{
    /*
     *==============================================================
     * Bundle prefix.
     *==============================================================
     */

    private static final String                 PREFIX                                                                   =
        "BoInformationDesignToolExport";

    /**
     * Returns the prefix used by all literals of this bundle.
     *
     * @return the prefix used by all literals of this bundle
     */
    public static String prefix()
    {
        // Reads only the private constant, with no other state, so every call returns the same
        // string and the method can be called before or after any other member is used.
        return MBE_BOIDT.PREFIX;
    }

    /*
     *==============================================================
     * Bridge options.
     *==============================================================
     */

    /**
     * Definition of option REPOSITORY_NAME. The name of the repository system.
     */
    public static final BridgeOptionLiteral   BP_REPOSITORY_NAME                                =
        new BridgeOptionLiteral(
            "System",
                BridgeOptionLiteral.BridgeOptionType.STRING,
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_NAME_NAME,
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_NAME_DESC,
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_NAME_DEFAULT);

    /**
     * Definition of literal REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.
     */
    public static final BridgeEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE                          =
        new BridgeEnumerationLiteral(
            "Enterprise",
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE);

    /**
     * Definition of literal REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.
     */
    public static final BridgeEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP                                =
        new BridgeEnumerationLiteral(
            "LDAP",
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP);

    /**
     * Definition of literal REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.
     */
    public static final BridgeEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD                          =
        new BridgeEnumerationLiteral(
            "Windows AD",
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);

    /**
     * Definition of enum REPOSITORY_AUTHENTICATION_MODE_ENUM.
     */
    public static final BridgeOptionEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM                                =
        new BridgeOptionEnumerationLiteral(
            new BridgeEnumerationLiteral[]
            {
                    MBE_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE,
                    MBE_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP,
                    MBE_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD
            });

    /**
     * Definition of option REPOSITORY_AUTHENTICATION_MODE. Credential validation method.
     */
    public static final BridgeOptionLiteral   BP_REPOSITORY_AUTHENTICATION_MODE                        =
        new BridgeOptionLiteral(
            "Authentication mode",
                BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_NAME,
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_DESC,
                MBE_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM,
                MBE_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE);

    /**
     * Default value of option REPOSITORY_USER_NAME.
     */
    public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_USER_NAME_DEFAULT                               =
        BoInformationDesignToolExportLiterals.BP_REPOSITORY_USER_NAME_DEFAULT;

    /**
     * Definition of option REPOSITORY_USER_NAME. The repository user name.
     */
    public static final BridgeOptionLiteral   BP_REPOSITORY_USER_NAME                           =
        new BridgeOptionLiteral(
            "User name",
                BridgeOptionLiteral.BridgeOptionType.STRING,
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_USER_NAME_NAME,
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_USER_NAME_DESC,
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_USER_NAME_DEFAULT);

    /**
     * Definition of option REPOSITORY_USER_PASSWORD. The repository account password.
     */
    public static final BridgeOptionLiteral   BP_REPOSITORY_USER_PASSWORD                                =
        new BridgeOptionLiteral(
            "Password",
                BridgeOptionLiteral.BridgeOptionType.PASSWORD,
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_USER_PASSWORD_NAME,
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_USER_PASSWORD_DESC,
                BoInformationDesignToolExportLiterals.BP_REPOSITORY_USER_PASSWORD_DEFAULT);

    /**
     * Definition of option DIRECTORY.
     */
    public static final BridgeOptionLiteral   BP_DIRECTORY                                              =
        new BridgeOptionLiteral(
            "Directory",
                BridgeOptionLiteral.BridgeOptionType.DIRECTORY,
                BoInformationDesignToolExportLiterals.BP_DIRECTORY_NAME,
                BoInformationDesignToolExportLiterals.BP_DIRECTORY_DESC,
                BoInformationDesignToolExportLiterals.BP_DIRECTORY_DEFAULT);

    /**
     * Definition of option CONNECTION_FILE.
     */
    public static final BridgeOptionLiteral   BP_CONNECTION_FILE                                            =
        new BridgeOptionLiteral(
            "Connection file",
                BridgeOptionLiteral.BridgeOptionType.FILE,
                BoInformationDesignToolExportLiterals.BP_CONNECTION_FILE_NAME,
                BoInformationDesignToolExportLiterals.BP_CONNECTION_FILE_DESC,
                BoInformationDesignToolExportLiterals.BP_CONNECTION_DEFAULT);

    /**
     * Definition of option DATABASE_CATALOG_QUALIFIER.
     */
    public static final BridgeOptionLiteral   BP_DATABASE_CATALOG_QUALIFIER                                     =
        new BridgeOptionLiteral(
            "Database catalog qualifier",
                BridgeOptionLiteral.BridgeOptionType.STRING,
                BoInformationDesignToolExportLiterals.BP_DATABASE_CATALOG_QUALIFIER_NAME,
                BoInformationDesignToolExportLiterals.BP_DATABASE_CATALOG_QUALIFIER_DESC,
                BoInformationDesignToolExportLiterals.BP_DATABASE_CATALOG_QUALIFIER_DEFAULT);

    /**
     * Definition of option DATA_MODEL_OUTER_JOINS.
     */
    public static final BridgeOptionLiteral    BP_DATA_MODEL_OUTER_JOINS                                        =
        new BridgeOptionLiteral(
            "Data model Outer Joins",
                BridgeOptionLiteral.BridgeOptionType.BOOLEAN,
                BoInformationDesignToolExportLiterals.BP_DATA_MODEL_OUTER_JOINS_NAME,
                BoInformationDesignToolExportLiterals.BP_DATA_MODEL_OUTER_JOINS_DESC,
                MBCM.BOOLEAN_ENUM,
                MBCM.BOOLEAN_ENUM_VALUE_FALSE);

    /**
     * Definition of literal DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL.
     */
    public static final BridgeEnumerationLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL                          =
        new BridgeEnumerationLiteral(
            "Only as defined by source model",
                BoInformationDesignToolExportLiterals.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL);

    /**
     * Definition of literal DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA.
     */
    public static final BridgeEnumerationLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA                          =
        new BridgeEnumerationLiteral(
            "Autodetect additional Facts and Dimensions",
                BoInformationDesignToolExportLiterals.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA);

    /**
     * Definition of literal DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS.
     */
    public static final BridgeEnumerationLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS =
        new BridgeEnumerationLiteral(
            "Manually specified additional Facts and Dimensions",
                BoInformationDesignToolExportLiterals.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS);

    /**
     * Definition of enum DIMENSIONAL_MODELING_DETECTION_ENUM.
     */
    public static final BridgeOptionEnumerationLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM                                =
        new BridgeOptionEnumerationLiteral(
            new BridgeEnumerationLiteral[]
            {
                    MBE_BOIDT.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL,
                    MBE_BOIDT.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA,
                    MBE_BOIDT.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS
            });

    /**
     * Definition of option DIMENSIONAL_MODELING_DETECTION. Select whether dimensional modeling metadata should be acquired exclusively from the source model or
     * also from the relational schema - and if so, how.
     */
    public static final BridgeOptionLiteral                                BP_DIMENSIONAL_MODELING_DETECTION       =
        new BridgeOptionLiteral(
            "Dimensional modeling detection",
                BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
                BoInformationDesignToolExportLiterals.BP_DIMENSIONAL_MODELING_DETECTION_NAME,
                BoInformationDesignToolExportLiterals.BP_DIMENSIONAL_MODELING_DETECTION_DESC,
                MBE_BOIDT.BP_DIMENSIONAL_MODELING_DETECTION_ENUM,
                MBE_BOIDT.BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA);

    /**
     * Definition of option DIMENSIONAL_MODELING_DETECTION_FACT_TABLES. Fact tables for dimensional modeling detection.
     */
    public static final BridgeOptionLiteral                                BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES                        =
        new BridgeOptionLiteral(
            "Dimensional modeling detection Fact tables",
                BridgeOptionLiteral.BridgeOptionType.STRING,
                BoInformationDesignToolExportLiterals.BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_NAME,
                BoInformationDesignToolExportLiterals.BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DESC,
                BoInformationDesignToolExportLiterals.BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DEFAULT);

    /**
     * Definition of option DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES. Should dimensions be detected automatically
     */
    public static final BridgeOptionLiteral                                BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES                        =
        new BridgeOptionLiteral(
            "Dimensional modeling detection Dimension tables",
                BridgeOptionLiteral.BridgeOptionType.BOOLEAN,
                BoInformationDesignToolExportLiterals.BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_NAME,
                BoInformationDesignToolExportLiterals.BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_DESC,
                MBCM.BOOLEAN_ENUM,
                MBCM.BOOLEAN_ENUM_VALUE_TRUE);


    /*
     *==============================================================
     * Text literals and messages.
     *==============================================================
     */

    /**
     * Query failed.
     */
    public static final MessageLiteral           ERR_QUERY_FAILED                                   =
        new MessageLiteral(
            "MBE_BOIDT_E0001",
                BoInformationDesignToolExportLiterals.ERR_QUERY_FAILED,
                MessageLiteral.MessageLevel.ERROR);

    /**
     * Could not retrieve the root folder for universes.
     */
    public static final MessageLiteral           COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER                              =
        new MessageLiteral(
            "MBE_BOIDT_F0002",
                BoInformationDesignToolExportLiterals.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER,
                MessageLiteral.MessageLevel.FATAL);

    /**
     * Invalid universe ID.
     */
    public static final MessageLiteral           ERR_INVALID_UNX_ID                             =
        new MessageLiteral(
            "MBE_BOIDT_E0005",
                BoInformationDesignToolExportLiterals.ERR_INVALID_UNX_ID,
                MessageLiteral.MessageLevel.ERROR);

    /**
     * Could not detect the BusinessObjects installation.
     */
    public static final MessageLiteral           COULD_NOT_DETECT_BO_INSTALLATION                                   =
        new MessageLiteral(
            "MBE_BOIDT_E0006",
                BoInformationDesignToolExportLiterals.COULD_NOT_DETECT_BO_INSTALLATION,
                MessageLiteral.MessageLevel.ERROR);

    /**
     * Could not detect the version of the BusinessObjects installation.
     */
    public static final MessageLiteral          COULD_NOT_DETECT_BO_VERSION                          =
        new MessageLiteral(
            "MBE_BOIDT_W0007",
                BoInformationDesignToolExportLiterals.COULD_NOT_DETECT_BO_VERSION,
                MessageLiteral.MessageLevel.WARNING);

    /**
     * Detected BusinessObjects version.
     */
    public static final MessageLiteral          DETECTED_BO_VERSION                                 =
        new MessageLiteral(
            "MBE_BOIDT_S0008",
                BoInformationDesignToolExportLiterals.DETECTED_BO_VERSION,
                MessageLiteral.MessageLevel.STATUS);

    /**
     * Unsupported BusinessObjects version.
     */
    public static final MessageLiteral          UNSUPPORTED_BO_VERSION                              =
        new MessageLiteral(
            "MBE_BOIDT_E0009",
                BoInformationDesignToolExportLiterals.UNSUPPORTED_BO_VERSION,
                MessageLiteral.MessageLevel.ERROR);

    /**
     * Wrong authentication method.
     */
    public static final MessageLiteral          ERR_WRONG_AUTH_METHOD                                              =
        new MessageLiteral(
            "MBE_BOIDT_E0010",
                BoInformationDesignToolExportLiterals.ERR_WRONG_AUTH_METHOD,
                MessageLiteral.MessageLevel.ERROR);

    /**
     * Login error.
     */
    public static final MessageLiteral          ERR_LOGIN_ERROR                                              =
        new MessageLiteral(
            "MBE_BOIDT_E0011",
                BoInformationDesignToolExportLiterals.ERR_LOGIN_ERROR,
                MessageLiteral.MessageLevel.ERROR);

    /**
     * Expired password.
     */
    public static final MessageLiteral          ERR_EXPIRED_PASSWORD                                              =
        new MessageLiteral(
            "MBE_BOIDT_E0012",
                BoInformationDesignToolExportLiterals.ERR_EXPIRED_PASSWORD,
                MessageLiteral.MessageLevel.ERROR);

    /**
     * Login failed.
     */
    public static final MessageLiteral          ERR_LOGIN_FAILED                                              =
        new MessageLiteral(
            "MBE_BOIDT_E0013",
                BoInformationDesignToolExportLiterals.ERR_LOGIN_FAILED,
                MessageLiteral.MessageLevel.ERROR);

    /**
     * Logged in.
     */
    public static final MessageLiteral          STS_LOGIN_SUCCESS                                              =
        new MessageLiteral(
            "MBE_BOIDT_S0014",
                BoInformationDesignToolExportLiterals.STS_LOGIN_SUCCESS,
                MessageLiteral.MessageLevel.STATUS);

    /**
     * Creating connection shortcut.
     */
    public static final MessageLiteral STS_CREATING_CONNECTION_SHORTCUT=
        new MessageLiteral(
            "MBE_BOIDT_S0015",
                BoInformationDesignToolExportLiterals.STS_CREATING_CONNECTION_SHORTCUT,
                MessageLiteral.MessageLevel.STATUS);

    /**
     * Could not create connection shortcut.
     */
    public static final MessageLiteral          ERR_COULD_NOT_CREATE_CONNECTION_SHORTCUT                  =
        new MessageLiteral(
            "MBE_BOIDT_E0016",
                BoInformationDesignToolExportLiterals.ERR_COULD_NOT_CREATE_CONNECTION_SHORTCUT,
                MessageLiteral.MessageLevel.ERROR);

    /**
     * No output directory specified.
     */
    public static final MessageLiteral          ERR_NO_OUTPUT_DIRECTORY                                     =
        new MessageLiteral(
            "MBE_BOIDT_F0017",
                BoInformationDesignToolExportLiterals.ERR_NO_OUTPUT_DIRECTORY,
                MessageLiteral.MessageLevel.FATAL);

    /**
     * Exporting tables.
     */
    public static final MessageLiteral          STS_EXPORTING_TABLES                                     =
        new MessageLiteral(
            "MBE_BOIDT_S0018",
                BoInformationDesignToolExportLiterals.STS_EXPORTING_TABLES,
                MessageLiteral.MessageLevel.STATUS);

    /**
     * Cannot export table.
     */
    public static final MessageLiteral          WRN_CANNOT_EXPORT_TABLE                                     =
        new MessageLiteral(
            "MBE_BOIDT_W0019",
                BoInformationDesignToolExportLiterals.WRN_CANNOT_EXPORT_TABLE,
                MessageLiteral.MessageLevel.WARNING);

    /**
     * Creating business layer.
     */
    public static final MessageLiteral          STS_CREATING_BUSINESSLAYER                                =
        new MessageLiteral(
            "MBE_BOIDT_S0020",
                BoInformationDesignToolExportLiterals.STS_CREATING_BUSINESSLAYER,
                MessageLiteral.MessageLevel.STATUS);

    /**
     * Creating data foundation.
     */
    public static final MessageLiteral          STS_CREATING_DATAFOUNDATION                                =
        new MessageLiteral(
            "MBE_BOIDT_S0021",
                BoInformationDesignToolExportLiterals.STS_CREATING_DATAFOUNDATION,
                MessageLiteral.MessageLevel.STATUS);

    /**
     * Cannot export column.
     */
    public static final MessageLiteral          WRN_CANNOT_EXPORT_COLUMN                                     =
        new MessageLiteral(
            "MBE_BOIDT_W0022",
                BoInformationDesignToolExportLiterals.WRN_CANNOT_EXPORT_COLUMN,
                MessageLiteral.MessageLevel.WARNING);

    /**
     * Opening connection.
     */
    public static final MessageLiteral          STS_OPENING_CONNECTION                               =
        new MessageLiteral(
            "MBE_BOIDT_S0023",
                BoInformationDesignToolExportLiterals.STS_OPENING_CONNECTION,
                MessageLiteral.MessageLevel.STATUS);

    /**
     * Could not open connection.
     */
    public static final MessageLiteral          ERR_COULD_NOT_OPEN_CONNECTION                                              =
        new MessageLiteral(
            "MBE_BOIDT_E0024",
                BoInformationDesignToolExportLiterals.ERR_COULD_NOT_OPEN_CONNECTION,
                MessageLiteral.MessageLevel.ERROR);

    /**
     * Detected underlying database system of a connection.
     */
    public static final MessageLiteral          STS_DETECTED_CONNECTION_DBMS                               =
        new MessageLiteral(
            "MBE_BOIDT_S0025",
                BoInformationDesignToolExportLiterals.STS_DETECTED_CONNECTION_DBMS,
                MessageLiteral.MessageLevel.STATUS);

    /**
     * Could not detect underlying database system of a connection.
     */
    public static final MessageLiteral          WRN_UNKNOWN_CONNECTION_DBMS                                =
        new MessageLiteral(
            "MBE_BOIDT_W0026",
                BoInformationDesignToolExportLiterals.WRN_UNKNOWN_CONNECTION_DBMS,
                MessageLiteral.MessageLevel.WARNING);

    /**
     * Saving data foundation.
     */
    public static final MessageLiteral          STS_SAVING_DATA_FOUNDATION                                 =
        new MessageLiteral(
            "MBE_BOIDT_S0027",
                BoInformationDesignToolExportLiterals.STS_SAVING_DATA_FOUNDATION,
                MessageLiteral.MessageLevel.STATUS);

    /**
     * Saving business layer.
     */
    public static final MessageLiteral          STS_SAVING_BUSINESS_LAYER                                 =
        new MessageLiteral(
            "MBE_BOIDT_S0028",
                BoInformationDesignToolExportLiterals.STS_SAVING_BUSINESS_LAYER,
                MessageLiteral.MessageLevel.STATUS);

    /**
     * 64-bits JVM detected.
     */
    public static final MessageLiteral          WRN_64BIT_JVM_DETECTED                                         =
        new MessageLiteral(
            "MBE_BOIDT_W0029",
                BoInformationDesignToolExportLiterals.WRN_64BIT_JVM_DETECTED,
                MessageLiteral.MessageLevel.WARNING);

    /**
     * Wrong configuration of ConnectionServer.
     */
    public static final MessageLiteral          WRN_WRONG_CONNECTIONSERVER_CONFIGURATION                       =
        new MessageLiteral(
            "MBE_BOIDT_W0030",
                BoInformationDesignToolExportLiterals.WRN_WRONG_CONNECTIONSERVER_CONFIGURATION,
                MessageLiteral.MessageLevel.WARNING);

    /**
     * Exporting joins.
     */
    public static final MessageLiteral          STS_EXPORTING_JOINS                                  =
        new MessageLiteral(
            "MBE_BOIDT_S0031",
                BoInformationDesignToolExportLiterals.STS_EXPORTING_JOINS,
                MessageLiteral.MessageLevel.STATUS);

    /**
     * Cannot export join.
     */
    public static final MessageLiteral          WRN_CANNOT_EXPORT_JOIN                               =
        new MessageLiteral(
            "MBE_BOIDT_W0032",
                BoInformationDesignToolExportLiterals.WRN_CANNOT_EXPORT_JOIN,
                MessageLiteral.MessageLevel.WARNING);

    /**
     * Cannot save a resource.
     */
    public static final MessageLiteral          ERR_CANNOT_SAVE_RESOURCE                                =
        new MessageLiteral(
            "MBE_BOIDT_E0033",
                BoInformationDesignToolExportLiterals.ERR_CANNOT_SAVE_RESOURCE,
                MessageLiteral.MessageLevel.ERROR);

    /**
     * Invalid connection file.
     */
    public static final MessageLiteral          ERR_INVALID_CONNECTION_FILE                              =
        new MessageLiteral(
            "MBE_BOIDT_F0034",
                BoInformationDesignToolExportLiterals.ERR_INVALID_CONNECTION_FILE,
                MessageLiteral.MessageLevel.FATAL);

    /**
     * Invalid output directory.
     */
    public static final MessageLiteral          ERR_INVALID_OUTPUT_DIRECTORY                              =
        new MessageLiteral(
            "MBE_BOIDT_F0035",
                BoInformationDesignToolExportLiterals.ERR_INVALID_OUTPUT_DIRECTORY,
                MessageLiteral.MessageLevel.FATAL);
}
