/*
 * Declares the export half of the Oracle Data Integrator bridge's literals as public static final
 * constants, fixed when the class initializes and read without an instance. Bridge options pair a
 * display label and an input type (STRING, FILE, DIRECTORY or PASSWORD) with name, description and
 * default literals taken from OracleDataIntegratorExportLiterals. Messages pair a code string with
 * a literal and a MessageLevel. prefix() returns the bridge name, and nothing else here computes a
 * value.
 */
package MITI.messages.MIROracleDataIntegrator;

import static MITI.util.text.BridgeOptionLiteral.BridgeOptionType.DIRECTORY;
import static MITI.util.text.BridgeOptionLiteral.BridgeOptionType.FILE;
import static MITI.util.text.BridgeOptionLiteral.BridgeOptionType.PASSWORD;
import static MITI.util.text.BridgeOptionLiteral.BridgeOptionType.STRING;

import MITI.literals.OracleDataIntegratorExportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;
import MITI.util.text.TextLiteralCollection.TextLiteral;

/** Export messages of the Oracle Data Integrator bridge
 */
public class MBE_ODI {

    /**
     * Bridge name returned by prefix().
     */
    private static final String PREFIX = "OracleDataIntegratorExport";

	/** Bridge name string **/
	public static String prefix()
	{
		// Returns the same String constant on every call, so callers get an identical instance
		// each time.
		return PREFIX;
	}

	/* Param Literals */
	public static final TextLiteral BP_DRIVER_CLASS_DEFAULT = OracleDataIntegratorExportLiterals.BP_DRIVER_CLASS_DEFAULT;

	/**
	 * The arguments are the option label, its input type, then name, description and default
	 * literals. The default is the same literal exposed as BP_DRIVER_CLASS_DEFAULT.
	 */
	public static final BridgeOptionLiteral BP_DRIVER_CLASS = new BridgeOptionLiteral(
			"Driver Name",
			STRING, 
			OracleDataIntegratorExportLiterals.BP_DRIVER_CLASS_NAME,
			OracleDataIntegratorExportLiterals.BP_DRIVER_CLASS_DESC,
			OracleDataIntegratorExportLiterals.BP_DRIVER_CLASS_DEFAULT
	);
	/**
	 * FILE type, so the option takes a single file path. The SDK option below uses DIRECTORY
	 * instead.
	 */
	public static final BridgeOptionLiteral BP_DRIVER_PATH = new BridgeOptionLiteral(
			"Driver path", 
			FILE, 
			OracleDataIntegratorExportLiterals.BP_DRIVER_PATH_NAME,
			OracleDataIntegratorExportLiterals.BP_DRIVER_PATH_DESC,
			OracleDataIntegratorExportLiterals.BP_DRIVER_PATH_DEFAULT
	);
	/**
	 * DIRECTORY type, so the option takes a folder rather than a single file, unlike the driver
	 * path option above.
	 */
	public static final BridgeOptionLiteral BP_ODISDK_PATH = new BridgeOptionLiteral(
			"ODI SDK path",
			DIRECTORY,
			OracleDataIntegratorExportLiterals.BP_ODISDK_PATH_NAME,
			OracleDataIntegratorExportLiterals.BP_ODISDK_PATH_DESC,
			OracleDataIntegratorExportLiterals.BP_ODISDK_PATH_DEFAULT
	);

	/**
	 * Same literal as the default of BP_URL_JDBC, exposed separately so callers can read it.
	 */
	public static final TextLiteral BP_URL_JDBC_DEFAULT = OracleDataIntegratorExportLiterals.BP_URL_JDBC_DEFAULT;

	/**
	 * STRING type. Its default is the same literal published as BP_URL_JDBC_DEFAULT, so both
	 * fields always show one value.
	 */
	public static final BridgeOptionLiteral BP_URL_JDBC = new BridgeOptionLiteral(
			"URL", 
			STRING, 
			OracleDataIntegratorExportLiterals.BP_URL_JDBC_NAME, 
			OracleDataIntegratorExportLiterals.BP_URL_JDBC_DESC,
			OracleDataIntegratorExportLiterals.BP_URL_JDBC_DEFAULT
	);

	/**
	 * A plain STRING option; the matching password option below uses the PASSWORD type instead.
	 */
	public static final BridgeOptionLiteral BP_USER_MASTER = new BridgeOptionLiteral(
			"Master Repository User",
			STRING, 
			OracleDataIntegratorExportLiterals.BP_USER_MASTER_NAME,
			OracleDataIntegratorExportLiterals.BP_USER_MASTER_DESC,
			OracleDataIntegratorExportLiterals.BP_USER_MASTER_DEFAULT
	);

