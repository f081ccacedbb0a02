/*
 * Declares the option values, options and messages shared by several bridges as static constants
 * over the texts of BridgeLibLiterals. The five encoding values feed BP_ENCODING_ENUM, which
 * MBC_SSISDX passes to its own encoding option, so these values must be declared above it. The
 * boolean true value and the incremental-import option's value set come from MBCM, so MBCM is
 * initialized when those fields are built. Unlike the per-bridge classes, this class has no
 * prefix() method.
 */
package MITI.messages.MIRModelBridge;

import MITI.literals.BridgeLibLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * The {@link BLIB} class encapsulates the messages and options of the bridge library, shared by
 * all bridges.
 */
public class BLIB {

	// Values of the encoding option

	public static final BridgeEnumerationLiteral BP_ENCODING_ENUM_UTF_8 = new BridgeEnumerationLiteral("UTF-8", BridgeLibLiterals.BP_ENCODING_ENUM_UTF_8);
	/**
	 * The first argument of each value is spelled as a standard Java charset name (UTF-16,
	 * US-ASCII, ISO-8859-1, windows-1252), and the display text comes from BridgeLibLiterals.
	 */
	public static final BridgeEnumerationLiteral BP_ENCODING_ENUM_UTF_16 = new BridgeEnumerationLiteral("UTF-16", BridgeLibLiterals.BP_ENCODING_ENUM_UTF_16);
	public static final BridgeEnumerationLiteral BP_ENCODING_ENUM_US_ASCII = new BridgeEnumerationLiteral("US-ASCII", BridgeLibLiterals.BP_ENCODING_ENUM_US_ASCII);
	public static final BridgeEnumerationLiteral BP_ENCODING_ENUM_ISO_8859_1 = new BridgeEnumerationLiteral("ISO-8859-1", BridgeLibLiterals.BP_ENCODING_ENUM_ISO_8859_1);
	/**
	 * The field name says Western European while the first argument is windows-1252; MBC_SSISDX
	 * uses this value as its encoding default.
	 */
	public static final BridgeEnumerationLiteral BP_ENCODING_ENUM_WESTERN_EUROPEAN__WINDOWS_1252_ = new BridgeEnumerationLiteral("windows-1252", BridgeLibLiterals.BP_ENCODING_ENUM_WINDOWS_1252);
	/** The character sets an Encoding option offers. */
	public static final BridgeOptionEnumerationLiteral BP_ENCODING_ENUM = new BridgeOptionEnumerationLiteral(BP_ENCODING_ENUM_UTF_8,
			BP_ENCODING_ENUM_UTF_16, BP_ENCODING_ENUM_US_ASCII, BP_ENCODING_ENUM_ISO_8859_1, BP_ENCODING_ENUM_WESTERN_EUROPEAN__WINDOWS_1252_);

	/** The True value of the boolean options (the same as {@link MBCM#BOOLEAN_ENUM_VALUE_TRUE}). */
	public static final BridgeEnumerationLiteral BOOLEAN_ENUM_VALUE_TRUE = MBCM.BOOLEAN_ENUM_VALUE_TRUE;

	// Options shared by several bridges

