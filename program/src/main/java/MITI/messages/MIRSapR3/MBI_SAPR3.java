/*
 * Declares, as public static constants built once at class load, the option descriptors and the
 * log messages of an import bridge. Each option pairs a display label and a BridgeOptionType with
 * name and description texts from SapR3ImportLiterals, plus a default slot. The language option is
 * an enumerated option whose choices are the BridgeEnumerationLiteral constants, gathered into one
 * BridgeOptionEnumerationLiteral. Each message pairs a fixed id with a text and a MessageLevel.
 * Static fields initialize in declaration order, so every enumeration value must be declared above
 * the list and option that use it.
 */
package MITI.messages.MIRSapR3;

import MITI.literals.SapR3ImportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Options and messages of the SAP ERP (R/3) import bridge, on the pattern of MBI_SAPBW.
 */
public class MBI_SAPR3 {
	/**
	 * Shared by every caller through prefix(). The message ids below do not start with this value;
	 * they carry their own MBI_SAPR3_ prefix.
	 */
	private static final String PREFIX = "SapR3Import";

	/** @return the prefix of the bridge's option and message ids */
	public static String prefix() {
		return PREFIX;
	}

	// Parameters

	public static final BridgeOptionLiteral BP_ASHOST = new BridgeOptionLiteral("Application server", BridgeOptionType.STRING, SapR3ImportLiterals.BP_ASHOST_NAME, SapR3ImportLiterals.BP_ASHOST_DESC, null);
	/**
	 * The last argument is null here, in the slot where BP_CUSTOMIZATION passes its _DEFAULT
	 * literal, so this option gets no such value. The same holds for every option declared with
	 * null.
	 */
	public static final BridgeOptionLiteral BP_ROUTER = new BridgeOptionLiteral("Router string", BridgeOptionType.STRING, SapR3ImportLiterals.BP_ROUTER_NAME, SapR3ImportLiterals.BP_ROUTER_DESC, null);
	/**
	 * Declared NUMERIC rather than STRING, so the option framework handles its value by that type
	 * and not as free text.
	 */
	public static final BridgeOptionLiteral BP_SYSTEM_NUMBER = new BridgeOptionLiteral("System number", BridgeOptionType.NUMERIC, SapR3ImportLiterals.BP_SYSTEM_NUMBER_NAME, SapR3ImportLiterals.BP_SYSTEM_NUMBER_DESC, null);
	/**
	 * Also NUMERIC, like the system number. These two are the only numeric options in the class.
	 */
	public static final BridgeOptionLiteral BP_CLIENT = new BridgeOptionLiteral("Client", BridgeOptionType.NUMERIC, SapR3ImportLiterals.BP_CLIENT_NAME, SapR3ImportLiterals.BP_CLIENT_DESC, null);
	public static final BridgeOptionLiteral BP_USERNAME = new BridgeOptionLiteral("User name", BridgeOptionType.STRING, SapR3ImportLiterals.BP_USERNAME_NAME, SapR3ImportLiterals.BP_USERNAME_DESC, null);
	/**
	 * The only option here declared with the PASSWORD type rather than STRING.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral("Password", BridgeOptionType.PASSWORD, SapR3ImportLiterals.BP_PASSWORD_NAME, SapR3ImportLiterals.BP_PASSWORD_DESC, null);
	/**
	 * Each enumeration value pairs a two-letter code with its display literal. Every code below
	 * appears once and is unique, which matters if values are matched by code.
	 */
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_ZH = new BridgeEnumerationLiteral("ZH", SapR3ImportLiterals.BP_LANGUAGE_ENUM_ZH);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_ZF = new BridgeEnumerationLiteral("ZF", SapR3ImportLiterals.BP_LANGUAGE_ENUM_ZF);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_CS = new BridgeEnumerationLiteral("CS", SapR3ImportLiterals.BP_LANGUAGE_ENUM_CS);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_DA = new BridgeEnumerationLiteral("DA", SapR3ImportLiterals.BP_LANGUAGE_ENUM_DA);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_NL = new BridgeEnumerationLiteral("NL", SapR3ImportLiterals.BP_LANGUAGE_ENUM_NL);
	/**
	 * EN is the value passed as the default of BP_LANGUAGE, so it must stay in the list of
	 * choices.
	 */
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_EN = new BridgeEnumerationLiteral("EN", SapR3ImportLiterals.BP_LANGUAGE_ENUM_EN);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_FI = new BridgeEnumerationLiteral("FI", SapR3ImportLiterals.BP_LANGUAGE_ENUM_FI);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_FR = new BridgeEnumerationLiteral("FR", SapR3ImportLiterals.BP_LANGUAGE_ENUM_FR);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_DE = new BridgeEnumerationLiteral("DE", SapR3ImportLiterals.BP_LANGUAGE_ENUM_DE);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_HU = new BridgeEnumerationLiteral("HU", SapR3ImportLiterals.BP_LANGUAGE_ENUM_HU);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_IT = new BridgeEnumerationLiteral("IT", SapR3ImportLiterals.BP_LANGUAGE_ENUM_IT);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_JA = new BridgeEnumerationLiteral("JA", SapR3ImportLiterals.BP_LANGUAGE_ENUM_JA);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_KO = new BridgeEnumerationLiteral("KO", SapR3ImportLiterals.BP_LANGUAGE_ENUM_KO);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_NO = new BridgeEnumerationLiteral("NO", SapR3ImportLiterals.BP_LANGUAGE_ENUM_NO);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_PL = new BridgeEnumerationLiteral("PL", SapR3ImportLiterals.BP_LANGUAGE_ENUM_PL);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_PT = new BridgeEnumerationLiteral("PT", SapR3ImportLiterals.BP_LANGUAGE_ENUM_PT);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_RU = new BridgeEnumerationLiteral("RU", SapR3ImportLiterals.BP_LANGUAGE_ENUM_RU);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_ES = new BridgeEnumerationLiteral("ES", SapR3ImportLiterals.BP_LANGUAGE_ENUM_ES);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_SK = new BridgeEnumerationLiteral("SK", SapR3ImportLiterals.BP_LANGUAGE_ENUM_SK);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_SV = new BridgeEnumerationLiteral("SV", SapR3ImportLiterals.BP_LANGUAGE_ENUM_SV);
	public static final BridgeEnumerationLiteral BP_LANGUAGE_ENUM_TR = new BridgeEnumerationLiteral("TR", SapR3ImportLiterals.BP_LANGUAGE_ENUM_TR);
	/**
	 * The array order is the order in which the 21 choices are offered, and each declared
	 * BP_LANGUAGE_ENUM_* constant appears exactly once. Adding a language needs both a new
	 * constant above and an entry here. If the constant is declared below this line, the array
	 * receives null, because static initializers run top to bottom.
	 */
	public static final BridgeOptionEnumerationLiteral BP_LANGUAGE_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_LANGUAGE_ENUM_ZH, BP_LANGUAGE_ENUM_ZF, BP_LANGUAGE_ENUM_CS, BP_LANGUAGE_ENUM_DA, BP_LANGUAGE_ENUM_NL,
			BP_LANGUAGE_ENUM_EN, BP_LANGUAGE_ENUM_FI, BP_LANGUAGE_ENUM_FR, BP_LANGUAGE_ENUM_DE, BP_LANGUAGE_ENUM_HU,
			BP_LANGUAGE_ENUM_IT, BP_LANGUAGE_ENUM_JA, BP_LANGUAGE_ENUM_KO, BP_LANGUAGE_ENUM_NO, BP_LANGUAGE_ENUM_PL,
			BP_LANGUAGE_ENUM_PT, BP_LANGUAGE_ENUM_RU, BP_LANGUAGE_ENUM_ES, BP_LANGUAGE_ENUM_SK, BP_LANGUAGE_ENUM_SV,
			BP_LANGUAGE_ENUM_TR });
	/**
	 * Uses the six-argument constructor: the ENUMERATED type, the choice list, and
	 * BP_LANGUAGE_ENUM_EN as the default. The default must be one of the list's values.
	 */
	public static final BridgeOptionLiteral BP_LANGUAGE = new BridgeOptionLiteral("Default Language", BridgeOptionType.ENUMERATED, SapR3ImportLiterals.BP_LANGUAGE_NAME, SapR3ImportLiterals.BP_LANGUAGE_DESC, BP_LANGUAGE_ENUM, BP_LANGUAGE_ENUM_EN);
	/**
	 * A DIRECTORY option with no default.
	 */
	public static final BridgeOptionLiteral BP_JCO_API_PATH = new BridgeOptionLiteral("JCo library path", BridgeOptionType.DIRECTORY, SapR3ImportLiterals.BP_JCO_API_PATH_NAME, SapR3ImportLiterals.BP_JCO_API_PATH_DESC, null);
	/**
	 * Also a DIRECTORY option. It is separate from the connection options above it.
	 */
	public static final BridgeOptionLiteral BP_DATA_PATH = new BridgeOptionLiteral("Offline metadata directory", BridgeOptionType.DIRECTORY, SapR3ImportLiterals.BP_DATA_PATH_NAME, SapR3ImportLiterals.BP_DATA_PATH_DESC, null);
	/**
	 * Free-text STRING option with no default, in the same form as the connection options.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_SUBSET = new BridgeOptionLiteral("Content", BridgeOptionType.STRING, SapR3ImportLiterals.BP_REPOSITORY_SUBSET_NAME, SapR3ImportLiterals.BP_REPOSITORY_SUBSET_DESC, null);
	/**
	 * The only option in the class whose default slot is filled from SapR3ImportLiterals instead
	 * of null.
	 */
	public static final BridgeOptionLiteral BP_CUSTOMIZATION = new BridgeOptionLiteral("Miscellaneous", BridgeOptionType.STRING, SapR3ImportLiterals.BP_CUSTOMIZATION_NAME, SapR3ImportLiterals.BP_CUSTOMIZATION_DESC, SapR3ImportLiterals.BP_CUSTOMIZATION_DEFAULT);

	// Messages

	public static final MessageLiteral STS_IMPORT_APPCOMPONENTS = new MessageLiteral("MBI_SAPR3_S0001", SapR3ImportLiterals.STS_IMPORT_APPCOMPONENTS, MessageLevel.STATUS);
	/**
	 * Message ids have the form MBI_SAPR3_, a level letter, and four digits. The letter matches
	 * the MessageLevel (S status, W warning, D debug, E error). The numbers run from 0001 to 0028
	 * with no gaps across all levels, so a new message takes the next free number.
	 */
	public static final MessageLiteral STS_IMPORT_PACKAGES = new MessageLiteral("MBI_SAPR3_S0002", SapR3ImportLiterals.STS_IMPORT_PACKAGES, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORT_TABLES = new MessageLiteral("MBI_SAPR3_S0003", SapR3ImportLiterals.STS_IMPORT_TABLES, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORT_DOMAINS = new MessageLiteral("MBI_SAPR3_S0004", SapR3ImportLiterals.STS_IMPORT_DOMAINS, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORT_DATAELEMENTS = new MessageLiteral("MBI_SAPR3_S0005", SapR3ImportLiterals.STS_IMPORT_DATAELEMENTS, MessageLevel.STATUS);
	/**
	 * Status message, numbered in the same sequence as the import steps around it.
	 */
	public static final MessageLiteral STS_CLEANUP_MODELS = new MessageLiteral("MBI_SAPR3_S0006", SapR3ImportLiterals.STS_CLEANUP_MODELS, MessageLevel.STATUS);
	/**
	 * Status message 0007. Later status messages continue the shared sequence instead of starting
	 * a new one.
	 */
	public static final MessageLiteral STS_COMPLETED = new MessageLiteral("MBI_SAPR3_S0007", SapR3ImportLiterals.STS_COMPLETED, MessageLevel.STATUS);
	/**
	 * First WARNING-level message. Its id letter switches to W while the number keeps counting
	 * from the status messages.
	 */
	public static final MessageLiteral WRN_APPLICATIONCOMPONENT_NOROOT = new MessageLiteral("MBI_SAPR3_W0008", SapR3ImportLiterals.WRN_APPLICATIONCOMPONENT_NOROOT, MessageLevel.WARNING);
	public static final MessageLiteral STS_IMPORT_GENERAL = new MessageLiteral("MBI_SAPR3_S0009", SapR3ImportLiterals.STS_IMPORT_GENERAL, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORT_VIEWS = new MessageLiteral("MBI_SAPR3_S0010", SapR3ImportLiterals.STS_IMPORT_VIEWS, MessageLevel.STATUS);
	/**
	 * The three messages from here on are warnings, numbered 0011 to 0013.
	 */
	public static final MessageLiteral WRN_NO_LEFTCONDITION = new MessageLiteral("MBI_SAPR3_W0011", SapR3ImportLiterals.WRN_NO_LEFTCONDITION, MessageLevel.WARNING);
	public static final MessageLiteral WRN_NO_FK_FIELD = new MessageLiteral("MBI_SAPR3_W0012", SapR3ImportLiterals.WRN_NO_FK_FIELD, MessageLevel.WARNING);
	public static final MessageLiteral WRN_FK_FIELD_DUPLICATION = new MessageLiteral("MBI_SAPR3_W0013", SapR3ImportLiterals.WRN_FK_FIELD_DUPLICATION, MessageLevel.WARNING);
	/**
	 * DEBUG-level messages, ids 0014 to 0017, use the letter D.
	 */
	public static final MessageLiteral DBG_MULTISTRUCTURED_FK_ISNOT_SUPPORTED = new MessageLiteral("MBI_SAPR3_D0014", SapR3ImportLiterals.DBG_MULTISTRUCTURED_FK_ISNOT_SUPPORTED, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_FK_WITH_GENERICVALUE_ISNOT_SUPPORTED = new MessageLiteral("MBI_SAPR3_D0015", SapR3ImportLiterals.DBG_FK_WITH_GENERICVALUE_ISNOT_SUPPORTED, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_JOIN_CANNOT_ADD_REFERENCE_ON_ITSELF = new MessageLiteral("MBI_SAPR3_D0016", SapR3ImportLiterals.DBG_JOIN_CANNOT_ADD_REFERENCE_ON_ITSELF, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_CANNOT_ADD_TWICE = new MessageLiteral("MBI_SAPR3_D0017", SapR3ImportLiterals.DBG_CANNOT_ADD_TWICE, MessageLevel.DEBUG);
	/**
	 * The two ERROR-level messages, 0018 and 0019, use the letter E.
	 */
	public static final MessageLiteral ERR_SOURCEFILE_ISUNAVAILABLE = new MessageLiteral("MBI_SAPR3_E0018", SapR3ImportLiterals.ERR_SOURCEFILE_ISUNAVAILABLE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_CONTENT_ISCORRUPTED = new MessageLiteral("MBI_SAPR3_E0019", SapR3ImportLiterals.ERR_CONTENT_ISCORRUPTED, MessageLevel.ERROR);
	/**
	 * Warning 0020 sits between the error messages and the next block of status messages.
	 */
	public static final MessageLiteral WRN_INDEX_NO_TABLE = new MessageLiteral("MBI_SAPR3_W0020", SapR3ImportLiterals.WRN_INDEX_NO_TABLE, MessageLevel.WARNING);
	/**
	 * Status messages 0021 to 0026 follow with the letter S again. Level and number are
	 * independent of each other.
	 */
	public static final MessageLiteral STS_IMPORT_FUNCTIONGROUPS = new MessageLiteral("MBI_SAPR3_S0021", SapR3ImportLiterals.STS_IMPORT_FUNCTIONGROUPS, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORT_PROGRAMS = new MessageLiteral("MBI_SAPR3_S0022", SapR3ImportLiterals.STS_IMPORT_PROGRAMS, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORT_TRANSACTIONS = new MessageLiteral("MBI_SAPR3_S0023", SapR3ImportLiterals.STS_IMPORT_TRANSACTIONS, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORT_CLASSES = new MessageLiteral("MBI_SAPR3_S0024", SapR3ImportLiterals.STS_IMPORT_CLASSES, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORT_FUNCTIONS = new MessageLiteral("MBI_SAPR3_S0025", SapR3ImportLiterals.STS_IMPORT_FUNCTIONS, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORT_IDOCTYPES = new MessageLiteral("MBI_SAPR3_S0026", SapR3ImportLiterals.STS_IMPORT_IDOCTYPES, MessageLevel.STATUS);
	/**
	 * Warning messages 0027 and 0028 close the sequence. 0028 is the highest id in use.
	 */
	public static final MessageLiteral WRN_FK_FIELD_INCOMPLETE = new MessageLiteral("MBI_SAPR3_W0027", SapR3ImportLiterals.WRN_FK_FIELD_INCOMPLETE, MessageLevel.WARNING);
	public static final MessageLiteral WRN_VIEW_CANNOT_FIND_PARENT = new MessageLiteral("MBI_SAPR3_W0028", SapR3ImportLiterals.WRN_VIEW_CANNOT_FIND_PARENT, MessageLevel.WARNING);
}
