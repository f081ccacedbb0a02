/*
 * Defines the user-facing text for the Cassandra import: a label, help text and sometimes a
 * default for each connection and import parameter, followed by progress, warning and error
 * messages. One private instance of the collection is built when the class loads, under the name
 * ApacheCassandraImport. Every public constant is created as an inner TextLiteral of that
 * instance, pairing a lowercase key with its default English text. Callers only read the static
 * constants, and texts with {n} markers expect positional arguments from whoever formats them.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * TextLiteral is used without qualification because it is inherited as a member type of
 * TextLiteralCollection, which is why only the base class needs importing.
 */
public class ApacheCassandraImportLiterals extends TextLiteralCollection{

  /**
   * Private, so the instance held in COLLECTION is the only one; the name passed to the superclass
   * groups every key below under ApacheCassandraImport.
   */
  private ApacheCassandraImportLiterals()
  {
    super("ApacheCassandraImport");
  }

  /**
   * Must stay above every constant: static fields initialise in textual order, so if this moved
   * below them it would still be null when they run, and each COLLECTION.new would throw
   * NullPointerException while the class loads.
   */
  private static TextLiteralCollection COLLECTION = new ApacheCassandraImportLiterals();

  /**
   * Keys follow one convention throughout: each is the constant's own name in lower case, so a new
   * entry should copy that pattern.
   */
  public static final TextLiteral BRIDGE_SPEC_APACHECASSANDRA_IMPORT_DESCRIPTION =
      COLLECTION.new TextLiteral("bridge_spec_apachecassandra_import_description", 
          "IMPORTING FROM CASSANDRA USING NATIVE JAVA DRIVER.\n\n"
              + "This bridge establishes a connection to the Cassandra server using native Java driver in order to extract the physical metadata.   "
              + "It is critical that the parameters are filled correctly to satisfy the local connection requirements on the client workstation that is running the bridge.");

  /**
   * Bridge parameters come as _NAME for the label and _DESC for the help text; only host, port,
   * driver directory and miscellaneous also have a _DEFAULT entry.
   */
  public static final TextLiteral BP_CASSANDRA_URL_NAME =
      COLLECTION.new TextLiteral("bp_cassandra_url_name", "Host");
  public static final TextLiteral BP_CASSANDRA_URL_DESC =
      COLLECTION.new TextLiteral("bp_cassandra_url_desc",
      "Enter the server address where Cassandra server is running."); 
  public static final TextLiteral BP_CASSANDRA_URL_DEFAULT =
      COLLECTION.new TextLiteral("bp_cassandra_url_default", "");

  public static final TextLiteral BP_CASSANDRA_PORT_NAME =
      COLLECTION.new TextLiteral("bp_cassandra_port_name", "Port");
  public static final TextLiteral BP_CASSANDRA_PORT_DESC =
      COLLECTION.new TextLiteral("bp_cassandra_port_desc",
      "Enter the port Cassandra server uses.");  
  public static final TextLiteral BP_CASSANDRA_PORT_DEFAULT =
      COLLECTION.new TextLiteral("bp_cassandra_port_default", "");
  
  /**
   * The credential entries that follow only partly share the Cassandra prefix: BP_PASSWORD,
   * BP_STOREPASS and BP_KEYPASS drop it, so a search by that prefix will miss them.
   */
  public static final TextLiteral BP_CASSANDRA_USER_NAME =
      COLLECTION.new TextLiteral("bp_cassandra_user_name", "User");
  public static final TextLiteral BP_CASSANDRA_USER_DESC =
      COLLECTION.new TextLiteral("bp_cassandra_user_desc", 
          "The Cassandra user name on whose behalf the connection is being made.");
  
  public static final TextLiteral BP_PASSWORD_NAME =
      COLLECTION.new TextLiteral("bp_password_name", "Password");
  public static final TextLiteral BP_PASSWORD_DESC =
      COLLECTION.new TextLiteral("bp_password_desc", 
          "The Cassandra user's password on whose behalf the connection is being made");
  
