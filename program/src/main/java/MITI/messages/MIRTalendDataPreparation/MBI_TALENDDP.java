/*
 * Defines, as static constants, the options and messages of the Talend Data Preparation import
 * bridge. Each option pairs a fixed key and a BridgeOptionType with a localized name, description
 * and default taken from TalendDataPreparationImportLiterals. Each message pairs a coded
 * identifier with a localized text from the same literals class and a MessageLevel. The class
 * keeps no mutable state, since every value is built once when the class is initialized.
 */
package MITI.messages.MIRTalendDataPreparation;

import MITI.literals.TalendDataPreparationImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;
import MITI.util.text.TextLiteralCollection.TextLiteral;

/**
 * Message and options definitions of the Talend Data Preparation import bridge.
**/
public class MBI_TALENDDP {
  
  /**
   * Private and final, so other code can read this prefix only through prefix(), which returns it
   * unchanged.
   */
  private static final String PREFIX = "TalendDataPreparationImport";
  public static String prefix( ) {
    return PREFIX;
  }
  
  
  /**
   * Publishes the same literal that is passed as the default of BP_SERVER_URL just below, so the
   * default can be read without going through the option object.
   */
  public static final TextLiteral BP_SERVER_URL_DEFAULT = TalendDataPreparationImportLiterals.BP_SERVER_URL_DEFAULT;
  /**
   * The first argument is a fixed key kept apart from the localized name and description, and
   * STRING marks a plain text value.
   */
  public static final BridgeOptionLiteral BP_SERVER_URL = new BridgeOptionLiteral(
             "Url",
             BridgeOptionType.STRING,
             TalendDataPreparationImportLiterals.BP_SERVER_URL_NAME,
             TalendDataPreparationImportLiterals.BP_SERVER_URL_DESC,
             TalendDataPreparationImportLiterals.BP_SERVER_URL_DEFAULT );

  /**
   * Built the same way as the server URL option, with its default also republished as a separate
   * constant.
   */
  public static final TextLiteral BP_LOGIN_DEFAULT = TalendDataPreparationImportLiterals.BP_LOGIN_DEFAULT;
  public static final BridgeOptionLiteral BP_LOGIN = new BridgeOptionLiteral(
             "Login",
             BridgeOptionType.STRING,
             TalendDataPreparationImportLiterals.BP_LOGIN_NAME,
             TalendDataPreparationImportLiterals.BP_LOGIN_DESC,
             TalendDataPreparationImportLiterals.BP_LOGIN_DEFAULT );

  
  /**
   * Same shape as the login option, but typed PASSWORD instead of STRING.
   */
  public static final TextLiteral BP_PWD_DEFAULT = TalendDataPreparationImportLiterals.BP_PWD_DEFAULT;
  public static final BridgeOptionLiteral BP_PWD = new BridgeOptionLiteral(
             "Password",
             BridgeOptionType.PASSWORD,
             TalendDataPreparationImportLiterals.BP_PWD_NAME,
             TalendDataPreparationImportLiterals.BP_PWD_DESC,
             TalendDataPreparationImportLiterals.BP_PWD_DEFAULT );

  
  /**
   * Typed REPOSITORY_SUBSET rather than STRING. Unlike the server, login and password options, its
   * default has no separate public constant here and is reached only through the literals class.
   */
  public static final BridgeOptionLiteral BP_PREPARATIONS_TO_IMPORT = new BridgeOptionLiteral(
             "Preparations to import",
             BridgeOptionType.REPOSITORY_SUBSET,
             TalendDataPreparationImportLiterals.BP_PREPARATIONS_TO_IMPORT_NAME,
             TalendDataPreparationImportLiterals.BP_PREPARATIONS_TO_IMPORT_DESC,
             TalendDataPreparationImportLiterals.BP_PREPARATIONS_TO_IMPORT_DEFAULT );

  /**
   * Plain STRING option whose default, like that of the preparations option, is not republished as
   * its own constant.
   */
  public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(
             "Miscellaneous",
             BridgeOptionType.STRING,
             TalendDataPreparationImportLiterals.BP_MISCELLANEOUS_NAME,
             TalendDataPreparationImportLiterals.BP_MISCELLANEOUS_DESC,
             TalendDataPreparationImportLiterals.BP_MISCELLANEOUS_DEFAULT );

  
  // Debug labels
  public static final MessageLiteral DBG = 
       new MessageLiteral( "MBI_TALENDDP_D0001", TalendDataPreparationImportLiterals.DBG, MessageLevel.DEBUG );
  
  public static final MessageLiteral WARN_UNDEFINED_FEATURE_TYPE =
          new MessageLiteral( "MBI_TALENDDP_W0002", TalendDataPreparationImportLiterals.WARN_UNDEFINED_FEATURE_TYPE, MessageLevel.WARNING );

