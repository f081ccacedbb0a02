/*
 * Turns a file resource into stored model content, either from the cache or by trying import
 * bridges until one yields a model. loadBridgeModel asks the cache manager first. Otherwise
 * detectFormatAndRunBridge tries the bridges whose recognizers accept the extension, then the
 * other enabled formats, then the non-structural bridge. Each attempt goes through processFile,
 * which runs the bridge and hands the model to the callback. Which formats are enabled depends on
 * the misc options and on whether the formats' third-party jars appear on the class path.
 */
package MITI.bridges.filesystem.processor;

import MITI.MIRException;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.file.common.mimb.ImportBridgeInterfaceCommon;
import MITI.bridges.file.common.mimb.cache.MimbCacheObject;
import MITI.bridges.file.common.utils.FileNameParser;
import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.bridges.maven.ArtifactId;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;

import org.apache.hadoop.conf.Configuration;

/**
 *
 * File system processor
 *
 */
public class FileSystemProcessor extends FileSystemProcessorAbstract {
  protected final String serverName;
  protected final String misc;
  protected final MIRLogger logger;
  /**
   * Receives each loaded model, supplies cached content and provides cacheManager.
   */
  protected final IFileBridgeCallBack bridgeCallBack;
  protected CacheManager cacheManager ;

  /**
   * Constructor
   * @param serverName
   * @param misc
   * @param logger
   * @param bridgeCallBack
   */
  public FileSystemProcessor( String serverName,
    String misc, MIRLogger logger, IFileBridgeCallBack bridgeCallBack ) {
    this.serverName = serverName;
    this.misc = misc;
    this.logger = logger;
    this.bridgeCallBack = bridgeCallBack;
    // bridgeCallBack must be non-null here, because its cache manager is fetched at construction.
    this.cacheManager = bridgeCallBack.getCacheManager() ;
  }

	/**
	 * Jar-dependent formats are added only when the checks below pass. COBOL always uses the plain
	 * class-path check and logs no FORMAT_DISABLED message. NON_STRUCTURAL is never added, which
	 * is why detectFormatAndRunBridge runs it separately.
	 */
	protected EnumSet< ModelNativeType > enabledFormats() {
		EnumSet< ModelNativeType > enabledFormats = EnumSet.noneOf( ModelNativeType.class );
		if ( isFormatEnabledInCaсhedMode( FileImportBridgeInterfaceCommon.jsonThirdPartyDependencies, "Json" ) ) {
			enabledFormats.add( ModelNativeType.JSON );
		}
		if ( isFormatEnabledInCaсhedMode( FileImportBridgeInterfaceCommon.avroThirdPartyDependencies, "Avro" ) ) {
			enabledFormats.add( ModelNativeType.AVRO );
		}
		if( isFormatEnabledInCaсhedMode( FileImportBridgeInterfaceCommon.parquetThirdPartyDependencies, "Parquet" ) ){
		  enabledFormats.add( ModelNativeType.PARQUET );
		}
		if( isFormatEnabledInCaсhedMode( FileImportBridgeInterfaceCommon.excelThirdPartyDependencies, "Excel" ) ) {
		  enabledFormats.add( ModelNativeType.XLSX );
		}
		if( isFormatEnabled( FileImportBridgeInterfaceCommon.cobolThirdPartyDependencies ) ) {
		  enabledFormats.add( ModelNativeType.COBOL );
		}
    if( isFormatEnabledInCaсhedMode( FileImportBridgeInterfaceCommon.orcThirdPartyDependencies, "Orc" ) ) {
      enabledFormats.add( ModelNativeType.ORC );
    }
    // XML, fixed width and CSV are always enabled
    enabledFormats.add( ModelNativeType.XML );
    enabledFormats.add( ModelNativeType.FIXED_WIDTH );
    enabledFormats.add( ModelNativeType.CSV );
    
    return enabledFormats;
	}
 
