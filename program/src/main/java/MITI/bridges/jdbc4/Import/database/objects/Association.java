package MITI.bridges.jdbc4.Import.database.objects;

/** One column pair of a foreign key: from the referenced key column to the referencing one. */
public class Association implements java.io.Serializable {

	public enum RuleType {
		NONE, CASCADE, SET_NULL, SET_DEFAULT, RESTRICT, UNSPECIFIED
	}

	private final KeyColumn from;
	private final KeyColumn to;
	private RuleType updateRule = RuleType.UNSPECIFIED;
	private RuleType deleteRule = RuleType.UNSPECIFIED;
	private short deferrability;
	/** True for a foreign key the database declares but does not enforce. */
	private boolean disabled;

	public Association(KeyColumn from, KeyColumn to) {
		this.from = from;
		this.to = to;
	}

	/** @return the column of the referenced (primary or unique) key */
	public KeyColumn getFrom() {
		return from;
	}

	/** @return the column of the foreign key */
	public KeyColumn getTo() {
		return to;
	}

	public RuleType getUpdateRule() {
		return updateRule;
	}

	public void setUpdateRule(RuleType updateRule) {
		this.updateRule = updateRule;
	}

	public RuleType getDeleteRule() {
		return deleteRule;
	}

	public void setDeleteRule(RuleType deleteRule) {
		this.deleteRule = deleteRule;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public short getDeferrability() {
		return deferrability;
	}

	public void setDeferrability(short deferrability) {
		this.deferrability = deferrability;
	}
}
