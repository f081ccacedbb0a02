/*
 * Holds the English text for the CouchDb import bridge as keyed literals in a single text
 * collection named "CouchDbImport": the bridge description, a name, description and default value
 * for each bridge parameter, and one warning message. Each public constant is created against the
 * one private instance, so every literal belongs to the same collection. Other classes, such as
 * MBI_COUCHDB, read these constants instead of building literals themselves.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class CouchDbImportLiterals
  extends TextLiteralCollection
{
  /**
   * Private so that the only instance is the one built in the static field below; the string
   * passed up is the collection name, the same text that MBI_COUCHDB returns as its prefix.
   */
  private CouchDbImportLiterals()
  {
    super("CouchDbImport");
  }
  
  /**
   * Must stay above every TextLiteral field: static fields initialize in source order, and each
   * qualified COLLECTION.new expression throws a NullPointerException if COLLECTION is still null
   * when it runs.
   */
  private static TextLiteralCollection COLLECTION = new CouchDbImportLiterals();
  
  /**
   * The long description is built by string concatenation; the ${...} tokens stay in the text as
   * written and are not expanded here, and each common section header is followed by its own body
   * text.
   */
  public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_COUCHDB_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_couchdb_import_description", "\nThis ${BridgeLib.import_bridge_name} establishes a connection to the CouchDb server to extract the physical metadata.\n\n" + "${BridgeLib.bridge_spec_common_requirements_header}\n" + "n/a\n \n" + "${BridgeLib.bridge_spec_common_faq_header}\n" + "n/a\n\n" + "${BridgeLib.bridge_spec_common_limitations_header}\n\n" + "${BridgeLib.bridge_spec_common_support_header}");
  
  public static final TextLiteralCollection.TextLiteral BP_URL_NAME = COLLECTION.new TextLiteral("bp_url_name", "URL");
  
  /**
   * Each parameter has a name, description and default triple whose keys share a stem, for example
   * bp_url_name, bp_url_desc and bp_url_default; the first argument is the key and the second is
   * the English text.
   */
  public static final TextLiteralCollection.TextLiteral BP_URL_DESC = COLLECTION.new TextLiteral("bp_url_desc", "CouchDb server URL, e.g.\nhttp://192.168.56.61:5984");
  public static final TextLiteralCollection.TextLiteral BP_URL_DEFAULT = COLLECTION.new TextLiteral("bp_url_default", "http://192.168.56.61:5984");
  
  public static final TextLiteralCollection.TextLiteral BP_HTTP_LIB_DIR_NAME = COLLECTION.new TextLiteral("bp_http_lib_dir_name", "Http client location");
  public static final TextLiteralCollection.TextLiteral BP_HTTP_LIB_DIR_DESC = COLLECTION.new TextLiteral("bp_http_lib_dir_desc", "Enter the directory containing the Apache HTTP Client lilbraries or left it blank if all required jars are located in the '${MODEL_BRIDGE_HOME}/java/rest' directory.");
  public static final TextLiteralCollection.TextLiteral BP_HTTP_LIB_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_http_lib_dir_default", "");
  
  public static final TextLiteralCollection.TextLiteral BP_JSON_LIB_DIR_NAME = COLLECTION.new TextLiteral("bp_json_lib_dir_name", "JSON lib location");
  public static final TextLiteralCollection.TextLiteral BP_JSON_LIB_DIR_DESC = COLLECTION.new TextLiteral("bp_json_lib_dir_desc", "Enter the directory containing the JSON Flex lilbraries or left it blank if all required jars are located in the '${MODEL_BRIDGE_HOME}/java/rest' directory.");
  public static final TextLiteralCollection.TextLiteral BP_JSON_LIB_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_json_lib_dir_default", "");
  
  public static final TextLiteralCollection.TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "Host");
  
  public static final TextLiteralCollection.TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc", "Host name or IP address where CouchDb is running.");
  public static final TextLiteralCollection.TextLiteral BP_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_host_default", "localhost");
  
  public static final TextLiteralCollection.TextLiteral BP_PORT_NAME = COLLECTION.new TextLiteral("bp_port_name", "Port");
  
  public static final TextLiteralCollection.TextLiteral BP_PORT_DESC = COLLECTION.new TextLiteral("bp_port_desc", "Port which CouchDb is using.");
  /**
   * The port default is held as text, like every other value in this collection, not as a number.
   */
  public static final TextLiteralCollection.TextLiteral BP_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_port_default", "5984");
  
  public static final TextLiteralCollection.TextLiteral BP_DATABASE_NAME = COLLECTION.new TextLiteral("bp_database_name", "Database");
  
  /**
   * This description sets the input format for the database option: names separated by semicolons,
   * with an empty list meaning that all databases are imported.
   */
  public static final TextLiteralCollection.TextLiteral BP_DATABASE_DESC = COLLECTION.new TextLiteral("bp_database_desc", "Specify a list of databases to import.\nWhen the list is empty all available databases are imported.\nThe list can have one or more database names separated by semicolons,e.g.\ndatabase1; database2");
  public static final TextLiteralCollection.TextLiteral BP_DATABASE_DEFAULT = COLLECTION.new TextLiteral("bp_database_default", "default");
  
  public static final TextLiteralCollection.TextLiteral BP_TABLES_NAME = COLLECTION.new TextLiteral("bp_tables_name", "like");
  
  public static final TextLiteralCollection.TextLiteral BP_TABLES_DESC = COLLECTION.new TextLiteral("bp_tables_desc", "Hive tables like option");
  public static final TextLiteralCollection.TextLiteral BP_TABLES_DEFAULT = COLLECTION.new TextLiteral("bp_tables_default", "*");
  
  public static final TextLiteralCollection.TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
  
  public static final TextLiteralCollection.TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "User name");
  public static final TextLiteralCollection.TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "CouchDb");
  
  public static final TextLiteralCollection.TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
  
  public static final TextLiteralCollection.TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The user's password");
  public static final TextLiteralCollection.TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default", "");
  
  /**
   * {0} is the slot for the name of the database being skipped; MBI_COUCHDB wraps this text in a
   * warning-level message.
   */
  public static final TextLiteralCollection.TextLiteral WRN_EMPTY_DATASCHEMA = COLLECTION.new TextLiteral("wrn_empty_dataschema", "The empty database '{0}' is ignored.");
}
