/*
 * Declares six options and thirty MessageLiteral constants of a BI-server import bridge as static
 * fields over the texts of LookerImportLiterals. The options cover the server URL, the login, a
 * project filter, an offline metadata directory and a miscellaneous string, and each one takes its
 * default from the literals class. The messages are numbered 1 to 30 in declaration order. In each
 * id, the letter after the underscore names its level. prefix() returns the fixed prefix.
 */
package MITI.messages.MIRLooker;

import MITI.literals.LookerImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * The options and messages of the Looker import bridge, over the texts of LookerImportLiterals.
 */
public class MBI_LOOK {

	/** Returns the prefix for the bridge. */
	public static String prefix() { return PREFIX; }

	/** Equals the collection name passed in the LookerImportLiterals constructor. */
	private static final String PREFIX = "LookerImport";

	// Parameters of the bridge

	public static final BridgeOptionLiteral BP_SERVER_URL = new BridgeOptionLiteral("Server URL", BridgeOptionLiteral.BridgeOptionType.STRING, LookerImportLiterals.BP_SERVER_URL_NAME, LookerImportLiterals.BP_SERVER_URL_DESC, LookerImportLiterals.BP_SERVER_URL_DEFAULT);
	/**
	 * The user option is a plain STRING, while its password partner just below is typed PASSWORD.
	 */
	public static final BridgeOptionLiteral BP_LOGIN_USER = new BridgeOptionLiteral("Login User", BridgeOptionLiteral.BridgeOptionType.STRING, LookerImportLiterals.BP_LOGIN_USER_NAME, LookerImportLiterals.BP_LOGIN_USER_DESC, LookerImportLiterals.BP_LOGIN_USER_DEFAULT);
	/**
	 * A PASSWORD-typed option whose default, like that of the other options, is read from the
	 * literals class.
	 */
	public static final BridgeOptionLiteral BP_LOGIN_PASSWORD = new BridgeOptionLiteral("Login Password", BridgeOptionLiteral.BridgeOptionType.PASSWORD, LookerImportLiterals.BP_LOGIN_PASSWORD_NAME, LookerImportLiterals.BP_LOGIN_PASSWORD_DESC, LookerImportLiterals.BP_LOGIN_PASSWORD_DEFAULT);
	/**
	 * A REPOSITORY_SUBSET option labeled as a project filter, the same type that the JDBC bridges
	 * use for their schema choice.
	 */
	public static final BridgeOptionLiteral BP_PROJECT_SUBSET = new BridgeOptionLiteral("Project filter", BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET, LookerImportLiterals.BP_PROJECT_SUBSET_NAME, LookerImportLiterals.BP_PROJECT_SUBSET_DESC, LookerImportLiterals.BP_PROJECT_SUBSET_DEFAULT);
	/**
	 * The field name omits PATH, but its name, description and default constants are the
	 * BP_OFFLINE_METADATA_PATH_* ones in LookerImportLiterals.
	 */
	public static final BridgeOptionLiteral BP_OFFLINE_METADATA = new BridgeOptionLiteral("Offline metadata directory", BridgeOptionLiteral.BridgeOptionType.DIRECTORY, LookerImportLiterals.BP_OFFLINE_METADATA_PATH_NAME, LookerImportLiterals.BP_OFFLINE_METADATA_PATH_DESC, LookerImportLiterals.BP_OFFLINE_METADATA_PATH_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionLiteral.BridgeOptionType.STRING, LookerImportLiterals.BP_MISCELLANEOUS_NAME, LookerImportLiterals.BP_MISCELLANEOUS_DESC, LookerImportLiterals.BP_MISCELLANEOUS_DEFAULT);

	// Messages

