/*
 * Declares four options and three messages of a repository file import as static constants, built
 * once when the class initializes. Two options are files, one is a boolean that reuses the shared
 * MBCM enumeration, and one is free text. The messages cover an input that cannot be opened, a
 * wrong format and a declaration that is not found.
 */
package MITI.messages.MIROracleBIServer;

import MITI.literals.OracleBIServerImportLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/** Options and messages of the Oracle BI repository (RPD) XML file that the OBIEE server import reads. */
public class MBI_OBI {

	/**
	 * prefix() returns this unchanged; the message ids start with MBI_OBI instead.
	 */
	private static final String PREFIX = "OracleBIServerImport";

	/** @return the prefix of the bridge's option and message ids */
	public static String prefix() {
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral("File", BridgeOptionType.FILE, OracleBIServerImportLiterals.BP_FILE_NAME, OracleBIServerImportLiterals.BP_FILE_DESC, OracleBIServerImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_VARIABLE_VALUES_FILE = new BridgeOptionLiteral("Variable values file", BridgeOptionType.FILE, OracleBIServerImportLiterals.BP_VARIABLE_VALUES_FILE_NAME, OracleBIServerImportLiterals.BP_VARIABLE_VALUES_FILE_DESC, OracleBIServerImportLiterals.BP_VARIABLE_VALUES_FILE_DEFAULT);
	/**
	 * Defaults to the shared false value in MBCM; to default to true, pass BOOLEAN_ENUM_VALUE_TRUE
	 * here instead.
	 */
	public static final BridgeOptionLiteral BP_OPTIMIZE_FOR_LARGE_MODELS = new BridgeOptionLiteral("Optimize for large models", BridgeOptionType.BOOLEAN, OracleBIServerImportLiterals.BP_OPTIMIZE_FOR_LARGE_MODELS_NAME, OracleBIServerImportLiterals.BP_OPTIMIZE_FOR_LARGE_MODELS_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_FALSE);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous", BridgeOptionType.STRING, OracleBIServerImportLiterals.BP_MISCELLANEOUS_NAME, OracleBIServerImportLiterals.BP_MISCELLANEOUS_DESC, OracleBIServerImportLiterals.BP_MISCELLANEOUS_DEFAULT);

	public static final MessageLiteral UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_OBI_E0001", OracleBIServerImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, MessageLevel.ERROR);
	public static final MessageLiteral INVALID_FILE_FORMAT = new MessageLiteral("MBI_OBI_E0002", OracleBIServerImportLiterals.INVALID_FILE_FORMAT, MessageLevel.ERROR);
	/**
	 * The only WARNING of the three messages; the two before it are ERROR.
	 */
	public static final MessageLiteral DECLARE_ELEMENT_NOT_FOUND = new MessageLiteral("MBI_OBI_W0003", OracleBIServerImportLiterals.DECLARE_ELEMENT_NOT_FOUND, MessageLevel.WARNING);
}
