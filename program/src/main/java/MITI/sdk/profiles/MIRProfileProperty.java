package MITI.sdk.profiles;

import MITI.sdk.MIRObject;

/**
 * A property an entity shows: its display name and the MIR attribute it reads (e.g. "Native Id"
 * reads NativeId).
 */
public class MIRProfileProperty {

	private final String name;
	private final String attribute;

	public MIRProfileProperty(String name, String attribute) {
		this.name = name;
		this.attribute = attribute;
	}

	public String getName() {
		return name;
	}

	public String getAttribute() {
		return attribute;
	}

	/** The attribute's value as text; "" when the object has no such attribute or no value. */
	public String getValue(MIRObject object) {
		Object value = MPath.getAttribute(object, attribute);
		return value == null ? "" : value.toString();
	}
}
