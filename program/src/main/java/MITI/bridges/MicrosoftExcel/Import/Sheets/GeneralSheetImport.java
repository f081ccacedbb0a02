/*
 * Base class for importers that read one worksheet of a spreadsheet workbook (through the POI API)
 * and build metadata model objects from its rows. The constructor sets the caption row as the
 * current row, fills the shared data type converter cache and model registry the first time it
 * runs, and then lets the subclass read the captions into the headline map. Subclasses then step
 * through rows with setNextCurrentRow and turn each row into model objects with the helpers here:
 * package lookup, constraint and property attachment, data type resolution, and building feature
 * maps, classifier maps and the SQL query of a mapping model. Registered models, parent domain
 * names, per-model source tables, per-object scratch data and converters are held in static
 * fields, so every sheet imported in the same process sees and adds to the same state.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;

public abstract class GeneralSheetImport
{
   /**
    * The workbook is used to scan defined names and to resolve the sheet that a name refers to.
    */
   protected final Workbook workBook;
   protected final Sheet    sheet;
   /**
    * Maps a caption (the defined name's text) to its 0-based column. Insertion order is kept, so
    * prefix searches return captions in the order they were added.
    */
   protected LinkedHashMap<String,Integer> headline;
   /**
    * 0-based row that holds the captions. createUDP reads property names from this row.
    */
   private final int captionRow;
   /**
    * Starts at captionRow, so the first setNextCurrentRow call moves to the first data row.
    */
   private int currentRow;

   /**
    * Shared by all instances and set only through setModelType; the default is 1.
    */
   private static short modelType     = (short)1;
   private static boolean isMappingTabOnly = true;
   /**
    * Registry of models by kind. Kind 1 holds store models and kind 2 holds mapping (DI) models,
    * as createNewModel shows. initModels creates both lists.
    */
   private static HashMap<Short,ArrayList<MIRModel>> models = new HashMap<Short,ArrayList<MIRModel>>( 4 );
   /**
    * Domain name to parent domain name. The first registration for a domain wins.
    */
   private static HashMap<String,String> parentDomainNames = new HashMap<String,String>( 3 );
   private static HashMap<MIRDiModel,ArrayList<MIRQueryTable>> mappingModelSourceTables = new HashMap<MIRDiModel,ArrayList<MIRQueryTable>>( 3 );
   /**
    * Scratch data for each model object, kept across sheets because the map is static.
    */
   private static HashMap<MIRModelObject,ObjectUserData> objectUserDatas = new HashMap<MIRModelObject,ObjectUserData>();

   /**
    * Converter cache keyed by data store name. The MIR converter is stored under "_logical_".
    */
   private static HashMap<String,MIRDataTypeConverter> dataTypeConverters = new HashMap<String,MIRDataTypeConverter>();
   /**
    * Fallback for data store names that have no import version. It is not stored in the cache
    * under its own key.
    */
   private static MIRDataTypeConverter odbcDataTypeConverter;
   protected static MIRDataTypeConverter mirDataTypeConverter;

   /**
    * readHeadline runs from here, so in a subclass it runs before the subclass constructor body.
    * It can only rely on the fields set above it.
    */
   public GeneralSheetImport( Workbook workbook, Sheet sheet, int captionRow ) throws Exception
   {
      this.workBook = workbook;
      this.sheet = sheet;
      headline = new LinkedHashMap<String,Integer>( 10 );
      this.captionRow = captionRow;
      this.currentRow = captionRow;
      initTypeConverter();
      initModels();
      readHeadline();
   }

   /**
    * Working data that one import step leaves on a model object for later steps, such as source
    * attributes, business name and the store model, package, classifier or type it belongs to. The
    * private constructor means only the enclosing class creates instances, through
    * getObjectUserData.
    */
   protected class ObjectUserData
   {
      protected String scope = null;
      protected ArrayList<MIRAttribute> srcAttrs = new ArrayList<MIRAttribute>( 3 );
      protected ArrayList<String> schemaContainsObjectsWithNames = new ArrayList<String>( 10 );
      protected MIRStoreModel mirStoreModel = null;
      protected MIRDataPackage mirDataPackage = null;
      protected MIRClassifier mirClassifier = null;
      protected MIRType mirType = null;
      protected String businessName = "";
      protected boolean isBulkMapping = false;

      private ObjectUserData()
      {
      }
   }
   
   /**
    * Creates an entry the first time an object is asked for and returns that same entry on every
    * later call, from any sheet. Lookup uses the object's equals and hashCode.
    */
   protected ObjectUserData getObjectUserData( MIRModelObject modelObject )
   {
      ObjectUserData objectUserData = objectUserDatas.get( modelObject );
      if ( objectUserData == null )
      {
         objectUserData = new ObjectUserData();
         objectUserDatas.put( modelObject, objectUserData );
      }
      return objectUserData;
   }
   
   protected abstract void createModel( LinkedHashMap<String,String> row ) throws Exception;
   protected abstract void readRow();
   protected abstract void readHeadline();

   /**
    * Returns null for a negative index or a missing row. Under POI's default policy it is also
    * null when the row exists but the cell was never defined.
    */
   protected Cell getCell( int row, int column )
   {
      if ( row >= 0 && column >= 0 )
      {
         Row roh = sheet.getRow( row );
         if ( roh == null )
            return null;
         return roh.getCell( column );
      }
      return null;
   }

   protected String getCellValueAsString( int row, int column )
   {
      return Common.getCellValueAsString( getCell( row, column ) );
   }

   /**
    * Registers the first defined name on this sheet whose text starts with columnName and whose
    * reference is intact and contiguous, and returns true. It returns false when no name
    * qualifies. Names scoped to the whole workbook (sheet index -1) are skipped. The stored key is
    * the full name, not the prefix, so for the prefix "UDP" a name "UDP2" is stored under "UDP2".
    */
   protected boolean addColumnToHeadline( String columnName )
   {
      for ( Name name : workBook.getAllNames() )
      {
         if ( name.getSheetIndex() == -1 ) continue;
         String rfs = name.getRefersToFormula();
         if ( !rfs.contains( "#REF!" ) && name.getSheetName().equals( sheet.getSheetName() ) &&
              name.getNameName().startsWith( columnName ) )
         {
            // A whole-column reference such as Sheet1!$A:$A splits on "$" into three tokens. It is
            // widened to Sheet1!$A$1:$A$1 so that AreaReference can parse it and yield a first
            // cell.
            StringTokenizer stokenizer = new StringTokenizer( rfs, "$" );
            if ( stokenizer.countTokens() == 3 )
            {
               int i = rfs.indexOf( ":" );
               rfs = rfs.substring( 0, i ) + "$" + 1 + rfs.substring( i ) + "$" + 1;
            }
            if ( !AreaReference.isContiguous( rfs ) ) continue;
            AreaReference ar = new AreaReference( rfs, workBook.getSpreadsheetVersion() );
            CellReference[] crs = ar.getAllReferencedCells();
            if ( crs.length == 0 ) continue;
            // The reference can name a different sheet than the one the name belongs to, so the
            // resolved sheet must be this one.
            Sheet sheet = workBook.getSheet( crs[0].getSheetName() );
            if ( this.sheet != sheet ) continue;
            short columm = crs[0].getCol();
            String nameOfName = name.getNameName();
            headline.put( nameOfName, (int)columm );
            return true;
         }
      }
      return false;
   }

   /**
    * Never returns null. A null row, a null caption (for example from getFirstCaption with no
    * match) or a missing value all give "".
    */
   protected String getRowValue( LinkedHashMap<String,String> row, String caption )
   {
      if ( row == null || caption == null )
      {
         return "";
      }
      String value = row.get( caption );
      if ( value == null ) return "";
      return value;
   }

   /**
    * Every caption that starts with subString, in headline order. For example, "Constraint"
    * matches both "Constraint1" and "Constraint2".
    */
   protected ArrayList<String> getCaptionsArray( String subString )
   {
      ArrayList<String> captions = new ArrayList<String>( 3 );
      Set<Entry<String,Integer>> entrySet = headline.entrySet();
      for ( Entry<String,Integer> entry : entrySet )
      {
         String caption = entry.getKey();
         if ( caption.startsWith( subString ) )
         {
            captions.add( caption );
         }
      }
      return captions;
   }

   /**
    * Returns null when no caption has the prefix.
    */
   protected String getFirstCaption( String subString )
   {
      Set<Entry<String,Integer>> entrySet = headline.entrySet();
      for ( Entry<String,Integer> entry : entrySet )
      {
         String caption = entry.getKey();
         if ( caption.startsWith( subString ) )
         {
            return caption;
         }
      }
      return null;
   }

   /**
    * Address of the caption's column in the current row, used in log messages. Returns "" when
    * Common.createCell gives no cell.
    */
   protected String getCellAddress( String caption )
   {
      Cell cell = Common.createCell( sheet, getCurrentRow(), headline.get( caption ) );
      if ( cell == null )
      {
         return "";
      }
      return Common.getCellAddress( cell );
   }

   protected String getRowAddress()
   {
      // Rows are 0-based in POI, so currentRow 4 on sheet "Tables" gives "Tables!5".
      return sheet.getSheetName() + "!" + ( getCurrentRow() + 1 );
   }

   protected void setNextCurrentRow()
   {
      this.currentRow = this.currentRow + 1;
   }

   protected int getCurrentRow()
   {
      return this.currentRow;
   }

   /**
    * The match ignores case. Any other text, including "", gives defaultValue. text must not be
    * null.
    */
   public static boolean convertStringToBoolean( String text, boolean defaultValue )
   {
      if ( text.equalsIgnoreCase( "true" ) || text.equalsIgnoreCase( "Yes" ) )
         return true;
      if ( text.equalsIgnoreCase( "false" ) || text.equalsIgnoreCase( "No" ) )
         return false;
      return defaultValue;
   }

   /**
    * Guarded by the cache being empty, so only the first constructor call builds the converters.
    * Afterwards the cache holds the "_logical_" entry, and later calls do nothing.
    */
   private static void initTypeConverter() throws Exception
   {
      if ( dataTypeConverters.size() == 0 )
      {
         MIRDataStoreVersion mirDsv =
            MIRDataTypeConverter.findClosestImportVersion( new MIRDataStoreVersion( "MIR", 9999, 0, 0 ), null );
         mirDataTypeConverter = new MIRDataTypeConverter( mirDsv );
         dataTypeConverters.put( "_logical_", mirDataTypeConverter );

         MIRDataStoreVersion odbcDsv =
            MIRDataTypeConverter.findClosestImportVersion( new MIRDataStoreVersion( "ODBC", 9999, 0, 0 ), null );
         odbcDataTypeConverter = new MIRDataTypeConverter( odbcDsv );
      }
   }

   private static void initModels() throws Exception
   {
      // Both lists must exist: createNewModel, addModel and isSingleModel read them without null
      // checks.
      if ( models.size() == 0 )
      {
         models.put( (short)1, new ArrayList<MIRModel>( 3 ) );
         models.put( (short)2, new ArrayList<MIRModel>() );
      }
   }

   /**
    * Builds a converter for a data store name once and caches it. The name is first mapped to a
    * known data store version; if that version is invalid, a version is made from the raw name.
    * When no close import version exists, a warning is logged and the ODBC converter is used.
    * Because the fallback is cached under the same name, the warning appears once per name.
    */
   protected static MIRDataTypeConverter getDataTypeConverter( String dataStoreName ) throws Exception
   {
      MIRDataTypeConverter result = dataTypeConverters.get( dataStoreName );
      if ( result != null ) return result;
      MIRDataStoreVersion mirDsv = MIRDataTypeLib.getMappedDataStoreVersion( dataStoreName );
      if ( !mirDsv.isValid() )
      {
         mirDsv = new MIRDataStoreVersion( dataStoreName, 9999, 0, 0 );
      }
      MIRDataStoreVersion dsv = MIRDataTypeConverter.findClosestImportVersion( mirDsv, null );
      if ( dsv == null || !dsv.isValid() )
      {
         MBI_EXCL.WRN_UNKNOWN_DATA_STORE_TYPE.log( new Object[]{ dataStoreName,
               odbcDataTypeConverter.getTargetDataStore().getDataStoreType() } );
         result = odbcDataTypeConverter;
      }
      else
      {
         result = new MIRDataTypeConverter( mirDsv );
      }
      dataTypeConverters.put( dataStoreName, result );
      return result;
   }

   /**
    * Resolves a type name by trying the given converter, then the MIR converter, then the MIR
    * converter again with an "SQL_" prefix. For example, "integer" not known to either converter
    * is retried as "SQL_INTEGER".
    */
   protected static String convertDataTypeName( MIRDataTypeConverter dataTypeConverter, String dataTypeName )
   {
      String result;
      // An empty name skips all lookups and maps to "undefined".
      if ( dataTypeName.isEmpty() )
      {
         result =  "undefined";
      }
      else
      {
         result = dataTypeConverter.getImportTypeName( dataTypeName );
         if ( MIRDataTypeConverter.isUndefined( result ) )
         {
            if ( dataTypeConverter != mirDataTypeConverter )
            {
               // search for MIR data type name
               result = mirDataTypeConverter.getImportTypeName( dataTypeName );
            }
            if ( MIRDataTypeConverter.isUndefined( result ) )
            {
               // search for ODBC Generic data type name
               dataTypeName = "SQL_"+dataTypeName.toUpperCase();
               result = mirDataTypeConverter.getImportTypeName( dataTypeName );
            }
         }
         // A null from the last lookup is normalized so callers always get a name.
         if ( result == null ) result = "undefined";
      }
      return result;
   }

   /**
    * Returns the live registry list, so changes to it change the registry. Returns null for kinds
    * other than 1 and 2.
    */
   public static ArrayList<MIRModel> getModels( short modelKind )
   {
      return models.get( modelKind );
   }

   /**
    * Returns false when the kind has no list or the model is not in it.
    */
   public static boolean removeModel( MIRModel model, short modelKind )
   {
      ArrayList<MIRModel> ms = models.get( modelKind );
      if ( ms == null || !ms.contains( model ) ) return false;
      return models.get( modelKind ).remove( model );
   }

   /**
    * First model whose physical name equals modelName exactly (case-sensitive). Returns null when
    * there is none.
    */
   public static MIRModel getModel( String modelName, short modelKind )
   {
      ArrayList<MIRModel> ms = models.get( modelKind );
      if ( ms == null ) return null;
      for ( MIRModel m : ms )
      {
         if ( m.getPhysicalName().equals( modelName ) ) return m;
      }
      return null;
   }

   /**
    * For a store model (kind 1) with a class name, several registered models can share modelName.
    * A match must also have the named class as its first collected object, inside a data package
    * with the given path. In every other case, lookup is by name alone. When nothing matches, a
    * new model is created and registered.
    */
   protected static MIRModel createModel(  String modelName, short modelKind, String dataPackagePath, String dataClassName ) throws MIRException
   {
      MIRModel result = null;
      if ( !dataClassName.isEmpty() && modelKind == 1 )
      {
         // more than one Data Model with the same name
         ArrayList<MIRModel> ms = models.get( modelKind );
         if ( ms != null )
         {
            // look for the model whose class and package match, otherwise a new one is created
            HashSet<MIRModel> removeMs = new HashSet<MIRModel>();
            for ( MIRModel model : ms )
            {
               if ( !MIRBridgeLib.getPhysicalName( model ).equals( modelName ) ) continue;
               // Objects gathered by element type 13 are cast to MIRClass below. Only the first
               // one returned by the set's iterator is compared.
               ObjectCollector oc = new ObjectCollector( new short[]{ 13 } );
               model.depthTraversal( oc );
               Set<?> moc = oc.getObjects();
               if ( moc.size() == 0 )
               {
                  // no classes in this model, remove it
                  removeMs.add( model );
                  continue;
               }
               MIRClass mirClass = (MIRClass)moc.iterator().next();
               if ( mirClass == null ) continue;
               if ( !dataClassName.equals( MIRBridgeLib.getPhysicalName( mirClass ) ) ) continue;
               MIRFileDirectory mirFileDirectory = (MIRFileDirectory)mirClass.getDataPackage();
               if ( mirFileDirectory == null ) continue;
               if ( !dataPackagePath.equals( MIRBridgeLib.getPhysicalName( mirFileDirectory ) ) ) continue;
               result = model;
               break;
            }
            // Removal is done after the loop. Removing from ms while iterating over it would throw
            // ConcurrentModificationException.
            for ( MIRModel model : removeMs )
            {
               removeModel( model, modelKind );
            }
         }
      }
      else 
      {
         result = getModel( modelName, modelKind );
      }
      if ( result == null ) result = createNewModel( modelName, modelKind );
      return result;
   }

   /**
    * Returns the registered model with this name, or creates and registers one. There is no class
    * or package check.
    */
   protected static MIRModel createModel( String modelName, short modelKind )
   {
      MIRModel result = getModel( modelName, modelKind );
      if ( result == null ) result = createNewModel( modelName, modelKind );
      return result;
   }
   
   /**
    * Kind 1 gives a store model and kind 2 a mapping (DI) model. Name and physical name are both
    * set to modelName, and the model is added to the registry. Any other kind returns null and
    * registers nothing.
    */
   private static MIRModel createNewModel( String modelName, short modelKind )
   {
      MIRModel mirModel = null;
      if ( modelKind == 1 )
      {
         mirModel = new MIRStoreModel();
         mirModel.setName( modelName );
         mirModel.setPhysicalName( modelName );
         models.get( modelKind ).add( mirModel );
      }
      else if ( modelKind == 2 )
      {
         mirModel = new MIRDiModel();
         mirModel.setName( modelName );
         mirModel.setPhysicalName( modelName );
         models.get( modelKind ).add( mirModel );
      }
      return mirModel;
   }

   /**
    * Does nothing when a model with the same physical name is already registered for the kind.
    * modelKind must be 1 or 2, since there is no list for other kinds.
    */
   public static void addModel( MIRModel model, short modelKind )
   {
      String physicalName = MIRBridgeLib.getPhysicalName( model );
      MIRModel existingModel = getModel( physicalName, modelKind );
      if ( existingModel == null )
      {
         models.get( modelKind ).add( model );
      }
   }

   public static void setModelType( short mt )
   {
      modelType = mt;
   }

   public static short getModelType()
   {
      return modelType;
   }

   public static void setMappingTabOnly( boolean mapingTabOnly )
   {
      GeneralSheetImport.isMappingTabOnly = mapingTabOnly;
   }

   public static boolean getMappingTabOnly()
   {
      return isMappingTabOnly;
   }

   /**
    * True only for exactly one store model and no mapping models.
    */
   public static boolean isSingleModel()
   {
      return models.get( (short)1 ).size() == 1 &&
             models.get( (short)2 ).size() <= 0;
   }
   
   /**
    * Returns false and keeps the existing parent when the domain already has one.
    */
   protected static boolean addParentDomainName( String domainName, String parentDomainName )
   {
      String pdn = getParentDomainName( domainName );
      if ( pdn != null ) return false;
      parentDomainNames.put( domainName, parentDomainName );
      return true;
   }
   
   protected static String getParentDomainName( String domainName )
   {
      return parentDomainNames.get( domainName );
   }
   
   /**
    * When filePath starts with the delimiter, directoryPath is used as it is and the file path's
    * own leading delimiter joins the two. Otherwise both directory and file path go through
    * Common.addLastPathSeparator before systemPath is appended.
    */
   protected static String buildFileModelPhysicalName( String directoryPath, String filePath, String systemPath, char delimChar )
   {
      String result;
      if ( filePath.length() >= 1 && filePath.charAt( 0 ) == delimChar )
      {
         result = directoryPath + Common.addLastPathSeparator( filePath, delimChar ) + systemPath;
      }
      else
      {
         result = Common.addLastPathSeparator( directoryPath, delimChar ) +
                  Common.addLastPathSeparator( filePath, delimChar ) + systemPath;
      }
      return result;
   }

   protected static void addSourceTable( MIRDiModel diModel, MIRQueryTable queryTable )
   {
      // The list is created on first use. Adding the same table twice records it twice.
      ArrayList<MIRQueryTable> sourceTables = mappingModelSourceTables.get( diModel );
      if ( sourceTables == null )
      {
         sourceTables = new ArrayList<MIRQueryTable>();
         mappingModelSourceTables.put( diModel, sourceTables );
      }
      sourceTables.add( queryTable );
   }

   /**
    * Returns null for a model with no recorded source tables.
    */
   protected static ArrayList<MIRQueryTable> getSourceTables( MIRDiModel diModel )
   {
      return mappingModelSourceTables.get( diModel );
   }

   protected static boolean isFile( MIRDataStoreVersion dataStoreVersion )
   {
      if ( dataStoreVersion == null ) return false;
      // The comparison is exact and case-sensitive.
      if ( dataStoreVersion.getDataStoreType().equals( "FILE" ) ) return true;
      return false;
   }

   protected static boolean isXML( MIRDataStoreVersion dataStoreVersion )
   {
      if ( dataStoreVersion == null ) return false;
      String dataStoreType = dataStoreVersion.getDataStoreType();
      if ( dataStoreType.equals( "W3C XML DTD" ) || dataStoreType.equals( "W3C XML XSD" ) )
      {
         return true;
      }
      return false;
   }

   /**
    * Returns 1 for logical, 2 for physical, and 0 for empty, for both, or for anything
    * unrecognized. The words are matched as substrings ignoring case. For example, "Logical Model"
    * gives 1, "Physical" gives 2 and "Logical/Physical" gives 0. Exactly "Yes" counts as logical,
    * and "No" or other text gives 0.
    */
   protected byte computesDesignLevel( String designLevel )
   {
      if ( designLevel.isEmpty() )
      {
         return 0;
      }
      String upperDesignLevel = designLevel.toUpperCase();
      boolean isLogical  = upperDesignLevel.indexOf( "Logical".toUpperCase() )  > -1;
      boolean isPhysical = upperDesignLevel.indexOf( "Physical".toUpperCase() ) > -1;
      if ( !isLogical && !isPhysical )
      {
         if ( designLevel.equals( "Yes" ) )
         {
            isLogical = true;
         }
         else if ( designLevel.equals( "No" ) )
         {
            return 0;
         }
      }
      if ( isLogical && isPhysical )
         return 0;
      else if ( isLogical )
         return 1;
      else if ( isPhysical )
         return 2;
      return 0;
   }

   /**
    * The first column matching captionFilter holds the physical name of the top package (a business
    * name given on the Packages sheet changes only the name). The other matching columns, in
    * row order, step down one subpackage each. A name that is empty or not a design package leaves
    * the current package as it is. The result is null when the top package is empty or not found.
    */
   protected MIRDesignPackage getDesignPackage( LinkedHashMap<String,String> row, MIRStoreModel model, String captionFilter )
   {
      MIRDesignPackage dp = null;
      String caption = getFirstCaption( captionFilter );
      String packageName = getRowValue( row, caption );
      if ( !packageName.isEmpty() )
      {
         dp = (MIRDesignPackage)Common.findMIRModelObject( model.getDesignPackages(), packageName );
         if ( dp != null )
         {
            Set<Entry<String,String>> entries = row.entrySet();
            for ( Entry<String,String> entry : entries )
            {
               String key = entry.getKey();
               // The top package's column has already been used, and columns of other caption
               // groups are ignored.
               if ( !key.startsWith( captionFilter ) || key.equals( caption ) ) continue;
               String subpackageName = entry.getValue();
               if ( subpackageName.isEmpty() ) continue;
               // The search is among the current package's children, so each matching column can
               // only go one level below the package found before it.
               MIRNamespaceElement ns = (MIRNamespaceElement)Common.findMIRModelObject( dp.getNamespaceElements(), subpackageName );
               if ( ns != null && ns.getElementType() == 9 )
               {
                  dp = (MIRDesignPackage)ns;
               }
            }
         }
      }
      return dp;
   }

   /**
    * Attaches the model's business rules named in the given caption columns to the type or, when
    * type is null, to the feature. Rules already attached are skipped. A name with no business
    * rule in the model is logged with its cell address and its 1-based position among the
    * captions, so the third caption reports 3.
    */
   protected void associateConstraint( MIRStoreModel model, MIRType type, MIRFeature feature,
         LinkedHashMap<String,String> row, ArrayList<String> captions )
   {
      if ( type == null && feature == null ) return;
      for ( int column = 0; column < captions.size(); column++ )
      {
         String caption = captions.get( column );
         String constraintName = getRowValue( row, caption );
         if ( constraintName.isEmpty() ) continue;
         MIRBusinessRule mirBusinessRule = null;
         if ( type != null )
         {
            mirBusinessRule = type.getAssociatedBusinessRule( constraintName );
         }
         else if ( feature != null )
         {
            mirBusinessRule = feature.getAssociatedBusinessRule( constraintName );
         }
         if ( mirBusinessRule != null ) continue;
         mirBusinessRule = model.getBusinessRule( constraintName );
         if ( mirBusinessRule != null )
         {
            if ( type != null )
            {
               type.addAssociatedBusinessRule( mirBusinessRule );
            }
            else if ( feature != null )
            {
               feature.addAssociatedBusinessRule( mirBusinessRule );
            }
         }
         else
         {
            MBI_EXCL.ERR_CNSTRNT_N_NOTFOUND.log( new Object[]{ getCellAddress( caption ), column + 1, constraintName } );
         }
      }
   }

   /**
    * Sets a user-defined property on element for each row column whose caption starts with
    * udpCaption. The property name is the text in the caption row of that column, and the value is
    * the row's text; both are trimmed and have newlines removed. Either being empty skips the
    * column.
    */
   protected void createUDP( LinkedHashMap<String,String> row, MIRModel model, MIRElement element, String udpCaption )
   {
      Set<Entry<String,String>> entries = row.entrySet();
      for ( Entry<String,String> e : entries )
      {
         String caption = e.getKey();
         if ( !caption.startsWith( udpCaption ) ) continue;
         Integer column = headline.get( caption );
         String udpName = Common.getCellValue( sheet, captionRow, column ).trim().replace( "\n", "" );
         String value = e.getValue().trim().replace( "\n", "" );
         if ( udpName.isEmpty() || value.isEmpty() ) continue;
         
         MIRPropertyType mirPropertyType = MIRUdpLib.fetchPropertyType( model, element.getElementType(), udpName,
               (byte)1, "USER", "", "SQL_VARCHAR", true );
         // A position is given only to a property type that does not have one yet. It is taken
         // from the caption's suffix, so "UDP3" with udpCaption "UDP" gives 3. A missing,
         // non-numeric or zero suffix uses the number of property types in the scope.
         if ( mirPropertyType.getPosition() == 0 )
         {
            // set property position
            short position = 0;
            try{ position = Short.parseShort( caption.substring( udpCaption.length(), caption.length() ) ); } 
            catch ( NumberFormatException ex ) { }
            if ( position == 0 )
            {
               int propertyTypeCount = mirPropertyType.getPropertyElementTypeScope().getPropertyTypeCount();
               position = (short)propertyTypeCount;
            }
            mirPropertyType.setPosition( position );
         }
         // An existing value is never overwritten, so the first row or sheet that sets it keeps
         // it.
         if ( MIRUdpLib.getPropertyValue( mirPropertyType, element ) == null )
         {
            MIRUdpLib.setPropertyValue( mirPropertyType, value, element );
         }
      }
   }

   public abstract void importSheet() throws Exception;

   /**
    * Returns the type in targetModel with the same name, physical name and element type when one
    * exists. Otherwise a derived type is cloned, its concrete base type is copied into the model
    * first, and the clone is added. A base type is resolved by name through getBaseType. Any other
    * kind of type gives null.
    */
   protected static MIRType copyDatatypeInModel( MIRModel targetModel, MIRType type )
   {
      MIRType datatype = Common.getType( targetModel, type.getName(), type.getPhysicalName(), type.getElementType() );
      if ( datatype != null )
         return datatype;

      if ( type instanceof MIRDerivedType )
      {
         MIRDerivedType derivedType = (MIRDerivedType)type;
         MIRDerivedType dt = (MIRDerivedType)derivedType.clone();
         dt.addDerivedFromConcreteType( (MIRConcreteType)copyDatatypeInModel( targetModel, derivedType.getDerivedFromConcreteType() ) );

         targetModel.addType( dt );
         datatype = dt;
      }
      else if ( type instanceof MIRBaseType )
      {
         MIRBaseType baseType = (MIRBaseType)type;
         datatype = getBaseType( targetModel, baseType.getName() );
      }
      return datatype;
   }

   /**
    * Ignores null arguments and features already recorded as sources. A new source feature also
    * registers its classifier as a source of the feature map's classifier map, keeping the two
    * maps consistent.
    */
   protected void addSourceFeature( MIRFeatureMap featureMap, MIRFeature feature )
   {
      if ( featureMap == null || feature == null || featureMap.containsSourceFeature( feature ) )
         return;
      featureMap.addSourceFeature( feature );
      addSourceClassifier( featureMap.getClassifierMap(), feature.getClassifier() );
   }

   protected void addSourceClassifier( MIRClassifierMap classifierMap, MIRClassifier classService )
   {
      if ( classifierMap == null || classService == null || classifierMap.containsSourceClassifier( classService ) )
         return;
      classifierMap.addSourceClassifier( classService );
   }

   /**
    * Returns the feature's existing destination map. Otherwise, when asked to, it creates one
    * whose classifier map hangs off the feature's own classifier. Returns null when there is no
    * map and createIfNecessary is false.
    */
   protected static MIRFeatureMap getDestinationOfFeatureMapOfBulkMapping( MIRFeature feature, boolean createIfNecessary )
   {
      MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
      if ( featureMap == null && createIfNecessary )
      {
         featureMap = new MIRFeatureMap();
         featureMap.addDestinationFeature( feature );
         MIRClassifierMap classifierMap = getDestinationOfClassifierMapOfBulkMapping( feature.getClassifier(), createIfNecessary );
         featureMap.addClassifierMap( classifierMap );
      }
      return featureMap;
   }
   
   private static MIRClassifierMap getDestinationOfClassifierMapOfBulkMapping( MIRClassifier classifier,
         boolean createIfNecessary )
   {
      // In bulk mapping, each classifier owns its own classifier map, unlike
      // getDestinationOfClassifierMapOfMapping, where the SQL query holds it.
      MIRClassifierMap classifierMap = classifier.getClassifierMap();
      if ( classifierMap == null && createIfNecessary )
      {
         classifierMap = new MIRClassifierMap();
         classifierMap.addDestinationClassifier( classifier );
         classifier.addClassifierMap( classifierMap );
      }
      return classifierMap;
   }

   /**
    * Same as the bulk version, except that the classifier map comes from the mapping model's SQL
    * query.
    */
   protected static MIRFeatureMap getDestinationOfFeatureMapOfMapping( MIRFeature feature, MIRDiModel diModel, boolean createIfNecessary )
   {
      MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
      if ( featureMap == null && createIfNecessary )
      {
         featureMap = new MIRFeatureMap();
         featureMap.addDestinationFeature( feature );
         MIRClassifierMap classifierMap = getDestinationOfClassifierMapOfMapping( feature.getClassifier(), diModel, createIfNecessary );
         featureMap.addClassifierMap( classifierMap );
      }
      return featureMap;
   }
   
   private static MIRClassifierMap getDestinationOfClassifierMapOfMapping( MIRClassifier classifier, MIRDiModel diModel,
         boolean createIfNecessary )
   {
      // The query's first classifier map is reused whatever classifier is passed. All destination
      // features of one mapping model therefore share one classifier map, and its destination
      // classifier is the first one seen.
      MIRSqlQuery sqlQuery = getSqlQuery( diModel, createIfNecessary );
      MIRClassifierMap classifierMap = null;
      if ( sqlQuery.getClassifierMapCount() > 0 )
      {
         classifierMap = sqlQuery.getClassifierMapIterator().next();
      }
      if ( classifierMap == null && createIfNecessary )
      {
         classifierMap = new MIRClassifierMap();
         classifierMap.addDestinationClassifier( classifier );
         sqlQuery.addClassifierMap( classifierMap );
      }
      return classifierMap;
   }

   /**
    * Returns the model's existing query. Otherwise, when asked to, it creates a query named
    * "QueryTransformation" and adds it as a transformation of the model.
    */
   protected static MIRSqlQuery getSqlQuery( MIRDiModel diModel, boolean createIfNecessary )
   {
      MIRSqlQuery sqlQuery = diModel.getSqlQuery();
      if ( sqlQuery == null && createIfNecessary )
      {
         sqlQuery = new MIRSqlQuery();
         sqlQuery.setName( "QueryTransformation" );
         diModel.addTransformation( sqlQuery );
      }
      return sqlQuery;
   }

   protected static void addOutputQueryTableToSqlQuery( MIRSqlQuery sqlQuery, MIRQueryTable queryTable, boolean createIfNecessary )
   {
      // When the query already has an output and creation is not requested, nothing is added. Only
      // tables without a parent are added, and each table only once.
      if ( sqlQuery.getOutputTransformationDataSetCount() != 0 && !createIfNecessary ) return;
      if ( queryTable == null || queryTable.getParentCount() != 0 ) return;
      if ( sqlQuery.containsOutputTransformationDataSet( queryTable ) ) return;
      sqlQuery.addOutputTransformationDataSet( queryTable );
   }

   /**
    * Skips null tables and tables already recorded as inputs.
    */
   protected static void addInputQueryTableToSqlQuery( MIRSqlQuery sqlQuery, MIRQueryTable queryTable )
   {
      if ( queryTable == null || sqlQuery.containsInputTransformationDataSet( queryTable ) ) return;
      sqlQuery.addInputTransformationDataSetUniqueName( queryTable );
   }

   protected static boolean containsJoin( MIRQueryTable queryTable )
   {
      // A table on either side of a join counts as containing one, even when none of its features
      // has the join element type.
      if ( queryTable.getLeftOfQueryJoin() != null || queryTable.getRightOfQueryJoin() != null )
         return true;
      Iterator<MIRFeature> itFeature = queryTable.getFeatureIterator();
      while ( itFeature.hasNext() )
      {
         MIRFeature feature = itFeature.next();
         // element type of a query join feature
         if ( feature.getElementType() == 334 )
         {
            return true;
         }
      }
      return false;
   }

   /**
    * Finds the base type by name (empty physical name, element type 4). Otherwise it creates one
    * whose data type and physical name come from MIRBaseTypeList and adds it to the model, so the
    * next call finds it.
    */
   protected static MIRBaseType getBaseType( MIRModel mirModel, String baseTypeName )
   {
      MIRBaseType baseType = (MIRBaseType)Common.getType( mirModel, baseTypeName, "", (short)4 );
      if ( baseType == null )
      {
         baseType = new MIRBaseType();
         baseType.setName( baseTypeName );
         baseType.setDataType( MIRBaseTypeList.getDataTypeName( baseTypeName ) );
         baseType.setPhysicalName( MIRBaseTypeList.getDataTypeName( baseTypeName ) );
         mirModel.addType( baseType );
      }
      return baseType;
   }

   /**
    * Resolves a type name in the mapping model in three steps. First an exact lookup, then a
    * case-insensitive match on physical name among element type 5 types (passed through
    * copyDatatypeInModel), and last a new derived type. The new type keeps the given name as its
    * native type, takes its physical name from the ODBC converter, and derives from the base type
    * for that physical name's logical name.
    */
   protected static MIRType getDataType( String dataTypeName, MIRDiModel mirDiModel ) throws Exception
   {
      MIRType type = Common.getType( mirDiModel, dataTypeName, "", (short)5 );
      if ( type != null ) return type;
      MIRType mirDataType = null;
      Iterator<MIRType> itType = mirDiModel.getTypeIterator();
      while ( itType.hasNext() )
      {
         MIRType candidate = itType.next();
         if ( candidate.getElementType() == 5 )
         {
            if ( candidate.getPhysicalName().equalsIgnoreCase( dataTypeName ) )
            {
               mirDataType = candidate;
               break;
            }
         }
      }
      if ( mirDataType != null )
      {
         type = copyDatatypeInModel( mirDiModel, mirDataType );
      }
      // create a MIR data type
      if ( type == null )
      {
         MIRDerivedType mirDerivedType = new MIRDerivedType();
         mirDerivedType.setName( dataTypeName );
         mirDerivedType.setNativeDataType( dataTypeName );
         String physicalDataTypeName = convertDataTypeName( odbcDataTypeConverter, dataTypeName );
         mirDerivedType.setPhysicalName( physicalDataTypeName );
         mirDerivedType.setDataType( physicalDataTypeName );
         if ( mirDerivedType.getDerivedFromConcreteType() == null )
         {
            String mirDatatypeName = MIRBaseTypeList.getLogicalName( physicalDataTypeName );
            mirDerivedType.addDerivedFromConcreteType( getBaseType( mirDiModel, mirDatatypeName ) );
         }
         mirDiModel.addType( mirDerivedType );
         type = mirDerivedType;
      }
      return type;
   }

   protected String checkSchemaName( String schemaName )
   {
      // Both placeholders stand for "no schema" and become "".
      return ( schemaName.equals( "_no_name_" ) || schemaName.equals( "_no_schema_" ) ) ? "" : schemaName;
   }

   protected String checkTableName( String tableName )
   {
      String name = tableName;
      // Everything from the first colon on is dropped, so "ORDERS:1" becomes "ORDERS". A name
      // without a colon is returned unchanged.
      int i = name.indexOf( ":" );
      if ( i != -1 )
      {
         name = name.substring( 0, i );
      }
      return name;
   }
}
