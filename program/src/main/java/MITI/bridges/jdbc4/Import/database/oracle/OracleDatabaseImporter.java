/*
 * Reads Oracle data dictionary views over a JDBC connection and turns their rows into the
 * importer's model objects: schemas, tables and views, columns and type attributes, keys, indexes,
 * procedures and arguments, synonyms, view and source text, triggers and sequences. Each load
 * method builds one SQL query from fixed text plus schema, table and system-schema filter
 * fragments, passes it through adjustSystemMetadataViewsNames to rewrite the "sys." view prefix,
 * runs it and hands each row to the matching add method of DatabaseImporter. setMetadataTables
 * must run before loadArguments, because that query reads the argument view name from the last
 * slot of the static metadataTables array. Several queries change shape by server release, which
 * getSystemReleaseVersion parses from the version string and caches. The class also supplies
 * identifier quoting, a random-sample query and a checksum query over object modification dates.
 */
package MITI.bridges.jdbc4.Import.database.oracle;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.SchemaChecksumData;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.Sequence;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Synonym;
import MITI.bridges.jdbc4.Import.database.objects.Trigger;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.sqlfilter.JdbcSqlFilterPrinter;
import MITI.messages.MIRJdbcOracle.MBI_JDBCORCL;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleDatabaseImporter extends DatabaseImporter {
    /**
     * Names of the dictionary views this importer reads. setMetadataTables rewrites a copy of them
     * for the configured view prefix and hands that copy on. The empty last slot is filled there
     * with the argument view name, and loadArguments later reads that name straight from this
     * array.
     */
    static String[] metadataTables = {"V$INSTANCE", "all_users",
                                      "dba_objects", "dba_tab_comments",
                                      "dba_external_locations", "dba_directories", "dba_mviews",
                                      "v$database",
                                      "dba_clu_columns", "dba_tab_columns", "dba_col_comments",
                                      "dba_constraints", "dba_cons_columns",
                                      "dba_indexes", "dba_ind_columns",
                                      "dba_procedures",
                                      "dba_synonyms",
                                      "dba_views",
                                      "dba_source",
                                      "dba_triggers",
                                      "dba_sequences",
                                      "dba_type_attrs",
                                      ""}; // 23 items (last item must be initialized in setMetadataTables method)

    /**
     * Sets the database type code "ORACLE" and turns on supportsOperationsOverloading. Procedures
     * that share one name are told apart by the object id and subprogram id that
     * buildOracleProcedureId combines.
     */
    public OracleDatabaseImporter(ImportOptions parameters) throws MIRException {
        super(parameters);
        setDbType("ORACLE");
        supportsOperationsOverloading = true;
    }

    @Override
    protected void setMetadataTables() {
        // The prefix is stored in the field that adjustSystemMetadataViewsNames reads, so it has
        // to be set before any query is built.
        systemMetadataViewPrefix = ((OracleImportOptions)options).getSystemViewPrefix();
        // The last slot depends on the server: major versions above 10 use dba_arguments, others
        // all_arguments. loadArguments reads this slot, so this method must run first. The array
        // is static, so every instance shares this value; the prefix is applied to a copy only.
        metadataTables[metadataTables.length - 1] = getMajorVersion() > 10 ? "dba_arguments" : "all_arguments";
        // Each name gets " sys." in front so the rewrite pattern, which needs whitespace or '('
        // before "sys.", matches it; trim then drops the leading space. With a prefix such as
        // "meta." the entry dba_objects becomes meta.dba_objects, while with "sys." the loop is
        // skipped and the names stay bare.
        String[] tables = metadataTables.clone();
        if (!"sys.".equals(systemMetadataViewPrefix)) {
            for (int i = 0; i < tables.length; i++) {
                tables[i] = adjustSystemMetadataViewsNames(" sys." + tables[i]).trim();
            }
        }
        setMetadataTables(tables);
    }

    @Override
    protected void loadProperties(Connection connection) throws MIRException {
        // oraConnection holds a Statement, not a connection; it is reused for the second query
        // after the first finally block has closed it.
        Statement oraConnection = null;
        ResultSet oraResults = null;
        final String loadPropsQuery = "SELECT "
                                      + "SYS_CONTEXT('USERENV','DB_DOMAIN'), "
                                      + "HOST_NAME, "
                                      + "(SELECT NAME FROM V$DATABASE) as DB_NAME, "
                                      + "INSTANCE_NAME "
                                      + "FROM V$INSTANCE";
        String sql = loadPropsQuery;

        try {
            // dbDescription is reset to empty here, and none of the queried columns fills it.
            dbDescription = "";

            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            // Each row overwrites domainName, hostName and dbName, so with several rows the last
            // one wins, and with no row the fields keep their earlier values.
            while (oraResults.next()) {
                domainName = oraResults.getString(1);
                hostName = oraResults.getString(2);
                // In cluster mode the model name is the database name taken from V$DATABASE
                // (column 3); otherwise it is the instance name (column 4).
                dbName = oraResults.getString(((OracleImportOptions)options).isDatabaseNameInClusterMode() ? 3 : 4);
            }
        } catch (SQLException e) {
            // Error code 942 adds a debug hint about permissions on the metadata views before the
            // exception is rethrown; any SQLException in this first query aborts the import.
            if (e.getErrorCode() == 942) {
                BLIB.DBG_DEBUG.log("Please check user permissions to access Oracle metadata");
            }

            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            // Closing in finally releases the result set and the statement even when the query
            // fails; every query below ends the same way.
            close(oraResults);
            close(oraConnection);
        }

        // A second, optional query reads the pluggable database names. If it fails, the error is
        // only logged, so the import goes on with the name found above.
        sql = "SELECT NAME FROM V$PDBS";
        try {
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            List<String> pdbNames = new ArrayList<String>();
            while (oraResults.next()) {
                pdbNames.add(oraResults.getString(1));
            }

            // Exactly one PDB replaces dbName with that PDB's name. With two or more, the name
            // chosen from V$INSTANCE or V$DATABASE stays and the list is only logged. Zero rows
            // change nothing.
            if (pdbNames.size() > 0) {
                if (pdbNames.size() == 1) {
                    dbName = pdbNames.get(0);
                } else if (pdbNames.size() > 1) {
                    StringBuilder pdbNamesString = new StringBuilder();
                    pdbNames.forEach(name -> pdbNamesString.append(name + ", "));
                    pdbNamesString.setLength(pdbNamesString.length() - 1);

                    BLIB.DBG_DEBUG.log("Following PDBs are associated with the current instance: "
                                       + pdbNamesString.toString() + ". The '" + dbName
                                       + "' is used as the model name.");
                }
            }
        } catch (SQLException e) {
            BLIB.DBG_DEBUG.log("The PDBs database names was not loaded. Error: " + e.getMessage());
        } finally {
            close(oraResults);
            close(oraConnection);
        }

        setCaseSensitive();

        // The version logging calls getSystemReleaseVersion, which parses and caches the release
        // number that the release-dependent queries below compare against.
        BLIB.DBG_DEBUG.log("Major Version: " + getMajorVersion());
        BLIB.DBG_DEBUG.log("Minor Version: " + getMinorVersion());
        BLIB.DBG_DEBUG.log("Str Version: " + getStrVersion());
        BLIB.DBG_DEBUG.log("System Release Version: " + getSystemReleaseVersion());
    }

    @Override
    protected void loadCatalogs(Connection connection) throws MIRException {
        // database does not use catalogs
    }

    /**
     * Names of built-in Oracle accounts. The case-insensitive ordering makes contains match in any
     * letter case, so "sys" and "SYS" both count as system schemas. The same set is joined into
     * the NOT IN lists used in SQL.
     */
    private final static TreeSet<String> PREDEFINED_SCHEMAS = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

    static {
        Collections.addAll(PREDEFINED_SCHEMAS,
                           "ANONYMOUS", "CTXSYS", "DBSNMP", "EXFSYS", "LBACSYS", "MDSYS", "MGMT_VIEW",
                           "OLAPSYS", "ORDDATA", "OWBSYS", "ORDPLUGINS", "ORDSYS", "OUTLN", "SI_INFORMTN_SCHEMA", "SYS",
                           "SYSMAN", "SYSTEM", "WK_TEST", "WKSYS", "WKPROXY", "WMSYS", "XDB", "APEX_PUBLIC_USER", "DIP",
                           "FLOWS_040100", "FLOWS_FILES", "MDDATA", "ORACLE_OCM", "SPATIAL_CSW_ADMIN_USR",
                           "SPATIAL_WFS_ADMIN_USR", "XS$NULL", "SYSBACKUP", "SYSDG", "SYSKM", "SYSRAC", "GSMUSER",
                           "GSMADMIN_INTERNAL", "DBSFWUSER", "SYS$UMF", "APPQOSSYS", "GSMCATUSER", "GGSYS", "OJVMSYS",
                           "DVSYS", "DVF", "PDC", "XREF", "AUDSYS", "INTEGRATE", "REMOTE_SCHEDULER_AGENT",
                           "APEX_040200", "APEX_030200"
                           );
    }

    /**
     * Returns a NOT IN condition that excludes the predefined schemas on the column alias.owner,
     * but only when no schema filter is configured for that column. With an explicit schema filter
     * it returns the empty string and the filter alone decides. For alias "u" and owner "userName"
     * the column is u.userName.
     */
    private String buildOracleSystemObjectsCondition(String alias, String owner) {
        String result = "";
        if (options.getSchemasFilter(owner).isEmpty()) {
            final String schemaNamesList = getCommaSeparatedList(PREDEFINED_SCHEMAS);
            result = buildSystemObjectsCondition(alias + "." + owner, " NOT IN ", "(" + schemaNamesList + ")");
        }
        return result;
    }

    @Override
    protected void loadSchemas(Connection connection) throws MIRException {
        Statement oraConnection = null;
        ResultSet oraResults = null;

        // WHERE 1=1 lets every filter fragment begin with AND, and DISTINCT keeps one row per user
        // name.
        String loadSchemasQuery =
            "SELECT DISTINCT u.username, u.created "
            + " FROM sys.all_users u WHERE 1=1 "
            + buildSchemaCondition("u.username")
            + buildOracleSystemObjectsCondition("u", "userName");

        String sql = loadSchemasQuery;

        try {
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            while (oraResults.next()) {
                String schemaName = oraResults.getString(1);

                Schema schema = new Schema(null, schemaName);
                // Predefined schemas can still arrive here when an explicit schema filter lets
                // them through, since the NOT IN condition is dropped in that case; they are
                // flagged as system schemas rather than skipped.
                if (PREDEFINED_SCHEMAS.contains(schemaName)) {
                    schema.setSystem(true);
                }

                addSchema(schema);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(oraResults);
            close(oraConnection);
        }
    }

    @Override
    protected void loadClassifiers(Connection connection,
                                   Collection<Schema> schemas) throws MIRException {
        Statement oraConnection = null;
        ResultSet oraResults = null;
        // A non-null packages printer acts as the package name filter; packagesFiltered only
        // counts rejected packages for the debug log.
        JdbcSqlFilterPrinter packagesPrinter = options.getPackagesPrinter();
        int packagesFiltered = 0;

        // Rows come from dba_objects, left-joined to comments, external table locations,
        // directories and materialized view details. Kept are secondary='N' objects that are
        // either TYPE (plus PACKAGE BODY when stored procedures are imported) or tables, views and
        // materialized views that pass the table filter. NOT EXISTS drops a table that serves as a
        // materialized view's container, so each materialized view appears once under its own
        // type.
        String sql =
            "SELECT o.owner, o.object_name, o.object_type, o.status, "
            + "r.comments, "
            + "e.directory_name, d.directory_path, e.location, o.object_id, m.container_name "
            + "  FROM sys.dba_objects o "
            + "     LEFT OUTER JOIN sys.dba_tab_comments r ON (r.owner=o.owner AND r.table_name=o.object_name) "
            + "     LEFT OUTER JOIN sys.dba_external_locations e ON (o.owner=e.owner AND o.object_name=e.table_name AND o.object_type='TABLE') "
            + "     LEFT OUTER JOIN sys.dba_directories d ON(e.directory_owner=d.owner AND e.directory_name=d.directory_name AND o.object_type='TABLE') "
            + "     LEFT OUTER JOIN sys.dba_mviews m ON (o.owner=m.owner AND o.object_name=m.mview_name AND o.object_type='MATERIALIZED VIEW') "
            + "  WHERE o.secondary='N' "
            + buildSchemaCondition("o.owner")
            + buildOracleSystemObjectsCondition("o", "owner")
            + "\t   AND (o.object_type IN ('TYPE'"
            + (options.isImportStoredProcedures() ? ", 'PACKAGE BODY'" : "")
            + ") OR (o.object_type IN ('TABLE', 'VIEW', 'MATERIALIZED VIEW') "
            + buildTableCondition("o.object_name")
            + "      AND NOT EXISTS "
            + "(SELECT * FROM sys.dba_mviews m WHERE m.owner=o.owner AND m.container_name=o.object_name AND o.object_type='TABLE')))";

        try {
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            while (oraResults.next()) {
                String schemaName = oraResults.getString(1);
                String originalName = oraResults.getString(2);
                String objectType = oraResults.getString(3);
                oraResults.getString(4);
                String comment = oraResults.getString(5);
                String externalOwner = oraResults.getString(6);
                String externalPath = oraResults.getString(7);
                String externalName = oraResults.getString(8);
                String nativeId = oraResults.getString(9);
                String physicalName = oraResults.getString(10);

                Classifier cls = new Classifier(null, schemaName, originalName, getNameCanonicalForm(originalName));

                // The query returns only these five object types, so each row receives one of
                // these MIR types.
                if (objectType.equals("TABLE")) {
                    cls.setMIRType(Classifier.ClassifierType.TABLE);
                } else if (objectType.equals("VIEW")) {
                    cls.setMIRType(Classifier.ClassifierType.VIEW);
                } else if (objectType.equals("MATERIALIZED VIEW")) {
                    cls.setMIRType(Classifier.ClassifierType.MATERIALIZED_VIEW);
                } else if (objectType.equals("PACKAGE BODY")) {
                    // A package the printer rejects is skipped entirely, so no classifier is
                    // created for it; loadSqlTexts applies the same test to its source lines.
                    if (packagesPrinter != null && !packagesPrinter.isPrinted(originalName)) {
                        ++packagesFiltered;
                        continue; // Filtered packages must be fully excluded.
                    }
                    cls.setMIRType(Classifier.ClassifierType.PACKAGE);
                } else if (objectType.equals("TYPE")) {
                    cls.setMIRType(Classifier.ClassifierType.TYPE);
                }

                // A non-null location from dba_external_locations marks an external table and
                // overrides the TABLE type set above. The directory name and path become the
                // external owner name and path. A missing path is logged but still stored, as
                // null.
                if (externalName != null) {
                    cls.setMIRType(Classifier.ClassifierType.EXTERNAL_TABLE);
                    cls.setExternalOwnerName(externalOwner);
                    if (externalPath == null) {
                        BLIB.DBG_DEBUG.log(String.format("Found classifier %s.%s (%s) that references to external file %s without path",
                                                         schemaName, originalName, objectType, externalName));
                    }
                    cls.setExternalOwnerPath(externalPath);
                    cls.setExternalName(externalName);
                }

                cls.setComment(comment);
                cls.setNativeId(nativeId);
                // container_name can be non-null only for materialized views, because of the join
                // condition. It becomes the physical name only when it differs from the object
                // name.
                if (physicalName != null && !physicalName.equals(originalName)) {
                    cls.setPhysicalName(physicalName);
                }
                addClassifier(cls);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(oraResults);
            close(oraConnection);
        }

        if (packagesFiltered > 0) {
            BLIB.DBG_DEBUG.log("Filtered " + packagesFiltered + " packages");
        }
    }

    @Override
    protected void loadTimeProperties(Connection connection,
                                      Collection<Schema> schemas) throws MIRException {
        Statement oraConnection = null;
        ResultSet oraResults = null;

        // Reads the database creation date and the latest LAST_DDL_TIME among objects of the
        // filtered owners; setDate receives both. DBA_OBJECTS carries no "sys." prefix here, so
        // adjustSystemMetadataViewsNames leaves that name as written.
        String loadTimePropertiesQuery =
            "SELECT created, (SELECT MAX(LAST_DDL_TIME) FROM DBA_OBJECTS WHERE 1=1 "
            + buildSchemaCondition("OWNER")
            + ") as modified FROM v$database";

        String sql = loadTimePropertiesQuery;

        try {
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            while (oraResults.next()) {
                setDate(new MIRDate(oraResults.getDate(1)), new MIRDate(oraResults.getDate(2)));
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(oraResults);
            close(oraConnection);
        }
    }

    @Override
    protected String buildInternalNamesCondition(String column) {
        // Excludes names that begin with BIN$ or STATS$ by comparing fixed-length prefixes with
        // SUBSTR; for example BIN$abc fails the first test. The fragment starts with AND, and
        // tables, columns, views, synonyms and triggers all use it.
        return String.format(" AND SUBSTR(%s,1,4) <> 'BIN$' AND SUBSTR(%s,1,6) <> 'STATS$' ",
                             column, column);
    }

    @Override
    protected String buildTableCondition(String tableNameColumn) {
        // Every table-level filter is the internal-name exclusion followed by the configured table
        // filter, so callers need only this one fragment.
        return buildInternalNamesCondition(tableNameColumn) + super.options.getTableFilter(tableNameColumn);
    }

    @Override
    protected void loadFeatures(Connection connection,
                                Collection<Schema> schemas) throws MIRException {
        // In the column query, precision is preferred over length, so NUMBER(10,2) gives size 10
        // while a VARCHAR2(30) with no precision gives 30. Comments are left-joined, so a column
        // without one keeps a null comment.
        String sql =
            "SELECT c.owner, c.table_name, "
            + "c.column_name, "
            + "c.data_type, "
            + "COALESCE(c.data_precision, c.data_length), "
            + "c.data_scale, "
            + "c.nullable, "
            + "c.column_id, "
            + "c.data_default AS DataDefault "
            + ",c.data_type_owner ,r.comments "
            + "  FROM sys.dba_tab_columns c "
            + "    LEFT OUTER JOIN sys.dba_col_comments r ON (r.owner=c.owner AND r.table_name=c.table_name AND r.column_name=c.column_name) "
            + "  WHERE 1=1 "
            + buildSchemaCondition("c.owner")
            + buildTableCondition("c.table_name")
            + buildOracleSystemObjectsCondition("c", "owner").replace(" 1=1 AND ", " ");
        // The false flag marks these rows as table and view columns; the same processing runs for
        // type attributes next.
        processFeaturesQuery(connection, schemas, sql, false/*type attribute*/);

        // The type attribute query has the same column order as the column query, so
        // processFeaturesQuery can read both by position. Here nullable is fixed to 'Y', the
        // default and comment are empty literals (which Oracle returns as NULL), the owner also
        // serves as data type schema, and length is preferred over precision, the reverse of the
        // column query.
        sql =
            "SELECT c.owner, c.type_name, "
            + "c.attr_name, "
            + "c.attr_type_name, "
            + "COALESCE(c.length, c.precision), "
            + "c.scale, "
            + "'Y', "
            + "c.attr_no, "
            + "'' AS DataDefault, "
            + "c.owner, ''"
            + "   FROM sys.dba_type_attrs c "
            + " WHERE 1=1 "
            + buildSchemaCondition("c.owner")
            + buildOracleSystemObjectsCondition("c", "owner").replace(" 1=1 AND ", " ");
        processFeaturesQuery(connection, schemas, sql, true/*type attribute*/);

    }

    private void processFeaturesQuery(Connection connection,
                                      Collection<Schema> schemas,
                                      String sql,
                                      boolean typeAttribute) throws MIRException {
        Statement oraConnection = null;
        ResultSet oraResults = null;
        Map<String, Integer> unknownTypes = new HashMap<String, Integer>();

        try {
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            while (oraResults.next()) {
                String schemaName = oraResults.getString(1);
                String objectName = oraResults.getString(2);
                String originalName = oraResults.getString(3);
                String type = oraResults.getString(4);
                // getInt returns 0 for SQL NULL, so a missing size or scale becomes 0.
                int length = oraResults.getInt(5);
                int scale = oraResults.getInt(6);
                // Any nullable flag other than 'Y' counts as NOT NULL.
                boolean nullable = oraResults.getString(7).equals("Y");
                int position = oraResults.getInt(8);
                String defaultValue = oraResults.getString(9);
                String dataTypeSchema = oraResults.getString(10);
                String comment = oraResults.getString(11);

                Feature feature =
                    new Feature(null, schemaName, objectName, originalName, getNameCanonicalForm(originalName));
                feature.setComment(comment);
                feature.setTypeName(type);
                feature.setTypeDisplayName(type);
                feature.setSize(length);
                feature.setScale(scale);
                feature.setNullable(nullable);
                feature.setPosition(position);
                feature.setDefaultValue(defaultValue);
                feature.setDataTypeSchema(dataTypeSchema);
                // Type attributes carry the TYPE classifier kind; table and view columns keep the
                // Feature default.
                if (typeAttribute) {
                    feature.setFeatureClassifierType(Classifier.ClassifierType.TYPE);
                }
                addFeature(feature);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            for (Map.Entry<String, Integer> v : unknownTypes.entrySet()) {
                final String key = v.getKey();
                final Integer value = v.getValue();
                BLIB.DBG_DEBUG.log(String.format("%s. Logged %d times.", key, value.intValue()));
            }
            close(oraResults);
            close(oraConnection);
        }
    }

    @Override
    protected void loadCandidateKeyColumns(Connection connection,
                                           Collection<Schema> schemas) throws MIRException {
        // View dba_cons_columns is not supported by older Oracle releases.
        if (getSystemReleaseVersion() < 102040L) {
            // 102040 compares against the concatenated release digits: "10.2.0.4.0" gives 102040,
            // while "9.2.0.6.0" gives 92060 and "10.1.0.2.0" gives 101020, both below it. Such
            // servers skip candidate keys entirely.
            BLIB.DBG_DEBUG.log("The dba_cons_columns is not supported - candidate key columns are not imported");
            return;
        }

        Statement oraConnection = null;
        ResultSet oraResults = null;

        // Produces one row for each column of a primary ('P') or unique ('U') constraint, with
        // that column's position in the key.
        String sql =
            "SELECT p.owner, p.table_name, p.constraint_name, "
            + "c.column_name, c.position, p.constraint_type, p.status "
            + "  FROM sys.dba_constraints p "
            + "    INNER JOIN sys.dba_cons_columns c ON (c.owner=p.owner AND c.constraint_name=p.constraint_name) "
            + "  WHERE p.constraint_type IN ('P','U') "
            + buildSchemaCondition("p.owner")
            + buildTableCondition("p.table_name")
            + buildOracleSystemObjectsCondition("p", "owner");

        try {
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            while (oraResults.next()) {
                String schemaName = oraResults.getString(1);
                String origTabName = oraResults.getString(2);
                String originalName = oraResults.getString(3);
                String originalColumnName = oraResults.getString(4);
                short position = oraResults.getShort(5);
                String constraintType = oraResults.getString(6);
                // contentEquals means only the exact text DISABLED counts as disabled; any other
                // status counts as enabled.
                boolean isDisabled = oraResults.getString(7).contentEquals("DISABLED");

                KeyColumn key = new KeyColumn(null, schemaName, origTabName, originalName, originalColumnName);
                key.setPosition(position);
                // A primary key is also recorded as unique; a 'U' constraint is unique but not
                // primary.
                key.setPrimary(constraintType.equals("P"));
                key.setUnique(constraintType.equals("P") || constraintType.equals("U"));
                key.setDisabled(isDisabled);
                addCandidateKeyColumn(key);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(oraResults);
            close(oraConnection);
        }
    }

    @Override
    protected void loadForeignKeyColumns(Connection connection,
                                         Collection<Schema> schemas) throws MIRException {
        // View dba_cons_columns is not supported by older Oracle releases.
        if (getSystemReleaseVersion() < 102040L) {
            // Uses the same release threshold as candidate keys: below 102040 no foreign keys are
            // read.
            BLIB.DBG_DEBUG.log("The dba_cons_columns is not supported - foreign key columns are not imported");
            return;
        }

        Statement oraConnection = null;
        ResultSet oraResults = null;

        // f is the referencing constraint and c holds its columns. n holds the columns of the
        // referenced constraint, joined on equal position, so the first foreign column pairs with
        // the first referenced column and so on. A composite key therefore yields one row per
        // column pair.
        String sql =
            "SELECT n.owner, n.table_name, n.constraint_name, n.column_name,"
            + " f.owner, f.table_name, f.constraint_name, c.column_name,"
            + " c.position, f.delete_rule, f.status "
            + "  FROM sys.dba_constraints f "
            + "    INNER JOIN sys.dba_cons_columns c ON (c.owner=f.owner AND c.constraint_name=f.constraint_name) "
            + "    INNER JOIN sys.dba_cons_columns n ON (n.owner=f.r_owner AND n.constraint_name=f.r_constraint_name AND n.position=c.position) "
            + "  WHERE f.constraint_type='R' "
            + buildSchemaCondition("f.owner")
            + buildTableCondition("f.table_name")
            + buildOracleSystemObjectsCondition("f", "owner");

        try {
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            while (oraResults.next()) {
                String primSchemaName = oraResults.getString(1);
                String primTabName = oraResults.getString(2);
                String primName = oraResults.getString(3);
                String primColumn = oraResults.getString(4);
                String foreignSchemaName = oraResults.getString(5);
                String foreignTabName = oraResults.getString(6);
                String foreignName = oraResults.getString(7);
                String foreignColumn = oraResults.getString(8);
                short position = oraResults.getShort(9);
                String deleteRule = oraResults.getString(10);
                boolean isDisabled = oraResults.getString(11).contentEquals("DISABLED");

                KeyColumn primKey = new KeyColumn(null, primSchemaName, primTabName, primName, primColumn);
                KeyColumn foreignKey =
                    new KeyColumn(null, foreignSchemaName, foreignTabName, foreignName, foreignColumn);
                // Only the foreign side gets a position, because the join already pairs it with
                // the referenced column at the same position.
                foreignKey.setPosition(position);
                Association assoc = new Association(primKey, foreignKey);
                // Delete rules arrive as text. CASCADE, SET NULL and NO ACTION map to their rule
                // types, and any other text becomes UNSPECIFIED.
                if (deleteRule.equals("CASCADE")) {
                    assoc.setDeleteRule(Association.RuleType.CASCADE);
                } else if (deleteRule.equals("SET NULL")) {
                    assoc.setDeleteRule(Association.RuleType.SET_NULL);
                } else if (deleteRule.equals("NO ACTION")) {
                    assoc.setDeleteRule(Association.RuleType.NONE);
                } else {
                    assoc.setDeleteRule(Association.RuleType.UNSPECIFIED);
                }
                assoc.setDisabled(isDisabled);
                addForeignKeyColumn(assoc);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(oraResults);
            close(oraConnection);
        }
    }

    @Override
    protected void loadIndexMembers(Connection connection,
                                    Collection<Schema> schemas) throws MIRException {
        Statement oraConnection = null;
        ResultSet oraResults = null;

        // Each index column is one row. The left join finds a primary key constraint that uses the
        // index, so constraint_name is null for indexes that back no primary key. The table filter
        // applies to the indexed table, while the schema filters apply to the index owner.
        String sql =
            "SELECT i.owner, i.index_name, i.index_type, i.uniqueness, "
            + "m.table_owner, m.table_name, m.column_name, m.column_position, m.descend, i.status, "
            + "  c.constraint_name "
            + "  FROM sys.dba_indexes i "
            + "    INNER JOIN sys.dba_ind_columns m ON (m.index_owner = i.owner AND m.index_name = i.index_name) "
            + "    LEFT OUTER JOIN sys.dba_constraints c ON (i.owner = c.index_owner AND i.index_name = c.index_name AND c.constraint_type = 'P') "
            + " WHERE 1=1 "
            + buildSchemaCondition("i.owner")
            + buildTableCondition("m.table_name")
            + buildOracleSystemObjectsCondition("i", "owner").replace(" 1=1 AND ", " ");

        try {
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            while (oraResults.next()) {
                String idxSchemaName = oraResults.getString(1);
                String originalName = oraResults.getString(2);
                // index_type CLUSTER marks a clustered index. An UNUSABLE status, in any letter
                // case, marks the member as disabled.
                boolean isClustered = oraResults.getString(3).equals("CLUSTER");
                boolean isUnique = oraResults.getString(4).equals("UNIQUE");
                String tabSchemaName = oraResults.getString(5);
                String origTabName = oraResults.getString(6);
                String originalColumnName = oraResults.getString(7);
                short position = oraResults.getShort(8);
                String descend = oraResults.getString(9);
                boolean isDisabled = oraResults.getString(10).equalsIgnoreCase("UNUSABLE");
                String primaryKeyName = oraResults.getString(11);

                IndexMember imember =
                    new IndexMember(null, tabSchemaName, origTabName, originalName, originalColumnName);
                imember.setPosition(position);
                imember.setIndexQualifier(idxSchemaName);
                imember.setUnique(isUnique);
                imember.setClustered(isClustered);
                // descend must equal DESC exactly; a null or any other value means ascending.
                if (descend != null && descend.equals("DESC")) {
                    imember.setAscending(false);
                } else {
                    imember.setAscending(true);
                }
                imember.setDisabled(isDisabled);
                // The primary key name, or null, links this index member to its candidate key.
                imember.setCandidateKey(primaryKeyName);
                addIndexMember(imember);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(oraResults);
            close(oraConnection);
        }
    }

    @Override
    protected void loadProcedures(Connection connection,
                                  Collection<Schema> schemas) throws MIRException {
        Statement oraConnection = null;
        ResultSet oraResults = null;

        // From release 102040 on, the query selects object id, type and subprogram id and excludes
        // trigger, type and package rows. Older servers get the constants 0, NULL and 0, so every
        // procedure id falls back to schema.name. WHERE 1=1 keeps the following AND fragments
        // valid in the older form.
        String sql =
            "SELECT p.owner, p.object_name, "
            + (getSystemReleaseVersion() >= 102040L ? "p.object_id, p.object_type, p.subprogram_id" : "0, NULL, 0")
            + "  FROM sys.dba_procedures p "
            + "  WHERE "
            + (getSystemReleaseVersion() >= 102040L ? "p.object_type NOT IN('TRIGGER','TYPE','PACKAGE') " : "1=1 ")
            + buildSchemaCondition("p.owner")
            + buildOracleSystemObjectsCondition("p", "owner");

        try {
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            while (oraResults.next()) {
                String schemaName = oraResults.getString(1);
                String origName = oraResults.getString(2);
                String objectId = oraResults.getString(3);
                String objectType = oraResults.getString(4);
                int subprogramId = oraResults.getInt(5);
                String procId = buildOracleProcedureId(schemaName, origName, objectId, subprogramId);

                Procedure proc = new Procedure(null, schemaName, null, origName, objectType);
                // The subprogram id doubles as the position; it is 0 on older servers.
                proc.setPosition(subprogramId);
                proc.setNativeId(procId);
                addProcedure(proc);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(oraResults);
            close(oraConnection);
        }
    }

    /**
     * Builds the key that procedures, their arguments and their source lines share, so the three
     * can be matched. An object id of "0" (older servers) gives schema.name, such as HR.GET_PAY;
     * otherwise the key is object id, '#' and subprogram id, such as "51234#1".
     */
    private String buildOracleProcedureId(String schemaName, String origName, String objectId, int subprogramId) {
        return objectId.equals("0") ? schemaName + "." + origName : objectId + "#" + subprogramId;
    }

    @Override
    protected void loadArguments(Connection connection,
                                 Collection<Schema> schemas) throws MIRException {
        Statement oraConnection = null;
        ResultSet oraResults = null;

        // Reads arguments from the view that setMetadataTables stored in the last metadataTables
        // slot: dba_arguments above major version 10, all_arguments otherwise. The "sys." in front
        // lets adjustSystemMetadataViewsNames rewrite the name. Only standalone subprograms
        // (package_name IS NULL), top-level arguments (data_level=0) and arguments with a data
        // type are kept, and the release-dependent columns mirror loadProcedures so the ids match.
        String sql =
            "SELECT a.owner, a.package_name, "
            + (getSystemReleaseVersion() >= 102040L ? "a.object_id" : "0")
            + ", a.object_name, "
            + (getSystemReleaseVersion() >= 102040L ? "a.subprogram_id" : "0")
            + ", a.argument_name, a.data_type, "
            + "COALESCE(a.data_precision, a.data_length), a.data_scale, a.position, "
            + "a.default_value, a.in_out "
            + " FROM sys." + metadataTables[metadataTables.length - 1] + " a "
            + "  WHERE "
            + "    a.package_name IS NULL "
            + "    AND a.data_level=0 AND a.data_type IS NOT NULL "
            + buildSchemaCondition("owner")
            + buildOracleSystemObjectsCondition("a", "owner");

        try {
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            while (oraResults.next()) {
                String schemaName = oraResults.getString(1);
                String packageName = oraResults.getString(2);
                String objectId = oraResults.getString(3);
                String objectName = oraResults.getString(4);
                int subprogramId = oraResults.getInt(5);
                String originalName = oraResults.getString(6);
                String type = oraResults.getString(7);
                int length = oraResults.getInt(8);
                int scale = oraResults.getInt(9);
                int position = oraResults.getInt(10);
                String defaultValue = oraResults.getString(11);
                String inOut = oraResults.getString(12);
                // Uses the same id scheme as loadProcedures, built from the object name, so each
                // argument finds its procedure.
                String procId = buildOracleProcedureId(schemaName, objectName, objectId, subprogramId);
                // An unnamed argument gets an empty name, while the checks below still test the
                // original null value.
                final String argumentName = originalName == null ? "" : originalName;

                Argument argument = new Argument(null, schemaName,
                                                 packageName, objectName, argumentName,
                                                 getNameCanonicalForm(argumentName));
                argument.setProcedurePosition(subprogramId);
                argument.setTypeName(type);
                argument.setTypeDisplayName(type);
                argument.setSize(length);
                argument.setScale(scale);
                argument.setPosition(position);
                argument.setDefaultValue(defaultValue);
                // An OUT argument without a name is taken as the result and becomes RESULT, while
                // a named OUT stays OUT. An in_out text other than IN, OUT or IN/OUT leaves the
                // kind unset.
                if (inOut.equals("IN")) {
                    argument.setKind(Argument.ArgumentType.IN);
                } else if (inOut.equals("OUT")) {
                    if (originalName == null) {
                        argument.setKind(Argument.ArgumentType.RESULT);
                    } else {
                        argument.setKind(Argument.ArgumentType.OUT);
                    }
                } else if (inOut.equals("IN/OUT")) {
                    argument.setKind(Argument.ArgumentType.IN_OUT);
                }
                argument.setProcedureId(procId);
                addArgument(argument);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(oraResults);
            close(oraConnection);
        }
    }

    @Override
    protected void loadSynonyms(Connection connection,
                                Collection<Schema> schemas) throws MIRException {
        Statement oraConnection = null;
        ResultSet oraResults = null;

        // Widens the schema filter to also admit PUBLIC, the owner of public synonyms. The first
        // ')' in the filter text gets '|PUBLIC' inserted before it when the filter uses
        // REGEXP_LIKE, or ",'PUBLIC'" otherwise. An empty filter stays empty.
        String schemaFilter = options.getSchemasFilter("s.owner");
        if (schemaFilter != null && !schemaFilter.isEmpty()) {
            if (schemaFilter.contains("REGEXP_LIKE")) {
                schemaFilter = schemaFilter.replaceFirst("\\)", "|PUBLIC)");
            } else {
                schemaFilter = schemaFilter.replaceFirst("\\)", ",'PUBLIC')");
            }
        }

        // Unless system objects are imported, synonyms that point into predefined schemas are
        // dropped. Synonyms that go through a database link are kept whatever their target owner.
        String systemFilter = "";
        if (!options.isSystemObjectsImport()) {
            final String schemaNamesList = getCommaSeparatedList(PREDEFINED_SCHEMAS);
            systemFilter = " AND (s.db_link IS NOT NULL OR s.table_owner NOT IN (" + schemaNamesList + "))";
        }

        // The CASE expression maps the owner to PUBLIC or PRIVATE. After the query is assembled,
        // every whitespace-surrounded "1=1 AND" collapses to a space, so the WHERE clause starts
        // directly with the first filter; with no filters the plain WHERE 1=1 stays.
        String sql = ("SELECT s.owner, s.synonym_name, s.db_link, s.table_owner, s.table_name, "
                      + "CASE(s.owner) WHEN 'PUBLIC' THEN 'PUBLIC' ELSE 'PRIVATE' END \t"
                      + "FROM sys.dba_synonyms s\t  WHERE 1=1 "
                      + schemaFilter
                      + buildOracleSystemObjectsCondition("s", "owner")
                      + systemFilter
                      + buildInternalNamesCondition("s.synonym_name"))
                     .replaceAll("\\s+1=1\\s+AND\\s+", " ");

        try {
            // The option is read once before the loop. When it is on, each synonym with a database
            // link gets its columns by querying the synonym itself.
            boolean isDbLinkSynonyms = ((OracleImportOptions)options).isImportDbLinkSynonymFeatures();
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            while (oraResults.next()) {
                String schemaName = oraResults.getString(1);
                String originalName = oraResults.getString(2);
                String dbLinkName = oraResults.getString(3);
                String tabSchemaName = oraResults.getString(4);
                String tableName = oraResults.getString(5);
                String synType = oraResults.getString(6);

                Synonym ref =
                    new Synonym(null, schemaName, originalName, dbLinkName, tabSchemaName, tableName);

                if (synType.equalsIgnoreCase("PUBLIC")) {
                    ref.setSynonymType(Synonym.SynonymType.PUBLIC);
                } else {
                    ref.setSynonymType(Synonym.SynonymType.PRIVATE);
                }

                addSynonym(ref);

                if (isDbLinkSynonyms && dbLinkName != null) {
                    // This nested query runs on the same connection while the outer result set is
                    // still open. A failure inside it is only logged, and the loop goes on.
                    processSynonymQuery(connection, ref);
                }
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(oraResults);
            close(oraConnection);
        }
    }

    /**
     * Learns the columns of a database-link synonym from the metadata of a SELECT * on it; only
     * ResultSetMetaData is read, no rows. Names, type names, display sizes and scales come from
     * the driver, the column label is stored as the comment, and positions run 1, 2, 3 in result
     * order. Any SQLException is logged, and the synonym keeps the columns added before the
     * failure.
     */
    private void processSynonymQuery(Connection connection, Synonym ref) {
        final String schemaName = ref.getSchemaName();
        final String synonymName = ref.getName();

        Statement oraConnection = null;
        ResultSet oraResults = null;

        final String fullSynonymName = String.format("%s.%s", schemaName, synonymName);
        String sql = String.format("SELECT * FROM %s", fullSynonymName);
        try {

            sql = adjustSystemMetadataViewsNames(sql);

            int columnPosition = 1;

            BLIB.DBG_DEBUG.log("Running synonym data query for " + fullSynonymName);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            ResultSetMetaData rsmd = oraResults.getMetaData();

            for (int i = 0; i < rsmd.getColumnCount(); i++) {
                int oraColumnIndex = i + 1;

                String originalName = rsmd.getColumnName(oraColumnIndex);
                String type = rsmd.getColumnTypeName(oraColumnIndex);
                int length = rsmd.getColumnDisplaySize(oraColumnIndex);
                int scale = rsmd.getScale(oraColumnIndex);
                String comment = rsmd.getColumnLabel(oraColumnIndex);

                Feature feature = new Feature(null, schemaName, synonymName, originalName, getNameCanonicalForm(originalName));
                feature.setComment(comment);
                feature.setTypeName(type);
                feature.setTypeDisplayName(type);
                feature.setSize(length);
                feature.setScale(scale);
                feature.setPosition(columnPosition++);

                ref.addColumn(feature);
            }
        } catch (SQLException e) {
            BLIB.DBG_DEBUG.log("Can't read data from synonym '" + fullSynonymName + "'");
        } finally {
            close(oraResults);
            close(oraConnection);
        }
    }

    /**
     * Pairs a view's SqlText with the object type string that dbms_metadata.get_ddl receives. It
     * is used for views whose text came back shorter than the stored length.
     */
    private class BigView {
        private String objectType;
        private SqlText sqlText;

        BigView(String objectType, SqlText sqlText) {
            this.objectType = objectType;
            this.sqlText = sqlText;
        }

        String getObjectType() {
            return objectType;
        }

        SqlText getSqlText() {
            return sqlText;
        }
    }

    /**
     * loadSqlTexts fills this list with views that need a second text query, then walks it.
     */
    private ArrayList<BigView> bigViews = new ArrayList<BigView>();
    /**
     * Prefix that replaces "sys." in dictionary view names. setMetadataTables sets it, and the
     * value "sys." means no rewriting.
     */
    private String systemMetadataViewPrefix;

    @Override
    protected void loadSqlTexts(Connection connection,
                                Collection<Schema> schemas) throws MIRException {
        JdbcSqlFilterPrinter packagesPrinter = options.getPackagesPrinter();
        int packagesFiltered = 0;
        Statement oraConnection = null;
        ResultSet oraResults = null;

        // A single UNION ALL reads both views and materialized views. The fifth column carries
        // VIEW or MATERIALIZED_VIEW, the type name later passed to dbms_metadata.get_ddl, and
        // text_length gives the stored length for comparison with the text actually read.
        String sql =
            "SELECT v.owner, v.view_name, v.text, v.text_length, 'VIEW' AS object_type  "
            + " FROM sys.dba_views v  "
            + " WHERE 1=1 "
            + buildSchemaCondition("v.owner")
            + buildTableCondition("v.view_name")
            + buildOracleSystemObjectsCondition("v", "owner")
            + "UNION ALL "
            + "SELECT m.owner, m.mview_name, m.query, m.query_len AS text_length, 'MATERIALIZED_VIEW' AS object_type "
            + "  FROM sys.dba_mviews m "
            + "  WHERE 1=1 "
            + buildSchemaCondition("m.owner")
            + buildTableCondition("m.mview_name")
            + buildOracleSystemObjectsCondition("m", "owner").replace(" 1=1 AND ", " ");

        try {
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            while (oraResults.next()) {
                String schemaName = oraResults.getString(1);
                String originalName = oraResults.getString(2);
                String strText = oraResults.getString(3);
                int textLength = oraResults.getInt(4);
                String objectType = oraResults.getString(5);

                SqlText sqlText = new SqlText(null, schemaName, originalName);
                // Views and materialized views are both stored with the VIEW object type; the
                // difference is kept only in BigView for the DDL lookup.
                sqlText.setObjectType(SqlText.ObjectType.VIEW);
                sqlText.setSqlText(strText);
                addSqlText(sqlText);
                // get full text of views
                if (textLength > strText.length()) {
                    // For example, a reported length of 5000 with 4000 characters read queues the
                    // view; its text is replaced once this result set is closed.
                    bigViews.add(new BigView(objectType, sqlText));
                }
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(oraResults);
            close(oraConnection);
        }
        // Each queued view gets its own query after the main result set is closed. get_ddl returns
        // the full DDL, which replaces the partial text. If the call fails, a warning with the
        // query is logged and the partial text stays. Names are passed through escapeLiteral so
        // quotes in them stay inside the literals.
        for (BigView bigView : bigViews) {
            SqlText sqlText = bigView.getSqlText();
            String fullTextQuery = "SELECT dbms_metadata.get_ddl('"
                                   + bigView.getObjectType() + "','" + escapeLiteral(sqlText.getName()) + "','"
                                   + escapeLiteral(sqlText.getSchemaName()) + "') as view_text FROM dual";
            try {
                fullTextQuery = adjustSystemMetadataViewsNames(fullTextQuery);

                oraConnection = createStatement(connection);
                oraResults = oraConnection.executeQuery(fullTextQuery);

                if (oraResults.next()) {
                    sqlText.setSqlText(oraResults.getString(1));
                }
            } catch (SQLException e) {
                MBI_JDBCORCL.WRN_LONG_VIEW_NOT_EXTRACTED.log(fullTextQuery);
            } finally {
                close(oraResults);
                close(oraConnection);
            }
        }
        // Reads standalone procedure and function source line by line. Each dba_source line
        // becomes its own SqlText, in name and line order, carrying the same procedure id as
        // loadProcedures. From release 102040 on, the join to dba_procedures supplies object id
        // and subprogram id.
        if (options.isImportStoredProceduresCode()) {
            sql =
                "SELECT s.owner, s.name, "
                + (getSystemReleaseVersion() >= 102040L ? "p.object_id" : "0")
                + ", s.text, "
                + (getSystemReleaseVersion() >= 102040L ? "p.subprogram_id" : "0")
                + ", s.line "
                + " FROM sys.dba_source s"
                + (getSystemReleaseVersion() >= 102040L
                   ? " INNER JOIN sys.dba_procedures p ON (p.owner=s.owner AND p.object_name=s.name AND p.object_type=s.type)"
                   : "")
                + " "
                + " WHERE s.type IN ('PROCEDURE', 'FUNCTION') "
                + buildSchemaCondition("s.owner")
                + buildOracleSystemObjectsCondition("s", "owner")
                + "  ORDER BY s.name, s.line";

            try {
                sql = adjustSystemMetadataViewsNames(sql);
                oraConnection = createStatement(connection);
                oraResults = oraConnection.executeQuery(sql);

                while (oraResults.next()) {
                    String schemaName = oraResults.getString(1);
                    String origName = oraResults.getString(2);
                    String objectId = oraResults.getString(3);
                    String strText = oraResults.getString(4);
                    int subprogramId = oraResults.getInt(5);
                    int line = oraResults.getInt(6);
                    String procId = buildOracleProcedureId(schemaName, origName, objectId, subprogramId);

                    // Only the first line gets "CREATE " prepended, and only when it starts with
                    // PROCEDURE or FUNCTION, ignoring case and leading spaces. For example
                    // "procedure p is" becomes "CREATE procedure p is", so the joined lines form a
                    // CREATE statement.
                    if (line == 1) {
                        String tmp = strText.toUpperCase().trim();
                        if (tmp.startsWith("PROCEDURE") || tmp.startsWith("FUNCTION")) {
                            strText = "CREATE " + strText;
                        }
                    }

                    SqlText sqlText = new SqlText(null, schemaName, origName);
                    sqlText.setObjectType(SqlText.ObjectType.PROCEDURE);
                    sqlText.setSqlText(strText);
                    sqlText.setPosition(subprogramId);
                    sqlText.setProcedureId(procId);
                    addSqlText(sqlText);
                }
            } catch (SQLException e) {
                throw prepareLoadDbObjectsException(sql, e);
            } finally {
                close(oraResults);
                close(oraConnection);
            }
        }
        // Reads package specs, package bodies and type bodies line by line, ordered by type, name
        // and line. Lines of packages the printer rejects are skipped, matching the classifier
        // filter, while type bodies are never filtered.
        if (options.isImportStoredProceduresCode()) {
            sql =
                "SELECT s.owner, s.name, s.text, s.type "
                + " FROM sys.dba_source s "
                + "  WHERE type IN ('PACKAGE BODY', 'TYPE BODY', 'PACKAGE') "
                + buildSchemaCondition("s.owner")
                + buildOracleSystemObjectsCondition("s", "owner")
                + " "
                + " ORDER BY s.type, s.name, s.line";

            try {
                sql = adjustSystemMetadataViewsNames(sql);

                oraConnection = createStatement(connection);
                oraResults = oraConnection.executeQuery(sql);

                while (oraResults.next()) {
                    String schemaName = oraResults.getString(1);
                    String originalName = oraResults.getString(2);
                    String strText = oraResults.getString(3);
                    final String tp = oraResults.getString(4);

                    if (tp.startsWith("PACKAGE") && packagesPrinter != null && !packagesPrinter.isPrinted(originalName)) {
                        ++packagesFiltered;
                        continue; // Filtered packages must be fully excluded.
                    }

                    SqlText sqlText = new SqlText(null, schemaName, originalName);
                    // Type PACKAGE is a spec and becomes PACKAGE_HEADER; PACKAGE BODY and TYPE
                    // BODY both become PACKAGE_BODY.
                    sqlText.setObjectType("PACKAGE".equalsIgnoreCase(tp) ? SqlText.ObjectType.PACKAGE_HEADER
                                          : SqlText.ObjectType.PACKAGE_BODY);
                    sqlText.setSqlText(strText);
                    addSqlText(sqlText);
                }

                // The count here is per skipped source line, not per package.
                if (packagesFiltered > 0) {
                    BLIB.DBG_DEBUG.log("Filtered " + packagesFiltered + " packages code lines");
                }
            } catch (SQLException e) {
                throw prepareLoadDbObjectsException(sql, e);
            } finally {
                close(oraResults);
                close(oraConnection);
            }
        }
    }

    // Doubles single quotes so a value can be embedded in an SQL string literal.
    private static String escapeLiteral(String value) {
        // A null value passes through unchanged; A'B becomes A''B.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    protected void loadTriggers(Connection connection,
                                Collection<Schema> schemas) throws MIRException {
        Statement oraConnection = null;
        ResultSet oraResults = null;
        String onlyTrigFilter = "";
        // The table filter, which always begins with the BIN$ and STATS$ exclusion, becomes a
        // standalone condition once its first AND is dropped. It is then ORed with table_name IS
        // NULL, so schema and database triggers, which have no table, are never removed by it.
        String tableFiltering = buildTableCondition("table_name").replaceFirst("\\sAND\\s", "").trim();
        if (!tableFiltering.isEmpty()) {
            onlyTrigFilter = " AND (table_name IS NULL OR " + tableFiltering + ")";
        }

        // When a schema condition exists, it is used on its own in place of the predefined-schema
        // exclusion; without one, the exclusion applies.
        final String batchCond = buildSchemaCondition("owner").trim();

        // Only triggers on schemas, databases, tables and views are read. The description and
        // trigger_body columns are passed to registerTrigger unchanged.
        String sql =
            "SELECT t.owner, "
            + "\tt.trigger_name, t.trigger_type,"
            + "\tt.triggering_event AS TriggerEvents, "
            + "\tt.base_object_type, t.table_owner, t.table_name, "
            + "\tt.description, "
            + "\tt.trigger_body, "
            + "\tt.status "
            + "FROM sys.dba_triggers t "
            + "WHERE t.base_object_type IN ('SCHEMA', 'DATABASE', 'TABLE', 'VIEW') "
            + (batchCond.isEmpty() ? buildOracleSystemObjectsCondition("t", "owner") : batchCond)
            + onlyTrigFilter;

        try {
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            while (oraResults.next()) {
                String schemaName = oraResults.getString(1);
                String originalName = oraResults.getString(2);
                String triggerType = oraResults.getString(3); // AFTER EACH ROW ...
                boolean isBefore = triggerType.contains("BEFORE");
                boolean isAfter = triggerType.contains("AFTER");
                boolean isInsteadOf = triggerType.contains("INSTEAD");
                String triggeringEvent = oraResults.getString(4); // INSERT OR DELETE ...
                String baseObjectType = oraResults.getString(5); // SCHEMA, TABLE
                String refTabSchema = oraResults.getString(6);
                String refTabName = oraResults.getString(7);
                String description = oraResults.getString(8);
                String body = oraResults.getString(9);
                boolean isDisabled = oraResults.getString(10).equalsIgnoreCase("DISABLED");

                // 0 - before, 1 - after, 2 - instead of
                byte schedule = 1;
                // INSTEAD wins over BEFORE, and BEFORE over AFTER; a type containing none of these
                // words keeps 1. For example "BEFORE EACH ROW" gives 0 and "INSTEAD OF" gives 2.
                if (isInsteadOf) {
                    schedule = 2;
                } else if (isBefore) {
                    schedule = 0;
                } else if (isAfter) {
                    schedule = 1;
                }

                // base_object_type is trimmed and compared ignoring case. Any value outside the
                // four names would keep UNDEFINED, though the query returns only these four.
                Trigger.TriggerOwnerType ownrType = Trigger.TriggerOwnerType.UNDEFINED;
                String tmpType = baseObjectType == null ? "" : baseObjectType.trim();
                if (tmpType.equalsIgnoreCase("TABLE")) {
                    ownrType = Trigger.TriggerOwnerType.TABLE;
                }
                if (tmpType.equalsIgnoreCase("VIEW")) {
                    ownrType = Trigger.TriggerOwnerType.VIEW;
                }
                if (tmpType.equalsIgnoreCase("SCHEMA")) {
                    ownrType = Trigger.TriggerOwnerType.SCHEMA;
                }
                if (tmpType.equalsIgnoreCase("DATABASE")) {
                    ownrType = Trigger.TriggerOwnerType.DATABASE;
                }

                // A trigger that fires on several events is registered once per event, so "INSERT
                // OR UPDATE" gives two registrations under one name. The flag keeps only the
                // result of the last matching call. When it is false, one more registration with
                // UNDEFINED is made, which also covers events that contain none of the three
                // words.
                boolean triggerRegistered = false;
                if (triggeringEvent.indexOf("INSERT") != -1) {
                    triggerRegistered = registerTrigger(ownrType, schemaName, originalName, description,
                        refTabSchema, refTabName, schedule, Trigger.TriggerEventType.INSERT, body, isDisabled);
                }
                if (triggeringEvent.indexOf("UPDATE") != -1) {
                    triggerRegistered = registerTrigger(ownrType, schemaName, originalName, description,
                        refTabSchema, refTabName, schedule, Trigger.TriggerEventType.UPDATE, body, isDisabled);
                }
                if (triggeringEvent.indexOf("DELETE") != -1) {
                    triggerRegistered = registerTrigger(ownrType, schemaName, originalName, description,
                        refTabSchema, refTabName, schedule, Trigger.TriggerEventType.DELETE, body, isDisabled);
                }
                if (!triggerRegistered) { // No triggering events found.
                    registerTrigger(ownrType, schemaName, originalName, description,
                        refTabSchema, refTabName, schedule, Trigger.TriggerEventType.UNDEFINED, body, isDisabled);
                }
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(oraResults);
            close(oraConnection);
        }
    }

    @Override
    protected void loadSequences(Connection connection,
                                 Collection<Schema> schemas) throws MIRException {
        Statement oraConnection = null;
        ResultSet oraResults = null;

        // Every sequence gets a fixed NUMBER type with size 4 and scale 0, an empty comment, and a
        // min value equal to its start value, which is taken from min_value.
        String sql =
            "SELECT s.sequence_owner, s.sequence_name, s.min_value, "
            + "s.increment_by, s.max_value, s.cycle_flag, s.cache_size, s.order_flag "
            + "FROM sys.dba_sequences s "
            + "WHERE 1=1 "
            + buildSchemaCondition("s.sequence_owner")
            + buildOracleSystemObjectsCondition("s", "sequence_owner").replace(" 1=1 AND ", " ");

        try {
            sql = adjustSystemMetadataViewsNames(sql);

            oraConnection = createStatement(connection);
            oraResults = oraConnection.executeQuery(sql);

            while (oraResults.next()) {
                String schemaName = oraResults.getString(1);
                String originalName = oraResults.getString(2);
                String startValue = oraResults.getString(3);
                String incrementBy = oraResults.getString(4);
                String maxValue = oraResults.getString(5);
                String cycle = oraResults.getString(6);
                String cache = oraResults.getString(7);

                Sequence seq = new Sequence(null, schemaName, originalName, startValue, incrementBy);
                seq.setComment("");
                seq.setTypeName("NUMBER");
                seq.setTypeDisplayName("NUMBER");
                seq.setSize(4);
                seq.setScale(0);
                seq.setMinValue(seq.getStartValue());
                seq.setMaxValue(maxValue);
                // A cycle_flag of 'Y' means the sequence cycles; cache_size is passed on as text.
                seq.setCycleOption(cycle.equals("Y"));
                seq.setCacheOption(cache);
                addSequence(seq);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(sql, e);
        } finally {
            close(oraResults);
            close(oraConnection);
        }
    }

    @Override
    protected String getDatatypeMappingCode() {
        // Names the data type mapping for this database, matching the type code set in the
        // constructor.
        return "ORACLE";
    }

    @Override
    protected JdbcDriverInfo getJdbcDriverInfo() {
        // The driver info is created on the first call and reused afterward; the numbers go to
        // JdbcDriverInfo as given.
        if (driverInfo == null) {
            driverInfo = new JdbcDriverInfo(this, "Oracle JDBC driver", 11, 2, 4, 1);
        }

        return driverInfo;
    }

    @Override
    public String buildQueryTableName(String schemaName, String tableName) {
        // Double quotes keep names case-exact, so schema HR and table Emp become "HR"."Emp" and
        // must match the stored names exactly.
        return String.format("\"%s\".\"%s\"", schemaName, tableName);
    }

    @Override
    public String buildQueryColumnName(String schemaName, String tableName, String columnName) {
        // Only the column name is quoted; the schema and table arguments are ignored.
        return String.format("\"%s\"", columnName);
    }

    @Override
    protected int getCaseSensitive() {
        return 0;
    }

    @Override
    public String getDataQueryTemplate() {
        // ROWNUM caps the row count, and the caller fills the @columns, @from and @recordsLimit
        // placeholders.
        return "SELECT @columns FROM @from WHERE ROWNUM <= @recordsLimit";
    }

    @Override
    public SchemaChecksumData loadChecksumData() throws MIRException {
        // The checksum data is the count of object names plus the latest change date, taken over a
        // union of dba_objects rows and key constraints. Synonyms and sequences use last_ddl_time,
        // while other objects parse their timestamp text with the format YYYY-MM-DD:HH24:MI:SS.
        // Tables, views and materialized views must pass the table filter.
        String sql =
            "SELECT count(name) AS count, MAX(modify_date) AS modify_date "
            + "FROM ("
            + "SELECT o.object_name AS name, CASE "
            + "WHEN (o.object_type='SYNONYM' OR o.object_type='SEQUENCE') THEN o.last_ddl_time "
            + "ELSE TO_DATE(o.timestamp, 'YYYY-MM-DD:HH24:MI:SS') "
            + "END AS modify_date "
            + "FROM sys.dba_objects o WHERE "
            + "( "
            + "(o.object_type IN ('TABLE', 'VIEW', 'MATERIALIZED VIEW')"
            + buildTableCondition("o.object_name") + ") ";
        // Indexes count only when indexes are imported, and then only indexes on tables that pass
        // the table and schema filters.
        if (options.isImportIndexes()) { //Filter indexes using import filters
            sql +=
                "OR (o.object_type='INDEX' AND o.object_name IN "
                + "(SELECT i.index_name FROM dba_indexes i WHERE "
                + "o.object_name=i.index_name "
                + buildTableCondition("i.table_name") + buildSchemaCondition("i.owner") + ")"
                + ") ";
        }

        // Table and view triggers follow the table filter, schema and database triggers only the
        // schema filter, and synonyms are filtered by their target table name. Sequences, types,
        // type bodies and package bodies are counted with no filter beyond the owner condition.
        sql += "OR (o.object_type='TRIGGER' AND o.object_name IN "
               + "(SELECT t.trigger_name FROM dba_triggers t "
               + "WHERE o.object_name=t.trigger_name AND t.base_object_type IN('TABLE', 'VIEW') "
               + buildTableCondition("t.table_name") + buildSchemaCondition("t.owner")
               + ")"
               + ") "
               + "OR (o.object_type='TRIGGER' AND o.object_name IN "
               + "(SELECT t.trigger_name FROM dba_triggers t "
               + "WHERE o.object_name=t.trigger_name AND t.base_object_type IN('DATABASE', 'SCHEMA') "
               + buildSchemaCondition("t.owner")
               + ")"
               + ") "
               + "OR (o.object_type='SYNONYM' AND o.object_name IN "
               + "(SELECT s.synonym_name FROM dba_synonyms s "
               + "WHERE o.object_name=s.synonym_name "
               + buildTableCondition("s.table_name") + buildSchemaCondition("s.owner")
               + ")"
               + ") "
               + "OR (object_type IN ('SEQUENCE', 'TYPE', 'TYPE BODY', 'PACKAGE BODY') ) ";
        // Standalone procedures and functions join the checksum only when stored procedures are
        // imported.
        if (options.isImportStoredProcedures()) {
            sql += "OR (o.object_type IN ('PROCEDURE', 'FUNCTION')) ";
        }
        // The owner condition applies to the whole OR group. UNION adds primary, unique and
        // foreign key constraints with their last_change date, and it drops identical name and
        // date pairs before they are counted.
        sql += ") " + buildSchemaCondition("o.owner")
               + " UNION "
               + "SELECT c.constraint_name AS name, c.last_change AS modify_date "
               + "FROM sys.dba_constraints c "
               + "  WHERE c.constraint_type IN ('P','U','R') "
               + buildSchemaCondition("c.owner")
               + buildTableCondition("c.table_name")
               + buildOracleSystemObjectsCondition("c", "owner")
               + ")";
        return getChecksumData(sql);
    }

    @Override
    public String buildQueryRandom(Connection connection, String fullObjectName, String columns, long recordsLimit) throws MIRException {
        Statement oraConnection = null;
        ResultSet oraResults = null;
        // The row count decides between shuffling and sampling. This statement is created directly
        // on the connection rather than through createStatement, and fullObjectName is used as
        // given.
        String countRecordsSelect = "SELECT count(*) FROM " + fullObjectName;
        String sql;
        long recordsCount = 0;
        try {
            oraConnection = connection.createStatement();
            oraResults = oraConnection.executeQuery(countRecordsSelect);
            if (oraResults.next()) {
                recordsCount = oraResults.getLong(1);
            }
        } catch (SQLException e) {
            throw prepareLoadDbObjectsException(countRecordsSelect, e);
        } finally {
            close(oraResults);
            close(oraConnection);
        }

        // Small tables are shuffled as a whole, larger ones are sampled by percentage.
        if (recordsCount <= 100) {
            // At most 100 rows: the query orders them all by DBMS_RANDOM.RANDOM and keeps the
            // first recordsLimit rows through rownum.
            sql = "SELECT " + columns + " FROM ( " +
                  "SELECT " + columns + " FROM " + fullObjectName + " ORDER BY DBMS_RANDOM.RANDOM) WHERE rownum<=" + recordsLimit;
        } else {
            // The sample percentage is the requested share of rows plus a margin, because SAMPLE
            // returns only an approximate share. At 1% or more, 5 points are added; below 1%, it
            // is multiplied by 5. For example, a limit of 50 out of 1000 rows gives 5% and then
            // 10%, and 50 out of 100000 gives 0.05% and then 0.25%.
            double samplePercent = ((double)recordsLimit * 100.0) / (double)recordsCount;
            if (samplePercent >= 1.0) {
                samplePercent += 5;
            } else {
                samplePercent *= 5;
            }

            // Keeps the percentage within the range SAMPLE accepts: 100 or more becomes 99.99, and
            // anything below 0.000001 is raised to 0.000001. The sampled query has no row cap, so
            // it can return more or fewer rows than recordsLimit.
            if (samplePercent >= 100.0) {
                samplePercent = 99.99;
            } else if (samplePercent < 0.000001) {
                samplePercent = 0.000001;
            }

            sql = "SELECT " + columns + " FROM " + fullObjectName + " SAMPLE(" + samplePercent + ")";
        }
        return sql;
    }

    /**
     * Rewrites each lower-case "sys." that follows whitespace or '(' to the configured prefix,
     * keeping the preceding character through $1. With prefix "meta.", " sys.dba_views" becomes "
     * meta.dba_views". Names without "sys." are left alone, and with the prefix "sys." the text is
     * returned unchanged.
     */
    private String adjustSystemMetadataViewsNames(String sql) {
        if ("sys.".equals(systemMetadataViewPrefix)) {
            return sql;
        }

        return metaPrefixPattern.matcher(sql).replaceAll("$1" + systemMetadataViewPrefix);
    }

    private static final Pattern metaPrefixPattern =
        Pattern.compile("([\\(\\s])(sys\\.)", Pattern.MULTILINE);
    /**
     * Cached release number; 0 means it has not been computed yet.
     */
    private long productVersion = 0;

    /**
     * Turns the version string into one number by concatenating each digit run that ends in a dot,
     * a space or the end of text. "Release 11.2.0.1.0 - 64bit" yields 11, 2, 0, 1, 0 and so
     * 112010, while "11G" and "64bit" don't match because a letter follows. The third number found
     * is kept as systemRelease, and the result is cached. If parsing throws, major and minor
     * version are concatenated instead, so 11 and 2 give 112.
     */
    private long getSystemReleaseVersion() {
        if (productVersion > 0) {
            return productVersion;
        }

        StringBuilder ver = new StringBuilder();
        productVersion = getMajorVersion(); // to avoid crash when any parsing error occur

        try {
            String dbVersion = getStrVersion();
            // If the string contains "Production", one non-word character and then "Version ", the
            // text after that replaces the whole string. A tail such as "Version 18.3.0.0.0" is
            // then parsed instead of the earlier "Release 18.0.0.0.0".
            final Matcher version18x = database18xVersionPattern.matcher(dbVersion);
            if (version18x.find()) {
                final String productVersion18x = version18x.group("productVersion");
                if (productVersion18x != null) {
                    dbVersion = productVersion18x;
                }
            }

            final Matcher product = databaseVersionPattern.matcher(dbVersion);

            int group = 1;
            while (product.find()) {
                final String v = product.group("versionNum");
                if (v != null) {
                    ver.append(v);
                    // The counter advances only on matched numbers, so the third number found is
                    // stored; for 12.1.0.2.0 that is 0.
                    if (group == 3) { // 1 - Major, 2 - Minor, 3 - Release
                        systemRelease = Integer.parseInt(v);
                    }

                    ++group;
                }
            }

            // With no digit runs the builder is empty and parseLong throws, which leads to the
            // major-plus-minor fallback below.
            productVersion = Long.parseLong(ver.toString());
            BLIB.DBG_DEBUG.log("Evaluated Oracle database internal version " + productVersion);
        } catch (Exception e) {
            BLIB.DBG_DEBUG.log("Can't parse string database version: [" + getStrVersion() + "]");
            productVersion = Long.parseLong(String.valueOf(getMajorVersion()) + getMinorVersion());
        }

        return productVersion;
    }

    private int systemRelease = -1;

    @Override
    public int getReleaseVersion() {
        // The value is available only after getSystemReleaseVersion has found at least three
        // numbers. Before that, or when fewer were found, the call throws IllegalStateException.
        if (systemRelease > -1) {
            return systemRelease;
        }
        throw new IllegalStateException();
    }

    // Sample DB version strings:
    // Oracle Database 18c Enterprise Edition Release 18.0.0.0.0 - Develop...
    // Oracle Database 12C Enterprise Edition Release 12.1.0.2.0 - 64bit P...
    // Oracle Database 11G Enterprise Edition Release 11.2.0.1.0 - 64bit P...
    // Oracle9i Enterprise Edition Release 9.2.0.6.0 - Production
    // Personal Oracle10g Release 10.1.0.2.0 - Production
    private static final Pattern database18xVersionPattern =
        Pattern.compile("Production\\WVersion\\s(?<productVersion>(.+))", Pattern.MULTILINE);
    /**
     * Matches a run of digits followed by a dot, whitespace or the end of text; a letter after the
     * digits, as in 18c or 64bit, prevents a match.
     */
    private static final Pattern databaseVersionPattern =
        Pattern.compile("(?<versionNum>\\d+)(\\.|\\s|$)", Pattern.MULTILINE);
}
