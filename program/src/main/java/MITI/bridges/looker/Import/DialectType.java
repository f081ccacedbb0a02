/*
 * Maps Looker connection dialect keys to data store versions. A fixed static table pairs each
 * dialect key with a store name, and getDialectType scans it for an exact key match. A key with no
 * entry yields null and is reported through complainUnknownType. That method records each key it
 * has already reported in a static set, so repeated lookups of the same unknown key log one
 * message.
 */
package MITI.bridges.looker.Import;

import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.messages.MIRLooker.MBI_LOOK;

import java.util.HashSet;
import java.util.Set;

public class DialectType extends MIRDataStoreVersion {

    private String dialectType;

    /**
     * The dialect key is kept here and only the store name goes to the superclass. Every instance
     * passes the same three fixed numbers with it, so entries differ there only by name.
     */
    public DialectType(String dialectType, String name) {
        super(name, 1, 0, 0);
        this.dialectType = dialectType;
    }

    /**
     * Several keys share one store name, so the mapping is many-to-one. For example hive2, impala
     * and spark2_0 all resolve to entries named HIVE, and mssqldw lands on MICROSOFT SQL AZURE
     * rather than MICROSOFT SQL SERVER.
     */
    private static DialectType[] dialectTypesArray = {
            new DialectType("amazonaurora", "AMAZONAURORA"), // Amazon Aurora
            new DialectType("as400", "AS/400"), // AS400
            new DialectType("athena", "AMAZONATHENA"),
            new DialectType("azure_postgres", "POSTGRESQL"),
            new DialectType("bigquery", "GOOGLE BIGQUERY"),
            new DialectType("bigquery_standard_sql", "GOOGLE BIGQUERY"), // Google BigQuery Standard SQL
            new DialectType("dashdb", "DB2/UDB"), // IBM DB2
            new DialectType("db2", "DB2/UDB"), // IBM DB2
            new DialectType("denodo", "DENODO"),
            new DialectType("denodo7", "DENODO"),
            new DialectType("denodo8", "DENODO"),
            new DialectType("googlecloudsql", "GOOGLE BIGQUERY"),
            new DialectType("google_cloud_postgres", "POSTGRESQL"),
            new DialectType("greenplum", "POSTGRESQL"),
            new DialectType("hana", "SAP HANA"),
            new DialectType("hive2", "HIVE"),
            new DialectType("hive2_3", "HIVE"),
            new DialectType("hive3", "HIVE"), // Apache Hive3
            new DialectType("impala", "HIVE"),
            new DialectType("impala_3_1", "HIVE"),
            new DialectType("impala_native_3_1", "HIVE"),
            new DialectType("impala_native", "HIVE"),
            new DialectType("mariadb", "MYSQL"),
            new DialectType("mongobi", "MONGODB"),
            new DialectType("msazuresql", "MICROSOFT SQL AZURE"),
            new DialectType("mssqldw", "MICROSOFT SQL AZURE"),
            new DialectType("mssql_2008", "MICROSOFT SQL SERVER"), // Microsoft SQL Server 2008
            new DialectType("mssql_2012", "MICROSOFT SQL SERVER"), // Microsoft SQL Server 2012
            new DialectType("mssql_2016", "MICROSOFT SQL SERVER"), // Microsoft SQL Server 2016
            new DialectType("mssql_2017", "MICROSOFT SQL SERVER"), // Microsoft SQL Server 2017
            new DialectType("mysql", "MYSQL"),
            new DialectType("mysql_8", "MYSQL"),
            new DialectType("netezza", "NETEZZA"), // Netezza
            new DialectType("oracle", "ORACLE"),
            new DialectType("oracle_dwcs", "ORACLE"),
            new DialectType("postgres", "POSTGRESQL"),
            new DialectType("postgres9_1", "POSTGRESQL"), // PostgreSQL 9.1
            new DialectType("redshift", "REDSHIFT"), // Amazon Redshift
            new DialectType("spark1_5", "HIVE"),
            new DialectType("spark2_0", "HIVE"),
            new DialectType("snowflake", "SNOWFLAKE"), // Snowflake
            new DialectType("teradata", "TERADATA"),
            new DialectType("vertica", "HP VERTICA"),
            new DialectType("vertica_v5", "HP VERTICA") // HP Vertica
    };

    /**
     * A linear scan in table order with case-sensitive equals, returning the first match, so a key
     * such as Snowflake with a capital S finds nothing. Passing null also finds nothing, because
     * equals on each stored key returns false for null, and null is then reported like any other
     * unknown key.
     */
    public static DialectType getDialectType(String dialectType) {
        for (DialectType type : dialectTypesArray) {
            if (type.getDialectType().equals(dialectType)) {
                return type;
            }
        }
        complainUnknownType(dialectType);
        return null;
    }

    // Unknown dialects are reported only once each
    private static final Set<String> unknownDialectTypes = new HashSet<>();

    /**
     * Because the key is added right after the check, a second call for the same unknown key skips
     * the log.
     */
    private static void complainUnknownType(String dialectType) {
        if (!unknownDialectTypes.contains(dialectType)) {
            unknownDialectTypes.add(dialectType);
            MBI_LOOK.UNKNOWN_CONNECTION_DIALECT_TYPE.log(dialectType);
        }
    }

    public String getDialectType() {
        return dialectType;
    }

}
