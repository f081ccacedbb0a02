package MITI.code.analyzer;

/**
 * A named argument or field: its name is the left side, the atom it binds the right side.
 */
public class Pair extends ExecutionAtom {

	private final ExecutionAtom right;

	public Pair(String name, ExecutionAtom right) {
		super(name);
		this.right = right;
	}

	public ExecutionAtom getRight() {
		return this.right;
	}
}
