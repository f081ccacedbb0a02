/*
 * Holds fixed lookup data for the erwin9xml bridge: an integer code for each target database,
 * names for default values, builtin id strings, and one DefaultValueInfo array per database. Each
 * entry ties together a display name, the default-value text paired with it, and a builtin id.
 * There are no methods, and all fields are public and static. The same name can carry different
 * value text from one database to another, as NULL against Null in the Teradata array.
 */
package MITI.bridges.ca.erwin9xml.Common;

public class Erwin9Common
{
    /**
     * Integer code for each target database. Checked one by one, these values are all distinct, so
     * any of them can serve as a key in a switch or map.
     */
    public static final int ERDB_CODE_ODBC = 1075859009;
    public static final int ERDB_CODE_AS400 = 1075859019;
    public static final int ERDB_CODE_DB2_390 = 1075858978;
    public static final int ERDB_CODE_DB2_UDB = 1075858977;
    public static final int ERDB_CODE_HIVE = 1075859187;
    public static final int ERDB_CODE_INFORMIX = 1075859006;
    public static final int ERDB_CODE_MYSQL = 1075859129;
    public static final int ERDB_CODE_NETEZZA = 1075918978;
    public static final int ERDB_CODE_ORACLE = 1075858979;
    public static final int ERDB_CODE_POSTGRESQL = 1075918977;
    public static final int ERDB_CODE_PROGRESS = 1075859010;
    public static final int ERDB_CODE_REDSHIFT = 1075918979;
    public static final int ERDB_CODE_SAS = 1075859013;
    public static final int ERDB_CODE_SNOWFLAKE = 1075859193;
    public static final int ERDB_CODE_SQLAZURE = 1075859180;
    public static final int ERDB_CODE_SQLSERVER = 1075859016;
    public static final int ERDB_CODE_SYBASE = 1075859017;
    public static final int ERDB_CODE_SYBASEIQ = 1075859130;
    public static final int ERDB_CODE_TERADATA = 1075859018;

    //DefaultValue Name List
    public static final String DEF_VAL_NULL = "NULL";
    public static final String DEF_VAL_USER = "USER";
    public static final String DEF_VAL_CURRENT_USER = "CURRENT_USER";
    /**
     * Display name only: in every array that uses it (AS400, DB2 390, DB2 UDB, Teradata), the
     * paired value text is DEF_VAL_WITH_DEFAULT, not this string.
     */
    public static final String DEF_VAL_System_Generated = "System Generated";
    public static final String DEF_VAL_WITH_DEFAULT = "WITH DEFAULT";

    //Builtin ID for Default Value
    public static final String BI_ID_System_Generated = "241";
    public static final String BI_ID_NULL = "242";
    public static final String BI_ID_USER = "243";
    public static final String BI_ID_CURRENT_SQLID = "244";
    public static final String BI_ID_CURRENT_TIMESTAMP = "270";
    public static final String BI_ID_CURRENT_USER = "271";
    public static final String BI_ID_SESSION_USER = "272";
    /**
     * Shares "272" with BI_ID_SESSION_USER, so an entry found by builtin id alone cannot say which
     * name it came from. The Teradata array uses this constant, while the DB2 UDB, SQL Azure and
     * SQL Server arrays use the other.
     */
    public static final String BI_ID_SESSION = "272";//  Teradata use
    public static final String BI_ID_SYSTEM_USER = "273";
    public static final String BI_ID_TODAY = "274";
    public static final String BI_ID_SITENAME = "275";
    public static final String BI_ID_DBSERVERNAME = "276";
    public static final String BI_ID_Not_Default = "277";
    public static final String BI_ID_CURRENT_TIME="282";
    public static final String BI_ID_CURRENT_DATE="283";
    public static final String BI_ID_CURRENT="289";

    /**
     * The empty-LOB ids appear only in the DB2 UDB array, where the value text is the name
     * followed by "()".
     */
    public static final String BI_ID_EMPTY_CLOB = "382";
    public static final String BI_ID_EMPTY_DBCLOB = "383";
    public static final String BI_ID_EMPTY_BLOB = "384";
    public static final String BI_ID_CURRENT_SCHEMA = "385";
    public static final String BI_ID_CURRENT_MEMBER = "393";
    public static final String BI_ID_EMPTY_NCLOB = "396";



