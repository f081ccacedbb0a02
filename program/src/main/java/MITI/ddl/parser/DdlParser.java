/*
 * Reads a whole DDL script, cuts it into statements with split, then tokenizes each statement and
 * dispatches on its leading words to a statement reader that reports tables, columns, keys,
 * indexes, views, routines and comments to the observer. The readers share the cursor state sql,
 * tokens and pos, which parseStatement resets for every statement; helpers such as accept, qname
 * and elements move pos forward, and callers rely on where they leave it. parse sets the observer
 * and the dialect before any statement is read. A ParseException thrown anywhere in a statement is
 * caught in parse and logged with the statement's first line; parse then returns false, but
 * reading goes on.
 */
package MITI.ddl.parser;

import MITI.ddl.util.DdlParserObserver;
import MITI.messages.MIRExpressionLib.EXPLIB;
import MITI.sdk.MIRClass;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Reads a DDL script of one of the dialects and hands what it declares to a {@link DdlParserObserver}:
 * CREATE SCHEMA/DATABASE, CREATE TABLE (columns with their types, NOT NULL, DEFAULT, COMMENT and
 * inline keys; table constraints; Hive's PARTITIONED BY columns and table COMMENT; Teradata's table
 * options and PRIMARY INDEX; CREATE TABLE ... AS SELECT), CREATE VIEW, CREATE INDEX, CREATE
 * PROCEDURE/FUNCTION/MACRO, ALTER TABLE ... ADD [CONSTRAINT] and COMMENT ON. Other statements are
 * passed over. The script is split into statements at semicolons, at a line holding only "/"
 * (Oracle) or GO (SQL Server); a routine's body runs to the END that closes its BEGIN. A statement
 * that does not parse is logged with its line and the next statements are still read.
 */
public class DdlParser {

	/**
	 * The dialect only matters while splitting: [ opens a quoted name only for SQL Server, $tag$
	 * only for PostgreSQL, and Oracle routines end differently at semicolons.
	 */
	public enum DatabaseType {
		ORACLE, TERADATA, HIVE, SQLSERVER, POSTGRESQL
	}

	/** A statement that does not read as its first words say. */
	private static class ParseException extends Exception {
		private static final long serialVersionUID = 1L;

		ParseException(String message) {
			super(message);
		}
	}

	/** A token of a statement: a word, a quoted name, a string, a number or a punctuation character. */
	private static class Token {
		/**
		 * Each token's kind is one of these single-character codes; is(String) matches only words,
		 * so a quoted name such as "KEY" is never taken for a keyword.
		 */
		static final char WORD = 'w', QUOTED = 'q', STRING = 's', NUMBER = 'n', SYMBOL = 'p';
		final char kind;
		final String text;
		/**
		 * Character offsets of the token in the statement text, end exclusive; they let callers
		 * cut original text (types, defaults, queries) back out with its own spacing.
		 */
		final int start;
		final int end;

		Token(char kind, String text, int start, int end) {
			this.kind = kind;
			this.text = text;
			this.start = start;
			this.end = end;
		}

		boolean is(String word) {
			return kind == WORD && text.equalsIgnoreCase(word);
		}

		boolean is(char symbol) {
			return kind == SYMBOL && text.charAt(0) == symbol;
		}

		boolean isName() {
			return kind == WORD || kind == QUOTED;
		}
	}

	/**
	 * Matches a statement's text so far when it opens a routine, e.g. "CREATE OR REPLACE PROCEDURE
	 * p"; only then do BEGIN, END, CASE and parentheses count towards depth in split.
	 */
	private static final Pattern ROUTINE = Pattern.compile(
			"(?is)\\s*(CREATE|REPLACE)\\s+(OR\\s+(REPLACE|ALTER)\\s+)?(PROCEDURE|PROC|FUNCTION|MACRO|TRIGGER|PACKAGE)\\b.*");
	/** Words after the column type that start its options. */
	private static final Set<String> COLUMN_OPTIONS = new HashSet<>(Arrays.asList("NOT", "NULL", "DEFAULT", "PRIMARY", "UNIQUE",
			"REFERENCES", "CONSTRAINT", "COMMENT", "CHECK", "IDENTITY", "GENERATED", "COLLATE", "FORMAT", "TITLE", "COMPRESS",
			"CASESPECIFIC", "AUTO_INCREMENT", "ENCODE", "ENABLE", "DISABLE", "SPARSE", "ROWGUIDCOL", "UPPERCASE"));
	/** Type words whose arguments are in angle brackets (Hive). */
	private static final Set<String> ANGLE_TYPES = new HashSet<>(Arrays.asList("ARRAY", "MAP", "STRUCT", "UNIONTYPE"));

