/*
 * Defines a fixed table of target databases that the XML import scans to choose the DBMS of a
 * model. Each row passes a DBMS name, version, minor version and release to MIRDataStoreVersion.
 * It also keeps the codes the model file uses for its target server, the tool version range the
 * row applies to, display labels and a Transact-SQL flag. The import's findDatabase walks
 * targetDatabaseArray in order and takes the first row whose TargetServer_Long, TargetVersion and
 * TargetVersionMinor equal the model's texts and whose isSupportedByToolVersion accepts the file's
 * tool version; if none fits, it takes row 0. The chosen row is then passed whole to the data
 * store setup and the data type converter, and the is… tests classify it by its inherited
 * dataStoreType.
 */
package MITI.bridges.ca.erwin9xml.Import;

import MITI.bridges.ca.erwin9xml.Common.Erwin9Common;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRToolVersion;

/**
 * One target DBMS the import can map a model to. Each entry carries the tool version range it
 * applies to, the target values written into the model, the labels used to pre-fill the data
 * store, and whether Transact-SQL applies.
 */
public class DatabaseMapping extends MIRDataStoreVersion {
    /**
     * Tool versions are plain integers used as start/end bounds in targetDatabaseArray.
     * The constant VERSION_ANY is always -1 and means no bound.
     */
    public static final int VERSION_ANY = -1;
    /**
     * Bounds compare as plain ints, so the year-numbered versions sort after the 9x series: 2019 >
     * 98, and a range 90..2019 covers 98.
     */
    public static final int VERSION_90  = 90;
    /**
     * The import's toolVersion builds this scale as major times ten plus the first digit of the
     * minor part, so "9.1" gives 91, "9.6" gives 96 and "9.7" gives 97. In the table VERSION_91 is
     * only the start of one row, VERSION_96 ends six rows and starts one, and VERSION_97 ends one
     * row and starts two. Because both bounds are inclusive, a row ending at VERSION_96 and a row
     * starting there both accept tool 96.
     */
    public static final int VERSION_91  = 91;
    public static final int VERSION_96  = 96;
    public static final int VERSION_97  = 97;
    /**
     * A row that starts at VERSION_98 with an open end, like the version-12 and version-13 rows
     * that share the version-11 rows' server code, matches tool 98 and every later year-numbered
     * tool from 2018 to 2021.
     */
    public static final int VERSION_98  = 98;
    /**
     * toolVersion returns a major part of 1000 or more unchanged, so a file version such as
     * "2018.2" maps straight to 2018. In the table, VERSION_2018 is only the start of one
     * open-ended row.
     */
    public static final int VERSION_2018 = 2018;
    /**
     * Serves as a start for rows new with that tool and as an end for rows dropped after it; a row
     * ending here accepts tool 2019 but rejects 2020 and 2021.
     */
    public static final int VERSION_2019 = 2019;
    /**
     * Ends four rows, and each of their dbmsName values also has a row starting at VERSION_2021.
     */
    public static final int VERSION_2020 = 2020;
    /**
     * toolVersion returns this value for a file version it cannot parse, so such a file is matched
     * as if written by the newest tool: rows that end before 2021 are skipped and rows that start
     * at 2021 become eligible.
     */
    public static final int VERSION_2021 = 2021;

    /**
     * Both bounds are inclusive. A negative EndVersion leaves the range open-ended.
     */
    int StartVersion;
    /**
     * Read only by isSupportedByToolVersion. VERSION_ANY is the usual open end, and the numeric
     * ends used in the table are VERSION_96, VERSION_97, VERSION_2019 and VERSION_2020.
     */
    int EndVersion;
    /**
     * findDatabase compares String.valueOf of this number with the model's trimmed Target_Server
     * text, so the file must hold the same digits with no leading zeros. Many rows share one value
     * and differ only in TargetVersion and TargetVersionMinor. One version-16 row even shares its
     * value with the version 8 to 15 rows that carry a different dbmsName, so only the version
     * number sends a model to it.
     */
    int TargetServer_Long;
    /**
     * Across the table a given TargetServer_Long always comes with the same TargetServer_Short, so
     * keep the pair together when adding a row.
     */
    int TargetServer_Short;
    /**
     * In every shown entry these repeat the dbmsVersion and dbmsVersionMinor passed to the
     * superclass. Keep the two in step when adding an entry.
     */
    int TargetVersion;
    /**
     * findDatabase compares its decimal text with the model's minor version and reads an empty
     * minor as "0". A row with minor 25 therefore needs the text "25", while a row with minor 0
     * also matches a file that omits the minor.
     */
    int TargetVersionMinor;
    /**
     * Null for many entries in the table, so readers must allow for a missing default-value array.
     */
    Erwin9Common.DefaultValueInfo[] DefaultValuesArray;
    /**
     * The import logs this as the detected database, but it need not be unique. The three
     * version-9 rows with minors 1, 5 and 7 share one TargetName, as do the two version-11 rows
     * split by tool version, so the log text alone does not tell which row was chosen.
     */
    String TargetName;

