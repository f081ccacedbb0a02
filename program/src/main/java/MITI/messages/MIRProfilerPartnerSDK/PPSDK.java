package MITI.messages.MIRProfilerPartnerSDK;

import MITI.literals.ProfilerPartnerSDKLiterals;
import MITI.util.text.MessageLiteral;

/**
 * The {@link PPSDK} class encapsulates the messages of the profile SDK for partners.
 */
public class PPSDK {

	public static final MessageLiteral ERR_DUPLICATE_AGGREGATION_LINK = new MessageLiteral("PPSDK_E0001", ProfilerPartnerSDKLiterals.ERR_DUPLICATE_AGGREGATION_LINK, MessageLiteral.MessageLevel.ERROR);
}
