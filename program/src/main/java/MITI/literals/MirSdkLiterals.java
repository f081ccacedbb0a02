package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Implementation of {@link TextLiteralCollection} for the texts of {@link MITI.messages.MIR.MIRSDK}.
 */
public class MirSdkLiterals extends TextLiteralCollection {

	private MirSdkLiterals() {
		super("MirSdk");
	}

	/** The unique instance of the collection; declared before the literals that use it. */
	private static TextLiteralCollection COLLECTION = new MirSdkLiterals();

	/** {0} is the exception or the error text. */
	public static final TextLiteral EXCEPTION = COLLECTION.new TextLiteral("exception", "{0}");
	/** {0} is the error. */
	public static final TextLiteral XML_PARSER_INIT = COLLECTION.new TextLiteral("xml_parser_init", "Unable to initialize the XML parser: {0}");
}
