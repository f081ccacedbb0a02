/*
 * Expression node of type 114 referring one-way to any number of elements. The elements keep no
 * link back and are not owned, so deleting the node leaves them in place.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 114 (OperationNode). */
public class MIROperationNode extends MIRExpressionNode {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRElement> endReferencedElement = new MIRList<>();

	@Override
	public short getElementType() {
		return 114;
	}

	public boolean addReferencedElement(MIRElement item) {
		// Returns false for an element already referenced, so it is never added twice.
		return link(this, item, o -> o.endReferencedElement, null);
	}

	public boolean containsReferencedElement(MIRElement item) {
		return endReferencedElement.has(item);
	}

	public Iterator<MIRElement> getReferencedElementIterator() {
		return endReferencedElement.iterator();
	}

	public int getReferencedElementCount() {
		return endReferencedElement.size();
	}

	public MIRElement getReferencedElement(String name) {
		// Returns the first match in insertion order, or null.
		return endReferencedElement.byName(name);
	}

	/** The ReferencedElement items ordered by creation. */
	public SortedSet<MIRElement> getReferencedElements() {
		return endReferencedElement.sorted();
	}
}
