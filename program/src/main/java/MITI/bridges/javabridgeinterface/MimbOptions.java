package MITI.bridges.javabridgeinterface;

import MITI.MIRException;
import MITI.messages.MIMB.MBMIMB;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameter values of a bridge run, by parameter id, as the program hands them to the
 * bridge interface.
 */
public class MimbOptions {

	private final Map<String, MimbOption> options = new LinkedHashMap<String, MimbOption>();

	/** Sets the value of a parameter, replacing an earlier one. */
	public void addOption(String id, String value) {
		options.put(id, new MimbOption(id, value));
	}

	/** @return the option of the given id, or null when it was not given */
	public MimbOption getOption(String id) {
		return options.get(id);
	}

	/**
	 * @param id the parameter id
	 * @param required true to refuse an empty value
	 * @return the value, empty when none was given
	 * @throws MIRException when the value is required and empty
	 */
	public String getOptionValue(String id, boolean required) throws MIRException {
		MimbOption option = options.get(id);
		String value = option == null ? "" : option.getValue();
		if (required && value.trim().isEmpty()) {
			throw new MIRException(MBMIMB.ERR_MISSING_REQUIRED_PARAMETER.getMessage(id));
		}
		return value;
	}

	/** @return the options in the order they were added */
	public Collection<MimbOption> getOptions() {
		return new ArrayList<MimbOption>(options.values());
	}
}
