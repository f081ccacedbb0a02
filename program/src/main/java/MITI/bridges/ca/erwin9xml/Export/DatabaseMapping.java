/*
 * Lists each target database the export can write to, and which range of tool versions offers it.
 * Each DatabaseMapping adds to the inherited data store type and version a display label, an
 * inclusive tool version range, a numeric server code, a target version, default value data, a
 * schema directory name and fourteen capability flags. Only the static targetDatabaseArray builds
 * instances, through the private constructor. The isXxx methods classify an entry by its exact
 * type string. isSupportedByToolVersion filters entries against a MIRToolVersion number.
 */
package MITI.bridges.ca.erwin9xml.Export;

import MITI.bridges.ca.erwin9xml.Common.Erwin9Common;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRToolVersion;

/**
 * Extends MIRDataStoreVersion, so each entry carries the inherited dataStoreType and its major,
 * minor and revision numbers. The fields here are protected and not final, so code in this package
 * can still change an entry after the table is built.
 */
class DatabaseMapping extends MIRDataStoreVersion
{
  /**
   * Label for the entry. Most rows pass an ERDB_ constant. The ODBC 2 row and the ANSI SQL 92 row
   * both use the literal "ODBC 2.0", and both SQL Azure rows share ERDB_SQLAZURE, so a label does
   * not single out one row.
   */
  protected String 	OptionName;
  /**
   * Lowest tool version number, inclusive, for which the entry is offered. Values come from the
   * Erwin9CommonExport constants and are compared with MIRToolVersion.getVersionNumber().
   */
  protected int 	StartVersion;
  /**
   * Highest tool version number, inclusive. Any negative value, -1 in the table, means there is no
   * upper bound.
   */
  protected int 	EndVersion;
  /**
   * Numeric server code stored per row. Rows of one dataStoreType mostly share a value, as every
   * ORACLE row does, while the second SQL Azure row carries the same value as the SQL Server rows.
   */
  protected int 	TargetServer_Long;
  /**
   * Target major version, which need not match the inherited major version. The ORACLE 11 row for
   * tool versions 900 to 910 targets 10 with schema dir Oracle_10_0, and the SYBASE 15 row targets
   * 12 with minor 5.
   */
  protected int 	TargetVersion;
  /**
   * Minor part of the target version, paired with TargetVersion; for example 25 in the first SQL
   * Azure row and 10 in the Teradata 14.10 row.
   */
  protected int 	TargetVersionMinor;
  /**
   * Default value table for the database family, or null for rows such as ODBC, Oracle, MySQL and
   * Sybase. The constructor stores the reference it receives, so several rows point at one array,
   * and DB2/390 and DB2/ZOS rows share the same one.
   */
  protected Erwin9Common.DefaultValueInfo[] DefaultValuesArray;
  /**
   * Schema directory name, which is not unique: MySQL 8 reuses MySQL_5_0 and both Sybase AS
   * Enterprise rows use Sybase_12_5.
   */
  protected String xmlSchemaDir;
 
  /**
   * The capability flags follow. The constructor takes them positionally in this same order, so a
   * table row that shifts one boolean marks the wrong feature without any compile error.
   */
  protected boolean supportUserDataTypes;
  protected boolean supportTriggers;
  protected boolean supportStoredProcedures;
  /**
   * Set to true in every row of the table.
   */
  protected boolean supportViews;
  /**
   * True only for the DB2/390, DB2/ZOS, DB2/UDB, Informix and Oracle rows.
   */
  protected boolean supportSynonyms;
  protected boolean supportClusteredIndex;
  protected boolean supportTriggerFire;
  protected boolean supportViewSynonym;
  protected boolean supportIndexSortOrder;
  /**
   * True only for the ORACLE rows.
   */
  protected boolean supportTriggerOwner;
  protected boolean supportIndexOwner;
  protected boolean supportDomainOwner;
  protected boolean supportSequences;
  /**
   * True only for SQL Server rows from major version 9 on and for both SQL Azure rows.
   */
  protected boolean supportNewSynonyms;
  
