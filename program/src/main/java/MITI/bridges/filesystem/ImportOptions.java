package MITI.bridges.filesystem;

import MITI.bridges.file.common.partitions.filter.PartitionsFilter;
import MITI.bridges.file.common.utils.NativePlatform;
import MITI.util.Exec;

import java.nio.file.FileSystems;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.fs.Path;

/**
 * The options of a file system import: the root folder, the include, exclude and partition
 * filters (comma separated glob patterns of paths relative to the root; a pattern without a
 * slash also matches a file or folder name), and the Miscellaneous options the walk reads
 * (see FileMetadataCommonImport.bp_miscellaneous_desc).
 */
public class ImportOptions extends MITI.bridges.file.common.bridge.ImportOptions {
	protected String rootFolderPath = "";
	private String includeFilter = "";
	private String excludeFilter = "";
	private String partitionsFilter = "";
	private List<PathMatcher> includes = new ArrayList<>();
	private List<PathMatcher> excludes = new ArrayList<>();
	private List<PartitionsFilter> partitions = new ArrayList<>();
	private int sampleSize;
	private String rootElementName;
	private List<String> additionalRootFolderPaths;

	public void setRootElementName(String rootElementName) {
		this.rootElementName = rootElementName;
	}

	public String getRootFolderPath() {
		return rootFolderPath;
	}

	public void setFolderRootPath(String rootFolderPath) {
		this.rootFolderPath = rootFolderPath.trim();
		refreshFilters();
	}

	/** The name of the root folder in the directory structure: the one set, else the last folder of the root path. */
	public String getRootElementName() {
		if (rootElementName != null) {
			return rootElementName;
		}
		String name = NativePlatform.getPath(rootFolderPath).getName();
		return name.isEmpty() ? rootFolderPath : name;
	}

	public void setIncludeFilter(String includeFilter) {
		this.includeFilter = includeFilter == null ? "" : includeFilter;
		refreshFilters();
	}

	public void setExcludeFilter(String excludeFilter) {
		this.excludeFilter = excludeFilter == null ? "" : excludeFilter;
		refreshFilters();
	}

	public void setPartitionsFilter(String partitionsFilter) {
		this.partitionsFilter = partitionsFilter == null ? "" : partitionsFilter;
		refreshFilters();
	}

	/** Reads the filters anew (after a change of the root folder). */
	public void refreshFilters() {
		includes = matchers(includeFilter);
		excludes = matchers(excludeFilter);
		partitions = new ArrayList<>();
		for (String pattern : split(partitionsFilter)) {
			partitions.add(new PartitionsFilter(pattern));
		}
	}

	private static List<String> split(String filter) {
		List<String> patterns = new ArrayList<>();
		for (String pattern : filter.split(",")) {
			if (!pattern.trim().isEmpty()) {
				patterns.add(pattern.trim());
			}
		}
		return patterns;
	}

	private static List<PathMatcher> matchers(String filter) {
		List<PathMatcher> matchers = new ArrayList<>();
		for (String pattern : split(filter)) {
			matchers.add(FileSystems.getDefault().getPathMatcher("glob:" + pattern));
		}
		return matchers;
	}

	/** The path relative to the root folder ("sales/2024/a.csv"); "" for the root. */
	public String getRelativePath(String path) {
		String p = new Path(path).toUri().getPath();
		String root = NativePlatform.getPath(rootFolderPath).toUri().getPath();
		if (p.startsWith(root) && (p.length() == root.length() || root.endsWith("/") || p.charAt(root.length()) == '/')) {
			p = p.substring(root.length());
		}
		return p.startsWith("/") ? p.substring(1) : p;
	}

	public Path getNormalizedPath(String path) {
		return new Path(path);
	}

