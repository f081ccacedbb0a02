package MITI.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list of values on ';' where a value may hold the separator escaped by a
 * backslash, e.g. "a\;b;c" gives "a;b" and "c". {@link #escapeChar}
 * makes a value safe to put in such a list.
 */
public class EscapedStringTokenizer {

	private static final char DEFAULT_SEPARATOR = ';';

	private static final char DEFAULT_ESCAPE = '\\';

	private final List<String> tokens = new ArrayList<>();

	public EscapedStringTokenizer(String text) {
		if (text == null || text.isEmpty()) {
			return;
		}
		StringBuilder token = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == DEFAULT_ESCAPE && i + 1 < text.length()) {
				token.append(text.charAt(++i));
			} else if (c == DEFAULT_SEPARATOR) {
				tokens.add(token.toString());
				token.setLength(0);
			} else {
				token.append(c);
			}
		}
		if (token.length() > 0) {
			tokens.add(token.toString());
		}
	}

	/** @return every value, unescaped */
	public String[] getAllTokens() {
		return tokens.toArray(new String[0]);
	}

	/** Escapes the default separator and escape character in the value. */
	public static String escapeChar(String value) {
		return escapeChar(value, DEFAULT_SEPARATOR, DEFAULT_ESCAPE);
	}

	/** Puts the escape character before each separator and escape character of the value. */
	public static String escapeChar(String value, char separator, char escape) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length() + 8);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == separator || c == escape) {
				sb.append(escape);
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
