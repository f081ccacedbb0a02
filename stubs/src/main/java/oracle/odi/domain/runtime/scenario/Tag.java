package oracle.odi.domain.runtime.scenario;

/**
 * Stand-in for the ODI SDK's tag of a scenario (the SDK is served by no registry): its name and
 * version; version -1 stands for the latest one.
 */
public class Tag {

	private final String name;
	private final String version;

	public Tag(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}
}
