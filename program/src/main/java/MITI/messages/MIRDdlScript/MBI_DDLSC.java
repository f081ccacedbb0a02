/*
 * Declares the fixed option and message descriptors for the DDL script import bridge. It mirrors
 * the export catalogue but has five languages, adds default-schema, tables/views and schemas text
 * options, and adds a DEBUG-level message. All members are static finals set up in textual order,
 * so each language entry is built before the enumeration that lists it and the enumeration before
 * its option. Messages pair a code of the form MBI_DDLSC_, a level letter and a sequence number
 * with a DdlScriptImportLiterals text and a level.
 */
package MITI.messages.MIRDdlScript;

import MITI.literals.DdlScriptImportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * DDL script bridge message catalogue.
 *
 */
public class MBI_DDLSC {

  /**
   * String prefix of this group
   */
  private static final String PREFIX = "DdlScriptImport";

  /**
   * Group prefix
   */
  public static String prefix() {
    // The same constant is returned on every call. It holds "DdlScriptImport", which differs from
    // the export catalogue's "DdlScriptExport".
    return PREFIX;
  }

  // ===== Bridge Configuration

  // ---- Parameters

  public static final BridgeOptionLiteral BP_DDL_FILE =
      new BridgeOptionLiteral("File", BridgeOptionLiteral.BridgeOptionType.FILE, DdlScriptImportLiterals.BP_DDL_FILE_NAME,
          DdlScriptImportLiterals.BP_DDL_FILE_DESC, null);

  /**
   * Each entry pairs a fixed key string, written without spaces as in "PostgreSQL", with its
   * literal from DdlScriptImportLiterals.
   */
  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_ORACLE =
      new BridgeEnumerationLiteral("Oracle", DdlScriptImportLiterals.BP_LANGUAGE_ENUM_ORACLE);

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_HIVE =
      new BridgeEnumerationLiteral("Hive", DdlScriptImportLiterals.BP_LANGUAGE_ENUM_HIVE);

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_TERADATA =
      new BridgeEnumerationLiteral("Teradata", DdlScriptImportLiterals.BP_LANGUAGE_ENUM_TERADATA);

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_SQLSERVER =
      new BridgeEnumerationLiteral("SQLServer", DdlScriptImportLiterals.BP_LANGUAGE_ENUM_SQLSERVER);

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_POSTGRESQL =
      new BridgeEnumerationLiteral("PostgreSQL", DdlScriptImportLiterals.BP_LANGUAGE_ENUM_POSTGRESQL);

  /**
   * Lists five entries, Oracle to PostgreSQL, in the order they are offered. There is no MySQL
   * entry, unlike the export list. The entries must stay above, since static fields initialise top
   * to bottom.
   */
  public static final BridgeOptionEnumerationLiteral BP_LANGUAGE_ENUM =
      new BridgeOptionEnumerationLiteral(
          new BridgeEnumerationLiteral[] {BP_LANGUAGE_ENUM_ORACLE, BP_LANGUAGE_ENUM_HIVE,
              BP_LANGUAGE_ENUM_TERADATA, BP_LANGUAGE_ENUM_SQLSERVER, BP_LANGUAGE_ENUM_POSTGRESQL});

  /**
   * An ENUMERATED option over the five-entry list, with the Oracle entry passed as an extra final
   * argument.
   */
  public static final BridgeOptionLiteral BP_LANGUAGE =
      new BridgeOptionLiteral("Script language", BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
          DdlScriptImportLiterals.BP_LANGUAGE_NAME, DdlScriptImportLiterals.BP_LANGUAGE_DESC, BP_LANGUAGE_ENUM,
          BP_LANGUAGE_ENUM_ORACLE);

  /**
   * Unlike the other STRING options, its last argument is a literal, BP_DEFAULT_SCHEMA_DEFAULT,
   * rather than null.
   */
  public static final BridgeOptionLiteral BP_DEFAULT_SCHEMA =
      new BridgeOptionLiteral("Default schema", BridgeOptionLiteral.BridgeOptionType.STRING,
          DdlScriptImportLiterals.BP_DEFAULT_SCHEMA_NAME, DdlScriptImportLiterals.BP_DEFAULT_SCHEMA_DESC,
          DdlScriptImportLiterals.BP_DEFAULT_SCHEMA_DEFAULT);

