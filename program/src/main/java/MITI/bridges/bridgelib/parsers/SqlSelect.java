package MITI.bridges.bridgelib.parsers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A plain reading of SQL SELECT statements, enough to find lineage: the output columns (expression
 * text, alias, column references) and the tables of the FROM clauses (name parts, alias), for each
 * branch of a UNION. Derived tables in FROM add their own tables.
 */
class SqlSelect {
	/** A token: a word (identifier or keyword), a quoted identifier, a string or number, or a symbol. */
	static class Token {
		final String text;
		final boolean identifier;
		final boolean quoted;

		Token(String text, boolean identifier, boolean quoted) {
			this.text = text;
			this.identifier = identifier;
			this.quoted = quoted;
		}

		boolean is(String word) {
			return identifier && !quoted && text.equalsIgnoreCase(word);
		}

		@Override
		public String toString() {
			return text;
		}
	}

	/** A table of a FROM clause: its name parts (schema, table...) and alias. */
	static class TableRef {
		final List<String> name;
		String alias = "";

		TableRef(List<String> name) {
			this.name = name;
		}

		String getTableName() {
			return name.get(name.size() - 1);
		}

		String getSchemaName() {
			return name.size() > 1 ? name.get(name.size() - 2) : "";
		}
	}

	/** An output column: its expression, its alias, and the (qualified) columns it reads. */
	static class Column {
		final String expression;
		final String alias;
		final List<List<String>> references;
		final boolean star;

		Column(String expression, String alias, List<List<String>> references, boolean star) {
			this.expression = expression;
			this.alias = alias;
			this.references = references;
			this.star = star;
		}

		/** True when the column is one column reference, as it is. */
		boolean isPlainReference() {
			return references.size() == 1 && expression.replaceAll("\\s", "").equalsIgnoreCase(String.join(".", references.get(0)).replaceAll("\\s", ""));
		}

		/** The output name: the alias, else the name of a plain column reference. */
		String getName() {
			if (!alias.isEmpty())
				return alias;
			if (isPlainReference() || star)
				return references.isEmpty() ? "" : references.get(0).get(references.get(0).size() - 1);
			return "";
		}
	}

