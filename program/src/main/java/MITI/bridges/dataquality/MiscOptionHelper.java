package MITI.bridges.dataquality;

import java.util.ArrayList;
import java.util.List;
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

	/** The words of a Miscellaneous text; a quoted part ("..") is one word without its quotes. */
	static String[] tokenize(String text) {
		List<String> tokens = new ArrayList<>();
		StringBuilder token = new StringBuilder();
		boolean quoted = false;
		boolean any = false;
		for (char c : text.toCharArray()) {
			if (c == '"') {
				quoted = !quoted;
				any = true;
			} else if (Character.isWhitespace(c) && !quoted) {
				if (any)
					tokens.add(token.toString());
				token.setLength(0);
				any = false;
			} else {
				token.append(c);
				any = true;
			}
		}
		if (any)
			tokens.add(token.toString());
		return tokens.toArray(new String[0]);
	}
}