	protected Optional< MIRContent > processFile( final MimbCacheObject mimbCacheObject,
	  final short versionId, final ImportBridgeCommon bridge) throws MIRException {
	  
	  // substitute is inherited; when it is set, it is written into the bridge's misc options as
	  // "-subst" and the substitutions are recomputed before the run.
	  if ( substitute != null ) {
		bridge.getOptions().getMiscOptionsMap().put("-subst", substitute);
		bridge.getOptions().calculateSubstitutes();
	  }

	  // Read before running. When the format has no description, the native type falls back to the
	  // resource's file extension.
	  String nativeType = bridge.getModelNativeType().getDescription();
	  final MIRStoreModel bridgeModel = bridge.run();
	  if ( bridgeModel != null ) {
		if ( nativeType == null ) {
		  bridgeModel.setNativeType(FileNameParser.parse(mimbCacheObject.getResourceId()).getFileExtension());
		}
		else {
		  bridgeModel.setNativeType( nativeType );
		}
	  }
	  // No model, or no callback to store it, yields empty, which makes detectFormatAndRunBridge
	  // move on to its next bridge.
	  if ( bridgeModel == null || bridgeCallBack == null ) return Optional.empty();
	  addCommonUdps(bridgeModel, mimbCacheObject);
	  // Common UDPs are added first, so the callback stores the complete model; the content it
	  // returns is what gets cached.
	  final MIRContent content =  bridgeCallBack.fileStoreModelLoaded( 
		  mimbCacheObject.getResourceId(), bridgeModel, versionId ) ;
	  return Optional.of( content );
	}
	
  /**
   * method: loadBridgeModel
   * 
   * simple model loading
   * 
   * @param conf - Hadoop configuration
   * @param metadataReader - metadata reader
   * @param modelMimbCacheObject - cache object of the file
   */
  @Override
  public void loadBridgeModel( Configuration conf, MetadataReader metadataReader,
    MimbCacheObject modelMimbCacheObject, final short versionId ) throws MIRException {
    // Stored before detection, because detectFormatAndRunBridge hands config to the BridgeFactory,
    // which gives it to each bridge.
    this.config = conf;
    Optional< MIRContent > modelContent = loadContentFromCache( modelMimbCacheObject, versionId );
    if ( !modelContent.isPresent() ) {
      modelContent = detectFormatAndRunBridge( modelMimbCacheObject, versionId );
    }
    // Refreshed for cache hits as well as new imports; nothing is cached when every bridge yields
    // nothing.
    if ( modelContent.isPresent() )  {
      cacheManager.refreshCache( modelContent.get() , modelMimbCacheObject ) ;
    }
  }

  protected Optional< MIRContent > detectFormatAndRunBridge( MimbCacheObject mimbCacheObject,
    short versionId ) throws MIRException {
    
    Optional< MIRContent > modelContent = Optional.empty() ;
    
    // Three passes, stopping at the first bridge that yields content: the extension-matched types
    // in the factory's order, then the remaining enabled formats, then the non-structural bridge.
    EnumSet< ModelNativeType > supportedFormats = enabledFormats() ;
    
    BridgeFactory bridgeFactory = new BridgeFactory( misc, config, supportedFormats );
    List< ModelNativeType > detectedBridges = bridgeFactory.getSupportingBridges( mimbCacheObject.getResourceId() );
    for( ModelNativeType type : detectedBridges ) {
      ImportBridgeCommon detectedBridge = bridgeFactory.newInstance( type, mimbCacheObject.getResourceId() );
      if ( substitute != null ) {
        detectedBridge.getOptions().getMiscOptionsMap().put("-subst", substitute);
        detectedBridge.getOptions().calculateSubstitutes();
      }
      modelContent = processFile( mimbCacheObject, versionId, detectedBridge );
      if( modelContent.isPresent() ) {
        return modelContent ;
      }
    }
    
    // The copy keeps the EnumSet's ordinal order, so this pass runs in ModelNativeType declaration
    // order. For example, enabled {JSON, XML, FIXED_WIDTH, CSV} with detected [CSV] leaves JSON,
    // XML and FIXED_WIDTH.
    LinkedHashSet< ModelNativeType > selectedBridges = new LinkedHashSet<>(supportedFormats);
    selectedBridges.removeAll( detectedBridges );
    
    for( ModelNativeType type : selectedBridges ) {
      ImportBridgeCommon detectedBridge = bridgeFactory.newInstance( type, mimbCacheObject.getResourceId() );
      modelContent = processFile( mimbCacheObject, versionId, detectedBridge );
      if( modelContent.isPresent() ) {
        return modelContent ;
      }
    }
    
    // fall back to the non-structural bridge
    ImportBridgeCommon detectedBridge = bridgeFactory.newInstance( ModelNativeType.NON_STRUCTURAL, mimbCacheObject.getResourceId() );
    modelContent = processFile( mimbCacheObject, versionId, detectedBridge );
    
    return modelContent ;
  }

