package MITI.dataquality;

/**
 * The kinds of statistics a {@link MIRDataProfiler} could be limited to. The callers pass none, which
 * means all, so no kind is named here.
 */
public enum DataAnalyzerType {
}
