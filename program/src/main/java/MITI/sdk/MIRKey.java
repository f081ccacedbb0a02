/*
 * A key of a class, made of attributes and optionally backed by an index. addAssociatedClass pairs
 * with the class's endKey, addAttribute with the attribute's endKey, and addIndex with
 * MIRIndex.endKey, the reverse of MIRIndex.addKey. removeAssociatedClass undoes the class link
 * with the same selectors, and MIRForeignKey extends this class.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 418 (Key). */
public class MIRKey extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRClass> endAssociatedClass = new MIRRef<>();
	final MIRList<MIRAttribute> endAttribute = new MIRList<>();
	final MIRRef<MIRIndex> endIndex = new MIRRef<>();

	@Override
	public short getElementType() {
		return 418;
	}

	public MIRClass getAssociatedClass() {
		return endAssociatedClass.get();
	}

	public boolean addAssociatedClass(MIRClass item) {
		return link(this, item, o -> o.endAssociatedClass, o -> o.endKey);
	}

	public boolean removeAssociatedClass() {
		return unlink(this, endAssociatedClass.get(), o -> o.endAssociatedClass, o -> o.endKey);
	}

	public boolean addAttribute(MIRAttribute item) {
		return link(this, item, o -> o.endAttribute, o -> o.endKey);
	}

	public boolean containsAttribute(MIRAttribute item) {
		return endAttribute.has(item);
	}

	public Iterator<MIRAttribute> getAttributeIterator() {
		return endAttribute.iterator();
	}

	public int getAttributeCount() {
		return endAttribute.size();
	}

	public MIRAttribute getAttribute(String name) {
		// Finds a member attribute by name through the list's byName.
		return endAttribute.byName(name);
	}

	/** The Attribute items ordered by creation. */
	public SortedSet<MIRAttribute> getAttributes() {
		return endAttribute.sorted();
	}

	public MIRIndex getIndex() {
		return endIndex.get();
	}

	public boolean addIndex(MIRIndex item) {
		return link(this, item, o -> o.endIndex, o -> o.endKey);
	}
}
