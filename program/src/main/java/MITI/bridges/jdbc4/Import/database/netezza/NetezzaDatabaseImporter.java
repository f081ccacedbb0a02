/*
 * Reads Netezza metadata over JDBC by querying system views such as _V_TABLE, _V_VIEW,
 * _V_RELATION_COLUMN, _V_RELATION_KEYDATA, _V_PROCEDURE, _V_FUNCTION and _V_SYNONYM, and turns
 * each row into model objects passed to the inherited add methods. Each load method runs the SQL
 * from a matching protected build...Query method. Those queries start from a base condition and
 * AND on schema, table, system-schema and catalog filters. The catalog name is computed in the
 * constructor, kept in the database field and embedded in every catalog condition; the synonym
 * query has no such condition. Type names containing (ANY) are normalized through one static
 * table, both for columns and for procedure arguments. Procedure arguments and procedure DDL are
 * produced inside loadProcedures, and view text inside loadClassifiers, while loadArguments and
 * loadSqlTexts add nothing.
 */
package MITI.bridges.jdbc4.Import.database.netezza;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.SchemaChecksumData;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Synonym;
import MITI.bridges.jdbc4.Import.database.postgresql.PostgreSqlDatabaseImporter;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRModelBridge.BLIB;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  Infrastructure for implementing Netezza database import.
 */
public class NetezzaDatabaseImporter extends PostgreSqlDatabaseImporter {
	/**
	 * Catalog name derived from the import options; buildCatalogCondition always compares against
	 * this value, and its own argument only names the column.
	 */
	protected String database = null;

	protected NetezzaDatabaseImporter(ImportOptions options) throws MIRException {
	  super(options);
		setDbType("NETEZZA");
		// Set here, before any load method can run, because every catalog-filtered query embeds
		// this value.
		database = getCatalogName(options.getCatalog());
	}
	
	/**
	 * Catalogs are not enumerated; the single catalog from the options is applied as a filter in
	 * each query instead.
	 */
	@Override
	protected void loadCatalogs(Connection conn) throws MIRException {
		// catalogs are not loaded for Netezza
	}
	
	/**
	 * Returns the Sub Version (the 3rd value) of the Netezza database version.
	 * @return -1 if the subversion was not found
	 */
	private int getSubVersion() {
		String version = getStrVersion();
		
		// A version such as 7.0.3 matches, and the character at index 4 of the match is the third
		// number, giving 3; with no match the result stays -1.
		Pattern pattern = Pattern.compile("\\d\\.\\d\\.\\d");
		Matcher matcher = pattern.matcher(version);
		String extracted = null;
		int res = -1;
		
		if (matcher.find()) {
		     extracted = matcher.group();
		     res = Integer.parseInt(extracted.substring(4, 5));
		}
		
		return res;
	}
	
	public boolean areSchemasSupported() {
		// Major version 7 and later qualify. 7.0 needs subversion 3 or higher, so 7.0.2, or a version
		// string with no d.d.d match, gives false. Any 7.1 or later minor gives true.
		return (getMajorVersion() == 7 && getMinorVersion() == 0 && getSubVersion() >= 3) || 
			(getMajorVersion() == 7 && getMinorVersion() > 0) || getMajorVersion() > 7;
	}
	
	/**
	 * Builds object condition to filter out objects of the system schemas.
	 */
	protected String buildNetezzaSystemObjectCondition(String column) {
		// Produces a NOT IN filter on the given column over DEFINITION_SCHEMA and
		// INFORMATION_SCHEMA, using the inherited list and condition helpers.
		String systemSchemas = getCommaSeparatedList(SYSTEM_SCHEMAS);
		return buildSystemObjectsCondition(column, " NOT IN ", "(" + systemSchemas + ")");
	}

	protected String getCatalogName(String catalog) {
		String name;
		// A quoted catalog keeps its case and loses the quotes, so "Sales" gives Sales; an
		// unquoted one is upper-cased, so sales gives SALES.
		if (catalog.startsWith("\"") && catalog.endsWith("\"")) {
			name = catalog.substring(1, catalog.length() - 1);
		}
		else {
			name = catalog.toUpperCase();
		}
		return name;
	}
	
