package com.sap.conn.jco;

/**
 * Stand-in for SAP JCo's field: a field of a table's current row, its name and value.
 */
public class JCoField {
	private final String name;
	private final Object value;

	JCoField(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getString() {
		return value == null ? "" : value.toString();
	}
}
