package MITI.sdk;

/** The dimensional roles of a class (getDimensionalRole): value i is named NAMES[i]. */
public final class MIRDimensionalRoleType {
	private static final String[] NAMES = { "Undefined", "Dimension", "Fact", "Outrigger", "Bridge", "Hierarchy Navigation" };

	private MIRDimensionalRoleType() {
	}

	/** The name of a value, or "" for a value out of range. */
	public static String toString(byte value) {
		return value >= 0 && value < NAMES.length ? NAMES[value] : "";
	}

	/** The value of a name (any case), or -1 for an unknown name. */
	public static byte parseString(String name) {
		if (name != null) {
			for (byte i = 0; i < NAMES.length; i++) {
				if (NAMES[i].equalsIgnoreCase(name.trim()))
					return i;
			}
		}
		return -1;
	}
}
