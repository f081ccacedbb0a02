/*
 * Declares the Open IGC export's options and messages as static constants with texts from
 * IbmOpenIgcLiterals. The options are connection settings, an enumerated source tool built from
 * four BridgeEnumerationLiteral values, two boolean switches that reuse MBCM's boolean
 * enumeration, and a debug directory. Message IDs are MBC_IBMOPNIGC_ plus a level letter and a
 * number that restarts at 0001 for each level. Errors, status messages and the debug message
 * therefore each keep their own count.
 */
package MITI.messages.MIRIbmOpenIGC;

import MITI.literals.IbmOpenIgcLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * The options and messages of the Open IGC lineage export, their texts in IbmOpenIgcLiterals.
 */
public class MBC_IBMOPNIGC {

	/**
	 * Option-set key; it is not the MBC_IBMOPNIGC stem used in the message IDs.
	 */
	private static final String PREFIX = "IbmOpenIgcExport";

	/**
	 * Returns the private PREFIX unchanged.
	 */
	public static String prefix() {
		return PREFIX;
	}

	// Bridge options
	public static final BridgeOptionLiteral BP_URL = new BridgeOptionLiteral("URL", BridgeOptionType.STRING,
			IbmOpenIgcLiterals.BP_URL_NAME, IbmOpenIgcLiterals.BP_URL_DESC, IbmOpenIgcLiterals.BP_URL_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral("User", BridgeOptionType.STRING,
			IbmOpenIgcLiterals.BP_USER_NAME, IbmOpenIgcLiterals.BP_USER_DESC, IbmOpenIgcLiterals.BP_USER_DEFAULT);
	/**
	 * Typed PASSWORD, unlike the URL and user options above, which are STRING.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral("Password", BridgeOptionType.PASSWORD,
			IbmOpenIgcLiterals.BP_PASSWORD_NAME, IbmOpenIgcLiterals.BP_PASSWORD_DESC, IbmOpenIgcLiterals.BP_PASSWORD_DEFAULT);
	// the values are the short names of MIRIbmOpenIgcExport.eSrcTool, in its order
	public static final BridgeEnumerationLiteral BP_SOURCE_TOOL_ENUM_MSEXCEL = new BridgeEnumerationLiteral("MSExcel", IbmOpenIgcLiterals.BP_SOURCE_TOOL_ENUM_MSEXCEL);
	/**
	 * The keys are MSExcel, MSSSIS, Sqoop and OWB, with the exact casing shown.
	 */
	public static final BridgeEnumerationLiteral BP_SOURCE_TOOL_ENUM_MSSSIS = new BridgeEnumerationLiteral("MSSSIS", IbmOpenIgcLiterals.BP_SOURCE_TOOL_ENUM_MSSSIS);
	public static final BridgeEnumerationLiteral BP_SOURCE_TOOL_ENUM_SQOOP = new BridgeEnumerationLiteral("Sqoop", IbmOpenIgcLiterals.BP_SOURCE_TOOL_ENUM_SQOOP);
	public static final BridgeEnumerationLiteral BP_SOURCE_TOOL_ENUM_OWB = new BridgeEnumerationLiteral("OWB", IbmOpenIgcLiterals.BP_SOURCE_TOOL_ENUM_OWB);
	/**
	 * Takes the four values as separate arguments rather than as the explicit array the Web
	 * Intelligence version list uses. It comes after them because static fields initialize in
	 * textual order; declared earlier, it would hold nulls.
	 */
	public static final BridgeOptionEnumerationLiteral BP_SOURCE_TOOL_ENUM = new BridgeOptionEnumerationLiteral(
			BP_SOURCE_TOOL_ENUM_MSEXCEL, BP_SOURCE_TOOL_ENUM_MSSSIS, BP_SOURCE_TOOL_ENUM_SQOOP, BP_SOURCE_TOOL_ENUM_OWB);
	/**
	 * Enumerated option whose sixth argument is BP_SOURCE_TOOL_ENUM_MSEXCEL, the first entry of
	 * the list.
	 */
	public static final BridgeOptionLiteral BP_SOURCE_TOOL = new BridgeOptionLiteral("Source tool", BridgeOptionType.ENUMERATED,
			IbmOpenIgcLiterals.BP_SOURCE_TOOL_NAME, IbmOpenIgcLiterals.BP_SOURCE_TOOL_DESC, BP_SOURCE_TOOL_ENUM, BP_SOURCE_TOOL_ENUM_MSEXCEL);
	/**
	 * STRING option whose texts and default come from the BP_CONNECTION_MAPPING_* literals.
	 */
	public static final BridgeOptionLiteral BP_CONNECTION_MAPPING = new BridgeOptionLiteral("Connection mapping", BridgeOptionType.STRING,
			IbmOpenIgcLiterals.BP_CONNECTION_MAPPING_NAME, IbmOpenIgcLiterals.BP_CONNECTION_MAPPING_DESC, IbmOpenIgcLiterals.BP_CONNECTION_MAPPING_DEFAULT);
	/**
	 * Instead of a literal default, both boolean switches here pass MBCM.BOOLEAN_ENUM and
	 * MBCM.BOOLEAN_ENUM_VALUE_FALSE, the same list-plus-value form the ENUMERATED options use.
	 */
	public static final BridgeOptionLiteral BP_CONTROL_FLOWS = new BridgeOptionLiteral("Include control flows", BridgeOptionType.BOOLEAN,
			IbmOpenIgcLiterals.BP_CONTROL_FLOWS_NAME, IbmOpenIgcLiterals.BP_CONTROL_FLOWS_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_FALSE);
	public static final BridgeOptionLiteral BP_DRY_RUN = new BridgeOptionLiteral("Dry run", BridgeOptionType.BOOLEAN,
			IbmOpenIgcLiterals.BP_DRY_RUN_NAME, IbmOpenIgcLiterals.BP_DRY_RUN_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_FALSE);
	/**
	 * DIRECTORY-typed option with its default taken from BP_DEBUG_DIRECTORY_DEFAULT.
	 */
	public static final BridgeOptionLiteral BP_DEBUG_DIRECTORY = new BridgeOptionLiteral("Debug directory", BridgeOptionType.DIRECTORY,
			IbmOpenIgcLiterals.BP_DEBUG_DIRECTORY_NAME, IbmOpenIgcLiterals.BP_DEBUG_DIRECTORY_DESC, IbmOpenIgcLiterals.BP_DEBUG_DIRECTORY_DEFAULT);

	// Messages
	public static final MessageLiteral REQUEST_FAIL = new MessageLiteral("MBC_IBMOPNIGC_E0001", IbmOpenIgcLiterals.REQUEST_FAIL, MessageLevel.ERROR);
	/**
	 * Error numbers run from E0001 to E0004, so a new error would be E0005.
	 */
	public static final MessageLiteral ERR_SERVER_REQUEST = new MessageLiteral("MBC_IBMOPNIGC_E0002", IbmOpenIgcLiterals.ERR_SERVER_REQUEST, MessageLevel.ERROR);
	public static final MessageLiteral SUMMARY_MODEL_NOT_FOUND = new MessageLiteral("MBC_IBMOPNIGC_E0003", IbmOpenIgcLiterals.SUMMARY_MODEL_NOT_FOUND, MessageLevel.ERROR);
	public static final MessageLiteral ERR_WRONG_CONNECTION_MAPPING = new MessageLiteral("MBC_IBMOPNIGC_E0004", IbmOpenIgcLiterals.ERR_WRONG_CONNECTION_MAPPING, MessageLevel.ERROR);
	/**
	 * Status numbering restarts at S0001 and runs to S0008; a new status message would be S0009.
	 */
	public static final MessageLiteral PROGRESS_PROCESSING = new MessageLiteral("MBC_IBMOPNIGC_S0001", IbmOpenIgcLiterals.PROGRESS_PROCESSING, MessageLevel.STATUS);
	public static final MessageLiteral SAVE_FILE = new MessageLiteral("MBC_IBMOPNIGC_S0002", IbmOpenIgcLiterals.SAVE_FILE, MessageLevel.STATUS);
	public static final MessageLiteral PROCESS_ASSET_REG = new MessageLiteral("MBC_IBMOPNIGC_S0003", IbmOpenIgcLiterals.PROCESS_ASSET_REG, MessageLevel.STATUS);
	public static final MessageLiteral PREPARE_XML = new MessageLiteral("MBC_IBMOPNIGC_S0004", IbmOpenIgcLiterals.PREPARE_XML, MessageLevel.STATUS);
	public static final MessageLiteral EXPORT_ASSETS = new MessageLiteral("MBC_IBMOPNIGC_S0005", IbmOpenIgcLiterals.EXPORT_ASSETS, MessageLevel.STATUS);
	public static final MessageLiteral CREATE_DATA_CONNECTION = new MessageLiteral("MBC_IBMOPNIGC_S0006", IbmOpenIgcLiterals.CREATE_DATA_CONNECTION, MessageLevel.STATUS);
	public static final MessageLiteral EXPORT_FLOWS = new MessageLiteral("MBC_IBMOPNIGC_S0007", IbmOpenIgcLiterals.EXPORT_FLOWS, MessageLevel.STATUS);
	public static final MessageLiteral STS_DRY_RUN = new MessageLiteral("MBC_IBMOPNIGC_S0008", IbmOpenIgcLiterals.STS_DRY_RUN, MessageLevel.STATUS);
	/**
	 * The only DEBUG message, using the level letter D and its own count starting at D0001.
	 */
	public static final MessageLiteral DBG_MSG = new MessageLiteral("MBC_IBMOPNIGC_D0001", IbmOpenIgcLiterals.DBG_MSG, MessageLevel.DEBUG);
}