	/**
	 * PASSWORD type, unlike the STRING user option.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD_MASTER = new BridgeOptionLiteral(
			"Master Repository Password",
			PASSWORD, 
			OracleDataIntegratorExportLiterals.BP_PASSWORD_MASTER_NAME,
			OracleDataIntegratorExportLiterals.BP_PASSWORD_MASTER_DESC,
			OracleDataIntegratorExportLiterals.BP_PASSWORD_MASTER_DEFAULT
	);

	/**
	 * STRING option whose name, description and default all come from the export literals class,
	 * like the other options here.
	 */
	public static final BridgeOptionLiteral BP_WORK_REPOSITORY = new BridgeOptionLiteral(
			"Work repository",
			STRING, 
			OracleDataIntegratorExportLiterals.BP_WORK_REPOSITORY_NAME,
			OracleDataIntegratorExportLiterals.BP_WORK_REPOSITORY_DESC,
			OracleDataIntegratorExportLiterals.BP_WORK_REPOSITORY_DEFAULT
	);
	
	/**
	 * STRING option for the supervisor login, paired with the PASSWORD option that follows.
	 */
	public static final BridgeOptionLiteral BP_SUPERVISOR_NAME = new BridgeOptionLiteral(
			"Supervisor",
			STRING, 
			OracleDataIntegratorExportLiterals.BP_SUPERVISOR_NAME_NAME,
			OracleDataIntegratorExportLiterals.BP_SUPERVISOR_NAME_DESC,
			OracleDataIntegratorExportLiterals.BP_SUPERVISOR_NAME_DEFAULT
	);

	/**
	 * PASSWORD type, like the master repository password.
	 */
	public static final BridgeOptionLiteral BP_SUPERVISOR_PASSWORD = new BridgeOptionLiteral(
			"Supervisor Password",
			PASSWORD, 
			OracleDataIntegratorExportLiterals.BP_SUPERVISOR_PASSWORD_NAME,
			OracleDataIntegratorExportLiterals.BP_SUPERVISOR_PASSWORD_DESC,
			OracleDataIntegratorExportLiterals.BP_SUPERVISOR_PASSWORD_DEFAULT
	);

