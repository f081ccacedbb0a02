package MITI.EtlBridgeLib.parameterProcessor;

import java.util.Map;

/**
 * Finds the parameters (e.g. #SCHEMA, $$TARGET) in texts such as connection names of an ETL job,
 * so that their values can be put in their place.
 */
public abstract class MIRParameterFinder {

	/** Where a parameter is found in a text: from start (inclusive) to end (exclusive). */
	public static class Positions {
		public int start;
		public int end;

		public Positions(int start) {
			this.start = start;
			this.end = start;
		}
	}

	/**
	 * The name of the next parameter of the text from positions.start, with its place in positions;
	 * "" when there is none (positions.start is then the text length).
	 */
	public abstract String findParameter(String text, Positions positions);

	/** The text with each parameter that has a value (by its text, or its name without markers such as # or $) replaced by it. */
	public String replaceParameters(String text, Map<String, String> values) {
		if (text == null)
			return null;
		StringBuilder result = new StringBuilder();
		Positions positions = new Positions(0);
		int copied = 0;
		while (positions.start < text.length()) {
			String name = findParameter(text, positions);
			if (name.isEmpty())
				break;
			String value = values.get(name);
			if (value == null)
				value = values.get(name.replaceAll("^[^\\w]+|[^\\w]+$", ""));
			if (value != null) {
				result.append(text, copied, positions.start).append(value);
				copied = positions.end;
			}
			positions.start = Math.max(positions.end, positions.start + 1);
		}
		return result.append(text.substring(copied)).toString();
	}
}
