/*
 * Holds model element type 88, a dimension attribute with one optional descriptive attribute of
 * the same type and a list of level attributes. Level-attribute links name the level attribute's
 * endDimensionAttribute as the far end.
 */
package MITI.sdk;

import java.util.Iterator;

/** Model element type 88 (DimensionAttribute). */
public class MIRDimensionAttribute extends MIRStructuralFeature {
	private static final long serialVersionUID = 1L;
	/**
	 * Refers to another object of this same class, a single end.
	 */
	final MIRRef<MIRDimensionAttribute> endDescriptiveDimensionAttribute = new MIRRef<>();
	final MIRList<MIRLevelAttribute> endLevelAttribute = new MIRList<>();

	@Override
	public short getElementType() {
		return 88;
	}

	public MIRDimensionAttribute getDescriptiveDimensionAttribute() {
		return endDescriptiveDimensionAttribute.get();
	}

	public boolean addDescriptiveDimensionAttribute(MIRDimensionAttribute item) {
		// Sets only this side; the referenced attribute records nothing back, since no far end is
		// passed.
		return link(this, item, o -> o.endDescriptiveDimensionAttribute, null);
	}

	public boolean addLevelAttribute(MIRLevelAttribute item) {
		// Links both ends, this list and the level attribute's endDimensionAttribute.
		return link(this, item, o -> o.endLevelAttribute, o -> o.endDimensionAttribute);
	}

	public Iterator<MIRLevelAttribute> getLevelAttributeIterator() {
		return endLevelAttribute.iterator();
	}

	public int getLevelAttributeCount() {
		return endLevelAttribute.size();
	}
}