  /**
   * Truststore and keystore are each followed by their own password entry; the SSL help text
   * further down names JVM properties passed through Miscellaneous as another way to give a
   * truststore.
   */
  public static final TextLiteral BP_CASSANDRA_TRUSTSTORE_NAME =
      COLLECTION.new TextLiteral("bp_cassandra_truststore_name", "Truststore");
  public static final TextLiteral BP_CASSANDRA_TRUSTSTORE_DESC =
      COLLECTION.new TextLiteral("bp_cassandra_truststore_desc",
      "The Cassandra truststore.");
  
  public static final TextLiteral BP_STOREPASS_NAME =
      COLLECTION.new TextLiteral("bp_storepass_name", "Truststore password");
  public static final TextLiteral BP_STOREPASS_DESC =
      COLLECTION.new TextLiteral("bp_storepass_desc",
      "The Cassandra truststore password");
  
  public static final TextLiteral BP_CASSANDRA_KEYSTORE_NAME =
      COLLECTION.new TextLiteral("bp_cassandra_keystore_name", "Keystore");
  public static final TextLiteral BP_CASSANDRA_KEYSTORE_DESC =
      COLLECTION.new TextLiteral("bp_cassandra_keystore_desc",
      "The Cassandra keystore.");
  
  public static final TextLiteral BP_KEYPASS_NAME =
      COLLECTION.new TextLiteral("bp_keypass_name", "Keystore password");
  public static final TextLiteral BP_KEYPASS_DESC =
      COLLECTION.new TextLiteral("bp_keypass_desc",
      "The Cassandra keystore password");

  /**
   * Backslashes in the sample path are doubled in source and the quotes around Shaded are escaped,
   * so the resulting text shows single backslashes and plain quotes.
   */
  public static final TextLiteral BP_CASSANDRA_DRIVER_DIR_NAME =
      COLLECTION.new TextLiteral("bp_cassandra_driver_dir_name", "Java library directory");
  public static final TextLiteral BP_CASSANDRA_DRIVER_DIR_DESC =
      COLLECTION.new TextLiteral("bp_cassandra_driver_dir_desc", 
          "A directory containing the JAR files necessary to access Cassandra.\n"
          + "Typically it's located in Cassandra installation directory.\n"
          + "Example: ~\\DataStax-DDC\\apache-cassandra\\lib\n"
          + "\"Shaded\" version of the driver JAR should be put to the directory also.\n"
          + "Example: cassandra-driver-core-3.4.0-shaded.jar"
          );
  public static final TextLiteral BP_CASSANDRA_DRIVER_DIR_DEFAULT =
      COLLECTION.new TextLiteral("bp_cassandra_driver_dir_default", "");

  public static final TextLiteral BP_CASSANDRA_KEYSPACE_NAME =
      COLLECTION.new TextLiteral("bp_cassandra_keyspace_name", "Keyspace");
  public static final TextLiteral BP_CASSANDRA_KEYSPACE_DESC =
      COLLECTION.new TextLiteral("bp_cassandra_keyspace_desc", 
          "Cassandra keyspace to be imported.");

  /**
   * The help text tells users that leaving this empty imports all tables, so the code that reads
   * this parameter has to keep that meaning.
   */
  public static final TextLiteral BP_CASSANDRA_TABLE_NAME =
      COLLECTION.new TextLiteral("bp_cassandra_table_name", "Table");
  public static final TextLiteral BP_CASSANDRA_TABLE_DESC =
      COLLECTION.new TextLiteral("bp_cassandra_table_desc", 
          "This option may be used to specify a specific Cassandra table to import.\n\n"
          + "Otherwise, when the table name is empty, all available tables are imported."); 
  
