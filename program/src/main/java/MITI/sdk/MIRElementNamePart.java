/*
 * Holds model element type 425, a name part with a quoted flag, a short source element type and a
 * list of referenced elements. The referenced elements are linked on this side only.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 425 (ElementNamePart). */
public class MIRElementNamePart extends MIRModelObject {
	private static final long serialVersionUID = 1L;
	private boolean quoted;
	/**
	 * Stored as given and starts at 0; no check is made here.
	 */
	private short sourceElementType;
	final MIRList<MIRElement> endReferencedElement = new MIRList<>();

	@Override
	public short getElementType() {
		return 425;
	}

	/**
	 * Reads the same field as getQuoted; both forms return the same value.
	 */
	public boolean isQuoted() {
		return quoted;
	}

	public boolean getQuoted() {
		return quoted;
	}

	public void setQuoted(boolean quoted) {
		this.quoted = quoted;
	}

	public short getSourceElementType() {
		return sourceElementType;
	}

	public void setSourceElementType(short sourceElementType) {
		this.sourceElementType = sourceElementType;
	}

	public boolean addReferencedElement(MIRElement item) {
		// Names no far end, so the referenced element keeps no list of name parts through this
		// call.
		return link(this, item, o -> o.endReferencedElement, null);
	}

	public boolean containsReferencedElement(MIRElement item) {
		// Membership test only; it does not change the list.
		return endReferencedElement.has(item);
	}

	public Iterator<MIRElement> getReferencedElementIterator() {
		return endReferencedElement.iterator();
	}

	public int getReferencedElementCount() {
		return endReferencedElement.size();
	}

	public MIRElement getReferencedElement(String name) {
		return endReferencedElement.byName(name);
	}

	/** The ReferencedElement items ordered by creation. */
	public SortedSet<MIRElement> getReferencedElements() {
		return endReferencedElement.sorted();
	}
}
