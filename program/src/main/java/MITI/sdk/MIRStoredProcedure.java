/*
 * Models a stored procedure. It owns a list of arguments and references a parameters data set and
 * a result data set. All three relations are linked with only this side's field named.
 * addArgumentUniqueName renames a non-null argument through the list before the plain add, so the
 * name is checked against the arguments already present. There are no remove methods here.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 67 (StoredProcedure). */
public class MIRStoredProcedure extends MIROperation {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRArgument> endArgument = new MIRList<>(true);
	/**
	 * These are two separate references of the same type. The parameters getter and add method
	 * never touch the result reference.
	 */
	final MIRRef<MIRDataSet> endParametersDataSet = new MIRRef<>();
	final MIRRef<MIRDataSet> endResultDataSet = new MIRRef<>();

	@Override
	public short getElementType() {
		return 67;
	}

	public boolean addArgument(MIRArgument item) {
		return link(this, item, o -> o.endArgument, null);
	}

	public boolean addArgumentUniqueName(MIRArgument item) {
		if (item != null)
			endArgument.uniqueName(item);
		return addArgument(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addArgumentUniqueName(MIRArgument item, char separator) {
		// The null check guards the uniqueName call; a null item still goes on to addArgument.
		if (item != null)
			endArgument.uniqueName(item, separator);
		return addArgument(item);
	}

	public Iterator<MIRArgument> getArgumentIterator() {
		return endArgument.iterator();
	}

	public int getArgumentCount() {
		return endArgument.size();
	}

	/** The Argument items ordered by creation. */
	public SortedSet<MIRArgument> getArguments() {
		return endArgument.sorted();
	}

	public MIRDataSet getParametersDataSet() {
		return endParametersDataSet.get();
	}

	public boolean addParametersDataSet(MIRDataSet item) {
		return link(this, item, o -> o.endParametersDataSet, null);
	}

	public MIRDataSet getResultDataSet() {
		return endResultDataSet.get();
	}

	public boolean addResultDataSet(MIRDataSet item) {
		return link(this, item, o -> o.endResultDataSet, null);
	}
}
