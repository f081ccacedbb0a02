package MITI.bridges.sqlfilter;

import java.util.ArrayList;
import java.util.List;

import MITI.bridges.sqlfilter.SqlFilterParser.FilterItem;

/**
 * Writes a parsed name filter as an SQL condition on a name column, for a database to select the
 * schemas or tables a bridge imports: {@code AND (col IN ('A','B') OR col LIKE 'S%') AND NOT (col LIKE 'T%')}.
 */
public class SqlFilterPrinter {
	/** What the filtered names are. */
	public enum TargetType {
		Schema, Table
	}

	protected final SqlFilterParser parser;
	protected final TargetType targetType;

	public SqlFilterPrinter(SqlFilterParser parser, TargetType targetType) {
		this.parser = parser;
		this.targetType = targetType;
	}

	/** The names the filter lists as they are (plain IN items), e.g. to check that they exist. */
	public List<String> getFullNamesNodes() {
		List<String> names = new ArrayList<>();
		for (FilterItem item : parser.getFilterItems()) {
			if (item.getType() == SqlFilterParser.FilterOperatorType.IN)
				names.add(item.getValue());
		}
		return names;
	}

	/** The condition " AND (...)" on the column (empty for an empty filter); negative items as " AND NOT (...)". */
	public String getSQLFilter(String column) {
		List<String> positive = new ArrayList<>();
		List<String> negative = new ArrayList<>();
		List<String> in = new ArrayList<>();
		List<String> notIn = new ArrayList<>();
		for (FilterItem item : parser.getFilterItems()) {
			String literal = "'" + item.getValue().replace("'", "''") + "'";
			switch (item.getType()) {
			case IN:
				in.add(literal);
				break;
			case NOT_IN:
				notIn.add(literal);
				break;
			case LIKE:
				positive.add(column + " LIKE " + literal);
				break;
			case NOT_LIKE:
				negative.add(column + " LIKE " + literal);
				break;
			case REGEXP:
				positive.add(regexp(column, literal));
				break;
			case NOT_REGEXP:
				negative.add(regexp(column, literal));
				break;
			}
		}
		if (!in.isEmpty())
			positive.add(0, column + " IN (" + String.join(",", in) + ")");
		if (!notIn.isEmpty())
			negative.add(0, column + " IN (" + String.join(",", notIn) + ")");
		StringBuilder sql = new StringBuilder();
		if (!positive.isEmpty())
			sql.append(" AND (").append(String.join(" OR ", positive)).append(")");
		if (!negative.isEmpty())
			sql.append(" AND NOT (").append(String.join(" OR ", negative)).append(")");
		return sql.toString();
	}

	/** The SQL of a regular expression match; databases differ, so sub classes may write their own. */
	protected String regexp(String column, String literal) {
		return "REGEXP_LIKE(" + column + ", " + literal + ")";
	}
}