    // Information used for DataStore pre-filled fields
    String DataSourceDBMSType;
    /**
     * Free text for the data store's pre-filled fields. It may list several releases joined by
     * slashes, and nothing in this class parses it.
     */
    String DataSourceDBMSVersion;

    // Indicator for Transact-SQL support
    boolean supportTransactSql;

    /**
     * Private, so the only instances are those in targetDatabaseArray.
     */
    private DatabaseMapping(String dbmsName,
                    int dbmsVersion,
                    int dbmsVersionMinor, 
                    int dbmsRelease, 
                    int startversion,
                    int endversion,
                    int targetserverLong,
                    int targetServerShort,
                    int targetVersion,
                    int targetVersionMinor, 
                    Erwin9Common.DefaultValueInfo[] defaultValueArray,
                    String targetName, // erwin9.DM model targetName attribute
                    String dataSourceDBMSType, // inspection of dataStore prefilled field
                    String dataSourceDBMSVersion, // inspection of dataStore prefilled field
                    boolean supportTransactSql) {
        // The name, version, minor and release go to MIRDataStoreVersion. The rest are the
        // bridge-specific target values.
        super(dbmsName, dbmsVersion, dbmsVersionMinor, dbmsRelease);
        // Plain stores with no checks: a null default-value array, an inverted range or a
        // mismatched target version is kept exactly as the table gives it. The fields are
        // package-private, so the import reads them directly.
        StartVersion            = startversion;
        EndVersion              = endversion;
        TargetServer_Long       = targetserverLong;
        TargetServer_Short      = targetServerShort;
        TargetVersion           = targetVersion;
        TargetVersionMinor      = targetVersionMinor;
        DefaultValuesArray      = defaultValueArray;
        TargetName              = targetName;
        DataSourceDBMSType      = dataSourceDBMSType;
        DataSourceDBMSVersion   = dataSourceDBMSVersion;
        // The this. prefix is needed because the parameter has the same name as the field; without
        // it the field would keep its default false and every row would lose its Transact-SQL
        // flag.
        this.supportTransactSql = supportTransactSql;
    }

    /**
     * True when StartVersion <= tool version <= EndVersion, or when the tool version is at least
     * StartVersion and EndVersion is negative. Example: the SQL Server 11 entry bounded 91..97
     * matches tool 96 but not 98. Tool 98 falls to the next entry, bounded 98..2020.
     */
    public boolean isSupportedByToolVersion(MIRToolVersion toolVersion) {
        // StartVersion is always checked, so VERSION_ANY (-1) as a start admits every non-negative
        // tool version.
        if ((StartVersion<=toolVersion.getVersionNumber())) {
            // Only the upper bound treats a negative value as unbounded.
            return (EndVersion<0) ? true : ( (toolVersion.getVersionNumber()<=EndVersion) ? true : false );
        }
        // Reached whenever the tool version is below StartVersion, whatever EndVersion holds; a
        // row starting at VERSION_2021 rejects tool 2020 even though its end is open.
        return false;
    }

    /**
     * These tests compare dataStoreType by exact, case-sensitive equality. A null dataStoreType
     * makes them throw NullPointerException.
     */
    public boolean isOracle() {
        // Exact match only, so a different spelling, different letter case or surrounding spaces
        // give false.
        return  dataStoreType.equals("ORACLE");
    }

    /**
     * Substring test, so it holds for "DB2/390", "DB2/ZOS" and "DB2/UDB" alike. isDB2ZOS narrows
     * this to the two z/OS spellings only.
     */
    public boolean isDB2() {
        // indexOf returns -1 only when the text is absent, so the letters anywhere in the name
        // count, not just at its start.
        return dataStoreType.indexOf("DB2")!=-1;
    }

