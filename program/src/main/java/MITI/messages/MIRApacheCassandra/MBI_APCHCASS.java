/*
 * Declares the fixed option and message constants for a Cassandra import. It has a set of
 * BridgeOptionLiteral instances, one for each connection or import parameter, and a set of
 * MessageLiteral instances that pair an identifier with text from ApacheCassandraImportLiterals
 * and a severity level. Every member is static, and every literal is final, so each is built once
 * when the class is initialized and read directly without creating an instance. Option names,
 * descriptions and non-null defaults come from ApacheCassandraImportLiterals, while the first
 * constructor argument of each option is a literal string written here.
 */
package MITI.messages.MIRApacheCassandra;

import MITI.literals.ApacheCassandraImportLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * Holds only static state, and nothing in it is changed after class initialization, so it can be
 * shared freely between callers.
 */
public class MBI_APCHCASS {
    private static final String PREFIX = "ApacheCassandraImport";
    /**
     * Returns the constant held in PREFIX on every call, with no other computation.
     */
    public static String prefix(){
        return PREFIX;
    }

    /**
     * The first argument is the text "Host" even though the field name says URL, and the value is
     * typed STRING with a default taken from ApacheCassandraImportLiterals.
     */
    public static final BridgeOptionLiteral BP_CASSANDRA_URL = new BridgeOptionLiteral(
            "Host",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            ApacheCassandraImportLiterals.BP_CASSANDRA_URL_NAME,
            ApacheCassandraImportLiterals.BP_CASSANDRA_URL_DESC,
            ApacheCassandraImportLiterals.BP_CASSANDRA_URL_DEFAULT
    );