  /**
   * Display labels passed as OptionName. The same text can serve more than one row.
   */
  public static final String ERDB_DB2_FOR_I_4 		= "DB2 for i 5.x/6.x/7.x";
  public static final String ERDB_DB2390_81 		= "DB2 for z/OS 8.1";
  public static final String ERDB_DB2zOS_91 		= "DB2 for z/OS 9.1";
  public static final String ERDB_DB2zOS_12 		= "DB2 for z/OS 12";
  public static final String ERDB_DB2UDB_91 		= "DB2 for LUW 9.1";
  public static final String ERDB_DB2UDB_95 		= "DB2 for LUW 9.5";
  public static final String ERDB_DB2UDB_97 		= "DB2 for LUW 9.7";
  public static final String ERDB_DB2UDB_111 		= "DB2 for LUW 11.1";
  public static final String ERDB_HIVE_21 			= "Hive 2.1.x";
  public static final String ERDB_INFORMIX_9 		= "Informix 9.x";
  public static final String ERDB_ODBC_2 			= "ODBC 2.0";
  public static final String ERDB_ODBC_3 			= "ODBC 3.0";
  public static final String ERDB_ORACLE_10 		= "Oracle 10.x";
  public static final String ERDB_ORACLE_11 		= "Oracle 11.x";
  public static final String ERDB_ORACLE_12 		= "Oracle 12c r2"; 
  public static final String ERDB_ORACLE_18 		= "Oracle 18c";
  public static final String ERDB_ORACLE_19 		= "Oracle 19c";
  public static final String ERDB_POSTGRESQL_96 	= "PostgreSQL 9.6";
  public static final String ERDB_PROGRESS_9 		= "Progress 9.x";
  public static final String ERDB_REDSHIFT_1 		= "Redshift 1.0";
  public static final String ERDB_SAS 				= "SAS";
  public static final String ERDB_SNOWFLAKE 		= "Snowflake";
  public static final String ERDB_SQLSERVER_2000 	= "SQL Server 2000";
  public static final String ERDB_SQLSERVER_2005 	= "SQL Server 2005";
  public static final String ERDB_SQLSERVER_2008 	= "SQL Server 2008";
  public static final String ERDB_SQLSERVER_2012 	= "SQL Server 2012";
  public static final String ERDB_SQLSERVER_2014 	= "SQL Server 2014";
  public static final String ERDB_SQLSERVER_2016 	= "SQL Server 2016";
  public static final String ERDB_SQLSERVER_2019 	= "SQL Server 2019";
  public static final String ERDB_SQLAZURE 			= "SQL Azure";
  public static final String ERDB_SYBASE_125 		= "Sybase 12.5";
  public static final String ERDB_SYBASE_15 		= "Sybase 15";
  public static final String ERDB_TERADATA_26 		= "Teradata 2.6";
  public static final String ERDB_TERADATA_12 		= "Teradata 12";
  public static final String ERDB_TERADATA_13 		= "Teradata 13"; 
  public static final String ERDB_TERADATA_1410 	= "Teradata 14.10";
  public static final String ERDB_TERADATA_15 		= "Teradata 15";

  public static final String ERDB_MYSQL_5 			= "MySQL 5.x";
  public static final String ERDB_MYSQL_8 			= "MySQL 8.x";
    
  public static final String ERDB_NETEZZA_72 		= "Netezza 7.2"; 
  public static final String ERDB_SYBASEIQ_12 		= "Sybase IQ 12.x";
  public static final String ERDB_SYBASEIQ_15 		= "Sybase IQ 15.x";  
  
