package oracle.cloud.storage.model;

import java.io.FilterInputStream;
import java.io.InputStream;

/** Stand-in for the Oracle Storage Cloud Service Java SDK (see oracle.cloud.storage.CloudStorageConfig): the content of an object. */
public class StorageInputStream extends FilterInputStream {
	public StorageInputStream(InputStream in) {
		super(in);
	}
}