    /**
     * The port is typed STRING rather than a numeric option type, so its value, including the
     * default from ApacheCassandraImportLiterals, is carried as text.
     */
    public static final BridgeOptionLiteral BP_CASSANDRA_PORT = new BridgeOptionLiteral(
            "Port",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            ApacheCassandraImportLiterals.BP_CASSANDRA_PORT_NAME,
            ApacheCassandraImportLiterals.BP_CASSANDRA_PORT_DESC,
            ApacheCassandraImportLiterals.BP_CASSANDRA_PORT_DEFAULT
    );
    /**
     * Passes null as the default, so unlike host and port no default value is supplied for the
     * user option.
     */
    public static final BridgeOptionLiteral BP_CASSANDRA_USER = new BridgeOptionLiteral(
            "User",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            ApacheCassandraImportLiterals.BP_CASSANDRA_USER_NAME,
            ApacheCassandraImportLiterals.BP_CASSANDRA_USER_DESC,
            null
    );
    /**
     * Typed PASSWORD rather than STRING, with a null default, which sets it apart from the plain
     * user option above.
     */
    public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(
            "Password",
            BridgeOptionLiteral.BridgeOptionType.PASSWORD,
            ApacheCassandraImportLiterals.BP_PASSWORD_NAME,
            ApacheCassandraImportLiterals.BP_PASSWORD_DESC,
            null
    );
    /**
     * The truststore location is a STRING option with no default; its password is declared
     * separately as BP_STOREPASS.
     */
    public static final BridgeOptionLiteral BP_CASSANDRA_TRUSTSTORE = new BridgeOptionLiteral(
            "Truststore",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            ApacheCassandraImportLiterals.BP_CASSANDRA_TRUSTSTORE_NAME,
            ApacheCassandraImportLiterals.BP_CASSANDRA_TRUSTSTORE_DESC,
            null
    );
    /**
     * Typed PASSWORD with a null default, in the same way as the connection password.
     */
    public static final BridgeOptionLiteral BP_STOREPASS = new BridgeOptionLiteral(
            "Truststore password",
            BridgeOptionLiteral.BridgeOptionType.PASSWORD,
            ApacheCassandraImportLiterals.BP_STOREPASS_NAME,
            ApacheCassandraImportLiterals.BP_STOREPASS_DESC,
            null
    );
    /**
     * The keystore follows the same pattern as the truststore: a STRING path option with a null
     * default, paired with BP_KEYPASS.
     */
    public static final BridgeOptionLiteral BP_CASSANDRA_KEYSTORE = new BridgeOptionLiteral(
            "Keystore",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            ApacheCassandraImportLiterals.BP_CASSANDRA_KEYSTORE_NAME,
            ApacheCassandraImportLiterals.BP_CASSANDRA_KEYSTORE_DESC,
            null
    );
    /**
     * Typed PASSWORD with a null default.
     */
    public static final BridgeOptionLiteral BP_KEYPASS = new BridgeOptionLiteral(
            "Keystore password",
            BridgeOptionLiteral.BridgeOptionType.PASSWORD,
            ApacheCassandraImportLiterals.BP_KEYPASS_NAME,
            ApacheCassandraImportLiterals.BP_KEYPASS_DESC,
            null
    );
    /**
     * The only option typed DIRECTORY, and one of the few in this class given a non-null default
     * from ApacheCassandraImportLiterals.
     */
    public static final BridgeOptionLiteral BP_CASSANDRA_DRIVER_DIR = new BridgeOptionLiteral(
            "Java library directory",
            BridgeOptionLiteral.BridgeOptionType.DIRECTORY,
            ApacheCassandraImportLiterals.BP_CASSANDRA_DRIVER_DIR_NAME,
            ApacheCassandraImportLiterals.BP_CASSANDRA_DRIVER_DIR_DESC,
            ApacheCassandraImportLiterals.BP_CASSANDRA_DRIVER_DIR_DEFAULT
    );
    /**
     * The only option typed REPOSITORY_SUBSET; its default is null.
     */
    public static final BridgeOptionLiteral BP_CASSANDRA_KEYSPACE = new BridgeOptionLiteral(
            "Keyspace",
            BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET,
            ApacheCassandraImportLiterals.BP_CASSANDRA_KEYSPACE_NAME,
            ApacheCassandraImportLiterals.BP_CASSANDRA_KEYSPACE_DESC,
            null
    );
    /**
     * The table is a STRING option with a null default.
     */
    public static final BridgeOptionLiteral BP_CASSANDRA_TABLE = new BridgeOptionLiteral(
            "Table",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            ApacheCassandraImportLiterals.BP_CASSANDRA_TABLE_NAME,
            ApacheCassandraImportLiterals.BP_CASSANDRA_TABLE_DESC,
            null
    );
    /**
     * Uses the six-argument constructor, which adds MBCM.BOOLEAN_ENUM as the set of allowed values
     * and MBCM.BOOLEAN_ENUM_VALUE_FALSE as the default, so indexes start switched off.
     */
    public static final BridgeOptionLiteral BP_CASSANDRA_IMPORT_INDEXES = new BridgeOptionLiteral(
            "Import indexes",
            BridgeOptionLiteral.BridgeOptionType.BOOLEAN,
            ApacheCassandraImportLiterals.BP_CASSANDRA_IMPORT_INDEXES_NAME,
            ApacheCassandraImportLiterals.BP_CASSANDRA_IMPORT_INDEXES_DESC,
            MBCM.BOOLEAN_ENUM,
            MBCM.BOOLEAN_ENUM_VALUE_FALSE
    );
    /**
     * Built the same way as the index option, so the SSL option also defaults to the false value
     * of MBCM.BOOLEAN_ENUM.
     */
    public static final BridgeOptionLiteral BP_USE_SSL = new BridgeOptionLiteral(
            "Use SSL protocol to connect",
            BridgeOptionLiteral.BridgeOptionType.BOOLEAN,
            ApacheCassandraImportLiterals.BP_USE_SSL_NAME,
            ApacheCassandraImportLiterals.BP_USE_SSL_DESC,
            MBCM.BOOLEAN_ENUM,
            MBCM.BOOLEAN_ENUM_VALUE_FALSE
    );
    /**
     * A STRING option whose default comes from
     * ApacheCassandraImportLiterals.BP_MISCELLANEOUS_DEFAULT.
     */
    public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(
            "Miscellaneous",
            BridgeOptionLiteral.BridgeOptionType.STRING,
            ApacheCassandraImportLiterals.BP_MISCELLANEOUS_NAME,
            ApacheCassandraImportLiterals.BP_MISCELLANEOUS_DESC,
            ApacheCassandraImportLiterals.BP_MISCELLANEOUS_DEFAULT
    );

