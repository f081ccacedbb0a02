/*
 * Declares four options and seven messages of an integration-package import bridge. The options
 * are the package file, a variable values file, an encoding and a miscellaneous string. Option and
 * message texts come from MicrosoftSqlServerIsLiterals. The encoding option takes its value set,
 * BLIB.BP_ENCODING_ENUM, and its windows-1252 default from BLIB, so BLIB's static fields are
 * initialized before that option is built. prefix() returns the fixed prefix.
 */
package MITI.messages.MIRMicrosoftSqlServerIs;

import MITI.literals.MicrosoftSqlServerIsLiterals;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * The options and messages of the Microsoft SQL Server Integration Services (SSIS) package import
 * bridge; all their texts come from MicrosoftSqlServerIsLiterals.
 */
public class MBC_SSISDX {
	/** prefix MicrosoftSqlServerIs */
	private static final String PREFIX = "MicrosoftSqlServerIs";

	public static String prefix()
	{
		return PREFIX;
	}

	/** BridgeOption: File. */
	public static final BridgeOptionLiteral BP_FILE_I = new BridgeOptionLiteral(
		"File",
		BridgeOptionLiteral.BridgeOptionType.FILE,
		MicrosoftSqlServerIsLiterals.BP_FILE_I_NAME,
		MicrosoftSqlServerIsLiterals.BP_FILE_I_DESC,
		MicrosoftSqlServerIsLiterals.BP_FILE_I_DEFAULT
	);

	/** BridgeOption: Variable values file. */
	public static final BridgeOptionLiteral BP_VARIABLE_VALUES_FILE = new BridgeOptionLiteral(
		"Variable values file",
		BridgeOptionLiteral.BridgeOptionType.FILE,
		MicrosoftSqlServerIsLiterals.BP_VARIABLE_VALUES_FILE_NAME,
		MicrosoftSqlServerIsLiterals.BP_VARIABLE_VALUES_FILE_DESC,
		MicrosoftSqlServerIsLiterals.BP_VARIABLE_VALUES_FILE_DEFAULT
	);

	/** BridgeOption: Encoding. */
	public static final BridgeOptionLiteral BP_ENCODING = new BridgeOptionLiteral(
		"Encoding",
		BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
		MicrosoftSqlServerIsLiterals.BP_ENCODING_NAME,
		MicrosoftSqlServerIsLiterals.BP_ENCODING_DESC,
		BLIB.BP_ENCODING_ENUM,
		BLIB.BP_ENCODING_ENUM_WESTERN_EUROPEAN__WINDOWS_1252_
	);

	/** BridgeOption: Miscellaneous. */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(
		"Miscellaneous",
		BridgeOptionLiteral.BridgeOptionType.STRING,
		MicrosoftSqlServerIsLiterals.BP_MISCELLANEOUS_NAME,
		MicrosoftSqlServerIsLiterals.BP_MISCELLANEOUS_DESC,
		MicrosoftSqlServerIsLiterals.BP_MISCELLANEOUS_DEFAULT
	);

	public static final MessageLiteral MSG_PARSING_FILE = new MessageLiteral(
		"MBC_SSISDX_S0001",
		MicrosoftSqlServerIsLiterals.MSG_PARSING_FILE,
		MessageLiteral.MessageLevel.STATUS
	);

	public static final MessageLiteral MSG_PROCESSING_MODEL = new MessageLiteral(
		"MBC_SSISDX_S0002",
		MicrosoftSqlServerIsLiterals.MSG_PROCESSING_MODEL,
		MessageLiteral.MessageLevel.STATUS
	);

	/**
	 * The only ERROR-level message of the seven.
	 */
	public static final MessageLiteral ERR_NOT_SSIS_FILE = new MessageLiteral(
		"MBC_SSISDX_E0003",
		MicrosoftSqlServerIsLiterals.ERR_NOT_SSIS_FILE,
		MessageLiteral.MessageLevel.ERROR
	);

	/**
	 * Loading a project is reported at INFO, while loading a connection, just below, is reported
	 * at DEBUG.
	 */
	public static final MessageLiteral MSG_LOADING_PROJECT = new MessageLiteral(
		"MBC_SSISDX_I0004",
		MicrosoftSqlServerIsLiterals.MSG_LOADING_PROJECT,
		MessageLiteral.MessageLevel.INFO
	);

	public static final MessageLiteral MSG_LOADING_CONNECTION = new MessageLiteral(
		"MBC_SSISDX_D0005",
		MicrosoftSqlServerIsLiterals.MSG_LOADING_CONNECTION,
		MessageLiteral.MessageLevel.DEBUG
	);

	/**
	 * By name, the two warnings W0006 and W0007 cover connections: one for an external connection
	 * that is missing and one for a connection string that is empty.
	 */
	public static final MessageLiteral WRN_MISSING_EXTERNAL_CONNECTION = new MessageLiteral(
		"MBC_SSISDX_W0006",
		MicrosoftSqlServerIsLiterals.WRN_MISSING_EXTERNAL_CONNECTION,
		MessageLiteral.MessageLevel.WARNING
	);

	public static final MessageLiteral WRN_CONNECTION_STRING_IS_EMPTY = new MessageLiteral(
		"MBC_SSISDX_W0007",
		MicrosoftSqlServerIsLiterals.WRN_CONNECTION_STRING_IS_EMPTY,
		MessageLiteral.MessageLevel.WARNING
	);
} // MBC_SSISDX
