/*
 * Holds model element type 87, a dimension that keeps lists of hierarchies, levels and joins plus
 * one default hierarchy. Hierarchy and level links name the item's endDimension as the far end;
 * join and default-hierarchy links name none. The UniqueName variants rename the item against the
 * current list and then call the plain add, so the rename must come first.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 87 (Dimension). */
public class MIRDimension extends MIRClassifier {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept apart from endHierarchy: setting the default does not put the hierarchy in that list.
	 */
	final MIRRef<MIRHierarchy> endDefaultHierarchy = new MIRRef<>();
	final MIRList<MIRHierarchy> endHierarchy = new MIRList<>(true);
	final MIRList<MIRJoin> endJoin = new MIRList<>();
	final MIRList<MIRLevel> endLevel = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 87;
	}

	public MIRHierarchy getDefaultHierarchy() {
		return endDefaultHierarchy.get();
	}

	public boolean addDefaultHierarchy(MIRHierarchy item) {
		// Names only endDefaultHierarchy, so a default that should also be listed needs a separate
		// addHierarchy call.
		return link(this, item, o -> o.endDefaultHierarchy, null);
	}

	public boolean addHierarchy(MIRHierarchy item) {
		return link(this, item, o -> o.endHierarchy, o -> o.endDimension);
	}

	public boolean addHierarchyUniqueName(MIRHierarchy item) {
		// Renames against the hierarchies already listed before linking; a null item skips the
		// rename but is still handed to addHierarchy.
		if (item != null)
			endHierarchy.uniqueName(item);
		return addHierarchy(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addHierarchyUniqueName(MIRHierarchy item, char separator) {
		if (item != null)
			endHierarchy.uniqueName(item, separator);
		return addHierarchy(item);
	}

	public Iterator<MIRHierarchy> getHierarchyIterator() {
		return endHierarchy.iterator();
	}

	public int getHierarchyCount() {
		return endHierarchy.size();
	}

	public MIRHierarchy getHierarchy(String name) {
		return endHierarchy.byName(name);
	}

	public boolean addJoin(MIRJoin item) {
		// No far end is named, so a join linked here is recorded only in this dimension's list.
		return link(this, item, o -> o.endJoin, null);
	}

	public boolean containsJoin(MIRJoin item) {
		return endJoin.has(item);
	}

	public Iterator<MIRJoin> getJoinIterator() {
		return endJoin.iterator();
	}

	public int getJoinCount() {
		return endJoin.size();
	}

	public MIRJoin getJoin(String name) {
		return endJoin.byName(name);
	}

	/** The Join items ordered by creation. */
	public SortedSet<MIRJoin> getJoins() {
		return endJoin.sorted();
	}

	public boolean addLevel(MIRLevel item) {
		// Links both sides, this dimension's level list and the level's endDimension.
		return link(this, item, o -> o.endLevel, o -> o.endDimension);
	}

	public boolean addLevelUniqueName(MIRLevel item) {
		// Same order as the hierarchy variant: rename against the current levels, then link.
		if (item != null)
			endLevel.uniqueName(item);
		return addLevel(item);
	}

	/** Adds the item, renamed with the separator and a number on a name clash. */
	public boolean addLevelUniqueName(MIRLevel item, char separator) {
		if (item != null)
			endLevel.uniqueName(item, separator);
		return addLevel(item);
	}

	public Iterator<MIRLevel> getLevelIterator() {
		return endLevel.iterator();
	}

	public int getLevelCount() {
		return endLevel.size();
	}

	public MIRLevel getLevel(String name) {
		return endLevel.byName(name);
	}
}
