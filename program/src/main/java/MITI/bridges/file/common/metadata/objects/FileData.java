package MITI.bridges.file.common.metadata.objects;

import MITI.bridges.file.common.dataquality.FlatDataProfiler;

import java.util.ArrayList;
import java.util.List;

/**
 * A file read by a file bridge: its name, its description and its columns in order, with the
 * data profiler that read its rows when profiling is asked for.
 */
public class FileData {
	private final FolderData folder;
	private final String name;
	private String description;
	private final List<ColumnData> columns = new ArrayList<>();
	private FlatDataProfiler dataProfiler;

	public FileData(FolderData folder, String name) {
		this.folder = folder;
		this.name = name;
	}

	public FolderData getFolder() {
		return folder;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void addColumn(ColumnData column) {
		columns.add(column);
	}

	public List<ColumnData> getColumns() {
		return columns;
	}

	/** The column of that name, or null. */
	public ColumnData getColumnByName(String name) {
		for (ColumnData column : columns) {
			if (column.getName().equals(name)) {
				return column;
			}
		}
		return null;
	}

	public FlatDataProfiler getDataProfiler() {
		return dataProfiler;
	}

	public void setDataProfiler(FlatDataProfiler dataProfiler) {
		this.dataProfiler = dataProfiler;
	}
}
