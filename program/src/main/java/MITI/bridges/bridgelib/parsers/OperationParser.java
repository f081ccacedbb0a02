package MITI.bridges.bridgelib.parsers;

import java.util.ArrayList;
import java.util.List;

import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.util.log.MIRLogger;

/**
 * Reads the SQL statements of the operations (stored procedures, functions) of a model, their text
 * being the operation's description (the body a DDL import keeps), and records the lineage of the statements that write a table:
 * INSERT INTO t [(columns)] SELECT ... and CREATE TABLE t AS SELECT ....
 */
public class OperationParser {

	/** How a bridge wants its operations read. */
	public static abstract class OperationParserParams {
		/** The schema of unqualified table names ("" for any). */
		public String getDefaultSchema(MIROperation operation) {
			return "";
		}

		/** True when "..." is a string, not a quoted name (the analyzer reads it as its dialect does). */
		public boolean supportDoubleQuoteStrings(MIROperation operation) {
			return false;
		}
	}

	/** Processes the operations of a model with the default choices. */
	public static void processOperations(MIRLogger log, MIRModel model) {
		processOperations(log, model, 0, 0, new OperationParserParams() {
		});
	}

	/** Processes the operations of a model; toolType and databaseType are the analyzer's tool and dialect. */
	public static void processOperations(MIRLogger log, MIRModel model, int toolType, int databaseType, OperationParserParams params) {
		List<MIROperation> operations = new ArrayList<>();
		collect(model, operations);
		if (operations.isEmpty())
			return;
		SqlLineage lineage = new SqlLineage(log, model, toolType, databaseType);
		for (MIROperation operation : operations) {
			String text = operation.getDescription();
			if (text == null || text.trim().isEmpty())
				continue;
			// the statements that write a table map into that table's classifier map
			MIRClassifierMap statements = new MIRClassifierMap();
			statements.setOperation(text);
			lineage.defaultSchema = params.getDefaultSchema(operation);
			lineage.parse(statements);
		}
	}

	private static void collect(MIRObject object, List<MIROperation> operations) {
		if (object instanceof MIROperation)
			operations.add((MIROperation) object);
		for (MIRObject child : object.getChildren())
			collect(child, operations);
	}
}
