package oracle.cloud.storage.model;

/** Stand-in for the Oracle Storage Cloud Service Java SDK (see oracle.cloud.storage.CloudStorageConfig): a container, by name. */
public class Container {
	private final String name;

	public Container(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
