/*
 * Declares the Web Intelligence import's options and messages as public static constants, each
 * pairing a fixed key or ID with texts read from BoWebIntelligenceImportLiterals. Options are
 * BridgeOptionLiteral objects of type ENUMERATED, STRING, PASSWORD or REPOSITORY_MODEL. The two
 * enumerated options are built from BridgeEnumerationLiteral values grouped into a
 * BridgeOptionEnumerationLiteral. Messages are MessageLiteral objects whose IDs carry a level
 * letter matching their MessageLevel. Static fields initialize in textual order, so a field that
 * reads one declared below it would see null.
 */
package MITI.messages.MIRBoWebIntelligenceCommon;

import MITI.literals.BoWebIntelligenceImportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * The options and messages of the Web Intelligence import, over the texts of
 * BoWebIntelligenceImportLiterals. Each enumeration value stands above the list that names it.
 */
public class MBI_BOWEB
{
	/**
	 * Option-set key, kept apart from the MBI_BOWEB stem used in the message IDs below; the two
	 * strings are not the same.
	 */
	private static final String PREFIX = "BoWebIntelligenceImport";

	/**
	 * Returns PREFIX unchanged; the field is private, so this accessor is the only way other
	 * classes read it.
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * Each enumeration value pairs a version string with its display text from the literals class.
	 * They run from the newest, 14.3, down to 11.0, and BP_VERSION_ENUM keeps that same descending
	 * order.
	 */
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_14_3 = new BridgeEnumerationLiteral("14.3", BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_14_3);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_14_2 = new BridgeEnumerationLiteral("14.2", BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_14_2);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_14_1 = new BridgeEnumerationLiteral("14.1", BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_14_1);
	/**
	 * The three-part 14.0.6 sits between 14.1 and 14.0, which keeps the list in descending order,
	 * since 14.0.6 is later than 14.0 and earlier than 14.1.
	 */
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_14_0_6 = new BridgeEnumerationLiteral("14.0.6", BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_14_0_6);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_14_0 = new BridgeEnumerationLiteral("14.0", BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_14_0);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_12_1 = new BridgeEnumerationLiteral("12.1", BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_12_1);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_12_0 = new BridgeEnumerationLiteral("12.0", BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_12_0);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_11_5 = new BridgeEnumerationLiteral("11.5", BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_11_5);
	public static final BridgeEnumerationLiteral BP_VERSION_ENUM_11_0 = new BridgeEnumerationLiteral("11.0", BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_11_0);
	/**
	 * Groups the nine version values in an explicit array. It reads the fields above, which are
	 * already set because static fields initialize in textual order; declared before them, it
	 * would fill the array with nulls. A new version needs its own field above and an entry here
	 * at its place in the descending order.
	 */
	public static final BridgeOptionEnumerationLiteral BP_VERSION_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] { BP_VERSION_ENUM_14_3, BP_VERSION_ENUM_14_2, BP_VERSION_ENUM_14_1, BP_VERSION_ENUM_14_0_6, BP_VERSION_ENUM_14_0, BP_VERSION_ENUM_12_1, BP_VERSION_ENUM_12_0, BP_VERSION_ENUM_11_5, BP_VERSION_ENUM_11_0 });
	/**
	 * Enumerated option over BP_VERSION_ENUM. Its sixth argument, BP_VERSION_ENUM_14_3, is the
	 * first and newest entry of that list and is passed as the option's value alongside it.
	 */
	public static final BridgeOptionLiteral BP_VERSION = new BridgeOptionLiteral("Version", BridgeOptionLiteral.BridgeOptionType.ENUMERATED, BoWebIntelligenceImportLiterals.BP_VERSION_NAME, BoWebIntelligenceImportLiterals.BP_VERSION_DESC, BP_VERSION_ENUM, BP_VERSION_ENUM_14_3);
	/**
	 * String option keyed "System", not by its field name, with its name, description and default
	 * texts taken from the BP_REPOSITORY_NAME_* literals.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_NAME = new BridgeOptionLiteral("System", BridgeOptionLiteral.BridgeOptionType.STRING, BoWebIntelligenceImportLiterals.BP_REPOSITORY_NAME_NAME, BoWebIntelligenceImportLiterals.BP_REPOSITORY_NAME_DESC, BoWebIntelligenceImportLiterals.BP_REPOSITORY_NAME_DEFAULT);
	/**
	 * Authentication mode values are Enterprise, LDAP and Windows AD. The third key contains a
	 * space, and every key is kept exactly as written.
	 */
	public static final BridgeEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = new BridgeEnumerationLiteral("Enterprise", BoWebIntelligenceImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE);
	public static final BridgeEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = new BridgeEnumerationLiteral("LDAP", BoWebIntelligenceImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP);
	public static final BridgeEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = new BridgeEnumerationLiteral("Windows AD", BoWebIntelligenceImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);
	/**
	 * Comes after its three values for the same textual-order reason as BP_VERSION_ENUM; the array
	 * lists them as Enterprise, LDAP, Windows AD.
	 */
	public static final BridgeOptionEnumerationLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM = new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] { BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD });
	/**
	 * Enumerated option over the three modes. Its sixth argument is Enterprise, the first of them,
	 * which is the same position BP_VERSION uses for 14.3.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_AUTHENTICATION_MODE = new BridgeOptionLiteral("Authentication mode", BridgeOptionLiteral.BridgeOptionType.ENUMERATED, BoWebIntelligenceImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_NAME, BoWebIntelligenceImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_DESC, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE);
	/**
	 * Plain STRING option for the account name, paired with the PASSWORD-typed option that
	 * follows.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_NAME = new BridgeOptionLiteral("User name", BridgeOptionLiteral.BridgeOptionType.STRING, BoWebIntelligenceImportLiterals.BP_REPOSITORY_USER_NAME_NAME, BoWebIntelligenceImportLiterals.BP_REPOSITORY_USER_NAME_DESC, BoWebIntelligenceImportLiterals.BP_REPOSITORY_USER_NAME_DEFAULT);
	/**
	 * Typed PASSWORD rather than STRING, which is its only difference in shape from the user name
	 * option above.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_PASSWORD = new BridgeOptionLiteral("Password", BridgeOptionLiteral.BridgeOptionType.PASSWORD, BoWebIntelligenceImportLiterals.BP_REPOSITORY_USER_PASSWORD_NAME, BoWebIntelligenceImportLiterals.BP_REPOSITORY_USER_PASSWORD_DESC, BoWebIntelligenceImportLiterals.BP_REPOSITORY_USER_PASSWORD_DEFAULT);
	/**
	 * Typed REPOSITORY_MODEL, the only option in this class with that type; its key keeps the
	 * spaces and casing shown.
	 */
	public static final BridgeOptionLiteral BP_WEBINTELLIGENCE_DOCUMENT_ID = new BridgeOptionLiteral("WebIntelligence Document ID", BridgeOptionLiteral.BridgeOptionType.REPOSITORY_MODEL, BoWebIntelligenceImportLiterals.BP_WEBINTELLIGENCE_DOCUMENT_ID_NAME, BoWebIntelligenceImportLiterals.BP_WEBINTELLIGENCE_DOCUMENT_ID_DESC, BoWebIntelligenceImportLiterals.BP_WEBINTELLIGENCE_DOCUMENT_ID_DEFAULT);
	/**
	 * STRING option keyed "WebIntelligence locale", with its texts and default taken from the
	 * BP_WEBINTELLIGENCE_LOCALE_* literals.
	 */
	public static final BridgeOptionLiteral BP_WEBINTELLIGENCE_LOCALE = new BridgeOptionLiteral("WebIntelligence locale", BridgeOptionLiteral.BridgeOptionType.STRING, BoWebIntelligenceImportLiterals.BP_WEBINTELLIGENCE_LOCALE_NAME, BoWebIntelligenceImportLiterals.BP_WEBINTELLIGENCE_LOCALE_DESC, BoWebIntelligenceImportLiterals.BP_WEBINTELLIGENCE_LOCALE_DEFAULT);

	public static final MessageLiteral ERR_QUERY_FAILED = new MessageLiteral("MBI_BOWEB_E0001", BoWebIntelligenceImportLiterals.ERR_QUERY_FAILED, MessageLiteral.MessageLevel.ERROR);
	/**
	 * Named with a WI_I_ stem yet built at STATUS level with S in its ID; the level argument, not
	 * the name, decides the level.
	 */
	public static final MessageLiteral WI_I_POST_PROCESSING = new MessageLiteral("MBI_BOWEB_S0002", BoWebIntelligenceImportLiterals.WI_I_POST_PROCESSING, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral WI_I_PARSING_EXPRESSIONS = new MessageLiteral("MBI_BOWEB_S0003", BoWebIntelligenceImportLiterals.WI_I_PARSING_EXPRESSIONS, MessageLiteral.MessageLevel.STATUS);
	/**
	 * One of three INFO messages, with IDs I0004, I0030 and I0031.
	 */
	public static final MessageLiteral DETECTED_BO_JAVA_SDK = new MessageLiteral("MBI_BOWEB_I0004", BoWebIntelligenceImportLiterals.DETECTED_BO_JAVA_SDK, MessageLiteral.MessageLevel.INFO);
	public static final MessageLiteral COULD_NOT_DETECT_BO_INSTALLATION = new MessageLiteral("MBI_BOWEB_E0005", BoWebIntelligenceImportLiterals.COULD_NOT_DETECT_BO_INSTALLATION, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_WRONG_AUTH_METHOD = new MessageLiteral("MBI_BOWEB_E0006", BoWebIntelligenceImportLiterals.ERR_WRONG_AUTH_METHOD, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_EXPIRED_PASSWORD = new MessageLiteral("MBI_BOWEB_E0007", BoWebIntelligenceImportLiterals.ERR_EXPIRED_PASSWORD, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_LOGIN_FAILED = new MessageLiteral("MBI_BOWEB_E0008", BoWebIntelligenceImportLiterals.ERR_LOGIN_FAILED, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral STS_LOGIN_SUCCESS = new MessageLiteral("MBI_BOWEB_S0009", BoWebIntelligenceImportLiterals.STS_LOGIN_SUCCESS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral ERR_INIT_REPORT_ENGINE = new MessageLiteral("MBI_BOWEB_E0010", BoWebIntelligenceImportLiterals.ERR_INIT_REPORT_ENGINE, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral STS_OPEN_DOC_SUCCESS = new MessageLiteral("MBI_BOWEB_S0011", BoWebIntelligenceImportLiterals.STS_OPEN_DOC_SUCCESS, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_UNIVERSE = new MessageLiteral("MBI_BOWEB_S0012", BoWebIntelligenceImportLiterals.STS_IMPORTING_UNIVERSE, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_DATAPROVIDER = new MessageLiteral("MBI_BOWEB_S0013", BoWebIntelligenceImportLiterals.STS_IMPORTING_DATAPROVIDER, MessageLiteral.MessageLevel.STATUS);
	/**
	 * ERR_LOGIN_ERROR (E0014) and ERR_LOGIN_FAILED (E0008) are separate messages, each with its
	 * own ID and literal text.
	 */
	public static final MessageLiteral ERR_LOGIN_ERROR = new MessageLiteral("MBI_BOWEB_E0014", BoWebIntelligenceImportLiterals.ERR_LOGIN_ERROR, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_ERROR_IMPORTING_UNIVERSE = new MessageLiteral("MBI_BOWEB_E0015", BoWebIntelligenceImportLiterals.ERR_ERROR_IMPORTING_UNIVERSE, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_OPEN_DOCUMENT = new MessageLiteral("MBI_BOWEB_E0016", BoWebIntelligenceImportLiterals.ERR_OPEN_DOCUMENT, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_INVALID_DOCUMENT_ID = new MessageLiteral("MBI_BOWEB_E0017", BoWebIntelligenceImportLiterals.ERR_INVALID_DOCUMENT_ID, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral EXCEPTION = new MessageLiteral("MBI_BOWEB_E0018", BoWebIntelligenceImportLiterals.EXCEPTION, MessageLiteral.MessageLevel.ERROR);
	/**
	 * First WARNING message. W0019 to W0021 form a run, and warnings resume at W0023 after the
	 * E0022 error.
	 */
	public static final MessageLiteral SERVER_NOT_RUNNING = new MessageLiteral("MBI_BOWEB_W0019", BoWebIntelligenceImportLiterals.SERVER_NOT_RUNNING, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral NO_DATASOURCE_DETAILS = new MessageLiteral("MBI_BOWEB_W0020", BoWebIntelligenceImportLiterals.NO_DATASOURCE_DETAILS, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral NO_SERVER_FOUND = new MessageLiteral("MBI_BOWEB_W0021", BoWebIntelligenceImportLiterals.NO_SERVER_FOUND, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral DATAPROVIDER_PARSE_FAILED = new MessageLiteral("MBI_BOWEB_E0022", BoWebIntelligenceImportLiterals.DATAPROVIDER_PARSE_FAILED, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral DATA_PROVIDER_COLUMN_NOT_FOUND_FOR_QUERY = new MessageLiteral("MBI_BOWEB_W0023", BoWebIntelligenceImportLiterals.DATA_PROVIDER_COLUMN_NOT_FOUND_FOR_QUERY, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral DATA_PROVIDER_COLUMN_NOT_FOUND = new MessageLiteral("MBI_BOWEB_W0024", BoWebIntelligenceImportLiterals.DATA_PROVIDER_COLUMN_NOT_FOUND, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral DATA_PROVIDER_COLUMN_WRONG_ORDER = new MessageLiteral("MBI_BOWEB_W0025", BoWebIntelligenceImportLiterals.DATA_PROVIDER_COLUMN_WRONG_ORDER, MessageLiteral.MessageLevel.WARNING);
	/**
	 * Failing to retrieve the report layout specification is a WARNING (W0026), while
	 * CANNOT_RETRIEVE_DATA_PROVIDERS below is an ERROR (E0028); each message sets its own level.
	 */
	public static final MessageLiteral CANNOT_RETRIEVE_REPORT_LAYOUT_SPECIFICATION = new MessageLiteral("MBI_BOWEB_W0026", BoWebIntelligenceImportLiterals.CANNOT_RETRIEVE_REPORT_LAYOUT_SPECIFICATION, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral STS_IMPORTING_REPORT = new MessageLiteral("MBI_BOWEB_S0027", BoWebIntelligenceImportLiterals.STS_IMPORTING_REPORT, MessageLiteral.MessageLevel.STATUS);
	public static final MessageLiteral CANNOT_RETRIEVE_DATA_PROVIDERS = new MessageLiteral("MBI_BOWEB_E0028", BoWebIntelligenceImportLiterals.CANNOT_RETRIEVE_DATA_PROVIDERS, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral CANNOT_PARSE_DATA_PROVIDERS = new MessageLiteral("MBI_BOWEB_E0029", BoWebIntelligenceImportLiterals.CANNOT_PARSE_DATA_PROVIDERS, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral DETECTED_SERVER_VERSION = new MessageLiteral("MBI_BOWEB_I0030", BoWebIntelligenceImportLiterals.DETECTED_SERVER_VERSION, MessageLiteral.MessageLevel.INFO);
	public static final MessageLiteral DATAPROVIDER_DATASOURCE = new MessageLiteral("MBI_BOWEB_I0031", BoWebIntelligenceImportLiterals.DATAPROVIDER_DATASOURCE, MessageLiteral.MessageLevel.INFO);
	/**
	 * Last message, E0032, which closes the shared sequence.
	 */
	public static final MessageLiteral ERR_PARSING_PROPERTY_XML = new MessageLiteral("MBI_BOWEB_E0032", BoWebIntelligenceImportLiterals.ERR_PARSING_PROPERTY_XML, MessageLiteral.MessageLevel.ERROR);
}
