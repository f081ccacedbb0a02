package MITI.bridges.dataquality;

import java.util.Map;

/** Reading values of Miscellaneous options. */
public class MiscOptionHelper {

	/** The value of an option as a number; null when absent or not a number. */
	public static Integer getIntegerOptionValue(Map<?, ?> options, String option) {
		Object value = options == null ? null : options.get(option);
		if (value == null)
			return null;
		try {
			return Integer.valueOf(value.toString().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