  /**
   * The help text quotes 'False' and 'True' as the accepted values; unlike host or port, this
   * parameter has no _DEFAULT entry.
   */
  public static final TextLiteral BP_CASSANDRA_IMPORT_INDEXES_NAME =
      COLLECTION.new TextLiteral("bp_cassandra_import_indexes_name", "Import indexes");
  public static final TextLiteral BP_CASSANDRA_IMPORT_INDEXES_DESC =
      COLLECTION.new TextLiteral("bp_cassandra_import_indexes_desc", 
          "Specifies if the Indexes should be imported or not.\n\n"
          + "- 'False' : Indexes are not imported(default)\n"
          + "- 'True' : Indexes are imported");

  /**
   * The help text sends users to the Miscellaneous parameter, defined next, for certificate
   * validation settings, so the two texts should be changed together.
   */
  public static final TextLiteral BP_USE_SSL_NAME =
      COLLECTION.new TextLiteral("bp_use_ssl_name", "Use SSL protocol to connect");
  public static final TextLiteral BP_USE_SSL_DESC =
      COLLECTION.new TextLiteral("bp_use_ssl_desc",
          "Set this parameter to True when the Apache Cassandra uses TLS/SSL to encrypt Cassandra's network traffic.\n\n"
          + "Cassandra uses SSL to encrypt connections between the server and clients\n\n"
          + "If you need to ensure that the bridge is able to validate the SSL certificate "
          + "presented by the server you need to set several JVM system properties using the -j option "
          + "in the Miscellaneous parameter");
  public static final TextLiteral BP_MISCELLANEOUS_NAME =
      COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
  /**
   * As the help text states, -j has to be the last option, because everything after it is taken as
   * Java command-line options.
   */
  public static final TextLiteral BP_MISCELLANEOUS_DESC =
      COLLECTION.new TextLiteral("bp_miscellaneous_desc",
          "Specify miscellaneous options identified with a -letter and value.\n\n"
              + "For example, -j -Dname=value -Xms1G\n\n"
              + "-j the last option that is followed by Java command line options "
              + "(e.g. -j -Djavax.net.ssl.trustStore=[path to a trust store] "
              + "-Djavax.net.ssl.trustStorePassword=[password] -Xms1G).");
  public static final TextLiteral BP_MISCELLANEOUS_DEFAULT =
      COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
  
  /**
   * From here on, messages take positional arguments: in this one, {0} is the connection URL and
   * {1} the reason for the failure.
   */
  public static final TextLiteral MSG_CONNECTION_FAILED = 
      COLLECTION.new TextLiteral("msg_connection_failed", "Connection to the Cassandra (with URL {0}) failed: {1}");
  public static final TextLiteral DBG_CONNECTED = 
      COLLECTION.new TextLiteral("dbg_connected", "Connected to the Cassandra.");
  public static final TextLiteral MSG_LOADING_CLASSIFIERS = 
      COLLECTION.new TextLiteral("msg_loading_classifiers", "Loading classifiers");
  public static final TextLiteral MSG_LOADING_METADATA_FROM_DBMS = 
      COLLECTION.new TextLiteral("msg_loading_metadata_from_dbms","Loading metadata from '{0}'.");
  /**
   * Arguments appear out of order in the sentence: {2} and {3} describe the clashing element and
   * {0} and {1} its parent, so callers pass parent kind, parent name, element kind, element name.
   */
  public static final TextLiteral ERR_NAME_COLLISION =
      COLLECTION.new TextLiteral("err_name_collision", "There already exists a {2} with the name '{3}' in the parent {0} '{1}'"); 
  public static final TextLiteral MSG_SET_MODELPROP =
      COLLECTION.new TextLiteral("msg_set_modelprop", "Setting model properties");
  public static final TextLiteral MSG_CREATING_METAORIGIN =
      COLLECTION.new TextLiteral("msg_creating_metaorigin", "Creating meta origin");

