package MITI.bridges.file.common.utils;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * The Hadoop file system of a configuration and the paths on it. A path without a scheme is on the
 * configuration's default file system (local when it names none), also in the Windows form C:\dir\file.
 */
public class NativePlatform {

	/** The file system of the configuration's default file system (fs.defaultFS); the local one when it names none. */
	public static FileSystem getFileSystem(Configuration configuration) throws IOException {
		return FileSystem.get(configuration == null ? new Configuration() : configuration);
	}

	public static Path getPath(String path) {
		String p = path;
		if (p != null && p.length() > 1 && p.charAt(1) == ':' && Character.isLetter(p.charAt(0))) {
			p = "/" + p.replace('\\', '/');
		}
		return new Path(p);
	}
}
