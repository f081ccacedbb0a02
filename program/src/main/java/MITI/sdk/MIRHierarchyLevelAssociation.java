/*
 * Places one level in one hierarchy at a short position, and can also mark itself as the top or
 * bottom of a hierarchy. Each add method names the matching end on the other side:
 * endHierarchyLevelAssociation on MIRHierarchy or on MIRLevel, and endTopHierarchyLevelAssociation
 * or endBottomHierarchyLevelAssociation on MIRHierarchy.
 */
package MITI.sdk;


/** Model element type 451 (HierarchyLevelAssociation). */
public class MIRHierarchyLevelAssociation extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private short position;
	final MIRRef<MIRHierarchy> endBottomOfHierarchy = new MIRRef<>();
	final MIRRef<MIRHierarchy> endHierarchy = new MIRRef<>();
	final MIRRef<MIRLevel> endLevel = new MIRRef<>();
	final MIRRef<MIRHierarchy> endTopOfHierarchy = new MIRRef<>();

	/**
	 * Kept because the copy constructor would otherwise remove the implicit no-argument
	 * constructor.
	 */
	public MIRHierarchyLevelAssociation() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRHierarchyLevelAssociation(MIRHierarchyLevelAssociation other) {
		super(other);
	}

	@Override
	public short getElementType() {
		return 451;
	}

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public MIRHierarchy getBottomOfHierarchy() {
		return endBottomOfHierarchy.get();
	}

	public boolean addBottomOfHierarchy(MIRHierarchy item) {
		return link(this, item, o -> o.endBottomOfHierarchy, o -> o.endBottomHierarchyLevelAssociation);
	}

	public MIRHierarchy getHierarchy() {
		return endHierarchy.get();
	}

	public boolean addHierarchy(MIRHierarchy item) {
		return link(this, item, o -> o.endHierarchy, o -> o.endHierarchyLevelAssociation);
	}

	public MIRLevel getLevel() {
		return endLevel.get();
	}

	public boolean addLevel(MIRLevel item) {
		// MIRLevel holds its end of this link as a single ref, so a level records at most one such
		// association.
		return link(this, item, o -> o.endLevel, o -> o.endHierarchyLevelAssociation);
	}

	public MIRHierarchy getTopOfHierarchy() {
		return endTopOfHierarchy.get();
	}

	public boolean addTopOfHierarchy(MIRHierarchy item) {
		return link(this, item, o -> o.endTopOfHierarchy, o -> o.endTopHierarchyLevelAssociation);
	}
}
