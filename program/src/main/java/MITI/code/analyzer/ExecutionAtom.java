package MITI.code.analyzer;

import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One value met while interpreting code: its name (a variable, a field, a step), its literal value,
 * the text of the operation that computes it, its types, and the model objects it stands for (its
 * attachments).
 */
public class ExecutionAtom {

	private String name;
	private String value;
	private String operation;
	private String originalType;
	private ExecutionAtomType type;
	private final List<MIRObject> attachments = new ArrayList<MIRObject>();

	public ExecutionAtom(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getOperation() {
		return this.operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getOriginalType() {
		return this.originalType;
	}

	public void setOriginalType(String originalType) {
		this.originalType = originalType;
	}

	public ExecutionAtomType getType() {
		return this.type;
	}

	public void setType(ExecutionAtomType type) {
		this.type = type;
		if (this.originalType == null && type != null)
			this.originalType = type.getName();
	}

	public List<MIRObject> getAttachments() {
		return this.attachments;
	}

	public void addAttachment(MIRObject object) {
		if (object != null && !this.attachments.contains(object))
			this.attachments.add(object);
	}

	public void clearAttachments() {
		this.attachments.clear();
	}

	/**
	 * A new atom with the first atom's name and, where it has none, the second's value, operation
	 * and types, and the attachments of both.
	 */
	public static ExecutionAtom merge(ExecutionAtom first, ExecutionAtom second) {
		ExecutionAtom atom = new ExecutionAtom(first != null ? first.getName() : second != null ? second.getName() : null);
		for (ExecutionAtom from : new ExecutionAtom[] { first, second }) {
			if (from == null)
				continue;
			if (atom.value == null)
				atom.value = from.value;
			if (atom.operation == null)
				atom.operation = from.operation;
			if (atom.originalType == null)
				atom.originalType = from.originalType;
			if (atom.type == null)
				atom.type = from.type;
			for (MIRObject attachment : from.attachments)
				atom.addAttachment(attachment);
		}
		return atom;
	}

	@Override
	public String toString() {
		return this.operation != null ? this.operation : this.value != null ? this.value : this.name;
	}
}