    /**
     * One default-value choice as a triple of strings. Its fields are public and mutable, and the
     * constructor stores its arguments without any checks.
     */
    public static class DefaultValueInfo
    {
        /**
         * Label of the choice, e.g. "System Generated"; it can differ from DefaultValue below.
         */
        public String DefaultValueName;
        /**
         * Text paired with the name, e.g. "WITH DEFAULT" for "System Generated", or "Null" for
         * NULL in Teradata.
         */
        public String DefaultValue;
        public String Builtin_Id;

        /**
         * Argument order is name, value, builtin id. All three are Strings, so a swap compiles and
         * silently mispairs.
         */
        public DefaultValueInfo(String DefValName,String DefValValue,String BiId)
        {
            this.DefaultValueName = DefValName;
            this.DefaultValue = DefValValue;
            this.Builtin_Id = BiId;
        }
    }

    /**
     * Arrays exist only for AS400, DB2 390, DB2 UDB, Informix, SQL Azure, SQL Server and Teradata;
     * the other database codes have no array here. AS400 holds just two entries: NULL and System
     * Generated.
     */
    public static DefaultValueInfo[] DefaultValueAS400Array = new DefaultValueInfo[]
            {
                    new DefaultValueInfo(DEF_VAL_NULL,DEF_VAL_NULL,BI_ID_NULL),
                    new DefaultValueInfo(DEF_VAL_System_Generated,DEF_VAL_WITH_DEFAULT,BI_ID_System_Generated),

            };

    /**
     * CURRENT SQLID is written with a space, and its id comes from BI_ID_CURRENT_SQLID.
     */
    public static DefaultValueInfo[] DefaultValueDB2390Array = new DefaultValueInfo[]
            {
                    new DefaultValueInfo(DEF_VAL_NULL,DEF_VAL_NULL,BI_ID_NULL),
                    new DefaultValueInfo(DEF_VAL_USER,DEF_VAL_USER,BI_ID_USER),
                    new DefaultValueInfo(DEF_VAL_System_Generated,DEF_VAL_WITH_DEFAULT,BI_ID_System_Generated),
                    new DefaultValueInfo("CURRENT SQLID","CURRENT SQLID",BI_ID_CURRENT_SQLID),
            };

    /**
     * The largest table, with 14 entries. After NULL, most names use underscores, but "CURRENT
     * MEMBER" keeps a space in both name and value.
     */
    public static DefaultValueInfo[] DefaultValueDB2UDBArray = new DefaultValueInfo[]
            {
                    new DefaultValueInfo(DEF_VAL_NULL,DEF_VAL_NULL,BI_ID_NULL),
                    new DefaultValueInfo("CURRENT_DATE","CURRENT_DATE",BI_ID_CURRENT_DATE),
                    new DefaultValueInfo("CURRENT MEMBER","CURRENT MEMBER", BI_ID_CURRENT_MEMBER),
                    new DefaultValueInfo("CURRENT_SCHEMA", "CURRENT_SCHEMA", BI_ID_CURRENT_SCHEMA),
                    new DefaultValueInfo("CURRENT_TIME","CURRENT_TIME", BI_ID_CURRENT_TIME),
                    new DefaultValueInfo("CURRENT_TIMESTAMP", "CURRENT_TIMESTAMP", BI_ID_CURRENT_TIMESTAMP),
                    new DefaultValueInfo("EMPTY_BLOB","EMPTY_BLOB()",BI_ID_EMPTY_BLOB),
                    new DefaultValueInfo("EMPTY_CLOB", "EMPTY_CLOB()", BI_ID_EMPTY_CLOB),
                    new DefaultValueInfo("EMPTY_DBCLOB", "EMPTY_DBCLOB()", BI_ID_EMPTY_DBCLOB),
                    new DefaultValueInfo("EMPTY_NCLOB", "EMPTY_NCLOB()", BI_ID_EMPTY_NCLOB),
                    new DefaultValueInfo("SESSION_USER","SESSION_USER", BI_ID_SESSION_USER),
                    new DefaultValueInfo("SYSTEM_USER","SYSTEM_USER", BI_ID_SYSTEM_USER),
                    new DefaultValueInfo(DEF_VAL_USER,DEF_VAL_USER,BI_ID_USER),
                    new DefaultValueInfo(DEF_VAL_System_Generated,DEF_VAL_WITH_DEFAULT,BI_ID_System_Generated),
            };

