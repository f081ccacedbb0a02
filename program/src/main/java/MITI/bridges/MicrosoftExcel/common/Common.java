package MITI.bridges.MicrosoftExcel.common;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.maven.ArtifactId;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;

public class Common {
    public final static String blankFileName = "Standard-Blank.xlsx";
    public final static String addInName = "Standard-AddIn.xlam";

    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat ("M/d/yyyy h:mm:ss a");

    /**
     * Maximum number of characters - using maximum possible as default.
     */
    public final static int MAX_CELL_LENGTH = 32767;

    public final static String SQL_VIEW_MISSING_STATEMENT = "SQL View statement is not defined.";

    /* Logical System Type in MimInfo */
    public final static String LOGICAL_SYSTEM_TYPE = "_logical_";
    public final static String STR_LOGICAL = "Logical";
    public final static String STR_PHYSICAL = "Physical";

    /* Native Type for metmapping */
    public final static String NATIVE_TYPE_LOGICAL_MODEL = "LogicalModel";
    public final static String NATIVE_TYPE_PHYSICAL_MODEL = "PhysicalModel";
    public final static String NATIVE_TYPE_SOURCE_TABLE  = "SourceTable";
    public final static String NATIVE_TYPE_TARGET_TABLE = "TargetTable";
    public final static String NATIVE_TYPE_SOURCE_COLUMN = "SourceColumn";
    public final static String NATIVE_TYPE_TARGET_COLUMN = "TargetColumn";

    /* File types */
    public final static String NATIVE_TYPE_DELIMITED = "Delimited";
    public final static String NATIVE_TYPE_POSITIONAL = "Positional";
    public final static String NATIVE_TYPE_HIERARCHICAL = "Hierarchical";

    public final static String STR_DIAGRAM =  "(diagram)";  
    public final static String STR_COMMA_SPACE =  ", "; 
    public final static String STR_ASC = "Asc";
    public final static String STR_DESC = "Desc";
    public final static String STR_GEND = "(generated)";
    public final static String STR_GENERATED = "Generated";
    public final static String STR_DATABASE = "Database";
    public final static String STR_USER = "User";
    public final static String STR_NUMBER = "Number";
    public final static String STR_STRING = "String";

    public final static String STR_TRUE = "TRUE";
    public final static String STR_FALSE = "FALSE";

    public final static String STR_INPUT = "input";
    public final static String STR_OUTPUT = "output";
    public final static String STR_RELTYPE_AGG = "Aggregation";
    public final static String STR_RELTYPE_GEN = "Generalization";
    public final static String STR_RELTYPE_ASS = "Association";

    public final static String STR_DATATYPE_LENGTH_MAX = "max";

    //  FRONT END Integration Constants
    public final static String GENERATED_PREFIX ="_system_generated_";
    
    public final static String FILE_TYPE_DELIMITED = "Delimited file";
    public final static String FILE_TYPE_FIXED_WIDTH = "Fixed Width file";
    public final static String FILE_TYPE_HIERARCHICAL = "Hierarchical file";

    public final static String FILE_EXTENSION_CSV = ".csv";
    public final static String FILE_EXTENSION_AVRO = ".avro";
    public final static String FILE_EXTENSION_JSON =".json";
    public final static String FILE_EXTENSION_PARQUET = ".parquet";
    public final static String FILE_EXTENSION_ORC = ".orc";
    public final static String FILE_EXTENSION_TXT = ".txt";
    public final static String FILE_EXTENSION_CFD = ".cfd";
    public final static String FILE_EXTENSION_XLSX = ".xlsx";
    public final static String FILE_EXTENSION_XML = ".xml";
    public final static String FILE_EXTENSION_FWFD = ".fixed_width_file_definition";

    // Standard Wizard
    public final static short MODEL_TYPE_DATA_MODELING = 1;
    public final static short MODEL_TYPE_MAPPING = 2;

    /* Aggregation type */
    public final static String STR_AGGREGATE = "Aggregate";

    /* The name for the schema with no name */
    public final static String NO_NAME_SCHEMANAME = "_no_name_";

