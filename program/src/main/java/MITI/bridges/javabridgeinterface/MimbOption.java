package MITI.bridges.javabridgeinterface;

/**
 * The value given to one parameter of a bridge run.
 */
public class MimbOption {

	private final String id;
	private final String value;

	public MimbOption(String id, String value) {
		this.id = id;
		this.value = value == null ? "" : value;
	}

	/** @return the parameter id */
	public String getId() {
		return id;
	}

	/** @return the value, empty when none was given */
	public String getValue() {
		return value;
	}
}
