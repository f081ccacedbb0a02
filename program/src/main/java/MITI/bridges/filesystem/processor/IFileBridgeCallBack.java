package MITI.bridges.filesystem.processor;

import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRStoreModel;

/**
 * The file system bridge as its file processor calls it back: the cache, and the content of the
 * directory structure that holds each file's model.
 */
public interface IFileBridgeCallBack {

	CacheManager getCacheManager();

	/** The content that holds the model a format bridge made of the file; contentType is the file's partition depth. */
	MIRContent fileStoreModelLoaded(String name, MIRStoreModel model, short contentType);

	/** The content of a file whose model is in the cache, of that native type. */
	MIRContent getFileStoreModelContent(String name, String format, short contentType);
}