	private DatabaseType databaseType;
	private DdlParserObserver observer;
	private String sql;
	/**
	 * Cursor state of the statement being read: parseStatement resets all three, and every reader
	 * below moves pos through tokens.
	 */
	private List<Token> tokens;
	private int pos;

	public DdlParser() {
	}

	/** Reads the script; false when a statement did not parse. */
	public boolean parse(DatabaseType databaseType, Reader reader, DdlParserObserver observer) throws IOException {
		this.databaseType = databaseType;
		this.observer = observer;
		StringBuilder text = new StringBuilder();
		char[] buffer = new char[8192];
		// The whole script is read into memory first, since split looks back to line starts and
		// ahead to comment ends and closing quotes.
		for (int n = reader.read(buffer); n >= 0; n = reader.read(buffer))
			text.append(buffer, 0, n);
		boolean parsed = true;
		// Parallel to the statements: entry k holds the first line of statement k, and removing
		// the head after each statement keeps lines.get(0) on the current one.
		List<int[]> lines = new ArrayList<>();
		for (String statement : split(text.toString(), lines)) {
			try {
				parseStatement(statement);
			} catch (ParseException e) {
				EXPLIB.PARSE_ERROR.log(new Object[] { e.getMessage(), lines.get(0)[0], statement.trim() });
				parsed = false;
			}
			lines.remove(0);
		}
		return parsed;
	}

	// ---------------------------------------------------------------- statements

	/** The statements of the text without their comments; lines gets the line each starts on. */
	private List<String> split(String text, List<int[]> lines) {
		List<String> statements = new ArrayList<>();
		StringBuilder current = new StringBuilder();
		// line counts the newlines consumed so far; startLine is the line of the first character
		// kept in the current statement.
		int line = 1;
		int startLine = 1;
		// Routine state: depth counts open BEGIN, CASE and parentheses, begun records that a BEGIN
		// was met, and routine that the statement opens a routine; all three reset when a
		// statement ends.
		int depth = 0;
		boolean begun = false;
		boolean routine = false;
		int n = text.length();
		for (int i = 0; i < n; i++) {
			char c = text.charAt(i);
			// A separator line is only tested at a line start outside quotes and comments, because
			// those are skipped whole by moving i past them.
			if (i == 0 || text.charAt(i - 1) == '\n') {
				int eol = text.indexOf('\n', i);
				String whole = text.substring(i, eol < 0 ? n : eol).trim();
				if (whole.equals("/") || whole.equalsIgnoreCase("GO")) {
					add(statements, lines, current, startLine);
					depth = 0;
					begun = routine = false;
					// Jumps to just before the newline, which the next iteration counts as leading
					// whitespace of the new, empty statement.
					i = eol < 0 ? n : eol - 1;
					continue;
				}
			}
			boolean comment = i + 1 < n && (c == '-' && text.charAt(i + 1) == '-' || c == '/' && text.charAt(i + 1) == '*');
			if (current.length() == 0 && !Character.isWhitespace(c) && !comment)
				startLine = line;
			// Leading whitespace is dropped, but its newlines are still counted.
			if (current.length() == 0 && Character.isWhitespace(c)) {
				line += c == '\n' ? 1 : 0;
				continue;
			}
			if (c == '\n')
				line++;
			if (comment && c == '-') {
				int eol = text.indexOf('\n', i);
				i = (eol < 0 ? n : eol) - 1;
			} else if (comment) {
				int close = text.indexOf("*/", i + 2);
				int end = close < 0 ? n : close + 2;
				for (int k = i; k < end; k++)
					if (text.charAt(k) == '\n')
						line++;
				if (current.length() > 0)
					current.append(' ');
				i = end - 1;
			} else if (c == '\'' || c == '"' || c == '`' || c == '[' && databaseType == DatabaseType.SQLSERVER
					|| c == '$' && databaseType == DatabaseType.POSTGRESQL && dollarTag(text, i) != null) {
				// Quoted text is copied whole, so semicolons, words and comment marks inside it
				// are not acted on; a doubled one-character closer, as in 'it''s', is an escaped
				// quote and the search goes on past it, and an unclosed quote runs to the end.
				String close = c == '[' ? "]" : c == '$' ? dollarTag(text, i) : String.valueOf(c);
				int end = text.indexOf(close, i + (c == '$' ? close.length() : 1));
				while (end >= 0 && close.length() == 1 && end + 1 < n && text.charAt(end + 1) == c)
					end = text.indexOf(close, end + 2);
				end = end < 0 ? n : end + close.length();
				for (int k = i; k < end; k++)
					if (text.charAt(k) == '\n')
						line++;
				current.append(text, i, end);
				i = end - 1;
			} else if (c == ';' && (!routine || depth == 0 && (begun || databaseType != DatabaseType.ORACLE))) {
				// Outside routines every semicolon ends a statement. Inside one it does so only at
				// depth 0, and for Oracle only after a BEGIN, since a PL/SQL declaration section
				// has semicolons before BEGIN; such a routine can also end at a "/" line.
				add(statements, lines, current, startLine);
				depth = 0;
				begun = routine = false;
			} else if (Character.isLetter(c) || c == '_') {
				int end = i;
				while (end < n && (Character.isLetterOrDigit(text.charAt(end)) || "_$#@".indexOf(text.charAt(end)) >= 0))
					end++;
				String word = text.substring(i, end).toUpperCase(Locale.ROOT);
				current.append(text, i, end);
				// Routine detection looks only at the first 200 characters, and once true it stays
				// true until the statement ends.
				if (!routine && current.length() < 200)
					routine = ROUTINE.matcher(current).matches();
				if (routine) {
					String next = nextWord(text, end);
					// BEGIN TRAN and the like start a transaction, not a block, so depth stays. In
					// "CREATE PROCEDURE p AS BEGIN SELECT 1; END;" BEGIN makes depth 1, so the
					// first semicolon is kept; END brings depth back to 0, and the last semicolon
					// ends the statement.
					if (word.equals("BEGIN") && !next.matches("TRAN|TRANSACTION|DISTRIBUTED")) {
						depth++;
						begun = true;
					} else if (word.equals("CASE")) {
						depth++;
					} else if (word.equals("END") && depth > 0) {
						// END IF, END LOOP and the like close blocks that were never counted, so
						// only a plain END or END CASE lowers depth; the word after END is copied
						// at once, so the CASE of END CASE does not count again as an opening.
						if (!next.matches("IF|LOOP|WHILE|REPEAT|FOR"))
							depth--;
						if (next.matches("IF|LOOP|WHILE|REPEAT|FOR|CASE"))
							end = text.toUpperCase(Locale.ROOT).indexOf(next, end) + next.length();
						current.append(text, i + word.length(), end);
					}
				}
				// i stops one short because the loop's i++ moves onto the next character.
				i = end - 1;
			} else {
				// In routines parentheses also count as depth, so a semicolon inside a bracketed
				// list does not split the statement.
				if (routine)
					depth += c == '(' ? 1 : c == ')' && depth > 0 ? -1 : 0;
				current.append(c);
			}
		}
		// The text after the last separator is a statement too, needing no closing semicolon.
		add(statements, lines, current, startLine);
		return statements;
	}

