/*
 * Holds a sequence read from the metadata. Its start value and increment are fixed at
 * construction, while bounds, cycling, cache and the owning parent are filled in by setters
 * afterwards.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/** A sequence of a schema: its type, start, increment, bounds, cycle and cache. */
public class Sequence extends TypedObject {

	/**
	 * Every numeric setting is kept as the string read, so values wider than a long keep all their
	 * digits.
	 */
	private final String startValue;
	private final String incrementBy;
	/**
	 * The minimum, maximum and cache stay null until their setters run.
	 */
	private String minValue;
	private String maxValue;
	private boolean cycleOption;
	private String cacheOption;
	/**
	 * False by default, so a sequence counts as owned by a table unless setParentIsSchema(true) is
	 * called.
	 */
	private boolean parentIsSchema;

	public Sequence(String catalogName, String schemaName, String name, String startValue, String incrementBy) {
		super(catalogName, schemaName, name);
		this.startValue = startValue;
		this.incrementBy = incrementBy;
	}

	public String getStartValue() {
		return startValue;
	}

	public String getIncrementBy() {
		return incrementBy;
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public boolean isCycleOption() {
		return cycleOption;
	}

	public void setCycleOption(boolean cycleOption) {
		this.cycleOption = cycleOption;
	}

	public String getCacheOption() {
		return cacheOption;
	}

	public void setCacheOption(String cacheOption) {
		this.cacheOption = cacheOption;
	}

	/** @return true where the sequence belongs to its schema rather than to a table */
	public boolean isParentIsSchema() {
		return parentIsSchema;
	}

	public void setParentIsSchema(boolean parentIsSchema) {
		this.parentIsSchema = parentIsSchema;
	}
}
