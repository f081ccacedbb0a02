package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Implementation of {@link TextLiteralCollection} for the texts of {@link MITI.messages.MIRProfilerPartnerSDK.PPSDK}.
 */
public class ProfilerPartnerSDKLiterals extends TextLiteralCollection {

	private ProfilerPartnerSDKLiterals() {
		super("ProfilerPartnerSDK");
	}

	/** The unique instance of the collection; declared before the literals that use it. */
	private static TextLiteralCollection COLLECTION = new ProfilerPartnerSDKLiterals();

	/** {0} is the object definition and {1} the profile. */
	public static final TextLiteral ERR_DUPLICATE_AGGREGATION_LINK = COLLECTION.new TextLiteral("err_duplicate_aggregation_link", "The object definition '{0}' is aggregated twice in the profile '{1}'; the second link is ignored.");
}
