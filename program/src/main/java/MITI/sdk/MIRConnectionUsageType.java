package MITI.sdk;

/** The usages of a connection (MIRConnection.getUsage): 0 source, 1 target, 2 both: value i is named NAMES[i]. */
public final class MIRConnectionUsageType {
	private static final String[] NAMES = { "Source", "Target", "Source and Target" };

	private MIRConnectionUsageType() {
	}

	/**
	 * The value of a name as the C++ SDK writes it ("SOURCE_AND_TARGET", "SourceAndTarget"...: case,
	 * blanks and underscores ignored); 0 (source) for an unknown or empty name.
	 */
	public static byte parseCppString(String name) {
		if (name != null) {
			String n = name.replaceAll("[\\s_]", "");
			for (byte i = 0; i < NAMES.length; i++) {
				if (NAMES[i].replace(" ", "").equalsIgnoreCase(n))
					return i;
			}
		}
		return 0;
	}
}
