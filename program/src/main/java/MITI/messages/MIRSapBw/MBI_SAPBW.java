/*
 * Defines the SAP BW import's fixed catalogue of options and log messages as static constants. The
 * option descriptors are BridgeOptionLiteral values: each has a fixed English label, an option
 * type, name and description text taken from SapBwImportLiterals, and an optional default. The two
 * enumerated options, language and naming convention, first build their allowed values as
 * BridgeEnumerationLiteral entries, then group them in a BridgeOptionEnumerationLiteral and pass
 * that group with a default entry. The MessageLiteral constants pair an identifier with text from
 * SapBwImportLiterals and a severity. All of this is built once, during class initialization, in
 * declaration order, and no member is reassigned afterwards.
 */
package MITI.messages.MIRSapBw;

import MITI.literals.SapBwImportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * Apart from prefix(), every member is a static final field, so each descriptor and message object
 * is created exactly once, when the class is first initialized, and callers refer to it by field
 * name.
 */
public class MBI_SAPBW {
	/**
	 * The stem is private, so other code can reach it only through prefix().
	 */
	private static final String PREFIX = "SapBwImport";

	/**
	 * Returns the same constant string on every call. The message identifiers below spell out
	 * their own MBI_SAPBW_ stem rather than being built from this value, so changing PREFIX does
	 * not change any message identifier.
	 */
	public static String prefix() {
		return PREFIX;
	}

	// Parameters