	public static final MessageLiteral ERROR_CONNECTING_TO_URL = new MessageLiteral("MBI_LOOK_E0001", LookerImportLiterals.ERROR_CONNECTING_TO_URL, MessageLiteral.MessageLevel.ERROR);
	/**
	 * E0002 and E0003 share the ERROR level with E0001, and the three follow each other in id
	 * order.
	 */
	public static final MessageLiteral ERROR_PARSING_RESPONSE_FROM_URL = new MessageLiteral("MBI_LOOK_E0002", LookerImportLiterals.ERROR_PARSING_RESPONSE_FROM_URL, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERROR_RECEIVED_FROM_URL = new MessageLiteral("MBI_LOOK_E0003", LookerImportLiterals.ERROR_RECEIVED_FROM_URL, MessageLiteral.MessageLevel.ERROR);
	/**
	 * The only FATAL message in this class; the F in its id matches that level.
	 */
	public static final MessageLiteral EXCEPTION = new MessageLiteral("MBI_LOOK_F0004", LookerImportLiterals.EXCEPTION, MessageLiteral.MessageLevel.FATAL);
	/**
	 * I0005 is INFO, while S0006 begins the STATUS progress messages; the importing messages below
	 * carry the same S letter.
	 */
	public static final MessageLiteral CONNECTED_SERVER_VERSION = new MessageLiteral("MBI_LOOK_I0005", LookerImportLiterals.CONNECTED_SERVER_VERSION, MessageLiteral.MessageLevel.INFO);
	public static final MessageLiteral CONNECTING_TO_LOOKER = new MessageLiteral("MBI_LOOK_S0006", LookerImportLiterals.CONNECTING_TO_LOOKER, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral IMPORTING_LOOK = new MessageLiteral("MBI_LOOK_S0007", LookerImportLiterals.IMPORTING_LOOK, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral IMPORTING_DASHBOARD = new MessageLiteral("MBI_LOOK_S0008", LookerImportLiterals.IMPORTING_DASHBOARD, MessageLiteral.MessageLevel.STATUS);
	/**
	 * E0009 and E0010 are the ERROR counterparts, by name, of the STATUS messages S0007 and S0008
	 * for a look and a dashboard.
	 */
	public static final MessageLiteral LOOK_MODEL_ERROR = new MessageLiteral("MBI_LOOK_E0009", LookerImportLiterals.LOOK_MODEL_ERROR, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral DASHBOARD_MODEL_ERROR = new MessageLiteral("MBI_LOOK_E0010", LookerImportLiterals.DASHBOARD_MODEL_ERROR, MessageLiteral.MessageLevel.ERROR);
	/**
	 * Ids keep rising in declaration order even where levels change, so a new message takes the
	 * next number, 0031, together with the letter for its level.
	 */
	public static final MessageLiteral IMPORTING_DASHBOARDS = new MessageLiteral("MBI_LOOK_S0011", LookerImportLiterals.IMPORTING_DASHBOARDS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral NO_QUERY_FOR_LOOK = new MessageLiteral("MBI_LOOK_E0012", LookerImportLiterals.NO_QUERY_FOR_LOOK, MessageLiteral.MessageLevel.ERROR);
	/**
	 * W0013 and W0014 are warnings; MODEL_NOT_FOUND just below is an ERROR, and EXPLORE_NOT_FOUND
	 * goes back to WARNING.
	 */
	public static final MessageLiteral CONNECTION_NOT_FOUND = new MessageLiteral("MBI_LOOK_W0013", LookerImportLiterals.CONNECTION_NOT_FOUND, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral UNKNOWN_CONNECTION_DIALECT_TYPE = new MessageLiteral("MBI_LOOK_W0014", LookerImportLiterals.UNKNOWN_CONNECTION_DIALECT_TYPE, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MODEL_NOT_FOUND = new MessageLiteral("MBI_LOOK_E0015", LookerImportLiterals.MODEL_NOT_FOUND, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral EXPLORE_NOT_FOUND = new MessageLiteral("MBI_LOOK_W0016", LookerImportLiterals.EXPLORE_NOT_FOUND, MessageLiteral.MessageLevel.WARNING);
	/**
	 * The plural STATUS messages (S0017, S0018) and the singular IMPORTING_MODEL (S0019) are
	 * separate ids with separate texts.
	 */
	public static final MessageLiteral IMPORTING_LOOKS = new MessageLiteral("MBI_LOOK_S0017", LookerImportLiterals.IMPORTING_LOOKS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral IMPORTING_MODELS = new MessageLiteral("MBI_LOOK_S0018", LookerImportLiterals.IMPORTING_MODELS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral IMPORTING_MODEL = new MessageLiteral("MBI_LOOK_S0019", LookerImportLiterals.IMPORTING_MODEL, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral MODEL_ERROR = new MessageLiteral("MBI_LOOK_E0020", LookerImportLiterals.MODEL_ERROR, MessageLiteral.MessageLevel.ERROR);
	/**
	 * The IMPORTED_* messages are all INFO level, one each for models, looks and dashboards,
	 * numbered I0021 to I0023.
	 */
	public static final MessageLiteral IMPORTED_MODELS = new MessageLiteral("MBI_LOOK_I0021", LookerImportLiterals.IMPORTED_MODELS, MessageLiteral.MessageLevel.INFO);
	public static final MessageLiteral IMPORTED_LOOKS = new MessageLiteral("MBI_LOOK_I0022", LookerImportLiterals.IMPORTED_LOOKS, MessageLiteral.MessageLevel.INFO);
	public static final MessageLiteral IMPORTED_DASHBOARDS = new MessageLiteral("MBI_LOOK_I0023", LookerImportLiterals.IMPORTED_DASHBOARDS, MessageLiteral.MessageLevel.INFO);
	public static final MessageLiteral ERROR_IMPORTING_DASHBOARD = new MessageLiteral("MBI_LOOK_E0024", LookerImportLiterals.ERROR_IMPORTING_DASHBOARD, MessageLiteral.MessageLevel.ERROR);
	/**
	 * One of the two DEBUG messages here; the other is IMPORTING_QUERY, D0028.
	 */
	public static final MessageLiteral IMPORTING_VIEW = new MessageLiteral("MBI_LOOK_D0025", LookerImportLiterals.IMPORTING_VIEW, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral PARSING_EXPRESSIONS = new MessageLiteral("MBI_LOOK_S0026", LookerImportLiterals.PARSING_EXPRESSIONS, MessageLiteral.MessageLevel.STATUS);
	/**
	 * A WARNING, not an ERROR, even though its name speaks of an error.
	 */
	public static final MessageLiteral ERROR_RETRIEVING_QUERY_SQL = new MessageLiteral("MBI_LOOK_W0027", LookerImportLiterals.ERROR_RETRIEVING_QUERY_SQL, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral IMPORTING_QUERY = new MessageLiteral("MBI_LOOK_D0028", LookerImportLiterals.IMPORTING_QUERY, MessageLiteral.MessageLevel.DEBUG);
	public static final MessageLiteral IMPORTING_EXPLORE = new MessageLiteral("MBI_LOOK_S0029", LookerImportLiterals.IMPORTING_EXPLORE, MessageLiteral.MessageLevel.STATUS);
	/**
	 * W0030 is the highest id in the class.
	 */
	public static final MessageLiteral IMPORTING_VIEW_NO_SOURCE_TABLE = new MessageLiteral("MBI_LOOK_W0030", LookerImportLiterals.IMPORTING_VIEW_NO_SOURCE_TABLE, MessageLiteral.MessageLevel.WARNING);
}
