package MITI.powerquery.parser;

/**
 * A navigation step that takes one column (field) of a table, such as [Data].
 */
public class ColumnSelection {

	private final String columnName;

	public ColumnSelection(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnName() {
		return this.columnName;
	}
}