	private static void add(List<String> statements, List<int[]> lines, StringBuilder current, int line) {
		// Blank statements (only separators or comments) are dropped and get no line entry, which
		// keeps lines parallel to statements.
		if (current.length() > 0 && !current.toString().trim().isEmpty()) {
			statements.add(current.toString());
			lines.add(new int[] { line });
		}
		current.setLength(0);
	}

	/** The $tag$ that opens a PostgreSQL dollar-quoted text at i, or null. */
	private static String dollarTag(String text, int i) {
		int end = i + 1;
		while (end < text.length() && (Character.isLetterOrDigit(text.charAt(end)) || text.charAt(end) == '_'))
			end++;
		// E.g. "$body$" or "$$" at i gives that tag; a $ not followed by letters, digits or _ and
		// then a closing $ gives null.
		return end < text.length() && text.charAt(end) == '$' ? text.substring(i, end + 1) : null;
	}

	private static String nextWord(String text, int i) {
		while (i < text.length() && Character.isWhitespace(text.charAt(i)))
			i++;
		int end = i;
		while (end < text.length() && (Character.isLetterOrDigit(text.charAt(end)) || text.charAt(end) == '_'))
			end++;
		// Upper-cased so callers compare with literals; empty when no word follows.
		return text.substring(i, end).toUpperCase(Locale.ROOT);
	}

