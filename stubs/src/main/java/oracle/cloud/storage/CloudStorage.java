package oracle.cloud.storage;

import java.util.List;
import java.util.Map;

import oracle.cloud.storage.model.Container;
import oracle.cloud.storage.model.Key;
import oracle.cloud.storage.model.StorageInputStream;

/** Stand-in for the Oracle Storage Cloud Service Java SDK (see CloudStorageConfig): the calls part 039 makes. */
public interface CloudStorage {
	List<Container> listContainers();

	List<Key> listObjects(String containerName, Map<String, String> queryParameters);

	StorageInputStream retrieveObject(String containerName, String objectName);
}
