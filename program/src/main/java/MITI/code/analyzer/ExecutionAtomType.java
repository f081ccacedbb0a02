package MITI.code.analyzer;

/**
 * The kind of value an execution atom holds: a literal of a built-in type, a reference to a name,
 * or the result of an operation or a call.
 */
public enum ExecutionAtomType {
	STRING, NUMBER, BOOLEAN, NULL, IDENTIFIER, EXPRESSION;

	public String getName() {
		return name();
	}
}
