package MITI.dataquality;

/** The statistics a {@link MIRDataProfiler} computes; none given means all. */
public enum DataAnalyzerType {
	/** Values, empty (null) values and distinct values. */
	COUNTS,
	/** Smallest and largest value (numeric when every value is a number). */
	MIN_MAX,
	/** Shortest and longest value. */
	LENGTH,
	/** The most frequent values. */
	FREQUENT_VALUES
}
