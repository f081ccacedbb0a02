package oracle.cloud.storage.model;

/** Stand-in for the Oracle Storage Cloud Service Java SDK (see oracle.cloud.storage.CloudStorageConfig): an object of a container, by name. */
public class Key {
	private final String key;

	public Key(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
