package com.sap.conn.jco;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for SAP JCo's table: rows of named fields, one of them current; iterating gives the
 * fields of the current row.
 */
public class JCoTable implements Iterable<JCoField> {
	final List<Map<String, Object>> rows = new ArrayList<>();
	private int row = -1;

	public int getNumRows() {
		return rows.size();
	}

	public void setRow(int index) {
		row = index;
	}

	public void appendRow() {
		rows.add(new LinkedHashMap<>());
		row = rows.size() - 1;
	}

	public void setValue(String name, Object value) {
		rows.get(row).put(name, value);
	}

	public String getString(String name) {
		Object value = rows.get(row).get(name);
		return value == null ? "" : value.toString();
	}

	public Iterator<JCoField> iterator() {
		return rows.get(row).entrySet().stream().map(e -> new JCoField(e.getKey(), e.getValue())).iterator();
	}
}
