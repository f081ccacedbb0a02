package MITI.sdk;

/** The dimensional types of a class (getDimensionalType): value i is named NAMES[i]. */
public final class MIRDimensionalType {
	private static final String[] NAMES = { "Undefined", "Type 1", "Type 2", "Type 3" };

	private MIRDimensionalType() {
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
