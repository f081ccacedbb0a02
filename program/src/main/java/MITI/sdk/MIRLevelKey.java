/*
 * Model element of type 454 that links one level two-way and keeps a list of level attributes
 * one-way. The attributes hold no reference back to the key.
 */
package MITI.sdk;

import java.util.Iterator;

/** Model element type 454 (LevelKey). */
public class MIRLevelKey extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRLevel> endLevel = new MIRRef<>();
	final MIRList<MIRLevelAttribute> endLevelAttribute = new MIRList<>();

	public MIRLevelKey() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRLevelKey(MIRLevelKey other) {
		super(other);
	}

	@Override
	public short getElementType() {
		return 454;
	}

	public MIRLevel getLevel() {
		return endLevel.get();
	}

	public boolean addLevel(MIRLevel item) {
		return link(this, item, o -> o.endLevel, o -> o.endLevelKey);
	}

	public boolean addLevelAttribute(MIRLevelAttribute item) {
		// With a null inverse end, link only appends to this list. An item already in it gives
		// false and is not added twice.
		return link(this, item, o -> o.endLevelAttribute, null);
	}

	public Iterator<MIRLevelAttribute> getLevelAttributeIterator() {
		return endLevelAttribute.iterator();
	}

	public int getLevelAttributeCount() {
		return endLevelAttribute.size();
	}
}
