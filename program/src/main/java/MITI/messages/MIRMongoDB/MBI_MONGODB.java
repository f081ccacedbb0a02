package MITI.messages.MIRMongoDB;

import MITI.literals.MongoDbImportLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * The MongoDB message/parameter constants for the bridge.
 */
public class MBI_MONGODB {

    /**
     * Every constant below is a static final set in declaration order when the class loads, so an
     * enumeration list must come after the items it names, and a parameter must come after the
     * list and default item it uses. For example, moving BP_DRIVER_ENUM above BP_DRIVER_312 would
     * not compile, because a static initializer cannot refer by simple name to a field declared
     * later. Each enumerated parameter here takes the first item of its list as its default:
     * BP_DRIVER_312 for the driver version and BP_AUTH_MODE_NONE for the authentication mode. The
     * message codes pair an F with the FATAL level and an S with the STATUS level, each followed
     * by a four-digit number. The prefix text is the same as the start of the
     * MongoDbImportLiterals class name.
     */
    private static final String PREFIX = "MongoDbImport";

    /**
     * Returns the default bridge prefix.
     *
     * @return The default bridge prefix.
     */
    public static String prefix() {
        // PREFIX is a private compile-time constant, so this method is the only way other classes
        // can read it, and every call returns the same non-null string.
        return PREFIX;
    }

    /**
     * The Java driver library directory bridge parameter.
     */
    public static final BridgeOptionLiteral BP_JAVA_DRIVER_DIR = new BridgeOptionLiteral(
            "Java library directory",
            BridgeOptionLiteral.BridgeOptionType.DIRECTORY,
            MongoDbImportLiterals.BP_JAVA_DRIVER_DIR_NAME,
            MongoDbImportLiterals.BP_JAVA_DRIVER_DIR_DESC,
            MongoDbImportLiterals.BP_JAVA_DRIVER_DIR_DEFAULT);

    
    /**
     * The MongoDB URL parameter default.
     */
    public static final TextLiteralCollection.TextLiteral BP_MONGODB_URL_DEFAULT = MongoDbImportLiterals.BP_MONGODB_URL_DEFAULT;

    /**
     * The MongoDB URL bridge parameter.
     */
    public static final BridgeOptionLiteral BP_MONGODB_URL = new BridgeOptionLiteral(
            "Host",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            MongoDbImportLiterals.BP_MONGODB_URL_NAME,
            MongoDbImportLiterals.BP_MONGODB_URL_DESC,
            null);
   
    /**
     * The driver version parameter default.
     */
    public static final TextLiteralCollection.TextLiteral BP_DRIVER_DEFAULT = MongoDbImportLiterals.BP_DRIVER_DEFAULT;
 
    /**
     * The 3.12.3 driver enumeration item for the driver version parameter.
     */
    public static final BridgeEnumerationLiteral BP_DRIVER_312 = new BridgeEnumerationLiteral(
            "3.12.3",
            MongoDbImportLiterals.BP_DRIVER_ENUM_312);

    /**
     * The 3.6.3 driver enumeration item for the driver version parameter.
     */
    public static final BridgeEnumerationLiteral BP_DRIVER_363 = new BridgeEnumerationLiteral(
            "3.6.3",
            MongoDbImportLiterals.BP_DRIVER_ENUM_363);

    /**
     * The 3.2.0 driver enumeration item for the driver version parameter.
     */
    public static final BridgeEnumerationLiteral BP_DRIVER_320 = new BridgeEnumerationLiteral(
            "3.2.0",
            MongoDbImportLiterals.BP_DRIVER_ENUM_320);

