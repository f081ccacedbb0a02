package oracle.odi.core.config;

/**
 * Stand-in for the ODI SDK's work repository settings: the name of the work repository to attach.
 */
public class WorkRepositoryDbInfo {

	private final String name;

	public WorkRepositoryDbInfo(String name, PoolingAttributes pooling) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
