package MITI.bridges.javabridgeinterface;

import MITI.messages.MIMB.MBMIMB;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The files (jars and class directories) a bridge's implementation class is loaded from, in
 * order. Each append returns false when a file is not there; the file is then left out.
 */
public class ClassPath {

	private final List<File> files = new ArrayList<File>();

	/** Appends the file at the given path relative to the directory; a missing file is logged as a warning. */
	public boolean appendRelativeFilePath(File directory, String relativePath, MIRLogger logger) {
		return appendRelativeFilePath(directory, relativePath, logger, true);
	}

	public boolean appendRelativeFilePath(String directory, String relativePath, MIRLogger logger) {
		return appendRelativeFilePath(new File(directory), relativePath, logger, true);
	}

	/**
	 * @param warn true to log a missing file as a warning, false as a debug message
	 * @return true when the file is there and was appended
	 */
	public boolean appendRelativeFilePath(File directory, String relativePath, MIRLogger logger, boolean warn) {
		return append(new File(directory, relativePath), logger, warn);
	}

	public boolean appendRelativeFilePath(String directory, String relativePath, MIRLogger logger, boolean warn) {
		return appendRelativeFilePath(new File(directory), relativePath, logger, warn);
	}

	/** Appends each file; true when all were there. */
	public boolean appendRelativeFilePaths(File directory, String[] relativePaths, MIRLogger logger) {
		boolean all = true;
		for (String relativePath : relativePaths) {
			all &= appendRelativeFilePath(directory, relativePath, logger, true);
		}
		return all;
	}

	public boolean appendRelativeFilePaths(String directory, String[] relativePaths, MIRLogger logger) {
		return appendRelativeFilePaths(new File(directory), relativePaths, logger);
	}

	/** Appends those of the files that are there; a missing one is only a debug message. */
	public void appendOptionalRelativeFilePaths(File directory, String[] relativePaths, MIRLogger logger) {
		for (String relativePath : relativePaths) {
			appendRelativeFilePath(directory, relativePath, logger, false);
		}
	}

	/** Appends the file or directory at the given path. */
	public boolean appendFilePath(String path, MIRLogger logger) {
		return append(new File(path), logger, true);
	}

	/** Appends every jar of the directory (sorted by name); false when the directory is not there. */
	public boolean appendFilesInDirectory(File directory, MIRLogger logger) {
		File[] jars = directory.listFiles((dir, name) -> name.toLowerCase().endsWith(".jar") || name.toLowerCase().endsWith(".zip"));
		if (jars == null) {
			MBMIMB.WRN_CLASS_PATH_FILE_NOT_FOUND.log(logger, directory.getPath());
			return false;
		}
		Arrays.sort(jars);
		for (File jar : jars) {
			append(jar, logger, true);
		}
		return true;
	}

	/** Appends the files (e.g. those a MavenLibrary resolved); true when all were there. */
	public boolean appendFiles(Collection<File> newFiles, MIRLogger logger) {
		boolean all = true;
		if (newFiles != null) {
			for (File file : newFiles) {
				all &= append(file, logger, true);
			}
		}
		return all;
	}

	private boolean append(File file, MIRLogger logger, boolean warn) {
		if (!file.exists()) {
			(warn ? MBMIMB.WRN_CLASS_PATH_FILE_NOT_FOUND : MBMIMB.DBG_CLASS_PATH_FILE_NOT_FOUND).log(logger, file.getPath());
			return false;
		}
		File absolute = file.getAbsoluteFile();
		if (!files.contains(absolute)) {
			files.add(absolute);
		}
		return true;
	}

	/** @return the files as URLs, for a class loader */
	public URL[] toURLs() {
		List<URL> urls = new ArrayList<URL>();
		for (File file : files) {
			try {
				urls.add(file.toURI().toURL());
			} catch (MalformedURLException e) {
				throw new IllegalStateException(e);
			}
		}
		return urls.toArray(new URL[0]);
	}

	/** @return the files joined by the path separator, as a java -cp argument */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (File file : files) {
			if (sb.length() > 0) {
				sb.append(File.pathSeparatorChar);
			}
			sb.append(file.getPath());
		}
		return sb.toString();
	}
}
