package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.messages.MIMB.MBMIMB;
import MITI.util.text.BridgeOptionLiteral;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The option values a bridge's implementation class runs with, by parameter id. An option that
 * was not given takes the default value of its literal.
 */
public class BridgeOptions {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	/** Sets the value of the option with the given parameter id. */
	public void addOption(String parameterId, String value) {
		values.put(parameterId, value == null ? "" : value);
	}

	/** Sets the value of the option. */
	public void addOption(BridgeOptionLiteral option, String value) {
		addOption(option.getParameterId(), value);
	}

	/**
	 * @param option the option
	 * @param required true to refuse an empty value
	 * @return the given value, else the option's default value, else an empty string
	 * @throws MIRException when the value is required and empty
	 */
	public String getValue(BridgeOptionLiteral option, boolean required) throws MIRException {
		String value = values.get(option.getParameterId());
		if (value == null) {
			value = option.getDefaultValue() == null ? "" : option.getDefaultValue();
		}
		if (required && value.trim().isEmpty()) {
			throw new MIRException(MBMIMB.ERR_MISSING_REQUIRED_PARAMETER.getMessage(option.getParameterId()));
		}
		return value;
	}

	/** @return the value of an optional option */
	public String getValue(BridgeOptionLiteral option) throws MIRException {
		return getValue(option, false);
	}

	/** @return the value given for the option with the parameter id, else null */
	public String getValue(String parameterId) {
		return values.get(parameterId);
	}

	/** @return true when the value (given or default) is "true", in any case */
	public boolean getBooleanValue(BridgeOptionLiteral option) throws MIRException {
		return "true".equalsIgnoreCase(getValue(option, false).trim());
	}

	/** @return true when a non-empty value was given for the option */
	public boolean hasOption(BridgeOptionLiteral option) {
		String value = values.get(option.getParameterId());
		return value != null && !value.trim().isEmpty();
	}

	/** @return true when the option has a non-empty value, given or default */
	public boolean hasValue(BridgeOptionLiteral option) throws MIRException {
		return !getValue(option, false).trim().isEmpty();
	}
}
