package MITI.util;

import java.util.List;

/**
 * String helpers.
 */
public class StringUtil {

	private StringUtil() {
	}

	/** @return the values joined with the separator ("" for an empty list) */
	public static String join(List<String> values, String separator) {
		return String.join(separator, values);
	}
}
