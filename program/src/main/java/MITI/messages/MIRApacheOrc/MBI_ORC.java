/*
 * Pairs message ids with the ORC import's text literals and a message level, for use by the
 * bridge's messaging.
 */
package MITI.messages.MIRApacheOrc;

import MITI.literals.ApacheOrcImportLiterals;
import MITI.util.text.MessageLiteral;

public class MBI_ORC {
  
	public static String prefix() { return PREFIX; }
	/**
	 * Matches the literal collection name used in ApacheOrcImportLiterals.
	 */
	private static final String PREFIX = "ApacheOrcImport";
	
	/**
	 * The id carries the prefix shown in this class's messages, and the STATUS level matches its
	 * (S) marker.
	 */
	public static final MessageLiteral
		
		// (S) Message: Testing the connection
		MSG_TEST_EXECUTED = new MessageLiteral("MBI_ORC_S0002", ApacheOrcImportLiterals.MSG_TEST_EXECUTED, MessageLiteral.MessageLevel.STATUS)

		;
}
