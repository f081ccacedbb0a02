package MITI.bridges.filesystem.partitioning;

import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.filesystem.ImportOptions;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * Joins the JSON files of each partitioned folder of JSON files into one file of their
 * documents, so that the JSON bridge reads the whole partition: the first file of the folder stays
 * in the list of files to read, with the joined file as its alias; the others leave the list.
 */
public class JsonPartitionsProcessor {
	private final ConcurrentLinkedQueue<String> filePathsList;
	private final PartitionsDetector partitionsDetector;
	private final FileSystem fileSystem;
	private final ImportOptions options;
	/** The joined file of a partition, by the path of the file that stands for it. */
	private final Map<String, String> partitionedJSONFilePathAliases = new ConcurrentHashMap<>();

	public JsonPartitionsProcessor(ConcurrentLinkedQueue<String> filePathsList, PartitionsDetector partitionsDetector, FileSystem fileSystem,
			ImportOptions options) {
		this.filePathsList = filePathsList;
		this.partitionsDetector = partitionsDetector;
		this.fileSystem = fileSystem;
		this.options = options;
	}

	public Map<String, String> getPartitionedJSONFilePathAliases() {
		return partitionedJSONFilePathAliases;
	}

	public boolean isMergedJsonPartititon(String path) {
		return partitionedJSONFilePathAliases.containsKey(path);
	}

	/** True when the file's first character that is not white space opens a JSON object or array. */
	public boolean isValidJSON(Path path) {
		try (InputStream in = MetadataReader.getStream(fileSystem, path)) {
			int c;
			while ((c = in.read()) != -1 && Character.isWhitespace(c)) {
			}
			return c == '{' || c == '[';
		} catch (IOException e) {
			return false;
		}
	}

	/** Joins the files of the partitioned folders of JSON files. */
	public void preprocessJSONpartitions() throws IOException {
		for (Map.Entry<Path, String> folder : partitionsDetector.getPartitionedFolders().entrySet()) {
			if (!"JSON".equals(folder.getValue())) {
				continue;
			}
			List<String> files = new ArrayList<>();
			for (String file : partitionsDetector.getUnderliyngFiles(folder.getKey())) {
				if (isValidJSON(new Path(file))) {
					files.add(file);
				} else {
					MBI_FILESYSM.NON_JSON_FILE_IN_PARTITION.log(file);
					filePathsList.remove(file);
				}
			}
			if (files.size() < 2) {
				continue;
			}
			// beside the first file by path, so that the content stands in the partitioned folder at
			// the depth of its files and keeps its name from run to run; hidden from listing, gone when
			// the file system closes
			Collections.sort(files);
			Path joined = new Path(new Path(files.get(0)).getParent(), ".partition.json");
			try (OutputStream out = fileSystem.create(joined, true)) {
				for (String file : files) {
					try (InputStream in = MetadataReader.getStream(fileSystem, new Path(file))) {
						in.transferTo(out);
					}
					out.write('\n');
					if (!file.equals(files.get(0))) {
						filePathsList.remove(file);
					}
				}
			}
			fileSystem.deleteOnExit(joined);
			partitionedJSONFilePathAliases.put(files.get(0), joined.toString());
			BLIB.DBG_DEBUG.log("Joined " + files.size() + " JSON files of " + folder.getKey() + " into " + joined);
		}
	}
}
