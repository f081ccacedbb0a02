/*
 * A level of a dimension. It links a default level attribute, a dimension, a level key, one
 * hierarchy level association, and the list of level associations in which it is the parent. That
 * list is filled through MIRLevelAssociation.addParentLevel, which passes it as the reverse end.
 * Child links made by MIRLevelAssociation.addChildLevel use a null reverse selector, so a level
 * keeps no list of associations in which it is the child.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 94 (Level). */
public class MIRLevel extends MIRClassifier {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRLevelAttribute> endDefaultLevelAttribute = new MIRRef<>();
	final MIRRef<MIRDimension> endDimension = new MIRRef<>();
	final MIRRef<MIRHierarchyLevelAssociation> endHierarchyLevelAssociation = new MIRRef<>();
	final MIRRef<MIRLevelKey> endLevelKey = new MIRRef<>();
	final MIRList<MIRLevelAssociation> endParentOfLevelAssociation = new MIRList<>(true);

	/**
	 * Needed beside the copy constructor, which would otherwise remove the implicit no-argument
	 * constructor.
	 */
	public MIRLevel() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRLevel(MIRLevel other) {
		super(other);
	}

	@Override
	public short getElementType() {
		return 94;
	}

	public MIRLevelAttribute getDefaultLevelAttribute() {
		return endDefaultLevelAttribute.get();
	}

	public boolean addDefaultLevelAttribute(MIRLevelAttribute item) {
		return link(this, item, o -> o.endDefaultLevelAttribute, o -> o.endDefaultOfLevel);
	}

	public MIRDimension getDimension() {
		return endDimension.get();
	}

	public boolean addDimension(MIRDimension item) {
		return link(this, item, o -> o.endDimension, o -> o.endLevel);
	}

	public MIRHierarchyLevelAssociation getHierarchyLevelAssociation() {
		return endHierarchyLevelAssociation.get();
	}

	public int getHierarchyLevelAssociationCount() {
		// Reads a single ref as a count: 0 or 1.
		return endHierarchyLevelAssociation.get() == null ? 0 : 1;
	}

	public boolean addHierarchyLevelAssociation(MIRHierarchyLevelAssociation item) {
		// Pairs with MIRHierarchyLevelAssociation.endLevel, the same end that
		// MIRHierarchyLevelAssociation.addLevel uses from its side.
		return link(this, item, o -> o.endHierarchyLevelAssociation, o -> o.endLevel);
	}

	public MIRLevelKey getLevelKey() {
		return endLevelKey.get();
	}

	public boolean addLevelKey(MIRLevelKey item) {
		return link(this, item, o -> o.endLevelKey, o -> o.endLevel);
	}

	public Iterator<MIRLevelAssociation> getParentOfLevelAssociationIterator() {
		return endParentOfLevelAssociation.iterator();
	}

	public int getParentOfLevelAssociationCount() {
		return endParentOfLevelAssociation.size();
	}

	/** The ParentOfLevelAssociation items ordered by creation. */
	public SortedSet<MIRLevelAssociation> getParentOfLevelAssociations() {
		return endParentOfLevelAssociation.sorted();
	}
}