  /**
   * Private, so only the static table creates entries. Every argument after the first four is
   * stored as given, with no range or null check.
   */
  private DatabaseMapping (String dataStoreType, int versionMajor, int versionMinor, int versionRevision, 
		  					String OptionName,int StartVersion,int EndVersion,
		  					int TargetServer_Long,int TargetVersion,int TargetVersionMinor,
		  					Erwin9Common.DefaultValueInfo[] DefaultValuesArray,String xmlSchemaDir,
		  					boolean supportUserDataTypes, boolean supportTriggers, boolean supportStoredProcedures, boolean supportViews,
		  					boolean supportSynonyms, boolean supportClusteredIndex, boolean supportTriggerFire, boolean supportViewSynonym,
		  					boolean supportIndexSortOrder, boolean supportTriggerOwner, boolean supportIndexOwner, boolean supportDomainOwner,
		  					boolean supportSequences, boolean supportNewSynonyms
		  				)
  {
    // Type and version numbers are kept by the superclass; the is methods below read its
    // dataStoreType.
    super(dataStoreType, versionMajor, versionMinor, versionRevision);
    
    this.OptionName = OptionName;
    this.StartVersion = StartVersion;
    this.EndVersion = EndVersion;
    this.TargetServer_Long = TargetServer_Long;
    this.TargetVersion = TargetVersion;
    this.TargetVersionMinor=TargetVersionMinor;
    this.DefaultValuesArray = DefaultValuesArray;
    this.xmlSchemaDir=xmlSchemaDir;
    this.supportUserDataTypes = supportUserDataTypes;
    this.supportTriggers = supportTriggers;
    this.supportStoredProcedures = supportStoredProcedures;
    this.supportViews = supportViews;
    this.supportSynonyms = supportSynonyms;
    this.supportClusteredIndex = supportClusteredIndex;
    this.supportTriggerFire = supportTriggerFire;
    this.supportViewSynonym = supportViewSynonym;
    this.supportIndexSortOrder = supportIndexSortOrder;
    this.supportTriggerOwner = supportTriggerOwner;
    this.supportIndexOwner = supportIndexOwner;
    this.supportDomainOwner = supportDomainOwner;
    this.supportSequences = supportSequences;
    this.supportNewSynonyms = supportNewSynonyms;
  }

  /**
   * Exact, case-sensitive match on the inherited type string; all five TERADATA rows qualify.
   */
  public boolean isTeradata()
  {
    return this.dataStoreType.equals("TERADATA");
  }

  /**
   * True for three DB2 type strings. AS/400 rows are not counted, and DB2/390 qualifies here but
   * not in isDB2ZOS.
   */
  public boolean isDB2()
  {
    return this.dataStoreType.equals("DB2/390") || this.dataStoreType.equals("DB2/ZOS") || this.dataStoreType.equals("DB2/UDB");
  }

  /**
   * Only the DB2/ZOS type, which covers the 9.1 and 12 rows.
   */
  public boolean isDB2ZOS()
  {
    return this.dataStoreType.equals("DB2/ZOS");
  }

  /**
   * MICROSOFT SQL AZURE rows return false here because their type string differs.
   */
  public boolean isMicrosoftSqlServer()
  {
    return this.dataStoreType.equals("MICROSOFT SQL SERVER");
  }

  /**
   * Exact match on POSTGRESQL, which has the single 9.6 row.
   */
  public boolean isPostgresql()
  {
    return this.dataStoreType.equals("POSTGRESQL");
  }
 /**
  * All six ORACLE rows match, including both 11.0.0 rows.
  */
 public boolean isOracle()
  {
    return this.dataStoreType.equals("ORACLE");
  }
  
 /**
  * Hive has one row, open-ended from VERSION_980.
  */
 public boolean isHive()
  {
    return this.dataStoreType.equals("HIVE");
  }   
 
 /**
  * Netezza has one row, open-ended from VERSION_2018.
  */
 public boolean isNetezza()
  {
    return this.dataStoreType.equals("NETEZZA");
  }

 /**
  * Redshift has one row, open-ended from VERSION_2019_R2.
  */
 public boolean isRedshift()
 {
   return this.dataStoreType.equals("REDSHIFT");
 }
 
  /**
   * Tests StartVersion <= n and, unless EndVersion is negative, n <= EndVersion, where n is the
   * tool version number. With n = 910 the ORACLE 11 row for 900 to 910 passes and the row for 920
   * to 20201 fails. With n = 920 the result is reversed, so those two rows never both pass.
   */
  public boolean isSupportedByToolVersion(MIRToolVersion version)
  {
    // Example: the ORACLE 10 row ends at 20191, so n = 20211 fails the upper check, while the
    // ORACLE 12 row starting at 20211 passes the lower one.
    if ((this.StartVersion <= version.getVersionNumber()) && ((this.EndVersion < 0) || (version.getVersionNumber() <= this.EndVersion)))
      return true;
    return false;
  }

