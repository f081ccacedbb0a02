/*
 * Message constants for the common part of the Oracle Data Integrator bridge. Each MessageLiteral
 * pairs a code, its text from OracleDataIntegratorCommonLiterals and a severity level. The letter
 * after "MBC_ODI_" in each code matches the level: S for STATUS, D for DEBUG, W for WARNING. The
 * four digits number the messages in order.
 */
package MITI.messages.MIROracleDataIntegrator;

import MITI.literals.OracleDataIntegratorCommonLiterals;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/** Common messages of the Oracle Data Integrator bridge
 */
public class MBC_ODI {

    /**
     * Returned unchanged by prefix().
     */
    private static final String PREFIX = "OracleDataIntegratorCommon";

	/** bridge name string **/
	public static String prefix() 
	{
		return PREFIX;
	}

	/* Common messages 0xxx */
	public static final MessageLiteral INFO_SDK_VERSION = new MessageLiteral(
		"MBC_ODI_S0001",
		OracleDataIntegratorCommonLiterals.INFO_SDK_VERSION, 
		MessageLevel.STATUS
	);
	/**
	 * Logged at DEBUG level only, unlike the other warnings here.
	 */
	public static final MessageLiteral DEBUG_OPTIONAL_JAR_NOT_FOUND = new MessageLiteral(
			"MBC_ODI_D0002",
			OracleDataIntegratorCommonLiterals.DEBUG_OPTIONAL_JAR_NOT_FOUND,
			MessageLevel.DEBUG
		);
	public static final MessageLiteral WARN_UNSUPPORTED_TECHNOLOGY = new MessageLiteral(
			"MBC_ODI_W0003",
			OracleDataIntegratorCommonLiterals.WARN_UNSUPPORTED_TECHNOLOGY,
			MessageLevel.WARNING
    );
    public static final MessageLiteral WARN_SUPPORTED_TECHNOLOGY = new MessageLiteral(
            "MBC_ODI_W0004",
            OracleDataIntegratorCommonLiterals.WARN_SUPPORTED_TECHNOLOGY,
            MessageLevel.WARNING
    );
    public static final MessageLiteral MSG_FOUND_MANIFEST = new MessageLiteral(
            "MBC_ODI_S0005",
            OracleDataIntegratorCommonLiterals.MSG_FOUND_MANIFEST,
            MessageLevel.STATUS
    );
    /**
     * Despite its WARN_ name, this message has code S0006 and is logged at STATUS level, not
     * WARNING.
     */
    public static final MessageLiteral WARN_FOUND_VERSION = new MessageLiteral(
			"MBC_ODI_S0006",
			OracleDataIntegratorCommonLiterals.WARN_FOUND_VERSION,
			MessageLevel.STATUS
    );
    public static final MessageLiteral WARN_UNKNOWN_VERSION = new MessageLiteral(
			"MBC_ODI_W0007",
			OracleDataIntegratorCommonLiterals.WARN_UNKNOWN_VERSION,
			MessageLevel.WARNING
    );
    public static final MessageLiteral WARN_SDK_NOTFOUND = new MessageLiteral(
			"MBC_ODI_W0008",
			OracleDataIntegratorCommonLiterals.WARN_SDK_NOTFOUND,
			MessageLevel.WARNING
    );
    /**
     * The last code in the 0xxx block. A new message would take the next number, W0010 for a
     * warning, with the letter chosen to match its level.
     */
    public static final MessageLiteral WARN_HOME_NOTFOUND = new MessageLiteral(
    		"MBC_ODI_W0009",
			OracleDataIntegratorCommonLiterals.WARN_HOME_NOTFOUND,
			MessageLevel.WARNING
	);
}
