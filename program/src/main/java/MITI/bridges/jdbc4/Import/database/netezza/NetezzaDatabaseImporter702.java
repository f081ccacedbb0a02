/*
 * Imports metadata from Netezza servers without schema support by treating each object's OWNER as
 * its schema. Each query returns the configured database name as a literal first column, so rows
 * carry a catalog even where the view has none. The inherited buildSchemaCondition and
 * buildTableCondition filters are applied to the user-object branches. The superclass runs the
 * queries and loads schemas, and this class also keeps the first loaded schema name.
 */
package MITI.bridges.jdbc4.Import.database.netezza;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.options.ImportOptions;

import java.sql.Connection;

public class NetezzaDatabaseImporter702 extends NetezzaDatabaseImporter{
	
	protected NetezzaDatabaseImporter702(ImportOptions options) throws MIRException
	{
		super(options);
	}
	String dbowner = null;

	@Override
	protected String buildSchemasMetadataQuery()
	{
		// Each distinct owner found among relation columns becomes one schema row, paired with the
		// configured database name.
		return "SELECT DISTINCT '"+ database   + "', d.OWNER FROM _V_RELATION_COLUMN d";
	
	}
    @Override
	protected void loadSchemas(Connection connection) throws MIRException {
		// The superclass fills getSchemas() first; the emptiness check keeps get(0) from throwing
		// when no owners were found.
		super.loadSchemas(connection);
		if(!this.getSchemas().isEmpty()) {
			this.dbowner = this.getSchemas().get(0).getName();
			
		}
	}
	
	@Override
	protected String buildTablesMetadataQuery()
	{
		// Only user tables (OBJTYPE 'TABLE') are matched here, restricted by the owner and
		// table-name filters.
		String query=  "SELECT '" + database + "' AS DATABASE, OWNER, TABLENAME, DESCRIPTION, objid FROM _V_TABLE WHERE OBJTYPE = 'TABLE' " +
				buildSchemaCondition("OWNER") + buildTableCondition("TABLENAME"); 
			
			// The system-table branch has no WHERE clause, so the schema and table filters do not
			// narrow it, and its description is an empty literal.
			if (options.isSystemObjectsImport()){
				query +=  "UNION SELECT '" + database + "' AS DATABASE, "
					 + "OWNER, SYSTABLENAME AS TABLENAME, '' AS DESCRIPTION, objid FROM _V_SYS_TABLE";	
			}
			return query;
	}
	
	@Override
	protected String buildViewsMetadataQuery()
	{
		// Materialized views are returned with plain views, and OBJTYPE is kept in the result so
		// the two can be told apart.
		String query= "SELECT '" + database + "' AS DATABASE, OWNER, VIEWNAME, OBJTYPE, DESCRIPTION, DEFINITION, objid FROM _V_VIEW WHERE OBJTYPE IN ('VIEW', 'MATERIALIZED VIEW') " +
				buildSchemaCondition("OWNER") + buildTableCondition("VIEWNAME");
			
		if (options.isSystemObjectsImport()){
			query +=  " UNION " +
				  "SELECT '" + database + "' AS DATABASE, OWNER, SYSVIEWNAME AS VIEWNAME, OBJTYPE, '' AS DESCRIPTION, '' AS DEFINITION, objid " +
			       "FROM _V_SYS_VIEW";
		}
		return query;
	}

	


