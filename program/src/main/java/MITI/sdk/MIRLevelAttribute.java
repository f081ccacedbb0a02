/*
 * Model element of type 95 with two single links, to a level and to a dimension attribute. Each
 * link is kept two-way through link, so the end on the other side refers back to this object.
 */
package MITI.sdk;


/** Model element type 95 (LevelAttribute). */
public class MIRLevelAttribute extends MIRStructuralFeature {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRLevel> endDefaultOfLevel = new MIRRef<>();
	final MIRRef<MIRDimensionAttribute> endDimensionAttribute = new MIRRef<>();

	public MIRLevelAttribute() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRLevelAttribute(MIRLevelAttribute other) {
		super(other);
	}

	@Override
	public short getElementType() {
		return 95;
	}

	public MIRLevel getDefaultOfLevel() {
		return endDefaultOfLevel.get();
	}

	public boolean addDefaultOfLevel(MIRLevel item) {
		// Returns false for a null item or for the level already linked. A former level gives up
		// its inverse link to this object.
		return link(this, item, o -> o.endDefaultOfLevel, o -> o.endDefaultLevelAttribute);
	}

	public MIRDimensionAttribute getDimensionAttribute() {
		return endDimensionAttribute.get();
	}

	public boolean addDimensionAttribute(MIRDimensionAttribute item) {
		return link(this, item, o -> o.endDimensionAttribute, o -> o.endLevelAttribute);
	}
}
