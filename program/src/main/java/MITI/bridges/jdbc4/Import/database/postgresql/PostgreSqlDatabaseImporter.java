package MITI.bridges.jdbc4.Import.database.postgresql;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.options.ImportOptions;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * The importer of PostgreSQL and of the databases built on it (Redshift, Netezza, Greenplum): the
 * generic JDBC importer, without the server's own schemas, with the SQL of views
 * (pg_get_viewdef) and of functions and procedures (pg_get_functiondef) read from the catalog.
 */
public class PostgreSqlDatabaseImporter extends JdbcDatabaseImporter {

	/** The server's own schemas; pg_temp_N and pg_toast_temp_N are too. */
	private static final Set<String> SYSTEM_SCHEMAS = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

	static {
		Collections.addAll(SYSTEM_SCHEMAS, "pg_catalog", "pg_toast", "information_schema");
	}

	protected PostgreSqlDatabaseImporter(ImportOptions options) throws MIRException {
		super(null, options);
		setDbType("POSTGRESQL");
	}

	@Override
	public String getSystemType() {
		return getDbType().isEmpty() ? super.getSystemType() : getDbType();
	}

	@Override
	protected void loadSchemas(Connection connection) throws MIRException {
		loadSchemas(connection, SYSTEM_SCHEMAS);
	}

	/** Loads the schemas, the system ones (those given, and the temporary ones) only where the options ask for system objects. */
	protected void loadSchemas(Connection connection, Set<String> systemSchemas) throws MIRException {
		super.loadSchemas(connection);
		if (!options.isSystemObjectsImport())
			getSchemas().removeIf(schema -> isSystemSchema(schema.getName(), systemSchemas));
	}

	private static boolean isSystemSchema(String name, Set<String> systemSchemas) {
		return name != null && (systemSchemas.contains(name) || name.startsWith("pg_temp_") || name.startsWith("pg_toast_temp_"));
	}

	/** @return the condition that leaves out the server's own schemas, "" where system objects are imported */
	protected String buildPostgreSystemObjectCondition(String column) {
		if (options.isSystemObjectsImport())
			return "";
		return " AND " + column + " NOT IN (" + getCommaSeparatedList(SYSTEM_SCHEMAS) + ") AND " + column + " NOT LIKE 'pg\\_temp\\_%' AND " + column
				+ " NOT LIKE 'pg\\_toast\\_temp\\_%'";
	}

	/** @return the condition that leaves out the temporary objects of the other sessions (on pg_namespace n) */
	protected String getFilterSessionTemporaryObjectsCondition() {
		return " AND NOT pg_is_other_temp_schema(n.oid)";
	}

	/**
	 * The user's SQL templates first; then the SQL of the views that they left without one, and the
	 * code of the routines where the options ask for code, from the catalog.
	 */
	@Override
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemaList) throws MIRException {
		super.loadSqlTexts(connection, schemaList);
		if (schemaList.isEmpty())
			return;
		String schemas = " AND n.nspname IN (" + getSchemaList(schemaList) + ")";
		if (getSqlTexts().stream().noneMatch(text -> text.getObjectType() == SqlText.ObjectType.VIEW))
			loadSqlTexts(connection, SqlText.ObjectType.VIEW, "SELECT n.nspname, c.relname, pg_get_viewdef(c.oid) FROM pg_class c "
					+ "JOIN pg_namespace n ON n.oid = c.relnamespace WHERE c.relkind IN ('v', 'm')" + schemas + buildTableCondition("c.relname")
					+ getFilterSessionTemporaryObjectsCondition());
		if (options.isImportStoredProceduresCode() && getSqlTexts().stream().noneMatch(text -> text.getObjectType() == SqlText.ObjectType.PROCEDURE))
			loadSqlTexts(connection, SqlText.ObjectType.PROCEDURE, buildRoutinesTextQuery() + schemas);
	}

	/** @return the query of the routines' schema, name and code */
	protected String buildRoutinesTextQuery() {
		return "SELECT n.nspname, p.proname, pg_get_functiondef(p.oid) FROM pg_proc p JOIN pg_namespace n ON n.oid = p.pronamespace WHERE "
				+ (getMajorVersion() >= 11 ? "p.prokind IN ('f', 'p')" : "NOT p.proisagg");
	}

	/** Reads the schema, name and text of each row of the query as the SQL text of a view or a routine. */
	private void loadSqlTexts(Connection connection, SqlText.ObjectType type, String sql) throws MIRException {
		Statement statement = null;
		ResultSet resultSet = null;
		try {
			statement = createStatement(connection);
			resultSet = statement.executeQuery(sql);
			while (resultSet.next()) {
				SqlText text = new SqlText(getDbName(), resultSet.getString(1), resultSet.getString(2));
				text.setObjectType(type);
				text.setSqlText(resultSet.getString(3));
				addSqlText(text);
			}
		} catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		} finally {
			close(resultSet);
			close(statement);
		}
	}

	/** Drops the SQL of the views read so far (an importer that reads them its own way). */
	protected void clearViewsSqlTexts() {
		getSqlTexts().removeIf(text -> text.getObjectType() == SqlText.ObjectType.VIEW);
	}
}
