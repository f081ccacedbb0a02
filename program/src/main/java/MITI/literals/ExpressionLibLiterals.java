package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Implementation of {@link TextLiteralCollection} for the texts of {@link MITI.messages.MIRExpressionLib.EXPLIB}
 * (the expression library: function catalogue and expression analyzer).
 */
public class ExpressionLibLiterals extends TextLiteralCollection {

	private ExpressionLibLiterals() {
		super("ExpressionLib");
	}

	/** The unique instance of the collection; declared before the literals that use it. */
	private static TextLiteralCollection COLLECTION = new ExpressionLibLiterals();

	// Function lookups: {0} is the function, {1} the number of arguments, {2} the tool and {3} the database.

	public static final TextLiteral IMPL_NOT_FOUND = COLLECTION.new TextLiteral("impl_not_found",
			"No implementation of the function {0} with {1} argument(s) is known for the tool '{2}' and the database '{3}': its arguments are taken as data.");
	public static final TextLiteral FUNC_NOT_FOUND = COLLECTION.new TextLiteral("func_not_found",
			"No format of the function {0} with {1} argument(s) is known for the tool '{2}' and the database '{3}': the function is written as it is.");

	// Function catalogue (MIR_Neutral_Function.xml): {0} is the MIR function.

	public static final TextLiteral MISSING_ARGC = COLLECTION.new TextLiteral("missing_argc",
			"The function {0} of the function catalogue has a list of implementations without its number of arguments (argc).");
	/** {1} is the target. */
	public static final TextLiteral INVALID_TARGET = COLLECTION.new TextLiteral("invalid_target",
			"The function {0} of the function catalogue has an implementation for the unknown target '{1}': it is ignored.");
	/** {1} is the target, {2} the implementation name and {3} the number of arguments. */
	public static final TextLiteral CANNOT_BUILD_IMPLEMENTATION = COLLECTION.new TextLiteral("cannot_build_implementation",
			"The function {0} of the function catalogue has an implementation {2} with {3} argument(s) for the target '{1}' that is already defined: it is ignored.");
	public static final TextLiteral PREVIOUS_IMPLEMENTATION = COLLECTION.new TextLiteral("previous_implementation",
			"The implementation kept is the one of the function {0}.");
	/** {1} is the target and {2} the format. */
	public static final TextLiteral CANNOT_BUILD_FORMAT = COLLECTION.new TextLiteral("cannot_build_format",
			"The function {0} of the function catalogue has a format '{2}' for the target '{1}' that is already defined: it is ignored.");
	public static final TextLiteral PREVIOUS_FORMAT = COLLECTION.new TextLiteral("previous_format",
			"The format kept is the one of the function {0}.");
	/** {1} is the target and {2} the format. */
	public static final TextLiteral RES_IGNORED = COLLECTION.new TextLiteral("res_ignored",
			"The function {0} of the function catalogue has a result (res) in an implementation without name for the target '{1}' (format '{2}'): it is ignored.");
	/** {1} is the target and {2} the format. */
	public static final TextLiteral ARG_IGNORED = COLLECTION.new TextLiteral("arg_ignored",
			"The function {0} of the function catalogue has arguments (arg) in an implementation without name for the target '{1}' (format '{2}'): they are ignored.");
	/** {1} is the target. */
	public static final TextLiteral TARGET_IGNORED = COLLECTION.new TextLiteral("target_ignored",
			"The function {0} of the function catalogue has an implementation for the target '{1}' with neither name nor format: it is ignored.");
	public static final TextLiteral NO_IMPLEMENTATION = COLLECTION.new TextLiteral("no_implementation",
			"The function {0} of the function catalogue has no implementation.");

	// Expression analyzer

	/** {0} is the error, {1} the line and {2} the expression. */
	public static final TextLiteral PARSE_ERROR = COLLECTION.new TextLiteral("parse_error",
			"Unable to parse the expression: {0} at line {1} of: {2}");
	/** {0} is the name. */
	public static final TextLiteral UNRESOLVED = COLLECTION.new TextLiteral("unresolved",
			"The name '{0}' of the expression could not be resolved.");
}