    /**
     * In each message identifier, the letter after MBI_APCHCASS_ matches the declared level,
     * followed by a four-digit number. For example, F0144 goes with FATAL here and D0145 with
     * DEBUG on the next line. Keep the letter and the level in step when adding a message, and
     * keep the numbers distinct.
     */
    public static final MessageLiteral MSG_CONNECTION_FAILED = new MessageLiteral("MBI_APCHCASS_F0144", ApacheCassandraImportLiterals.MSG_CONNECTION_FAILED, MessageLiteral.MessageLevel.FATAL);
    public static final MessageLiteral DBG_CONNECTED = new MessageLiteral("MBI_APCHCASS_D0145", ApacheCassandraImportLiterals.DBG_CONNECTED, MessageLiteral.MessageLevel.DEBUG);
    public static final MessageLiteral MSG_LOADING_CLASSIFIERS = new MessageLiteral("MBI_APCHCASS_S0147", ApacheCassandraImportLiterals.MSG_LOADING_CLASSIFIERS, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_LOADING_METADATA_FROM_DBMS = new MessageLiteral("MBI_APCHCASS_S0148", ApacheCassandraImportLiterals.MSG_LOADING_METADATA_FROM_DBMS, MessageLiteral.MessageLevel.STATUS);
    /**
     * Declared FATAL, so a name collision is reported at the highest level used in this class,
     * unlike the STATUS messages around it.
     */
    public static final MessageLiteral ERR_NAME_COLLISION = new MessageLiteral("MBI_APCHCASS_F0150", ApacheCassandraImportLiterals.ERR_NAME_COLLISION,MessageLiteral.MessageLevel.FATAL);
    public static final MessageLiteral MSG_SET_MODELPROP = new MessageLiteral("MBI_APCHCASS_S0151", ApacheCassandraImportLiterals.MSG_SET_MODELPROP,MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_CREATING_METAORIGIN = new MessageLiteral("MBI_APCHCASS_S0152", ApacheCassandraImportLiterals.MSG_CREATING_METAORIGIN,MessageLiteral.MessageLevel.STATUS);

    /**
     * This message is INFO (id letter I), not STATUS like its neighbours MSG_CREATING_FEATURES and
     * MSG_CREATING_INDEXES.
     */
    public static final MessageLiteral MSG_CREATING_CLASSFIERS = new MessageLiteral("MBI_APCHCASS_I0153", ApacheCassandraImportLiterals.MSG_CREATING_CLASSFIERS,MessageLiteral.MessageLevel.INFO);
    public static final MessageLiteral MSG_CREATING_FEATURES = new MessageLiteral("MBI_APCHCASS_S0154", ApacheCassandraImportLiterals.MSG_CREATING_FEATURES,MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_CREATING_INDEXES = new MessageLiteral("MBI_APCHCASS_S0155", ApacheCassandraImportLiterals.MSG_CREATING_INDEXES,MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_CREATING_STATEMENT = new MessageLiteral("MBI_APCHCASS_S0156", ApacheCassandraImportLiterals.MSG_CREATING_STATEMENT,MessageLiteral.MessageLevel.STATUS);
    /**
     * The only WARNING in this group, marked by the W in W0157.
     */
    public static final MessageLiteral WRN_EMPTY_DATASCHEMA = new MessageLiteral("MBI_APCHCASS_W0157", ApacheCassandraImportLiterals.WRN_EMPTY_DATASCHEMA, MessageLiteral.MessageLevel.WARNING);

    /**
     * Both failure messages in this group are FATAL, and the test-executed message between them is
     * STATUS.
     */
    public static final MessageLiteral MSG_SCHEMAS_LIST_LOAD_FAILED = new MessageLiteral("MBI_APCHCASS_F0161", ApacheCassandraImportLiterals.MSG_SCHEMAS_LIST_LOAD_FAILED,MessageLiteral.MessageLevel.FATAL);
    public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_APCHCASS_S0162", ApacheCassandraImportLiterals.MSG_TEST_EXECUTED, MessageLiteral.MessageLevel.STATUS);
    public static final MessageLiteral MSG_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_APCHCASS_F0163", ApacheCassandraImportLiterals.MSG_CONNECTION_TEST_FAILED, MessageLiteral.MessageLevel.FATAL);

    /**
     * WARNING level, id W0168.
     */
    public static final MessageLiteral WRN_DUPLICATE_ENTRY = new MessageLiteral("MBI_APCHCASS_W0168", ApacheCassandraImportLiterals.WRN_DUPLICATE_ENTRY, MessageLiteral.MessageLevel.WARNING);
    /**
     * INFO level, id I0169, matching the level used by MSG_CREATING_CLASSFIERS.
     */
    public static final MessageLiteral MSG_CREATING_PK = new MessageLiteral("MBI_APCHCASS_I0169", ApacheCassandraImportLiterals.MSG_CREATING_PK, MessageLiteral.MessageLevel.INFO);
    /**
     * Declared with FATAL level and an F identifier, so it reports at fatal severity whatever its
     * WRN field name suggests.
     */
    public static final MessageLiteral WRN_WRONG_KEYSPACE_NAME = new MessageLiteral("MBI_APCHCASS_F0170", ApacheCassandraImportLiterals.WRN_WRONG_KEYSPACE_NAME, MessageLiteral.MessageLevel.FATAL);

    /**
     * All seven messages from here to the end of the class are FATAL, with consecutive identifiers
     * F0171 to F0177. Their texts come from the matching ApacheCassandraImportLiterals constants.
     */
    public static final MessageLiteral MSG_TRUSTED_CA_CERTIFICATES_KSE = new MessageLiteral("MBI_APCHCASS_F0171", ApacheCassandraImportLiterals.MSG_TRUSTED_CA_CERTIFICATES_KSE, MessageLiteral.MessageLevel.FATAL);
    public static final MessageLiteral MSG_TRUSTED_CA_CERTIFICATES_CE = new MessageLiteral("MBI_APCHCASS_F0172", ApacheCassandraImportLiterals.MSG_TRUSTED_CA_CERTIFICATES_CE, MessageLiteral.MessageLevel.FATAL);
    public static final MessageLiteral MSG_SSL_SOCKET_FACTORY_KME = new MessageLiteral("MBI_APCHCASS_F0173", ApacheCassandraImportLiterals.MSG_SSL_SOCKET_FACTORY_KME, MessageLiteral.MessageLevel.FATAL);
    public static final MessageLiteral MSG_SSL_SOCKET_FACTORY_NSAE = new MessageLiteral("MBI_APCHCASS_F0174", ApacheCassandraImportLiterals.MSG_SSL_SOCKET_FACTORY_NSAE, MessageLiteral.MessageLevel.FATAL);
    public static final MessageLiteral MSG_TRANSPORT_INIT_TE = new MessageLiteral("MBI_APCHCASS_F0175", ApacheCassandraImportLiterals.MSG_TRANSPORT_INIT_TE, MessageLiteral.MessageLevel.FATAL);
    public static final MessageLiteral MSG_LOAD_KEYSTORE_IOE = new MessageLiteral("MBI_APCHCASS_F0176", ApacheCassandraImportLiterals.MSG_LOAD_KEYSTORE_IOE, MessageLiteral.MessageLevel.FATAL);
    /**
     * The last identifier in use is F0177, so a new message needs a number that does not reuse any
     * identifier in this class.
     */
    public static final MessageLiteral MSG_KEYSTORE_RECOVERED_IOE = new MessageLiteral("MBI_APCHCASS_F0177", ApacheCassandraImportLiterals.MSG_KEYSTORE_RECOVERED_IOE, MessageLiteral.MessageLevel.FATAL);
}
