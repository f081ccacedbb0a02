package com.sap.conn.jco;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for SAP JCo's function: a call of a function module of the stand-in system
 * (JCoDestination), answered from the system's folder:
 * - a function module deployed there (function.NAME=version in system.properties) called with
 * I_TABLE is a metadata download module: E_VERSION is its version, and T_DATA gets the lines (field
 * LINE) of the file "<I_TABLE>.txt", at most I_ROWCOUNT of them when that is above 0;
 * - RFC_READ_TABLE reads the file "<QUERY_TABLE>.txt", whose first line names its columns (tabs
 * between columns): DATA gets the FIELDS asked (field WA, DELIMITER between them) of the rows the
 * OPTIONS lines select (a where clause of EQ, NE, =, <>, IN, AND, OR, NOT and parentheses);
 * - another deployed function module (e.g. a BAPI) fills each table TABLE from the file
 * "<NAME>.<TABLE>.txt" (first line the columns) with the rows whose columns named like an import
 * parameter hold its value.
 */
public class JCoFunction {
	private static final Pattern TOKEN = Pattern.compile("\\s*('(?:[^']|'')*'|<>|[(),=]|[^\\s(),=']+)");

	private final String name;
	private final JCoParameterList importParameters = new JCoParameterList();
	private final JCoParameterList exportParameters = new JCoParameterList();
	private final JCoParameterList tableParameters = new JCoParameterList();

	JCoFunction(String name) {
		this.name = name;
	}

	static boolean isStandard(String name) {
		return name.equals("RFC_READ_TABLE");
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
		if (name.equals("RFC_READ_TABLE")) {
			readTable(destination);
			return;
		}
		exportParameters.setValue("E_VERSION", destination.systemProperties.getProperty("function." + name));
		String table = importParameters.getString("I_TABLE");
		if (table.isEmpty()) {
			File[] files = destination.system.listFiles((dir, file) -> file.startsWith(name + ".") && file.endsWith(".txt"));
			for (File file : files)
				fill(file, file.getName().substring(name.length() + 1, file.getName().length() - 4));
			return;
		}
		int maxRows = Integer.parseInt(importParameters.getString("I_ROWCOUNT"));
		JCoTable data = tableParameters.getTable("T_DATA");
		for (String line : readLines(new File(destination.system, table + ".txt"), table)) {
			if (maxRows > 0 && data.getNumRows() >= maxRows)
				break;
			data.appendRow();
			data.setValue("LINE", line);
		}
	}

	private void fill(File file, String tableName) throws JCoException {
		List<String> lines = readLines(file, tableName);
		List<String> columns = Arrays.asList(lines.get(0).split("\t", -1));
		JCoTable table = tableParameters.getTable(tableName);
		for (String line : lines.subList(1, lines.size())) {
			String[] values = line.split("\t", -1);
			boolean selected = true;
			for (int i = 0; i < columns.size(); i++)
				if (importParameters.values.containsKey(columns.get(i)) && !importParameters.getString(columns.get(i)).equals(values[i]))
					selected = false;
			if (selected) {
				table.appendRow();
				for (int i = 0; i < columns.size(); i++)
					table.setValue(columns.get(i), values[i]);
			}
		}
	}

	private void readTable(JCoDestination destination) throws JCoException {
		String tableName = importParameters.getString("QUERY_TABLE");
		List<String> lines = readLines(new File(destination.system, tableName + ".txt"), tableName);
		List<String> columns = Arrays.asList(lines.get(0).split("\t", -1));
		JCoTable fields = tableParameters.getTable("FIELDS");
		List<Integer> selected = new ArrayList<>();
		for (int i = 0; i < fields.getNumRows(); i++) {
			fields.setRow(i);
			int column = columns.indexOf(fields.getString("FIELDNAME"));
			if (column < 0)
				throw new JCoException("FIELD_NOT_VALID: " + fields.getString("FIELDNAME"));
			selected.add(column);
		}
		StringBuilder where = new StringBuilder();
		JCoTable options = tableParameters.getTable("OPTIONS");
		for (int i = 0; i < options.getNumRows(); i++) {
			options.setRow(i);
			where.append(options.getString("TEXT")).append(' ');
		}
		List<String> tokens = new ArrayList<>();
		Matcher matcher = TOKEN.matcher(where.toString().trim());
		while (matcher.find())
			tokens.add(matcher.group(1));
		String delimiter = importParameters.getString("DELIMITER");
		JCoTable data = tableParameters.getTable("DATA");
		for (String line : lines.subList(1, lines.size())) {
			String[] values = line.split("\t", -1);
			if (!tokens.isEmpty() && !new Where(tokens, columns, values).or())
				continue;
			StringBuilder wa = new StringBuilder();
			for (int i = 0; i < selected.size(); i++)
				wa.append(i > 0 ? delimiter : "").append(values[selected.get(i)]);
			data.appendRow();
			data.setValue("WA", wa.toString());
		}
	}

	/** The value of a where clause for a row. */
	private static class Where {
		private final List<String> tokens;
		private final List<String> columns;
		private final String[] values;
		private int position;

		Where(List<String> tokens, List<String> columns, String[] values) {
			this.tokens = tokens;
			this.columns = columns;
			this.values = values;
		}

		private String next() throws JCoException {
			if (position >= tokens.size())
				throw new JCoException("OPTION_NOT_VALID");
			return tokens.get(position++);
		}

		private boolean at(String token) {
			return position < tokens.size() && tokens.get(position).equalsIgnoreCase(token);
		}

		boolean or() throws JCoException {
			boolean value = and();
			while (at("OR")) {
				position++;
				value |= and();
			}
			return value;
		}

		private boolean and() throws JCoException {
			boolean value = not();
			while (at("AND")) {
				position++;
				value &= not();
			}
			return value;
		}

		private boolean not() throws JCoException {
			if (at("NOT")) {
				position++;
				return !not();
			}
			if (at("(")) {
				position++;
				boolean value = or();
				next();
				return value;
			}
			int column = columns.indexOf(next().toUpperCase());
			if (column < 0)
				throw new JCoException("OPTION_NOT_VALID");
			String operator = next().toUpperCase();
			if (operator.equals("IN")) {
				next();
				boolean value = false;
				do {
					value |= values[column].equals(literal(next()));
				} while (next().equals(","));
				return value;
			}
			boolean equal = values[column].equals(literal(next()));
			return operator.equals("EQ") || operator.equals("=") ? equal : !equal;
		}

		private static String literal(String token) {
			return token.startsWith("'") ? token.substring(1, token.length() - 1).replace("''", "'").trim() : token;
		}
	}

	private static List<String> readLines(File file, String table) throws JCoException {
		try {
			List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
			lines.removeIf(String::isEmpty);
			return lines;
		} catch (IOException e) {
			throw new JCoException("TABLE_NOT_AVAILABLE: " + table);
		}
	}
}
