/*
 * Chooses and builds file import bridges for one resource. A factory holds the miscellaneous
 * option string, a Hadoop configuration and the set of enabled formats. getSupportingBridges
 * lists, by file extension, the formats that might read a given file, in a fixed order in which
 * they can be tried. newInstance then builds and configures a ready-to-run bridge for one format,
 * starting from the one-option set made by the static of helper.
 */
package MITI.bridges.filesystem.processor;

import MITI.MIRException;
import MITI.bridges.PositionalFile.Import.MIRPositionalFileImport;
import MITI.bridges.PositionalFile.Import.format.FileFormatRecognizerPositional;
import MITI.bridges.W3cXml.Import.MIRW3cXmlImport;
import MITI.bridges.W3cXml.Import.format.W3cXmlFileFormatRecognizer;
import MITI.bridges.cobolcopybook.Import.MIRCobolCopybookImport;
import MITI.bridges.cobolcopybook.Import.format.CobolCopybookFileFormatRecognizer;
import MITI.bridges.file.avro.format.FileFormatRecognizerAvro;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.file.excelfile.format.FileFormatRecognizerExcel;
import MITI.bridges.file.flatfile.format.FileFormatRecognizerCsv;
import MITI.bridges.file.json.format.FileFormatRecognizerJson;
import MITI.bridges.file.orc.format.FileFormatRecognizerOrc;
import MITI.bridges.file.parquet.format.FileFormatRecognizerParquet;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.json.Import.JsonImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.util.text.BridgeOptionLiteral;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.apache.hadoop.conf.Configuration;

public class BridgeFactory {
  
  /**
   * Formats the caller allows. getSupportingBridges works on a copy, so this set is never changed
   * by it, and it lists NON_STRUCTURAL whether or not the type is in this set.
   */
  private final EnumSet<ModelNativeType> enabledFormats;
  /**
   * Handed unchanged to every bridge built by newInstance.
   */
  private final Configuration config;
  /**
   * Becomes the BP_MISCELLANEOUS option of every new bridge.
   */
  private final String misc;

  /**
   * Constructor: BridgeFactory
   * 
   * Factory accepting enabled formats and Hadoop configuration
   * 
   * @param misc - miscellaneous bridge options
   * @param config - hadoop configuration to be used during processing
   * @param enabledFormats - enabled formats set
   */
  public BridgeFactory( String misc, final Configuration config, EnumSet< ModelNativeType > enabledFormats ) {
    this.misc = misc;
    this.config = config;
    this.enabledFormats = enabledFormats;
  }

  /**
   * Method: getSupportingBridges
   * 
   * Returns list of enabled bridges which "could" be able to process specified file. Detection is based on extension.
   * Non-structural bridge is added first. Other bridges follow in a fixed order.
   * 
   * @param fileName - file name to process
   */
  public List< ModelNativeType > getSupportingBridges( String fileName ) {
    // Each block below tests one enabled format's recognizer against the name and appends the
    // format on a match, so the result order is fixed: NON_STRUCTURAL, JSON, AVRO, PARQUET, XLSX,
    // XML, COBOL, ORC, FIXED_WIDTH, CSV. For example, if only the JSON and CSV recognizers accept
    // the name, the result is [JSON, CSV], or [NON_STRUCTURAL, JSON, CSV] when the non-structural
    // recognizer accepts it too.
    Set< ModelNativeType > set = EnumSet.copyOf( enabledFormats );
    List< ModelNativeType > list = new ArrayList<>();

    // This check does not consult the enabled set.
    if( FileFormatRecognizerNonStructural.isSupportedExtension( fileName ) ){
      list.add( ModelNativeType.NON_STRUCTURAL );
    }
    if ( set.contains( ModelNativeType.JSON ) ) {
      if ( FileFormatRecognizerJson.isSupportedExtension( fileName ) ) {
        list.add( ModelNativeType.JSON );
      }
      set.remove( ModelNativeType.JSON );
    }

    if ( set.contains( ModelNativeType.AVRO ) ) {
      if ( FileFormatRecognizerAvro.isSupportedExtension( fileName ) ) {
        list.add( ModelNativeType.AVRO );
      }
      set.remove( ModelNativeType.AVRO );
    }
    if ( set.contains( ModelNativeType.PARQUET ) ) {
      if ( FileFormatRecognizerParquet.isSupportedExtension( fileName ) ) {
        list.add( ModelNativeType.PARQUET );
      }
      set.remove( ModelNativeType.PARQUET );
    }
    if ( set.contains( ModelNativeType.XLSX ) ) {
      if ( FileFormatRecognizerExcel.isSupportedExtension( fileName ) ) {
        list.add( ModelNativeType.XLSX );
      }
      set.remove( ModelNativeType.XLSX );
    }
    if ( set.contains( ModelNativeType.XML ) ) {
      if ( W3cXmlFileFormatRecognizer.isSupportedExtension( fileName ) ) {
        list.add( ModelNativeType.XML );
      }
      set.remove( ModelNativeType.XML );
    }
    if ( set.contains( ModelNativeType.COBOL ) ) {
      if ( CobolCopybookFileFormatRecognizer.isSupportedExtension( fileName ) ) {
        list.add( ModelNativeType.COBOL );
      }
      set.remove( ModelNativeType.COBOL );
    }
    if ( set.contains( ModelNativeType.ORC ) ) {
      if ( FileFormatRecognizerOrc.isSupportedExtension( fileName ) ) {
        list.add( ModelNativeType.ORC );
      }
      set.remove( ModelNativeType.ORC );
    }
    if ( set.contains( ModelNativeType.FIXED_WIDTH ) ) {
      if ( FileFormatRecognizerPositional.isSupportedExtension( fileName ) ) {
        list.add( ModelNativeType.FIXED_WIDTH );
      }
      set.remove( ModelNativeType.FIXED_WIDTH );
    }
    if( set.contains( ModelNativeType.CSV ) ){
      if ( FileFormatRecognizerCsv.isSupportedExtension( fileName ) ) {
        list.add( ModelNativeType.CSV );
      }
      set.remove( ModelNativeType.CSV );
    }
    // An empty list means no recognizer accepted the extension.
    return list;
  }
  
