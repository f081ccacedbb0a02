package MITI.messages.MIRProfiler;

import MITI.literals.ProfilerLiterals;
import MITI.util.text.MessageLiteral;

/**
 * The {@link PRFLR} class encapsulates the messages of the profiles (the metamodel extensions of a model).
 */
public class PRFLR {

	public static final MessageLiteral PROFILE_NOT_FOUND = new MessageLiteral("PRFLR_E0001", ProfilerLiterals.PROFILE_NOT_FOUND, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral USING_PROFILE = new MessageLiteral("PRFLR_I0002", ProfilerLiterals.USING_PROFILE, MessageLiteral.MessageLevel.INFO);
}
