package MITI.powerquery.parser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A navigation step that takes the row of a table whose columns have the given values, such as
 * {[Schema="dbo",Item="Orders"]}.
 */
public class RowSelection {

	private final Map<String, String> criteria = new LinkedHashMap<String, String>();

	public void addColumnCriteria(String columnName, String value) {
		this.criteria.put(columnName, value);
	}

	public Map<String, String> getCriteria() {
		return this.criteria;
	}
}