	public static final BridgeOptionLiteral BP_DIRECTORY = new BridgeOptionLiteral("Directory",
			BridgeOptionLiteral.BridgeOptionType.DIRECTORY, SapBwImportLiterals.BP_DIRECTORY_NAME,
			SapBwImportLiterals.BP_DIRECTORY_DESC, SapBwImportLiterals.BP_DIRECTORY_DEFAULT);
	/**
	 * Option descriptors take five arguments: a fixed English label, the option type, name text,
	 * description text, and a default value. A null last argument, as here, means no default is
	 * supplied. Only BP_DIRECTORY and BP_CUSTOMIZATION take their default from
	 * SapBwImportLiterals, and only the two enumerated options default to a specific entry.
	 */
	public static final BridgeOptionLiteral BP_ASHOST = new BridgeOptionLiteral("Application server",
			BridgeOptionLiteral.BridgeOptionType.STRING, SapBwImportLiterals.BP_ASHOST_NAME,
			SapBwImportLiterals.BP_ASHOST_DESC, null);
	/**
	 * Free text of type STRING with no default, in the same shape as the application server option
	 * above.
	 */
	public static final BridgeOptionLiteral BP_ROUTER = new BridgeOptionLiteral("Router string",
			BridgeOptionLiteral.BridgeOptionType.STRING, SapBwImportLiterals.BP_ROUTER_NAME,
			SapBwImportLiterals.BP_ROUTER_DESC, null);
	/**
	 * Typed NUMERIC rather than STRING, the same as BP_CLIENT below; both leave the default null.
	 */
	public static final BridgeOptionLiteral BP_SYSTEM_NUMBER = new BridgeOptionLiteral("System number",
			BridgeOptionLiteral.BridgeOptionType.NUMERIC, SapBwImportLiterals.BP_SYSTEM_NUMBER_NAME,
			SapBwImportLiterals.BP_SYSTEM_NUMBER_DESC, null);
	/**
	 * Second NUMERIC option; like the system number, it has no default value.
	 */
	public static final BridgeOptionLiteral BP_CLIENT = new BridgeOptionLiteral("Client",
			BridgeOptionLiteral.BridgeOptionType.NUMERIC, SapBwImportLiterals.BP_CLIENT_NAME,
			SapBwImportLiterals.BP_CLIENT_DESC, null);
	/**
	 * Plain STRING option; the matching secret below uses a different type.
	 */
	public static final BridgeOptionLiteral BP_USERNAME = new BridgeOptionLiteral("User name",
			BridgeOptionLiteral.BridgeOptionType.STRING, SapBwImportLiterals.BP_USERNAME_NAME,
			SapBwImportLiterals.BP_USERNAME_DESC, null);
	/**
	 * Uses the PASSWORD option type instead of STRING, so it is the only descriptor in this class
	 * declared as a password; it has no default.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral("Password",
			BridgeOptionLiteral.BridgeOptionType.PASSWORD, SapBwImportLiterals.BP_PASSWORD_NAME,
			SapBwImportLiterals.BP_PASSWORD_DESC, null);
	/**
	 * Each enumeration entry pairs a short code string with display text from SapBwImportLiterals.
	 * Every entry must be declared above BP_LANGUAGE_ENUM, because Java runs static initializers
	 * in textual order, and the compiler rejects a simple-name forward reference to a static field
	 * that is not yet declared.
	 */
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_ZH = new BridgeEnumerationLiteral("ZH",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_ZH);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_ZF = new BridgeEnumerationLiteral("ZF",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_ZF);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_CS = new BridgeEnumerationLiteral("CS",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_CS);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_DA = new BridgeEnumerationLiteral("DA",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_DA);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_NL = new BridgeEnumerationLiteral("NL",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_NL);
	/**
	 * Entries are declared in the same order in which they are listed in the BP_LANGUAGE_ENUM
	 * array; keeping the two in step makes it easier to check that none is left out.
	 */
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_EN = new BridgeEnumerationLiteral("EN",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_EN);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_FI = new BridgeEnumerationLiteral("FI",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_FI);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_FR = new BridgeEnumerationLiteral("FR",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_FR);
	/**
	 * This entry is also passed as the default of BP_LANGUAGE, so renaming or removing it requires
	 * changing that descriptor too.
	 */
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_DE = new BridgeEnumerationLiteral("DE",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_DE);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_HU = new BridgeEnumerationLiteral("HU",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_HU);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_IT = new BridgeEnumerationLiteral("IT",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_IT);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_JA = new BridgeEnumerationLiteral("JA",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_JA);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_KO = new BridgeEnumerationLiteral("KO",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_KO);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_NO = new BridgeEnumerationLiteral("NO",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_NO);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_PL = new BridgeEnumerationLiteral("PL",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_PL);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_PT = new BridgeEnumerationLiteral("PT",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_PT);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_RU = new BridgeEnumerationLiteral("RU",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_RU);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_ES = new BridgeEnumerationLiteral("ES",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_ES);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_SK = new BridgeEnumerationLiteral("SK",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_SK);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_SV = new BridgeEnumerationLiteral("SV",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_SV);
	/**
	 * Last of the 21 language entries; any new entry must be declared before BP_LANGUAGE_ENUM and
	 * added to its array, or it will not be part of the option's allowed set.
	 */
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_TR = new BridgeEnumerationLiteral("TR",
			SapBwImportLiterals.BP_LANGUAGE_ENUM_TR);
	/**
	 * Groups all 21 language entries declared above, ZH through TR, into one allowed-value set.
	 * The array holds each entry once, in the order written. It must be declared after its entries
	 * and before BP_LANGUAGE, which reads it during initialization.
	 */
	public static final BridgeOptionEnumerationLiteral BP_LANGUAGE_ENUM = new BridgeOptionEnumerationLiteral(
			new BridgeEnumerationLiteral[] {
			BP_LANGUAGE_ENUM_ZH, BP_LANGUAGE_ENUM_ZF, BP_LANGUAGE_ENUM_CS, BP_LANGUAGE_ENUM_DA, BP_LANGUAGE_ENUM_NL,
			BP_LANGUAGE_ENUM_EN, BP_LANGUAGE_ENUM_FI, BP_LANGUAGE_ENUM_FR, BP_LANGUAGE_ENUM_DE, BP_LANGUAGE_ENUM_HU,
			BP_LANGUAGE_ENUM_IT, BP_LANGUAGE_ENUM_JA, BP_LANGUAGE_ENUM_KO, BP_LANGUAGE_ENUM_NO, BP_LANGUAGE_ENUM_PL,
			BP_LANGUAGE_ENUM_PT, BP_LANGUAGE_ENUM_RU, BP_LANGUAGE_ENUM_ES, BP_LANGUAGE_ENUM_SK, BP_LANGUAGE_ENUM_SV,
			BP_LANGUAGE_ENUM_TR });
	/**
	 * The enumerated form of the constructor takes six arguments: the allowed-value set comes
	 * before the default. Here the default is BP_LANGUAGE_ENUM_DE, the ninth of the 21 entries in
	 * BP_LANGUAGE_ENUM, so the default is one of the listed values.
	 */
	public static final BridgeOptionLiteral BP_LANGUAGE = new BridgeOptionLiteral("Default Language",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED, SapBwImportLiterals.BP_LANGUAGE_NAME,
			SapBwImportLiterals.BP_LANGUAGE_DESC, BP_LANGUAGE_ENUM, BP_LANGUAGE_ENUM_DE);
	/**
	 * STRING option with no default; its content is passed as text and is not checked here.
	 */
	public static final BridgeOptionLiteral BP_SELECTION = new BridgeOptionLiteral("Selection",
			BridgeOptionLiteral.BridgeOptionType.STRING, SapBwImportLiterals.BP_SELECTION_NAME,
			SapBwImportLiterals.BP_SELECTION_DESC, null);
	/**
	 * Typed DIRECTORY, like BP_DIRECTORY and BP_DUMP_PATH, but unlike BP_DIRECTORY it has no
	 * default.
	 */
	public static final BridgeOptionLiteral BP_JCO_API_PATH = new BridgeOptionLiteral("JCo library path",
			BridgeOptionLiteral.BridgeOptionType.DIRECTORY, SapBwImportLiterals.BP_JCO_API_PATH_NAME,
			SapBwImportLiterals.BP_JCO_API_PATH_DESC, null);
	/**
	 * The only option typed FILE rather than DIRECTORY; the label is split over two lines but is a
	 * single string argument.
	 */
	public static final BridgeOptionLiteral BP_MAPPING_CONFIGURATION = new BridgeOptionLiteral(
			"Mapping configuration file", BridgeOptionLiteral.BridgeOptionType.FILE,
			SapBwImportLiterals.BP_MAPPING_CONFIGURATION_NAME, SapBwImportLiterals.BP_MAPPING_CONFIGURATION_DESC, null);
	/**
	 * First of the four naming-convention entries. As with the language entries, all of them must
	 * be declared above BP_TECH_NAME_ENUM for the array below to compile.
	 */
	public static final BridgeEnumerationLiteral BP_TECH_NAME_ENUM_KEY_TEXT = new BridgeEnumerationLiteral("KTX",
			SapBwImportLiterals.BP_TECH_NAME_ENUM_KEY_TEXT);
	public static final BridgeEnumerationLiteral BP_TECH_NAME_ENUM_TEXT_KEY = new BridgeEnumerationLiteral("TXK",
			SapBwImportLiterals.BP_TECH_NAME_ENUM_TEXT_KEY);
	/**
	 * The code string contains an underscore and differs from TXK only by that character, so code
	 * comparisons must match it exactly.
	 */
	public static final BridgeEnumerationLiteral BP_TECH_NAME_ENUM_TEXT_UND_KEY = new BridgeEnumerationLiteral("T_XK",
			SapBwImportLiterals.BP_TECH_NAME_ENUM_TEXT_UND_KEY);
	/**
	 * Shortest code of the set and the last entry placed in BP_TECH_NAME_ENUM.
	 */
	public static final BridgeEnumerationLiteral BP_TECH_NAME_ENUM_KEY = new BridgeEnumerationLiteral("K",
			SapBwImportLiterals.BP_TECH_NAME_ENUM_KEY);
	/**
	 * Allowed-value set of four entries, KTX, TXK, T_XK and K, in that order. It is read by
	 * BP_TECH_NAME on the next declaration, so it must stay above it.
	 */
	public static final BridgeOptionEnumerationLiteral BP_TECH_NAME_ENUM = new BridgeOptionEnumerationLiteral(
			new BridgeEnumerationLiteral[] {
			BP_TECH_NAME_ENUM_KEY_TEXT, BP_TECH_NAME_ENUM_TEXT_KEY, BP_TECH_NAME_ENUM_TEXT_UND_KEY,
			BP_TECH_NAME_ENUM_KEY });
	/**
	 * Enumerated option whose default, BP_TECH_NAME_ENUM_KEY_TEXT, is the first of the four
	 * entries in BP_TECH_NAME_ENUM.
	 */
	public static final BridgeOptionLiteral BP_TECH_NAME = new BridgeOptionLiteral("Naming convention",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED, SapBwImportLiterals.BP_TECH_NAME_NAME,
			SapBwImportLiterals.BP_TECH_NAME_DESC, BP_TECH_NAME_ENUM, BP_TECH_NAME_ENUM_KEY_TEXT);
	/**
	 * Third DIRECTORY option; it has a null default, like BP_JCO_API_PATH.
	 */
	public static final BridgeOptionLiteral BP_DUMP_PATH = new BridgeOptionLiteral("Offline metadata directory",
			BridgeOptionLiteral.BridgeOptionType.DIRECTORY, SapBwImportLiterals.BP_DUMP_PATH_NAME,
			SapBwImportLiterals.BP_DUMP_PATH_DESC, null);
	/**
	 * One of only two non-enumerated options whose default comes from SapBwImportLiterals; the
	 * other is BP_DIRECTORY at the top of the list.
	 */
	public static final BridgeOptionLiteral BP_CUSTOMIZATION = new BridgeOptionLiteral("Miscellaneous",
			BridgeOptionLiteral.BridgeOptionType.STRING, SapBwImportLiterals.BP_CUSTOMIZATION_NAME,
			SapBwImportLiterals.BP_CUSTOMIZATION_DESC, SapBwImportLiterals.BP_CUSTOMIZATION_DEFAULT);