  /**
   * Every supported target, one row per data store version and tool range. Each row gives the
   * type, major, minor and revision, then the label, the start and end tool version, the server
   * code, the target major and minor, the default values, the schema dir, and then the fourteen
   * flags in field order. Two rows share ORACLE 11.0.0 and differ only in tool range, so matching
   * on type and version alone finds both. The array is public and not final, so replacing or
   * editing it changes what every reader sees.
   */
  public static DatabaseMapping[] targetDatabaseArray = 
  { 
   new DatabaseMapping("ODBC", 2, 0, 0,"ODBC 2.0",Erwin9CommonExport.VERSION_900,-1,1075859009,2,0,null,"ODBC_2_0",
    false,false,true,true,false,false,false,false,true,false,true,false,false,false),
    
   new DatabaseMapping("ANSI SQL", 92, 0, 0,"ODBC 2.0",Erwin9CommonExport.VERSION_900,-1,1075859009,2,0,null,"ODBC_2_0",
	false,false,true,true,false,false,false,false,true,false,true,false,false,false),
	   
   new DatabaseMapping("AS/400", 4, 0, 0,DatabaseMapping.ERDB_DB2_FOR_I_4,Erwin9CommonExport.VERSION_900,-1,1075859019,4,0,Erwin9Common.DefaultValueAS400Array,"iSeries_4_0",
    false,false,true,true,false,false,false,false,true,false,false,false,false,false),
   
   new DatabaseMapping("DB2/390", 8, 1, 0, DatabaseMapping.ERDB_DB2390_81,Erwin9CommonExport.VERSION_900,-1,1075858978,8,1,Erwin9Common.DefaultValueDB2390Array,"DB2_8_1",
	true,true,true,true,true,true,true,true,true,false,true,true,true,false),
    
   new DatabaseMapping("DB2/ZOS", 9, 1, 0,DatabaseMapping.ERDB_DB2zOS_91,Erwin9CommonExport.VERSION_900,-1,1075858978,9,1,Erwin9Common.DefaultValueDB2390Array,"DB2_9_1",
	true,true,true,true,true,true,true,true,true,false,true,true,true,false),  
	 
   new DatabaseMapping("DB2/ZOS", 12, 0, 0,DatabaseMapping.ERDB_DB2zOS_12,Erwin9CommonExport.VERSION_2019,-1,1075858978,12,0,Erwin9Common.DefaultValueDB2390Array,"DB2_12_0",
	true,true,true,true,true,true,true,true,true,false,true,true,true,false),
	
   new DatabaseMapping("DB2/UDB", 9, 1, 0, DatabaseMapping.ERDB_DB2UDB_91,Erwin9CommonExport.VERSION_900,Erwin9CommonExport.VERSION_950,1075858977,9,1,Erwin9Common.DefaultValueDB2UDBArray,"DB2_UDB_9_1",
	true,true,true,true,true,true,true,false,true,false,true,true,true,false),
	
   new DatabaseMapping("DB2/UDB", 9, 5, 0, DatabaseMapping.ERDB_DB2UDB_95,Erwin9CommonExport.VERSION_900,-1,1075858977,9,5,Erwin9Common.DefaultValueDB2UDBArray,"DB2_UDB_9_5",
	true,true,true,true,true,true,true,false,true,false,true,true,true,false),
	
   new DatabaseMapping("DB2/UDB", 9, 7, 0,DatabaseMapping.ERDB_DB2UDB_97,Erwin9CommonExport.VERSION_900,-1,1075858977,9,7,Erwin9Common.DefaultValueDB2UDBArray,"DB2_UDB_9_7",
	true,true,true,true,true,true,true,false,true,false,true,true,true,false),
	
   new DatabaseMapping("DB2/UDB", 11, 1, 0,DatabaseMapping.ERDB_DB2UDB_111,Erwin9CommonExport.VERSION_2019_R2,-1,1075858977,11,1,Erwin9Common.DefaultValueDB2UDBArray,"DB2_UDB_11_1",
	true,true,true,true,true,true,true,false,true,false,true,true,true,false),
	
   new DatabaseMapping("HIVE", 2, 1, 0,DatabaseMapping.ERDB_HIVE_21,Erwin9CommonExport.VERSION_980,-1,1075859187,2,1,null,"Hive_2_1",
    false,false,false,true,false,false,false,false,false,false,false,false,false,false),
  
   new DatabaseMapping("INFORMIX", 9, 2, 0,DatabaseMapping.ERDB_INFORMIX_9,Erwin9CommonExport.VERSION_900,-1,1075859006,9,2,Erwin9Common.DefaultValueInformixArray,"Informix_9_2",
	false,true,true,true,true,true,true,false,true,false,true,false,false,false),
	
   new DatabaseMapping("ODBC", 3, 0, 0,DatabaseMapping.ERDB_ODBC_3,Erwin9CommonExport.VERSION_900,-1,1075859009,3,0,null,"ODBC_3_0",
	false,false,true,true,false,false,false,false,true,false,true,false,false,false),
	
   new DatabaseMapping("ORACLE", 10, 0, 0,DatabaseMapping.ERDB_ORACLE_10,Erwin9CommonExport.VERSION_900,Erwin9CommonExport.VERSION_2019,1075858979,10,0,null,"Oracle_10_0",
	false,true,true,true,true,false,true,true,true,true,true,false,true,false),
  
   new DatabaseMapping("ORACLE", 11, 0, 0,DatabaseMapping.ERDB_ORACLE_11,Erwin9CommonExport.VERSION_900,Erwin9CommonExport.VERSION_910,1075858979,10,0,null,"Oracle_10_0",
    false,true,true,true,true,false,true,true,true,true,true,false,true,false),
	
   new DatabaseMapping("ORACLE", 11, 0, 0,DatabaseMapping.ERDB_ORACLE_11,Erwin9CommonExport.VERSION_920,Erwin9CommonExport.VERSION_2020_R1,1075858979,11,0,null,"Oracle_11_0",
	false,true,true,true,true,false,true,true,true,true,true,false,true,false),
	
   new DatabaseMapping("ORACLE", 12, 0, 0,DatabaseMapping.ERDB_ORACLE_12,Erwin9CommonExport.VERSION_2021_R1,-1,1075858979,12,0,null,"Oracle_12_0",
	false,true,true,true,true,false,true,true,true,true,true,false,true,false),
	
   new DatabaseMapping("ORACLE", 18, 0, 0,DatabaseMapping.ERDB_ORACLE_18,Erwin9CommonExport.VERSION_2021_R1,-1,1075858979,18,0,null,"Oracle_18_0",
	false,true,true,true,true,false,true,true,true,true,true,false,true,false),
	
   new DatabaseMapping("ORACLE", 19, 0, 0,DatabaseMapping.ERDB_ORACLE_19,Erwin9CommonExport.VERSION_2021_R1,-1,1075858979,19,0,null,"Oracle_19_0",
	false,true,true,true,true,false,true,true,true,true,true,false,true,false),	
		
   new DatabaseMapping("POSTGRESQL", 9, 6, 0,DatabaseMapping.ERDB_POSTGRESQL_96,Erwin9CommonExport.VERSION_980,-1,1075918977,9,6,null,"PostgreSQL_9_6",
    false,true,false,true,false,false,true,false,false,false,false,false,true,false),
	
   new DatabaseMapping("PROGRESS", 9, 0, 0, DatabaseMapping.ERDB_PROGRESS_9,Erwin9CommonExport.VERSION_900,-1,1075859010,9,0,null,"Progress_9_0",
	false,true,true,true,false,true,false,false,true,false,true,false,false,false),
	
   new DatabaseMapping("REDSHIFT", 1, 0, 0,DatabaseMapping.ERDB_REDSHIFT_1,Erwin9CommonExport.VERSION_2019_R2,-1,1075918979,1,0,null,"Redshift_1_0",
    false,false,false,true,false,false,false,false,false,false,false,false,false,false),
	
   new DatabaseMapping("SAS", 1, 0, 0,DatabaseMapping.ERDB_SAS,Erwin9CommonExport.VERSION_900,-1,1075859013,1,0,null,"SAS_1_0",
    false,false,false,true,false,false,false,false,false,false,true,false,false,false),
	
   new DatabaseMapping("SNOWFLAKE", 4, 10, 0,DatabaseMapping.ERDB_SNOWFLAKE,Erwin9CommonExport.VERSION_2021_R1,-1,1075859193,4,10,null,"Snowflake",
	false,false,true,true,false,false,false,false,false,false,false,false,true,false),
	   
   new DatabaseMapping("MICROSOFT SQL SERVER", 8, 0, 0,DatabaseMapping.ERDB_SQLSERVER_2000,Erwin9CommonExport.VERSION_900,Erwin9CommonExport.VERSION_950,1075859016,8,0,Erwin9Common.DefaultValueSQLServerArray,"SQLServer_8_0",
    true,true,true,true,false,true,true,false,true,false,false,false,false,false),
	
   new DatabaseMapping("MICROSOFT SQL SERVER", 9, 0, 0,DatabaseMapping.ERDB_SQLSERVER_2005,Erwin9CommonExport.VERSION_900,Erwin9CommonExport.VERSION_950,1075859016,9,0,Erwin9Common.DefaultValueSQLServerArray,"SQLServer_9_0",
	true,true,true,true,false,true,true,false,true,false,false,true,false,true),
	 
   new DatabaseMapping("MICROSOFT SQL SERVER", 10, 0, 0,DatabaseMapping.ERDB_SQLSERVER_2008,Erwin9CommonExport.VERSION_900,Erwin9CommonExport.VERSION_2019,1075859016,10,0,Erwin9Common.DefaultValueSQLServerArray,"SQLServer_10_0",
	true,true,true,true,false,true,true,false,true,false,false,true,false,true),
	
   new DatabaseMapping("MICROSOFT SQL SERVER", 11, 0, 0,DatabaseMapping.ERDB_SQLSERVER_2012,Erwin9CommonExport.VERSION_910,Erwin9CommonExport.VERSION_2020_R1,1075859016,11,0,Erwin9Common.DefaultValueSQLServerArray,"SQLServer_11_0",
    true,true,true,true,false,true,true,false,true,false,false,true,true,true),
	
   new DatabaseMapping("MICROSOFT SQL SERVER", 12, 0, 0,DatabaseMapping.ERDB_SQLSERVER_2014,Erwin9CommonExport.VERSION_980,-1,1075859016,12,0,Erwin9Common.DefaultValueSQLServerArray,"SQLServer_12_0",
    true,true,true,true,false,true,true,false,true,false,false,true,true,true),
	
   new DatabaseMapping("MICROSOFT SQL SERVER", 13, 0, 0,DatabaseMapping.ERDB_SQLSERVER_2016,Erwin9CommonExport.VERSION_980,-1,1075859016,13,0,Erwin9Common.DefaultValueSQLServerArray,"SQLServer_13_0",
    true,true,true,true,false,true,true,false,true,false,false,true,true,true),
	
   new DatabaseMapping("MICROSOFT SQL SERVER", 15, 0, 0,DatabaseMapping.ERDB_SQLSERVER_2019,Erwin9CommonExport.VERSION_2021_R1,-1,1075859016,15,0,Erwin9Common.DefaultValueSQLServerArray,"SQLServer_15_0",
    true,true,true,true,false,true,true,false,true,false,false,true,true,true),	   
	
   new DatabaseMapping("MICROSOFT SQL AZURE", 10, 25, 0,DatabaseMapping.ERDB_SQLAZURE,Erwin9CommonExport.VERSION_900,Erwin9CommonExport.VERSION_2020_R1,1075859180,10,25,Erwin9Common.DefaultValueSQLAzureArray,"SQLAzure_10_25",
	true,true,true,true,false,true,true,false,true,false,false,true,false,true),
	
   new DatabaseMapping("MICROSOFT SQL AZURE", 16, 0, 0,DatabaseMapping.ERDB_SQLAZURE,Erwin9CommonExport.VERSION_2021_R1,-1,1075859016,16,0,Erwin9Common.DefaultValueSQLAzureArray,"SQLAzure_16_0",
	true,true,true,true,false,true,true,false,true,false,false,true,false,true),

   new DatabaseMapping("SYBASE AS ENTERPRISE", 12, 5, 1,DatabaseMapping.ERDB_SYBASE_125,Erwin9CommonExport.VERSION_900,Erwin9CommonExport.VERSION_960,1075859017,12,5,null,"Sybase_12_5",
	true,true,true,true,false,true,false,false,true,false,true,false,false,false),
	
   new DatabaseMapping("SYBASE AS ENTERPRISE", 15, 0, 0,DatabaseMapping.ERDB_SYBASE_15,Erwin9CommonExport.VERSION_900,-1,1075859017,12,5,null,"Sybase_12_5",
	true,true,true,true,false,true,false,false,true,false,true,false,false,false),
	
   new DatabaseMapping("TERADATA", 2, 6, 0,DatabaseMapping.ERDB_TERADATA_26,Erwin9CommonExport.VERSION_900,Erwin9CommonExport.VERSION_950,1075859018,2,6,Erwin9Common.DefaultValueTeradataArray,"Teradata_2_6",
    false,false,false,true,false,false,false,false,false,false,false,false,false,false),
   
   new DatabaseMapping("TERADATA", 12, 0, 0,DatabaseMapping.ERDB_TERADATA_12,Erwin9CommonExport.VERSION_900,Erwin9CommonExport.VERSION_950,1075859018,12,0,Erwin9Common.DefaultValueTeradataArray,"Teradata_12_0",
	false,false,false,true,false,false,false,false,false,false,false,false,false,false),
	
   new DatabaseMapping("TERADATA", 13, 0, 0,DatabaseMapping.ERDB_TERADATA_13,Erwin9CommonExport.VERSION_900,Erwin9CommonExport.VERSION_960,1075859018,13,0,Erwin9Common.DefaultValueTeradataArray,"Teradata_13_0",
	false,false,false,true,false,false,false,false,false,false,false,false,false,false),
	
   new DatabaseMapping("TERADATA", 14, 10, 0,DatabaseMapping.ERDB_TERADATA_1410,Erwin9CommonExport.VERSION_970,-1,1075859018,14,10,Erwin9Common.DefaultValueTeradataArray,"Teradata_14_10",
	false,false,false,true,false,false,false,false,false,false,false,false,false,false),
	
   new DatabaseMapping("TERADATA", 15, 0, 0,DatabaseMapping.ERDB_TERADATA_15,Erwin9CommonExport.VERSION_970,-1,1075859018,15,0,Erwin9Common.DefaultValueTeradataArray,"Teradata_15_0",
	false,false,false,true,false,false,false,false,false,false,false,false,false,false),

   new DatabaseMapping("MYSQL", 5, 0, 0,DatabaseMapping.ERDB_MYSQL_5,Erwin9CommonExport.VERSION_900,Erwin9CommonExport.VERSION_2020_R1,1075859129,5,0,null,"MySQL_5_0",
	false,false,true,true,false,false,false,false,true,false,true,false,false,false),
	
   new DatabaseMapping("MYSQL", 8, 0, 0,DatabaseMapping.ERDB_MYSQL_8,Erwin9CommonExport.VERSION_2021_R1,-1,1075859129,8,0,null,"MySQL_5_0",
    false,false,true,true,false,false,false,false,true,false,true,false,false,false),
	      
   new DatabaseMapping("NETEZZA", 7, 2, 0,DatabaseMapping.ERDB_NETEZZA_72,Erwin9CommonExport.VERSION_2018,-1,1075918978,7,2,null,"Netezza_7_2",
	false,false,false,true,false,false,false,false,true,false,false,true,true,false),
	
   new DatabaseMapping("SYBASE IQ", 12, 5, 0,DatabaseMapping.ERDB_SYBASEIQ_12,Erwin9CommonExport.VERSION_900,Erwin9CommonExport.VERSION_960,1075859130,12,5,null,"SybaseIQ_12_5",
    true,false,true,true,false,false,false,false,false,false,false,false,false,false),
	
   new DatabaseMapping("SYBASE IQ", 15, 0, 0,DatabaseMapping.ERDB_SYBASEIQ_15,Erwin9CommonExport.VERSION_960,-1,1075859130,15,0,null,"SybaseIQ_15_0",
	true,false,true,true,false,false,false,false,false,false,false,false,false,false)
  };
}
