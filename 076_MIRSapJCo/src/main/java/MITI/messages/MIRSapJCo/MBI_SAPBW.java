/*
 * Declares, as static constants, the option definitions and the log message catalogue that an
 * import bridge reads when it is configured and when it reports progress. Each constant pairs a
 * fixed identifier or code with text taken from SapBwImportLiterals, so the wording can change
 * without touching this class. Options are BridgeOptionLiteral objects tagged as directory,
 * string, numeric, password, file or enumerated. The two enumerated options draw their choices
 * from BridgeOptionEnumerationLiteral groups built from BridgeEnumerationLiteral entries declared
 * above them. Messages are MessageLiteral objects whose id is "MBI_SAPBW_" plus a letter and four
 * digits, and in every case here the letter matches the level passed beside it. Nothing is
 * modified after class initialization, and the single method only hands back a fixed prefix.
 */
package MITI.messages.MIRSapJCo;

import MITI.literals.SapBwImportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Every member is static, so callers reach the options and messages through the class name and
 * never need an instance; all fields except PREFIX are public, static and final, so their
 * references cannot be reassigned.
 */
public class MBI_SAPBW {

  /**
   * Private, so prefix() is the only way outside code can read this value, and being a final
   * String literal it is the same for the whole run.
   */
  private static final String PREFIX = "SapBwImport";

  /**
   * Takes no argument and reads no mutable state, so every call returns the identical string
   * "SapBwImport" held in PREFIX.
   */
  public static String prefix () {

    return (PREFIX);

  }

  /**
   * The five-argument form takes, in order, an internal label, the option type, the name text, the
   * description text and a default; this option and BP_CUSTOMIZATION are the only two here whose
   * default is a value from SapBwImportLiterals.
   */
  public static final BridgeOptionLiteral BP_DIRECTORY = new BridgeOptionLiteral(
    "Directory", BridgeOptionLiteral.BridgeOptionType.DIRECTORY, SapBwImportLiterals.BP_DIRECTORY_NAME, SapBwImportLiterals.BP_DIRECTORY_DESC, SapBwImportLiterals.BP_DIRECTORY_DEFAULT
  );

  /**
   * A null fifth argument means no default is given here; the same holds for the router, system
   * number, client, user name, password, selection, library path, mapping file and offline
   * directory options below.
   */
  public static final BridgeOptionLiteral BP_ASHOST = new BridgeOptionLiteral(
    "Application server", BridgeOptionLiteral.BridgeOptionType.STRING, SapBwImportLiterals.BP_ASHOST_NAME, SapBwImportLiterals.BP_ASHOST_DESC, null
  );

  /**
   * Typed STRING like the host above, so it carries the same type tag as the application server
   * entry rather than a numeric one.
   */
  public static final BridgeOptionLiteral BP_ROUTER = new BridgeOptionLiteral(
    "Router string", BridgeOptionLiteral.BridgeOptionType.STRING, SapBwImportLiterals.BP_ROUTER_NAME, SapBwImportLiterals.BP_ROUTER_DESC, null
  );

  /**
   * Tagged NUMERIC, as is the client option below, which sets these two apart from the STRING
   * connection settings around them; whatever checking that tag triggers is left to
   * BridgeOptionLiteral.
   */
  public static final BridgeOptionLiteral BP_SYSTEM_NUMBER = new BridgeOptionLiteral(
    "System number", BridgeOptionLiteral.BridgeOptionType.NUMERIC, SapBwImportLiterals.BP_SYSTEM_NUMBER_NAME, SapBwImportLiterals.BP_SYSTEM_NUMBER_DESC, null
  );

  /**
   * Second of the two NUMERIC options in this class, declared with no default, so the same type
   * tag and null default as the system number apply.
   */
  public static final BridgeOptionLiteral BP_CLIENT = new BridgeOptionLiteral(
    "Client", BridgeOptionLiteral.BridgeOptionType.NUMERIC, SapBwImportLiterals.BP_CLIENT_NAME, SapBwImportLiterals.BP_CLIENT_DESC, null
  );

  /**
   * Plain STRING option; the credential that goes with it is declared next with its own type.
   */
  public static final BridgeOptionLiteral BP_USERNAME = new BridgeOptionLiteral(
    "User name", BridgeOptionLiteral.BridgeOptionType.STRING, SapBwImportLiterals.BP_USERNAME_NAME, SapBwImportLiterals.BP_USERNAME_DESC, null
  );

  /**
   * The only option tagged PASSWORD in this class, which keeps it apart from the STRING options
   * even though its declaration otherwise has the same shape.
   */
  public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(
    "Password", BridgeOptionLiteral.BridgeOptionType.PASSWORD, SapBwImportLiterals.BP_PASSWORD_NAME, SapBwImportLiterals.BP_PASSWORD_DESC, null
  );

  /**
   * Each language entry pairs a two-letter code with display text from SapBwImportLiterals; an
   * entry becomes a selectable choice only once it is listed in BP_LANGUAGE_ENUM below.
   */
  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_ZH = new BridgeEnumerationLiteral(
    "ZH", SapBwImportLiterals.BP_LANGUAGE_ENUM_ZH
  );

