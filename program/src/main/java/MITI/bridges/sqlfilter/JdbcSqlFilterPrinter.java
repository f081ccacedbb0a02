package MITI.bridges.sqlfilter;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import MITI.bridges.sqlfilter.SqlFilterParser.FilterItem;

/**
 * A name filter checked in the bridge (for sources that list their names through JDBC metadata or an
 * API, not SQL): a name is printed (imported) when some positive item (name, LIKE pattern, regular
 * expression) matches it, or the filter has none, and no negative (NOT) item matches it. Names in
 * quotes match as written; others match ignoring case unless the printer is case sensitive.
 */
public class JdbcSqlFilterPrinter extends SqlFilterPrinter {
	private final boolean caseSensitive;

	public JdbcSqlFilterPrinter(SqlFilterParser parser, TargetType targetType) {
		this(parser, targetType, false);
	}

	public JdbcSqlFilterPrinter(SqlFilterParser parser, TargetType targetType, boolean caseSensitive) {
		super(parser, targetType);
		this.caseSensitive = caseSensitive;
	}

	public boolean isPrinted(String name) {
		if (name == null)
			return false;
		boolean hasPositive = false;
		boolean positiveMatch = false;
		for (FilterItem item : parser.getFilterItems()) {
			boolean match = matches(item, name);
			if (item.getType().isNegative()) {
				if (match)
					return false;
			} else {
				hasPositive = true;
				positiveMatch |= match;
			}
		}
		return !hasPositive || positiveMatch;
	}

	private boolean matches(FilterItem item, String name) {
		String value = item.getValue();
		boolean exactCase = caseSensitive || item.isQuoted();
		switch (item.getType()) {
		case IN:
		case NOT_IN:
			return exactCase ? value.equals(name) : value.equalsIgnoreCase(name);
		case LIKE:
		case NOT_LIKE:
			return likePattern(value, exactCase).matcher(name).matches();
		default:
			try {
				return Pattern.compile(value, exactCase ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(name).find();
			} catch (PatternSyntaxException e) {
				throw new IllegalStateException("Wrong regular expression [" + value + "]", e);
			}
		}
	}

	/** A LIKE pattern (% any text, _ one character) as a regular expression. */
	private static Pattern likePattern(String like, boolean exactCase) {
		StringBuilder regex = new StringBuilder();
		for (int i = 0; i < like.length(); i++) {
			char c = like.charAt(i);
			if (c == '%')
				regex.append(".*");
			else if (c == '_')
				regex.append('.');
			else
				regex.append(Pattern.quote(String.valueOf(c)));
		}
		return Pattern.compile(regex.toString(), exactCase ? Pattern.DOTALL : Pattern.DOTALL | Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	}
}
