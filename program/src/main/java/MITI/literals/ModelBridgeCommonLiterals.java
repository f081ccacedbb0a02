package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Implementation of {@link TextLiteralCollection} for the messages and values common to every
 * bridge ({@link MITI.messages.MIRModelBridge.MBCM}).
 */
public class ModelBridgeCommonLiterals extends TextLiteralCollection {

	private ModelBridgeCommonLiterals() {
		super("ModelBridgeCommon");
	}

	/** The unique instance of the collection; declared before the literals that use it. */
	private static TextLiteralCollection COLLECTION = new ModelBridgeCommonLiterals();

	public static final TextLiteral BOOLEAN_ENUM_VALUE_TRUE = COLLECTION.new TextLiteral("boolean_enum_value_true", "True");
	public static final TextLiteral BOOLEAN_ENUM_VALUE_FALSE = COLLECTION.new TextLiteral("boolean_enum_value_false", "False");

	/** {0} is the bridge and {1} the operation (run, test, browse). */
	public static final TextLiteral UNSUPPORTED_BRIDGE_OPERATION = COLLECTION.new TextLiteral("unsupported_bridge_operation",
			"The bridge {0} does not support the operation '{1}'.");
	public static final TextLiteral ERR_IMPORT_ERROR = COLLECTION.new TextLiteral("err_import_error", "The import failed; see the messages above.");
	/** {0} is the value and {1} the option. */
	public static final TextLiteral INVALID_BRIDGE_OPTION_ENUM_VALUE = COLLECTION.new TextLiteral("invalid_bridge_option_enum_value",
			"'{0}' is not a value of the option '{1}'.");
}
