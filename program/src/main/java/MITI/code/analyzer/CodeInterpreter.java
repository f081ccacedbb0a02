package MITI.code.analyzer;

import java.util.List;

/**
 * The language-specific part of interpreting code into execution atoms: a parser hands each
 * operator, built-in type and function parameter it meets to these methods.
 */
public abstract class CodeInterpreter {

	/** Whether the operator applied to the left atom selects (filters) rather than computes. */
	protected abstract boolean isCondition(String operator, ExecutionAtom left);

	/** The atom an operator gives; left is null for a constructor such as a record or a list. */
	protected abstract ExecutionAtom interpretOperator(String operator, ExecutionAtom left, List<ExecutionAtom> operands);

	/** The text of a built-in type. */
	protected abstract String inerpretBuiltinType(ExecutionAtomType type);

	/** The atom a function parameter stands for inside the function's body, or null. */
	protected abstract ExecutionAtom interpretFunctionParameter(ExecutionAtom parameter);

	/** Applies an operator: the atom it gives. */
	public ExecutionAtom operator(String operator, ExecutionAtom left, List<ExecutionAtom> operands) {
		return interpretOperator(operator, left, operands);
	}
}