    public final static String NO_SCHEMA_SCHEMANAME = "_no_schema_";

    /* The name of the main XMI in Subject Area drop down list*/
    public final static String STR_MAIN_SUBJECT_AREA = "<Main Subject Area>";


    /**
     * "Yes"
     */
    public final static String BOOLEAN_YES = "Yes";
    /**
     * "No"
     */
    public final static String BOOLEAN_NO = "No";

    
    public static final char NULLCHAR ='\u0000';
    
    public static ArtifactId[] apachePoiDependencies = {
            new ArtifactId("org.apache.poi", "poi", "5.2.5"),
            new ArtifactId("org.apache.poi", "poi-ooxml", "5.2.5"),
            new ArtifactId("org.apache.poi", "poi-ooxml-lite", "5.2.5"),
            new ArtifactId("org.apache.xmlbeans", "xmlbeans", "5.2.0"),
            new ArtifactId("org.apache.commons", "commons-collections4", "4.4"),
            new ArtifactId("org.apache.commons", "commons-compress", "1.25.0"),
    };

    /**
     * Get MIRType by name/physicalName. name is not used if it is empty; physical name is not used if it is
     * empty.
     * @param mirModel model to search in
     * @param name name to search by
     * @param physicalName physical name to search by
     * @param elementType one of MIRType element types
     * @return MIRType with specified name/physicalName or null
     */
    public static MIRType getType(final MIRModel mirModel, final String name, final String physicalName, final short elementType) {
        for (Iterator iterator = mirModel.getTypeIterator(); iterator.hasNext();) {
            final MIRType type = (MIRType) iterator.next();
            if (type.getElementType() == elementType && 
                (name.isEmpty() || name.equals(type.getName()) ) && 
                (physicalName.isEmpty() || physicalName.equals(type.getPhysicalName()))) {
                return type;
            }
        }
        return null;
    }
    
    public static short getLastPositionOfFeature(final MIRClassifier mirClassifier) {
    	short position = 0;
    	
    	List<MIRFeature> mirfeaturelist = mirClassifier.getFeatureByPosition();
    	if (mirfeaturelist.size() >0) {
    		position = mirfeaturelist.get(mirfeaturelist.size()-1).getPosition();
    	}
    	return position;
    }
    
   /**
    * Check to see if any TABLEs or VIEWs is not at one level deep
    *   root
    *     Schemas
    *         Folders
    *             TABLEs
    */
    public static boolean isDatabaseModel(final MIRStoreModel mirStoreModel) throws MIRException {
        final ObjectCollector collector = new ObjectCollector(new short[]{13, 25});
        final Set<MIRClassifier> set = (Set<MIRClassifier>) collector.collect(mirStoreModel);
        final Iterator<MIRClassifier> iterator = set.iterator();
        while (iterator.hasNext()) {
            final MIRClassifier type = iterator.next();
            if (type.getDataPackage() != type.getNamespace()) {
                return false;
            }
        }
        return true;
    }
    
    
    public static boolean isFileModel(final MIRStoreModel mirStoreModel) {
    	if (mirStoreModel.getSystemType().equals("FILE") == true || (mirStoreModel.getStoreType() == 2)) {
			return true;
    	}
		return false;
    }
    
    
	public static String getFileModelType(String sourceFileName) {
		if (sourceFileName.endsWith(FILE_EXTENSION_AVRO) == true || 
			sourceFileName.endsWith(FILE_EXTENSION_JSON) == true ||
			sourceFileName.endsWith(FILE_EXTENSION_PARQUET) == true ||
			sourceFileName.endsWith(FILE_EXTENSION_ORC) == true ||
			sourceFileName.endsWith(FILE_EXTENSION_TXT) == true ||
			sourceFileName.endsWith(FILE_EXTENSION_CFD) == true ||
			sourceFileName.endsWith(FILE_EXTENSION_XLSX) == true ||
			sourceFileName.endsWith(FILE_EXTENSION_XML) == true) {
			return FILE_TYPE_HIERARCHICAL;
		}
		if (sourceFileName.endsWith(FILE_EXTENSION_FWFD) == true) {
			return FILE_TYPE_FIXED_WIDTH;
		}
		
		// default
		return FILE_TYPE_DELIMITED;
	}
	
