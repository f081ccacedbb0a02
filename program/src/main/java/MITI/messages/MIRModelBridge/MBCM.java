/*
 * Holds literals that other bridge message classes reuse: a two-value true/false enumeration and
 * three error messages. Every BOOLEAN option in this document passes BOOLEAN_ENUM and one of its
 * two values, so they all share the same objects.
 */
package MITI.messages.MIRModelBridge;

import MITI.literals.ModelBridgeCommonLiterals;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.MessageLiteral;

/**
 * The {@link MBCM} class encapsulates the messages and values common to every bridge.
 */
public class MBCM {

	// Values of the boolean options

	public static final BridgeEnumerationLiteral BOOLEAN_ENUM_VALUE_TRUE = new BridgeEnumerationLiteral("True", ModelBridgeCommonLiterals.BOOLEAN_ENUM_VALUE_TRUE);
	/**
	 * Must stay above BOOLEAN_ENUM, because static fields initialize in declaration order and
	 * naming a later field in an initializer does not compile.
	 */
	public static final BridgeEnumerationLiteral BOOLEAN_ENUM_VALUE_FALSE = new BridgeEnumerationLiteral("False", ModelBridgeCommonLiterals.BOOLEAN_ENUM_VALUE_FALSE);
	/** The values of every BOOLEAN bridge option. */
	public static final BridgeOptionEnumerationLiteral BOOLEAN_ENUM = new BridgeOptionEnumerationLiteral(BOOLEAN_ENUM_VALUE_TRUE, BOOLEAN_ENUM_VALUE_FALSE);

	// messages

	public static final MessageLiteral UNSUPPORTED_BRIDGE_OPERATION = new MessageLiteral("MBCM_E0001", ModelBridgeCommonLiterals.UNSUPPORTED_BRIDGE_OPERATION, MessageLiteral.MessageLevel.ERROR);
	/**
	 * Each id is MBCM_, the letter E for the ERROR level, and a number that rises by one per
	 * declaration.
	 */
	public static final MessageLiteral ERR_IMPORT_ERROR = new MessageLiteral("MBCM_E0002", ModelBridgeCommonLiterals.ERR_IMPORT_ERROR, MessageLiteral.MessageLevel.ERROR);
	public static final MessageLiteral INVALID_BRIDGE_OPTION_ENUM_VALUE = new MessageLiteral("MBCM_E0003", ModelBridgeCommonLiterals.INVALID_BRIDGE_OPTION_ENUM_VALUE, MessageLiteral.MessageLevel.ERROR);
}
