package MITI.bridges.file.common.metadata;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.file.common.mimb.cache.MimbCacheObject;
import MITI.bridges.file.common.utils.FileNameParser;
import MITI.sdk.MIRStoreModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.conf.Configuration;

/**
 * Turns each file a file system bridge walks into a model: loadBridgeModel runs the file's format
 * bridge (or takes its model from the cache).
 */
public abstract class FileSystemProcessorAbstract {
	/** The configuration of the file system of the file being loaded. */
	protected Configuration config;
	/** The -path.substitute option (FROM=TO) handed to each format bridge, or null. */
	protected String substitute;
	/** The folders walked again after partitions that did not merge. */
	protected List<String> folders = new ArrayList<>();

	public abstract void loadBridgeModel(Configuration conf, MetadataReader metadataReader, MimbCacheObject cacheObject,
			short versionId) throws MIRException;

	public void setSubstitute(String substitute) {
		this.substitute = substitute;
	}

	public void setFolders(List<String> folders) {
		this.folders = folders;
	}

	/** The file's size and modification date as properties of its model. */
	protected void addCommonUdps(MIRStoreModel model, MimbCacheObject cacheObject) {
		MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, model.getElementType(), "File Size", (byte) 0, "File", "", "SQL_BIGINT", true),
				String.valueOf(cacheObject.getSize()), model);
		if (cacheObject.getModificationDate() != null && cacheObject.getModificationDate().getTime() > 0) {
			MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, model.getElementType(), "Last Modified", (byte) 0, "File", "", "SQL_TIMESTAMP", true),
					cacheObject.getModificationDate().toString(), model);
		}
	}

	/** A store model of a file of no known format: named after the file, empty. */
	public static MIRStoreModel createEmptyModel(String filePath) {
		MIRStoreModel model = new MIRStoreModel();
		model.setName(FileNameParser.parse(filePath).getFileNameWithExtension());
		model.setStoreType((byte) 2);
		model.setSystemType("FILE");
		return model;
	}
}
