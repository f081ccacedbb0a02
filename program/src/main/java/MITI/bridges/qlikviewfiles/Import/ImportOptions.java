package MITI.bridges.qlikviewfiles.Import;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.List;

/**
 * The include and exclude filters of the QlikView files import: comma separated, case-sensitive
 * glob patterns ("*", "**", "?", "{a,b}"), with "\" or "/" between folders. A pattern matches a
 * file when it matches the end of the file's path: "*.qvw" a file name, "dir\*.qvw" a file of a
 * folder named dir, "**dir\**" any file under a folder named dir.
 */
class ImportOptions {

	private List<PathMatcher> includeFilter = new ArrayList<>();
	private List<PathMatcher> excludeFilter = new ArrayList<>();

	public void setIncludeFilter(String filter) {
		includeFilter = parse(filter);
	}

	public void setExcludeFilter(String filter) {
		excludeFilter = parse(filter);
	}

	/** @return true when the include filter is empty or one of its patterns matches the file */
	public boolean isDirectoryIncluded(File file) {
		return includeFilter.isEmpty() || matches(includeFilter, file);
	}

	/** @return true when one of the exclude filter's patterns matches the file */
	public boolean isDirectoryExcluded(File file) {
		return matches(excludeFilter, file);
	}

	private static List<PathMatcher> parse(String filter) {
		List<PathMatcher> matchers = new ArrayList<>();
		if (filter == null)
			return matchers;
		int depth = 0;
		StringBuilder pattern = new StringBuilder();
		for (char c : (filter + ",").toCharArray()) {
			if (c == ',' && depth == 0) {
				String glob = pattern.toString().trim().replace('\\', '/');
				if (!glob.isEmpty())
					matchers.add(FileSystems.getDefault().getPathMatcher("glob:" + glob));
				pattern.setLength(0);
				continue;
			}
			depth += c == '{' ? 1 : c == '}' ? -1 : 0;
			pattern.append(c);
		}
		return matchers;
	}

	private static boolean matches(List<PathMatcher> matchers, File file) {
		Path path = file.toPath().toAbsolutePath();
		for (int start = path.getNameCount() - 1; start >= 0; start--) {
			Path tail = path.subpath(start, path.getNameCount());
			for (PathMatcher matcher : matchers) {
				if (matcher.matches(tail))
					return true;
			}
		}
		return false;
	}
}
