package MITI.sdk;

/**
 * Element type ids and their names: {@code getName((short) 13)} is "Class", {@code toString((short) 13)}
 * is "MIRClass".
 */
public final class MIRElementType {
	private MIRElementType() {
	}

	/** The type name ("Class"), or "" for an unknown id. */
	public static String getName(short type) {
		String name = MIRAllClasses.NAMES.get(type);
		return name == null ? "" : name;
	}

	/** The class name of the type ("MIRClass"), or "" for an unknown id. */
	public static String toString(short type) {
		String name = MIRAllClasses.NAMES.get(type);
		return name == null ? "" : "MIR" + name;
	}

	/** The id of a type given by name ("Class" or "MIRClass", any case), or -1 when unknown. */
	public static short getByName(String name) {
		if (name == null)
			return -1;
		String n = name.trim();
		if (n.regionMatches(true, 0, "MIR", 0, 3) && !MIRAllClasses.IDS.containsKey(n))
			n = n.substring(3);
		for (java.util.Map.Entry<String, Short> e : MIRAllClasses.IDS.entrySet()) {
			if (e.getKey().equalsIgnoreCase(n))
				return e.getValue();
		}
		return -1;
	}

	/** The id of the direct super type, or -1 for a root type or an unknown id. */
	static short getSuperType(short type) {
		Short s = MIRAllClasses.SUPER_TYPES.get(type);
		return s == null ? -1 : s;
	}
}
