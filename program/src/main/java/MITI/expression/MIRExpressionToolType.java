package MITI.expression;

/**
 * tool type of expression node
 */
public class MIRExpressionToolType
{
    public static final int INVALID_VALUE = -1;

    public static final int GENERIC = 0;
    public static final int NORBEVIA = 1;
    public static final int BO_REPORTER = 2;
    public static final int BO_DESIGNER = 3;
    public static final int BO_WEBI = 4;
    public static final int SQL_SERVER_AS = 5;
    public static final int IBM_CUBEVIEWS = 6;
    public static final int ORACLE_BI = 7;
    public static final int BO_CRYSTAL = 8;
    public static final int SYNCSORT_DMX = 9;
    public static final int INFORMATICA = 10;
    public static final int IBM_DATASTAGE = 11;
    public static final int TALEND = 12;
    public static final int SQL_SERVER_IS = 13;
    public static final int MICROSTRATEGY = 14;
    public static final int ORACLE_DI = 15;
    public static final int TABLEAU = 16;
    public static final int QLIKVIEW = 17;
    public static final int BTEQ = 18;
    public static final int TERADATA_FASTLOAD = 19;
    public static final int TERADATA_FASTEXPORT = 20;
    public static final int SQOOP = 21;
    public static final int DAX = 22;
    public static final int SAS = 23;
    public static final int SPARK = 24;
    public static final int SPOTFIRE = 25;
    public static final int LOOKER = 26;
    public static final int SQL_SERVER_RS = 27;
    public static final int MITI_DATAMAPPING = 28;

    /**
     * Indexed by the constants above, so the order must stay in step with them. Display names
     * differ from constant names: NORBEVIA is "NorbeviaFm" and TERADATA_FASTLOAD is "FastLoad".
     */
    private static final String[] names = new String[] 
    {
        "Generic",
        "NorbeviaFm",
        "BoReporter",
        "BoDesigner",
        "BoWebi",
        "SqlServerAs",
        "IbmCubeViews",
        "OracleBi",
        "BoCrystal",
        "SyncsortDmx",
        "Informatica",
        "IbmDataStage",
        "Talend",
        "SqlServerIs",
        "MicroStrategy",
        "OracleDi",
        "Tableau",
        "QlikView",
        "Bteq",
        "FastLoad",
        "FastExport",
        "Sqoop",
        "Dax",
        "Sas",
        "Spark",
        "Spotfire",
        "Looker",
        "SqlServerRs",
        "MetaIntegrationDataMapping"
        
    };
    
    public static String getName(int id) 
    {
        // Ids outside 0..28, INVALID_VALUE included, give an empty string.
        if (id < 0 || id >= names.length) {
            return "";
        }
    
        return names[id];
    }

    public static int getByName(String name) 
    {
        // The comparison is exact and case-sensitive. A constant name such as "NORBEVIA" is not
        // found, and a null name gives INVALID_VALUE.
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
    
        return INVALID_VALUE;
    }
    
}
