package MITI.bridges.bridgelib.parsers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.util.log.MIRLogger;

/**
 * Reads the SQL statements of the operations (stored procedures, functions) of a model, their text
 * being the operation's description (the body a DDL import keeps), and records the lineage of the statements that write a table:
 * INSERT INTO t [(columns)] SELECT ..., CREATE TABLE t AS SELECT ..., MERGE/REPLACE INTO t ... SELECT.
 */
public class OperationParser {

	/** How a bridge wants its operations read. */
	public static abstract class OperationParserParams {
		/** The schema of unqualified table names ("" for any). */
		public String getDefaultSchema(MIROperation operation) {
			return "";
		}

		/** True when "..." is a string, not a quoted name. */
		public boolean supportDoubleQuoteStrings(MIROperation operation) {
			return false;
		}
	}

	/** Processes the operations of a model with the default choices. */
	public static void processOperations(MIRLogger log, MIRModel model) {
		processOperations(log, model, 0, 0, new OperationParserParams() {
		});
	}

	/** Processes the operations of a model (the int arguments are kept for the callers' dialect codes). */
	public static void processOperations(MIRLogger log, MIRModel model, int options, int databaseType, OperationParserParams params) {
		List<MIROperation> operations = new ArrayList<>();
		collect(model, operations);
		if (operations.isEmpty())
			return;
		SqlLineage lineage = new SqlLineage(model);
		for (MIROperation operation : operations) {
			String text = operation.getDescription();
			if (text == null || text.trim().isEmpty())
				continue;
			try {
				List<SqlSelect.Token> tokens = SqlSelect.tokenize(text, params.supportDoubleQuoteStrings(operation));
				for (List<SqlSelect.Token> statement : statements(tokens))
					processStatement(lineage, statement, params.getDefaultSchema(operation));
			} catch (RuntimeException e) {
				BLIB.DBG_DEBUG.log(log, e, "Unable to read the statements of operation " + operation.getName());
			}
		}
	}

	private static void collect(MIRObject object, List<MIROperation> operations) {
		if (object instanceof MIROperation)
			operations.add((MIROperation) object);
		for (MIRObject child : object.getChildren())
			collect(child, operations);
	}

	/** The statements of a text, split on ';'. */
	private static List<List<SqlSelect.Token>> statements(List<SqlSelect.Token> tokens) {
		List<List<SqlSelect.Token>> statements = new ArrayList<>();
		List<SqlSelect.Token> current = new ArrayList<>();
		for (SqlSelect.Token token : tokens) {
			if (token.text.equals(";")) {
				if (!current.isEmpty())
					statements.add(current);
				current = new ArrayList<>();
			} else {
				current.add(token);
			}
		}
		if (!current.isEmpty())
			statements.add(current);
		return statements;
	}

	/** The lineage of one statement writing a table from a SELECT. */
	private static void processStatement(SqlLineage lineage, List<SqlSelect.Token> tokens, String defaultSchema) {
		int into = -1;
		for (int i = 0; i + 1 < tokens.size(); i++) {
			String word = tokens.get(i).text.toUpperCase(Locale.ROOT);
			if (tokens.get(i).identifier && !tokens.get(i).quoted && (word.equals("INTO") || word.equals("TABLE"))) {
				into = i + 1;
				break;
			}
			if (tokens.get(i).is("SELECT"))
				break;
		}
		int select = SqlSelect.indexOfWord(tokens, "SELECT", 0);
		if (into < 0 || select < 0 || select < into)
			return;
		List<String> name = new ArrayList<>();
		int i = into;
		if (tokens.get(i).is("IF")) // CREATE TABLE IF NOT EXISTS
			i += 3;
		name.add(tokens.get(i).text);
		i++;
		while (i + 1 < tokens.size() && tokens.get(i).text.equals(".") && tokens.get(i + 1).identifier) {
			name.add(tokens.get(i + 1).text);
			i += 2;
		}
		SqlSelect.TableRef targetRef = new SqlSelect.TableRef(name);
		MIRClassifier target = lineage.findTable(targetRef, defaultSchema, null);
		if (target == null)
			return;
		List<SqlSelect> selects = SqlSelect.parse(new ArrayList<>(tokens.subList(select, tokens.size())));
		// An insert column list names the target columns of the select's columns, by position.
		if (i < tokens.size() && tokens.get(i).text.equals("(") && i < select) {
			int close = SqlSelect.matching(tokens, i);
			List<String> columns = new ArrayList<>();
			for (int k = i + 1; k < close; k++) {
				if (tokens.get(k).identifier)
					columns.add(tokens.get(k).text);
			}
			for (SqlSelect branch : selects) {
				for (int k = 0; k < branch.columns.size() && k < columns.size(); k++) {
					SqlSelect.Column column = branch.columns.get(k);
					branch.columns.set(k, new SqlSelect.Column(column.expression, columns.get(k), column.references, column.star));
				}
			}
		}
		lineage.build(target, selects, defaultSchema, false, null, false);
	}
}
