package MITI.bridges.file.common.metadata.objects;

import MITI.bridges.file.common.dataquality.FlatDataProfiler;
import MITI.bridges.file.common.dataquality.HierarchicalDataProfiler;

import java.util.ArrayList;
import java.util.List;

/**
 * A file (or a sheet of a file) read by a file bridge: its name, its description, its native type
 * (as "Sheet"), its columns in order, and the data profiler that read its rows when profiling is
 * asked for.
 */
public class FileData {
	private final FolderData folder;
	private final String name;
	private String description;
	private final List<ColumnData> columns = new ArrayList<>();
	private FlatDataProfiler dataProfiler;
	private HierarchicalDataProfiler hierarchicalDataProfiler;
	private String nativeType;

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

	public HierarchicalDataProfiler getHierarhicalDataProfiler() {
		return hierarchicalDataProfiler;
	}

	public void setHierarhicalDataProfiler(HierarchicalDataProfiler hierarchicalDataProfiler) {
		this.hierarchicalDataProfiler = hierarchicalDataProfiler;
	}

	public String getNativeType() {
		return nativeType;
	}

	public void setNativeType(String nativeType) {
		this.nativeType = nativeType;
	}
}
