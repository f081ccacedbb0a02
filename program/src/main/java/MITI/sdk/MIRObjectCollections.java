package MITI.sdk;

/** Settings of the association lists of the model classes. */
public final class MIRObjectCollections {
	private static volatile boolean caseSensitive = true;

	private MIRObjectCollections() {
	}

	/** Whether getXByName and addXUniqueName compare names case sensitively (default true). */
	public static void __setSdkCaseSensitive(boolean sensitive) {
		caseSensitive = sensitive;
	}

	static boolean sameName(String a, String b) {
		if (a == null || b == null)
			return a == b;
		return caseSensitive ? a.equals(b) : a.equalsIgnoreCase(b);
	}
}