	public static final MessageLiteral MSG_START_EXPORTING = new MessageLiteral(
			"MBE_ODI_S0100",
			OracleDataIntegratorExportLiterals.MSG_START_EXPORTING,
			MessageLevel.STATUS
	);
	/**
	 * The only ERROR-level message in this class, hence E in its code.
	 */
	public static final MessageLiteral ERR_EXPORT_FAILED = new MessageLiteral(
			"MBE_ODI_E0101",
			OracleDataIntegratorExportLiterals.ERR_EXPORT_FAILED, 
			MessageLevel.ERROR
    );
	/**
	 * WARNING level, so W in its code; the number keeps counting on from E0101.
	 */
	public static final MessageLiteral WARN_UNKNOWN_DATASTORE_TYPE = new MessageLiteral(
			"MBE_ODI_W0102",
			OracleDataIntegratorExportLiterals.WARN_UNKNOWN_DATASTORE_TYPE,
			MessageLevel.WARNING
	);
	/**
	 * One of two foreign-key warnings with separate codes (W0103 and W0104), so each case can be
	 * told apart in logs.
	 */
	public static final MessageLiteral WARN_CANT_ADD_FK_NONPK = new MessageLiteral(
			"MBE_ODI_W0103",
			OracleDataIntegratorExportLiterals.WARN_CANT_ADD_FK_NONPK,
			MessageLevel.WARNING
	);
	/**
	 * WARNING level, numbered right after W0103.
	 */
	public static final MessageLiteral WARN_CANT_ADD_DIFF_SZ_FK_PK = new MessageLiteral(
			"MBE_ODI_W0104",
			OracleDataIntegratorExportLiterals.WARN_CANT_ADD_DIFF_SZ_FK_PK,
			MessageLevel.WARNING
	);
	/**
	 * DEBUG level, so D in its code.
	 */
	public static final MessageLiteral DBG_CANT_GET_COLUMNS = new MessageLiteral(
			"MBE_ODI_D0105",
			OracleDataIntegratorExportLiterals.DBG_CANT_GET_COLUMNS, 
			MessageLevel.DEBUG
    );
	/**
	 * DEBUG level like D0105, numbered next in sequence.
	 */
	public static final MessageLiteral DBG_CANT_FK_PARENT = new MessageLiteral(
			"MBE_ODI_D0106",
			OracleDataIntegratorExportLiterals.DBG_CANT_FK_PARENT,
			MessageLevel.DEBUG
	);
	public static final MessageLiteral MSG_EXPORTING_DBTABLES = new MessageLiteral(
			"MBE_ODI_I0107",
			OracleDataIntegratorExportLiterals.MSG_EXPORTING_DBTABLES,
			MessageLevel.INFO
	);
	/**
	 * INFO level, numbered after I0107.
	 */
	public static final MessageLiteral MSG_EXPORTING_FK = new MessageLiteral(
			"MBE_ODI_I0108",
			OracleDataIntegratorExportLiterals.MSG_EXPORTING_FK,
			MessageLevel.INFO 
	);
	/**
	 * INFO level; the sequence breaks after this one, because 0110 and 0111 are not used.
	 */
	public static final MessageLiteral MSG_EXPORTING_FILES = new MessageLiteral(
			"MBE_ODI_I0109",
			OracleDataIntegratorExportLiterals.MSG_EXPORTING_FILES, 
			MessageLevel.INFO
    );
	/**
	 * The numbering has gaps (0110, 0111, 0114, 0119 and 0120 are absent), so a new message needs
	 * a number checked against this list, not the next in sequence.
	 */
	public static final MessageLiteral MSG_EXPORTING_DBVIEWS = new MessageLiteral(
			"MBE_ODI_I0112",
			OracleDataIntegratorExportLiterals.MSG_EXPORTING_DBVIEWS, 
			MessageLevel.INFO 
	);
	/**
	 * The number keeps rising across level letters: I0112 is followed by W0113, so a number is
	 * unique whatever its letter.
	 */
	public static final MessageLiteral WARN_UNSUPPORTED_SYSTEM_TYPE = new MessageLiteral(
			"MBE_ODI_W0113",
			OracleDataIntegratorExportLiterals.WARN_UNSUPPORTED_SYSTEM_TYPE,
			MessageLevel.WARNING
	);
	/**
	 * DEBUG level; the number jumps from 0113 to 0115 because 0114 is not used.
	 */
	public static final MessageLiteral DBG_WRONG_DATATYPE_CODE = new MessageLiteral(
			"MBE_ODI_D0115",
			OracleDataIntegratorExportLiterals.DBG_WRONG_DATATYPE_CODE,
			MessageLevel.DEBUG
	);
	/**
	 * DEBUG level, numbered next after D0115.
	 */
	public static final MessageLiteral DBG_DATATYPE_CHANGED = new MessageLiteral(
			"MBE_ODI_D0116",
			OracleDataIntegratorExportLiterals.DBG_DATATYPE_CHANGED,
			MessageLevel.DEBUG
	);
	/**
	 * WARNING level despite sitting among DEBUG messages; its letter is W because the level is
	 * WARNING.
	 */
	public static final MessageLiteral WARN_TEXT_CONSTANT_CHANGED = new MessageLiteral(
			"MBE_ODI_W0117",
			OracleDataIntegratorExportLiterals.WARN_TEXT_CONSTANT_CHANGED,
			MessageLevel.WARNING
	);
	/**
	 * DEBUG level, the last code before the jump to D0121.
	 */
	public static final MessageLiteral DBG_UNDEFINED_PK_DATASTORE = new MessageLiteral(
			"MBE_ODI_D0118",
			OracleDataIntegratorExportLiterals.DBG_UNDEFINED_PK_DATASTORE,
			MessageLevel.DEBUG
	);
	/**
	 * Generic debug message, used where no more specific literal fits.
	 */
	public static final MessageLiteral DBG = new MessageLiteral(
			"MBE_ODI_D0121",
			OracleDataIntegratorExportLiterals.DBG,
			MessageLevel.DEBUG
	);
	/**
	 * A separate code from WARN_UNSUPPORTED_SYSTEM_TYPE (W0113), so the two warnings can be told
	 * apart in logs.
	 */
	public static final MessageLiteral WARN_BRIDGE_UNSUPPORTED_SYSTEM_TYPE = new MessageLiteral(
			"MBE_ODI_W0122",
			OracleDataIntegratorExportLiterals.WARN_BRIDGE_UNSUPPORTED_SYSTEM_TYPE,
			MessageLevel.WARNING
	);
}
