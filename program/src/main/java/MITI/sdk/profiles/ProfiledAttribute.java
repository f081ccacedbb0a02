package MITI.sdk.profiles;

/**
 * A property of a profiled object: its display name and value.
 */
public class ProfiledAttribute {

	private final String displayName;
	private final String value;

	public ProfiledAttribute(String displayName, String value) {
		this.displayName = displayName;
		this.value = value;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getValue() {
		return value;
	}
}