	@Override
	protected String buildColumnsMetadataQuery() {
		 // The type name comes from joining the type id to _V_DATATYPE, and NUMERIC_SCALE is
		 // always 0. The DATABASE IN list also admits columns of relations stored under SYSTEM.
		 return "SELECT '" + database + "' AS DATABASE, RC.OWNER, RC.NAME, "
					+ "RC.ATTNAME, RC.DESCRIPTION, RC.COLDEFAULT, DT.DATATYPE,"
					+ " RC.ATTCOLLENG, 0 AS NUMERIC_SCALE, RC.ATTNOTNULL, "
					+ "RC.ATTNUM, RC.objid "
					+ "FROM _V_RELATION_COLUMN RC JOIN _V_DATATYPE DT "
					+ "ON (DT.OBJID = RC.ATTTYPID) "
					+ "WHERE DATABASE IN ('" + database + "', 'SYSTEM')" + buildSchemaCondition("RC.OWNER") + buildTableCondition("RC.NAME");
			

		
	}

	
	@Override
	protected String buildCandidateKeyMetadataQuery()
	{
		// CONTYPE 'p' limits rows to primary keys, and CONSEQ gives each column's position within
		// its key.
		return "SELECT '" + database + "' AS DATABASE, OWNER, RELATION, CONSTRAINTNAME, ATTNAME, CONSEQ "
				+ "FROM _V_RELATION_KEYDATA WHERE DATABASE = '" + database + "'AND CONTYPE='p' " + buildSchemaCondition("OWNER") +
				buildTableCondition("RELATION");
	}
	
	@Override
	protected String buildForeignKeyColumnsMetadataQuery()
	{
		// Each foreign-key column row is joined to the referenced key column (primary or unique)
		// to pick up that key's name as REFCONSTRNAME. DEFERRABLE and DEFERRED are quoted so SQL
		// reads them as column names, not keywords.
		return	"SELECT f.DATABASE, f.OWNER, f.RELATION, f.CONSTRAINTNAME, f.ATTNAME, "
				+ "f.PKDATABASE, f.PKOWNER, f.PKRELATION, p.CONSTRAINTNAME AS REFCONSTRNAME, "
				+"f.PKATTNAME, f.CONSEQ, f.UPDT_TYPE, f.DEL_TYPE, f.\"DEFERRABLE\", f.\"DEFERRED\" "
				+ "FROM _V_RELATION_KEYDATA f INNER JOIN _V_RELATION_KEYDATA p "
				+ "ON (p.DATABASE=f.PKDATABASE AND p.OWNER=f.PKOWNER AND p.RELATION=f.PKRELATION AND p.ATTNAME=f.PKATTNAME AND p.CONTYPE IN ('p','u')) "
				+ "WHERE f.DATABASE = '" + database + "' AND f.CONTYPE='f' " + buildSchemaCondition("f.OWNER") + buildTableCondition("f.RELATION");
		}

	@Override
	protected String buildProcedureMetadataQuery()
	{
		// Procedures and functions come back in one result, with an empty literal standing in for
		// the source that functions lack. WHERE 1=1 lets each appended condition begin with AND.
		String query=  "SELECT OBJID, '" + database + "' AS DATABASE, OWNER, PROCEDURE, RESULT, ARGUMENTS, PROCEDURESOURCE, PROCEDURESIGNATURE, RETURNS, OBJTYPE " +
						"FROM _V_PROCEDURE WHERE 1=1 " +
						buildSchemaCondition("OWNER") +
						"UNION " +
						"SELECT OBJID, '" + database + "' AS DATABASE, OWNER, FUNCTION, RESULT, ARGUMENTS, '', FUNCTIONSIGNATURE, RETURNS, OBJTYPE " +
						"FROM _V_FUNCTION WHERE 1=1 " +
						buildSchemaCondition("OWNER");
		// This condition is appended after the function branch, so it filters built-in functions
		// only, not procedures.
		if(!options.isSystemObjectsImport())
		{
			query += "AND BUILTIN = false ";
		}
		return query;
	}
	
	@Override
	protected String buildSynonymsMetadataQuery()
	{
		// Synonyms are filtered by owner only, and no database column is returned.
		return "SELECT OBJID, OWNER, SYNONYM_NAME, REFDATABASE, REFSCHEMA, REFOBJNAME, CREATEDATE, " +
				"OBJTYPE, OBJCLASS, DESCRIPTION, OBJDELIM FROM _V_SYNONYM WHERE OBJTYPE='SYNONYM' " +
				buildSchemaCondition("OWNER");
	}


}