	private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList("SELECT", "FROM", "WHERE", "GROUP", "ORDER", "BY", "HAVING",
			"UNION", "ALL", "DISTINCT", "AS", "ON", "JOIN", "INNER", "LEFT", "RIGHT", "FULL", "OUTER", "CROSS", "NATURAL", "AND", "OR",
			"NOT", "NULL", "IS", "IN", "LIKE", "BETWEEN", "CASE", "WHEN", "THEN", "ELSE", "END", "EXISTS", "LIMIT", "OFFSET", "TOP",
			"INTERSECT", "EXCEPT", "MINUS", "WITH", "TRUE", "FALSE", "CAST", "INTERVAL", "OVER", "PARTITION", "ASC", "DESC", "USING",
			"LATERAL", "APPLY", "FETCH", "FIRST", "NEXT", "ROWS", "ROW", "ONLY", "QUALIFY", "WINDOW", "SET", "VALUES", "INTO"));
	private static final Set<String> CLAUSE_END = new HashSet<>(Arrays.asList("WHERE", "GROUP", "ORDER", "HAVING", "UNION", "LIMIT",
			"OFFSET", "INTERSECT", "EXCEPT", "MINUS", "FETCH", "QUALIFY", "WINDOW"));

	final List<Column> columns = new ArrayList<>();
	final List<TableRef> tables = new ArrayList<>();

	/** Splits SQL text into tokens; with doubleQuoteStrings, "..." is a string, else a quoted identifier. */
	static List<Token> tokenize(String sql, boolean doubleQuoteStrings) {
		List<Token> tokens = new ArrayList<>();
		int i = 0;
		int n = sql.length();
		while (i < n) {
			char c = sql.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-') {
				while (i < n && sql.charAt(i) != '\n')
					i++;
			} else if (c == '/' && i + 1 < n && sql.charAt(i + 1) == '*') {
				int end = sql.indexOf("*/", i + 2);
				i = end < 0 ? n : end + 2;
			} else if (c == '\'' || c == '"' && doubleQuoteStrings) {
				int j = i + 1;
				while (j < n && (sql.charAt(j) != c || j + 1 < n && sql.charAt(j + 1) == c && ++j > 0))
					j++;
				tokens.add(new Token(sql.substring(i, Math.min(j + 1, n)), false, false));
				i = j + 1;
			} else if (c == '"' || c == '`' || c == '[') {
				char close = c == '[' ? ']' : c;
				int j = sql.indexOf(close, i + 1);
				if (j < 0)
					j = n;
				tokens.add(new Token(sql.substring(i + 1, j), true, true));
				i = j + 1;
			} else if (Character.isLetter(c) || c == '_' || c == '@' || c == '#' || c == '$') {
				int j = i + 1;
				while (j < n && (Character.isLetterOrDigit(sql.charAt(j)) || "_@#$".indexOf(sql.charAt(j)) >= 0))
					j++;
				tokens.add(new Token(sql.substring(i, j), true, false));
				i = j;
			} else if (Character.isDigit(c)) {
				int j = i + 1;
				while (j < n && (Character.isLetterOrDigit(sql.charAt(j)) || sql.charAt(j) == '.'))
					j++;
				tokens.add(new Token(sql.substring(i, j), false, false));
				i = j;
			} else {
				tokens.add(new Token(String.valueOf(c), false, false));
				i++;
			}
		}
		return tokens;
	}

	/** The SELECT branches of a statement (a view definition, CREATE ... AS SELECT, INSERT ... SELECT...). */
	static List<SqlSelect> parse(List<Token> tokens) {
		List<SqlSelect> selects = new ArrayList<>();
		int start = indexOfWord(tokens, "SELECT", 0);
		while (start >= 0) {
			SqlSelect select = new SqlSelect();
			int end = select.read(tokens, start);
			selects.add(select);
			start = -1;
			for (int i = end; i < tokens.size(); i++) {
				if (tokens.get(i).is("SELECT") && depthBetween(tokens, end, i) == 0) {
					start = i;
					break;
				}
			}
		}
		return selects;
	}

	static int indexOfWord(List<Token> tokens, String word, int from) {
		for (int i = from; i < tokens.size(); i++) {
			if (tokens.get(i).is(word))
				return i;
		}
		return -1;
	}

	private static int depthBetween(List<Token> tokens, int from, int to) {
		int depth = 0;
		for (int i = from; i < to; i++) {
			if (tokens.get(i).text.equals("("))
				depth++;
			else if (tokens.get(i).text.equals(")"))
				depth--;
		}
		return depth;
	}

	/** Reads one SELECT from its keyword; returns the index after it (at a UNION or the end). */
	private int read(List<Token> tokens, int start) {
		int i = start + 1;
		while (i < tokens.size() && (tokens.get(i).is("DISTINCT") || tokens.get(i).is("ALL")))
			i++;
		if (i < tokens.size() && tokens.get(i).is("TOP"))
			i += 2;
		// select list
		List<Token> item = new ArrayList<>();
		int depth = 0;
		for (; i < tokens.size(); i++) {
			Token t = tokens.get(i);
			if (t.text.equals("("))
				depth++;
			else if (t.text.equals(")")) {
				if (depth == 0)
					break;
				depth--;
			}
			if (depth == 0 && (t.is("FROM") || CLAUSE_END.contains(t.text.toUpperCase(Locale.ROOT)) && t.identifier && !t.quoted || t.text.equals(";")))
				break;
			if (depth == 0 && t.text.equals(",")) {
				addColumn(item);
				item = new ArrayList<>();
			} else {
				item.add(t);
			}
		}
		addColumn(item);
		// from clause
		if (i < tokens.size() && tokens.get(i).is("FROM"))
			i = readFrom(tokens, i + 1);
		// skip to the end of this select (its other clauses)
		depth = 0;
		for (; i < tokens.size(); i++) {
			Token t = tokens.get(i);
			if (t.text.equals("("))
				depth++;
			else if (t.text.equals(")")) {
				if (depth == 0)
					return i;
				depth--;
			} else if (depth == 0 && (t.is("UNION") || t.is("INTERSECT") || t.is("EXCEPT") || t.is("MINUS") || t.text.equals(";")))
				return i;
		}
		return i;
	}

	private void addColumn(List<Token> item) {
		if (item.isEmpty())
			return;
		String alias = "";
		int end = item.size();
		Token last = item.get(end - 1);
		if (end >= 2 && last.identifier && item.get(end - 2).is("AS")) {
			alias = last.text;
			end -= 2;
		} else if (end >= 2 && last.identifier && !KEYWORDS.contains(last.text.toUpperCase(Locale.ROOT)) && !item.get(end - 2).text.equals(".")
				&& (item.get(end - 2).identifier || item.get(end - 2).text.equals(")") || !item.get(end - 2).text.matches("[-+*/%|=<>,(.]"))) {
			alias = last.text;
			end -= 1;
		}
		List<Token> expression = item.subList(0, end);
		StringBuilder text = new StringBuilder();
		for (Token t : expression) {
			boolean glue = text.length() == 0 || t.text.equals(".") || t.text.equals("(") || t.text.equals(")") || t.text.equals(",")
					|| text.charAt(text.length() - 1) == '.' || text.charAt(text.length() - 1) == '(';
			text.append(glue ? "" : " ").append(t.text);
		}
		boolean star = !expression.isEmpty() && expression.get(expression.size() - 1).text.equals("*")
				&& (expression.size() == 1 || expression.get(expression.size() - 2).text.equals("."));
		List<List<String>> references = star ? new ArrayList<>() : references(expression);
		if (star) {
			List<String> qualifier = new ArrayList<>();
			for (int k = 0; k + 1 < expression.size(); k += 2)
				qualifier.add(expression.get(k).text);
			qualifier.add("*");
			references.add(qualifier);
		}
		columns.add(new Column(text.toString(), alias, references, star));
	}

	/** The column references of an expression: dotted identifiers that are not keywords, functions or strings. */
	static List<List<String>> references(List<Token> expression) {
		List<List<String>> references = new ArrayList<>();
		for (int k = 0; k < expression.size(); k++) {
			Token t = expression.get(k);
			if (!t.identifier || !t.quoted && KEYWORDS.contains(t.text.toUpperCase(Locale.ROOT)) || k > 0 && expression.get(k - 1).text.equals("."))
				continue;
			List<String> name = new ArrayList<>();
			name.add(t.text);
			int j = k + 1;
			while (j + 1 < expression.size() && expression.get(j).text.equals(".") && expression.get(j + 1).identifier) {
				name.add(expression.get(j + 1).text);
				j += 2;
			}
			if (j < expression.size() && expression.get(j).text.equals("("))
				continue; // a function
			if (!t.quoted && t.text.startsWith("@"))
				continue; // a variable
			references.add(name);
		}
		return references;
	}

	/** Reads the tables of a FROM clause; returns the index of the token after it. */
	private int readFrom(List<Token> tokens, int i) {
		boolean expectTable = true;
		while (i < tokens.size()) {
			Token t = tokens.get(i);
			String word = t.identifier && !t.quoted ? t.text.toUpperCase(Locale.ROOT) : "";
			if (t.text.equals(")") || t.text.equals(";") || CLAUSE_END.contains(word))
				return i;
			if (t.text.equals(",") || word.equals("JOIN") || word.equals("APPLY")) {
				expectTable = true;
				i++;
			} else if (word.equals("ON") || word.equals("USING")) {
				i = skipCondition(tokens, i + 1);
			} else if (expectTable && t.text.equals("(")) {
				int close = matching(tokens, i);
				List<SqlSelect> inner = parse(new ArrayList<>(tokens.subList(i + 1, close)));
				for (SqlSelect select : inner)
					tables.addAll(select.tables);
				i = close + 1;
				i = skipAlias(tokens, i, null);
				expectTable = false;
			} else if (expectTable && t.identifier && !KEYWORDS.contains(word)) {
				List<String> name = new ArrayList<>();
				name.add(t.text);
				i++;
				while (i + 1 < tokens.size() && tokens.get(i).text.equals(".") && tokens.get(i + 1).identifier) {
					name.add(tokens.get(i + 1).text);
					i += 2;
				}
				if (i < tokens.size() && tokens.get(i).text.equals("(")) {
					i = matching(tokens, i) + 1; // a table function
					i = skipAlias(tokens, i, null);
				} else {
					TableRef table = new TableRef(name);
					tables.add(table);
					i = skipAlias(tokens, i, table);
				}
				expectTable = false;
			} else {
				i++;
			}
		}
		return i;
	}

	private static int skipAlias(List<Token> tokens, int i, TableRef table) {
		if (i < tokens.size() && tokens.get(i).is("AS"))
			i++;
		if (i < tokens.size() && tokens.get(i).identifier && (tokens.get(i).quoted || !KEYWORDS.contains(tokens.get(i).text.toUpperCase(Locale.ROOT)))) {
			if (table != null)
				table.alias = tokens.get(i).text;
			i++;
		}
		return i;
	}

	private static int skipCondition(List<Token> tokens, int i) {
		int depth = 0;
		for (; i < tokens.size(); i++) {
			Token t = tokens.get(i);
			String word = t.identifier && !t.quoted ? t.text.toUpperCase(Locale.ROOT) : "";
			if (t.text.equals("("))
				depth++;
			else if (t.text.equals(")")) {
				if (depth == 0)
					return i;
				depth--;
			} else if (depth == 0 && (t.text.equals(",") || word.equals("JOIN") || word.equals("INNER") || word.equals("LEFT")
					|| word.equals("RIGHT") || word.equals("FULL") || word.equals("CROSS") || word.equals("NATURAL") || CLAUSE_END.contains(word)))
				return i;
		}
		return i;
	}

	static int matching(List<Token> tokens, int open) {
		int depth = 0;
		for (int i = open; i < tokens.size(); i++) {
			if (tokens.get(i).text.equals("("))
				depth++;
			else if (tokens.get(i).text.equals(")") && --depth == 0)
				return i;
		}
		return tokens.size() - 1;
	}
}
