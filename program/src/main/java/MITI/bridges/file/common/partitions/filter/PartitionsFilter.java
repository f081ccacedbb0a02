package MITI.bridges.file.common.partitions.filter;

import java.nio.file.FileSystems;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;

/**
 * A pattern of the partition filter: "FOLDER[:FILES]", a glob of partitioned folders relative to the
 * root and a glob of their files ("*" by default). For example: sales/*:*.csv
 */
public class PartitionsFilter {
	private final String pattern;
	private final String folderPattern;
	private final String filesPattern;
	private final PathMatcher folderMatcher;

	public PartitionsFilter(String pattern) {
		this.pattern = pattern.trim();
		int colon = this.pattern.lastIndexOf(':');
		folderPattern = colon < 0 ? this.pattern : this.pattern.substring(0, colon);
		filesPattern = colon < 0 || colon == this.pattern.length() - 1 ? "*" : this.pattern.substring(colon + 1);
		folderMatcher = FileSystems.getDefault().getPathMatcher("glob:" + folderPattern);
	}

	/** A custom application pattern names its folders with wildcards: the folder of each matched file is the partition. */
	public static boolean isCustomApplicationPartitionPattern(String pattern) {
		return new PartitionsFilter(pattern).folderPattern.contains("*");
	}

	public String getPattern() {
		return pattern;
	}

	public String getFilesPattern() {
		return filesPattern;
	}

	public boolean matchesFolder(String relativeFolder) {
		return folderMatcher.matches(Paths.get(relativeFolder));
	}
}
