/*
 * Imports catalog metadata from a Greenplum database over JDBC by extending the PostgreSQL 8.3
 * importer and replacing how tables, views, view SQL text and sequences are read. Each loader
 * builds a catalog query, appends the inherited schema, table-name and system-object filters, and
 * runs it on a new Statement. It turns each row into an object passed to the base class, then
 * closes the result set and statement in finally. View SQL text is first read in one bulk query;
 * if that fails, the texts gathered so far are cleared and each view is read by its OID, so one
 * failing view does not lose the rest.
 */
package MITI.bridges.jdbc4.Import.database.greenplum;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.ModelItemImporter;
import MITI.bridges.jdbc4.Import.database.SchemaChecksumData;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.Sequence;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.postgresql.PostgreSql_8_3_DatabaseImporter;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRJdbcGreenplum.MBI_JDBCGPLM;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;

public class GreenplumDatabaseImporter extends PostgreSql_8_3_DatabaseImporter {
	
	protected GreenplumDatabaseImporter(ImportOptions importOptions) throws MIRException {
		super(importOptions);

		supportsOperationsOverloading = true;
		
		// Reports the database type as POSTGRESQL; the Greenplum name appears only in the driver
		// info built by getJdbcDriverInfo.
		setDbType("POSTGRESQL");
	}	

	protected void loadClassifiers(Connection conn, Collection<Schema> schemas) throws MIRException {
		Statement stmt = null;
		ResultSet rset = null;

		// Reads ordinary tables (relkind 'r') that never appear as the child (inhrelid) in
		// pg_inherits, so a table inheriting from another is not imported as a separate
		// classifier.
		String query =
				"SELECT current_database(), n.nspname, relname " +
						"FROM pg_class c " +
						"INNER JOIN pg_namespace n ON (n.oid=relnamespace) " +
						"WHERE NOT EXISTS " +
						"(SELECT * FROM pg_inherits WHERE inhrelid=c.oid) " +
						"AND relkind='r'" +
						buildSchemaCondition("n.nspname") +
						buildTableCondition("relname") +
						buildPostgreSystemObjectCondition("n.nspname");

		try {
			stmt = conn.createStatement();
			rset = stmt.executeQuery(query);
			while (rset.next())
				createClassifier(rset.getString(1), rset.getString(2), rset.getString(3), "TABLE", null);
		} catch (SQLException sqle) {
			// Any SQL failure is rethrown as the prepared MIRException and ends the load; the
			// views query below then never runs, though finally still closes both resources.
			throw prepareLoadDbObjectsException(query, sqle);
		} finally {
			close(rset);
			close(stmt);
		}

		stmt = null;
		rset = null;
		// WHERE 1=1 gives the appended filter fragments a clause to attach to, as the relkind test
		// does in the table query.
		query = "SELECT current_database(), schemaname, viewname "+
				"FROM pg_views " +
				"WHERE 1=1 " +
				buildSchemaCondition("schemaname") +
				buildTableCondition("viewname") +
				buildPostgreSystemObjectCondition("schemaname");

		try {
			stmt = conn.createStatement();
			rset = stmt.executeQuery(query);
			while (rset.next())
				createClassifier(rset.getString(1), rset.getString(2), rset.getString(3), "VIEW", null);
		} catch (SQLException sqle) {
			throw prepareLoadDbObjectsException(query, sqle);
		} finally {
			close(rset);
			close(stmt);
		}
	}

	protected void loadSqlTexts(Connection conn, Collection<Schema> schemas) throws MIRException{
		// Rows added before a bulk failure would be added again by the per-view pass, so they are
		// cleared before that pass starts.
		if (!bulkLoadViewsSqlTexts(conn)) {
			clearViewsSqlTexts();
			
			loadSqlTextsViewByView(conn);
		}
	}
	
