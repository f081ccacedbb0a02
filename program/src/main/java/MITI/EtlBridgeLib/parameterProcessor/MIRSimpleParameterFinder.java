package MITI.EtlBridgeLib.parameterProcessor;

/**
 * Finds parameters written between a start and an end string (e.g. "#" and "#"), or, with an empty
 * end string, from the start string up to the first delimiter character (or the end of the text).
 * The name returned is the whole parameter text, start and end strings included.
 */
public class MIRSimpleParameterFinder extends MIRParameterFinder {
	private final String startString;
	private final String endString;
	private final String delimiters;

	public MIRSimpleParameterFinder(String startString, String endString, String validDelimiterChars) {
		this.startString = startString == null ? "" : startString;
		this.endString = endString == null ? "" : endString;
		this.delimiters = validDelimiterChars == null ? "" : validDelimiterChars;
	}

	@Override
	public String findParameter(String text, Positions positions) {
		if (startString.isEmpty() || text == null) {
			positions.start = text == null ? 0 : text.length();
			positions.end = positions.start;
			return "";
		}
		int start = text.indexOf(startString, positions.start);
		while (start >= 0) {
			int from = start + startString.length();
			int end;
			if (!endString.isEmpty()) {
				int close = text.indexOf(endString, from);
				end = close < 0 ? -1 : close + endString.length();
				// a delimiter inside means the start string was not a parameter's
				for (int i = from; end >= 0 && i < close; i++) {
					if (delimiters.indexOf(text.charAt(i)) >= 0 && !endString.equals(String.valueOf(text.charAt(i))))
						end = -1;
				}
			} else {
				end = from;
				while (end < text.length() && delimiters.indexOf(text.charAt(end)) < 0)
					end++;
			}
			if (end > from && (endString.isEmpty() || end - endString.length() > from)) {
				positions.start = start;
				positions.end = end;
				return text.substring(start, end);
			}
			start = text.indexOf(startString, from);
		}
		positions.start = text.length();
		positions.end = text.length();
		return "";
	}
}
