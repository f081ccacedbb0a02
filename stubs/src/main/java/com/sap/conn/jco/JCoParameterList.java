package com.sap.conn.jco;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SAP JCo's parameter list: the import, export or table parameters of a call.
 */
public class JCoParameterList {
	final Map<String, Object> values = new HashMap<>();

	public void setValue(String name, Object value) {
		values.put(name, value);
	}

	public String getString(String name) {
		Object value = values.get(name);
		return value == null ? "" : value.toString();
	}

	public JCoTable getTable(String name) {
		return (JCoTable) values.computeIfAbsent(name, k -> new JCoTable());
	}
}
