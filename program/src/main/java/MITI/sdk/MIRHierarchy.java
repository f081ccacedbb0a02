/*
 * Models a hierarchy of a dimension as an ordered list of hierarchy level associations, with
 * separate refs for the top and bottom entries and a byte type code. Each add method passes the
 * matching end on MIRHierarchyLevelAssociation as the reverse selector, so the same link can be
 * made from either side. addHierarchyLevelAssociation pairs with endHierarchy,
 * addTopHierarchyLevelAssociation with endTopOfHierarchy, and addBottomHierarchyLevelAssociation
 * with endBottomOfHierarchy. The association list is offered both as list(), described as in
 * order, and as sorted(), ordered by creation.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** Model element type 90 (Hierarchy). */
public class MIRHierarchy extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	/**
	 * The field is named typeValue but is exposed through getType and setType.
	 */
	private byte typeValue;
	final MIRRef<MIRHierarchyLevelAssociation> endBottomHierarchyLevelAssociation = new MIRRef<>();
	final MIRRef<MIRDimension> endDimension = new MIRRef<>();
	final MIRList<MIRHierarchyLevelAssociation> endHierarchyLevelAssociation = new MIRList<>(true);
	final MIRRef<MIRHierarchyLevelAssociation> endTopHierarchyLevelAssociation = new MIRRef<>();

	/**
	 * Declared because adding the copy constructor removes Java's implicit no-argument
	 * constructor.
	 */
	public MIRHierarchy() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRHierarchy(MIRHierarchy other) {
		super(other);
	}

	@Override
	public short getElementType() {
		return 90;
	}

	public byte getType() {
		return typeValue;
	}

	public void setType(byte typeValue) {
		this.typeValue = typeValue;
	}

	public MIRHierarchyLevelAssociation getBottomHierarchyLevelAssociation() {
		return endBottomHierarchyLevelAssociation.get();
	}

	public boolean addBottomHierarchyLevelAssociation(MIRHierarchyLevelAssociation item) {
		return link(this, item, o -> o.endBottomHierarchyLevelAssociation, o -> o.endBottomOfHierarchy);
	}

	public boolean removeBottomHierarchyLevelAssociation() {
		// Passes whatever the bottom ref holds now, so the caller does not need to know the
		// current entry. The overload below takes the item explicitly.
		return unlink(this, endBottomHierarchyLevelAssociation.get(), o -> o.endBottomHierarchyLevelAssociation, o -> o.endBottomOfHierarchy);
	}

	/** Removes the link when it goes to {@code item}. */
	public boolean removeBottomHierarchyLevelAssociation(MIRHierarchyLevelAssociation item) {
		return unlink(this, item, o -> o.endBottomHierarchyLevelAssociation, o -> o.endBottomOfHierarchy);
	}

	public MIRDimension getDimension() {
		return endDimension.get();
	}

	public boolean addDimension(MIRDimension item) {
		// Pairs with the dimension's endHierarchy, the same field name that
		// MIRHierarchyLevelAssociation uses for its own hierarchy end.
		return link(this, item, o -> o.endDimension, o -> o.endHierarchy);
	}

	public boolean addHierarchyLevelAssociation(MIRHierarchyLevelAssociation item) {
		return link(this, item, o -> o.endHierarchyLevelAssociation, o -> o.endHierarchy);
	}

	public boolean containsHierarchyLevelAssociation(MIRHierarchyLevelAssociation item) {
		return endHierarchyLevelAssociation.has(item);
	}

	public Iterator<MIRHierarchyLevelAssociation> getHierarchyLevelAssociationIterator() {
		return endHierarchyLevelAssociation.iterator();
	}

	public int getHierarchyLevelAssociationCount() {
		return endHierarchyLevelAssociation.size();
	}

	public MIRHierarchyLevelAssociation getHierarchyLevelAssociationByPosition(int position) {
		return endHierarchyLevelAssociation.get(position);
	}

	/** The HierarchyLevelAssociation items in order. */
	public List<MIRHierarchyLevelAssociation> getHierarchyLevelAssociationByPosition() {
		return endHierarchyLevelAssociation.list();
	}

	/** The HierarchyLevelAssociation items ordered by creation. */
	public SortedSet<MIRHierarchyLevelAssociation> getHierarchyLevelAssociations() {
		return endHierarchyLevelAssociation.sorted();
	}

	public MIRHierarchyLevelAssociation getTopHierarchyLevelAssociation() {
		return endTopHierarchyLevelAssociation.get();
	}

	public boolean addTopHierarchyLevelAssociation(MIRHierarchyLevelAssociation item) {
		return link(this, item, o -> o.endTopHierarchyLevelAssociation, o -> o.endTopOfHierarchy);
	}
}
