package MITI.ddl.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the parameter references of a script text. A pattern pair is the text that opens a reference
 * and the text that closes it ("%" and "%", "${" and "}"); a pattern without a closing text ("$") is
 * followed by a name of letters, digits and underscores. An escape pair is a quoted region (its opening
 * and closing characters) inside which the escape character keeps the character after it from
 * opening a reference or closing the region.
 */
public class LiteralMatcher {

	/** A reference found in the text: its bounds and the name it holds. */
	public static class Match {
		private final int start;
		private final int end;
		private final String name;

		Match(int start, int end, String name) {
			this.start = start;
			this.end = end;
			this.name = name;
		}

		public int getStart() {
			return start;
		}

		/** The index after the reference. */
		public int getEnd() {
			return end;
		}

		public String getName() {
			return name;
		}
	}

	private final String text;
	private final List<String[]> patterns = new ArrayList<>();
	private final List<char[]> escapes = new ArrayList<>();

	public LiteralMatcher(String text) {
		this.text = text;
	}

	/** Patterns are tried in the order added: add "${" before "$". */
	public void addPatternPair(String start, String end) {
		patterns.add(new String[] { start, end });
	}

	public void addEscapePair(char open, char close, char escape) {
		escapes.add(new char[] { open, close, escape });
	}

	/** The first reference at or after from, or null. */
	public Match find(int from) {
		char[] region = null;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (region != null && c == region[2]) {
				i++;
				continue;
			}
			if (i >= from) {
				Match match = matchAt(i);
				if (match != null)
					return match;
			}
			if (region != null) {
				if (c == region[1])
					region = null;
			} else {
				for (char[] escape : escapes) {
					if (c == escape[0]) {
						region = escape;
						break;
					}
				}
			}
		}
		return null;
	}

	private Match matchAt(int i) {
		for (String[] pattern : patterns) {
			if (!text.startsWith(pattern[0], i))
				continue;
			int nameStart = i + pattern[0].length();
			if (pattern[1] == null) {
				int end = nameStart;
				while (end < text.length() && (Character.isLetterOrDigit(text.charAt(end)) || text.charAt(end) == '_'))
					end++;
				if (end > nameStart && !Character.isDigit(text.charAt(nameStart)))
					return new Match(i, end, text.substring(nameStart, end));
			} else {
				int end = text.indexOf(pattern[1], nameStart);
				if (end > nameStart) {
					String name = text.substring(nameStart, end);
					if (!name.matches(".*[\\s'\"%${}].*"))
						return new Match(i, end + pattern[1].length(), name);
				}
			}
		}
		return null;
	}
}
