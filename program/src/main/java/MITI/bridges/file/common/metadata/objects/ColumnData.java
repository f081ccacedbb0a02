package MITI.bridges.file.common.metadata.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of a file: its name, its position (from 1) and its data type. A column of a
 * hierarchical format (a record, a list of records) holds nested columns, and the values read for
 * its data profile.
 */
public class ColumnData {
	private String name;
	private short position;
	private ColumnDataType type;
	private boolean arrayObject;
	private ColumnData parentColumnData;
	private final List<ColumnData> nestedColumns = new ArrayList<>();
	private final List<String> dataRecords = new ArrayList<>();

	public ColumnData(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public ColumnDataType getType() {
		return type;
	}

	public void setType(ColumnDataType type) {
		this.type = type;
	}

	/** True for a column that holds a list (of values or of records). */
	public boolean isArrayObject() {
		return arrayObject;
	}

	public void setArrayObject(boolean arrayObject) {
		this.arrayObject = arrayObject;
	}

	public List<ColumnData> getNestedColumns() {
		return nestedColumns;
	}

	/** Adds a nested column (the column becomes its parent), at the next position. */
	public void addNestedColumnData(ColumnData column) {
		column.parentColumnData = this;
		column.setPosition((short) (nestedColumns.size() + 1));
		nestedColumns.add(column);
	}

	public void removeNestedColumnData(ColumnData column) {
		if (nestedColumns.remove(column) && column.parentColumnData == this) {
			column.parentColumnData = null;
		}
	}

	/** The nested column of that name, or null. */
	public ColumnData getNestedColumnByName(String name) {
		for (ColumnData column : nestedColumns) {
			if (column.getName().equals(name)) {
				return column;
			}
		}
		return null;
	}

	public ColumnData getParentColumnData() {
		return parentColumnData;
	}

	/** Takes the column out of its parent. */
	public void removeParentColumnData() {
		if (parentColumnData != null) {
			parentColumnData.removeNestedColumnData(this);
		}
	}

	/** A value read for the column's data profile. */
	public void addDataRecord(String value) {
		dataRecords.add(value);
	}

	public List<String> getDataRecords() {
		return dataRecords;
	}
}