	private void parseStatement(String statement) throws ParseException {
		sql = statement;
		tokens = tokenize(statement);
		pos = 0;
		// For CREATE OR REPLACE and CREATE OR ALTER, OR is accepted and the word after it is
		// consumed as a name.
		if (accept("CREATE") || accept("REPLACE")) {
			if (accept("OR"))
				expectName();
			// modifiers such as GLOBAL TEMPORARY, MULTISET, EXTERNAL, UNIQUE, CLUSTERED, MATERIALIZED, FORCE
			int start = pos;
			while (pos < tokens.size() && !isAny("TABLE", "VIEW", "INDEX", "SCHEMA", "DATABASE", "PROCEDURE", "PROC", "FUNCTION", "MACRO", "TRIGGER", "EXTENSION"))
				pos++;
			// Triggers, extensions and statements with no known object word are passed over
			// without error.
			if (pos == tokens.size() || isAny("TRIGGER", "EXTENSION"))
				return;
			boolean unique = false;
			// UNIQUE among the skipped modifiers, as in CREATE UNIQUE INDEX, is the only modifier
			// kept.
			for (int i = start; i < pos; i++)
				unique |= tokens.get(i).is("UNIQUE");
			String what = tokens.get(pos++).text.toUpperCase(Locale.ROOT);
			// IF NOT EXISTS is consumed only when all three words are there.
			accept("IF", "NOT", "EXISTS");
			switch (what) {
			case "TABLE":
				createTable();
				break;
			case "VIEW":
				createView();
				break;
			case "INDEX":
				createIndex(unique);
				break;
			case "SCHEMA":
			case "DATABASE":
				if (peek().is("AUTHORIZATION"))
					pos++;
				observer.createSchema(name(expectName()));
				break;
			default:
				// PROCEDURE, PROC, FUNCTION and MACRO land here: the observer gets the name and
				// the full statement text as the body.
				List<String> name = qname();
				observer.createProcedure(schema(name), last(name), statement.trim());
			}
		} else if (accept("ALTER", "TABLE")) {
			alterTable();
		} else if (accept("COMMENT", "ON")) {
			comment();
		} else if ((accept("EXEC") || accept("EXECUTE")) && last(qname()).equalsIgnoreCase("sp_addextendedproperty")) {
			// Reached only for EXEC or EXECUTE of a name whose last part is
			// sp_addextendedproperty, whatever its schema prefix.
			extendedProperty();
		}
	}

	private void createTable() throws ParseException {
		List<String> name = qname();
		String schema = schema(name);
		String table = last(name);
		// Teradata's options after the name: ", NO FALLBACK, NO BEFORE JOURNAL, ..."
		while (pos < tokens.size() && !peek().is('(') && !peek().is("AS"))
			pos++;
		// Neither a column list nor AS was found before the statement's end.
		if (pos == tokens.size())
			throw new ParseException("no columns");
		if (accept("AS")) {
			// rest does not move pos, so for the parenthesized form match(pos) finds the ')' that
			// closes the query, and only the text between is kept, without WITH DATA.
			String select = rest();
			// Teradata: AS (SELECT ...) WITH [NO] DATA
			if (select.startsWith("(")) {
				int close = match(pos);
				select = sql.substring(tokens.get(pos).end, tokens.get(close).start).trim();
			}
			// CREATE TABLE ... AS SELECT is reported as a view with no column list and true as the
			// last argument.
			observer.createView(schema, table, new ArrayList<>(), select, true);
			return;
		}
		// The column and constraint ranges are taken before anything is reported; after records
		// where the table options begin.
		List<int[]> elements = elements();
		int after = pos;
		// the columns are read once before the table is made, so that a statement that does not parse makes none
		for (int[] element : elements)
			tableElement(null, null, null, element[0], element[1]);
		// The second pass gets the class the observer returns; column calls stay silent when it is
		// null, as in the first pass.
		MIRClass mirClass = observer.createTable(schema, table);
		for (int[] element : elements)
			tableElement(mirClass, schema, table, element[0], element[1]);
		// tableElement moves pos, so it goes back to just after the column list before the
		// trailing options are read.
		pos = after;
		while (pos < tokens.size()) {
			if (accept("COMMENT")) {
				accept("=");
				// COMMENT 'text', or COMMENT = 'text', becomes the table comment.
				if (peek().kind == Token.STRING && mirClass != null)
					observer.setComment(schema, table, null, string(tokens.get(pos)));
				pos++;
			} else if (accept("PARTITIONED", "BY")) {
				for (int[] element : elements())
					tableElement(mirClass, schema, table, element[0], element[1]);
			} else if (peek().is("PRIMARY") && peek(1).is("INDEX") && !tokens.get(pos - 1).is("NO") || peek().is("UNIQUE") && peek(1).is("PRIMARY")) {
				// PRIMARY INDEX (unless NO comes before it) and UNIQUE PRIMARY INDEX become an
				// index, named after the table when no name follows.
				boolean unique = accept("UNIQUE");
				pos += 2;
				String index = peek().isName() ? name(tokens.get(pos++)) : table;
				List<Boolean> descending = new ArrayList<>();
				observer.addIndex(schema, table, index, unique, columns(descending), descending);
			} else {
				// Any other option token is skipped one at a time.
				pos++;
			}
		}
	}