    public static boolean isXMLModel(final MIRStoreModel mirStoreModel) {
    	if (mirStoreModel.getSystemType().equals("W3C XML XSD") == false) {
    		return false;            
    	}
        return true;
    }
    

    public static MIRModelObject findMIRModelObject(final SortedSet<? extends MIRModelObject> objects, final String findThisPhysical) {
        for (final MIRModelObject mirModelObject : objects) {
            if (findThisPhysical.equals(MIRBridgeLib.getPhysicalName(mirModelObject))) {
                return mirModelObject;
            }
        }
        return null;
    }
    
	public static MIRClassifier findMIRClassByPhysicalAlias(final SortedSet<MIRClassifier> objects, final String findThisPhysical, final boolean isInput) {
        for (final MIRClassifier mirClassifier : objects) {
            if (findThisPhysical.equals(mirClassifier.getName())) {
            	MIRQueryTable mirInputAlias = (MIRQueryTable)mirClassifier;
            	if (isInput == true && mirInputAlias.getInputOfEmbeddedTransformation() != null)
            	{
                    return (MIRQueryTable)mirClassifier;            		
            	}
            	else if (isInput == false && mirInputAlias.getOutputOfEmbeddedTransformation() != null)
            	{
                    return (MIRQueryTable)mirClassifier;            		            		
            	}
            }
        }
        return null;
    }
	
	public static MIRClassifier findMIRClassByPhysicalName(final SortedSet<MIRClassifier> objects, final String findThisPhysical, final boolean isInput) {
        for (final MIRClassifier mirClassifier : objects) {
            if (findThisPhysical.equals(MIRBridgeLib.getPhysicalName(mirClassifier))) {
            	MIRQueryTable mirInputAlias = (MIRQueryTable)mirClassifier;
            	if (isInput == true && mirInputAlias.getInputOfEmbeddedTransformation() != null)
            	{
                    return (MIRQueryTable)mirClassifier;            		
            	}
            	else if (isInput == false && mirInputAlias.getOutputOfEmbeddedTransformation() != null)
            	{
                    return (MIRQueryTable)mirClassifier;            		            		
            	}
            }
        }
        return null;
    }

    public static Cell createCell(final Sheet sheet, final int startRow, final int startColumn) {
        if (startRow < 0 || startColumn < 0)
        {
        	return null;
        }
        Row row = sheet.getRow(startRow);
    	if (row == null)
    	{
    		row = sheet.createRow(startRow);
    	}

    	Cell cell = row.getCell(startColumn);
        if ( cell == null ) 
         {
        	 cell = row.createCell(startColumn);
         }
        return cell;
    }
    
    public static String getCellValue(final Sheet sheet, final int startRow, final int startColumn) {
        if (sheet == null || startRow < 0 || startColumn < 0)
        {
        	return "";
        }
        Row row = sheet.getRow(startRow);
    	if (row == null)
    	{
    		return "";
    	}
        if ( row.getCell(startColumn) == null ) 
        {
   		 	return "";
        }
        try {
            return sheet.getRow(startRow).getCell(startColumn).getStringCellValue();
        }
        catch (IllegalStateException ise) {
            final String value = getCellValueAsString(row.getCell(startColumn));
            return value == null ? "" : value;
        }
    }

    public static String getCellValueAsString(final Cell cell) {
        String result = null;
        if (cell == null) {
            return result;
        }
        try {
            switch(cell.getCellType()) {
                case STRING: 
                    result = cell.getStringCellValue();
                    break;

                case BOOLEAN: 
                    result = Boolean.toString(cell.getBooleanCellValue());
                    break;
   
                case FORMULA:
                    result = cell.getCellFormula();
                    break;

                case NUMERIC: 
                    if (DateUtil.isCellDateFormatted(cell)) {
                        // Will show as dates/times instead of serials
                        result = simpleDateFormat.format(cell.getDateCellValue());
                    }
                    else
                    {
                    	// The number as written: 10 for 10.0, 0.5, 40000.
                    	result = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
                    }
                    break;
                    
				default:
					break;
            }
        }
        catch (IllegalStateException ise ) {
        }
        return result;
	}

