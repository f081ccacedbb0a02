package MITI.bridges.jdbc4.Import.database.oracle;

import MITI.bridges.sqlfilter.JdbcSqlFilterPrinter;
import MITI.bridges.sqlfilter.SqlFilterParser;

/**
 * The schema, table and package filters of the Oracle import as conditions of Oracle's SQL: LIKE,
 * and REGEXP_LIKE(column, pattern) for the regular expressions.
 */
public class OracleSqlFilterPrinter extends JdbcSqlFilterPrinter {

	public OracleSqlFilterPrinter(SqlFilterParser parser, TargetType targetType) {
		super(parser, targetType);
	}
}
