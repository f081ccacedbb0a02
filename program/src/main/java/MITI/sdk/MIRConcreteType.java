/*
 * Adds to MIRType a two-sided list of the derived types built on this concrete type, filled by
 * links from either side.
 */
package MITI.sdk;

import java.util.Iterator;

/** Model element type 50 (ConcreteType). */
public class MIRConcreteType extends MIRType {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRDerivedType> endDerivedType = new MIRList<>();

	@Override
	public short getElementType() {
		return 50;
	}

	public boolean addDerivedType(MIRDerivedType item) {
		// Links both sides: the reverse end is the derived type's endDerivedFromConcreteType, the
		// same pair that MIRDerivedType.addDerivedFromConcreteType links from its own side.
		return link(this, item, o -> o.endDerivedType, o -> o.endDerivedFromConcreteType);
	}

	public Iterator<MIRDerivedType> getDerivedTypeIterator() {
		return endDerivedType.iterator();
	}

	public int getDerivedTypeCount() {
		return endDerivedType.size();
	}
}
