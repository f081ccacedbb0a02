package MITI.ddl.util;

import MITI.bridges.sqlfilter.SqlFilterParser;
import MITI.ddl.parser.DdlParser;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Tells whether a schema or table name passes a filter: a name passes when it matches one of the
 * inclusion terms (or there are none) and none of the NOT terms. A quoted name compares as written,
 * another ignoring case, as the names of the script dialects do.
 */
public class DdlFilterMatcher {

	private final List<SqlFilterParser.FilterItem> items;

	public DdlFilterMatcher(SqlFilterParser parser, DdlParser.DatabaseType databaseType) {
		this.items = parser.getFilterItems();
	}

	public boolean matches(String name) {
		boolean included = false;
		boolean inclusions = false;
		for (SqlFilterParser.FilterItem item : items) {
			boolean match = matches(item, name);
			if (item.getType().isNegative()) {
				if (match)
					return false;
			} else {
				inclusions = true;
				included |= match;
			}
		}
		return included || !inclusions;
	}

	private static boolean matches(SqlFilterParser.FilterItem item, String name) {
		String value = item.getValue();
		int flags = item.isQuoted() ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
		switch (item.getType()) {
		case REGEXP:
		case NOT_REGEXP:
			return Pattern.compile(value, flags).matcher(name).find();
		case LIKE:
		case NOT_LIKE:
			String[] parts = value.split("%", -1);
			StringBuilder regex = new StringBuilder(likePart(parts[0]));
			for (int i = 1; i < parts.length; i++)
				regex.append(".*").append(likePart(parts[i]));
			return Pattern.compile(regex.toString(), flags).matcher(name).matches();
		default:
			return item.isQuoted() ? value.equals(name) : value.toLowerCase(Locale.ROOT).equals(name.toLowerCase(Locale.ROOT));
		}
	}

	private static String likePart(String part) {
		String[] pieces = part.split("_", -1);
		StringBuilder sb = new StringBuilder(Pattern.quote(pieces[0]));
		for (int i = 1; i < pieces.length; i++)
			sb.append('.').append(Pattern.quote(pieces[i]));
		return sb.toString();
	}
}