    /**
     * The table's rows for this target use two different dbmsName spellings, one for version 8 and
     * another for versions 9 and 12, so both are accepted.
     */
    public boolean isDB2ZOS() {
        return dataStoreType.equals("DB2/390") || dataStoreType.equals("DB2/ZOS");
    }

    /**
     * A plain exact comparison like isOracle; the result does not depend on the row's version
     * numbers, so every row of this name answers alike.
     */
    public boolean isTeradata() {
        return  dataStoreType.equals("TERADATA");
    }

    /**
     * The slash is part of the compared name; a value without it gives false.
     */
    public boolean isAS400() {
        return  dataStoreType.equals("AS/400");
    }
    /**
     * "MICROSOFT SQL AZURE" is a separate name, so an Azure entry is never reported as SQL Server.
     */
    public boolean isSQLSERVER() { return  dataStoreType.equals("MICROSOFT SQL SERVER"); }
    public boolean isSQLAZURE()  { return  dataStoreType.equals("MICROSOFT SQL AZURE"); }
    public boolean isSAS()      {return  dataStoreType.equals("SAS"); }
    /**
     * Each test reads only dataStoreType, never TargetName or the data store labels, so changing a
     * row's display text does not change these results.
     */
    public boolean isPostgreSQL() { return  dataStoreType.equals("POSTGRESQL");}


