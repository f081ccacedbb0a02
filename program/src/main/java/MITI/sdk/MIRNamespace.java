/*
 * Model element of type 402 owning an ordered list of namespace elements. Each element is linked
 * two-way, so its namespace end points back here and its parent becomes this namespace. When an
 * element moves in from another namespace, link drops it from the old list. Name lookups and
 * unique renaming follow the case setting of MIRObjectCollections.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 402 (Namespace). */
public class MIRNamespace extends MIRNamespaceElement {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRNamespaceElement> endNamespaceElement = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 402;
	}

	public boolean addNamespaceElement(MIRNamespaceElement item) {
		return link(this, item, o -> o.endNamespaceElement, o -> o.endNamespace);
	}

	public boolean addNamespaceElementUniqueName(MIRNamespaceElement item) {
		if (item != null)
			endNamespaceElement.uniqueName(item);
		return addNamespaceElement(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addNamespaceElementUniqueName(MIRNamespaceElement item, char separator) {
		if (item != null)
			endNamespaceElement.uniqueName(item, separator);
		return addNamespaceElement(item);
	}

	public boolean containsNamespaceElement(MIRNamespaceElement item) {
		// Lists of 32 or more items answer through an identity set built on first use.
		return endNamespaceElement.has(item);
	}

	public Iterator<MIRNamespaceElement> getNamespaceElementIterator() {
		return endNamespaceElement.iterator();
	}

	public int getNamespaceElementCount() {
		return endNamespaceElement.size();
	}

	public MIRNamespaceElement getNamespaceElement(String name) {
		return endNamespaceElement.byName(name);
	}

	/** The NamespaceElement items ordered by creation. */
	public SortedSet<MIRNamespaceElement> getNamespaceElements() {
		return endNamespaceElement.sorted();
	}
}