  /**
   * Each of these creating messages takes a single count as {0}; passing 12 to the features
   * message, for example, yields 'Creating features (12 items)'.
   */
  public static final TextLiteral MSG_CREATING_CLASSFIERS =
      COLLECTION.new TextLiteral("msg_creating_classfiers", "Creating classifiers ({0} items)");
  public static final TextLiteral MSG_CREATING_FEATURES =
      COLLECTION.new TextLiteral("msg_creating_features", "Creating features ({0} items)");
  public static final TextLiteral MSG_CREATING_INDEXES =
      COLLECTION.new TextLiteral("msg_creating_indexes", "Creating indexes ({0} index members)");
  public static final TextLiteral MSG_CREATING_STATEMENT =
      COLLECTION.new TextLiteral("msg_creating_statement", "Init views statement ({0} items)");
  /**
   * Takes the name of the ignored schema as {0}.
   */
  public static final TextLiteral WRN_EMPTY_DATASCHEMA = 
      COLLECTION.new TextLiteral("wrn_empty_dataschema", "The empty database schema '{0}' is ignored.");
   public static final TextLiteral MSG_SCHEMAS_LIST_LOAD_FAILED = 
      COLLECTION.new TextLiteral("msg_schemas_list_load_failed", "Could not load schema list.");
    public static final TextLiteral MSG_TEST_EXECUTED =
      COLLECTION.new TextLiteral("msg_test_executed", "Testing the database connection");
  public static final TextLiteral MSG_CONNECTION_TEST_FAILED =
      COLLECTION.new TextLiteral("msg_connection_test_failed", "Could not open the database driver connection.");  
  /**
   * Uses the same argument order as ERR_NAME_COLLISION, with {0} and {1} for the container and {2}
   * and {3} for the repeated entry, but is phrased as a warning.
   */
  public static final TextLiteral WRN_DUPLICATE_ENTRY =
      COLLECTION.new TextLiteral("wrn_duplicate_entry", "There {2} with the name '{3}' is referenced multiple times in the {0} '{1}'");
  public static final TextLiteral MSG_CREATING_PK =
      COLLECTION.new TextLiteral("msg_creating_pk", "Creating Primary Keys ({0} columns)");
  public static final TextLiteral WRN_WRONG_KEYSPACE_NAME =
      COLLECTION.new TextLiteral("wrn_wrong_keyspace_name", "Names of keyspaces are wrong");
  
  /**
   * Each SSL-related message names one exception type in its text and takes that exception's
   * detail as {0}, so a catch site should use the literal whose suffix matches the exception it
   * caught.
   */
  public static final TextLiteral MSG_TRUSTED_CA_CERTIFICATES_KSE =
      COLLECTION.new TextLiteral("msg_trusted_ca_certificates_kse", "Error initializing trusted CA certificates, KeyStoreException: {0}");
  public static final TextLiteral MSG_TRUSTED_CA_CERTIFICATES_CE =
      COLLECTION.new TextLiteral("msg_trusted_ca_certificates_ce", "Error initializing trusted CA certificates, CertificateException: {0}");
  
  public static final TextLiteral MSG_SSL_SOCKET_FACTORY_KME =
      COLLECTION.new TextLiteral("msg_ssl_socket_factory_kme", "Failed to create a SSL socket factory, KeyManagementException: {0}");
  public static final TextLiteral MSG_SSL_SOCKET_FACTORY_NSAE =
      COLLECTION.new TextLiteral("msg_ssl_socket_factory_nsae", "Failed to create a SSL socket factory, NoSuchAlgorithmException: {0}");
  
  /**
   * The transport failure message; {0} carries the detail of the TransportException.
   */
  public static final TextLiteral MSG_TRANSPORT_INIT_TE =
      COLLECTION.new TextLiteral("msg_transport_init_te", "Error during transport initialization, TransportException: {0}");
  
  /**
   * Used when loading the KeyStore from its input stream fails; {0} carries the IOException
   * detail.
   */
  public static final TextLiteral MSG_LOAD_KEYSTORE_IOE =
      COLLECTION.new TextLiteral("msg_load_keystore_ioe", "Error loading the KeyStore from the given input stream, IOException: {0}");
  public static final TextLiteral MSG_KEYSTORE_RECOVERED_IOE =
      COLLECTION.new TextLiteral("msg_keystore_recovered_ioe", "Key in the keystore cannot be recovered, UnrecoverableKeyException: {0}");
  
}
