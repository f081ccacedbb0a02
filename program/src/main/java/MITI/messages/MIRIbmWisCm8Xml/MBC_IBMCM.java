/*
 * Declares the options and messages of the common model XML bridges as static constants with texts
 * from IbmWisCm8XmlLiterals. It defines an input file option, an output file option and an
 * installation directory option. Message IDs are MBC_IBMCM_ plus a level letter and a number that
 * restarts at 0001 for each level: E0001 to E0005, W0001, and S0001 to S0004.
 */
package MITI.messages.MIRIbmWisCm8Xml;

import MITI.literals.IbmWisCm8XmlLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;
import MITI.util.text.MessageLiteral.MessageLevel;

/**
 * The options and messages of the common model XML bridges, their texts in IbmWisCm8XmlLiterals.
 */
public class MBC_IBMCM {

	/**
	 * Option-set key, separate from the MBC_IBMCM stem of the message IDs.
	 */
	private static final String PREFIX = "IbmWisCm8Xml";

	/**
	 * Returns the private PREFIX unchanged.
	 */
	public static String prefix() {
		return PREFIX;
	}

	// Bridge options
	public static final BridgeOptionLiteral BP_FILE_I = new BridgeOptionLiteral("File", BridgeOptionType.FILE,
			IbmWisCm8XmlLiterals.BP_FILE_I_NAME, IbmWisCm8XmlLiterals.BP_FILE_I_DESC, IbmWisCm8XmlLiterals.BP_FILE_I_DEFAULT);
	/**
	 * Shares the key "File" and the FILE type with BP_FILE_I. They differ only in the _O literals
	 * for name, description and default, so the key alone does not tell them apart.
	 */
	public static final BridgeOptionLiteral BP_FILE_O = new BridgeOptionLiteral("File", BridgeOptionType.FILE,
			IbmWisCm8XmlLiterals.BP_FILE_O_NAME, IbmWisCm8XmlLiterals.BP_FILE_O_DESC, IbmWisCm8XmlLiterals.BP_FILE_O_DEFAULT);
	/**
	 * DIRECTORY-typed option keyed "Installation directory", with its texts taken from the
	 * BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_* literals.
	 */
	public static final BridgeOptionLiteral BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY = new BridgeOptionLiteral(
			"Installation directory", BridgeOptionType.DIRECTORY,
			IbmWisCm8XmlLiterals.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_NAME,
			IbmWisCm8XmlLiterals.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_DESC,
			IbmWisCm8XmlLiterals.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_DEFAULT);

	// Messages
	public static final MessageLiteral ERR_WRONG_OUTPUT_FILE = new MessageLiteral("MBC_IBMCM_E0001", IbmWisCm8XmlLiterals.ERR_WRONG_OUTPUT_FILE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_EXCEPTION_OPENING_FILE = new MessageLiteral("MBC_IBMCM_E0002", IbmWisCm8XmlLiterals.ERR_EXCEPTION_OPENING_FILE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_EXCEPTION_SAVING_FILE = new MessageLiteral("MBC_IBMCM_E0003", IbmWisCm8XmlLiterals.ERR_EXCEPTION_SAVING_FILE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_NO_DATA_STORE = new MessageLiteral("MBC_IBMCM_E0004", IbmWisCm8XmlLiterals.ERR_NO_DATA_STORE, MessageLevel.ERROR);
	public static final MessageLiteral ERR_COULD_NOT_FIND_CK = new MessageLiteral("MBC_IBMCM_E0005", IbmWisCm8XmlLiterals.ERR_COULD_NOT_FIND_CK, MessageLevel.ERROR);
	/**
	 * The only WARNING message, W0001; warnings keep their own count, separate from errors.
	 */
	public static final MessageLiteral WRN_UNSUPPORTED_LINK = new MessageLiteral("MBC_IBMCM_W0001", IbmWisCm8XmlLiterals.WRN_UNSUPPORTED_LINK, MessageLevel.WARNING);
	/**
	 * Status numbering restarts at S0001, so the next status message would be S0005.
	 */
	public static final MessageLiteral STS_LOADING_FILE = new MessageLiteral("MBC_IBMCM_S0001", IbmWisCm8XmlLiterals.STS_LOADING_FILE, MessageLevel.STATUS);
	public static final MessageLiteral STS_IMPORTING_DATA_STORE = new MessageLiteral("MBC_IBMCM_S0002", IbmWisCm8XmlLiterals.STS_IMPORTING_DATA_STORE, MessageLevel.STATUS);
	public static final MessageLiteral STS_EXPORTING_MODEL = new MessageLiteral("MBC_IBMCM_S0003", IbmWisCm8XmlLiterals.STS_EXPORTING_MODEL, MessageLevel.STATUS);
	public static final MessageLiteral STS_SAVING_FILE = new MessageLiteral("MBC_IBMCM_S0004", IbmWisCm8XmlLiterals.STS_SAVING_FILE, MessageLevel.STATUS);
}
