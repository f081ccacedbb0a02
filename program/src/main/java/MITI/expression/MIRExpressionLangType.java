package MITI.expression;

/**
 * đây là class lưu dữ liệu dạng int. Nó là một bảng gồm danh sách id và tên, và một phx tử luôn có id và tên đi kèm
 * Gồm 2 function:
 * - trả về tên từ id
 * - trả về id từ tên
 */
public class MIRExpressionLangType
{
    public static final int INVALID_VALUE = -1;
    // id phải được đánh số từ 0
    public static final int GENERIC = 0;
    public static final int ORACLE = 1;
    public static final int SQL_SERVER = 2;
    public static final int DB2 = 3;
    public static final int TERADATA = 4;
    public static final int POSTGRES = 5;
    public static final int MDX = 6;
    public static final int JAVA = 7;
    public static final int BASIC = 8;
    public static final int TOOL = 9;
    public static final int MYSQL = 10;
    public static final int HIVE = 11;
    public static final int ACCESS = 12;
    public static final int VECTORWISE = 13;
    public static final int ORACLE_BI = 14;
    public static final int CASSANDRA = 15;
    public static final int VERTICA = 16;
    public static final int SALESFORCE = 17;
    public static final int SAP_HANA = 18;
    public static final int PRESTO = 19;
    public static final int SNOWFLAKE = 20;
    public static final int REDSHIFT = 21;
    public static final int DENODO = 22;
    public static final int AMAZON_AURORA = 23;
    public static final int GOOGLE_BIGQUERY = 24;
    public static final int AMAZON_ATHENA = 25;
    public static final int SYBASE = 26;


    /**
     * Each constant is the index of its display name in this array, so the order must match the
     * constants. A new language goes at the end with the next id.
     */
    private static final String[] names = new String[]
    {
        "Generic",
        "Oracle",
        "SqlServer",
        "Db2",
        "Teradata",
        "Postgres",
        "Mdx",
        "Java",
        "Basic",
        "Tool",
        "MySql",
        "Hive",
        "Access",
        "VectorWise",
        "OracleBi",
        "Cassandra",
        "Vertica",
        "SalesForce",
        "SAP Hana",
        "Presto",
        "Snowflake",
        "RedShift",
        "Denodo",
        "AmazonAurora",
        "GoogleBigQuery",
        "AmazonAthena",
        "Sybase"
    };

    public static String getName(int id) 
    {
        // Any id outside the table, INVALID_VALUE included, gives an empty string rather than an
        // exception.
        if (id < 0 || id >= names.length) {
            return "";
        }
    
        return names[id];
    }

    /**
     * tìm name trong mảng names
     */
    public static int getByName(String name) 
    {
        for (int i = 0; i < names.length; i++) {
            // The match is exact and case-sensitive, spaces included ("SAP Hana"). A null name
            // matches nothing and gives INVALID_VALUE.
            if (names[i].equals(name)) {
                return i;
            }
        }
    
        return INVALID_VALUE;
    }
}