	// gather views SQL texts view by view
	private void loadSqlTextsViewByView(Connection conn) {
		Statement stmt = null;
		ResultSet rsetViews = null;

		// get the list of view OIDs
		ArrayList<String> viewOIDsList = new ArrayList<String>();			
		// All OIDs are collected and this statement is closed before the loop, because the loop
		// reuses the same stmt and rsetViews variables.
		String query = 
			"SELECT c.oid " +
		    "FROM pg_class c " + 
		    "LEFT JOIN pg_namespace n ON n.oid=c.relnamespace " +
		    "WHERE c.relkind='v' " +
		    buildSchemaCondition("n.nspname") + 
		    buildTableCondition("c.relname") +
		    buildPostgreSystemObjectCondition("n.nspname");

		try {
			stmt = conn.createStatement();
			rsetViews = stmt.executeQuery(query);
			while (rsetViews.next()) {
				viewOIDsList.add(rsetViews.getString(1));
			}
		} catch (SQLException sqle) {
			prepareLoadDbObjectsException(query, sqle);
		} finally {
			close(rsetViews);
			close(stmt);
		}
		
		// Makes the warning log at most once per call; later failures with the same message take
		// the else branch.
		boolean unrecognizedNodeTypeWarningLogged = false;
		for (String viewOID : viewOIDsList) {
			// use OID in the query for view SQL text
			String viewQuery = 
				"SELECT n.nspname, c.relname, pg_get_viewdef(c.oid) " +
	    	    "FROM pg_class c " + 
	 		    "LEFT JOIN pg_namespace n ON n.oid=c.relnamespace " +
	    	    "WHERE c.oid="+viewOID;
			String schemaName = null;
			String tableName = null;
			String viewSqlText = null;

			try {
	    	    stmt = conn.createStatement();
				rsetViews = stmt.executeQuery(viewQuery);
				while (rsetViews.next()) {
		    		schemaName = rsetViews.getString(1);
		    		tableName = rsetViews.getString(2);
		    		viewSqlText = rsetViews.getString(3);
		    		
					// The database name is left null; only schema, view name and definition are
					// known from this row.
					SqlText sqlText = new SqlText(null, schemaName, tableName);
					sqlText.setObjectType(SqlText.ObjectType.VIEW);
					sqlText.setSqlText(viewSqlText);
					addSqlText(sqlText);
				}
			} catch (SQLException sqle) {
				// catch specific Greenplum error and log warn message (once)
				if (sqle.getMessage().contains("unrecognized node type") && !unrecognizedNodeTypeWarningLogged) { 
					MBI_JDBCGPLM.WRN_UNRECOGNIZED_NODE_TYPE.log(new Object[]{sqle.getMessage()});
					unrecognizedNodeTypeWarningLogged = true;
				} else {
					prepareLoadDbObjectsException(viewQuery, sqle); 
				}
			} finally {
				close(rsetViews);
				close(stmt);
			}
		}
	}
	
	private boolean bulkLoadViewsSqlTexts(Connection conn) {
		Statement stmt = null;
		ResultSet rsetViews = null;

		// Stays true unless an SQLException occurs; the caller uses false to switch to the
		// per-view pass.
		boolean isBulkLoadSuccessful = true;
		// gather all view SQL texts in one query
		String query = 
			"SELECT n.nspname, c.relname, pg_get_viewdef(c.oid) " +
		    "FROM pg_class c " + 
		    "LEFT JOIN pg_namespace n ON n.oid=c.relnamespace " +
		    "WHERE c.relkind='v' " +
		    buildSchemaCondition("n.nspname") + 
		    buildTableCondition("c.relname") +
		    buildPostgreSystemObjectCondition("n.nspname");

    	String schemaName = null;
    	String tableName = null;
    	String viewSqlText = null;
		
		try {
    	    stmt = conn.createStatement();
			rsetViews = stmt.executeQuery(query);

			while (rsetViews.next()) {
	    		schemaName = rsetViews.getString(1);
	    		tableName = rsetViews.getString(2);
	    		viewSqlText = rsetViews.getString(3);
				
				SqlText sqlText = new SqlText(null, schemaName, tableName);
				sqlText.setObjectType(SqlText.ObjectType.VIEW);
				sqlText.setSqlText(viewSqlText);
				addSqlText(sqlText);
			}

		} catch (SQLException sqle) {
			// catch specific Greenplum error
			if (!sqle.getMessage().contains("unrecognized node type")) { 
				prepareLoadDbObjectsException(query, sqle);
			}
			isBulkLoadSuccessful = false;
		} finally {
			close(rsetViews);
			close(stmt);
		}
		return isBulkLoadSuccessful;
	}


