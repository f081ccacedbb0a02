package MITI.code.analyzer;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered group of atoms (a list or a record), with the condition that selects from it, if any.
 */
public class Sequence extends ExecutionAtom {

	private final List<ExecutionAtom> values = new ArrayList<ExecutionAtom>();
	private ExecutionAtom condition;

	public Sequence(String name) {
		super(name);
	}

	public List<ExecutionAtom> getValues() {
		return this.values;
	}

	public void addValue(ExecutionAtom value) {
		this.values.add(value);
	}

	public ExecutionAtom getCondition() {
		return this.condition;
	}

	public void setCondition(ExecutionAtom condition) {
		this.condition = condition;
	}
}