  /**
   * Declared in the same two-argument form as its neighbours; its code "ZF" differs from every
   * other language code here, so no two entries share a code.
   */
  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_ZF = new BridgeEnumerationLiteral(
    "ZF", SapBwImportLiterals.BP_LANGUAGE_ENUM_ZF
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_CS = new BridgeEnumerationLiteral(
    "CS", SapBwImportLiterals.BP_LANGUAGE_ENUM_CS
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_DA = new BridgeEnumerationLiteral(
    "DA", SapBwImportLiterals.BP_LANGUAGE_ENUM_DA
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_NL = new BridgeEnumerationLiteral(
    "NL", SapBwImportLiterals.BP_LANGUAGE_ENUM_NL
  );

  /**
   * Listed sixth in BP_LANGUAGE_ENUM; it is not the default, which is the DE entry.
   */
  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_EN = new BridgeEnumerationLiteral(
    "EN", SapBwImportLiterals.BP_LANGUAGE_ENUM_EN
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_FI = new BridgeEnumerationLiteral(
    "FI", SapBwImportLiterals.BP_LANGUAGE_ENUM_FI
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_FR = new BridgeEnumerationLiteral(
    "FR", SapBwImportLiterals.BP_LANGUAGE_ENUM_FR
  );

  /**
   * This instance is passed as the default of BP_LANGUAGE, so it is both the ninth listed choice
   * and the value the option starts with.
   */
  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_DE = new BridgeEnumerationLiteral(
    "DE", SapBwImportLiterals.BP_LANGUAGE_ENUM_DE
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_HU = new BridgeEnumerationLiteral(
    "HU", SapBwImportLiterals.BP_LANGUAGE_ENUM_HU
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_IT = new BridgeEnumerationLiteral(
    "IT", SapBwImportLiterals.BP_LANGUAGE_ENUM_IT
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_JA = new BridgeEnumerationLiteral(
    "JA", SapBwImportLiterals.BP_LANGUAGE_ENUM_JA
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_KO = new BridgeEnumerationLiteral(
    "KO", SapBwImportLiterals.BP_LANGUAGE_ENUM_KO
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_NO = new BridgeEnumerationLiteral(
    "NO", SapBwImportLiterals.BP_LANGUAGE_ENUM_NO
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_PL = new BridgeEnumerationLiteral(
    "PL", SapBwImportLiterals.BP_LANGUAGE_ENUM_PL
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_PT = new BridgeEnumerationLiteral(
    "PT", SapBwImportLiterals.BP_LANGUAGE_ENUM_PT
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_RU = new BridgeEnumerationLiteral(
    "RU", SapBwImportLiterals.BP_LANGUAGE_ENUM_RU
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_ES = new BridgeEnumerationLiteral(
    "ES", SapBwImportLiterals.BP_LANGUAGE_ENUM_ES
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_SK = new BridgeEnumerationLiteral(
    "SK", SapBwImportLiterals.BP_LANGUAGE_ENUM_SK
  );

  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_SV = new BridgeEnumerationLiteral(
    "SV", SapBwImportLiterals.BP_LANGUAGE_ENUM_SV
  );

  /**
   * Last language entry declared and last in the array below, giving 21 entries in all.
   */
  public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_TR = new BridgeEnumerationLiteral(
    "TR", SapBwImportLiterals.BP_LANGUAGE_ENUM_TR
  );

  /**
   * Gathers the 21 language entries in the order shown, which is the order the choice list holds
   * them; every entry must be declared above this line because static fields initialize in source
   * order, and moving this line higher would place null references in the array.
   */
  public static final BridgeOptionEnumerationLiteral BP_LANGUAGE_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
    BP_LANGUAGE_ENUM_ZH, BP_LANGUAGE_ENUM_ZF, BP_LANGUAGE_ENUM_CS, BP_LANGUAGE_ENUM_DA, BP_LANGUAGE_ENUM_NL, BP_LANGUAGE_ENUM_EN, BP_LANGUAGE_ENUM_FI, BP_LANGUAGE_ENUM_FR, BP_LANGUAGE_ENUM_DE, BP_LANGUAGE_ENUM_HU, BP_LANGUAGE_ENUM_IT, BP_LANGUAGE_ENUM_JA, BP_LANGUAGE_ENUM_KO, BP_LANGUAGE_ENUM_NO, BP_LANGUAGE_ENUM_PL, BP_LANGUAGE_ENUM_PT, BP_LANGUAGE_ENUM_RU, BP_LANGUAGE_ENUM_ES, BP_LANGUAGE_ENUM_SK, BP_LANGUAGE_ENUM_SV, BP_LANGUAGE_ENUM_TR
  });

  /**
   * The six-argument form inserts the enumeration before the default, so the order is label, type,
   * name, description, choice group, default; the default passed is the DE entry already in
   * BP_LANGUAGE_ENUM, so the starting value is one of the listed choices.
   */
  public static final BridgeOptionLiteral BP_LANGUAGE = new BridgeOptionLiteral(
    "Default Language"
  , BridgeOptionLiteral.BridgeOptionType.ENUMERATED
  , SapBwImportLiterals.BP_LANGUAGE_NAME
  , SapBwImportLiterals.BP_LANGUAGE_DESC
  , BP_LANGUAGE_ENUM
  , BP_LANGUAGE_ENUM_DE
  );

  /**
   * Free-form STRING with no default, declared in the same shape as the connection options above.
   */
  public static final BridgeOptionLiteral BP_SELECTION = new BridgeOptionLiteral(
    "Selection", BridgeOptionLiteral.BridgeOptionType.STRING, SapBwImportLiterals.BP_SELECTION_NAME, SapBwImportLiterals.BP_SELECTION_DESC, null
  );

  /**
   * One of three DIRECTORY options in this class, alongside BP_DIRECTORY and BP_DUMP_PATH, each
   * with its own name and description text; only BP_DIRECTORY has a default.
   */
  public static final BridgeOptionLiteral BP_JCO_API_PATH = new BridgeOptionLiteral(
    "JCo library path", BridgeOptionLiteral.BridgeOptionType.DIRECTORY, SapBwImportLiterals.BP_JCO_API_PATH_NAME, SapBwImportLiterals.BP_JCO_API_PATH_DESC, null
  );

  /**
   * The only option tagged FILE here, so it is the one entry that names a single file rather than
   * a directory or a string.
   */
  public static final BridgeOptionLiteral BP_MAPPING_CONFIGURATION = new BridgeOptionLiteral(
    "Mapping configuration file", BridgeOptionLiteral.BridgeOptionType.FILE, SapBwImportLiterals.BP_MAPPING_CONFIGURATION_NAME, SapBwImportLiterals.BP_MAPPING_CONFIGURATION_DESC, null
  );

  /**
   * First of four naming entries; each pairs a short code with display text, and the four codes
   * "KTX", "TXK", "T_XK" and "K" are all distinct.
   */
  public static final BridgeEnumerationLiteral BP_TECH_NAME_ENUM_KEY_TEXT = new BridgeEnumerationLiteral(
    "KTX", SapBwImportLiterals.BP_TECH_NAME_ENUM_KEY_TEXT
  );

  public static final BridgeEnumerationLiteral BP_TECH_NAME_ENUM_TEXT_KEY = new BridgeEnumerationLiteral(
    "TXK", SapBwImportLiterals.BP_TECH_NAME_ENUM_TEXT_KEY
  );

  /**
   * Its code is the only one here containing an underscore, which keeps it distinct from "TXK"
   * declared just above.
   */
  public static final BridgeEnumerationLiteral BP_TECH_NAME_ENUM_TEXT_UND_KEY = new BridgeEnumerationLiteral(
    "T_XK", SapBwImportLiterals.BP_TECH_NAME_ENUM_TEXT_UND_KEY
  );

  /**
   * Shortest of the four codes and the last one listed in BP_TECH_NAME_ENUM.
   */
  public static final BridgeEnumerationLiteral BP_TECH_NAME_ENUM_KEY = new BridgeEnumerationLiteral(
    "K", SapBwImportLiterals.BP_TECH_NAME_ENUM_KEY
  );

  /**
   * Holds the four naming entries in declared order, so "KTX" is first and "K" last; as with the
   * language group, the entries must already be initialized when this line runs.
   */
  public static final BridgeOptionEnumerationLiteral BP_TECH_NAME_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
    BP_TECH_NAME_ENUM_KEY_TEXT, BP_TECH_NAME_ENUM_TEXT_KEY, BP_TECH_NAME_ENUM_TEXT_UND_KEY, BP_TECH_NAME_ENUM_KEY
    });

  /**
   * Enumerated option built from BP_TECH_NAME_ENUM whose default is the "KTX" entry, which is also
   * the first entry in that group.
   */
  public static final BridgeOptionLiteral BP_TECH_NAME = new BridgeOptionLiteral(
    "Naming convention", BridgeOptionLiteral.BridgeOptionType.ENUMERATED, SapBwImportLiterals.BP_TECH_NAME_NAME, SapBwImportLiterals.BP_TECH_NAME_DESC, BP_TECH_NAME_ENUM, BP_TECH_NAME_ENUM_KEY_TEXT
  );

  /**
   * Third DIRECTORY option; with a null default, its value comes only from what the option
   * receives.
   */
  public static final BridgeOptionLiteral BP_DUMP_PATH = new BridgeOptionLiteral(
    "Offline metadata directory", BridgeOptionLiteral.BridgeOptionType.DIRECTORY, SapBwImportLiterals.BP_DUMP_PATH_NAME, SapBwImportLiterals.BP_DUMP_PATH_DESC, null
  );

  /**
   * STRING option whose default comes from SapBwImportLiterals.BP_CUSTOMIZATION_DEFAULT, the
   * second option in this class besides BP_DIRECTORY to take its default from that class.
   */
  public static final BridgeOptionLiteral BP_CUSTOMIZATION = new BridgeOptionLiteral(
    "Miscellaneous", BridgeOptionLiteral.BridgeOptionType.STRING, SapBwImportLiterals.BP_CUSTOMIZATION_NAME, SapBwImportLiterals.BP_CUSTOMIZATION_DESC, SapBwImportLiterals.BP_CUSTOMIZATION_DEFAULT
  );

  /**
   * Message ids read "MBI_SAPBW_", a level letter and a four-digit number; here S goes with STATUS
   * and the number is 0001, and the numbers rise down the file with each used once.
   */
  public static final MessageLiteral MSG_PARSING_FILE = new MessageLiteral(
    "MBI_SAPBW_S0001", SapBwImportLiterals.MSG_PARSING_FILE, MessageLevel.STATUS
  );

  /**
   * The letter E goes with ERROR, as with E0023, E0026 and E0081 below.
   */
  public static final MessageLiteral ERR_PARSING_ERROR = new MessageLiteral(
    "MBI_SAPBW_E0003", SapBwImportLiterals.ERR_PARSING_ERROR, MessageLevel.ERROR
  );

  /**
   * A STATUS message like the first one; its id letter S agrees with its level.
   */
  public static final MessageLiteral STS_CONNECTING = new MessageLiteral(
    "MBI_SAPBW_S0006", SapBwImportLiterals.STS_CONNECTING, MessageLevel.STATUS
  );

  /**
   * The letter F goes with FATAL; a field prefix of ERR_ does not fix the level, since this one is
   * FATAL while ERR_PARSING_ERROR is ERROR.
   */
  public static final MessageLiteral ERR_CONNECTION_ERROR = new MessageLiteral(
    "MBI_SAPBW_F0007", SapBwImportLiterals.ERR_CONNECTION_ERROR, MessageLevel.FATAL
  );

  /**
   * The letter D goes with DEBUG; the DBG_ prefix usually means DEBUG here, with DBG_SYSTEM_DETAIL
   * below as the exception.
   */
  public static final MessageLiteral DBG_RETRIEVING_REPOSITORY = new MessageLiteral(
    "MBI_SAPBW_D0008", SapBwImportLiterals.DBG_RETRIEVING_REPOSITORY, MessageLevel.DEBUG
  );

  public static final MessageLiteral ERR_ERROR_RETRIEVING_REPOSITORY = new MessageLiteral(
    "MBI_SAPBW_F0009", SapBwImportLiterals.ERR_ERROR_RETRIEVING_REPOSITORY, MessageLevel.FATAL
  );

  /**
   * Same DEBUG level and D letter as the repository message above; its number 0010 falls between
   * the F0009 and F0011 messages around it.
   */
  public static final MessageLiteral DBG_RETRIEVING_FUNCTIONTEMPLATE = new MessageLiteral(
    "MBI_SAPBW_D0010", SapBwImportLiterals.DBG_RETRIEVING_FUNCTIONTEMPLATE, MessageLevel.DEBUG
  );

  /**
   * A FATAL message with an F0011 id; because the ERR_ prefix does not fix the level, the
   * MessageLevel argument shows whether a message is FATAL.
   */
  public static final MessageLiteral ERR_FUNCTIONTEMPLATE_NOT_FOUND = new MessageLiteral(
    "MBI_SAPBW_F0011", SapBwImportLiterals.ERR_FUNCTIONTEMPLATE_NOT_FOUND, MessageLevel.FATAL
  );

  public static final MessageLiteral ERR_EXECUTE_FUNCTION_ERROR = new MessageLiteral(
    "MBI_SAPBW_F0012", SapBwImportLiterals.ERR_EXECUTE_FUNCTION_ERROR, MessageLevel.FATAL
  );

  /**
   * DEBUG entry numbered 0013, declared just before the FATAL F0014 message next.
   */
  public static final MessageLiteral DBG_RETRIEVING_STRUCTURE = new MessageLiteral(
    "MBI_SAPBW_D0013", SapBwImportLiterals.DBG_RETRIEVING_STRUCTURE, MessageLevel.DEBUG
  );

  public static final MessageLiteral ERR_ERROR_RETRIEVING_STRUCTURE = new MessageLiteral(
    "MBI_SAPBW_F0014", SapBwImportLiterals.ERR_ERROR_RETRIEVING_STRUCTURE, MessageLevel.FATAL
  );

  /**
   * STATUS level with number 0015, placed after the F0014 message in the numbering.
   */
  public static final MessageLiteral STS_CONNECTION_SUCCESSFUL = new MessageLiteral(
    "MBI_SAPBW_S0015", SapBwImportLiterals.STS_CONNECTION_SUCCESSFUL, MessageLevel.STATUS
  );

  /**
   * Although its field name starts with DBG_, its level is INFO and its id letter is I, showing
   * that the letter follows the MessageLevel argument and not the field prefix.
   */
  public static final MessageLiteral DBG_SYSTEM_DETAIL = new MessageLiteral(
    "MBI_SAPBW_I0016", SapBwImportLiterals.DBG_SYSTEM_DETAIL, MessageLevel.INFO
  );

  public static final MessageLiteral DBG_HELLO_MESSAGE = new MessageLiteral(
    "MBI_SAPBW_D0017", SapBwImportLiterals.DBG_HELLO_MESSAGE, MessageLevel.DEBUG
  );

  /**
   * Has no level prefix in its name; its INFO level and I0018 id agree, as with RFC_EXECUTION_TIME
   * next.
   */
  public static final MessageLiteral TOTAL_EXECUTION_TIME = new MessageLiteral(
    "MBI_SAPBW_I0018", SapBwImportLiterals.TOTAL_EXECUTION_TIME, MessageLevel.INFO
  );

  public static final MessageLiteral RFC_EXECUTION_TIME = new MessageLiteral(
    "MBI_SAPBW_I0019", SapBwImportLiterals.RFC_EXECUTION_TIME, MessageLevel.INFO
  );

  /**
   * ERR_ prefix with ERROR level and E letter, unlike the FATAL ERR_ messages above, so severity
   * has to be read from the level argument.
   */
  public static final MessageLiteral ERR_QUERY_FAILED = new MessageLiteral(
    "MBI_SAPBW_E0023", SapBwImportLiterals.ERR_QUERY_FAILED, MessageLevel.ERROR
  );

  /**
   * DEBUG level, matching its D0024 id.
   */
  public static final MessageLiteral DBG_QUERYING_N_OBJECTS = new MessageLiteral(
    "MBI_SAPBW_D0024", SapBwImportLiterals.DBG_QUERYING_N_OBJECTS, MessageLevel.DEBUG
  );

  public static final MessageLiteral DBG_QUERY_TIME = new MessageLiteral(
    "MBI_SAPBW_D0025", SapBwImportLiterals.DBG_QUERY_TIME, MessageLevel.DEBUG
  );

  /**
   * An ERROR-level entry with an E0026 id; whether it stops the import is not decided here, only
   * its level.
   */
  public static final MessageLiteral ERR_TABLE_MISSING_COLUMN = new MessageLiteral(
    "MBI_SAPBW_E0026", SapBwImportLiterals.ERR_TABLE_MISSING_COLUMN, MessageLevel.ERROR
  );

  /**
   * First of the STS_IMPORTING_ status series; each entry there is STATUS with an S id.
   */
  public static final MessageLiteral STS_IMPORTING_INFOAREAS = new MessageLiteral(
    "MBI_SAPBW_S0028", SapBwImportLiterals.STS_IMPORTING_INFOAREAS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_APPLICATIONS = new MessageLiteral(
    "MBI_SAPBW_S0029", SapBwImportLiterals.STS_IMPORTING_APPLICATIONS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_SOURCESYSTEMS = new MessageLiteral(
    "MBI_SAPBW_S0030", SapBwImportLiterals.STS_IMPORTING_SOURCESYSTEMS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_INFOOBJECTS = new MessageLiteral(
    "MBI_SAPBW_S0031", SapBwImportLiterals.STS_IMPORTING_INFOOBJECTS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_INFOSOURCES = new MessageLiteral(
    "MBI_SAPBW_S0032", SapBwImportLiterals.STS_IMPORTING_INFOSOURCES, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_TRANSFERRULES = new MessageLiteral(
    "MBI_SAPBW_S0034", SapBwImportLiterals.STS_IMPORTING_TRANSFERRULES, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_UPDATERULES = new MessageLiteral(
    "MBI_SAPBW_S0035", SapBwImportLiterals.STS_IMPORTING_UPDATERULES, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_QUERIES = new MessageLiteral(
    "MBI_SAPBW_S0036", SapBwImportLiterals.STS_IMPORTING_QUERIES, MessageLevel.STATUS
  );

  /**
   * FATAL level with an F0037 id; like the other FATAL entries, its severity is set only by the
   * MessageLevel argument.
   */
  public static final MessageLiteral ERR_WHERECLAUSE_TOO_LONG = new MessageLiteral(
    "MBI_SAPBW_F0037", SapBwImportLiterals.ERR_WHERECLAUSE_TOO_LONG, MessageLevel.FATAL
  );

  public static final MessageLiteral ERR_CANNOT_CREATE_CONNECTION_FILE = new MessageLiteral(
    "MBI_SAPBW_F0038", SapBwImportLiterals.ERR_CANNOT_CREATE_CONNECTION_FILE, MessageLevel.FATAL
  );

  /**
   * DEBUG entry numbered 0041, the next number in use after F0038 above.
   */
  public static final MessageLiteral DBG_UNEXPECTED_QUERY_ITEM = new MessageLiteral(
    "MBI_SAPBW_D0041", SapBwImportLiterals.DBG_UNEXPECTED_QUERY_ITEM, MessageLevel.DEBUG
  );

  public static final MessageLiteral STS_IMPORTING_QUERYVIEWS = new MessageLiteral(
    "MBI_SAPBW_S0043", SapBwImportLiterals.STS_IMPORTING_QUERYVIEWS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_TRANSFORMATIONS = new MessageLiteral(
    "MBI_SAPBW_S0044", SapBwImportLiterals.STS_IMPORTING_TRANSFORMATIONS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_WORKBOOKS = new MessageLiteral(
    "MBI_SAPBW_S0045", SapBwImportLiterals.STS_IMPORTING_WORKBOOKS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_ENTERPRISEREPORTS = new MessageLiteral(
    "MBI_SAPBW_S0046", SapBwImportLiterals.STS_IMPORTING_ENTERPRISEREPORTS, MessageLevel.STATUS
  );

  /**
   * The letter W goes with WARNING, and every WRN_ field in this class is WARNING level.
   */
  public static final MessageLiteral WRN_DATASOURCE_NO_FIELDS = new MessageLiteral(
    "MBI_SAPBW_W0047", SapBwImportLiterals.WRN_DATASOURCE_NO_FIELDS, MessageLevel.WARNING
  );

  public static final MessageLiteral STS_IMPORTING_CRYSTALREPORTS = new MessageLiteral(
    "MBI_SAPBW_S0048", SapBwImportLiterals.STS_IMPORTING_CRYSTALREPORTS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_BEXWEBTEMPLATES = new MessageLiteral(
    "MBI_SAPBW_S0049", SapBwImportLiterals.STS_IMPORTING_BEXWEBTEMPLATES, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_WEBTEMPLATES = new MessageLiteral(
    "MBI_SAPBW_S0050", SapBwImportLiterals.STS_IMPORTING_WEBTEMPLATES, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_DATASOURCES = new MessageLiteral(
    "MBI_SAPBW_S0054", SapBwImportLiterals.STS_IMPORTING_DATASOURCES, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_ROLES = new MessageLiteral(
    "MBI_SAPBW_S0055", SapBwImportLiterals.STS_IMPORTING_ROLES, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_INFOSETS = new MessageLiteral(
    "MBI_SAPBW_S0056", SapBwImportLiterals.STS_IMPORTING_INFOSETS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_INFOSETS_CLASSIC = new MessageLiteral(
    "MBI_SAPBW_S0057", SapBwImportLiterals.STS_IMPORTING_INFOSETS_CLASSIC, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_INFOSET_QUERIES = new MessageLiteral(
    "MBI_SAPBW_S0058", SapBwImportLiterals.STS_IMPORTING_INFOSET_QUERIES, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_OPENHUBS = new MessageLiteral(
    "MBI_SAPBW_S0061", SapBwImportLiterals.STS_IMPORTING_OPENHUBS, MessageLevel.STATUS
  );

  /**
   * Named STS_INIT_ rather than STS_IMPORTING_, but its STATUS level and S letter follow the same
   * rule.
   */
  public static final MessageLiteral STS_INIT_DSAPPLICATIONS = new MessageLiteral(
    "MBI_SAPBW_S0065", SapBwImportLiterals.STS_INIT_DSAPPLICATIONS, MessageLevel.STATUS
  );

  public static final MessageLiteral WRN_DATASOURCE_DATASOURCEAPPLICATION_WASNOT_FOUND = new MessageLiteral(
    "MBI_SAPBW_W0068", SapBwImportLiterals.WRN_DATASOURCE_DATASOURCEAPPLICATION_WASNOT_FOUND, MessageLevel.WARNING
  );

  public static final MessageLiteral WRN_DATASOURCE_APPLICATION_WASNOT_FOUND = new MessageLiteral(
    "MBI_SAPBW_W0069", SapBwImportLiterals.WRN_DATASOURCE_APPLICATION_WASNOT_FOUND, MessageLevel.WARNING
  );

  /**
   * FATAL with F0071, while WRN_SOURCESYSTEM_UNKNOWN_TYPE below is a separate WARNING entry with
   * its own id.
   */
  public static final MessageLiteral ERR_UNKNOWN_SOURCE_SYSTEM_TYPE = new MessageLiteral(
    "MBI_SAPBW_F0071", SapBwImportLiterals.ERR_UNKNOWN_SOURCE_SYSTEM_TYPE, MessageLevel.FATAL
  );

  public static final MessageLiteral STS_IMPORTING_INFOCUBES = new MessageLiteral(
    "MBI_SAPBW_S0072", SapBwImportLiterals.STS_IMPORTING_INFOCUBES, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_ODSOS = new MessageLiteral(
    "MBI_SAPBW_S0073", SapBwImportLiterals.STS_IMPORTING_ODSOS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_MULTIPROVIDERS = new MessageLiteral(
    "MBI_SAPBW_S0074", SapBwImportLiterals.STS_IMPORTING_MULTIPROVIDERS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_INFOSOURCES3X = new MessageLiteral(
    "MBI_SAPBW_S0075", SapBwImportLiterals.STS_IMPORTING_INFOSOURCES3X, MessageLevel.STATUS
  );

  /**
   * The field name ends in a lowercase "3x" while the literal it reads ends in "3X", so references
   * must use the field spelling exactly as written here.
   */
  public static final MessageLiteral STS_IMPORTING_DATASOURCES3x = new MessageLiteral(
    "MBI_SAPBW_S0076", SapBwImportLiterals.STS_IMPORTING_DATASOURCES3X, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_INFOOBJECTCATALOGS = new MessageLiteral(
    "MBI_SAPBW_S0077", SapBwImportLiterals.STS_IMPORTING_INFOOBJECTCATALOGS, MessageLevel.STATUS
  );

  /**
   * WARNING entry W0079, followed by its W0080 counterpart for the other end of a connection.
   */
  public static final MessageLiteral WRN_CONNECTION_NO_SOURCE = new MessageLiteral(
    "MBI_SAPBW_W0079", SapBwImportLiterals.WRN_CONNECTION_NO_SOURCE, MessageLevel.WARNING
  );

  public static final MessageLiteral WRN_CONNECTION_NO_DESTINATION = new MessageLiteral(
    "MBI_SAPBW_W0080", SapBwImportLiterals.WRN_CONNECTION_NO_DESTINATION, MessageLevel.WARNING
  );

  /**
   * ERROR level with E0081; the remaining ERR_ fields in this class are FATAL except
   * ERR_PARSING_ERROR and ERR_QUERY_FAILED.
   */
  public static final MessageLiteral ERR_COULD_NOT_LOAD_CONTENT_FROM_CACHE = new MessageLiteral(
    "MBI_SAPBW_E0081", SapBwImportLiterals.ERR_COULD_NOT_LOAD_CONTENT_FROM_CACHE, MessageLevel.ERROR
  );

  /**
   * WARNING entry W0085, the next WARNING id after W0080.
   */
  public static final MessageLiteral WRN_SELFREFERENCED_ENTITY = new MessageLiteral(
    "MBI_SAPBW_W0085", SapBwImportLiterals.WRN_SELFREFERENCED_ENTITY, MessageLevel.WARNING
  );

  public static final MessageLiteral STS_IMPORTING_INFOSPOKES = new MessageLiteral(
    "MBI_SAPBW_S0086", SapBwImportLiterals.STS_IMPORTING_INFOSPOKES, MessageLevel.STATUS
  );

  /**
   * Starts a run of _DETAILS status messages numbered S0087 through S0107 without gaps, 21 entries
   * in all, each a STATUS message with its own id.
   */
  public static final MessageLiteral STS_IMPORTING_INFOOBJECTS_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0087", SapBwImportLiterals.STS_IMPORTING_INFOOBJECTS_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_INFOCUBES_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0088", SapBwImportLiterals.STS_IMPORTING_INFOCUBES_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_ODSOS_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0089", SapBwImportLiterals.STS_IMPORTING_ODSOS_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_INFOSETS_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0090", SapBwImportLiterals.STS_IMPORTING_INFOSETS_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_MULTIPROVIDERS_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0091", SapBwImportLiterals.STS_IMPORTING_MULTIPROVIDERS_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_INFOSPOKES_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0092", SapBwImportLiterals.STS_IMPORTING_INFOSPOKES_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_OPENHUBS_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0093", SapBwImportLiterals.STS_IMPORTING_OPENHUBS_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_INFOSOURCES3X_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0094", SapBwImportLiterals.STS_IMPORTING_INFOSOURCES3X_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_INFOSOURCES_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0095", SapBwImportLiterals.STS_IMPORTING_INFOSOURCES_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_DATASOURCES_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0096", SapBwImportLiterals.STS_IMPORTING_DATASOURCES_DETAILS, MessageLevel.STATUS
  );

  /**
   * Same lowercase "3x" spelling in the field name as STS_IMPORTING_DATASOURCES3x, while the
   * literal it reads ends in "3X".
   */
  public static final MessageLiteral STS_IMPORTING_DATASOURCES3x_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0097", SapBwImportLiterals.STS_IMPORTING_DATASOURCES3X_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_TRANSFORMATIONS_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0098", SapBwImportLiterals.STS_IMPORTING_TRANSFORMATIONS_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_UPDATERULES_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0099", SapBwImportLiterals.STS_IMPORTING_UPDATERULES_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_TRANSFERRULES_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0100", SapBwImportLiterals.STS_IMPORTING_TRANSFERRULES_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_QUERIES_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0101", SapBwImportLiterals.STS_IMPORTING_QUERIES_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_QUERYVIEWS_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0102", SapBwImportLiterals.STS_IMPORTING_QUERYVIEWS_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_WORKBOOKS_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0103", SapBwImportLiterals.STS_IMPORTING_WORKBOOKS_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_CRYSTALREPORTS_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0104", SapBwImportLiterals.STS_IMPORTING_CRYSTALREPORTS_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_ENTERPRISEREPORTS_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0105", SapBwImportLiterals.STS_IMPORTING_ENTERPRISEREPORTS_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_BEXWEBTEMPLATES_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0106", SapBwImportLiterals.STS_IMPORTING_BEXWEBTEMPLATES_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_WEBTEMPLATES_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0107", SapBwImportLiterals.STS_IMPORTING_WEBTEMPLATES_DETAILS, MessageLevel.STATUS
  );

  /**
   * STATUS entry S0108, directly after the last _DETAILS id S0107.
   */
  public static final MessageLiteral STS_DISCONNECTING = new MessageLiteral(
    "MBI_SAPBW_S0108", SapBwImportLiterals.STS_DISCONNECTING, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_AGGREGATES = new MessageLiteral(
    "MBI_SAPBW_S0109", SapBwImportLiterals.STS_IMPORTING_AGGREGATES, MessageLevel.STATUS
  );

  /**
   * S0110 follows S0109 for the matching non-detail aggregates message, keeping the pair adjacent
   * in the numbering.
   */
  public static final MessageLiteral STS_IMPORTING_AGGREGATES_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0110", SapBwImportLiterals.STS_IMPORTING_AGGREGATES_DETAILS, MessageLevel.STATUS
  );
  
  /**
   * WARNING entry with W0112, resuming the numbering after S0110.
   */
  public static final MessageLiteral WRN_FIELD_IS_DUPLICATED = new MessageLiteral(
    "MBI_SAPBW_W0112", SapBwImportLiterals.WRN_FIELD_IS_DUPLICATED, MessageLevel.WARNING
  );
  
  /**
   * A separate WARNING-level entry from the FATAL ERR_UNKNOWN_SOURCE_SYSTEM_TYPE, each with its
   * own id.
   */
  public static final MessageLiteral WRN_SOURCESYSTEM_UNKNOWN_TYPE = new MessageLiteral(
    "MBI_SAPBW_W0113", SapBwImportLiterals.WRN_SOURCESYSTEM_UNKNOWN_TYPE, MessageLevel.WARNING
  );

  public static final MessageLiteral WRN_TRANSFORMATION_WITHOUT_RULE_GROUP = new MessageLiteral(
    "MBI_SAPBW_W0114", SapBwImportLiterals.WRN_TRANSFORMATION_WITHOUT_RULE_GROUP, MessageLevel.WARNING
  );
  
  /**
   * Starts the DEBUG counter messages D0115 through D0117, each at DEBUG level.
   */
  public static final MessageLiteral DBG_PERFORMANCE_COUNTER = new MessageLiteral(
    "MBI_SAPBW_D0115", SapBwImportLiterals.DBG_PERFORMANCE_COUNTER, MessageLevel.DEBUG
  );
  
  public static final MessageLiteral DBG_READ_RECORDS_COUNTER = new MessageLiteral(
    "MBI_SAPBW_D0116", SapBwImportLiterals.DBG_READ_RECORDS_COUNTER, MessageLevel.DEBUG
  );

  public static final MessageLiteral DBG_IMPORT_ITEMS_COUNTER = new MessageLiteral(
    "MBI_SAPBW_D0117", SapBwImportLiterals.DBG_IMPORT_ITEMS_COUNTER, MessageLevel.DEBUG
  );
  
  public static final MessageLiteral DBG_READING_TABLE = new MessageLiteral(
    "MBI_SAPBW_D0118", SapBwImportLiterals.DBG_READING_TABLE, MessageLevel.DEBUG
  );
  
  /**
   * DEBUG entries D0120 and D0121 concern query items, like DBG_UNEXPECTED_QUERY_ITEM earlier.
   */
  public static final MessageLiteral DBG_QUERYITEM_NO_AREASELECTIONS = new MessageLiteral(
    "MBI_SAPBW_D0120", SapBwImportLiterals.DBG_QUERYITEM_NO_AREASELECTIONS, MessageLevel.DEBUG
  );
  
  public static final MessageLiteral DBG_QUERYITEM_INCORRECT_REFERENCE = new MessageLiteral(
    "MBI_SAPBW_D0121", SapBwImportLiterals.DBG_QUERYITEM_INCORRECT_REFERENCE, MessageLevel.DEBUG
  );

  /**
   * STATUS pair S0122 and S0123 for aggregation levels, the plain entry declared before its
   * _DETAILS entry.
   */
  public static final MessageLiteral STS_IMPORTING_AGGREGATIONLEVELS = new MessageLiteral(
    "MBI_SAPBW_S0122", SapBwImportLiterals.STS_IMPORTING_AGGREGATIONLEVELS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_AGGREGATIONLEVELS_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0123", SapBwImportLiterals.STS_IMPORTING_AGGREGATIONLEVELS_DETAILS, MessageLevel.STATUS
  );

  /**
   * DEBUG level with D0124, matching its D letter.
   */
  public static final MessageLiteral DBG_TABLE_DOUBLEFETCH = new MessageLiteral(
    "MBI_SAPBW_D0124", SapBwImportLiterals.DBG_TABLE_DOUBLEFETCH, MessageLevel.DEBUG
  );
  
  
  /**
   * A STATUS message with its own id S0125, distinct from DBG_READING_TABLE (D0118), which is
   * DEBUG level and reads a different literal.
   */
  public static final MessageLiteral STS_READING_TABLE = new MessageLiteral(
    "MBI_SAPBW_S0125", SapBwImportLiterals.STS_READING_TABLE, MessageLevel.STATUS
  );
  
  /**
   * WARNING entry W0126, the last WARNING id in this class.
   */
  public static final MessageLiteral WRN_DATASOURCE3X_EMPTY_TABLENAME = new MessageLiteral(
    "MBI_SAPBW_W0126", SapBwImportLiterals.WRN_DATASOURCE3X_EMPTY_TABLENAME, MessageLevel.WARNING
  );
  
  /**
   * FATAL with F0127; the offline variant at the end of the class is a separate FATAL entry,
   * F0132.
   */
  public static final MessageLiteral ERR_DIFFERENT_FUNCTION_VERSION = new MessageLiteral(
    "MBI_SAPBW_F0127", SapBwImportLiterals.ERR_DIFFERENT_FUNCTION_VERSION, MessageLevel.FATAL
  );

  /**
   * The _DETAILS entry here takes S0128, one below the plain STS_IMPORTING_OPENODS at S0129, so
   * the numbering does not always put the plain entry first.
   */
  public static final MessageLiteral STS_IMPORTING_OPENODS_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0128", SapBwImportLiterals.STS_IMPORTING_OPENODS_DETAILS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_OPENODS = new MessageLiteral(
    "MBI_SAPBW_S0129", SapBwImportLiterals.STS_IMPORTING_OPENODS, MessageLevel.STATUS
  );

  /**
   * STATUS pair S0130 and S0131, with the plain entry numbered before its _DETAILS entry.
   */
  public static final MessageLiteral STS_IMPORTING_HYBRIDPROVIDERS = new MessageLiteral(
    "MBI_SAPBW_S0130", SapBwImportLiterals.STS_IMPORTING_HYBRIDPROVIDERS, MessageLevel.STATUS
  );

  public static final MessageLiteral STS_IMPORTING_HYBRIDPROVIDERS_DETAILS = new MessageLiteral(
    "MBI_SAPBW_S0131", SapBwImportLiterals.STS_IMPORTING_HYBRIDPROVIDERS_DETAILS, MessageLevel.STATUS
  );

  /**
   * Last and highest id in the class, F0132, at FATAL level, which matches its F letter.
   */
  public static final MessageLiteral ERR_DIFFERENT_FUNCTION_VERSION_OFFLINE = new MessageLiteral(
    "MBI_SAPBW_F0132", SapBwImportLiterals.ERR_DIFFERENT_FUNCTION_VERSION_OFFLINE, MessageLevel.FATAL
  );

}
