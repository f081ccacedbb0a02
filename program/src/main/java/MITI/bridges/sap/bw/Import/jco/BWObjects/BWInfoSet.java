/*
 * Holds an InfoSet's joined tables keyed by alias, with each table's fields in the order added,
 * and its join conditions in the order added. getTableAliasByField scans the tables in insertion
 * order, and each table's fields in order. It returns the alias of the first table that holds a
 * field with the given alias, or null.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An InfoSet: the tables (InfoProviders) it joins, by alias, with their fields, and its join
 * conditions.
 */
public class BWInfoSet extends BWObject {
	/**
	 * One joined table: its alias in the InfoSet, its name and its type, with a fields list that
	 * addField appends to.
	 */
	public static class TableItem {
		public final String alias;
		public final String name;
		public final String type;
		public final List<TableField> fields = new ArrayList<TableField>();

		public TableItem(String alias, String name, String type) {
			this.alias = alias;
			this.name = name;
			this.type = type;
		}

		public void addField(TableField field) {
			fields.add(field);
		}
	}

	/**
	 * A field of a joined table. Its alias is what getTableAliasByField and TableJoins refer to.
	 */
	public static class TableField {
		public final String alias;
		public final String name;
		public final String type;
		public final String keyFlag;
		public final String mark;
		public final String techSort;

		public TableField(String alias, String name, String type, String keyFlag, String mark, String techSort) {
			this.alias = alias;
			this.name = name;
			this.type = type;
			this.keyFlag = keyFlag;
			this.mark = mark;
			this.techSort = techSort;
		}
	}

	/** A join condition: the right and left field aliases, the operator, and their tables' aliases. */
	public static class TableJoins {
		public final String rightField;
		public final String leftField;
		public final String operator;
		public final String rightTable;
		public final String leftTable;

		public TableJoins(String rightField, String leftField, String operator, String rightTable, String leftTable) {
			this.rightField = rightField;
			this.leftField = leftField;
			this.operator = operator;
			this.rightTable = rightTable;
			this.leftTable = leftTable;
		}
	}

	/**
	 * Adding a second table under an existing alias replaces the first but keeps the first one's
	 * place in the iteration order.
	 */
	private final Map<String, TableItem> tableItems = new LinkedHashMap<String, TableItem>();
	private final List<TableJoins> tableJoins = new ArrayList<TableJoins>();

	public BWInfoSet(String name) {
		super(name);
	}

	public void addTableItem(TableItem item) {
		tableItems.put(item.alias, item);
	}

	public TableItem getTableItem(String alias) {
		return tableItems.get(alias);
	}

	public void addTableJoins(TableJoins joins) {
		tableJoins.add(joins);
	}

	/**
	 * Returns the live list, so changes made by a caller change this InfoSet.
	 */
	public List<TableJoins> getTableJoins() {
		return tableJoins;
	}

	/** @return the alias of the table holding the field of that alias, or null */
	public String getTableAliasByField(String fieldAlias) {
		// Example: if tables T1 then T2 both hold a field aliased F, the result is T1.
		for (TableItem item : tableItems.values())
			for (TableField field : item.fields)
				if (field.alias.equals(fieldAlias))
					return item.alias;
		return null;
	}
}