  /**
   * simple create options with one argument
   * 
   * @param miscOption
   * @param value
   */
  public static BridgeOptions of(BridgeOptionLiteral miscOption ,String value) {
    // Starts a fresh option set; newInstance adds more options to the returned object.
    BridgeOptions options = new BridgeOptions();
    options.addOption(miscOption, value);
    return options;
  }

  /**
   * Method: newInstance
   * 
   * Creating new import bridge according to specified format type and Hadoop configuration is set
   * 
   * @param formatType - file type
   * @param resourceId - resource name
   * @return a new import bridge specific according to the format file type
   * @throws MIRException is thrown on any problems
   */
  public ImportBridgeCommon newInstance( ModelNativeType formatType, String resourceId ) throws MIRException {

    ImportBridgeCommon importBridge = null ;
    // The miscellaneous options go in first; the simple-model-name flag and the file path are
    // added after the bridge is chosen.
    BridgeOptions options = of( MBI_FILEMCOM.BP_MISCELLANEOUS, misc );

    String filePath = resourceId ;
    // Turns a file URI into a local path. The six-character prefix is dropped, and a leading slash
    // is put back unless the rest already starts with one or has ':' as its second character. For
    // example, "file:/home/a.csv" becomes "home/a.csv" and then "/home/a.csv", while
    // "file:/C:/a.csv" becomes "C:/a.csv" and stays that way.
    if ( filePath.startsWith( "file:/" ) ) {
      filePath = filePath.substring( 6 ) ;
      if ( ! filePath.startsWith( "/" ) && filePath.charAt(1) != ':' ) {
          filePath = "/" + filePath ;
      }
    }
    // Each format maps to its own bridge class, and the setup steps below are the same for all of
    // them.
    switch( formatType ) {
      case AVRO: importBridge = new MITI.bridges.file.avro.ImportBridge(); break;
      case COBOL: importBridge = new MIRCobolCopybookImport(); break;
      case CSV: importBridge = new MITI.bridges.file.flatfile.ImportBridge(); break;
      case XLSX: importBridge = new MITI.bridges.file.excelfile.ImportBridge(); break;
      case JSON: importBridge = new JsonImport(); break;
      case NON_STRUCTURAL: importBridge = new NonStructuralBridge(); break;
      case ORC: importBridge = new MITI.bridges.file.orc.ImportBridge(); break;
      case PARQUET: importBridge = new MITI.bridges.file.parquet.ImportBridge(); break;
      case FIXED_WIDTH: importBridge = new MIRPositionalFileImport(); break;
      case XML: importBridge = new MIRW3cXmlImport(); break;
      default:
        break;
    }
    // Configuration, default profile and options are all set before returning, so the caller only
    // has to run the bridge.
    options.addOption( MBI_FILEMCOM.BP_SIMPLE_MODEL_NAME, "true" );
    options.addOption( MBI_FILEMCOM.BP_FILE_PATH, filePath );
    importBridge.setHadoopConfiguration( config );
    importBridge.setDefaultProfileId( ProfileIds.FILE_SYSTEM__FILE );
    importBridge.setOptions( options );
    return importBridge;
  }
}
