package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Implementation of {@link TextLiteralCollection} for the texts of {@link MITI.messages.MIMBWebServices.LOGS}.
 */
public class MIMBWebServicesLiterals extends TextLiteralCollection {

	private MIMBWebServicesLiterals() {
		super("MIMBWebServices");
	}

	/** The unique instance of the collection; declared before the literals that use it. */
	private static TextLiteralCollection COLLECTION = new MIMBWebServicesLiterals();

	/** {0} is the timestamp as the log line wrote it. */
	public static final TextLiteral WRONG_EVENT_TIMESTAMP = COLLECTION.new TextLiteral("wrong_event_timestamp", "Wrong timestamp '{0}' in a log event; the current time is used instead.");
}