	// Messages

	public static final MessageLiteral MSG_PARSING_FILE = new MessageLiteral("MBI_SAPBW_S0001",
			SapBwImportLiterals.MSG_PARSING_FILE, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral ERR_PARSING_ERROR = new MessageLiteral("MBI_SAPBW_E0003",
			SapBwImportLiterals.ERR_PARSING_ERROR, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral STS_CONNECTING = new MessageLiteral("MBI_SAPBW_S0006",
			SapBwImportLiterals.STS_CONNECTING, MessageLiteral.MessageLevel.STATUS);
	/**
	 * Although the field name begins with ERR_, the severity is FATAL and the identifier letter is
	 * F. The ERR_ name prefix covers both the ERROR and FATAL levels, so the level must be read
	 * from the constructor's third argument.
	 */
	public static final MessageLiteral ERR_CONNECTION_ERROR = new MessageLiteral("MBI_SAPBW_F0007",
			SapBwImportLiterals.ERR_CONNECTION_ERROR, MessageLiteral.MessageLevel.FATAL);
	/**
	 * The DBG_ constants here use the DEBUG level and the letter D, unlike DBG_SYSTEM_DETAIL
	 * further down.
	 */
	public static final MessageLiteral DBG_RETRIEVING_REPOSITORY = new MessageLiteral("MBI_SAPBW_D0008",
			SapBwImportLiterals.DBG_RETRIEVING_REPOSITORY, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral ERR_ERROR_RETRIEVING_REPOSITORY = new MessageLiteral("MBI_SAPBW_F0009",
			SapBwImportLiterals.ERR_ERROR_RETRIEVING_REPOSITORY, MessageLiteral.MessageLevel.FATAL);
	public static final MessageLiteral DBG_RETRIEVING_FUNCTIONTEMPLATE = new MessageLiteral("MBI_SAPBW_D0010",
			SapBwImportLiterals.DBG_RETRIEVING_FUNCTIONTEMPLATE, MessageLiteral.MessageLevel.DEBUG);
	/**
	 * FATAL, like the repository and structure retrieval failures around it; only the parsing
	 * error above uses plain ERROR in this early group.
	 */
	public static final MessageLiteral ERR_FUNCTIONTEMPLATE_NOT_FOUND = new MessageLiteral("MBI_SAPBW_F0011",
			SapBwImportLiterals.ERR_FUNCTIONTEMPLATE_NOT_FOUND, MessageLiteral.MessageLevel.FATAL);
	public static final MessageLiteral ERR_EXECUTE_FUNCTION_ERROR = new MessageLiteral("MBI_SAPBW_F0012",
			SapBwImportLiterals.ERR_EXECUTE_FUNCTION_ERROR, MessageLiteral.MessageLevel.FATAL);
	public static final MessageLiteral DBG_RETRIEVING_STRUCTURE = new MessageLiteral("MBI_SAPBW_D0013",
			SapBwImportLiterals.DBG_RETRIEVING_STRUCTURE, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral ERR_ERROR_RETRIEVING_STRUCTURE = new MessageLiteral("MBI_SAPBW_F0014",
			SapBwImportLiterals.ERR_ERROR_RETRIEVING_STRUCTURE, MessageLiteral.MessageLevel.FATAL);
	public static final MessageLiteral STS_CONNECTION_SUCCESSFUL = new MessageLiteral("MBI_SAPBW_S0015",
			SapBwImportLiterals.STS_CONNECTION_SUCCESSFUL, MessageLiteral.MessageLevel.STATUS);
	/**
	 * The field is named DBG_ but is created with INFO severity and the letter I, so it is
	 * reported at info level, not debug level.
	 */
	public static final MessageLiteral DBG_SYSTEM_DETAIL = new MessageLiteral("MBI_SAPBW_I0016",
			SapBwImportLiterals.DBG_SYSTEM_DETAIL, MessageLiteral.MessageLevel.INFO);
	public static final MessageLiteral DBG_HELLO_MESSAGE = new MessageLiteral("MBI_SAPBW_D0017",
			SapBwImportLiterals.DBG_HELLO_MESSAGE, MessageLiteral.MessageLevel.DEBUG);
	/**
	 * Both execution-time messages here use INFO, with the identifier letter I.
	 */
	public static final MessageLiteral TOTAL_EXECUTION_TIME = new MessageLiteral("MBI_SAPBW_I0018",
			SapBwImportLiterals.TOTAL_EXECUTION_TIME, MessageLiteral.MessageLevel.INFO);
	public static final MessageLiteral RFC_EXECUTION_TIME = new MessageLiteral("MBI_SAPBW_I0019",
			SapBwImportLiterals.RFC_EXECUTION_TIME, MessageLiteral.MessageLevel.INFO);
	/**
	 * One of the few ERR_ entries at ERROR rather than FATAL severity; the others are
	 * ERR_PARSING_ERROR, ERR_TABLE_MISSING_COLUMN and ERR_COULD_NOT_LOAD_CONTENT_FROM_CACHE.
	 */
	public static final MessageLiteral ERR_QUERY_FAILED = new MessageLiteral("MBI_SAPBW_E0023",
			SapBwImportLiterals.ERR_QUERY_FAILED, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral DBG_QUERYING_N_OBJECTS = new MessageLiteral("MBI_SAPBW_D0024",
			SapBwImportLiterals.DBG_QUERYING_N_OBJECTS, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral DBG_QUERY_TIME = new MessageLiteral("MBI_SAPBW_D0025",
			SapBwImportLiterals.DBG_QUERY_TIME, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral ERR_TABLE_MISSING_COLUMN = new MessageLiteral("MBI_SAPBW_E0026",
			SapBwImportLiterals.ERR_TABLE_MISSING_COLUMN, MessageLiteral.MessageLevel.ERROR);
	/**
	 * Start of the STS_IMPORTING_ status series. Many of these have a matching _DETAILS constant
	 * declared later with a higher number, but some do not, including INFOAREAS, APPLICATIONS,
	 * SOURCESYSTEMS, ROLES, INFOSETS_CLASSIC, INFOSET_QUERIES and INFOOBJECTCATALOGS.
	 */
	public static final MessageLiteral STS_IMPORTING_INFOAREAS = new MessageLiteral("MBI_SAPBW_S0028",
			SapBwImportLiterals.STS_IMPORTING_INFOAREAS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_APPLICATIONS = new MessageLiteral("MBI_SAPBW_S0029",
			SapBwImportLiterals.STS_IMPORTING_APPLICATIONS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_SOURCESYSTEMS = new MessageLiteral("MBI_SAPBW_S0030",
			SapBwImportLiterals.STS_IMPORTING_SOURCESYSTEMS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_INFOOBJECTS = new MessageLiteral("MBI_SAPBW_S0031",
			SapBwImportLiterals.STS_IMPORTING_INFOOBJECTS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_INFOSOURCES = new MessageLiteral("MBI_SAPBW_S0032",
			SapBwImportLiterals.STS_IMPORTING_INFOSOURCES, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_TRANSFERRULES = new MessageLiteral("MBI_SAPBW_S0034",
			SapBwImportLiterals.STS_IMPORTING_TRANSFERRULES, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_UPDATERULES = new MessageLiteral("MBI_SAPBW_S0035",
			SapBwImportLiterals.STS_IMPORTING_UPDATERULES, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_QUERIES = new MessageLiteral("MBI_SAPBW_S0036",
			SapBwImportLiterals.STS_IMPORTING_QUERIES, MessageLiteral.MessageLevel.STATUS);
	/**
	 * FATAL severity with the letter F, despite the ERR_ name.
	 */
	public static final MessageLiteral ERR_WHERECLAUSE_TOO_LONG = new MessageLiteral("MBI_SAPBW_F0037",
			SapBwImportLiterals.ERR_WHERECLAUSE_TOO_LONG, MessageLiteral.MessageLevel.FATAL);
	/**
	 * Also FATAL; it sits next to the WHERE-clause message in numbering, 0037 and 0038.
	 */
	public static final MessageLiteral ERR_CANNOT_CREATE_CONNECTION_FILE = new MessageLiteral("MBI_SAPBW_F0038",
			SapBwImportLiterals.ERR_CANNOT_CREATE_CONNECTION_FILE, MessageLiteral.MessageLevel.FATAL);
	/**
	 * DEBUG level with identifier D0041; the next number used in this file is 0043.
	 */
	public static final MessageLiteral DBG_UNEXPECTED_QUERY_ITEM = new MessageLiteral("MBI_SAPBW_D0041",
			SapBwImportLiterals.DBG_UNEXPECTED_QUERY_ITEM, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral STS_IMPORTING_QUERYVIEWS = new MessageLiteral("MBI_SAPBW_S0043",
			SapBwImportLiterals.STS_IMPORTING_QUERYVIEWS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_TRANSFORMATIONS = new MessageLiteral("MBI_SAPBW_S0044",
			SapBwImportLiterals.STS_IMPORTING_TRANSFORMATIONS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_WORKBOOKS = new MessageLiteral("MBI_SAPBW_S0045",
			SapBwImportLiterals.STS_IMPORTING_WORKBOOKS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_ENTERPRISEREPORTS = new MessageLiteral("MBI_SAPBW_S0046",
			SapBwImportLiterals.STS_IMPORTING_ENTERPRISEREPORTS, MessageLiteral.MessageLevel.STATUS);
	/**
	 * First WARNING in the file; its identifier uses W0047 and sits between status messages in the
	 * numbering.
	 */
	public static final MessageLiteral WRN_DATASOURCE_NO_FIELDS = new MessageLiteral("MBI_SAPBW_W0047",
			SapBwImportLiterals.WRN_DATASOURCE_NO_FIELDS, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral STS_IMPORTING_CRYSTALREPORTS = new MessageLiteral("MBI_SAPBW_S0048",
			SapBwImportLiterals.STS_IMPORTING_CRYSTALREPORTS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_BEXWEBTEMPLATES = new MessageLiteral("MBI_SAPBW_S0049",
			SapBwImportLiterals.STS_IMPORTING_BEXWEBTEMPLATES, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_WEBTEMPLATES = new MessageLiteral("MBI_SAPBW_S0050",
			SapBwImportLiterals.STS_IMPORTING_WEBTEMPLATES, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_DATASOURCES = new MessageLiteral("MBI_SAPBW_S0054",
			SapBwImportLiterals.STS_IMPORTING_DATASOURCES, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_ROLES = new MessageLiteral("MBI_SAPBW_S0055",
			SapBwImportLiterals.STS_IMPORTING_ROLES, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_INFOSETS = new MessageLiteral("MBI_SAPBW_S0056",
			SapBwImportLiterals.STS_IMPORTING_INFOSETS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_INFOSETS_CLASSIC = new MessageLiteral("MBI_SAPBW_S0057",
			SapBwImportLiterals.STS_IMPORTING_INFOSETS_CLASSIC, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_INFOSET_QUERIES = new MessageLiteral("MBI_SAPBW_S0058",
			SapBwImportLiterals.STS_IMPORTING_INFOSET_QUERIES, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_OPENHUBS = new MessageLiteral("MBI_SAPBW_S0061",
			SapBwImportLiterals.STS_IMPORTING_OPENHUBS, MessageLiteral.MessageLevel.STATUS);
	/**
	 * Status message under an STS_INIT_ name rather than STS_IMPORTING_; it has the STATUS level
	 * and the letter S like the import messages.
	 */
	public static final MessageLiteral STS_INIT_DSAPPLICATIONS = new MessageLiteral("MBI_SAPBW_S0065",
			SapBwImportLiterals.STS_INIT_DSAPPLICATIONS, MessageLiteral.MessageLevel.STATUS);
	/**
	 * Declaration split across three lines; the identifier W0068 and WARNING level keep the same
	 * letter-to-level rule.
	 */
	public static final MessageLiteral WRN_DATASOURCE_DATASOURCEAPPLICATION_WASNOT_FOUND = new MessageLiteral(
			"MBI_SAPBW_W0068", SapBwImportLiterals.WRN_DATASOURCE_DATASOURCEAPPLICATION_WASNOT_FOUND,
			MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral WRN_DATASOURCE_APPLICATION_WASNOT_FOUND = new MessageLiteral("MBI_SAPBW_W0069",
			SapBwImportLiterals.WRN_DATASOURCE_APPLICATION_WASNOT_FOUND, MessageLiteral.MessageLevel.WARNING);
	/**
	 * FATAL, while the similar WRN_SOURCESYSTEM_UNKNOWN_TYPE further down is only a WARNING; the
	 * two are separate constants with different identifiers.
	 */
	public static final MessageLiteral ERR_UNKNOWN_SOURCE_SYSTEM_TYPE = new MessageLiteral("MBI_SAPBW_F0071",
			SapBwImportLiterals.ERR_UNKNOWN_SOURCE_SYSTEM_TYPE, MessageLiteral.MessageLevel.FATAL);
	public static final MessageLiteral STS_IMPORTING_INFOCUBES = new MessageLiteral("MBI_SAPBW_S0072",
			SapBwImportLiterals.STS_IMPORTING_INFOCUBES, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_ODSOS = new MessageLiteral("MBI_SAPBW_S0073",
			SapBwImportLiterals.STS_IMPORTING_ODSOS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_MULTIPROVIDERS = new MessageLiteral("MBI_SAPBW_S0074",
			SapBwImportLiterals.STS_IMPORTING_MULTIPROVIDERS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_INFOSOURCES3X = new MessageLiteral("MBI_SAPBW_S0075",
			SapBwImportLiterals.STS_IMPORTING_INFOSOURCES3X, MessageLiteral.MessageLevel.STATUS);
	/**
	 * The field name ends in a lower-case x, but the SapBwImportLiterals constant it uses ends in
	 * upper-case X. Callers must spell the field exactly as declared here.
	 */
	public static final MessageLiteral STS_IMPORTING_DATASOURCES3x = new MessageLiteral("MBI_SAPBW_S0076",
			SapBwImportLiterals.STS_IMPORTING_DATASOURCES3X, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_INFOOBJECTCATALOGS = new MessageLiteral("MBI_SAPBW_S0077",
			SapBwImportLiterals.STS_IMPORTING_INFOOBJECTCATALOGS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral WRN_CONNECTION_NO_SOURCE = new MessageLiteral("MBI_SAPBW_W0079",
			SapBwImportLiterals.WRN_CONNECTION_NO_SOURCE, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral WRN_CONNECTION_NO_DESTINATION = new MessageLiteral("MBI_SAPBW_W0080",
			SapBwImportLiterals.WRN_CONNECTION_NO_DESTINATION, MessageLiteral.MessageLevel.WARNING);
	/**
	 * ERROR, not FATAL; its identifier letter is E accordingly.
	 */
	public static final MessageLiteral ERR_COULD_NOT_LOAD_CONTENT_FROM_CACHE = new MessageLiteral("MBI_SAPBW_E0081",
			SapBwImportLiterals.ERR_COULD_NOT_LOAD_CONTENT_FROM_CACHE, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral WRN_SELFREFERENCED_ENTITY = new MessageLiteral("MBI_SAPBW_W0085",
			SapBwImportLiterals.WRN_SELFREFERENCED_ENTITY, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral STS_IMPORTING_INFOSPOKES = new MessageLiteral("MBI_SAPBW_S0086",
			SapBwImportLiterals.STS_IMPORTING_INFOSPOKES, MessageLiteral.MessageLevel.STATUS);
	/**
	 * Start of the run of _DETAILS status messages, numbered 0087 to 0107, each using STATUS and
	 * the letter S.
	 */
	public static final MessageLiteral STS_IMPORTING_INFOOBJECTS_DETAILS = new MessageLiteral("MBI_SAPBW_S0087",
			SapBwImportLiterals.STS_IMPORTING_INFOOBJECTS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_INFOCUBES_DETAILS = new MessageLiteral("MBI_SAPBW_S0088",
			SapBwImportLiterals.STS_IMPORTING_INFOCUBES_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_ODSOS_DETAILS = new MessageLiteral("MBI_SAPBW_S0089",
			SapBwImportLiterals.STS_IMPORTING_ODSOS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_INFOSETS_DETAILS = new MessageLiteral("MBI_SAPBW_S0090",
			SapBwImportLiterals.STS_IMPORTING_INFOSETS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_MULTIPROVIDERS_DETAILS = new MessageLiteral("MBI_SAPBW_S0091",
			SapBwImportLiterals.STS_IMPORTING_MULTIPROVIDERS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_INFOSPOKES_DETAILS = new MessageLiteral("MBI_SAPBW_S0092",
			SapBwImportLiterals.STS_IMPORTING_INFOSPOKES_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_OPENHUBS_DETAILS = new MessageLiteral("MBI_SAPBW_S0093",
			SapBwImportLiterals.STS_IMPORTING_OPENHUBS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_INFOSOURCES3X_DETAILS = new MessageLiteral("MBI_SAPBW_S0094",
			SapBwImportLiterals.STS_IMPORTING_INFOSOURCES3X_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_INFOSOURCES_DETAILS = new MessageLiteral("MBI_SAPBW_S0095",
			SapBwImportLiterals.STS_IMPORTING_INFOSOURCES_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_DATASOURCES_DETAILS = new MessageLiteral("MBI_SAPBW_S0096",
			SapBwImportLiterals.STS_IMPORTING_DATASOURCES_DETAILS, MessageLiteral.MessageLevel.STATUS);
	/**
	 * Same lower-case x spelling as STS_IMPORTING_DATASOURCES3x, paired with an upper-case X
	 * literal name.
	 */
	public static final MessageLiteral STS_IMPORTING_DATASOURCES3x_DETAILS = new MessageLiteral("MBI_SAPBW_S0097",
			SapBwImportLiterals.STS_IMPORTING_DATASOURCES3X_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_TRANSFORMATIONS_DETAILS = new MessageLiteral("MBI_SAPBW_S0098",
			SapBwImportLiterals.STS_IMPORTING_TRANSFORMATIONS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_UPDATERULES_DETAILS = new MessageLiteral("MBI_SAPBW_S0099",
			SapBwImportLiterals.STS_IMPORTING_UPDATERULES_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_TRANSFERRULES_DETAILS = new MessageLiteral("MBI_SAPBW_S0100",
			SapBwImportLiterals.STS_IMPORTING_TRANSFERRULES_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_QUERIES_DETAILS = new MessageLiteral("MBI_SAPBW_S0101",
			SapBwImportLiterals.STS_IMPORTING_QUERIES_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_QUERYVIEWS_DETAILS = new MessageLiteral("MBI_SAPBW_S0102",
			SapBwImportLiterals.STS_IMPORTING_QUERYVIEWS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_WORKBOOKS_DETAILS = new MessageLiteral("MBI_SAPBW_S0103",
			SapBwImportLiterals.STS_IMPORTING_WORKBOOKS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_CRYSTALREPORTS_DETAILS = new MessageLiteral("MBI_SAPBW_S0104",
			SapBwImportLiterals.STS_IMPORTING_CRYSTALREPORTS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_ENTERPRISEREPORTS_DETAILS = new MessageLiteral("MBI_SAPBW_S0105",
			SapBwImportLiterals.STS_IMPORTING_ENTERPRISEREPORTS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_BEXWEBTEMPLATES_DETAILS = new MessageLiteral("MBI_SAPBW_S0106",
			SapBwImportLiterals.STS_IMPORTING_BEXWEBTEMPLATES_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_WEBTEMPLATES_DETAILS = new MessageLiteral("MBI_SAPBW_S0107",
			SapBwImportLiterals.STS_IMPORTING_WEBTEMPLATES_DETAILS, MessageLiteral.MessageLevel.STATUS);
	/**
	 * Status message outside the STS_IMPORTING_ series, numbered between the _DETAILS run and the
	 * aggregate messages.
	 */
	public static final MessageLiteral STS_DISCONNECTING = new MessageLiteral("MBI_SAPBW_S0108",
			SapBwImportLiterals.STS_DISCONNECTING, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_AGGREGATES = new MessageLiteral("MBI_SAPBW_S0109",
			SapBwImportLiterals.STS_IMPORTING_AGGREGATES, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_AGGREGATES_DETAILS = new MessageLiteral("MBI_SAPBW_S0110",
			SapBwImportLiterals.STS_IMPORTING_AGGREGATES_DETAILS, MessageLiteral.MessageLevel.STATUS);
	/**
	 * The WARNING entries numbered 0112 to 0114 are contiguous; the DEBUG counters follow directly
	 * from 0115.
	 */
	public static final MessageLiteral WRN_FIELD_IS_DUPLICATED = new MessageLiteral("MBI_SAPBW_W0112",
			SapBwImportLiterals.WRN_FIELD_IS_DUPLICATED, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral WRN_SOURCESYSTEM_UNKNOWN_TYPE = new MessageLiteral("MBI_SAPBW_W0113",
			SapBwImportLiterals.WRN_SOURCESYSTEM_UNKNOWN_TYPE, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral WRN_TRANSFORMATION_WITHOUT_RULE_GROUP = new MessageLiteral("MBI_SAPBW_W0114",
			SapBwImportLiterals.WRN_TRANSFORMATION_WITHOUT_RULE_GROUP, MessageLiteral.MessageLevel.WARNING);
	/**
	 * The DBG_ counter and table messages from here to 0124 all use DEBUG and the letter D.
	 */
	public static final MessageLiteral DBG_PERFORMANCE_COUNTER = new MessageLiteral("MBI_SAPBW_D0115",
			SapBwImportLiterals.DBG_PERFORMANCE_COUNTER, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral DBG_READ_RECORDS_COUNTER = new MessageLiteral("MBI_SAPBW_D0116",
			SapBwImportLiterals.DBG_READ_RECORDS_COUNTER, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral DBG_IMPORT_ITEMS_COUNTER = new MessageLiteral("MBI_SAPBW_D0117",
			SapBwImportLiterals.DBG_IMPORT_ITEMS_COUNTER, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral DBG_READING_TABLE = new MessageLiteral("MBI_SAPBW_D0118",
			SapBwImportLiterals.DBG_READING_TABLE, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral DBG_QUERYITEM_NO_AREASELECTIONS = new MessageLiteral("MBI_SAPBW_D0120",
			SapBwImportLiterals.DBG_QUERYITEM_NO_AREASELECTIONS, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral DBG_QUERYITEM_INCORRECT_REFERENCE = new MessageLiteral("MBI_SAPBW_D0121",
			SapBwImportLiterals.DBG_QUERYITEM_INCORRECT_REFERENCE, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral STS_IMPORTING_AGGREGATIONLEVELS = new MessageLiteral("MBI_SAPBW_S0122",
			SapBwImportLiterals.STS_IMPORTING_AGGREGATIONLEVELS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_AGGREGATIONLEVELS_DETAILS = new MessageLiteral("MBI_SAPBW_S0123",
			SapBwImportLiterals.STS_IMPORTING_AGGREGATIONLEVELS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral DBG_TABLE_DOUBLEFETCH = new MessageLiteral("MBI_SAPBW_D0124",
			SapBwImportLiterals.DBG_TABLE_DOUBLEFETCH, MessageLiteral.MessageLevel.DEBUG);
	/**
	 * Unlike DBG_READING_TABLE above, this reading-table message uses STATUS severity and the
	 * letter S.
	 */
	public static final MessageLiteral STS_READING_TABLE = new MessageLiteral("MBI_SAPBW_S0125",
			SapBwImportLiterals.STS_READING_TABLE, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral WRN_DATASOURCE3X_EMPTY_TABLENAME = new MessageLiteral("MBI_SAPBW_W0126",
			SapBwImportLiterals.WRN_DATASOURCE3X_EMPTY_TABLENAME, MessageLiteral.MessageLevel.WARNING);
	/**
	 * FATAL; it has an _OFFLINE counterpart declared later, F0132, which uses the same level.
	 */
	public static final MessageLiteral ERR_DIFFERENT_FUNCTION_VERSION = new MessageLiteral("MBI_SAPBW_F0127",
			SapBwImportLiterals.ERR_DIFFERENT_FUNCTION_VERSION, MessageLiteral.MessageLevel.FATAL);
	/**
	 * This _DETAILS message has number 0128 and is declared before its summary message, 0129,
	 * reversing the order used by the other pairs; the numbers still rise in declaration order.
	 */
	public static final MessageLiteral STS_IMPORTING_OPENODS_DETAILS = new MessageLiteral("MBI_SAPBW_S0128",
			SapBwImportLiterals.STS_IMPORTING_OPENODS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_OPENODS = new MessageLiteral("MBI_SAPBW_S0129",
			SapBwImportLiterals.STS_IMPORTING_OPENODS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_HYBRIDPROVIDERS = new MessageLiteral("MBI_SAPBW_S0130",
			SapBwImportLiterals.STS_IMPORTING_HYBRIDPROVIDERS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_HYBRIDPROVIDERS_DETAILS = new MessageLiteral("MBI_SAPBW_S0131",
			SapBwImportLiterals.STS_IMPORTING_HYBRIDPROVIDERS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	/**
	 * Second function-version message, also FATAL with the letter F.
	 */
	public static final MessageLiteral ERR_DIFFERENT_FUNCTION_VERSION_OFFLINE = new MessageLiteral("MBI_SAPBW_F0132",
			SapBwImportLiterals.ERR_DIFFERENT_FUNCTION_VERSION_OFFLINE, MessageLiteral.MessageLevel.FATAL);
	public static final MessageLiteral STS_IMPORTING_AODSOS = new MessageLiteral("MBI_SAPBW_S0133",
			SapBwImportLiterals.STS_IMPORTING_AODSOS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_AODSOS_DETAILS = new MessageLiteral("MBI_SAPBW_S0134",
			SapBwImportLiterals.STS_IMPORTING_AODSOS_DETAILS, MessageLiteral.MessageLevel.STATUS);
	/**
	 * The field names use the plural PROVIDERS, while the SapBwImportLiterals constants they
	 * reference use the singular PROVIDER.
	 */
	public static final MessageLiteral STS_IMPORTING_COMPOSITE_PROVIDERS = new MessageLiteral("MBI_SAPBW_S0135",
			SapBwImportLiterals.STS_IMPORTING_COMPOSITE_PROVIDER, MessageLiteral.MessageLevel.STATUS);
	/**
	 * Highest identifier number in the file, 0136. Any message added after it needs a new number,
	 * so that no two entries share one.
	 */
	public static final MessageLiteral STS_IMPORTING_COMPOSITE_PROVIDERS_DETAILS = new MessageLiteral("MBI_SAPBW_S0136",
			SapBwImportLiterals.STS_IMPORTING_COMPOSITE_PROVIDER_DETAILS, MessageLiteral.MessageLevel.STATUS);
}
