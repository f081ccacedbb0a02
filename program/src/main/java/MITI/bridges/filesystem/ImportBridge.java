package MITI.bridges.filesystem;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.file.common.utils.NativePlatform;
import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * Import bridge implementation, lists directories and files in local path and 
 * delegates imports of supported files.
 */
@SuppressWarnings("deprecation")
public class ImportBridge extends FileSystemImportBridgeCommon {

	/**
	 * This is one options instance for the bridge lifetime. createOptions fills it in again on
	 * every init.
	 */
	private ImportOptions importOptions = new ImportOptions();

	/**
	 * Imports metadata based on the user's input.
	 *
	 * @param options containing import parameters as miscellaneous
	 * @return Model content
	 * throws MIRException
	 */
	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager manager) throws MIRException {
		MBI_FILEMCOM.MSG_STARTING_IMPORT.log();
		init(options);
		this.manager = manager;
		// The cache is keyed by the id and version computed in init, so init must run first.
		cache = new MIMBCache("FileSystemBridge", fileSystemUniqueId, mirCacheFilesVersion, 0);
		// getCacheManager is called here for the first time, after manager and cache are set, so
		// the cache manager it creates keeps both.
		directoryBuilder = new DirectoryStructureBuilder(this.getCacheManager(), 
				generateMetadataOrigin(), importOptions.getRootElementName(), importOptions);
		loadMetadata();
		MIRDirectoryStructureModel model = directoryBuilder.getDirectory();
		mergePartitions();
		filesIterator.printStatistic();
		directoryBuilder.buildFakeRootFolder();
		// Per-model statistics are printed only in incremental debug mode.
		CacheManager.printStatistic(importOptions.isIncementalDebugMode() ? model : null);
		return model;
	}
	
	/**
	 * Create ImportOptions from BridgeOptions
	 * 
	 * @param options
	 */
	protected void createOptions(BridgeOptions options) throws MIRException {
		String root = options.getValue(MBI_FILESYSM.BP_LOCAL_ROOT_DIR, false);
		String misc = options.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false);
		String include = options.getValue(MBI_FILEMCOM.BP_INCLUDE_FILTER, false);
		String exclude = options.getValue(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false);
		String partitions = options.getValue(MBI_FILEMCOM.BP_PARTITION_FILTER, false);
		// A missing or empty root keeps the root path already in importOptions.
		if (root != null && !root.isEmpty()) {
			importOptions.setFolderRootPath(root);
		}
		importOptions.setMiscellaneous(misc);
		importOptions.setPartitionsFilter(partitions);
		importOptions.setIncludeFilter(include);
		importOptions.setExcludeFilter(exclude);
		importOptions.setSampleSize(extractSampleSize(options));
		setHadoopConfigFromMisc(importOptions);
		importOptions.calculateSubstitutes();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean testConnection() {
		try {
			FileSystem fs = NativePlatform.getFileSystem(new Configuration(config));
			// Any IOException, including a missing root path, makes the test fail instead of
			// throwing.
			fs.getFileStatus(NativePlatform.getPath(getOptions().getRootFolderPath()));
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log(e, e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Browse the top-level sources and their names only.
	 *
	 * @param options The input configuration parameters.
	 * @return Model without the content of the folders.
	 */
	@Override
	public MIRDirectoryStructureModel browse(String browsePath, BridgeOptions options) throws MIRException {
		init(options);
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setName("local");
		model.setImportDate(MIRDate.getCurrentDate());
		MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
		model.addMetadataOrigin(origin);
		// Browsing always starts at "/", whatever browsePath holds.
		String path = "/";
		listBrowsePath(new Path(path), null, model, 0);
		return model;
	}
	
	/**
	 * When other importer import file stores, if delayed metadata import is on
	 * then here we get access to file store models
	 * 
	 * @param name of file store
	 * @param model instance of file store model
	 * @param contentType type of content
	 * @return content for traceability
	 */
	@Override
	public MIRContent fileStoreModelLoaded(String name, MIRStoreModel model, short contentType) {
		// directoryBuilder is created only in run, so this callback works only during an import.
		return directoryBuilder.buildStoreModelContent(name, model, contentType);
	}
	
	/**
	 * When delayed metadata is used then importers needs to get content from
	 * directory structure for scd to load metadata
	 * 
	 * @param name of file store
	 * @param format of file store
	 * @param contentType type of content
	 * @return content for traceability
	 */
	@Override
	public MIRContent getFileStoreModelContent(String name, String format, short contentType) {
		return directoryBuilder.buildStoreModelContent(name, format, contentType);
	}

	@Override
	protected ImportOptions getOptions() {
		return importOptions;
	}	
	
	/**
	 * Recurrently process directories to build a model without content to show in browsing mode.
	 *
	 * @param path        Path object.
	 * @param topName     Name used for a path without a name.
	 * @param model       Model to build.
	 * @return Created folder object.
	 */
	protected MIRFolder processBrowsingPathRecursively(Path path, String topName, MIRDirectoryStructureModel model) {
		MIRFolder folder = new MIRFolder();
		folder.setName(path.getName());
		// A root path has an empty name, so topName stands in for it.
		if (path.getName().equals("")) {
			folder.setName(topName);
		}
		folder.setNativeId(path.toString());

		// Ancestors are built first, and existing folders are reused by name. Calls for sibling
		// paths therefore share one parent chain instead of duplicating it.
		if (!path.isRoot()) {
			MIRFolder parent = processBrowsingPathRecursively(path.getParent(), topName, model);
			if (parent.getFolderContent(folder.getName()) != null) {
				folder = (MIRFolder) parent.getFolderContent(folder.getName());
			} else {
				parent.addFolderContent(folder);
			}
		} else {
			// Only the top-level folder is marked BUCKET, and it is attached directly to the
			// model.
			folder.setNativeType("BUCKET");
			if (model.getFolderContent(folder.getName()) != null) {
				folder = (MIRFolder) model.getFolderContent(folder.getName());
			} else {
				model.addFolderContent(folder);
			}
		}
		return folder;
	}
}
