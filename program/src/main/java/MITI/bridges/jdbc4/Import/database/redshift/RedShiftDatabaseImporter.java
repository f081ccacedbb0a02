/*
 * Reads Redshift metadata over JDBC by extending the PostgreSQL importer. The parent loads
 * ordinary tables and columns, and the overrides here add external tables, external and
 * late-binding view columns, routines with their return values and arguments, view SQL, and keys
 * read through DatabaseMetaData. Routines, their SQL text and their arguments are joined by a
 * routine id cut from the numeric suffix of each specific_name, so loadProcedures and
 * loadArguments must both use extractRoutineId. Every result set and statement is closed in a
 * finally block, and most SQL failures become MIRException carrying the failing query.
 */
package MITI.bridges.jdbc4.Import.database.redshift;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.SchemaChecksumData;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.postgresql.PostgreSqlDatabaseImporter;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRModelBridge.BLIB;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Collections;
import java.util.Random;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RedShiftDatabaseImporter extends PostgreSqlDatabaseImporter {
    /**
     * Group name shared by the pattern below and by extractRoutineId when it reads the captured
     * digits.
     */
    static final String routineNumberGroupId = "routineId";


    protected RedShiftDatabaseImporter(ImportOptions options) throws MIRException {
        super(options);
        // Overloaded routines may share a name, so each procedure is told apart by the routine id
        // set as its native id.
        this.supportsOperationsOverloading = true;
        this.setDbType("REDSHIFT");
    }

    @Override
    public String getProductName() {
        return "Amazon RedShift";
    }
	
    @Override
    protected void loadSchemas(Connection con) throws MIRException {
        // Passes the case-insensitive set of system schema names defined below to the parent's
        // schema loader.
        super.loadSchemas(con, RedShiftDatabaseImporter.SYSTEM_SCHEMAS);
    }

    @Override
    protected void loadClassifiers(Connection con, Collection<Schema> schemas) throws MIRException {
        // The parent loads ordinary tables first; external tables from SVV_EXTERNAL_TABLES are
        // then added as extra classifiers.
        super.loadClassifiers(con, schemas);
        // Loading External Tables
        Statement stmt = null;
        ResultSet rs = null;

        // "WHERE 1=1" gives the appended schema and table filter conditions a fixed clause to
        // attach to.
        String sql
        = "SELECT current_database(), " 
        + "schemaname, tablename, location, input_format, output_format, serialization_lib "
            
        + "FROM SVV_EXTERNAL_TABLES "
        + "WHERE 1=1 "
        + this.buildSchemaCondition("schemaname")
        + this.buildTableCondition("tablename");

        try {

            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                final String catalogName = rs.getString(1);
                final String schemaName = rs.getString(2);
                final String tableName = rs.getString(3);
                final String location = rs.getString(4);
                final String inputFormat = rs.getString(5);
                final String outputFormat = rs.getString(6);
                final String serde = rs.getString(7);
                // Each external table is created as TABLE and then retyped to EXTERNAL_TABLE. Its
                // location serves as the external owner path, its name as the external name, and
                // the four storage settings are kept as user-defined properties.
                Classifier classifier = this.createClassifier(catalogName, schemaName, tableName, "TABLE", null);
                classifier.addUDP("Location:", location);
                classifier.addUDP("InputFormat:", inputFormat);
                classifier.addUDP("OutputFormat:", outputFormat);
                classifier.addUDP("SerDe Library:", serde);
                classifier.setMIRType(Classifier.ClassifierType.EXTERNAL_TABLE);
                classifier.setExternalOwnerPath(location);
                classifier.setExternalName(tableName);
            }
        } catch (SQLException e) {
            throw this.prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected void loadFeatures(Connection con, Collection<Schema> schemas) throws MIRException {
        super.loadFeatures(con,schemas);
        // Loading External Feature
        Statement stmt = null;
        ResultSet rs = null;

        // External columns are merged with late-binding view columns.
        // pg_get_late_binding_view_cols returns records, so the column definition list names and
        // types them, and view rows get a partition key of 0. UNION also drops exact duplicate
        // rows.
        String sql
        = "SELECT current_database(), " 
        + "  schemaname, "
        + "  tablename, "
        + "  columnname, "
        + "  columnnum, "
        + "  external_type, "
        + " part_key "
        + "FROM SVV_EXTERNAL_COLUMNS "
        + "WHERE 1=1 "
        + this.buildSchemaCondition("schemaname")
        + this.buildTableCondition("tablename")
        + "UNION "
        + "SELECT current_database(), view_schema, view_name, col_name, col_num, col_type, 0 "
        + "FROM "
        + "(   SELECT * from pg_get_late_binding_view_cols() cols(view_schema name, view_name name, "
        + "col_name name, col_type varchar, col_num int)"
        + ") "
        + "WHERE 1=1 "
        + this.buildSchemaCondition("view_schema")
        + this.buildTableCondition("view_name")
        + "";

        try {

            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                final String catalogName = rs.getString(1);
                final String schemaName = rs.getString(2);
                final String tableName = rs.getString(3);
                final String columnName = rs.getString(4);
                final int columnNumber = rs.getInt(5);
                final String typeName = rs.getString(6);
                // getInt returns 0 for a NULL part_key, so a column with no partition key gets
                // position 0.
                final int partKey = rs.getInt(7);
                Feature feature = new Feature(catalogName, schemaName, tableName, columnName, 
                    this.getNameCanonicalForm(columnName));
                feature.setTypeName(typeName);
                feature.setTypeDisplayName(typeName);
                feature.setPosition(columnNumber);
                feature.setPartitionPosition(partKey);
                this.addFeature(feature);
            }
        } catch (SQLException e) {
            throw this.prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }        
    }

    @Override
    protected String getFilterSessionTemporaryObjectsCondition() {
       // An empty string adds no session-temporary-object condition to the queries that use it.
       return ""; 
    }
    
    @Override
    protected void loadCandidateKeyColumns(Connection con, Collection<Schema> schemas) throws MIRException {
        for (Schema schema : schemas) {
            ResultSet rs = null;
            try {
                try {
                    // Primary keys come from driver metadata, one call per schema with no table
                    // filter.
                    rs = con.getMetaData().getPrimaryKeys(schema.getCatalogName(), schema.getName(), null);
                } catch (Exception e) {
                    BLIB.DBG_DEBUG.log("The JDBC driver doesn't support DatabaseMetaData.getPrimaryKeys method. Some metadata will not imported.");
                    // Returning here stops loading for all remaining schemas, not only the current
                    // one.
                    return;
                }
                createPrimaryKeys(schema.getCatalogName(), schema.getName(), rs);
            } catch (SQLException e) {
                // A failure while reading the rows aborts the whole import as MIRException.
                throw new MIRException(e);
            } finally {
                close(rs);
            }
        }
    }

    @Override
    protected void loadForeignKeyColumns(Connection con, Collection<Schema> schemas) throws MIRException {
        for (Schema schema : schemas) {
            String temp = schema.getName();
            // A blank schema name becomes null, which JDBC takes as "do not narrow by schema".
            if (temp.trim().length() == 0) {
                temp = null;
            }
            ResultSet rs = null;
            try {
                try {
                    // Exported keys are the foreign keys that reference this schema's keys, so the
                    // referencing table may sit in another schema.
                    rs = con.getMetaData().getExportedKeys(schema.getCatalogName(), temp, null);
                } catch (Exception e) {
                    BLIB.DBG_DEBUG.log("The JDBC driver doesn't support DatabaseMetaData.getExportedKeys method. Some metadata will not imported.");
                    return;
                }
                createForeignKeys(schema.getCatalogName(), schema.getName(), rs);
            } catch (SQLException e) {
                // Unlike primary keys, a read failure here is only logged, and the loop goes on
                // with the next schema.
                BLIB.DBG_DEBUG.log("loadForeignKeyColumns: " + e.getMessage());
            } finally {
                close(rs);
            }
        }
    }

    /**
     * Matches an underscore followed by digits that run to the end of a line, e.g.
     * "calc_total_104865" captures "104865". MULTILINE lets $ also match before a line break.
     */
    static final Pattern pattern = Pattern.compile("_(?<" + routineNumberGroupId + ">\\d+$)", Pattern.MULTILINE);
    
    /**
     * Returns the numeric suffix as the routine id, or the whole name unchanged when no such
     * suffix exists, e.g. "calc_total" stays "calc_total".
     */
    private String extractRoutineId(final String specificName) {
        Matcher matcher = RedShiftDatabaseImporter.pattern.matcher(specificName);
        if (matcher.find())
        {
            return matcher.group(routineNumberGroupId);
        }
        return specificName;
    }  

   @Override
    protected void loadProcedures(Connection con, Collection<Schema> schemas) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;

        // Filtered by schema and by the parent's system-object condition. No table filter applies
        // to routines.
        final String sql = "SELECT specific_name,routine_catalog,routine_schema,routine_name,routine_definition,routine_type,data_type "
                + "FROM information_schema.routines "
                + "WHERE 1=1 "                
                + this.buildSchemaCondition("routine_schema")
                + this.buildPostgreSystemObjectCondition("routine_schema");

           
        try {
               
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // procId links the procedure's native id, its SQL text and its arguments,
                // including those added later by loadArguments.
                final String procId = extractRoutineId(rs.getString(1));
                final String catalogName = rs.getString(2);
                final String schemaName = rs.getString(3);
                final String routineName = rs.getString(4);
                final String routineSql = rs.getString(5);
                final String routineType = rs.getString(6);
                final String returnType = rs.getString(7);
                
                final Procedure procedure = new Procedure(catalogName,schemaName,null, routineName , routineType);
                procedure.setNativeId(procId);
                this.addProcedure(procedure);
                final SqlText sqlText = new SqlText(catalogName, schemaName, routineName);
                sqlText.setObjectType(SqlText.ObjectType.PROCEDURE);
                sqlText.setSqlText(routineSql);
                sqlText.setProcedureId(procId);
                this.addSqlText(sqlText);

                // A non-void return type becomes an extra OUT argument at position 0, named after
                // the routine. Parameter ordinal positions in information_schema start at 1, so
                // the two never share a position.
                if (returnType != null && !returnType.isEmpty() && !"void".equals(returnType))
                {
                    final Argument argument = new Argument(catalogName, schemaName, null, routineName, 
                        routineName, routineName);
                    argument.setTypeName(returnType);
                    argument.setTypeDisplayName(returnType);
                    argument.setCaseSensitive(false);
                    argument.setProcedureId(procId);
                    argument.setPosition(0);
                    setArgumentMode(argument, "OUT");
                    this.addArgument(argument);
                }
            }
        } catch (SQLException e) {
            throw this.prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }

    @Override
    protected void loadArguments(Connection con, Collection<Schema> schemas) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;

        // Parameter rows are tied to their routine only through the id in specific_name, not
        // through routine names.
        final String sql = "SELECT specific_catalog, specific_schema, specific_name, parameter_name,parameter_mode, " +
        "ordinal_position,data_type " +
        "FROM information_schema.parameters " +
        "WHERE 1=1 "
        + this.buildSchemaCondition("specific_schema")
        + this.buildPostgreSystemObjectCondition("specific_schema");

        try {
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);
              
            while (rs.next()) {
                final String catalogName = rs.getString(1);
                final String schemaName = rs.getString(2);
                final String specificName = rs.getString(3);
                String parameterName = rs.getString(4);
                final String parameterMode = rs.getString(5);
                final int ordinalPosition = rs.getInt(6);
                String dataType = rs.getString(7);
                // Strips an underscore followed by four or more trailing digits, so
                // "calc_total_104865" becomes "calc_total". "calc_2" keeps its suffix here, even
                // though extractRoutineId still returns "2" as its id.
                final String routineName = specificName.replaceFirst("_\\d{4,}$","");
                // PostgreSQL-family catalogs name array types with a leading underscore, as in
                // "_int4", so every such type is reported as ARRAY.
                if (dataType.startsWith("_"))
                {
                    dataType = "ARRAY";
                }
                
                // Unnamed parameters get a positional name, e.g. ordinal position 2 becomes "$2".
                if (parameterName == null || parameterName.isEmpty())
                {
                    parameterName = "$" + ordinalPosition;
                }

                final Argument argument = new Argument(catalogName, schemaName, null, routineName, 
                        parameterName, parameterName);
                argument.setTypeName(dataType);
                argument.setTypeDisplayName(dataType);
                argument.setCaseSensitive(false);
                // The relationship between the routine and its arguments is established via the procedure_id field
                // The routine id at the end of specific_name in information_schema.parameters is mapped to procedure_id
                argument.setProcedureId(extractRoutineId(specificName));
                argument.setPosition(ordinalPosition);

                setArgumentMode(argument, parameterMode);
                this.addArgument(argument);
            }
        } catch (SQLException e) {
            throw this.prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }
 
    /**
     * Maps information_schema mode text to an argument kind. The match is exact and
     * case-sensitive, so "in", any other text and null all give UNKNOWN.
     */
    protected void setArgumentMode(final Argument argument, final String parameterMode)
    {
        if (parameterMode != null)
        {
            switch (parameterMode) {
                case "IN":
                    argument.setKind(Argument.ArgumentType.IN);
                    break;
                case "OUT":
                    argument.setKind(Argument.ArgumentType.OUT);
                    break;
                case "INOUT":
                    argument.setKind(Argument.ArgumentType.IN_OUT);
                    break;
                default:
                    argument.setKind(Argument.ArgumentType.UNKNOWN);
                    break;
            }
        }
        else
        {
            argument.setKind(Argument.ArgumentType.UNKNOWN);
        }
        
    }

    /**
     * View definitions from pg_views become VIEW SQL texts keyed by catalog, schema and view name,
     * with no procedure id. Schema and system-object filters apply, but no table filter does.
     */
    protected void loadSqlTexts(Connection con, Collection<Schema> schemas) throws MIRException {
        Statement stmt = null;
        ResultSet rs = null;

        String sql
            = "SELECT current_database(), schemaname, viewname, definition "
            + "FROM pg_views "
            + "WHERE 1=1 "
            + this.buildSchemaCondition("schemaname")
            + this.buildPostgreSystemObjectCondition("schemaname");
           
        try {
               
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                final String catalogName = rs.getString(1);
                final String schemaName = rs.getString(2);
                final String viewName = rs.getString(3);
                final String viewSql = rs.getString(4);
                final SqlText sqlText = new SqlText(catalogName, schemaName, viewName);
                sqlText.setObjectType(SqlText.ObjectType.VIEW);
                sqlText.setSqlText(viewSql);

                this.addSqlText(sqlText);
            }
        } catch (SQLException e) {
            throw this.prepareLoadDbObjectsException(sql, e);
        } finally {
            close(rs);
            close(stmt);
        }
    }
    
    /**
     * Reads a getPrimaryKeys result (columns 3 to 6: table, column, key sequence, key name). Every
     * row is marked primary and unique, and the key sequence becomes the column's position within
     * its key.
     */
    private void createPrimaryKeys(String dbName, String schemaName, ResultSet rs) throws SQLException {
        while (rs.next()) {
            String tableName = rs.getString(3);
            String columnName = rs.getString(4);
            short columnOrder = rs.getShort(5);
            String name = rs.getString(6);
            KeyColumn keyColumn = new KeyColumn(dbName, schemaName, tableName, name, columnName);
            keyColumn.setPosition(columnOrder);
            keyColumn.setPrimary(true);
            keyColumn.setUnique(true);
            this.addCandidateKeyColumn(keyColumn);
        }
    }

    /**
     * Reads a getExportedKeys result and adds one association per key column. The referenced
     * column is placed in the caller's catalog and schema, and columns 9 to 14 give key sequence,
     * update rule, delete rule, foreign key name, primary key name and deferrability.
     */
    private void createForeignKeys(String dbName, String schemaName, ResultSet rs) throws SQLException {
        while (rs.next()) {
            String pkTable = rs.getString(3);
            String pkColumn = rs.getString(4);
            String fkTableCatalog = rs.getString(5);
            String fkTableSchema = rs.getString(6);
            String fkTable = rs.getString(7);
            String fkColumn = rs.getString(8);
            short columnOrder = rs.getShort(9);
            short cascadeUpdateRule = rs.getShort(10);
            short cascadeDeleteRule = rs.getShort(11);
            String fkName = rs.getString(12);
            String pkName = rs.getString(13);
            short deferrability = rs.getShort(14);

            // Only the foreign-key side receives the position. uniqueKey uses the schema's own
            // name, not the blank-to-null value used in the query.
            KeyColumn uniqueKey = new KeyColumn(dbName, schemaName, pkTable, pkName, pkColumn);
            KeyColumn foreignKey = new KeyColumn(fkTableCatalog, fkTableSchema, fkTable, fkName, fkColumn);
            foreignKey.setPosition(columnOrder);
            Association association = new Association(uniqueKey, foreignKey);
            association.setUpdateRule(getRuleType(cascadeUpdateRule));
            association.setDeleteRule(getRuleType(cascadeDeleteRule));
            association.setDeferrability(deferrability);
            this.addForeignKeyColumn(association);
        }
    }
    
    /**
     * Translates JDBC rule codes: 0 cascade, 1 restrict, 2 set null, 3 no action (stored as NONE),
     * 4 set default. Any other value gives UNSPECIFIED.
     */
    private static Association.RuleType getRuleType(short val) {
        if (val == 3) {
            return Association.RuleType.NONE;
        } else if (val == 0) {
            return Association.RuleType.CASCADE;
        } else if (val == 2) {
            return Association.RuleType.SET_NULL;
        } else if (val == 4) {
            return Association.RuleType.SET_DEFAULT;
        } else if (val == 1) {
            return Association.RuleType.RESTRICT;
        } else {
            return Association.RuleType.UNSPECIFIED;
        }
    }

    /**
     * Case-insensitive ordering makes "PG_CATALOG" and "pg_catalog" count as the same entry.
     */
    private static final TreeSet<String> SYSTEM_SCHEMAS;
    
    static {
        SYSTEM_SCHEMAS = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        Collections.addAll(RedShiftDatabaseImporter.SYSTEM_SCHEMAS, "pg_internal", "pg_catalog","pg_toast","pg_temp_1","information_schema");
    }

    @Override
    protected DatabaseImporter.JdbcDriverInfo getJdbcDriverInfo() {
        if (this.driverInfo == null) {
          // Built on the first request and reused by every later call.
          this.driverInfo = new DatabaseImporter.JdbcDriverInfo(this, "RedshiftJDBC", 1, 1, 4, 0);
        }
        return this.driverInfo;
    }
    
    @Override
    public String buildQueryTableName(String schemaName, String tableName) {
        // Quotes both parts so mixed-case or reserved names keep their form, e.g. schema sales and
        // table Orders give "sales"."Orders".
        return String.format("\"%s\".\"%s\"",schemaName,tableName);
    }
    
    @Override
    public SchemaChecksumData loadChecksumData() throws MIRException {
        // Pairs the default date with a fresh random value from 0 to Integer.MAX_VALUE - 1 and
        // false, so two loads rarely return the same checksum.
        return new SchemaChecksumData(this.getDefaultDate(), new Random().nextInt(Integer.MAX_VALUE), false);
    }
}