	/** A column or a table constraint, tokens [from, to) of the column list. */
	private void tableElement(MIRClass mirClass, String schema, String table, int from, int to) throws ParseException {
		Token first = tokens.get(from);
		// An element that opens with a constraint word is a table constraint, not a column.
		if (first.is("CONSTRAINT") || first.is("PRIMARY") || first.is("UNIQUE") || first.is("FOREIGN") || first.is("CHECK")
				|| first.is("INDEX") || first.is("KEY") || first.is("PERIOD")) {
			pos = from;
			constraint(schema, table, to);
			return;
		}
		// A column must start with a name.
		if (!first.isName())
			throw new ParseException("unexpected '" + first.text + "'");
		int i = from + 1;
		int depth = 0;
		// The type runs from the token after the name to the first column option word at
		// parenthesis depth 0. Its first token is always kept, so a type word that is also an
		// option word is not cut off; CHARACTER SET only ends the type when both words are
		// present.
		for (; i < to; i++) {
			Token t = tokens.get(i);
			if (depth == 0 && i > from + 1 && (t.kind == Token.WORD && COLUMN_OPTIONS.contains(t.text.toUpperCase(Locale.ROOT))
					|| t.is("CHARACTER") && i + 1 < to && tokens.get(i + 1).is("SET")))
				break;
			depth += t.is('(') ? 1 : t.is(')') ? -1 : 0;
		}
		// Cut from the source to keep the original spelling: "amount DECIMAL(10, 2) NOT NULL"
		// gives "DECIMAL(10, 2)". The type is empty when the name stands alone.
		String type = i > from + 1 ? sql.substring(tokens.get(from + 1).start, tokens.get(i - 1).end) : "";
		boolean notNull = false;
		String defaultValue = "";
		String comment = "";
		String constraintName = null;
		String keyName = null;
		String referenceName = null;
		boolean key = false;
		boolean primary = false;
		int reference = -1;
		// A one-element list, the form that addKey and references take for key columns.
		List<String> column = new ArrayList<>(List.of(name(first)));
		// Options may come in any order; each branch moves i past what it read, so the loop always
		// advances.
		while (i < to) {
			Token t = tokens.get(i);
			if (t.is("NOT") && i + 1 < to && tokens.get(i + 1).is("NULL")) {
				notNull = true;
				i += 2;
			} else if (t.is("DEFAULT") && i + 1 < to) {
				// DEFAULT -1 gives "-1" and DEFAULT getdate() gives "getdate()", as skipValue
				// takes a signed token, a call or a parenthesized expression.
				int end = skipValue(i + 1, to);
				defaultValue = sql.substring(tokens.get(i + 1).start, tokens.get(end - 1).end);
				i = end;
			} else if (t.is("CONSTRAINT") && i + 1 < to) {
				// A CONSTRAINT name applies to the key or reference that follows it.
				constraintName = name(tokens.get(i + 1));
				i += 2;
			} else if (t.is("PRIMARY") || t.is("UNIQUE")) {
				keyName = constraintName;
				primary = t.is("PRIMARY");
				key = true;
				// KEY after PRIMARY or UNIQUE is optional.
				i += i + 1 < to && tokens.get(i + 1).is("KEY") ? 2 : 1;
			} else if (t.is("REFERENCES")) {
				referenceName = constraintName;
				// Only the position is kept here; the referenced table and columns are parsed now
				// just to move past them, and are reported after the column.
				reference = i + 1;
				pos = i + 1;
				qname();
				if (peek().is('('))
					columns(null);
				i = pos;
			} else if (t.is("COMMENT") && i + 1 < to && tokens.get(i + 1).kind == Token.STRING) {
				comment = string(tokens.get(i + 1));
				i += 2;
			} else {
				// Other options, such as NULL, IDENTITY(1,1) or COLLATE x, are skipped as values.
				i = skipValue(i, to);
			}
		}
		// Observer calls happen only in the second pass, in this order: the column, then its key,
		// then its foreign key.
		if (mirClass != null)
			observer.addColumn(mirClass, name(first), type, notNull, defaultValue, comment);
		if (key && mirClass != null)
			observer.addKey(schema, table, keyName, primary, column);
		if (reference >= 0 && mirClass != null) {
			pos = reference;
			references(schema, table, referenceName, column);
		}
		// pos is left at the element's end for callers.
		pos = to;
	}

	/** [CONSTRAINT name] PRIMARY KEY (...) | UNIQUE (...) | FOREIGN KEY (...) REFERENCES t (...) | CHECK (...), up to to. */
	private void constraint(String schema, String table, int to) throws ParseException {
		// When neither key form follows the optional name, nothing is reported.
		String name = accept("CONSTRAINT") ? name(expectName()) : null;
		if (accept("PRIMARY", "KEY") || accept("UNIQUE")) {
			// After PRIMARY KEY the last token taken is KEY, after UNIQUE it is UNIQUE, which
			// tells the two apart.
			boolean primary = tokens.get(pos - 1).is("KEY");
			// Words before the column list, such as CLUSTERED or KEY, are skipped.
			while (!peek().is('(') && pos < to)
				pos++;
			observer.addKey(schema, table, name, primary, columns(null));
		} else if (accept("FOREIGN", "KEY")) {
			List<String> columns = columns(null);
			expect("REFERENCES");
			references(schema, table, name, columns);
		}
		// CHECK and other constraints are passed over; pos never ends before to, even when the
		// reader stopped early.
		pos = Math.max(pos, to);
	}