	protected String buildCatalogCondition(String database) {
		// escape single quotes of the catalog name inside the SQL literal
		String escaped = this.database == null ? null : this.database.replace("'", "''");
		// For column DATABASE and catalog O'Brien this yields AND DATABASE = 'O''Brien'.
		return " AND " + database + " = '" + escaped + "'";
	}
	
	@Override
	protected void loadProperties(Connection conn) throws MIRException {
		super.loadProperties(conn);

		// Replaces any name the superclass set with the same quote or upper-case rule used for the
		// database field, before case sensitivity is set.
		dbName = getCatalogName(options.getCatalog());
		setCaseSensitive();
	}

	protected String buildSchemasMetadataQuery() {
		// DISTINCT yields one row per schema that owns at least one relation column in the
		// catalog; system schemas are not filtered out here but flagged in loadSchemas.
		String sql = "SELECT DISTINCT DATABASE, SCHEMA FROM _V_RELATION_COLUMN WHERE 1=1 " + buildCatalogCondition("DATABASE");
		return sql;
	}
	
	@Override
	protected void loadSchemas(Connection conn) throws MIRException {
		Statement stmt = null;
		ResultSet rs = null;
		String sql = buildSchemasMetadataQuery();
		
		try {			
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				int columnNumber = 1;
				String catalog = rs.getString(columnNumber++);
				String schema = rs.getString(columnNumber++);

				Schema schemaObj = new Schema(catalog, schema);
					
				// System schemas are flagged only when the server version supports schemas; on
				// older versions every schema is added unflagged.
				if (areSchemasSupported() && SYSTEM_SCHEMAS.contains(schema)) {
					schemaObj.setSystem(true);
				}
				addSchema(schemaObj);
			}
		}
		catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		}
		finally {
			close(rs);
			close(stmt);
		}
	}

	protected String buildTablesMetadataQuery() {
		// Tables of the configured catalog, narrowed by the schema and table filters with system
		// schemas excluded; the rows feed the first loop of loadClassifiers.
		String sql = "SELECT DATABASE, SCHEMA, TABLENAME, DESCRIPTION FROM _V_TABLE "
				+ "WHERE 1=1 "
				+ buildSchemaCondition("SCHEMA") 
				+ buildTableCondition("TABLENAME")
				+ buildNetezzaSystemObjectCondition("SCHEMA")
				+ buildCatalogCondition("DATABASE");
		return sql;
	}
	
	protected String buildViewsMetadataQuery() {
		// OBJTYPE becomes the classifier type and DEFINITION becomes the view's SQL text.
		String sql = "SELECT DATABASE, SCHEMA, VIEWNAME, OBJTYPE, DESCRIPTION, DEFINITION FROM _V_VIEW "
				+ "WHERE 1=1 "
				+ buildSchemaCondition("SCHEMA") 
				+ buildTableCondition("VIEWNAME")
				+ buildNetezzaSystemObjectCondition("SCHEMA")
				+ buildCatalogCondition("DATABASE");
		return sql;
	}
	
	
	@Override
	protected void loadClassifiers(Connection conn, Collection<Schema> schemas) throws MIRException {
		Statement stmt = null;		
		ResultSet rs = null;
		
		// tables
		String sql = buildTablesMetadataQuery();
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				int columnNumber = 1;
				String database = rs.getString(columnNumber++);
				String schema = rs.getString(columnNumber++);
				String table = rs.getString(columnNumber++);
				// The table query has no type column, so every row is typed TABLE and only four
				// columns are read.
				String type = "TABLE";
				String description = rs.getString(columnNumber++);
				
				createClassifier(database, schema, table, type, description);
			}
		}
		catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		}
		finally {
			close(rs);
			close(stmt);
		}
		
		//views
		sql = buildViewsMetadataQuery();
		try {
			// The earlier finally closed the previous statement and result set, so new ones are
			// created for the views pass.
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				int columnNumber = 1;
				String database = rs.getString(columnNumber++);
				String schema = rs.getString(columnNumber++);
				String view = rs.getString(columnNumber++);
				String type = rs.getString(columnNumber++);
				String description = rs.getString(columnNumber++);
				String viewDefinition = rs.getString(columnNumber++);
					
				createClassifier(database, schema, view, type, description);
				
				// Each view also gets a SqlText keyed by database, schema and view name, holding
				// DEFINITION as returned.
				SqlText sqlText = new SqlText(database, schema, view);
				sqlText.setObjectType(SqlText.ObjectType.VIEW);
				sqlText.setSqlText(viewDefinition);
				addSqlText(sqlText);
				
			}
		}
		catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		}
		finally {
			close(rs);
			close(stmt);
		}
	}	
	
	protected String buildColumnsMetadataQuery() {
		// NUMERIC_SCALE is the constant 0, so every feature gets scale 0; the size comes from
		// ATTCOLLENG and the type name from _V_DATATYPE joined on the type id. The trailing objid
		// column is not read.
		String sql = "SELECT RC.DATABASE, RC.SCHEMA, RC.NAME, RC.ATTNAME, RC.DESCRIPTION, RC.COLDEFAULT, DT.DATATYPE, RC.ATTCOLLENG, 0 AS NUMERIC_SCALE, RC.ATTNOTNULL, RC.ATTNUM, RC.objid FROM _V_RELATION_COLUMN RC JOIN _V_DATATYPE DT ON (DT.OBJID = RC.ATTTYPID) WHERE 1=1 "
				+ buildSchemaCondition("RC.SCHEMA") 
				+ buildTableCondition("RC.NAME")
				+ buildNetezzaSystemObjectCondition("RC.SCHEMA")
				+ buildCatalogCondition("RC.DATABASE");
		return sql;
	}
	
	@Override
	protected void loadFeatures(Connection conn, Collection<Schema> schemas) throws MIRException {
		Statement stmt = null;
		ResultSet rs = null;
		String sql = buildColumnsMetadataQuery();
		
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			
			while(rs.next()) {
				int columnNumber = 1;
				String database = rs.getString(columnNumber++);
				String schema = rs.getString(columnNumber++);
				String table = rs.getString(columnNumber++);
				String column = rs.getString(columnNumber++);
				String comment = rs.getString(columnNumber++);
				String defaulValue = rs.getString(columnNumber++);
				String type = rs.getString(columnNumber++);
				// JDBC getInt returns 0 when the length is SQL NULL.
				int columnSize = rs.getInt(columnNumber++);
				int decimalDigits = rs.getInt(columnNumber++);
				String nullable = rs.getString(columnNumber++);
				int ordinalPosition = rs.getInt(columnNumber++);
				
				Feature feature = new Feature(database, schema, table, column, getNameCanonicalForm(column));
				feature.setTypeName(type);
				feature.setTypeDisplayName(type);
				feature.setSize(columnSize);
				feature.setScale(decimalDigits);
				// ATTNOTNULL starting with F or f means the column may be null, so f gives
				// nullable true and t gives false.
				feature.setNullable(nullable.toUpperCase().startsWith("F")); // meaning the property is negative
				feature.setPosition(ordinalPosition);
				feature.setDefaultValue(defaulValue);
				feature.setComment(comment);
				
				// Runs after the size was taken from ATTCOLLENG, so for an (ANY) type the table
				// size replaces it: NUMERIC(ANY) ends as NUMERIC with size 38.
				fixTypeNameLength(feature);
				
				addFeature(feature);
			}
		}
		catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		}
		finally {
			close(rs);
			close(stmt);
		}
	}
	
	// ordered: longer type names come before the names that are their prefixes
	private static HashMap<String, Integer> datatypesSupportedANY = new LinkedHashMap<String, Integer>();
	/**
	 * Case-insensitive ordering makes contains accept information_schema as well as
	 * INFORMATION_SCHEMA.
	 */
	private static final TreeSet<String> SYSTEM_SCHEMAS;
	
	static {
		// Each value is the size given to a column or argument whose type is declared with (ANY).
		datatypesSupportedANY.put("NUMERIC", 38);
		datatypesSupportedANY.put("CHARACTER VARYING", 64000);
		datatypesSupportedANY.put("CHARACTER", 64000);
		datatypesSupportedANY.put("CHAR VARYING", 64000);
		datatypesSupportedANY.put("CHAR", 64000);
		datatypesSupportedANY.put("VARCHAR", 64000);
		
		datatypesSupportedANY.put("NATIONAL CHARACTER VARYING", 16000);
		datatypesSupportedANY.put("NATIONAL CHARACTER", 16000);
		datatypesSupportedANY.put("NATIONAL CHAR VARYING", 16000);
		datatypesSupportedANY.put("NATIONAL CHAR", 16000);
		datatypesSupportedANY.put("NCHAR", 16000);
		datatypesSupportedANY.put("NVARCHAR", 16000);
		
		datatypesSupportedANY.put("DECIMAL", 38);
		datatypesSupportedANY.put("DEC", 38);
		
		datatypesSupportedANY.put("DOUBLE PRECISION", 15);
		datatypesSupportedANY.put("DOUBLE", 15);
		datatypesSupportedANY.put("FLOAT8", 15);

		datatypesSupportedANY.put("FLOAT4", 6);
		datatypesSupportedANY.put("FLOAT", 15);
		datatypesSupportedANY.put("REAL", 6);
		
		SYSTEM_SCHEMAS = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		Collections.addAll(SYSTEM_SCHEMAS, new String[]{"DEFINITION_SCHEMA", "INFORMATION_SCHEMA"});
	}
	
	private void fixTypeNameLength(Feature feature) {
		String typeName = feature.getTypeName();
		
		// Types without the (ANY) marker keep the name and size already set.
		if (!typeName.contains("(ANY)")) {
			return; // it's a standard DB type
		}
		
		// Iterates in insertion order: CHARACTER VARYING(ANY) hits CHARACTER VARYING first and
		// becomes that name with size 64000. A name matching no entry keeps its (ANY) text.
		for (Map.Entry<String, Integer> entry : datatypesSupportedANY.entrySet()) {
			String datatype = entry.getKey();
			if (typeName.startsWith(datatype)) {
				feature.setTypeName(datatype);
				feature.setSize(entry.getValue());
				break; 
				// first match wins: 'CHARACTER VARYING' also matches 'CHARACTER' and 'CHAR'
				// and 'DOUBLE PRECISION' also matches 'DOUBLE'
			}
		}
	}
	
	protected String buildCandidateKeyMetadataQuery() {
		// CONTYPE='p' limits rows to primary keys; each row is one key column, with CONSEQ as its
		// position.
		String sql = "SELECT DATABASE, SCHEMA, RELATION, CONSTRAINTNAME, ATTNAME, CONSEQ FROM _V_RELATION_KEYDATA WHERE CONTYPE='p' "
				+ buildSchemaCondition("SCHEMA")
				+ buildTableCondition("RELATION")
				+ buildNetezzaSystemObjectCondition("SCHEMA")
				+ buildCatalogCondition("DATABASE");
		return sql;
	}
	
	@Override
	protected void loadCandidateKeyColumns(Connection conn, Collection<Schema> schemas) throws MIRException {
		Statement stmt = null;
		ResultSet rs = null;
		String sql = buildCandidateKeyMetadataQuery();
		
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			
			while(rs.next()) {
				String catalog = rs.getString(1);
				String schema = rs.getString(2);
				String table = rs.getString(3);
				String indexName = rs.getString(4);
				String columnName = rs.getString(5);
				short ordinalPosition = rs.getShort(6);
				
				KeyColumn keyColumn = new KeyColumn(catalog, schema, table, indexName, columnName);
				keyColumn.setPosition(ordinalPosition);
				// Every loaded key is marked primary, unique and disabled, whatever the row holds.
				keyColumn.setPrimary(true);
				keyColumn.setUnique(true);
				keyColumn.setDisabled(true);
				
				addCandidateKeyColumn(keyColumn);
			}
		}
		catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		}
		finally {
			close(rs);
			close(stmt);
		}
	}
	
	protected String buildForeignKeyColumnsMetadataQuery() {
		// CONTYPE='f' limits rows to foreign keys; each row pairs a referencing column with the
		// referenced database, schema, table, constraint and column.
		String sql = "SELECT DATABASE, SCHEMA, RELATION, CONSTRAINTNAME, ATTNAME, PKDATABASE, PKSCHEMA, PKRELATION, REFCONSTRNAME, PKATTNAME, CONSEQ, UPDT_TYPE, DEL_TYPE, DEFERRABLE, DEFERRED FROM _V_RELATION_KEYDATA k WHERE CONTYPE='f' "
				+ buildSchemaCondition("SCHEMA")
				+ buildTableCondition("RELATION")
				+ buildNetezzaSystemObjectCondition("SCHEMA")
				+ buildCatalogCondition("DATABASE");
		return sql;
	}
	
	@Override
	protected void loadForeignKeyColumns(Connection conn, Collection<Schema> schemas) throws MIRException {		
		Statement stmt = null;
		ResultSet rs = null;		
		String sql = buildForeignKeyColumnsMetadataQuery();
		
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);		
			
			while (rs.next()) {
				String catalog = rs.getString(1);
				String schema = rs.getString(2);
				String table = rs.getString(3);
				String indexName = rs.getString(4);
				String column = rs.getString(5);
				String pkDatabase = rs.getString(6);
				String pkSchema = rs.getString(7);
				String pkTable = rs.getString(8);
				String pkIndexName = rs.getString(9);
				String pkColumn = rs.getString(10);
				short ordinalPosition = rs.getShort(11);
				String updateType =rs.getString(12);
				String deleteType =rs.getString(13);
				String deferOption =rs.getString(14);
				String deferrable = rs.getString(15);
				
				// The DEFERRABLE column, read into deferOption, counts as deferrable unless it
				// equals NOT DEFERRABLE ignoring case; the DEFERRED column, read into deferrable,
				// decides initially immediate.
				boolean isDeferrable = !deferOption.equalsIgnoreCase("NOT DEFERRABLE");
				boolean initiallyImmediate = deferrable.equalsIgnoreCase("INITIALLY IMMEDIATE");
				
				KeyColumn fk = new KeyColumn(catalog, schema, table, indexName, column);	
				KeyColumn pk = new KeyColumn(pkDatabase, pkSchema, pkTable, pkIndexName, pkColumn);
			
				// Only the referencing side gets a position; the referenced KeyColumn is given
				// none.
				fk.setPosition(ordinalPosition);				
				Association association = new Association(pk, fk);
				association.setUpdateRule(getRuleType(updateType));
				association.setDeleteRule(getRuleType(deleteType));
				association.setDeferrability(getDeferrability(isDeferrable, initiallyImmediate));
				association.setDisabled(true);
				addForeignKeyColumn(association);
			}
		}
		catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		}
		finally {
			close(rs);
			close(stmt);
		}
	}

	protected String buildProcedureMetadataQuery() {
		// A UNION of procedures and functions with the same ten columns; functions supply an empty
		// source, and the last literal tags each row PROCEDURE or FUNCTION. Neither branch applies
		// the table filter, and UNION drops duplicate rows.
		String sql = "SELECT OBJID, DATABASE, SCHEMA, PROCEDURE, RESULT, ARGUMENTS, PROCEDURESOURCE, PROCEDURESIGNATURE, RETURNS, 'PROCEDURE' FROM _V_PROCEDURE "
				+ "WHERE 1=1 "
				+ buildSchemaCondition("SCHEMA")
				+ buildCatalogCondition("DATABASE")
				+ buildNetezzaSystemObjectCondition("SCHEMA") 
				+ "UNION SELECT OBJID, DATABASE, SCHEMA, FUNCTION, RESULT, ARGUMENTS, '', FUNCTIONSIGNATURE, RETURNS, 'FUNCTION' FROM _V_FUNCTION "
				+ "WHERE 1=1 "
				+ buildSchemaCondition("SCHEMA")
				+ buildNetezzaSystemObjectCondition("SCHEMA") 
				+ buildCatalogCondition("DATABASE");
		return sql;
	}
	
	/**
	 * ARGUMENTS column string has the following format: '(timestamp, text)'
	 * The procedure DDL sql text is built from PROCEDURESOURCE and the arguments.
	 */
	@Override
	protected void loadProcedures(Connection conn, Collection<Schema> schemas) throws MIRException {
		Statement stmt = null;
		ResultSet rs = null;
		String sql = buildProcedureMetadataQuery();
		
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			
			while (rs.next()) {
				int columnNumber = 1;
				String objId = rs.getString(columnNumber++);
				String catalog = rs.getString(columnNumber++);
				String schema = rs.getString(columnNumber++);
				String procedure = rs.getString(columnNumber++);
				String returnDataType = rs.getString(columnNumber++);
				String vector = rs.getString(columnNumber++);
				String procedureSource = rs.getString(columnNumber++);
				// skip the signature and RETURNS columns
				String endingType = rs.getString(columnNumber + 2);
				
				// endingType comes from column 10, since columnNumber is 8 after seven reads; it
				// is both the routine type and the switch for building DDL below.
				Procedure procRoutine = new Procedure(catalog, schema, null, procedure, endingType);
				procRoutine.setNativeId(objId);
				addProcedure(procRoutine);
				
				// The return type is modeled as an unnamed RESULT argument tied to the routine by
				// objId.
				Argument result = new Argument(catalog, schema, null, procedure, "", "");
				result.setTypeName(returnDataType);
				result.setTypeDisplayName(returnDataType);
				result.setKind(Argument.ArgumentType.RESULT);
				result.setProcedureId(objId);
				addArgument(result);
				
				fixTypeNameLength(result);
								
				// Drops the first and last characters, so (timestamp, text) becomes timestamp,
				// text, and () becomes empty, which creates no IN arguments.
				vector = vector.substring(1, vector.length() - 1).trim(); // remove parenthesis
				String vectorForDDL = vector;
				if (!vector.isEmpty()) {
					List<String> args = Arrays.asList(vector.split("\\s*,\\s*(?![^()]*\\))")); // split by comma and surrounding spaces, outside parentheses
					 													
					int i = 0;
					for (String arg: args) {
						// Arguments are named by position as $0, $1 and so on; for numeric(10,2),
						// text the lookahead keeps the inner comma, giving $0 numeric(10,2) and $1
						// text.
						String name = "$" + String.valueOf(i);

						Argument argument = new Argument(catalog, schema, null, procedure, name, getNameCanonicalForm(name));
						argument.setTypeName(arg);
						argument.setTypeDisplayName(arg);
						argument.setKind(Argument.ArgumentType.IN);
						argument.setPosition(i);
						argument.setProcedureId(objId);
						addArgument(argument);
						
						fixTypeNameLength(argument);
						
						i++;
						
					}
				}
				
				// Only procedures get DDL text; function rows carry an empty source and get no
				// SqlText.
				if (endingType.equals("PROCEDURE")) {
					// Build SQL text
					SqlText sqlText = new SqlText(catalog, schema, procedure);
					sqlText.setObjectType(SqlText.ObjectType.PROCEDURE);
									
					String sqlTextString;
					// For procedure P with arguments timestamp, text returning INTEGER this yields
					// CREATE OR REPLACE PROCEDURE P(timestamp, text) RETURNS INTEGER LANGUAGE
					// NZPLSQL AS, then BEGIN_PROC, the source and END_PROC; on separate lines,
					// with the name unquoted.
					sqlTextString = "CREATE OR REPLACE PROCEDURE " + procedure + "(" + vectorForDDL + ") RETURNS " + returnDataType + " LANGUAGE NZPLSQL AS \n" + 
						"BEGIN_PROC\n" + procedureSource + "\nEND_PROC;";
					
					sqlText.setSqlText(sqlTextString);
					sqlText.setProcedureId(objId);
					addSqlText(sqlText);
				}
			}
		}
		catch (SQLException e) {
			throw prepareLoadDbObjectsException(sql, e);
		}
		finally {
			close(rs);
			close(stmt);
		}
	}
	
	/**
	 * Arguments are created while procedures are loaded, so this override loads nothing.
	 */
	@Override
	protected void loadArguments(Connection conn, Collection<Schema> schemas) throws MIRException {		
	}
	
	/**
	 * View and procedure texts are created in loadClassifiers and loadProcedures, so nothing is
	 * loaded here.
	 */
	@Override
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException {
	}
	
	protected String buildSynonymsMetadataQuery() {
		// Only OBJTYPE='SYNONYM' rows are read, and with no catalog condition, synonyms are not
		// limited to the configured database.
		String sql = "SELECT OBJID, SCHEMA, SYNONYM_NAME, REFDATABASE, REFSCHEMA, REFOBJNAME, CREATEDATE, OBJTYPE, OBJCLASS, DESCRIPTION, OBJDELIM FROM _V_SYNONYM WHERE OBJTYPE='SYNONYM' "
				+ buildSchemaCondition("SCHEMA")
				+ buildNetezzaSystemObjectCondition("SCHEMA");
		return sql;
	}
	
	@Override
	protected void loadSynonyms(Connection conn, Collection<Schema> schemas) throws MIRException {
		String sql = buildSynonymsMetadataQuery();
		Statement stmt = null;
		ResultSet rs = null;
		
		// add "IN (...list of schemas...)" to WHERE clause
		String schemaList = getSchemaList(schemas);
		String sqlWithSchemas = null;
		// An empty list leaves the query unchanged; otherwise every literal (?) in the query text
		// is replaced by the list wrapped in parentheses.
		if (schemaList.isEmpty()) {
			// empty schema list means all schemas, no filtering needed
		    sqlWithSchemas = sql;
		} else {
			sqlWithSchemas = sql.replace("(?)", "(" + schemaList + ")"); // replace ? with list of schema identifiers
		}
		
		if (sqlWithSchemas == null || sqlWithSchemas.length() == 0) {
			return;
		}
		
		try {
			stmt = conn.createStatement();
			// Asks the driver to read forward in batches of 1000 rows.
			stmt.setFetchDirection(ResultSet.FETCH_FORWARD);
			stmt.setFetchSize(1000);
			
			rs = stmt.executeQuery(sqlWithSchemas);
			
			while (rs.next()) { 
				// the catalog of the synonym is left empty
				String catalog = null;
				
				// Starts at 2 to skip OBJID; CREATEDATE and the later selected columns are not
				// read.
				int columnNumber = 2;
				String schema = rs.getString(columnNumber++);
				String synonym = rs.getString(columnNumber++);
				String linkedCatalog = rs.getString(columnNumber++);
				String linkedSchema = rs.getString(columnNumber++);
				String linkedObject = rs.getString(columnNumber++);
				
				Synonym obj = new Synonym(catalog, schema, synonym, linkedCatalog, linkedSchema, linkedObject);
				addSynonym(obj);
			}
		}
		catch (SQLException e) {
			throw prepareLoadDbObjectsException(sqlWithSchemas, e);
		}
		finally {
			close(rs);
			close(stmt);
		}
	}
	
	@Override
	protected String getDatatypeMappingCode() {
		return "NETEZZA";
	}

	@Override
	protected DatabaseImporter.JdbcDriverInfo getJdbcDriverInfo() {
		if (driverInfo == null) {
			// Built on the first call and cached in driverInfo, so later calls return the same
			// object.
			driverInfo = new DatabaseImporter.JdbcDriverInfo(this, "Netezza JDBC Driver", 4, 6, 3, 0);
		}
		return driverInfo;
	}
	
	@Override
	protected String getNameCanonicalForm(String name) {
		// Upper case is the canonical form for column and argument names, so col1 becomes COL1.
		return name.toUpperCase();
	}

	/**
	 * Checksum data is not supported: returns the default date with a random checksum.
	 */
	@Override
	public SchemaChecksumData loadChecksumData() throws MIRException {
		BLIB.DBG_DEBUG.log("The Netezza bridge doesn't support loadChecksumData(). Please request to fix it");
		// nextInt(Integer.MAX_VALUE) yields 0 to Integer.MAX_VALUE - 1, so separate calls almost
		// always return different checksums.
		return new SchemaChecksumData(getDefaultDate(), (new Random()).nextInt(Integer.MAX_VALUE));
	}
}