    /**
     * Unlike AS400, DB2 and Teradata, this array has no System Generated entry.
     */
    public static DefaultValueInfo[] DefaultValueInformixArray = new DefaultValueInfo[]
            {
                    new DefaultValueInfo(DEF_VAL_NULL,DEF_VAL_NULL,BI_ID_NULL),
                    new DefaultValueInfo(DEF_VAL_USER,DEF_VAL_USER, BI_ID_USER),
                    new DefaultValueInfo("TODAY","TODAY", BI_ID_TODAY),
                    new DefaultValueInfo("SITENAME","SITENAME", BI_ID_SITENAME),
                    new DefaultValueInfo("DBSERVERNAME","DBSERVERNAME", BI_ID_DBSERVERNAME),
                    new DefaultValueInfo("CURRENT","CURRENT", BI_ID_CURRENT),
            };

    /**
     * Holds the same six entries, in the same order, as DefaultValueSQLServerArray; the two are
     * separate arrays, so a change to one does not reach the other.
     */
    public static DefaultValueInfo[] DefaultValueSQLAzureArray = new DefaultValueInfo[]
            {
                    new DefaultValueInfo(DEF_VAL_NULL,DEF_VAL_NULL,BI_ID_NULL),
                    new DefaultValueInfo(DEF_VAL_USER,DEF_VAL_USER, BI_ID_USER),
                    new DefaultValueInfo("CURRENT_TIMESTAMP","CURRENT_TIMESTAMP",BI_ID_CURRENT_TIMESTAMP),
                    new DefaultValueInfo("CURRENT_USER","CURRENT_USER", BI_ID_CURRENT_USER),
                    new DefaultValueInfo("SESSION_USER","SESSION_USER",  BI_ID_SESSION_USER),
                    new DefaultValueInfo("SYSTEM_USER", "SYSTEM_USER", BI_ID_SYSTEM_USER),
            };

    public static DefaultValueInfo[] DefaultValueSQLServerArray = new DefaultValueInfo[]
            {
                    new DefaultValueInfo(DEF_VAL_NULL ,DEF_VAL_NULL,BI_ID_NULL),
                    new DefaultValueInfo(DEF_VAL_USER,DEF_VAL_USER,BI_ID_USER),
                    new DefaultValueInfo("CURRENT_TIMESTAMP","CURRENT_TIMESTAMP",BI_ID_CURRENT_TIMESTAMP),
                    new DefaultValueInfo("CURRENT_USER","CURRENT_USER", BI_ID_CURRENT_USER),
                    new DefaultValueInfo("SESSION_USER","SESSION_USER", BI_ID_SESSION_USER),
                    new DefaultValueInfo("SYSTEM_USER","SYSTEM_USER", BI_ID_SYSTEM_USER),
            };



    /**
     * NULL and USER keep uppercase names but pair them with mixed-case values "Null" and "User",
     * so a case-sensitive match on value text differs from one on name. SESSION takes
     * BI_ID_SESSION.
     */
    public static DefaultValueInfo[] DefaultValueTeradataArray = new DefaultValueInfo[]
            {
                    new DefaultValueInfo(DEF_VAL_NULL ,"Null",BI_ID_NULL ),
                    new DefaultValueInfo(DEF_VAL_USER,"User",BI_ID_USER ),
                    new DefaultValueInfo(DEF_VAL_System_Generated,DEF_VAL_WITH_DEFAULT,BI_ID_System_Generated),
                    new DefaultValueInfo("CURRENT_DATE","CURRENT_DATE", BI_ID_CURRENT_DATE),
                    new DefaultValueInfo("CURRENT_TIME","CURRENT_TIME", BI_ID_CURRENT_TIME),
                    new DefaultValueInfo("SESSION","SESSION", BI_ID_SESSION),
                    new DefaultValueInfo("CURRENT_TIMESTAMP","CURRENT_TIMESTAMP",BI_ID_CURRENT_TIMESTAMP),

            };

}