    public static Sheet getFirstSheet(final Workbook workbook, final String namedRangeName) {
        final ArrayList<Sheet> sheetArray = getSheetsArray(workbook, namedRangeName);
        return sheetArray.get(0);
    }   
    
    public static ArrayList<Sheet> getSheetsArray(final Workbook workbook, final String namedRangeName) {
        final ArrayList<Sheet> sheetArray= new ArrayList<Sheet>(3);
        if (workbook == null){
            return sheetArray;
        }
        for (final Name name : workbook.getAllNames()) {
            final String refersTo = name.getRefersToFormula();

            /* Extract only contiguous ranges. */
            if (name.getNameName().equals(namedRangeName) && AreaReference.isContiguous(refersTo)) {                
                final AreaReference area = new AreaReference(name.getRefersToFormula(), workbook.getSpreadsheetVersion());
                final CellReference[] cellRefs = area.getAllReferencedCells();
                if (cellRefs.length == 0) {
                    continue;
                }

                /* getting and adding the sheet that has this named range */
                final Sheet sheet = workbook.getSheet(cellRefs[0].getSheetName());
                sheetArray.add(sheet);
            }
        }
        return sheetArray;
    }
    
    public static int getColumnNumber(final Workbook workbook, final Sheet sheet, final String namedRangeName) {
        if (workbook == null || sheet == null || namedRangeName.length() == 0){
            return -1;
        }
        for (final Name name : workbook.getAllNames()) {
            final String refersTo = name.getRefersToFormula();

            /* Extract only contiguous ranges. */
            if (name.getNameName().equals(namedRangeName) && AreaReference.isContiguous(refersTo)) {                
                final AreaReference area = new AreaReference(name.getRefersToFormula(), workbook.getSpreadsheetVersion());
                final CellReference[] cellRefs = area.getAllReferencedCells();
                if (cellRefs.length == 0) {
                    continue;
                }

                /* getting the sheet that has this named range */
                final Sheet foundSheet = workbook.getSheet(cellRefs[0].getSheetName());
                if (sheet == foundSheet) {
                	return cellRefs[0].getCol(); 
                }
            }
        }
        return -1;
    }
    
    public static String getCellAddress(final Cell cell) {
        if (cell == null) {
            return "";
        }
        return cell.getSheet().getSheetName() + "!" + CellReference.convertNumToColString(cell.getColumnIndex()) + (cell.getRowIndex() + 1);
	}

    public static boolean isNumeric(final String value) {
        if (value == null || value.isEmpty()) {
            return false;    
        }
        return value.matches("[\\x00-\\x20]*[+-]?(((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.((\\p{Digit}+))([eE][+-]?(\\p{Digit}+))?))[\\x00-\\x20]*");
    }

    public static String addLastPathSeparator(String path, char separator){
        // append last path separator if not present:
        if (!path.isEmpty() && path.charAt(path.length()-1) != separator){
            path += separator;
        }
        return path;
    }

    public static char findSeparator(final List<String> paths, final char defaultSeparator) {
        char separator = '\u0000';
        for(String path : paths){
            separator = getSeparator( path, '\u0000');
            if(separator != '\u0000'){
                break;
            }
        }
        if ( separator == '\u0000' ) {
            separator = defaultSeparator;
        }
        return separator;
    }

    public static char getSeparator(final String path, final char defaultSeparator) {
    	char separator = '\u0000';
        if ( path.lastIndexOf("\\") != -1) {
            separator = '\\';
        }
        else if ( path.lastIndexOf("/") != -1 ) {
            separator = '/';
        }

        if ( separator == '\u0000' ) {
            separator = defaultSeparator;
        }
        return separator;
    }

    public static String[] getFolders(String folderName)
    {
    	final String[] folders = folderName.split("[\\\\/]");
    	return folders;
    }
}