  public static final MessageLiteral WARN_CAN_NOT_IMPORT_TYPE =
          new MessageLiteral( "MBI_TALENDDP_W0003", TalendDataPreparationImportLiterals.WARN_CAN_NOT_IMPORT_TYPE, MessageLevel.WARNING );

  /**
   * Status messages take the S letter, as in S0004 here and S0005 below.
   */
  public static final MessageLiteral STATUS_IMPORTING_PREPARATION =
          new MessageLiteral( "MBI_TALENDDP_S0004", TalendDataPreparationImportLiterals.STATUS_IMPORTING_PREPARATION, MessageLevel.STATUS );

  public static final MessageLiteral STATUS_IMPORTING_FOLDER =
          new MessageLiteral( "MBI_TALENDDP_S0005", TalendDataPreparationImportLiterals.STATUS_IMPORTING_FOLDER, MessageLevel.STATUS );
  
  /**
   * The error codes E0006 to E0009 follow one another in a run.
   */
  public static final MessageLiteral ERROR_PREPARATION_IMPORT_FAILED =
          new MessageLiteral( "MBI_TALENDDP_E0006", TalendDataPreparationImportLiterals.ERROR_PREPARATION_IMPORT_FAILED, MessageLevel.ERROR );

  public static final MessageLiteral ERROR_SERVICE_REQUEST_FAILED =
          new MessageLiteral( "MBI_TALENDDP_E0007", TalendDataPreparationImportLiterals.ERROR_SERVICE_REQUEST_FAILED, MessageLevel.ERROR );

  public static final MessageLiteral ERROR_READING_RESPONSE_VALUE =
          new MessageLiteral( "MBI_TALENDDP_E0008", TalendDataPreparationImportLiterals.ERROR_READING_RESPONSE_VALUE, MessageLevel.ERROR );

  public static final MessageLiteral ERROR_COULD_NOT_LOGIN =
          new MessageLiteral( "MBI_TALENDDP_E0009", TalendDataPreparationImportLiterals.ERROR_COULD_NOT_LOGIN, MessageLevel.ERROR );

  /**
   * The only INFO-level message, and the only code using the letter I.
   */
  public static final MessageLiteral INFO_IMPORTING_ACTION =
          new MessageLiteral( "MBI_TALENDDP_I0010", TalendDataPreparationImportLiterals.INFO_IMPORTING_ACTION, MessageLevel.INFO );

  /**
   * The field name starts with WARNING_ where earlier warnings use WARN_, but the level is the
   * same WARNING and the letter is still W.
   */
  public static final MessageLiteral WARNING_FAILED_TO_DUMP =
          new MessageLiteral( "MBI_TALENDDP_W0011", TalendDataPreparationImportLiterals.WARNING_FAILED_TO_DUMP, MessageLevel.WARNING );

  public static final MessageLiteral WARNING_UNSUPPORTED_STEP_TYPE =
          new MessageLiteral( "MBI_TALENDDP_W0012", TalendDataPreparationImportLiterals.WARNING_UNSUPPORTED_STEP_TYPE, MessageLevel.WARNING );

  /**
   * Status again, so the letter returns to S with sequence 0013.
   */
  public static final MessageLiteral STATUS_VERSION =
          new MessageLiteral( "MBI_TALENDDP_S0013", TalendDataPreparationImportLiterals.STATUS_VERSION, MessageLevel.STATUS );
  public static final MessageLiteral STATUS_READING_DUMP =
          new MessageLiteral( "MBI_TALENDDP_S0014", TalendDataPreparationImportLiterals.STATUS_READING_DUMP, MessageLevel.STATUS );

  /**
   * Error codes resume at E0015 after the status messages S0013 and S0014.
   */
  public static final MessageLiteral ERROR_ACTION_IMPORT_FAILED =
          new MessageLiteral( "MBI_TALENDDP_E0015", TalendDataPreparationImportLiterals.ERROR_ACTION_IMPORT_FAILED, MessageLevel.ERROR );

  public static final MessageLiteral ERROR_DUMP_FOLDER_NOT_EXISTS =
          new MessageLiteral( "MBI_TALENDDP_E0016", TalendDataPreparationImportLiterals.ERROR_DUMP_FOLDER_NOT_EXISTS, MessageLevel.ERROR );

  public static final MessageLiteral ERROR_CAN_NOT_READ_EXPORT_FILE =
          new MessageLiteral( "MBI_TALENDDP_E0017", TalendDataPreparationImportLiterals.ERROR_CAN_NOT_READ_EXPORT_FILE, MessageLevel.ERROR );
  
  /**
   * Last entry in the sequence, S0018.
   */
  public static final MessageLiteral STATUS_READING_EXPORT =
          new MessageLiteral( "MBI_TALENDDP_S0018", TalendDataPreparationImportLiterals.STATUS_READING_EXPORT, MessageLevel.STATUS );
  
}
