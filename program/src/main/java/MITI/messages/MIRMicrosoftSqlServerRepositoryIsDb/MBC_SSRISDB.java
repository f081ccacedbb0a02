/*
 * Declares fixed descriptors for an import bridge: its configurable options and the log messages
 * it can emit, all built once when the class initializes and never changed. Each option pairs a
 * key string and a BridgeOptionType with name, description and default text taken from
 * MicrosoftSqlServerRepositoryIsDbImportLiterals. Boolean and enumerated options also pass an
 * allowed-value set from MBCM or BLIB plus the chosen default. Each message pairs an identifier
 * code, its text literal and a MessageLevel. The class holds no mutable state, so the order in
 * which callers read these fields does not matter.
 */
package MITI.messages.MIRMicrosoftSqlServerRepositoryIsDb;

import MITI.literals.MicrosoftSqlServerRepositoryIsDbImportLiterals;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * Only static members appear here, so callers reach every descriptor through the class name. Two
 * options, BP_PASSWORD and BP_PACKAGE_PASSWORD, are built with the same key string "Password" and
 * the same default literal.
 */
public class MBC_SSRISDB {
	/** prefix MicrosoftSqlServerRepositoryIsDbImport */
	private static final String PREFIX = "MicrosoftSqlServerRepositoryIsDbImport";

	/**
	 * Gives callers the shared prefix string without exposing the private constant.
	 */
	public static String prefix()
	{
		// Returns the same constant on every call, since PREFIX is static final and nothing else
		// touches it.
		return PREFIX;
	}

	/**
	 * Holds the same literal reference that BP_HOST receives as its default, so code can read the
	 * host default directly without going through the option object.
	 */
	public static final TextLiteralCollection.TextLiteral BP_HOST_DEFAULT = MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_HOST_DEFAULT;

	/** BridgeOption: Host. */
	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral(
		"Host",
		BridgeOptionLiteral.BridgeOptionType.STRING,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_HOST_NAME,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_HOST_DESC,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_HOST_DEFAULT
	);

	/** BridgeOption: User. */
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(
		"User",
		BridgeOptionLiteral.BridgeOptionType.STRING,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_USER_NAME,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_USER_DESC,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_USER_DEFAULT
	);

	/** BridgeOption: Password. */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(
		"Password",
		BridgeOptionLiteral.BridgeOptionType.PASSWORD,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_PASSWORD_NAME,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_PASSWORD_DESC,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_PASSWORD_DEFAULT
	);

	/**
	 * Holds the same default literal that BP_REPOSITORY receives. Note that the option's key
	 * string is "Database", even though the field names use REPOSITORY.
	 */
	public static final TextLiteralCollection.TextLiteral BP_REPOSITORY_DEFAULT = MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_REPOSITORY_DEFAULT;

	/** BridgeOption: Database. */
	public static final BridgeOptionLiteral BP_REPOSITORY = new BridgeOptionLiteral(
		"Database",
		BridgeOptionLiteral.BridgeOptionType.STRING,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_REPOSITORY_NAME,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_REPOSITORY_DESC,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_REPOSITORY_DEFAULT
	);

	/** BridgeOption: Browse Folder Filter */
	public static final BridgeOptionLiteral BP_FOLDER_FILTER = new BridgeOptionLiteral(
		"Browse Folder Filter",
		BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_FOLDER_FILTER_NAME,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_FOLDER_FILTER_DESC,
		null
	);

	/** BridgeOption: Packages */
	public static final BridgeOptionLiteral BP_PROJECT_I = new BridgeOptionLiteral(
		"Packages",
		BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_PROJECT_I_NAME,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_PROJECT_I_DESC,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_PROJECT_I_DEFAULT
	);

		/** BridgeOption: Password */
	public static final BridgeOptionLiteral BP_PACKAGE_PASSWORD = new BridgeOptionLiteral(
		"Password",
		BridgeOptionLiteral.BridgeOptionType.PASSWORD,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_PACKAGE_PASSWORD_NAME,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_PACKAGE_PASSWORD_DESC,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_PASSWORD_DEFAULT
	);

	/** BridgeOption: Variable values file */
	public static final BridgeOptionLiteral BP_VARIABLE_VALUES_FILE = new BridgeOptionLiteral(
		"Variable values file",
		BridgeOptionLiteral.BridgeOptionType.FILE,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_VARIABLE_VALUES_FILE_NAME,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_VARIABLE_VALUES_FILE_DESC,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_VARIABLE_VALUES_FILE_DEFAULT
	);

	/** BridgeOption: Hide transformation scripts */
	public static final BridgeOptionLiteral BP_TRANSFORMATION_SCRIPT= new BridgeOptionLiteral(
		"Hide transformation scripts",
		BridgeOptionLiteral.BridgeOptionType.BOOLEAN,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_TRANSFORMATION_SCRIPT_NAME,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_TRANSFORMATION_SCRIPT_DESC,
		MBCM.BOOLEAN_ENUM,
		MBCM.BOOLEAN_ENUM_VALUE_TRUE
	);

		/** BridgeOption: Miscellaneous */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(
		"Miscellaneous",
		BridgeOptionLiteral.BridgeOptionType.STRING,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_MISCELLANEOUS_NAME,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_MISCELLANEOUS_DESC,
		null
	);

