package MITI.sdk;

/** The join types of a join (MIRJoin.getType): value i is named NAMES[i]. */
public final class MIRJoinType {
	private static final String[] NAMES = { "INNER", "FULL OUTER", "LEFT OUTER", "RIGHT OUTER", "CROSS" };

	private MIRJoinType() {
	}

	/** The name of a value, or "" for a value out of range. */
	public static String toString(byte value) {
		return value >= 0 && value < NAMES.length ? NAMES[value] : "";
	}

}