  protected Optional< MIRContent > loadContentFromCache( final MimbCacheObject mimbCacheObject,
    final short versionId  ) throws MIRException {
    if ( !cacheManager.isObjectInCache( mimbCacheObject ) ) {
      return Optional.empty() ;
    }
    
    // The native type is the extension with only its first letter upper-cased, e.g. "CSV" or "csv"
    // becomes "Csv"; a missing extension gives an empty string.
    String fileExt = FileNameParser.parse( mimbCacheObject.getResourceId() ).getFileExtension() ;
    if ( fileExt == null ) fileExt = "" ;
    String nativeType = fileExt ;
    if ( !"".equals( nativeType ) ) {
      nativeType = nativeType.substring( 0, 1 ).toUpperCase() + nativeType.substring( 1 ).toLowerCase() ;
    }
    
    final MIRContent modelContent =  bridgeCallBack.getFileStoreModelContent(
    		mimbCacheObject.getResourceId(), nativeType, versionId );
    return Optional.of( modelContent ) ;
  }

	/**
	 * True whenever isFileTypesJarsLoadDisabled is false for misc; otherwise all of the format's
	 * jars must be on the class path.
	 */
	private boolean isFormatEnabledInCaсhedMode(ArtifactId[] artifactIds, String format) {
	  return !ImportBridgeInterfaceCommon.isFileTypesJarsLoadDisabled( misc ) || 
			(ImportBridgeInterfaceCommon.isFileTypesJarsLoadDisabled( misc ) && isFormatEnabled( artifactIds, format )) ;
	}

	/**
	 * Only each artifact's jar file name is kept, so the check is a name match against the class
	 * path, not a full-path match.
	 */
	private boolean isFormatEnabled(ArtifactId[] artifactIds , String format) {
		return isFormatEnabled(
				Arrays.stream(artifactIds).map(ai -> ai.getJarFile(new File("/")).getName()).toArray(String[]::new),
				format);
	}

	private boolean isFormatEnabled(String[] jarFiles) {
		return isFormatEnabled(jarFiles, null);
	}

	/**
	 * Each jar name must appear as a substring of java.class.path, with separators normalised on
	 * both sides. The first missing jar logs and returns false, and an empty array returns true.
	 */
	private boolean isFormatEnabled(String[] jarFiles, String format) {
		for (String jarFile : jarFiles) {
			if (!preparePath(System.getProperty("java.class.path")).contains(preparePath(jarFile))) {
				if ( format != null)  MBI_FILESYSM.FORMAT_DISABLED.log(new Object[]{format});
				BLIB.DBG_DEBUG.log(new Object[]{"Format disabled: " + jarFile});
				return false;
			}
		}
		return true;
	}

	/**
	 * Rewrites both slash kinds to the platform separator, so "lib/x.jar" and "lib\x.jar" compare
	 * equal.
	 */
	private String preparePath(String path) {
		return path.replace("\\", File.separator).replace("/", File.separator);
	}

}
