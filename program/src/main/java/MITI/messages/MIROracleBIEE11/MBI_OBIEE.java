/*
 * Declares the four connection options and the forty-one progress, timing and error messages of a
 * server import bridge as static constants, built once when the class initializes. Unlike the
 * file-based bridges in this document, it has no FILE option: its options are a server URL, a
 * login user, a login password and a repository subset. The messages cover login, folder browsing,
 * repository retrieval and caching, dashboard and report download and import, and the elapsed time
 * of each phase.
 */
package MITI.messages.MIROracleBIEE11;

import MITI.literals.OracleBIEEImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/** Options and messages of the OBIEE server import (MITI.bridges.oracle.biee.Import), which reads the web catalog of a Presentation Services server over SOAP. */
public class MBI_OBIEE {

	/**
	 * prefix() returns this unchanged; the message ids below begin with MBI_OBIEE and are not
	 * built from it.
	 */
	private static final String PREFIX = "OracleBIEEImport";

	/** @return the prefix of the bridge's option and message ids */
	public static String prefix() {
		return PREFIX;
	}

	/**
	 * The URL, user and password options each take a literal default; only the password option
	 * uses the PASSWORD type.
	 */
	public static final BridgeOptionLiteral BP_SERVER_URL = new BridgeOptionLiteral("Server URL", BridgeOptionType.STRING, OracleBIEEImportLiterals.BP_SERVER_URL_NAME, OracleBIEEImportLiterals.BP_SERVER_URL_DESC, OracleBIEEImportLiterals.BP_SERVER_URL_DEFAULT);
	public static final BridgeOptionLiteral BP_LOGIN_USER = new BridgeOptionLiteral("Login User", BridgeOptionType.STRING, OracleBIEEImportLiterals.BP_LOGIN_USER_NAME, OracleBIEEImportLiterals.BP_LOGIN_USER_DESC, OracleBIEEImportLiterals.BP_LOGIN_USER_DEFAULT);
	public static final BridgeOptionLiteral BP_LOGIN_PASSWORD = new BridgeOptionLiteral("Login Password", BridgeOptionType.PASSWORD, OracleBIEEImportLiterals.BP_LOGIN_PASSWORD_NAME, OracleBIEEImportLiterals.BP_LOGIN_PASSWORD_DESC, OracleBIEEImportLiterals.BP_LOGIN_PASSWORD_DEFAULT);
	/**
	 * The only option of type REPOSITORY_SUBSET in this document.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_SUBSET = new BridgeOptionLiteral("Repository subset", BridgeOptionType.REPOSITORY_SUBSET, OracleBIEEImportLiterals.BP_REPOSITORY_SUBSET_NAME, OracleBIEEImportLiterals.BP_REPOSITORY_SUBSET_DESC, OracleBIEEImportLiterals.BP_REPOSITORY_SUBSET_DEFAULT);

	public static final MessageLiteral STS_LOGIN_IN_PROGRESS = new MessageLiteral("MBI_OBIEE_S0001", OracleBIEEImportLiterals.STS_LOGIN_IN_PROGRESS, MessageLevel.STATUS);
	public static final MessageLiteral STS_LOGIN_SUCCESS = new MessageLiteral("MBI_OBIEE_S0002", OracleBIEEImportLiterals.STS_LOGIN_SUCCESS, MessageLevel.STATUS);
	public static final MessageLiteral ERR_LOGIN_FAILED = new MessageLiteral("MBI_OBIEE_E0003", OracleBIEEImportLiterals.ERR_LOGIN_FAILED, MessageLevel.ERROR);
	public static final MessageLiteral ERR_LOGIN_REFUSED = new MessageLiteral("MBI_OBIEE_E0004", OracleBIEEImportLiterals.ERR_LOGIN_REFUSED, MessageLevel.ERROR);
	/**
	 * The MSG_ messages here are INFO, except the two dashboard-page ones at W0023 and W0024,
	 * which are WARNING.
	 */
	public static final MessageLiteral MSG_NUM_WORKER_THREADS = new MessageLiteral("MBI_OBIEE_I0005", OracleBIEEImportLiterals.MSG_NUM_WORKER_THREADS, MessageLevel.INFO);
	/**
	 * Starts the folder-browsing messages; ERR_BROWSING_FOLDER follows as E0007.
	 */
	public static final MessageLiteral STS_IMPORTING_FOLDER_STRUCTURE = new MessageLiteral("MBI_OBIEE_S0006", OracleBIEEImportLiterals.STS_IMPORTING_FOLDER_STRUCTURE, MessageLevel.STATUS);
	public static final MessageLiteral ERR_BROWSING_FOLDER = new MessageLiteral("MBI_OBIEE_E0007", OracleBIEEImportLiterals.ERR_BROWSING_FOLDER, MessageLevel.ERROR);
	public static final MessageLiteral OBJECT_NOT_FOUND = new MessageLiteral("MBI_OBIEE_W0008", OracleBIEEImportLiterals.OBJECT_NOT_FOUND, MessageLevel.WARNING);
	public static final MessageLiteral STS_IMPORTING_MODEL = new MessageLiteral("MBI_OBIEE_S0009", OracleBIEEImportLiterals.STS_IMPORTING_MODEL, MessageLevel.STATUS);
	public static final MessageLiteral ERR_RETRIEVING_RPD = new MessageLiteral("MBI_OBIEE_E0010", OracleBIEEImportLiterals.ERR_RETRIEVING_RPD, MessageLevel.ERROR);
	/**
	 * The cached and non-cached repository messages, I0011 and I0012, are both INFO, so either
	 * path logs at the same level.
	 */
	public static final MessageLiteral MSG_USING_CACHED_RPD = new MessageLiteral("MBI_OBIEE_I0011", OracleBIEEImportLiterals.MSG_USING_CACHED_RPD, MessageLevel.INFO);
	public static final MessageLiteral MSG_NON_CACHED_RPD = new MessageLiteral("MBI_OBIEE_I0012", OracleBIEEImportLiterals.MSG_NON_CACHED_RPD, MessageLevel.INFO);
	public static final MessageLiteral ERR_ERROR_IMPORTING_MODEL = new MessageLiteral("MBI_OBIEE_E0013", OracleBIEEImportLiterals.ERR_ERROR_IMPORTING_MODEL, MessageLevel.ERROR);
	public static final MessageLiteral ERR_NO_OBISERVER_IMPORTED = new MessageLiteral("MBI_OBIEE_E0014", OracleBIEEImportLiterals.ERR_NO_OBISERVER_IMPORTED, MessageLevel.ERROR);
	public static final MessageLiteral WRN_SUBJECT_AREA_NOT_FOUND_ON_SERVER = new MessageLiteral("MBI_OBIEE_W0015", OracleBIEEImportLiterals.WRN_SUBJECT_AREA_NOT_FOUND_ON_SERVER, MessageLevel.WARNING);
	public static final MessageLiteral WRN_SUBJECT_AREA_NOT_FOUND_IN_RPD = new MessageLiteral("MBI_OBIEE_W0016", OracleBIEEImportLiterals.WRN_SUBJECT_AREA_NOT_FOUND_IN_RPD, MessageLevel.WARNING);
	/**
	 * An ERROR, unlike the two subject-area WARNING messages just above it.
	 */
	public static final MessageLiteral ERR_RPD_MISMATCH = new MessageLiteral("MBI_OBIEE_E0017", OracleBIEEImportLiterals.ERR_RPD_MISMATCH, MessageLevel.ERROR);
	public static final MessageLiteral INFO_DASHBOARD_DEPENDENCIES = new MessageLiteral("MBI_OBIEE_I0018", OracleBIEEImportLiterals.INFO_DASHBOARD_DEPENDENCIES, MessageLevel.INFO);
	/**
	 * Dashboard messages take S0019 to I0025 and report messages take S0026 to I0030. E0033 and
	 * E0034 later add one more error for each topic, so the ids follow declaration order, not
	 * topic.
	 */
	public static final MessageLiteral STS_DOWNLOADING_DASHBOARDS = new MessageLiteral("MBI_OBIEE_S0019", OracleBIEEImportLiterals.STS_DOWNLOADING_DASHBOARDS, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_DASHBOARDS = new MessageLiteral("MBI_OBIEE_S0020", OracleBIEEImportLiterals.STS_IMPORTING_DASHBOARDS, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_DASHBOARD_PAGE = new MessageLiteral("MBI_OBIEE_S0021", OracleBIEEImportLiterals.STS_IMPORTING_DASHBOARD_PAGE, MessageLevel.STATUS);
	public static final MessageLiteral WARN_PARSING_DASHBOARD_PAGE = new MessageLiteral("MBI_OBIEE_W0022", OracleBIEEImportLiterals.WARN_PARSING_DASHBOARD_PAGE, MessageLevel.WARNING);
	public static final MessageLiteral MSG_NO_DASHBOARD_PAGE_XML = new MessageLiteral("MBI_OBIEE_W0023", OracleBIEEImportLiterals.MSG_NO_DASHBOARD_PAGE_XML, MessageLevel.WARNING);
	public static final MessageLiteral MSG_NO_DASHBOARD_PAGE_REF_CONTENT = new MessageLiteral("MBI_OBIEE_W0024", OracleBIEEImportLiterals.MSG_NO_DASHBOARD_PAGE_REF_CONTENT, MessageLevel.WARNING);
	public static final MessageLiteral INFO_IMPORTED_DASHBOARDS = new MessageLiteral("MBI_OBIEE_I0025", OracleBIEEImportLiterals.INFO_IMPORTED_DASHBOARDS, MessageLevel.INFO);
	public static final MessageLiteral STS_DOWNLOADING_REPORTS = new MessageLiteral("MBI_OBIEE_S0026", OracleBIEEImportLiterals.STS_DOWNLOADING_REPORTS, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_REPORTS = new MessageLiteral("MBI_OBIEE_S0027", OracleBIEEImportLiterals.STS_IMPORTING_REPORTS, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_REPORT = new MessageLiteral("MBI_OBIEE_S0028", OracleBIEEImportLiterals.STS_IMPORTING_REPORT, MessageLevel.STATUS);
	public static final MessageLiteral ERR_IMPORTING_REPORT = new MessageLiteral("MBI_OBIEE_E0029", OracleBIEEImportLiterals.ERR_IMPORTING_REPORT, MessageLevel.ERROR);
	public static final MessageLiteral INFO_IMPORTED_REPORTS = new MessageLiteral("MBI_OBIEE_I0030", OracleBIEEImportLiterals.INFO_IMPORTED_REPORTS, MessageLevel.INFO);
	public static final MessageLiteral ERROR_GETTING_ITEM_XML = new MessageLiteral("MBI_OBIEE_E0031", OracleBIEEImportLiterals.ERROR_GETTING_ITEM_XML, MessageLevel.ERROR);
	/**
	 * A WARNING placed between the item-retrieval errors E0031 and E0033.
	 */
	public static final MessageLiteral MULTIPLE_OBJECTS_RETURNED = new MessageLiteral("MBI_OBIEE_W0032", OracleBIEEImportLiterals.MULTIPLE_OBJECTS_RETURNED, MessageLevel.WARNING);
	public static final MessageLiteral ERR_ERROR_RETRIEVING_REPORT = new MessageLiteral("MBI_OBIEE_E0033", OracleBIEEImportLiterals.ERR_ERROR_RETRIEVING_REPORT, MessageLevel.ERROR);
	public static final MessageLiteral ERROR_RETRIEVING_DASHBOARD_PAGE = new MessageLiteral("MBI_OBIEE_E0034", OracleBIEEImportLiterals.ERROR_RETRIEVING_DASHBOARD_PAGE, MessageLevel.ERROR);
	/**
	 * W0035 and W0036 are the last warnings. The messages after them are one ERROR and four INFO
	 * timing messages.
	 */
	public static final MessageLiteral WARN_NON_XML_RPD = new MessageLiteral("MBI_OBIEE_W0035", OracleBIEEImportLiterals.WARN_NON_XML_RPD, MessageLevel.WARNING);
	public static final MessageLiteral WRN_NO_SSL_STORE = new MessageLiteral("MBI_OBIEE_W0036", OracleBIEEImportLiterals.WRN_NO_SSL_STORE, MessageLevel.WARNING);
	public static final MessageLiteral ERR_GENERIC_ERROR = new MessageLiteral("MBI_OBIEE_E0037", OracleBIEEImportLiterals.ERR_GENERIC_ERROR, MessageLevel.ERROR);
	/**
	 * The four elapsed-time messages, I0038 to I0041, close the list. A new message would take
	 * 0042 with the letter of its level.
	 */
	public static final MessageLiteral MSG_IMPORT_ELAPSED_TIME = new MessageLiteral("MBI_OBIEE_I0038", OracleBIEEImportLiterals.MSG_IMPORT_ELAPSED_TIME, MessageLevel.INFO);
	public static final MessageLiteral MSG_BROWSE_TIME = new MessageLiteral("MBI_OBIEE_I0039", OracleBIEEImportLiterals.MSG_BROWSE_TIME, MessageLevel.INFO);
	public static final MessageLiteral MSG_DOWNLOAD_TIME = new MessageLiteral("MBI_OBIEE_I0040", OracleBIEEImportLiterals.MSG_DOWNLOAD_TIME, MessageLevel.INFO);
	public static final MessageLiteral MSG_MIMB_TIME = new MessageLiteral("MBI_OBIEE_I0041", OracleBIEEImportLiterals.MSG_MIMB_TIME, MessageLevel.INFO);
}