    /**
     * Argument order per row: name, version, minor, release, start and end tool version,
     * TargetServer_Long, TargetServer_Short, target version and minor, default values, TargetName,
     * DataSourceDBMSType, DataSourceDBMSVersion, Transact-SQL flag. One name can occur in several
     * rows with different versions, and several rows can apply to the same tool version. For tool
     * 2021 that includes the SQL Server 8, 9, 12, 13 and 15 rows. A single DBMS version can also
     * be split into non-overlapping tool ranges with different labels, as SQL Server 11 is at
     * 91..97 and 98..2020. In this table the Transact-SQL flag is true only for the SQL Server and
     * Sybase AS Enterprise rows, not for SQL Azure.
     */
    public static DatabaseMapping[] targetDatabaseArray = {
        new DatabaseMapping("ODBC"                  ,2  ,0  ,0  ,VERSION_90 ,VERSION_ANY , 1075859009             ,
                            194                    ,2  ,0  ,
                            null,
                            "ODBC 2.0",     "ODBC", 	"ODBC 2.0"                   , false),
        new DatabaseMapping("AS/400"                ,4  ,0  ,0  ,VERSION_90 ,VERSION_ANY , 1075859019             ,
                            189                  ,4  ,0  ,
                            Erwin9Common.DefaultValueAS400Array             ,
                            "AS/400 4",         "DB2 for i",        "DB2 for i 5/6/7.1"      , false),
        new DatabaseMapping("DB2/390"               ,8  ,1  ,0  ,VERSION_90 ,VERSION_ANY , 1075858978         ,
                            170                 ,8  ,1  ,
                            Erwin9Common.DefaultValueDB2390Array            ,
                            "DB2/390 8",	    "DB2 for z/OS",     "DB2 for z/OS 8.1"       , false),
        new DatabaseMapping("DB2/ZOS"               ,9  ,1  ,0  ,VERSION_90 ,VERSION_ANY , 1075858978         ,
                            170                 ,9  ,1  ,
                            Erwin9Common.DefaultValueDB2390Array            ,
                            "DB2/zOS 9",	    "DB2 for z/OS",     "DB2 for z/OS 9.1/10/11" , false),
        new DatabaseMapping("DB2/ZOS"               ,12 ,0  ,0 ,VERSION_2019 ,VERSION_ANY , 1075858978         ,
                            170                 ,12 ,0  ,
                            Erwin9Common.DefaultValueDB2390Array            ,
                            "DB2/zOS 12",	    "DB2 for z/OS",     "DB2 for z/OS 12"        , false),
        new DatabaseMapping("DB2/UDB"               ,9  ,1  ,0  ,VERSION_90 ,VERSION_96 , 1075858977             ,
                            192               ,9  ,1  , 
                            Erwin9Common.DefaultValueDB2UDBArray            ,
                            "DB2/UDB 9", 		"DB2 for LUW",      "DB2 for LUW 9.1"  		, false),
        new DatabaseMapping("DB2/UDB"               ,9  ,5  ,0  ,VERSION_90 ,VERSION_ANY , 1075858977             ,
                            192               ,9  ,5  , 
                            Erwin9Common.DefaultValueDB2UDBArray            ,
                            "DB2/UDB 9", 		"DB2 for LUW",      "DB2 for LUW 9.5"  		, false),
        new DatabaseMapping("DB2/UDB"               ,9  ,7  ,0  ,VERSION_90 ,VERSION_ANY , 1075858977             ,
                            192               ,9  ,7  , 
                            Erwin9Common.DefaultValueDB2UDBArray            ,
                            "DB2/UDB 9", 		"DB2 for LUW",      "DB2 for LUW 9.7/10/10.5"  		, false),
        new DatabaseMapping("DB2/UDB"               ,11 ,1  ,0  ,VERSION_2019 ,VERSION_ANY , 1075858977             ,
                           192               ,11  ,1  ,
                           Erwin9Common.DefaultValueDB2UDBArray            ,
                           "DB2 for LUW 11.1", 	"DB2 for LUW",      "DB2LUW 11.1"  		, false),
         new DatabaseMapping( "HIVE"                 ,2  ,1  ,0  ,VERSION_98   ,VERSION_ANY , 1075859187             ,
                            200                    ,2  ,1  ,
                            null                                             ,
                            "Hive 2.1.x",       "Hive",             "Hive 2.1.x"  , false),
        new DatabaseMapping( "INFORMIX"             ,9  ,2  ,0  ,VERSION_90 ,VERSION_ANY , 1075859006             ,
                            179               ,9  ,2  ,
                            Erwin9Common.DefaultValueInformixArray          ,
                            "INFORMIX 9.x", 	"Informix",         "Informix 10.x/11.x/12.x"		, false),
        new DatabaseMapping( "ODBC"                 ,3  ,0  ,0  ,VERSION_90 ,VERSION_ANY , 1075859009             ,
                            194                    ,3  ,0  ,
                            null                                             ,
                            "ODBC 3.0",         "ODBC",             "ODBC 3.0"           , false),
        new DatabaseMapping( "ORACLE"               ,10 ,0  ,0  ,VERSION_90 ,VERSION_2019 , 1075858979 ,
                            174                ,10 ,0  ,
                            null                                             ,
                            "ORACLE 10.x", 		"Oracle",           "Oracle 10"		       , false),
        new DatabaseMapping( "ORACLE"               ,11 ,0  ,0  ,VERSION_90 ,VERSION_2020 , 1075858979 ,
                            174                ,11 ,0  ,
                            null                                             ,
                            "ORACLE 11.x", 		"Oracle",           "Oracle 11/12"	       , false),
         new DatabaseMapping( "ORACLE"               ,12 ,0  ,0  ,VERSION_2021 ,VERSION_ANY , 1075858979 ,
                            174                ,12 ,0  ,
                            null                                             ,
                            "ORACLE 12.x", 		"Oracle",           "Oracle 12c r2"            , false),
         new DatabaseMapping( "ORACLE"               ,18 ,0  ,0  ,VERSION_2021 ,VERSION_ANY , 1075858979 ,
                            174                ,18 ,0  ,
                            null                                             ,
                            "ORACLE 18.x", 		"Oracle",           "Oracle 18c"   	       , false),
         new DatabaseMapping( "ORACLE"               ,19 ,0  ,0  ,VERSION_2021 ,VERSION_ANY , 1075858979 ,
                            174                ,19 ,0  ,
                            null                                             ,
                            "ORACLE 19.x", 		"Oracle",           "Oracle 19c"  	       , false),
         new DatabaseMapping( "POSTGRESQL"               ,9 ,6  ,0  ,VERSION_98 ,VERSION_ANY , 1075918977 ,
                                300                ,9 ,6  ,
                                null                                             ,
                                "PostgreSQL 9.6", 		"PostgreSQL",       "PostgreSQL9.6"             , false),
        new DatabaseMapping( "PROGRESS"             ,9  ,0  ,0  ,VERSION_90 ,VERSION_ANY , 1075859010             ,
                            188               ,9  ,0  ,
                            null                                             ,
                            "PROGRESS 9.x", 	"Progress",         "Progress 9/10"			       , false),
         new DatabaseMapping( "REDSHIFT"             ,1  ,0  ,0  ,VERSION_2019 ,VERSION_ANY , 1075918979             ,
                                302                    ,1  ,0  ,
                                null                                             ,
                                "Redshift 1.0",       "Redshift",             "Redshift1.0"  , false)
         	,
        new DatabaseMapping( "SAS"                  ,1  ,0  ,0  ,VERSION_90 ,VERSION_ANY , 1075859013             ,
                            196                     ,1  ,0  ,
                            null                                             ,
                            "SAS", 				"SAS",              "SAS"					   , false),
        new DatabaseMapping( "MICROSOFT SQL SERVER" ,8  ,0  ,0  ,VERSION_90 ,VERSION_ANY , 1075859016           ,
                            172  ,8  ,0  ,
                            Erwin9Common.DefaultValueSQLServerArray         ,
                            "SQL Server 2000", 	"SQL Server",     	"SQL Server 2000"	       , true ),
        new DatabaseMapping( "MICROSOFT SQL SERVER" ,9  ,0  ,0  ,VERSION_90 ,VERSION_ANY , 1075859016           ,
                            172  ,9  ,0  ,
                            Erwin9Common.DefaultValueSQLServerArray         ,
                            "SQL Server 2005", 	"SQL Server",       "SQL Server 2005"	       , true ),
        new DatabaseMapping( "MICROSOFT SQL SERVER" ,10 ,0  ,0  ,VERSION_90 ,VERSION_2019 , 1075859016 ,
                            172  ,10 ,0  ,
                            Erwin9Common.DefaultValueSQLServerArray         ,
                            "SQL Server 2008", 	"SQL Server",       "SQL Server 2008"	       , true ),
        new DatabaseMapping( "MICROSOFT SQL SERVER" ,11 ,0  ,0  ,VERSION_91 ,VERSION_97 , 1075859016 ,
                            172  ,11 ,0  ,
                            Erwin9Common.DefaultValueSQLServerArray         ,
                            "SQL Server 2012", 	"SQL Server",       "SQL Server 2012/2014"     , true ),
        new DatabaseMapping( "MICROSOFT SQL SERVER" ,11 ,0  ,0  ,VERSION_98 ,VERSION_2020 , 1075859016 ,
                            172  ,11 ,0  ,
                            Erwin9Common.DefaultValueSQLServerArray         ,
                            "SQL Server 2012", 	"SQL Server",       "SQL Server 2012"           , true ),
        new DatabaseMapping( "MICROSOFT SQL SERVER" ,12 ,0  ,0  ,VERSION_98 ,VERSION_ANY , 1075859016 ,
                            172  ,12 ,0  ,
                            Erwin9Common.DefaultValueSQLServerArray         ,
                            "SQL Server 2014", 	"SQL Server",       "SQL Server 2014"	       , true ),
        new DatabaseMapping( "MICROSOFT SQL SERVER" ,13 ,0  ,0  ,VERSION_98 ,VERSION_ANY , 1075859016 ,
                            172  ,13 ,0  ,
                            Erwin9Common.DefaultValueSQLServerArray         ,
                            "SQL Server 2016", 	"SQL Server",       "SQL Server 2016"	       , true ),
        new DatabaseMapping( "MICROSOFT SQL SERVER" ,15 ,0  ,0  ,VERSION_2021 ,VERSION_ANY , 1075859016 ,
                            172  ,15 ,0  ,
                            Erwin9Common.DefaultValueSQLServerArray         ,
                            "SQL Server 2019", 	"SQL Server",       "SQL Server 2019"	       , true ),
        new DatabaseMapping( "MICROSOFT SQL AZURE" ,10 ,25  ,0  ,VERSION_90 ,VERSION_2020 , 1075859180 ,
                            199  ,10 ,25 ,
                            Erwin9Common.DefaultValueSQLAzureArray         ,
                            "SQL Azure", 	"SQL Azure",       "SQL Azure"	       , false ),
        new DatabaseMapping( "MICROSOFT SQL AZURE" ,16 ,0  ,0  ,VERSION_2021 ,VERSION_ANY , 1075859016 ,
                            172  ,16 ,0  ,
                            Erwin9Common.DefaultValueSQLAzureArray         ,
                            "SQL Azure", 	"SQL Azure",       "SQL Azure"	       , false ),
        new DatabaseMapping( "SYBASE AS ENTERPRISE" ,12 ,5  ,1  ,VERSION_90 ,VERSION_96 , 1075859017             ,
                            173                ,12 ,5  ,
                            null                                             ,
                            "SYBASE AS Enterprise 12.5","Sybase",   "Sybase 12.5/15"             , true ),
        new DatabaseMapping( "SYBASE AS ENTERPRISE" ,15 ,0  ,0  ,VERSION_90 ,VERSION_ANY , 1075859017             ,
                            173                ,15 ,0  ,
                            null                                             ,
                            "SYBASE AS Enterprise 15.0","Sybase",   "Sybase 15.x/16"          , true ),
        new DatabaseMapping( "MYSQL"                ,5  ,0  ,0  ,VERSION_90 ,VERSION_2020 , 1075859129   ,
                            198                   ,5  ,0  ,
                            null                                             ,
                            "MySQL 5.0",        "MySQL",            "MySQL 5.0"             , false ),
        new DatabaseMapping( "MYSQL"                ,8  ,0  ,0  ,VERSION_2021 ,VERSION_ANY , 1075859129   ,
                           198                   ,8  ,0  ,
                           null                                             ,
                           "MySQL 8.x",        "MySQL",            "MySQL 8.x"             , false ),
         new DatabaseMapping( "NETEZZA"                ,7  ,2  ,0  ,VERSION_2018 ,VERSION_ANY , 1075918978 ,
                            301                ,7 ,2  ,
                            null                                             ,
                            "Netezza 7.2", 		"Netezza",           "Netezza7.2"       , false),
        new DatabaseMapping("SNOWFLAKE"             ,4  ,10 ,0  ,VERSION_2021 ,VERSION_ANY , 1075859193 ,
                            202               ,4  ,10 ,
                            null                                             ,
                            "Snowflake",        "Snowflake",        "Snowflake"         , false ),
        new DatabaseMapping( "SYBASE IQ"            ,12 ,5  ,0  ,VERSION_90 ,VERSION_96 , 1075859130             ,
                            197                ,12 ,5  ,
                            null                                             ,
                            "SYBASE AS IQ 12.5","SybaseIQ",     "Sybase IQ 12.5",       false  ),
        new DatabaseMapping( "SYBASE IQ"            ,15 ,0  ,0  ,VERSION_96 ,VERSION_ANY , 1075859130             ,
                            197                ,15 ,0  ,
                            null                                             ,
                            "SYBASE AS IQ 15.0","Sybase IQ",    "Sybase IQ 15.x/16"      , false ),
        new DatabaseMapping( "TERADATA"             ,2  ,6  ,0  ,VERSION_90  ,VERSION_96 , 1075859018             ,
                            190               ,2  ,6  ,
                            Erwin9Common.DefaultValueTeradataArray          ,
                            "Teradata 2.x", 	"Teradata",         "Teradata 2.6"           , false ),
        new DatabaseMapping( "TERADATA"             ,12 ,0  ,0  ,VERSION_90 ,VERSION_96 , 1075859018             ,
                            190               ,12 ,0  ,
                            Erwin9Common.DefaultValueTeradataArray          ,
                            "Teradata 12", 	    "Teradata",         "Teradata 12"            , false ),
        new DatabaseMapping( "TERADATA"             ,13 ,0  ,0  ,VERSION_90 ,VERSION_96 , 1075859018             ,
                             190               ,13 ,0  ,
                             Erwin9Common.DefaultValueTeradataArray          ,
                             "Teradata 13", 	    "Teradata",         "Teradata 13.x/14.x/15.x" , false ),
        new DatabaseMapping( "TERADATA"             ,14 ,10 ,0  ,VERSION_97 ,VERSION_ANY , 1075859018           ,
                             190               ,14 ,10 ,
                             Erwin9Common.DefaultValueTeradataArray          ,
                             "Teradata 14.10", 	"Teradata",         "Teradata 14.10"          , false ),
        new DatabaseMapping( "TERADATA"             ,15 ,0  ,0  ,VERSION_97 ,VERSION_ANY , 1075859018           ,
                             190               ,15 ,0  ,
                             Erwin9Common.DefaultValueTeradataArray          ,
                             "Teradata 15", 	    "Teradata",         "Teradata 15.x"          , false ),
    };
}