	public static final BridgeOptionLiteral BP_CONNECTION = new BridgeOptionLiteral("Connection", BridgeOptionLiteral.BridgeOptionType.STRING, BridgeLibLiterals.BP_CONNECTION_NAME, BridgeLibLiterals.BP_CONNECTION_DESC, BridgeLibLiterals.BP_CONNECTION_DEFAULT);
	/**
	 * A FILE option, unlike the STRING Connection option above it; both take their defaults from
	 * BridgeLibLiterals.
	 */
	public static final BridgeOptionLiteral BP_CONNECTIONS_LIST = new BridgeOptionLiteral("Connections list", BridgeOptionLiteral.BridgeOptionType.FILE, BridgeLibLiterals.BP_CONNECTIONS_LIST_NAME, BridgeLibLiterals.BP_CONNECTIONS_LIST_DESC, BridgeLibLiterals.BP_CONNECTIONS_LIST_DEFAULT);
	/**
	 * A BOOLEAN option built with the six-argument constructor: MBCM.BOOLEAN_ENUM gives the
	 * allowed values and MBCM.BOOLEAN_ENUM_VALUE_TRUE the default, so incremental import defaults
	 * to the true value.
	 */
	public static final BridgeOptionLiteral BP_INCREMENTAL_IMPORT = new BridgeOptionLiteral("Incremental import", BridgeOptionLiteral.BridgeOptionType.BOOLEAN, BridgeLibLiterals.BP_INCREMENTAL_IMPORT_NAME, BridgeLibLiterals.BP_INCREMENTAL_IMPORT_DESC, MBCM.BOOLEAN_ENUM, MBCM.BOOLEAN_ENUM_VALUE_TRUE);
	/**
	 * A NUMERIC option whose default is read from BridgeLibLiterals.
	 */
	public static final BridgeOptionLiteral BP_WORKER_THREADS = new BridgeOptionLiteral("Number of worker threads", BridgeOptionLiteral.BridgeOptionType.NUMERIC, BridgeLibLiterals.BP_WORKER_THREADS_NAME, BridgeLibLiterals.BP_WORKER_THREADS_DESC, BridgeLibLiterals.BP_WORKER_THREADS_DEFAULT);

	// messages

	public static final MessageLiteral ERR_OPERATION_FAILED = new MessageLiteral("BLIB_E0001", BridgeLibLiterals.ERR_OPERATION_FAILED, MessageLiteral.MessageLevel.ERROR);
	/**
	 * The message ids use the BLIB prefix, a letter matching each level, and numbers from 0001 to
	 * 0013 across all levels in declaration order; E0001 to E0005 are the errors.
	 */
	public static final MessageLiteral ERR_FAILED_TO_SPAWN_PROCESS = new MessageLiteral("BLIB_E0002", BridgeLibLiterals.ERR_FAILED_TO_SPAWN_PROCESS, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_PROCESS_FAILED = new MessageLiteral("BLIB_E0003", BridgeLibLiterals.ERR_PROCESS_FAILED, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_MISSING_REQUIRED_FILE = new MessageLiteral("BLIB_E0004", BridgeLibLiterals.ERR_MISSING_REQUIRED_FILE, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("BLIB_E0005", BridgeLibLiterals.ERR_UNABLE_TO_OPEN_INPUT_FILE, MessageLiteral.MessageLevel.ERROR);
	/**
	 * W0006 starts a run of WARNINGs that ends at W0009: missing jars only warn, while a missing
	 * required file above is an error.
	 */
	public static final MessageLiteral SOME_JARS_NOT_FOUND = new MessageLiteral("BLIB_W0006", BridgeLibLiterals.SOME_JARS_NOT_FOUND, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral WRN_FILE_NOT_FOUND = new MessageLiteral("BLIB_W0007", BridgeLibLiterals.WRN_FILE_NOT_FOUND, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral WRN_UNSUPPORTED_MISC_PARAM = new MessageLiteral("BLIB_W0008", BridgeLibLiterals.WRN_UNSUPPORTED_MISC_PARAM, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral NO_MANIFEST = new MessageLiteral("BLIB_W0009", BridgeLibLiterals.NO_MANIFEST, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral MSG_EXPORT_DONE_WHITOUTIMPORTING = new MessageLiteral("BLIB_I0010", BridgeLibLiterals.MSG_EXPORT_DONE_WHITOUTIMPORTING, MessageLiteral.MessageLevel.INFO);
	/**
	 * Child process output is split by level: stdout is reported as INFO (I0011) and stderr as
	 * WARNING (W0012).
	 */
	public static final MessageLiteral MSG_PROCESS_STDOUT = new MessageLiteral("BLIB_I0011", BridgeLibLiterals.MSG_PROCESS_STDOUT, MessageLiteral.MessageLevel.INFO);
	public static final MessageLiteral MSG_PROCESS_STDERR = new MessageLiteral("BLIB_W0012", BridgeLibLiterals.MSG_PROCESS_STDERR, MessageLiteral.MessageLevel.WARNING);
	/**
	 * The only DEBUG message here, and the highest id, D0013.
	 */
	public static final MessageLiteral DBG_DEBUG = new MessageLiteral("BLIB_D0013", BridgeLibLiterals.DBG_DEBUG, MessageLiteral.MessageLevel.DEBUG);
}
