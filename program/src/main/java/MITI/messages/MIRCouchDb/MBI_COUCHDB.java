/*
 * Turns the CouchDb import literals into typed bridge options and one warning message, pairing
 * each option's identifier and type with its name, description and default text from
 * CouchDbImportLiterals. Reading any field here first initializes CouchDbImportLiterals, so the
 * literals exist before the options that refer to them are built.
 */
package MITI.messages.MIRCouchDb;

import MITI.literals.CouchDbImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

public class MBI_COUCHDB
{
  /**
   * Same string as the collection name passed in the CouchDbImportLiterals constructor.
   */
  private static final String prefix = "CouchDbImport";

  public static String prefix() { return prefix; }

  /**
   * Bridge Parameters
   */
  public static final TextLiteralCollection.TextLiteral BP_URL_DEFAULT = CouchDbImportLiterals.BP_URL_DEFAULT;
  /**
   * The first argument repeats the English name text as a separate string, so editing the name
   * literal does not change it.
   */
  public static final BridgeOptionLiteral BP_URL = new BridgeOptionLiteral("URL", BridgeOptionLiteral.BridgeOptionType.STRING, CouchDbImportLiterals.BP_URL_NAME, CouchDbImportLiterals.BP_URL_DESC, CouchDbImportLiterals.BP_URL_DEFAULT);

  /**
   * Both library locations use the DIRECTORY type and, unlike most options, have no default
   * re-exported as a field of this class.
   */
  public static final BridgeOptionLiteral BP_HTTP_LIB_DIR = new BridgeOptionLiteral("Http client location", BridgeOptionLiteral.BridgeOptionType.DIRECTORY, CouchDbImportLiterals.BP_HTTP_LIB_DIR_NAME, CouchDbImportLiterals.BP_HTTP_LIB_DIR_DESC, CouchDbImportLiterals.BP_HTTP_LIB_DIR_DEFAULT);
  public static final BridgeOptionLiteral BP_JSON_LIB_DIR = new BridgeOptionLiteral("JSON lib location", BridgeOptionLiteral.BridgeOptionType.DIRECTORY, CouchDbImportLiterals.BP_JSON_LIB_DIR_NAME, CouchDbImportLiterals.BP_JSON_LIB_DIR_DESC, CouchDbImportLiterals.BP_JSON_LIB_DIR_DEFAULT);

  public static final TextLiteralCollection.TextLiteral BP_HOST_DEFAULT = CouchDbImportLiterals.BP_HOST_DEFAULT;
  public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral("Host", BridgeOptionLiteral.BridgeOptionType.STRING, CouchDbImportLiterals.BP_HOST_NAME, CouchDbImportLiterals.BP_HOST_DESC, CouchDbImportLiterals.BP_HOST_DEFAULT);

  public static final TextLiteralCollection.TextLiteral BP_PORT_DEFAULT = CouchDbImportLiterals.BP_PORT_DEFAULT;
  /**
   * Port is declared as a STRING option, not a numeric type, which matches its text default of
   * 5984.
   */
  public static final BridgeOptionLiteral BP_PORT = new BridgeOptionLiteral("Port", BridgeOptionLiteral.BridgeOptionType.STRING, CouchDbImportLiterals.BP_PORT_NAME, CouchDbImportLiterals.BP_PORT_DESC, CouchDbImportLiterals.BP_PORT_DEFAULT);

  public static final TextLiteralCollection.TextLiteral BP_DATABASE_DEFAULT = CouchDbImportLiterals.BP_DATABASE_DEFAULT;
  /**
   * REPOSITORY_SUBSET is used only for the database list, whose description asks for names
   * separated by semicolons.
   */
  public static final BridgeOptionLiteral BP_DATABASE = new BridgeOptionLiteral("Database", BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET, CouchDbImportLiterals.BP_DATABASE_NAME, CouchDbImportLiterals.BP_DATABASE_DESC, CouchDbImportLiterals.BP_DATABASE_DEFAULT);

  public static final TextLiteralCollection.TextLiteral BP_TABLES_DEFAULT = CouchDbImportLiterals.BP_TABLES_DEFAULT;
  public static final BridgeOptionLiteral BP_TABLES = new BridgeOptionLiteral("like", BridgeOptionLiteral.BridgeOptionType.STRING, CouchDbImportLiterals.BP_TABLES_NAME, CouchDbImportLiterals.BP_TABLES_DESC, CouchDbImportLiterals.BP_TABLES_DEFAULT);

  public static final TextLiteralCollection.TextLiteral BP_USER_DEFAULT = CouchDbImportLiterals.BP_USER_DEFAULT;
  public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral("User", BridgeOptionLiteral.BridgeOptionType.STRING, CouchDbImportLiterals.BP_USER_NAME, CouchDbImportLiterals.BP_USER_DESC, CouchDbImportLiterals.BP_USER_DEFAULT);

  /**
   * Uses the PASSWORD type and, unlike the string options above it, has no default re-exported as
   * a separate field.
   */
  public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral("Password", BridgeOptionLiteral.BridgeOptionType.PASSWORD, CouchDbImportLiterals.BP_PASSWORD_NAME, CouchDbImportLiterals.BP_PASSWORD_DESC, CouchDbImportLiterals.BP_PASSWORD_DEFAULT);

  /**
   * Warnings
   */
  public static final MessageLiteral WRN_EMPTY_DATASCHEMA = new MessageLiteral("MBI_COUCHDB_W0005", CouchDbImportLiterals.WRN_EMPTY_DATASCHEMA, MessageLiteral.MessageLevel.WARNING);
}
