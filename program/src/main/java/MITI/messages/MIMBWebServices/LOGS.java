package MITI.messages.MIMBWebServices;

import MITI.literals.MIMBWebServicesLiterals;
import MITI.util.text.MessageLiteral;

/**
 * The {@link LOGS} class encapsulates the messages of the log service of the MIMB web services.
 */
public class LOGS {

	public static final MessageLiteral WRONG_EVENT_TIMESTAMP = new MessageLiteral("LOGS_W0001", MIMBWebServicesLiterals.WRONG_EVENT_TIMESTAMP, MessageLiteral.MessageLevel.WARNING);
}