	/** After REFERENCES: the table and its columns (its primary key when none are named). */
	private void references(String schema, String table, String name, List<String> columns) throws ParseException {
		List<String> referenced = qname();
		// An empty list stands for the referenced table's primary key.
		List<String> referencedColumns = peek().is('(') ? columns(null) : new ArrayList<>();
		observer.addForeignKey(schema, table, name, columns, schema(referenced), last(referenced), referencedColumns);
	}

	private void createView() throws ParseException {
		List<String> name = qname();
		List<String> columns = new ArrayList<>();
		// In an optional column list only the first token of each element, the column name, is
		// kept.
		if (peek().is('('))
			for (int[] element : elements())
				columns.add(name(tokens.get(element[0])));
		// Options before AS, such as WITH SCHEMABINDING, are skipped.
		while (pos < tokens.size() && !peek().is("AS"))
			pos++;
		expect("AS");
		// The query is the rest of the statement after AS, reported with false as the last
		// argument, unlike CREATE TABLE AS.
		observer.createView(schema(name), last(name), columns, rest(), false);
	}

	/** INDEX name ON [TABLE] t (columns), or Teradata's INDEX name (columns) ON t. */
	private void createIndex(boolean unique) throws ParseException {
		// ON right after INDEX means the index has no name; it then takes the table's name.
		String index = peek().isName() && !peek().is("ON") ? last(qname()) : null;
		List<Boolean> descending = new ArrayList<>();
		// When the column list comes before ON it is read here; otherwise it is read after the
		// table.
		List<String> columns = peek().is('(') ? columns(descending) : null;
		expect("ON");
		accept("TABLE");
		List<String> table = qname();
		// A USING method, as in USING btree, is skipped as one token.
		if (accept("USING"))
			pos++;
		if (columns == null)
			columns = columns(descending);
		observer.addIndex(schema(table), last(table), index == null ? last(table) : index, unique, columns, descending);
	}

	/** ALTER TABLE [ONLY] t [WITH CHECK] ADD [CONSTRAINT name] constraint [, ADD ...]. */
	private void alterTable() throws ParseException {
		accept("IF", "EXISTS");
		accept("ONLY");
		List<String> name = qname();
		while (pos < tokens.size()) {
			if (accept("ADD")) {
				// Each ADD runs to the next comma at parenthesis depth 0, so in "ADD CONSTRAINT pk
				// PRIMARY KEY (a, b), ADD ..." the first clause stops after the list and the comma
				// inside it does not count.
				int to = pos;
				int depth = 0;
				for (; to < tokens.size() && !(depth == 0 && tokens.get(to).is(',')); to++)
					depth += tokens.get(to).is('(') ? 1 : tokens.get(to).is(')') ? -1 : 0;
				// An ADD of a column has no constraint word, so constraint reports nothing and
				// just moves pos to the comma.
				constraint(schema(name), last(name), to);
			} else {
				// Tokens outside ADD clauses, such as WITH CHECK, are skipped.
				pos++;
			}
		}
	}

	/** COMMENT ON [TABLE|VIEW|COLUMN] name IS|AS 'text'. */
	private void comment() throws ParseException {
		boolean column = accept("COLUMN");
		// Comments on schemas, indexes, extensions and functions are passed over.
		if (!column && (accept("SCHEMA") || accept("INDEX") || accept("EXTENSION") || accept("FUNCTION")))
			return;
		if (!column && !accept("TABLE"))
			accept("VIEW");
		List<String> name = qname();
		// Either IS or AS must follow the name.
		if (!accept("IS"))
			expect("AS");
		if (peek().kind != Token.STRING)
			throw new ParseException("no comment text");
		String text = string(tokens.get(pos));
		if (column) {
			// For COMMENT ON COLUMN s.t.c the last part is the column and the parts before it name
			// the table: schema s, table t.
			List<String> table = name.subList(0, name.size() - 1);
			observer.setComment(schema(table), last(table), last(name), text);
		} else {
			observer.setComment(schema(name), last(name), null, text);
		}
	}

