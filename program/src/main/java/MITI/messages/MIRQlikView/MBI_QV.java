/*
 * Declares the five options and seven messages of a document import bridge as static constants,
 * built once when the class initializes. The options are a file, a user id, a password, a close
 * flag and a free-text field. The messages trace the connection, the opening of the document and
 * the import of its script and tables, and include three errors.
 */
package MITI.messages.MIRQlikView;

import MITI.literals.QlikViewImportLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Options and messages of the QlikView document import bridge (MITI.bridges.qlikview.Import), which
 * the QlikView files import runs on each document.
 */
public class MBI_QV {

	/**
	 * prefix() returns this unchanged; the message ids use MBI_QV instead.
	 */
	private static final String PREFIX = "QlikView";

	/** @return the prefix of the bridge's option and message ids */
	public static String prefix() {
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral("File", BridgeOptionType.FILE, QlikViewImportLiterals.BP_FILE_NAME, QlikViewImportLiterals.BP_FILE_DESC, QlikViewImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral("User ID", BridgeOptionType.STRING, QlikViewImportLiterals.BP_USER_NAME, QlikViewImportLiterals.BP_USER_DESC, QlikViewImportLiterals.BP_USER_DEFAULT);
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral("Password", BridgeOptionType.PASSWORD, QlikViewImportLiterals.BP_PASSWORD_NAME, QlikViewImportLiterals.BP_PASSWORD_DESC, QlikViewImportLiterals.BP_PASSWORD_DEFAULT);
	/**
	 * The only boolean option in this document that defaults to the true value in MBCM; the others
	 * pass BOOLEAN_ENUM_VALUE_FALSE.
	 */
	public static final BridgeOptionLiteral BP_CLOSE_AFTER_EXECUTION = new BridgeOptionLiteral("Close after execution", BridgeOptionType.BOOLEAN, QlikViewImportLiterals.BP_CLOSE_AFTER_EXECUTION_NAME, QlikViewImportLiterals.BP_CLOSE_AFTER_EXECUTION_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_TRUE);
	/**
	 * Named BP_CUSTOMIZATION, but its first argument is Miscellaneous, the same one other classes
	 * here give their BP_MISCELLANEOUS options.
	 */
	public static final BridgeOptionLiteral BP_CUSTOMIZATION = new BridgeOptionLiteral("Miscellaneous", BridgeOptionType.STRING, QlikViewImportLiterals.BP_CUSTOMIZATION_NAME, QlikViewImportLiterals.BP_CUSTOMIZATION_DESC, QlikViewImportLiterals.BP_CUSTOMIZATION_DEFAULT);

	/**
	 * Ids count up from 0001 in declaration order, each with a level letter: S for STATUS or E for
	 * ERROR.
	 */
	public static final MessageLiteral CONNECTED_VERSION = new MessageLiteral("MBI_QV_S0001", QlikViewImportLiterals.CONNECTED_VERSION, MessageLevel.STATUS);
	public static final MessageLiteral OPENING_DOCUMENT = new MessageLiteral("MBI_QV_S0002", QlikViewImportLiterals.OPENING_DOCUMENT, MessageLevel.STATUS);
	public static final MessageLiteral UNABLE_TO_OPEN_DOCUMENT = new MessageLiteral("MBI_QV_E0003", QlikViewImportLiterals.UNABLE_TO_OPEN_DOCUMENT, MessageLevel.ERROR);
	public static final MessageLiteral UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_QV_E0004", QlikViewImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, MessageLevel.ERROR);
	public static final MessageLiteral UNEXPECTED_FILE_FORMAT = new MessageLiteral("MBI_QV_E0005", QlikViewImportLiterals.UNEXPECTED_FILE_FORMAT, MessageLevel.ERROR);
	/**
	 * The last two STATUS messages, S0006 and S0007, come after the three errors in id order.
	 */
	public static final MessageLiteral IMPORTING_SCRIPT = new MessageLiteral("MBI_QV_S0006", QlikViewImportLiterals.IMPORTING_SCRIPT, MessageLevel.STATUS);
	public static final MessageLiteral IMPORTING_TABLES = new MessageLiteral("MBI_QV_S0007", QlikViewImportLiterals.IMPORTING_TABLES, MessageLevel.STATUS);
}
