package MITI.bridges.filesystem.mimb.cache;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.mimb.cache.MimbCacheObject;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.io.IOException;

public class CacheManager {
	private MIRMixManager manager;
	private MIMBCache cache;
	private ImportOptions options;
	/**
	 * These counters are static, so they add up over every CacheManager instance, and
	 * printStatistic reports the totals.
	 */
	private static int cachedModelsCount = 0;
	private static int newModelsCount = 0;

	public CacheManager(MIRMixManager manager, MIMBCache cache, ImportOptions options) {
		this.manager = manager;
		this.cache = cache;
		this.options = options;
		
		init();
	}

	private void init() {

		try {
			// If pruning fails, the error is only logged and construction still completes.
			cache.garbageCollectOldFiles();
			BLIB.DBG_DEBUG.log("Pruning cache files.");
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log("Can't prune old files from ." + " Error: " + e.getMessage());
		}
		
	}

	public boolean isObjectInCache(MimbCacheObject object) throws MIRException {
		// With data profiling enabled or cache clearing set, this always reports a miss, so the
		// model is saved again rather than reused.
		if (!options.isDataProfilingEnabled() && !options.isCacheClearSet()) {
			MIMBCacheResourceFile xmiFile = getMimbCacheResourceFile(object);
			return xmiFile.isWritten();
		} else return false;
	}

	private MIMBCacheResourceFile getMimbCacheResourceFile(MimbCacheObject object) throws MIRException {
		String resourceId = object.getResourceId();
		MIMBCacheResourceFile xmiFile = cache.getXmiFile(resourceId);
		return xmiFile;
	}

	/**
	 * Check if object is in cache and either load the model from the cached file into the given content
	 * or save the content's model to the cache
	 * @param content - MIR content whose model is loaded from or saved to the cache
	 * @param object - MimbCacheObject that represents the cache file of a specific resource
	 * @throws MIRException
	 */
	public synchronized void refreshCache(MIRContent content, MimbCacheObject object) throws MIRException {
		BLIB.DBG_DEBUG.log("Refreshing cache for cacheObject.id " + object.getResourceId());
		MIMBCacheResourceFile mimbCacheResourceFile = getMimbCacheResourceFile(object);
		// With no content, the resource file is only marked written and no model is loaded or
		// saved.
		if (content == null) {
			try {
				if (mimbCacheResourceFile != null) {
					mimbCacheResourceFile.setWritten();
				}
				return;
			} catch (IOException e) {
				throw new MIRException("Invalid (null) argument to refreshCache: " + e.getMessage());
			}
		}
		
		// This locks the shared root model as well as this manager, so contents under the same
		// root are never processed at the same time.
		synchronized (content.getRootModel()) {
			File file = mimbCacheResourceFile.getFile();
			try {
				// Both branches end with copyModel from the cache file, so the content always gets
				// its model from the file.
				if (isObjectInCache(object)) {
					cachedModelsCount++;
					// Load model from cache file with model key
					manager.copyModel(content, file);
					BLIB.DBG_DEBUG.log(String.format("Loaded '%s (%s)' model from cache '%s'.",
							content.getPath(false),
							content.getModelKey(), file.getAbsolutePath()));
				} else {
					newModelsCount++;
					// Save model to cache file
					manager.saveModel(content, file);
					BLIB.DBG_DEBUG.log(String.format("Saved Model '%s' as %s",
							content.getModel().getName(), file.getAbsolutePath()));
					// Update cache file status
					mimbCacheResourceFile.setWritten();
					// Copy model from cache file with model key
					manager.copyModel(content, mimbCacheResourceFile.getFile());
				}
			} catch (IOException e) {
				throw new MIRException("Cache processing error: " + e.getMessage());
			} finally {
				// This always runs, so the content's model is dropped even when loading or saving
				// fails.
				content.removeModel();
			}
		}
	}

	public static void printStatistic(MIRDirectoryStructureModel folder) {
		BLIB.DBG_DEBUG.log(String.format("Imported %d new models. Reused %d cached models.", newModelsCount, cachedModelsCount));
		
		if (folder != null) {
			BLIB.DBG_DEBUG.log("Saved contents:");
			ObjectCollector collector = new ObjectCollector(new short[] { 159 });
			((java.util.Set<MIRContent>) collector.collect(folder)).forEach(content -> BLIB.DBG_DEBUG.log("\t" + content.getPath(false) + " Key:" + content.getModelKey()));
		}

	}

	public synchronized MIRModel loadModel(MIRContent content) throws MIRException {
		return manager.loadModel(content);
	}
}