	/** BridgeOption: Encoding. */
	public static final BridgeOptionLiteral BP_ENCODING = new BridgeOptionLiteral(
		"Encoding",
		BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_ENCODING_NAME,
		MicrosoftSqlServerRepositoryIsDbImportLiterals.BP_ENCODING_DESC,
		BLIB.BP_ENCODING_ENUM,
		BLIB.BP_ENCODING_ENUM_WESTERN_EUROPEAN__WINDOWS_1252_
	);

	public static final MessageLiteral MSG_EXPORTING_PACKAGE = new MessageLiteral(
		"MBC_SSRISDB_S0031",
		MicrosoftSqlServerRepositoryIsDbImportLiterals.MSG_EXPORTING_PACKAGE,
		MessageLiteral.MessageLevel.STATUS
	);

	public static final MessageLiteral MSG_EXPORT_FOLDER = new MessageLiteral(
		"MBC_SSRISDB_I0041",
		MicrosoftSqlServerRepositoryIsDbImportLiterals.MSG_EXPORT_FOLDER,
		MessageLiteral.MessageLevel.INFO
	);

	/**
	 * Paired with MSG_CONNECTED and ERR_CONNECTION_FAILED, which cover the same connection step at
	 * INFO, STATUS and ERROR levels respectively.
	 */
	public static final MessageLiteral MSG_CONNECTING = new MessageLiteral(
		"MBC_SSRISDB_I0043",
		MicrosoftSqlServerRepositoryIsDbImportLiterals.MSG_CONNECTING,
		MessageLiteral.MessageLevel.INFO
	);

	/**
	 * A STATUS counterpart to the INFO-level MSG_CONNECTING.
	 */
	public static final MessageLiteral MSG_CONNECTED = new MessageLiteral(
		"MBC_SSRISDB_S0044",
		MicrosoftSqlServerRepositoryIsDbImportLiterals.MSG_CONNECTED,
		MessageLiteral.MessageLevel.STATUS
	);

	/**
	 * Carries ERROR level, the only connection message that does so.
	 */
	public static final MessageLiteral ERR_CONNECTION_FAILED = new MessageLiteral(
		"MBC_SSRISDB_E0045",
		MicrosoftSqlServerRepositoryIsDbImportLiterals.ERR_CONNECTION_FAILED,
		MessageLiteral.MessageLevel.ERROR
	);

	/**
	 * Its text comes entirely from the MSG_GETPROJECT literal, and this class adds only the
	 * identifier and the STATUS level.
	 */
	public static final MessageLiteral MSG_GETPROJECT = new MessageLiteral(
		"MBC_SSRISDB_S0046",
		MicrosoftSqlServerRepositoryIsDbImportLiterals.MSG_GETPROJECT,
		MessageLiteral.MessageLevel.STATUS
	);

	/**
	 * Number 0047 is followed directly by 0049, so identifiers are increasing but not contiguous.
	 */
	public static final MessageLiteral MSG_GETREPOSITORY = new MessageLiteral(
		"MBC_SSRISDB_S0047",
		MicrosoftSqlServerRepositoryIsDbImportLiterals.MSG_GETREPOSITORY,
		MessageLiteral.MessageLevel.STATUS
	);

	/**
	 * A STATUS message whose text lives in the literals class.
	 */
	public static final MessageLiteral MSG_EXPORT_COMPLETE = new MessageLiteral(
		"MBC_SSRISDB_S0049",
		MicrosoftSqlServerRepositoryIsDbImportLiterals.MSG_EXPORT_COMPLETE,
		MessageLiteral.MessageLevel.STATUS
	);

	/**
	 * Despite the MSG_ prefix on the field name, the level is ERROR. Severity is set only by the
	 * level argument, never by how the field is named.
	 */
	public static final MessageLiteral MSG_FOLDER_NOTFOUND = new MessageLiteral(
		"MBC_SSRISDB_E0050",
		MicrosoftSqlServerRepositoryIsDbImportLiterals.MSG_FOLDER_NOTFOUND,
		MessageLiteral.MessageLevel.ERROR
	);

	/**
	 * The only WARNING-level message here, marked W in its identifier.
	 */
	public static final MessageLiteral MSG_LIMIT_REACHED = new MessageLiteral(
		"MBC_SSRISDB_W0051",
		MicrosoftSqlServerRepositoryIsDbImportLiterals.MSG_LIMIT_REACHED,
		MessageLiteral.MessageLevel.WARNING
	);

	/**
	 * The only FATAL-level message declared, which is why its identifier carries the letter F.
	 */
	public static final MessageLiteral ERROR_LOAD_PROJECT = new MessageLiteral(
		"MBC_SSRISDB_F0052",
		MicrosoftSqlServerRepositoryIsDbImportLiterals.ERROR_LOAD_PROJECT,
		MessageLiteral.MessageLevel.FATAL
	);

	/**
	 * Numbered directly after the FATAL message.
	 */
	public static final MessageLiteral MSG_EXPORTING_OBJECT = new MessageLiteral(
		"MBC_SSRISDB_S0053",
		MicrosoftSqlServerRepositoryIsDbImportLiterals.MSG_EXPORTING_OBJECT,
		MessageLiteral.MessageLevel.STATUS
	);

	/**
	 * The only DEBUG-level message here, so output at this level depends on how the message
	 * framework filters DEBUG.
	 */
	public static final MessageLiteral MSG_EXPORTING_PARAMETER = new MessageLiteral(
		"MBC_SSRISDB_D0054",
		MicrosoftSqlServerRepositoryIsDbImportLiterals.MSG_EXPORTING_PARAMETER,
		MessageLiteral.MessageLevel.DEBUG
	);

} // MBC_SSRISDB
