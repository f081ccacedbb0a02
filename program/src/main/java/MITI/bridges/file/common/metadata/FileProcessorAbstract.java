package MITI.bridges.file.common.metadata;

import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.file.common.utils.NativePlatform;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * Reads one file of a format into folder, file and column data: init opens the file, validateFile
 * asks the format's recognizer, processFile reads the columns.
 */
public abstract class FileProcessorAbstract {
	protected Configuration hadoopConfiguration;
	protected FileSystem fileSystem;
	protected Path targetFile;
	protected FileFormatRecognizer formatRecognizer;
	protected ImportOptions importOptions;
	private final List<FolderData> folders = new ArrayList<>();

	/** The recognizer of the processor's format. */
	public abstract FileFormatRecognizer getFileFormatRecognizer();

	/** Reads the columns of the file; false when it cannot be read. */
	public abstract boolean processFile();

	public void setImportOptions(ImportOptions importOptions) {
		this.importOptions = importOptions;
	}

	/** Opens the file system of the configuration (the local one when null); false when the path is no file. */
	public boolean init(String filePath, Configuration configuration) {
		if (configuration != null) {
			hadoopConfiguration = configuration;
		}
		try {
			fileSystem = NativePlatform.getFileSystem(hadoopConfiguration);
			targetFile = fileSystem.makeQualified(NativePlatform.getPath(filePath));
			return fileSystem.getFileStatus(targetFile).isFile();
		} catch (IOException | IllegalArgumentException e) {
			BLIB.DBG_DEBUG.log(e, "Cannot open " + filePath);
			return false;
		}
	}

	/** True when the format's recognizer takes the file. */
	public boolean validateFile() {
		formatRecognizer = getFileFormatRecognizer();
		formatRecognizer.setImportOptions(importOptions);
		return formatRecognizer.validateFormat(new MetadataReader(fileSystem, targetFile));
	}

	protected void addFolderData(FolderData folder) {
		if (!folders.contains(folder)) {
			folders.add(folder);
		}
	}

	protected void addFileData(FolderData folder, FileData file) {
		folder.addFile(file);
	}

	protected void addColumnData(FileData file, ColumnData column) {
		file.addColumn(column);
	}

	public List<FolderData> getFolders() {
		return folders;
	}

	public Path getTargetFile() {
		return targetFile;
	}
}
