/*
 * A package that owns diagrams, may name one class diagram as its default and may belong to a
 * store model. The diagram list, the default diagram and the store model are each linked
 * two-sided, with reverse ends endDesignPackage, endDefaultOfDesignPackage and endDesignPackage on
 * the other objects. Diagrams can be added with name-clash renaming, removed, and looked up by
 * name, count, iterator or creation order.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 9 (DesignPackage). */
public class MIRDesignPackage extends MIRPackage {
	private static final long serialVersionUID = 1L;
	private boolean userDefined;
	final MIRRef<MIRClassDiagram> endDefaultDiagram = new MIRRef<>();
	final MIRList<MIRDiagram> endDiagram = new MIRList<>(true);
	final MIRRef<MIRStoreModel> endStoreModel = new MIRRef<>();

	@Override
	public short getElementType() {
		return 9;
	}

	public boolean getUserDefined() {
		return userDefined;
	}

	public void setUserDefined(boolean userDefined) {
		this.userDefined = userDefined;
	}

	public MIRClassDiagram getDefaultDiagram() {
		return endDefaultDiagram.get();
	}

	public boolean addDefaultDiagram(MIRClassDiagram item) {
		// The default diagram is a separate reference and is not added to the diagram list by this
		// call.
		return link(this, item, o -> o.endDefaultDiagram, o -> o.endDefaultOfDesignPackage);
	}

	public boolean addDiagram(MIRDiagram item) {
		// Sets the diagram's endDesignPackage to this package; removeDiagram below unlinks through
		// the same two ends.
		return link(this, item, o -> o.endDiagram, o -> o.endDesignPackage);
	}

	public boolean addDiagramUniqueName(MIRDiagram item) {
		// Renames before linking so the diagram enters the list under its final name; null skips
		// the rename.
		if (item != null)
			endDiagram.uniqueName(item);
		return addDiagram(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addDiagramUniqueName(MIRDiagram item, char separator) {
		if (item != null)
			endDiagram.uniqueName(item, separator);
		return addDiagram(item);
	}

	public boolean removeDiagram(MIRDiagram item) {
		return unlink(this, item, o -> o.endDiagram, o -> o.endDesignPackage);
	}

	public Iterator<MIRDiagram> getDiagramIterator() {
		return endDiagram.iterator();
	}

	public int getDiagramCount() {
		return endDiagram.size();
	}

	public MIRDiagram getDiagram(String name) {
		return endDiagram.byName(name);
	}

	/** The Diagram items ordered by creation. */
	public SortedSet<MIRDiagram> getDiagrams() {
		return endDiagram.sorted();
	}

	public MIRStoreModel getStoreModel() {
		return endStoreModel.get();
	}

	public boolean addStoreModel(MIRStoreModel item) {
		// Reverse end is the store model's endDesignPackage.
		return link(this, item, o -> o.endStoreModel, o -> o.endDesignPackage);
	}
}
