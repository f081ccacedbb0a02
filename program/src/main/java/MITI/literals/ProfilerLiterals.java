package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Implementation of {@link TextLiteralCollection} for the texts of {@link MITI.messages.MIRProfiler.PRFLR}.
 */
public class ProfilerLiterals extends TextLiteralCollection {

	private ProfilerLiterals() {
		super("Profiler");
	}

	/** The unique instance of the collection; declared before the literals that use it. */
	private static TextLiteralCollection COLLECTION = new ProfilerLiterals();

	/** {0} is the profile id. */
	public static final TextLiteral PROFILE_NOT_FOUND = COLLECTION.new TextLiteral("profile_not_found", "The profile {0} was not found.");
	/** {0} is the profile and {1} the model. */
	public static final TextLiteral USING_PROFILE = COLLECTION.new TextLiteral("using_profile", "Using the profile '{0}' for the model '{1}'.");
}
