/*
 * Declares the options and messages of a report import as constants, plus prefix() for the id
 * prefix. The three authentication values are built first and gathered into one enumeration list.
 * That list, together with a default value, feeds the authentication-mode option. The other
 * options join an id, a type and three texts, and each message pairs an id, a text and a level.
 * Static fields initialize from top to bottom, which fixes the order of the first four
 * declarations.
 */
package MITI.messages.MIRBoCrystalReportCommon;

import MITI.literals.BoCrystalReportImportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * The options and messages of the Crystal Reports import. Each enumeration value stands above the
 * list that names it.
 */
public class MBI_BOCRST
{
	/**
	 * prefix() returns this constant unchanged. It is a different string from the MBI_BOCRST text
	 * used in the message ids.
	 */
	private static final String PREFIX = "BoCrystalReportImport";

	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * Each value pairs the stored string with its display literal. One stored string contains a
	 * space, so any value compared against these strings must keep that space.
	 */
	public static final BridgeEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = new BridgeEnumerationLiteral("Enterprise", BoCrystalReportImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE);
	public static final BridgeEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = new BridgeEnumerationLiteral("LDAP", BoCrystalReportImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP);
	public static final BridgeEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = new BridgeEnumerationLiteral("Windows AD", BoCrystalReportImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);
	/**
	 * The list is built from an explicit array, and its order is the order of the choices. It must
	 * come after the three values and before the authentication-mode option; otherwise it would
	 * capture null.
	 */
	public static final BridgeOptionEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] { BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD });
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral("File", BridgeOptionLiteral.BridgeOptionType.FILE, BoCrystalReportImportLiterals.BP_FILE_NAME, BoCrystalReportImportLiterals.BP_FILE_DESC, BoCrystalReportImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_REPOSITORY_NAME = new BridgeOptionLiteral("System", BridgeOptionLiteral.BridgeOptionType.STRING, BoCrystalReportImportLiterals.BP_REPOSITORY_NAME_NAME, BoCrystalReportImportLiterals.BP_REPOSITORY_NAME_DESC, BoCrystalReportImportLiterals.BP_REPOSITORY_NAME_DEFAULT);
	/**
	 * ENUMERATED is the only type here given a value list and a default. The default is
	 * Enterprise, the first entry of the list.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_AUTHENTICATION_MODE = new BridgeOptionLiteral("Authentication mode", BridgeOptionLiteral.BridgeOptionType.ENUMERATED, BoCrystalReportImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_NAME, BoCrystalReportImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_DESC, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE);
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_NAME = new BridgeOptionLiteral("User name", BridgeOptionLiteral.BridgeOptionType.STRING, BoCrystalReportImportLiterals.BP_REPOSITORY_USER_NAME_NAME, BoCrystalReportImportLiterals.BP_REPOSITORY_USER_NAME_DESC, BoCrystalReportImportLiterals.BP_REPOSITORY_USER_NAME_DEFAULT);
	/**
	 * The password uses the PASSWORD type, unlike the STRING user name above. Both still take a
	 * default literal.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_PASSWORD = new BridgeOptionLiteral("Password", BridgeOptionLiteral.BridgeOptionType.PASSWORD, BoCrystalReportImportLiterals.BP_REPOSITORY_USER_PASSWORD_NAME, BoCrystalReportImportLiterals.BP_REPOSITORY_USER_PASSWORD_DESC, BoCrystalReportImportLiterals.BP_REPOSITORY_USER_PASSWORD_DEFAULT);
	/**
	 * The report id uses the REPOSITORY_MODEL type, unlike the FILE option above.
	 * ERR_INVALID_DOCUMENT_ID and STS_FOUND_DOCUMENT below report on this value.
	 */
	public static final BridgeOptionLiteral BP_CRYSTAL_REPORT_DOCUMENT_ID = new BridgeOptionLiteral("Report ID", BridgeOptionLiteral.BridgeOptionType.REPOSITORY_MODEL, BoCrystalReportImportLiterals.BP_CRYSTAL_REPORT_DOCUMENT_ID_NAME, BoCrystalReportImportLiterals.BP_CRYSTAL_REPORT_DOCUMENT_ID_DESC, BoCrystalReportImportLiterals.BP_CRYSTAL_REPORT_DOCUMENT_ID_DEFAULT);
	public static final BridgeOptionLiteral BP_JAVA_API_PATH = new BridgeOptionLiteral("Java API path", BridgeOptionLiteral.BridgeOptionType.DIRECTORY, BoCrystalReportImportLiterals.BP_JAVA_API_PATH_NAME, BoCrystalReportImportLiterals.BP_JAVA_API_PATH_DESC, BoCrystalReportImportLiterals.BP_JAVA_API_PATH_DEFAULT);
	/**
	 * The port is a STRING option, so nothing in this declaration limits it to digits or to a port
	 * range.
	 */
	public static final BridgeOptionLiteral BP_CRYSTAL_CORBA_PORT = new BridgeOptionLiteral("CORBA port", BridgeOptionLiteral.BridgeOptionType.STRING, BoCrystalReportImportLiterals.BP_CRYSTAL_CORBA_PORT_NAME, BoCrystalReportImportLiterals.BP_CRYSTAL_CORBA_PORT_DESC, BoCrystalReportImportLiterals.BP_CRYSTAL_CORBA_PORT_DEFAULT);
	public static final BridgeOptionLiteral BP_UNIVERSE_DIRECTORY = new BridgeOptionLiteral("Universe directory", BridgeOptionLiteral.BridgeOptionType.DIRECTORY, BoCrystalReportImportLiterals.BP_UNIVERSE_DIRECTORY_NAME, BoCrystalReportImportLiterals.BP_UNIVERSE_DIRECTORY_DESC, BoCrystalReportImportLiterals.BP_UNIVERSE_DIRECTORY_DEFAULT);

	/**
	 * Message ids read MBI_BOCRST_, then a level letter and four digits. The digits run from 0001
	 * to 0025 with no gap, numbered across all levels, so the next free number is 0026.
	 */
	public static final MessageLiteral ERR_WRONG_AUTH_METHOD = new MessageLiteral("MBI_BOCRST_E0001", BoCrystalReportImportLiterals.ERR_WRONG_AUTH_METHOD, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_LOGIN_ERROR = new MessageLiteral("MBI_BOCRST_E0002", BoCrystalReportImportLiterals.ERR_LOGIN_ERROR, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_LOGIN_FAILED = new MessageLiteral("MBI_BOCRST_E0003", BoCrystalReportImportLiterals.ERR_LOGIN_FAILED, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_EXPIRED_PASSWORD = new MessageLiteral("MBI_BOCRST_E0004", BoCrystalReportImportLiterals.ERR_EXPIRED_PASSWORD, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral STS_LOGIN_SUCCESS = new MessageLiteral("MBI_BOCRST_S0005", BoCrystalReportImportLiterals.STS_LOGIN_SUCCESS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_LOGIN_SUCCESS_VERSION = new MessageLiteral("MBI_BOCRST_S0006", BoCrystalReportImportLiterals.STS_LOGIN_SUCCESS_VERSION, MessageLiteral.MessageLevel.STATUS);
	/**
	 * Unlike the other message names, this one has no level prefix. Its level, warning, comes only
	 * from the third argument.
	 */
	public static final MessageLiteral SERVER_NOT_RUNNING = new MessageLiteral("MBI_BOCRST_W0007", BoCrystalReportImportLiterals.SERVER_NOT_RUNNING, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral ERR_INVALID_DOCUMENT_ID = new MessageLiteral("MBI_BOCRST_E0008", BoCrystalReportImportLiterals.ERR_INVALID_DOCUMENT_ID, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral STS_FOUND_DOCUMENT = new MessageLiteral("MBI_BOCRST_S0009", BoCrystalReportImportLiterals.STS_FOUND_DOCUMENT, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral ERR_INIT_REPORT_ENGINE = new MessageLiteral("MBI_BOCRST_E0010", BoCrystalReportImportLiterals.ERR_INIT_REPORT_ENGINE, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral STS_OPENING_DOCUMENT = new MessageLiteral("MBI_BOCRST_S0011", BoCrystalReportImportLiterals.STS_OPENING_DOCUMENT, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral ERR_OPEN_DOCUMENT = new MessageLiteral("MBI_BOCRST_E0012", BoCrystalReportImportLiterals.ERR_OPEN_DOCUMENT, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral STS_OPEN_DOC_SUCCESS = new MessageLiteral("MBI_BOCRST_S0013", BoCrystalReportImportLiterals.STS_OPEN_DOC_SUCCESS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_REPORT = new MessageLiteral("MBI_BOCRST_S0014", BoCrystalReportImportLiterals.STS_IMPORTING_REPORT, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_SUBREPORT = new MessageLiteral("MBI_BOCRST_S0015", BoCrystalReportImportLiterals.STS_IMPORTING_SUBREPORT, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_UNIVERSE = new MessageLiteral("MBI_BOCRST_S0016", BoCrystalReportImportLiterals.STS_IMPORTING_UNIVERSE, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral WRN_ERROR_IMPORTING_UNIVERSE = new MessageLiteral("MBI_BOCRST_W0017", BoCrystalReportImportLiterals.WRN_ERROR_IMPORTING_UNIVERSE, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral ERR_UNIVERSE_NOT_FOUND = new MessageLiteral("MBI_BOCRST_E0018", BoCrystalReportImportLiterals.ERR_UNIVERSE_NOT_FOUND, MessageLiteral.MessageLevel.ERROR);
	/**
	 * Despite its ERR_ name, this message is built with warning level and a W id. Only the third
	 * argument sets the level, so the name alone does not show how the message is reported.
	 */
	public static final MessageLiteral ERR_UNIVERSE_DIRECTORY_NOT_FOUND = new MessageLiteral("MBI_BOCRST_W0019", BoCrystalReportImportLiterals.ERR_UNIVERSE_DIRECTORY_NOT_FOUND, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral REFERENCE_NOT_FOUND = new MessageLiteral("MBI_BOCRST_W0020", BoCrystalReportImportLiterals.REFERENCE_NOT_FOUND, MessageLiteral.MessageLevel.WARNING);
	/**
	 * The two RAS_I_ messages are at status level, with ids S0021 and S0022.
	 */
	public static final MessageLiteral RAS_I_PARSING_EXPRESSIONS = new MessageLiteral("MBI_BOCRST_S0021", BoCrystalReportImportLiterals.RAS_I_PARSING_EXPRESSIONS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral RAS_I_POST_PROCESSING = new MessageLiteral("MBI_BOCRST_S0022", BoCrystalReportImportLiterals.RAS_I_POST_PROCESSING, MessageLiteral.MessageLevel.STATUS);
	/**
	 * The two debug messages, D0023 and D0024, come just before the final error.
	 */
	public static final MessageLiteral DBG_LOADING_CLIENT_SDK_OPTIONS = new MessageLiteral("MBI_BOCRST_D0023", BoCrystalReportImportLiterals.DBG_LOADING_CLIENT_SDK_OPTIONS, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral DBG_TIMEOUT = new MessageLiteral("MBI_BOCRST_D0024", BoCrystalReportImportLiterals.DBG_TIMEOUT, MessageLiteral.MessageLevel.DEBUG);
	/**
	 * This is the last message and holds the highest id, E0025.
	 */
	public static final MessageLiteral EXCEPTION = new MessageLiteral("MBI_BOCRST_E0025", BoCrystalReportImportLiterals.EXCEPTION, MessageLiteral.MessageLevel.ERROR);
}
