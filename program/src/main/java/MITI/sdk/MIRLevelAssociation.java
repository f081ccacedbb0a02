/*
 * Links a parent level to a child level and to the hierarchy level associations it applies to.
 * Only addParentLevel names a reverse end, MIRLevel.endParentOfLevelAssociation. addChildLevel and
 * addHierarchyLevelAssociation pass null, so the child level and the associations keep no end back
 * here. The association list is offered as an ordered list() view, by int lookup, and as a
 * creation-ordered set.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** Model element type 453 (LevelAssociation). */
public class MIRLevelAssociation extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRLevel> endChildLevel = new MIRRef<>();
	final MIRList<MIRHierarchyLevelAssociation> endHierarchyLevelAssociation = new MIRList<>();
	final MIRRef<MIRLevel> endParentLevel = new MIRRef<>();

	@Override
	public short getElementType() {
		return 453;
	}

	public MIRLevel getChildLevel() {
		return endChildLevel.get();
	}

	public boolean addChildLevel(MIRLevel item) {
		return link(this, item, o -> o.endChildLevel, null);
	}

	public boolean addHierarchyLevelAssociation(MIRHierarchyLevelAssociation item) {
		// Null reverse selector: the hierarchy level association itself records nothing of this
		// link.
		return link(this, item, o -> o.endHierarchyLevelAssociation, null);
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
		// Looks up one entry by its int position through the list's get. The no-argument overload
		// returns the whole list.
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

	public MIRLevel getParentLevel() {
		return endParentLevel.get();
	}

	public boolean addParentLevel(MIRLevel item) {
		// Pairs with MIRLevel.endParentOfLevelAssociation, the list that the level's parent
		// iterator and sorted set read.
		return link(this, item, o -> o.endParentLevel, o -> o.endParentOfLevelAssociation);
	}
}
