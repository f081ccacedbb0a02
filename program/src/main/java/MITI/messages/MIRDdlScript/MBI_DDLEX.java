/*
 * Declares the fixed option and message descriptors for the DDL script export bridge. It defines a
 * file option, a script-language option built from six language entries, a free-text option, and
 * six coded messages. All members are static finals built when the class loads, in textual order.
 * So each language entry exists before the enumeration that groups them, and that enumeration
 * exists before the option that uses it.
 */
package MITI.messages.MIRDdlScript;

import MITI.literals.DdlScriptExportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * DDL Script Export bridge message catalogue.
 */
public class MBI_DDLEX {

  /**
   * String prefix of this group
   */
  private static final String PREFIX = "DdlScriptExport";

  /**
   * Group prefix
   */
  public static String prefix() {
    // The same constant is returned on every call. It holds "DdlScriptExport", which differs from
    // the "DdlScriptImport" value in the import catalogue.
    return PREFIX;
  }

  // ===== Bridge Configuration

  // ---- Parameters

  public static final BridgeOptionLiteral BP_DDL_FILE =
      new BridgeOptionLiteral("File", BridgeOptionLiteral.BridgeOptionType.FILE, DdlScriptExportLiterals.BP_DDL_FILE_NAME,
          DdlScriptExportLiterals.BP_DDL_FILE_DESC, null);

  /**
   * Each entry pairs a fixed key string with the matching literal from DdlScriptExportLiterals.
   * Keys are written without spaces, as in "SQLServer".
   */
  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_ORACLE =
      new BridgeEnumerationLiteral("Oracle", DdlScriptExportLiterals.BP_LANGUAGE_ENUM_ORACLE);

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_HIVE =
      new BridgeEnumerationLiteral("Hive", DdlScriptExportLiterals.BP_LANGUAGE_ENUM_HIVE);

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_TERADATA =
      new BridgeEnumerationLiteral("Teradata", DdlScriptExportLiterals.BP_LANGUAGE_ENUM_TERADATA);

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_SQLSERVER =
      new BridgeEnumerationLiteral("SQLServer", DdlScriptExportLiterals.BP_LANGUAGE_ENUM_SQLSERVER);

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_POSTGRESQL =
      new BridgeEnumerationLiteral("PostgreSQL", DdlScriptExportLiterals.BP_LANGUAGE_ENUM_POSTGRESQL);

  /**
   * MySQL is the one language in this catalogue that the import catalogue's list does not offer.
   */
  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_MYSQL =
      new BridgeEnumerationLiteral("MySQL", DdlScriptExportLiterals.BP_LANGUAGE_ENUM_MYSQL);

  /**
   * The array order, Oracle first and MySQL last, fixes the order of the six choices. The entries
   * must stay above this line, because static fields initialise top to bottom.
   */
  public static final BridgeOptionEnumerationLiteral BP_LANGUAGE_ENUM =
      new BridgeOptionEnumerationLiteral(
          new BridgeEnumerationLiteral[] {BP_LANGUAGE_ENUM_ORACLE, BP_LANGUAGE_ENUM_HIVE,
              BP_LANGUAGE_ENUM_TERADATA, BP_LANGUAGE_ENUM_SQLSERVER,
              BP_LANGUAGE_ENUM_POSTGRESQL, BP_LANGUAGE_ENUM_MYSQL});

  /**
   * Links the six-entry enumeration to an ENUMERATED option. It passes the Oracle entry as an
   * extra final argument, which is one of the six listed choices.
   */
  public static final BridgeOptionLiteral BP_LANGUAGE =
      new BridgeOptionLiteral("Script language", BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
          DdlScriptExportLiterals.BP_LANGUAGE_NAME, DdlScriptExportLiterals.BP_LANGUAGE_DESC, BP_LANGUAGE_ENUM,
          BP_LANGUAGE_ENUM_ORACLE);

  /**
   * A STRING option with null as its last argument, the same way BP_DDL_FILE is built.
   */
  public static final BridgeOptionLiteral BP_MISCELLANEOUS =
      new BridgeOptionLiteral("Miscellaneous", BridgeOptionLiteral.BridgeOptionType.STRING,
          DdlScriptExportLiterals.BP_MISCELLANEOUS_NAME, DdlScriptExportLiterals.BP_MISCELLANEOUS_DESC, null);

  // ===== Messages

  public static final MessageLiteral ERR_MISSING_REQUIRED_FILE = new MessageLiteral(
      "MBI_DDLEX_E0001", DdlScriptExportLiterals.ERR_MISSING_REQUIRED_FILE, MessageLiteral.MessageLevel.ERROR);

  /**
   * Codes are MBI_DDLEX_, then a level letter, then a four-digit sequence: E for ERROR here, W for
   * WARNING, S for STATUS. The sequence runs 0001 to 0006 across all levels, so the next free
   * number is 0007 whatever the level.
   */
  public static final MessageLiteral ERR_FAILED_WRITE_FILE =
      new MessageLiteral("MBI_DDLEX_E0002", DdlScriptExportLiterals.ERR_FAILED_WRITE_FILE, MessageLiteral.MessageLevel.ERROR);

  public static final MessageLiteral WRN_UNSUPPORTED_ENCODING = new MessageLiteral("MBI_DDLEX_W0003",
      DdlScriptExportLiterals.WRN_UNSUPPORTED_ENCODING, MessageLiteral.MessageLevel.WARNING);

  public static final MessageLiteral MSG_LOADING_METADATA_START = new MessageLiteral(
      "MBI_DDLEX_S0004", DdlScriptExportLiterals.MSG_LOADING_METADATA_START, MessageLiteral.MessageLevel.STATUS);
    
  /**
   * Both file-kind errors take ERROR level and continue the shared sequence at 0005 and 0006.
   */
  public static final MessageLiteral ERR_FILE_IS_DIR =
	      new MessageLiteral("MBI_DDLEX_E0005", DdlScriptExportLiterals.ERR_FILE_IS_DIR, MessageLiteral.MessageLevel.ERROR);
  public static final MessageLiteral ERR_FILE_IS_SYSTEM =
	      new MessageLiteral("MBI_DDLEX_E0006",  DdlScriptExportLiterals.ERR_FILE_IS_SYSTEM, MessageLiteral.MessageLevel.ERROR);
}