	/** True when a pattern matches the relative path, or (without a slash) one of its names. */
	private boolean matches(List<PathMatcher> matchers, String relativePath, boolean names) {
		if (relativePath.isEmpty()) {
			return false;
		}
		java.nio.file.Path path = Paths.get(relativePath);
		for (PathMatcher matcher : matchers) {
			if (matcher.matches(path)) {
				return true;
			}
			for (int i = 0; names && i < path.getNameCount(); i++) {
				if (matcher.matches(path.getName(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/** True when the include filter is empty or names the file. */
	public boolean isPathIncluded(Path file) {
		String relative = getRelativePath(file.toString());
		return includes.isEmpty() || matches(includes, relative, false) || matches(includes, Paths.get(relative).getFileName().toString(), false);
	}

	/** True when the exclude filter names the file or one of its folders. */
	public boolean isPathExcluded(Path file) {
		return matches(excludes, getRelativePath(file.toString()), true);
	}

	/** Folders are walked whatever the include filter: it selects files. */
	public boolean isDirectoryIncluded(Path directory) {
		return true;
	}

	/** True when the exclude filter names the folder or one of its parents: its files are skipped. */
	public boolean isDirectoryExcluded(Path directory) {
		return matches(excludes, getRelativePath(directory.toString()), true);
	}

	public boolean matchesGlob(String path, PathMatcher matcher) {
		return matcher.matches(Paths.get(new Path(path).toUri().getPath()));
	}

	public List<PartitionsFilter> getCustomerDefinedPartitions() {
		return partitions;
	}

	/** The partition patterns of the partition filter that name the folder; null when none does. */
	public ArrayList<String> getDirectoryRelatedCustomerDefinedPartitionedPattern(Path folder) {
		ArrayList<String> patterns = new ArrayList<>();
		String relative = getRelativePath(folder.toString());
		for (PartitionsFilter partition : partitions) {
			if (!relative.isEmpty() && partition.matchesFolder(relative)) {
				patterns.add(partition.getPattern());
			}
		}
		return patterns.isEmpty() ? null : patterns;
	}

	/** The matcher of the files of a partition pattern (any file path ending with the pattern's file part). */
	public PathMatcher createFilesMatcherFromCustomerDefinedPattern(String pattern) {
		return FileSystems.getDefault().getPathMatcher("glob:**/" + new PartitionsFilter(pattern).getFilesPattern());
	}

	private String misc(String option) {
		return getMiscOptionsMap().get(option);
	}

	private int intMisc(String option, int defaultValue) {
		try {
			return misc(option) == null ? defaultValue : Integer.parseInt(misc(option).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public int getSampleSize() {
		return sampleSize;
	}

	public void setSampleSize(int sampleSize) {
		this.sampleSize = sampleSize;
	}

	public boolean isIncementalDebugMode() {
		return misc("-incremental.debug") != null;
	}

	public boolean isDisablePartiionsAutodetect() {
		return misc("-partitions.autodetect.disable") != null;
	}

	public boolean getLoadFreshPartitionsModels() {
		return misc("-partitions.fresh") != null;
	}

	public boolean ignoreModificationDate() {
		return misc("-modification.date.ignore") != null;
	}

	public int getThreadsCount() {
		return Math.max(1, intMisc("-threads.count", 4));
	}

	/** Seconds after which no more files are read; 0 for no limit. */
	public int getTimeLimit() {
		return intMisc("-processing.max.time", 0);
	}

	public int getFilesCountLimit() {
		return intMisc("-processing.max.files", 0);
	}

	public int getDataQualityTimeLimit() {
		return intMisc("-dp.max.time", 0);
	}

	/** True when profiling names no objects (-dpo): every file is profiled. */
	public boolean isDataQualityProfiletAll() {
		return profileOptions.getProfiledSchemasFilter() == null;
	}

	/** True when -dpo (patterns of file paths relative to the root) names objects and not this file. */
	public boolean isDataQualityObjectFiltered(String folder, String name, String feature) {
		if (isDataQualityProfiletAll()) {
			return false;
		}
		String relative = getRelativePath(new Path(folder, name).toString());
		return !matches(matchers(profileOptions.getProfiledSchemasFilter()), relative, false);
	}

	/** True when -dpo names no objects, or the folder or a file below it. */
	public boolean isDirectoryRelatedToRequestedDataQualityObjects(String folder) {
		if (isDataQualityProfiletAll()) {
			return true;
		}
		String relative = getRelativePath(folder);
		for (String pattern : split(profileOptions.getProfiledSchemasFilter())) {
			if (pattern.startsWith(relative) || matches(matchers(pattern), relative, false)) {
				return true;
			}
		}
		return false;
	}

	/** The Hadoop configuration options of -hadoop NAME=VALUE ... */
	public Map<String, String> getHadoopOptions() {
		return misc("-hadoop") == null ? Collections.emptyMap() : Exec.getEnvVars(misc("-hadoop"));
	}

	/** The other root folders: those set, else those of -root.additional (comma separated). */
	public List<String> getAdditionalRootFolderPaths() {
		if (additionalRootFolderPaths != null) {
			return additionalRootFolderPaths;
		}
		return misc("-root.additional") == null ? Collections.emptyList() : split(misc("-root.additional"));
	}

	public void setAdditionalRootFolderPaths(List<String> additionalRootFolderPaths) {
		this.additionalRootFolderPaths = additionalRootFolderPaths;
	}

	/** The -path.substitute option also substitutes the roots of the models' sources. */
	@Override
	public void calculateSubstitutes() {
		if (misc("-path.substitute") != null && misc("-subst") == null) {
			getMiscOptionsMap().put("-subst", misc("-path.substitute"));
		}
		super.calculateSubstitutes();
	}
}
