package MITI.messages.MIR;

import MITI.literals.MirSdkLiterals;
import MITI.util.text.MessageLiteral;

/**
 * The {@link MIRSDK} class encapsulates the messages of the model library (MIR SDK).
 */
public class MIRSDK {

	public static final MessageLiteral EXCEPTION = new MessageLiteral("MIRSDK_E0001", MirSdkLiterals.EXCEPTION, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral XML_PARSER_INIT = new MessageLiteral("MIRSDK_F0002", MirSdkLiterals.XML_PARSER_INIT, MessageLiteral.MessageLevel.FATAL);
}
