package MITI.sdk;

import java.util.Iterator;

/** Model element type 400 (ModelElement). */
public class MIRModelElement extends MIRModelObject {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRElement> endPresentationElement = new MIRList<>();

	public MIRModelElement() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRModelElement(MIRModelElement other) {
		super(other);
	}

	@Override
	public short getElementType() {
		return 400;
	}

	public Iterator<MIRElement> getPresentationElementIterator() {
		return endPresentationElement.iterator();
	}

	public int getPresentationElementCount() {
		return endPresentationElement.size();
	}

	public MIRElement getPresentationElement(String name) {
		return endPresentationElement.byName(name);
	}
}
