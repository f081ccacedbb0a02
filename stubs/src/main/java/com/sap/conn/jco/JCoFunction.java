package com.sap.conn.jco;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Stand-in for SAP JCo's function: a call of a function module of the stand-in system
 * (JCoDestination), answered from the system's folder. A function module deployed there
 * (function.NAME=version in system.properties) is the metadata download module the ERP import
 * installs: E_VERSION is its version, and T_DATA gets the lines (field LINE) of the file
 * "<I_TABLE>.txt", at most I_ROWCOUNT of them when that is above 0.
 */
public class JCoFunction {
	private final String name;
	private final JCoParameterList importParameters = new JCoParameterList();
	private final JCoParameterList exportParameters = new JCoParameterList();
	private final JCoParameterList tableParameters = new JCoParameterList();

	JCoFunction(String name) {
		this.name = name;
	}

	static boolean isStandard(String name) {
		return false;
	}

	public JCoParameterList getImportParameterList() {
		return importParameters;
	}

	public JCoParameterList getExportParameterList() {
		return exportParameters;
	}

	public JCoParameterList getTableParameterList() {
		return tableParameters;
	}

	public void execute(JCoDestination destination) throws JCoException {
		destination.ping();
		exportParameters.setValue("E_VERSION", destination.systemProperties.getProperty("function." + name));
		String table = importParameters.getString("I_TABLE");
		if (table.isEmpty())
			return;
		int maxRows = Integer.parseInt(importParameters.getString("I_ROWCOUNT"));
		JCoTable data = tableParameters.getTable("T_DATA");
		for (String line : readLines(destination, table)) {
			if (maxRows > 0 && data.getNumRows() >= maxRows)
				break;
			data.appendRow();
			data.setValue("LINE", line);
		}
	}

	private static List<String> readLines(JCoDestination destination, String table) throws JCoException {
		File file = new File(destination.system, table + ".txt");
		try {
			List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
			lines.removeIf(String::isEmpty);
			return lines;
		} catch (IOException e) {
			throw new JCoException("TABLE_NOT_AVAILABLE: " + table);
		}
	}
}