	/**
	 * SQL Server's comment: EXEC sp_addextendedproperty 'MS_Description', 'text', 'SCHEMA', 's',
	 * 'TABLE', 't' [, 'COLUMN', 'c'], its arguments given in order or by name (@name, @value,
	 * @level0type, @level0name, ...).
	 */
	private void extendedProperty() {
		List<String> names = Arrays.asList("@name", "@value", "@level0type", "@level0name", "@level1type", "@level1name", "@level2type", "@level2name");
		String[] values = new String[names.size()];
		// k is the slot of the next argument: each string fills values[k] and moves k on, while a
		// named argument such as @value = first sets k to that name's slot. Positional and named
		// forms therefore fill the same slots.
		for (int k = 0; pos < tokens.size(); pos++) {
			Token t = tokens.get(pos);
			if (t.kind == Token.WORD && names.contains(t.text.toLowerCase(Locale.ROOT)) && peek(1).is('='))
				k = names.indexOf(t.text.toLowerCase(Locale.ROOT));
			else if (t.kind == Token.STRING && k < values.length)
				values[k++] = t.text;
		}
		// Only an MS_Description at SCHEMA level with a level1 name (the table) is taken; a level2
		// type of COLUMN makes it a column comment.
		if ("MS_Description".equalsIgnoreCase(values[0]) && "SCHEMA".equalsIgnoreCase(values[2]) && values[5] != null)
			observer.setComment(values[3], values[5], "COLUMN".equalsIgnoreCase(values[6]) ? values[7] : null, values[1]);
	}

	// ---------------------------------------------------------------- tokens

