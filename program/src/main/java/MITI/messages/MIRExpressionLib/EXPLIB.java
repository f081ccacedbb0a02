package MITI.messages.MIRExpressionLib;

import MITI.literals.ExpressionLibLiterals;
import MITI.util.text.MessageLiteral;

/**
 * The {@link EXPLIB} class encapsulates the messages of the expression library: the function
 * catalogue (MIR_Neutral_Function.xml) and the expression analyzer.
 */
public class EXPLIB {

	// Function lookups

	public static final MessageLiteral IMPL_NOT_FOUND = new MessageLiteral("EXPLIB_I0001", ExpressionLibLiterals.IMPL_NOT_FOUND, MessageLiteral.MessageLevel.INFO);
	/**
	 * A function that is not found is reported at WARNING, while a missing implementation just
	 * above is only INFO.
	 */
	public static final MessageLiteral FUNC_NOT_FOUND = new MessageLiteral("EXPLIB_W0002", ExpressionLibLiterals.FUNC_NOT_FOUND, MessageLiteral.MessageLevel.WARNING);

	// Function catalogue

	public static final MessageLiteral MISSING_ARGC = new MessageLiteral("EXPLIB_W0003", ExpressionLibLiterals.MISSING_ARGC, MessageLiteral.MessageLevel.WARNING);
	/**
	 * Function catalogue warnings start here at W0003 and continue the numbering from the lookup
	 * messages above.
	 */
	public static final MessageLiteral INVALID_TARGET = new MessageLiteral("EXPLIB_W0004", ExpressionLibLiterals.INVALID_TARGET, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral CANNOT_BUILD_IMPLEMENTATION = new MessageLiteral("EXPLIB_W0005", ExpressionLibLiterals.CANNOT_BUILD_IMPLEMENTATION, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral PREVIOUS_IMPLEMENTATION = new MessageLiteral("EXPLIB_I0006", ExpressionLibLiterals.PREVIOUS_IMPLEMENTATION, MessageLiteral.MessageLevel.INFO);
	public static final MessageLiteral CANNOT_BUILD_FORMAT = new MessageLiteral("EXPLIB_W0007", ExpressionLibLiterals.CANNOT_BUILD_FORMAT, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral PREVIOUS_FORMAT = new MessageLiteral("EXPLIB_I0008", ExpressionLibLiterals.PREVIOUS_FORMAT, MessageLiteral.MessageLevel.INFO);
	public static final MessageLiteral RES_IGNORED = new MessageLiteral("EXPLIB_W0009", ExpressionLibLiterals.RES_IGNORED, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral ARG_IGNORED = new MessageLiteral("EXPLIB_W0010", ExpressionLibLiterals.ARG_IGNORED, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral TARGET_IGNORED = new MessageLiteral("EXPLIB_W0011", ExpressionLibLiterals.TARGET_IGNORED, MessageLiteral.MessageLevel.WARNING);
	public static final MessageLiteral NO_IMPLEMENTATION = new MessageLiteral("EXPLIB_W0012", ExpressionLibLiterals.NO_IMPLEMENTATION, MessageLiteral.MessageLevel.WARNING);

	// Expression analyzer

	public static final MessageLiteral PARSE_ERROR = new MessageLiteral("EXPLIB_E0013", ExpressionLibLiterals.PARSE_ERROR, MessageLiteral.MessageLevel.ERROR);
	/**
	 * Follows PARSE_ERROR, the only ERROR message in this class, and is itself a WARNING, W0014.
	 */
	public static final MessageLiteral UNRESOLVED = new MessageLiteral("EXPLIB_W0014", ExpressionLibLiterals.UNRESOLVED, MessageLiteral.MessageLevel.WARNING);
}
