package MITI.bridges.filesystem;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.file.common.utils.NativePlatform;
import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.processor.IFileBridgeCallBack;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.Exec;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Base class for file system based import bridges.
 */
public abstract class FileSystemImportBridgeCommon extends JavaBridge implements MultiModelImport, Browse, ModelTest, IFileBridgeCallBack {

	/**
	 * Version of bridge classes. If you apply any improvement or change to
	 * bridge classes you have to increase this version in order to not use
	 * cached XMI.
	 */
	final protected int mirCacheFilesVersion = 8;

	/**
	 * Identification of MIMB cache
	 */
	protected String fileSystemUniqueId = null;
	
	/** 
	 * Logger instance
	 */
	protected MIRLogger logger = null;
	
	/**
	 * Source model
	 */
	protected MIRMixManager manager = null;

	/**
	 * Mimb cache
	 */
	protected MIMBCache cache = null;
	
	/**
	 * Hadoop configuration
	 */
	protected Configuration config = new Configuration();
	
	/**
	 * File iterator, walks through directories and files
	 */
	protected FilesIterator filesIterator = null;
	
	/**
	 * Load Metadata class, it detects file types and starts walking through 
	 * those files.
	 */
	protected FileSystemProcessorAbstract fileSystemProcessor = null;
	
	/**
	 * Directory 
	 */
	protected DirectoryStructureBuilder directoryBuilder = null;
	
	/**
	 * Fill Hadoop configuration from bridge miscellaneous parameter
	 * 
	 * @param importOptions containing miscellaneous entries
	 */
	protected void setHadoopConfigFromMisc(ImportOptions importOptions) {
		for (Map.Entry<String, String> option : importOptions.getHadoopOptions().entrySet()) {
			// Each value is set as given and replaces any earlier value for the same key in
			// config.
			config.set(option.getKey(), option.getValue());
			BLIB.DBG_DEBUG.log("Set customer defined hadoop configuration option: " + option.getKey() + " = " + option.getValue());
		}
	}
	
    /**
     * Appender currently attached to the root logger by this bridge
     */
    private static Log4jAppender log4jAppender = null;

    /**
     * Configure Log4J
     */
    private void configureLog4j() {
        // Routes log4j output, such as Hadoop's, to the bridge logger at INFO. Each call to init
        // replaces the appender added by the previous call.
        Logger rootLogger = Logger.getRootLogger();
        rootLogger.setLevel(Level.INFO);
        synchronized (FileSystemImportBridgeCommon.class) {
            if (log4jAppender != null) {
                rootLogger.removeAppender(log4jAppender);
            }
            log4jAppender = new Log4jAppender(logger);
            rootLogger.addAppender(log4jAppender);
        }
    }
	
    /**
     * Initialize bridge from Bridge options
     * 
     * @param options from BICL
     * @exception MIRException
     */
	protected void init(BridgeOptions options) throws MIRException {
		logger = MIRLogger.getLogger();
		configureLog4j();
		createOptions(options);
		// This sets a global flag on MIMBCache, so it applies to every cache opened after this
		// point, not only to this bridge.
		if (getOptions().isCacheClearSet()) {
			MIMBCache.setResetXmiCache(true);
			BLIB.DBG_DEBUG.log("Cleared bridge cache");
		}
		
		try {
			// The cache id joins host name, root path and profiling state, then turns every
			// backslash, colon and slash into an underscore. For example, host "node1", root
			// "C:\data" and no profiling give "node1.C__data.no-dp". Any change to the profiling
			// options changes the hash, so those results get a separate cache.
			fileSystemUniqueId = String.format("%s.%s.%s",
				InetAddress.getLocalHost().getHostName(),
				getOptions().getRootFolderPath(),
				getOptions().isDataProfilingEnabled() ? "dp-yes" + getOptions().getProfileOptionsHash() : "no-dp").replaceAll("[\\\\:/]", "_");
		} catch (UnknownHostException e) {
			throw new MIRException(e.getMessage());
		}
	}
	
	/**
	 * Create options from BridgeOptions
	 * 
	 * @param options
	 */
	protected abstract void createOptions(BridgeOptions options) throws MIRException;
	
	/**
	 * Retrieves Hadoop configuration object
	 * 
	 * @return Hadoop Configuration object
	 */
	protected Configuration getHadoopConfiguration() {
		return config;
	}
	
	/**
	 * Get Import Options
	 * 
	 * @return Import options instance
	 */
	protected abstract ImportOptions getOptions();
	
	/**
	 * Getter for filesIterator
	 * 
	 * @return files iterator
	 */
	protected FilesIterator getFilesIterator() {
		return this.filesIterator;
	}
	
	/**
	 * Loads directories and files from the root folder path. It loads directories and 
	 * starts loading metadata for files one by one. Information if file can be
	 * merged from multiple files goes to directoryBuilder object, which creates
	 * final metadata object.
	 * 
	 * @exception MIRException
	 */
	protected void loadMetadata() throws MIRException {
		// run must assign manager and cache before this call, because the processor and cache
		// manager depend on them.
		if (manager == null || cache == null) {
			throw new IllegalStateException();
		}
		try {
			fileSystemProcessor = new FileSystemProcessor(
					InetAddress.getLocalHost().getHostName(), 
					getOptions().getMisc(), 
					logger, 
					this
			);
			filesIterator = new FilesIterator(fileSystemProcessor, directoryBuilder, getOptions(), config);
			filesIterator.iterate(getOptions().getRootFolderPath());
		} catch (UnknownHostException e) {
			BLIB.DBG_DEBUG.log(e, "Unknown host.");
		}
	}
	
