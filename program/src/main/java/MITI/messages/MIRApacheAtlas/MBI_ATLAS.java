/*
 * Declares the options and messages of an import bridge as constants and returns the id prefix
 * through prefix(). Each option joins an id, a type, and name, description and default texts from
 * AtlasImportLiterals. The lineage-direction option also carries a list of enumeration values.
 * Each message pairs an id, a text and a level. Java initializes these static fields from top to
 * bottom, so any field used by a later one must be declared above it.
 */
package MITI.messages.MIRApacheAtlas;

import MITI.literals.AtlasImportLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Options and messages of the Apache Atlas import bridge (MITI.bridges.atlas.MIRAtlasImport).
 */
public class MBI_ATLAS {

	/**
	 * prefix() returns this constant and nothing else, so changing the value changes the prefix
	 * that every caller sees.
	 */
	private static final String PREFIX = "AtlasImport";

	/** @return the prefix of the bridge's option and message ids */
	public static String prefix() {
		return PREFIX;
	}

	/**
	 * The option arguments are id, type, name text, description text and default text. The id is
	 * the plain label string, spaces included.
	 */
	public static final BridgeOptionLiteral BP_URL = new BridgeOptionLiteral("URL", BridgeOptionType.STRING, AtlasImportLiterals.BP_URL_NAME, AtlasImportLiterals.BP_URL_DESC, AtlasImportLiterals.BP_URL_DEFAULT);
	public static final BridgeOptionLiteral BP_LOGIN = new BridgeOptionLiteral("Login", BridgeOptionType.STRING, AtlasImportLiterals.BP_LOGIN_NAME, AtlasImportLiterals.BP_LOGIN_DESC, AtlasImportLiterals.BP_LOGIN_DEFAULT);
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral("Password", BridgeOptionType.PASSWORD, AtlasImportLiterals.BP_PASSWORD_NAME, AtlasImportLiterals.BP_PASSWORD_DESC, AtlasImportLiterals.BP_PASSWORD_DEFAULT);
	/**
	 * The two Kerberos file options and the entities filter pass null as their default, so they
	 * start with no value. The other options take a default literal.
	 */
	public static final BridgeOptionLiteral BP_KRB5 = new BridgeOptionLiteral("Kerberos configuration file", BridgeOptionType.FILE, AtlasImportLiterals.BP_KRB5_NAME, AtlasImportLiterals.BP_KRB5_DESC, null);
	public static final BridgeOptionLiteral BP_LOGIN_CONF = new BridgeOptionLiteral("Kerberos login.conf file", BridgeOptionType.FILE, AtlasImportLiterals.BP_LOGIN_CONF_NAME, AtlasImportLiterals.BP_LOGIN_CONF_DESC, null);
	public static final BridgeOptionLiteral BP_ENTITIES_QUERY = new BridgeOptionLiteral("Entities filter", BridgeOptionType.STRING, AtlasImportLiterals.BP_ENTITIES_QUERY_NAME, AtlasImportLiterals.BP_ENTITIES_QUERY_DESC, null);

	/**
	 * The three direction values are declared before the option that lists them. If they came
	 * after it, they would still be null when the list is built.
	 */
	public static final BridgeEnumerationLiteral BP_LINEAGE_DIRECTION_BOTH = new BridgeEnumerationLiteral("Both", AtlasImportLiterals.BP_LINEAGE_DIRECTION_ENUM_BOTH);
	public static final BridgeEnumerationLiteral BP_LINEAGE_DIRECTION_INPUT = new BridgeEnumerationLiteral("Input", AtlasImportLiterals.BP_LINEAGE_DIRECTION_ENUM_INPUT);
	public static final BridgeEnumerationLiteral BP_LINEAGE_DIRECTION_OUTPUT = new BridgeEnumerationLiteral("Output", AtlasImportLiterals.BP_LINEAGE_DIRECTION_ENUM_OUTPUT);
	/**
	 * An ENUMERATED option takes the value list and a default value. The default here is Both,
	 * which is also the first of the three values listed.
	 */
	public static final BridgeOptionLiteral BP_LINEAGE_DIRECTION = new BridgeOptionLiteral("Lineage direction", BridgeOptionType.ENUMERATED, AtlasImportLiterals.BP_LINEAGE_DIRECTION_NAME, AtlasImportLiterals.BP_LINEAGE_DIRECTION_DESC,
			new BridgeOptionEnumerationLiteral(BP_LINEAGE_DIRECTION_BOTH, BP_LINEAGE_DIRECTION_INPUT, BP_LINEAGE_DIRECTION_OUTPUT), BP_LINEAGE_DIRECTION_BOTH);

	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionType.STRING, AtlasImportLiterals.BP_MISCELLANEOUS_NAME, AtlasImportLiterals.BP_MISCELLANEOUS_DESC, AtlasImportLiterals.BP_MISCELLANEOUS_DEFAULT);

	/**
	 * Message ids read MBI_ATLAS_, then a level letter and four digits. The digits run as one
	 * sequence across all levels up to 0012, and each letter matches the level argument.
	 */
	public static final MessageLiteral ST_TOOL_VERSION = new MessageLiteral("MBI_ATLAS_S0001", AtlasImportLiterals.ST_TOOL_VERSION, MessageLevel.STATUS);
	public static final MessageLiteral ST_IMPORTING = new MessageLiteral("MBI_ATLAS_S0002", AtlasImportLiterals.ST_IMPORTING, MessageLevel.STATUS);
	public static final MessageLiteral ST_LOADED = new MessageLiteral("MBI_ATLAS_S0004", AtlasImportLiterals.ST_LOADED, MessageLevel.STATUS);
	public static final MessageLiteral ST_IMPORTED_TOTALLY = new MessageLiteral("MBI_ATLAS_S0005", AtlasImportLiterals.ST_IMPORTED_TOTALLY, MessageLevel.STATUS);
	public static final MessageLiteral ST_STORED_BC = new MessageLiteral("MBI_ATLAS_S0006", AtlasImportLiterals.ST_STORED_BC, MessageLevel.STATUS);
	public static final MessageLiteral ST_RESTORING_BC = new MessageLiteral("MBI_ATLAS_S0007", AtlasImportLiterals.ST_RESTORING_BC, MessageLevel.STATUS);
	public static final MessageLiteral ERR_EMPTY_RESPONSE = new MessageLiteral("MBI_ATLAS_E0008", AtlasImportLiterals.ERR_EMPTY_RESPONSE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_WRONG_RESPONSE = new MessageLiteral("MBI_ATLAS_E0009", AtlasImportLiterals.ERR_WRONG_RESPONSE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_PROCESS_BUILDING = new MessageLiteral("MBI_ATLAS_E0010", AtlasImportLiterals.ERR_PROCESS_BUILDING, MessageLevel.ERROR);
	public static final MessageLiteral ERR_WRITING_TO_BACKUP_FILE = new MessageLiteral("MBI_ATLAS_E0011", AtlasImportLiterals.ERR_WRITING_TO_BACKUP_FILE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_RESTORING_TEMP_FILE = new MessageLiteral("MBI_ATLAS_E0012", AtlasImportLiterals.ERR_RESTORING_TEMP_FILE, MessageLevel.ERROR);
}