    /**
     * The listing of driver options enumeration for the driver version parameter.
     */
    public static final BridgeOptionEnumerationLiteral BP_DRIVER_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[]{
        BP_DRIVER_312,BP_DRIVER_363,BP_DRIVER_320
    });

    /**
     * The driver version bridge parameter.
     */
    public static final BridgeOptionLiteral BP_DRIVER_VERS = new BridgeOptionLiteral(
            "Driver version",
            BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
            MongoDbImportLiterals.BP_DRIVER_VERS_NAME,
            MongoDbImportLiterals.BP_DRIVER_VERS_DESC,
            BP_DRIVER_ENUM,
            BP_DRIVER_312);

    /**
     * The Auth Mode parameter default.
     */
    public static final TextLiteralCollection.TextLiteral BP_AUTH_MODE_DEFAULT = MongoDbImportLiterals.BP_AUTH_MODE_DEFAULT;

    /**
     * The disabled/none enumeration item for the Auth Mode parameter.
     */
    public static final BridgeEnumerationLiteral BP_AUTH_MODE_NONE = new BridgeEnumerationLiteral(
            "None",
            MongoDbImportLiterals.BP_AUTH_MODE_ENUM_NONE);
    
    /**
     * The basic enumeration item for the Auth Mode parameter.
     */
    public static final BridgeEnumerationLiteral BP_AUTH_MODE_BASIC = new BridgeEnumerationLiteral(
            "Basic (MONGODB-CR or SCRAM-SHA-1)",
            MongoDbImportLiterals.BP_AUTH_MODE_ENUM_BASIC);

    /**
     * The listing of mode options enumeration for auth mode parameter.
     */
    public static final BridgeOptionEnumerationLiteral BP_AUTH_MODE_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[]{
        BP_AUTH_MODE_NONE, BP_AUTH_MODE_BASIC
    });

    /**
     * The Auth Mode bridge parameter.
     */
    public static final BridgeOptionLiteral BP_AUTH_MODE = new BridgeOptionLiteral(
            "Authentication Mode",
            BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
            MongoDbImportLiterals.BP_AUTH_MODE_NAME,
            MongoDbImportLiterals.BP_AUTH_MODE_DESC,
            BP_AUTH_MODE_ENUM,
            BP_AUTH_MODE_NONE);
    
    
    /**
     * The Authentication Database parameter default.
     */
    public static final TextLiteralCollection.TextLiteral BP_MONGODB_AUTHDATABASE_DEFAULT = MongoDbImportLiterals.BP_MONGODB_AUTHDATABASE_DEFAULT;

    /**
     * The MongoDB Authentication Database bridge parameter.
     */
    public static final BridgeOptionLiteral BP_MONGODB_AUTHDATABASE = new BridgeOptionLiteral(
            "Authentication Database",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            MongoDbImportLiterals.BP_MONGODB_AUTHDATABASE_NAME,
            MongoDbImportLiterals.BP_MONGODB_AUTHDATABASE_DESC,
            MongoDbImportLiterals.BP_MONGODB_AUTHDATABASE_DEFAULT);

   /**
     * The MongoDB databases list bridge parameter.
     */
    public static final BridgeOptionLiteral BP_MONGODB_DATABASE = new BridgeOptionLiteral(
            "Databases",
            BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET,
            MongoDbImportLiterals.BP_MONGODB_DATABASE_NAME,
            MongoDbImportLiterals.BP_MONGODB_DATABASE_DESC,
            MongoDbImportLiterals.BP_MONGODB_DATABASE_DEFAULT);
     
   /**
     * The MongoDB MONGODB_COLLECTIONS bridge parameter.
     */
    public static final BridgeOptionLiteral BP_MONGODB_COLLECTIONS = new BridgeOptionLiteral(
            "Collections",
            BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET,
            MongoDbImportLiterals.BP_MONGODB_COLLECTIONS_NAME,
            MongoDbImportLiterals.BP_MONGODB_COLLECTIONS_DESC,
            MongoDbImportLiterals.BP_MONGODB_COLLECTIONS_DEFAULT);
   
    /**
     * The MongoDB Miscellaneous bridge parameter.
     */
    public static final BridgeOptionLiteral BP_MONGODB_MISCELLANEOUS = new BridgeOptionLiteral(
            "Miscellaneous", 
            BridgeOptionLiteral.BridgeOptionType.STRING,
            MongoDbImportLiterals.BP_MONGODB_MISCELLANEOUS_NAME,
            MongoDbImportLiterals.BP_MONGODB_MISCELLANEOUS_DESC,
            MongoDbImportLiterals.BP_MONGODB_MISCELLANEOUS_DEFAULT);
     
    /**
     * The MongoDB User bridge parameter.
     */
    public static final BridgeOptionLiteral BP_MONGODB_USER = new BridgeOptionLiteral(
            "User",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            MongoDbImportLiterals.BP_MONGODB_USER_NAME,
            MongoDbImportLiterals.BP_MONGODB_USER_DESC,
            null);
   
    /**
     * The MongoDB Port default bridge parameter.
     */
    public static final TextLiteralCollection.TextLiteral BP_MONGODB_PORT_DEFAULT = MongoDbImportLiterals.BP_MONGODB_PORT_DEFAULT;

    /**
     * The MongoDB Port bridge parameter.
     */
    public static final BridgeOptionLiteral BP_MONGODB_PORT = new BridgeOptionLiteral(
            "Port",
            BridgeOptionLiteral.BridgeOptionType.NUMERIC,
            MongoDbImportLiterals.BP_MONGODB_PORT_NAME,
            MongoDbImportLiterals.BP_MONGODB_PORT_DESC,
            MongoDbImportLiterals.BP_MONGODB_PORT_DEFAULT);
    
    /**
     * The MongoDB Number of sample documents bridge parameter.
     */
    public static final BridgeOptionLiteral BP_MONGODB_SAMPLE_DOCUMENTS = new BridgeOptionLiteral(
            "Number of sample documents",
            BridgeOptionLiteral.BridgeOptionType.NUMERIC,
            MongoDbImportLiterals.BP_MONGODB_SAMPLE_DOCUMENTS_NAME,
            MongoDbImportLiterals.BP_MONGODB_SAMPLE_DOCUMENTS_DESC,
            null);

    /**
     * The password bridge parameter.
     */
    public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(
            "Password",
            BridgeOptionLiteral.BridgeOptionType.PASSWORD,
            MongoDbImportLiterals.BP_PASSWORD_NAME,
            MongoDbImportLiterals.BP_PASSWORD_DESC,
            null);

    /**
     * The MongoDB Driver location default bridge parameter.
     */
    public static final TextLiteralCollection.TextLiteral BP_MONGODB_DRIVER_DIR_DEFAULT = MongoDbImportLiterals.BP_MONGODB_DRIVER_DIR_DEFAULT;

    /**
     * The MongoDB Connection Driver bridge parameter.
     */
    public static final BridgeOptionLiteral BP_MONGODB_DRIVER_DIR = new BridgeOptionLiteral(
            "MongoDB driver location",
            BridgeOptionLiteral.BridgeOptionType.DIRECTORY,
            MongoDbImportLiterals.BP_MONGODB_DRIVER_DIR_NAME,
            MongoDbImportLiterals.BP_MONGODB_DRIVER_DIR_DESC,
            MongoDbImportLiterals.BP_MONGODB_DRIVER_DIR_DEFAULT);
    
    /**
     * The MongoDB UseSSL bridge parameter.
     */
    public static final BridgeOptionLiteral BP_USE_SSL = new BridgeOptionLiteral(
            "Use SSL protocol to connect",
            BridgeOptionLiteral.BridgeOptionType.BOOLEAN,
            MongoDbImportLiterals.BP_USE_SSL_NAME,
            MongoDbImportLiterals.BP_USE_SSL_DESC,
            MBCM.BOOLEAN_ENUM,
            MBCM.BOOLEAN_ENUM_VALUE_FALSE);

    
    /**
     * The failure connecting to the source database.
     */
    public static final MessageLiteral MSG_CONNECTION_FAILED = new MessageLiteral(
            "MBI_MONGODB_F0144",
            MongoDbImportLiterals.MSG_CONNECTION_FAILED,
            MessageLiteral.MessageLevel.FATAL);

    /**
     * Status: Connection to MongoDB Succeeded
     */
    public static final MessageLiteral DBG_CONNECTED = new MessageLiteral(
            "MBI_MONGODB_S0145",
            MongoDbImportLiterals.DBG_CONNECTED,
            MessageLiteral.MessageLevel.STATUS);

    /**
     * The failure loading the schemas list.
     */
    public static final MessageLiteral MSG_SCHEMAS_LIST_LOAD_FAILED = new MessageLiteral(
            "MBI_MONGODB_F0161",
            MongoDbImportLiterals.MSG_SCHEMAS_LIST_LOAD_FAILED,
            MessageLiteral.MessageLevel.FATAL);
   
}