	/**
	 * Iterate over additional root folder paths
	 * @throws MIRException 
	 */
	protected void iterateAdditionalPaths() throws MIRException {
		for (String path : getOptions().getAdditionalRootFolderPaths()) {
			// The default file system is switched to the additional path before the root and
			// filters change, so the walk resolves against that path. Spaces are removed only from
			// the config value, not from the root path or the path that is iterated.
			config.set("fs.defaultFS", path.replaceAll(" ", ""));
			getOptions().setFolderRootPath(path);
			getOptions().refreshFilters();
			filesIterator.iterate(path, false);
			// Merging runs after each additional path, so partitions are detected per root.
			mergePartitions();
		}
	}
	
	/**
	 * Merge partitions if possible
	 * @throws MIRException 
	 */
	protected void mergePartitions() throws MIRException {
		// A sample size of 0 means no sampling, and a failed merge is then final. Unmerged folders
		// are walked again in full only when a sample size limited the first analysis.
		final boolean isSampleSizeSet = getOptions().getSampleSize() != 0;
		MBI_FILEMCOM.MSG_STARTED_PARTITION_DETECTION_ANALYSIS.log();
		if (!directoryBuilder.mergePartitionedModels(isSampleSizeSet) && isSampleSizeSet) {
			BLIB.DBG_DEBUG.log("Found unmerged partitioned directories after analyzing samples. Reinitializing iterator...");
			for (String unmergedFolder : directoryBuilder.getUnmergedFolders()) {
				// The processor's folder list is cleared before each re-walk, so no folders carry
				// over from the previous walk.
				fileSystemProcessor.setFolders(new ArrayList<String>());
				filesIterator.iterate(unmergedFolder, true);
			}
		}
	}
	
	/**
	 * Build directory tree for browsing.
	 * 
	 * @param path
	 * @param model
	 */
	protected void listBrowsePath(final Path path, final MIRFolder parentFolder,
			final MIRDirectoryStructureModel model, int curentLevel) {
		listBrowsePath(path, parentFolder, model, curentLevel, null);
	}

	/**
	 * Build directory tree for browsing.
	 * 
	 * @param path
	 * @param model
	 */
	protected void listBrowsePath(final Path path, final MIRFolder parentFolder,
			final MIRDirectoryStructureModel model, int curentLevel, FileSystem fs) {
		try {
			if (null == fs) {
				// A copy of config is used, so creating the file system leaves the shared
				// configuration unchanged.
				fs = NativePlatform.getFileSystem(new Configuration(config));
			}
			FileStatus[] fileStatus = fs.listStatus(path);

			for (FileStatus status : fileStatus) {
				Path p = status.getPath();
				// Only directories are added. The call at level 2 still lists its children, so
				// folders down to three levels below the starting path appear.
				if (status.isDirectory()) {
					MIRFolder folder = processBrowseFolder(p);
					if (parentFolder != null) {
						parentFolder.addFolderContent(folder);
					} else {
						model.addFolderContent(folder);
					}
					// descend at most two levels below the starting path
					if (curentLevel < 2) {
						listBrowsePath(status.getPath(), folder, model, curentLevel + 1, fs);
					}
				}
			}
		} catch (IOException e) {
			// On an I/O error the folders added so far stay in the model.
			BLIB.DBG_DEBUG.log(e, e.getMessage());
		}
	}

	protected MIRFolder processBrowseFolder(final Path path) {
		MIRFolder folder = new MIRFolder();
		folder.setName(path.getName());
		folder.setNativeId(path.toString());
		return folder;
	}
	
	protected void createContent(final String contentName, final String nativeId, final String nativeType, 
			final MIRDirectoryStructureModel model) {
		// Content names are unique within the model. A second call with an existing name does
		// nothing, even if its native id or type differs.
		if (model.getFolderContent(contentName) == null) {
			MIRStoreContent content = new MIRStoreContent();
			content.setName(contentName);
			content.setNativeId(nativeId);
			content.setNativeType(nativeType);
			model.addFolderContent(content);
		}
	}
	
	CacheManager cacheManager = null;

	@Override
	public CacheManager getCacheManager() {
		// The cache manager is created once, from the manager, cache and options present at the
		// first call. That call must therefore come after run sets them.
		if (cacheManager == null) {
			cacheManager = new CacheManager(manager, cache, getOptions());
		}
		return cacheManager;
	}

	/**
	 * Extracts sample size from miscellaneous parameter
	 * 
	 * @param options
	 * @return sample size of 0 if it is not available
	 */
	protected int extractSampleSize(BridgeOptions options) {
		int sampleSize = 0;
		try {
			String sSampleSize = Exec
					.getMiscellaneousArguments(options.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false))
					.get("-partitions.file.number");
			if (sSampleSize != null && !sSampleSize.equals("")) {
				sampleSize = Integer.valueOf(sSampleSize);
			}
		} catch (Exception e) {
			MBI_FILEMCOM.ERR_INVALID_PARAMETER_FORMAT.log(MBI_FILESYSM.BP_PARTITIONING_SAMPLE_SAIZE.getText());
		}
		return sampleSize;
	}
	
	/**
	 * Run the bridge in test mode - verify that import can run without exception
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		MBI_FILEMCOM.MSG_TEST_EXECUTED.log();
		init(options);
		Logger.getRootLogger().setLevel(Level.OFF);
		if (testConnection()) {
			MBI_FILEMCOM.MSG_CONNECTION_TEST_SUCCESSED.log();
			return true;
		}
		MBI_FILEMCOM.MSG_CONNECTION_TEST_FAILED.log();
		return false;
	}

	/**
	 * Check if location can be open to check for example login credentials
	 * 
	 * @return
	 */
	protected abstract boolean testConnection();
}