	// TODO: Is it the same as for PostgreSql_8_3_DatabaseImporter?
	protected void loadSequences(Connection conn, Collection<Schema> schemas) throws MIRException {
		Statement stmt = null;
		ResultSet rset = null;
		// Most columns are constants: column 4 'bigint' becomes the type name, 64 the size and 0
		// the scale, while columns 8 to 11 are NULL, so min, max, parent and cycle values come
		// back null.
		String query = 
				"SELECT " +
				"\tcurrent_database(), " +
				"\tnc.nspname, " +
				"\tc.relname, " +
				"\t'bigint', " +
				"\t64, " +
				"\t2, " +
				"\t0, " +
				"\tNULL, " +
				"\tNULL, " +
				"\tNULL, " +
				"\tNULL " +
				"FROM " +
				"\tpg_namespace nc, " +
				"pg_class c " +
				"WHERE " +
				"\tc.relnamespace = nc.oid AND " +
				"\tc.relkind = 'S' AND NOT " +
				"\tpg_is_other_temp_schema(nc.oid) " +
				buildSchemaCondition("nc.nspname") +
				buildTableCondition("c.relname") +
				buildPostgreSystemObjectCondition("nc.nspname");

		try {
			stmt = conn.createStatement();
			rset = stmt.executeQuery(query);

			while (rset.next()) {
				String databaseName = rset.getString(1);
				String schemaName = rset.getString(2);
				String sequenceName = rset.getString(3);
				// The data type is left null; the type name and display name both come from column
				// 4 instead.
				String dataType = null;
				String parentName = rset.getString(10);
				String minValue = rset.getString(9);
				String maxValue = rset.getString(8);
				String cycleOption = rset.getString(11);
				int numPrec = rset.getInt(5);
				int numScale = rset.getInt(7);
				String dataTypeDisplayName = rset.getString(4);

				Sequence seq = new Sequence(databaseName, schemaName, sequenceName, dataType, parentName);
				seq.setComment("");
				seq.setMinValue(minValue);
				seq.setMaxValue(maxValue);
				// Column 11 is always NULL in this query, so the cycle option is always false
				// here; for example, null gives false, while "yes" would give true.
				seq.setCycleOption(cycleOption == null ? false : cycleOption.equalsIgnoreCase("YES"));
				seq.setSize(numPrec);
				seq.setScale(numScale);
				seq.setTypeName(dataTypeDisplayName);
				seq.setTypeDisplayName(dataTypeDisplayName);
				seq.setParentIsSchema(true);

				addSequence(seq);
			}
		} catch (SQLException sqle) {
			throw prepareLoadDbObjectsException(query, sqle);
		} finally {
			close(rset);
			close(stmt);
		}
	}

	@Override
	protected DatabaseImporter.JdbcDriverInfo getJdbcDriverInfo() {
		// Built on first call and cached in driverInfo, so later calls return the same object.
		if (null == driverInfo)
			driverInfo = new DatabaseImporter.JdbcDriverInfo(this, "Greenplum", 5, 1, 4, 1);

		return driverInfo;
	}
	
	public String buildQueryTableName(String schemaName, String tableName) {
		// Wraps each part in double quotes to keep case and special characters; for example,
		// schema public and table Orders give "public"."Orders".
		return String.format("\"%s\".\"%s\"", schemaName, tableName);
	}

	public String buildQueryColumnName(String schemaName, String tableName, String columnName) {
		// Same quoting extended to three parts, giving for example "public"."Orders"."Id".
		return String.format("\"%s\".\"%s\".\"%s\"", schemaName, tableName, columnName);
	}

	public SchemaChecksumData loadChecksumData() throws MIRException {
		// Returns a fixed value of an empty date and checksum 0 without querying the database.
		return new SchemaChecksumData(ModelItemImporter.EMPTY_DATE,0L);
	}

}