	private List<Token> tokenize(String s) throws ParseException {
		List<Token> list = new ArrayList<>();
		int n = s.length();
		for (int i = 0; i < n;) {
			char c = s.charAt(i);
			int end = i + 1;
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			} else if (c == '\'' || (c == 'N' || c == 'n' || c == 'E' || c == 'e') && i + 1 < n && s.charAt(i + 1) == '\'') {
				// A string may have a one-letter prefix N or E before the quote; the token's start
				// includes the prefix.
				int open = c == '\'' ? i : i + 1;
				end = open + 1;
				StringBuilder text = new StringBuilder();
				while (true) {
					if (end >= n)
						throw new ParseException("unclosed string");
					// A doubled quote inside a string stands for one quote: 'it''s' gives it's.
					if (s.charAt(end) == '\'' && end + 1 < n && s.charAt(end + 1) == '\'') {
						text.append('\'');
						end += 2;
					} else if (s.charAt(end) == '\'') {
						break;
					} else {
						text.append(s.charAt(end++));
					}
				}
				// end moves past the closing quote.
				list.add(new Token(Token.STRING, text.toString(), i, ++end));
			} else if (c == '"' || c == '`' || c == '[') {
				char close = c == '[' ? ']' : c;
				end = s.indexOf(close, i + 1);
				if (end < 0)
					throw new ParseException("unclosed name " + s.substring(i, Math.min(n, i + 30)));
				// Only the text between the marks is kept; the name ends at the first closing
				// mark.
				list.add(new Token(Token.QUOTED, s.substring(i + 1, end), i, ++end));
			} else if (c == '$' && dollarTag(s, i) != null) {
				String tag = dollarTag(s, i);
				int close = s.indexOf(tag, i + tag.length());
				end = close < 0 ? n : close + tag.length();
				// The token text is what lies between the tags; an unclosed dollar string runs to
				// the end of the statement.
				list.add(new Token(Token.STRING, s.substring(i + tag.length(), Math.max(i + tag.length(), end - tag.length())), i, end));
			} else if (Character.isLetter(c) || c == '_' || c == '#' || c == '@') {
				// Words may start with _, # or @, as in #temp or @name, and may contain $ after
				// the first character.
				while (end < n && (Character.isLetterOrDigit(s.charAt(end)) || "_$#@".indexOf(s.charAt(end)) >= 0))
					end++;
				list.add(new Token(Token.WORD, s.substring(i, end), i, end));
			} else if (Character.isDigit(c)) {
				// A number is digits and dots, so 10.5 is one token; a sign is a separate symbol
				// token.
				while (end < n && (Character.isDigit(s.charAt(end)) || s.charAt(end) == '.'))
					end++;
				list.add(new Token(Token.NUMBER, s.substring(i, end), i, end));
			} else {
				// Anything else, such as ( ) , . = < >, becomes a one-character symbol.
				list.add(new Token(Token.SYMBOL, String.valueOf(c), i, end));
			}
			i = end;
		}
		return list;
	}

	private Token peek() {
		return peek(0);
	}

	private Token peek(int k) {
		// Past the end it gives a ';' symbol at the statement's end, so readers can test the next
		// token without bounds checks and simply fail to match.
		return pos + k < tokens.size() ? tokens.get(pos + k) : new Token(Token.SYMBOL, ";", sql.length(), sql.length());
	}

	private boolean isAny(String... words) {
		for (String word : words)
			if (peek().is(word))
				return true;
		return false;
	}

	/** Takes the words when they come next, in order. */
	private boolean accept(String... words) {
		for (int k = 0; k < words.length; k++) {
			Token t = peek(k);
			// A one-character non-letter word such as "." or "=" is compared as a symbol, anything
			// else as a case-insensitive word; pos moves only when every word matched, so IF NOT
			// without EXISTS takes nothing.
			if (!(words[k].length() == 1 && !Character.isLetter(words[k].charAt(0)) ? t.is(words[k].charAt(0)) : t.is(words[k])))
				return false;
		}
		pos += words.length;
		return true;
	}

	private void expect(String word) throws ParseException {
		if (!accept(word))
			throw new ParseException("'" + word + "' expected, not '" + peek().text + "'");
	}

	private Token expectName() throws ParseException {
		if (!peek().isName())
			throw new ParseException("name expected, not '" + peek().text + "'");
		return tokens.get(pos++);
	}

	/** A name, qualified or not, as its parts. */
	private List<String> qname() throws ParseException {
		List<String> parts = new ArrayList<>();
		parts.add(name(expectName()));
		// db.dbo.t gives [db, dbo, t].
		while (accept("."))
			parts.add(name(expectName()));
		return parts;
	}

	private static String name(Token token) {
		return token.text;
	}

	/** The schema of a qualified name (the part before the last), or null. */
	private static String schema(List<String> name) {
		// For [db, dbo, t] this is dbo; for a lone name it is null.
		return name.size() > 1 ? name.get(name.size() - 2) : null;
	}

	private static String last(List<String> name) {
		return name.get(name.size() - 1);
	}

	private static String string(Token token) {
		return token.text;
	}

	/** The text of the statement from the current token on. */
	private String rest() {
		// Runs to the end of the statement text with its original spacing; pos does not move.
		return pos < tokens.size() ? sql.substring(tokens.get(pos).start).trim() : "";
	}

	/** The index of the ')' that closes the '(' at open. */
	private int match(int open) throws ParseException {
		// The token at open must be '(' so the count starts at 1 and returns to 0 at its partner.
		int depth = 0;
		for (int i = open; i < tokens.size(); i++) {
			depth += tokens.get(i).is('(') ? 1 : tokens.get(i).is(')') ? -1 : 0;
			if (depth == 0)
				return i;
		}
		throw new ParseException("unclosed '('");
	}

	/** The index after a value starting at i: a token, a function call or a parenthesized expression. */
	private int skipValue(int i, int to) throws ParseException {
		// A value that opens with '(' ends after its matching ')'.
		if (tokens.get(i).is('('))
			return match(i) + 1;
		// A word followed by '(' is a call such as getdate().
		if (i + 1 < to && tokens.get(i + 1).is('(') && tokens.get(i).kind == Token.WORD)
			return match(i + 1) + 1;
		// A leading sign belongs with the next token, as in -1.
		if ((tokens.get(i).is('-') || tokens.get(i).is('+')) && i + 1 < to)
			return i + 2;
		return i + 1;
	}

	/** The token ranges [from, to) of a parenthesized, comma separated list at pos; pos goes past it. */
	private List<int[]> elements() throws ParseException {
		if (!peek().is('('))
			throw new ParseException("'(' expected, not '" + peek().text + "'");
		int close = match(pos);
		List<int[]> ranges = new ArrayList<>();
		int start = pos + 1;
		int depth = 0;
		int angles = 0;
		// The loop runs through close itself, so the final ')' ends the last element; empty
		// ranges, as from "()" or a trailing comma, are not added.
		for (int i = pos + 1; i <= close; i++) {
			Token t = tokens.get(i);
			if (i == close || depth == 0 && t.is(',')) {
				if (i > start)
					ranges.add(new int[] { start, i });
				start = i + 1;
			} else if (t.is('(') || t.is('<') && ANGLE_TYPES.contains(tokens.get(i - 1).text.toUpperCase(Locale.ROOT))) {
				// '<' nests only after ARRAY, MAP, STRUCT or UNIONTYPE, so "m MAP<STRING, INT>, x
				// INT" splits only at the second comma and gives two elements.
				angles += t.is('<') ? 1 : 0;
				depth++;
			} else if (t.is(')') || t.is('>') && angles > 0) {
				angles -= t.is('>') ? 1 : 0;
				depth--;
			}
		}
		// pos ends just after the closing ')'.
		pos = close + 1;
		return ranges;
	}

	/** The column names of a list at pos such as (a, b DESC); descending gets the order of each when given. */
	private List<String> columns(List<Boolean> descending) throws ParseException {
		List<String> names = new ArrayList<>();
		for (int[] element : elements()) {
			Token first = tokens.get(element[0]);
			// Each element must start with a column name.
			if (!first.isName())
				throw new ParseException("column name expected, not '" + first.text + "'");
			names.add(name(first));
			// An element is descending when its last token is DESC: (a, b DESC) gives names [a, b]
			// and orders [false, true].
			if (descending != null)
				descending.add(tokens.get(element[1] - 1).is("DESC"));
		}
		return names;
	}
}
