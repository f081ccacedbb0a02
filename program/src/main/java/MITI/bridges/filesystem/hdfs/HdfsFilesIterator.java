package MITI.bridges.filesystem.hdfs;

import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.walker.FilesIterator;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;

/**
 * The file walker over the HDFS file system that the connection configurator built (with its
 * user), in place of the one of the default configuration.
 */
public class HdfsFilesIterator extends FilesIterator {
	private final FileSystem hdfs;

	public HdfsFilesIterator(FileSystemProcessorAbstract fileSystemProcessor, DirectoryStructureBuilder directoryBuilder,
			ImportOptions options, Configuration config, FileSystem fileSystem) {
		super(fileSystemProcessor, directoryBuilder, options, config);
		this.hdfs = fileSystem;
	}

	@Override
	protected FileSystem getFileSystem() {
		return hdfs;
	}
}