  /**
   * The label holds a comma, "Tables, Views", so one option covers both kinds of object. Its last
   * argument is null.
   */
  public static final BridgeOptionLiteral BP_TABLES = new BridgeOptionLiteral("Tables, Views",
      BridgeOptionLiteral.BridgeOptionType.STRING, DdlScriptImportLiterals.BP_TABLES_NAME, DdlScriptImportLiterals.BP_TABLES_DESC, null);

  /**
   * Like BP_DEFAULT_SCHEMA, it passes a literal, BP_SCHEMAS_DEFAULT, as the last argument instead
   * of null.
   */
  public static final BridgeOptionLiteral BP_SCHEMAS = new BridgeOptionLiteral("Schemas",
      BridgeOptionLiteral.BridgeOptionType.STRING, DdlScriptImportLiterals.BP_SCHEMAS_NAME, DdlScriptImportLiterals.BP_SCHEMAS_DESC,
      DdlScriptImportLiterals.BP_SCHEMAS_DEFAULT);

  public static final BridgeOptionLiteral BP_MISCELLANEOUS =
      new BridgeOptionLiteral("Miscellaneous", BridgeOptionLiteral.BridgeOptionType.STRING,
          DdlScriptImportLiterals.BP_MISCELLANEOUS_NAME, DdlScriptImportLiterals.BP_MISCELLANEOUS_DESC, null);

  // ===== Messages

  public static final MessageLiteral ERR_MISSING_REQUIRED_FILE = new MessageLiteral(
      "MBI_DDLSC_E0001", DdlScriptImportLiterals.ERR_MISSING_REQUIRED_FILE, MessageLiteral.MessageLevel.ERROR);

  /**
   * On import the second error concerns loading the file, where the export catalogue's E0002
   * concerns writing it.
   */
  public static final MessageLiteral ERR_FAILED_LOAD_FILE =
      new MessageLiteral("MBI_DDLSC_E0002", DdlScriptImportLiterals.ERR_FAILED_LOAD_FILE, MessageLiteral.MessageLevel.ERROR);

  /**
   * Codes encode the level by letter: E is ERROR, W is WARNING, S is STATUS and D is DEBUG. The
   * four digits form one sequence across all levels, 0001 to 0007.
   */
  public static final MessageLiteral WRN_UNSUPPORTED_ENCODING = new MessageLiteral("MBI_DDLSC_W0003",
      DdlScriptImportLiterals.WRN_UNSUPPORTED_ENCODING, MessageLiteral.MessageLevel.WARNING);

  public static final MessageLiteral MSG_LOADING_METADATA_START = new MessageLiteral(
      "MBI_DDLSC_S0004", DdlScriptImportLiterals.MSG_LOADING_METADATA_START, MessageLiteral.MessageLevel.STATUS);
  
  /**
   * Both file-kind errors take ERROR level at sequence 0005 and 0006, matching the export
   * catalogue's numbers.
   */
  public static final MessageLiteral ERR_FILE_IS_DIR =
	      new MessageLiteral("MBI_DDLSC_E0005", DdlScriptImportLiterals.ERR_FILE_IS_DIR, MessageLiteral.MessageLevel.ERROR);
  
  public static final MessageLiteral ERR_FILE_IS_SYSTEM =
	      new MessageLiteral("MBI_DDLSC_E0006", DdlScriptImportLiterals.ERR_FILE_IS_SYSTEM, MessageLiteral.MessageLevel.ERROR);

  /**
   * DEBUG is the level used only here among the messages in either catalogue. It takes 0007, so
   * the next free number is 0008.
   */
  public static final MessageLiteral DBG_SUBSTITUTIONS = new MessageLiteral("MBI_DDLSC_D0007",
      DdlScriptImportLiterals.DBG_SUBSTITUTIONS, MessageLiteral.MessageLevel.DEBUG);
}
