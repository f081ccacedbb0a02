/*
 * Declares one STRING option and five messages as constants for reuse across bridges. The option
 * takes its label, description and default from BoCommonLiterals. Each message pairs an id with a
 * text and a level.
 */
package MITI.messages.MIRBoCommon;

import MITI.literals.BoCommonLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * The option and messages shared by the BusinessObjects bridges.
 */
public class MBI_BOCOM
{
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(
			"Miscellaneous",
			BridgeOptionLiteral.BridgeOptionType.STRING,
			BoCommonLiterals.BP_MISCELLANEOUS_NAME,
			BoCommonLiterals.BP_MISCELLANEOUS_DESC,
			BoCommonLiterals.BP_MISCELLANEOUS_DEFAULT);

	/**
	 * The ids run from 0001 to 0005 in one sequence across levels, and the letter before the
	 * digits matches the level argument.
	 */
	public static final MessageLiteral WRN_UNKNOWN_DATABASE_TYPE = new MessageLiteral("MBI_BOCOM_W0001", BoCommonLiterals.WRN_UNKNOWN_DATABASE_TYPE, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral WRN_UNKNOWN_NETWORK_LAYER = new MessageLiteral("MBI_BOCOM_W0002", BoCommonLiterals.WRN_UNKNOWN_NETWORK_LAYER, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral ERR_JAVA_VERSION = new MessageLiteral("MBI_BOCOM_E0003", BoCommonLiterals.ERR_JAVA_VERSION, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral ERR_QUERY_FAILED = new MessageLiteral("MBI_BOCOM_E0004", BoCommonLiterals.ERR_QUERY_FAILED, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral STS_INSTALLATION = new MessageLiteral("MBI_BOCOM_S0005", BoCommonLiterals.STS_INSTALLATION, MessageLiteral.MessageLevel.STATUS);
}
