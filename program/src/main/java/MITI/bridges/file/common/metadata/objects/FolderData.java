package MITI.bridges.file.common.metadata.objects;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A folder read by a file bridge: its path, its files and the properties its files share (such as
 * the delimiter of a delimited file).
 */
public class FolderData {
	private final String name;
	private final List<FileData> files = new ArrayList<>();
	private final Map<String, String> udps = new LinkedHashMap<>();

	public FolderData(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addFile(FileData file) {
		files.add(file);
	}

	public List<FileData> getFiles() {
		return files;
	}

	public void addUdp(String name, String value) {
		udps.put(name, value);
	}

	public Map<String, String> getUdps() {
		return udps;
	}
}
