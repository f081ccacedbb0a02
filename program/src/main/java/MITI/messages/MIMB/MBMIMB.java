/*
 * Binds the message ids of the bridge runtime and the command line to texts held in MimbLiterals,
 * one public constant per message. Each constant pairs an id, a text literal and a level. For
 * every constant here, the level letter inside the id (E, S, D or W) matches the level argument.
 * The class holds no state beyond these final fields and has no methods.
 */
package MITI.messages.MIMB;

import MITI.literals.MimbLiterals;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * Messages of the bridge runtime (javabridge, javabridgeinterface, maven) and of the command line.
 */
public class MBMIMB {

	/**
	 * Ids read MBMIMB_, then a level letter and four digits. The digits form one numbering across
	 * all levels, and the highest in use is 0025, so a new id needs a number that no other
	 * constant here uses.
	 */
	public static final MessageLiteral ERR_MISSING_REQUIRED_PARAMETER = new MessageLiteral("MBMIMB_E0001", MimbLiterals.ERR_MISSING_REQUIRED_PARAMETER, MessageLevel.ERROR);
	public static final MessageLiteral ERR_UNKNOWN_PARAMETER = new MessageLiteral("MBMIMB_E0002", MimbLiterals.ERR_UNKNOWN_PARAMETER, MessageLevel.ERROR);
	public static final MessageLiteral ERR_INVALID_ENUM_VALUE = new MessageLiteral("MBMIMB_E0003", MimbLiterals.ERR_INVALID_ENUM_VALUE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_UNKNOWN_BRIDGE = new MessageLiteral("MBMIMB_E0004", MimbLiterals.ERR_UNKNOWN_BRIDGE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_WRONG_BRIDGE_DIRECTION = new MessageLiteral("MBMIMB_E0005", MimbLiterals.ERR_WRONG_BRIDGE_DIRECTION, MessageLevel.ERROR);
	public static final MessageLiteral ERR_CLASS_NOT_FOUND = new MessageLiteral("MBMIMB_E0006", MimbLiterals.ERR_CLASS_NOT_FOUND, MessageLevel.ERROR);
	public static final MessageLiteral ERR_CLASS_NOT_LOADED = new MessageLiteral("MBMIMB_E0007", MimbLiterals.ERR_CLASS_NOT_LOADED, MessageLevel.ERROR);
	public static final MessageLiteral ERR_OPERATION_NOT_IMPLEMENTED = new MessageLiteral("MBMIMB_E0008", MimbLiterals.ERR_OPERATION_NOT_IMPLEMENTED, MessageLevel.ERROR);
	public static final MessageLiteral ERR_MODEL_FILE_NOT_FOUND = new MessageLiteral("MBMIMB_E0009", MimbLiterals.ERR_MODEL_FILE_NOT_FOUND, MessageLevel.ERROR);
	public static final MessageLiteral ERR_NO_MODEL = new MessageLiteral("MBMIMB_E0011", MimbLiterals.ERR_NO_MODEL, MessageLevel.ERROR);
	/**
	 * The ids do not follow declaration order: E0021 and E0022 sit before E0012. Reading the list
	 * from top to bottom is therefore no guide to the next free number.
	 */
	public static final MessageLiteral ERR_TEST_FAILED = new MessageLiteral("MBMIMB_E0021", MimbLiterals.ERR_TEST_FAILED, MessageLevel.ERROR);
	public static final MessageLiteral ERR_JAVA_VERSION = new MessageLiteral("MBMIMB_E0022", MimbLiterals.ERR_JAVA_VERSION, MessageLevel.ERROR);
	public static final MessageLiteral ERR_BRIDGE_FAILED = new MessageLiteral("MBMIMB_E0012", MimbLiterals.ERR_BRIDGE_FAILED, MessageLevel.ERROR);
	public static final MessageLiteral ERR_PROCESS_FAILED = new MessageLiteral("MBMIMB_E0013", MimbLiterals.ERR_PROCESS_FAILED, MessageLevel.ERROR);
	public static final MessageLiteral ERR_REQUEST_FILE = new MessageLiteral("MBMIMB_E0014", MimbLiterals.ERR_REQUEST_FILE, MessageLevel.ERROR);
	public static final MessageLiteral STS_TEST_SUCCEEDED = new MessageLiteral("MBMIMB_S0024", MimbLiterals.STS_TEST_SUCCEEDED, MessageLevel.STATUS);
	public static final MessageLiteral DBG_BRIDGE_SKIPPED = new MessageLiteral("MBMIMB_D0025", MimbLiterals.DBG_BRIDGE_SKIPPED, MessageLevel.DEBUG);
	public static final MessageLiteral STS_RUNNING_BRIDGE = new MessageLiteral("MBMIMB_S0016", MimbLiterals.STS_RUNNING_BRIDGE, MessageLevel.STATUS);
	public static final MessageLiteral STS_MODEL_WRITTEN = new MessageLiteral("MBMIMB_S0017", MimbLiterals.STS_MODEL_WRITTEN, MessageLevel.STATUS);
	public static final MessageLiteral WRN_CLASS_PATH_FILE_NOT_FOUND = new MessageLiteral("MBMIMB_W0019", MimbLiterals.WRN_CLASS_PATH_FILE_NOT_FOUND, MessageLevel.WARNING);
	/**
	 * Reuses the warning text of the line above under its own id, D0020, at debug level. Both
	 * messages therefore show the same text, and any change to that literal changes both.
	 */
	public static final MessageLiteral DBG_CLASS_PATH_FILE_NOT_FOUND = new MessageLiteral("MBMIMB_D0020", MimbLiterals.WRN_CLASS_PATH_FILE_NOT_FOUND, MessageLevel.DEBUG);
	public static final MessageLiteral DBG_CLASS_PATH = new MessageLiteral("MBMIMB_D0018", MimbLiterals.DBG_CLASS_PATH, MessageLevel.DEBUG);
}
