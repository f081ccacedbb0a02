/*
 * Holds model element type 455, a drill path with a list of level associations and separate top
 * and bottom references to them. Nothing here adds to the list: it fills when
 * MIRDrillPathLevelAssociation.addDrillPath names endDrillPathLevelAssociation as its far end. Top
 * and bottom are set on this side only.
 */
package MITI.sdk;

import java.util.Iterator;

/** Model element type 455 (DrillPath). */
public class MIRDrillPath extends MIRNamespaceElement {
	private static final long serialVersionUID = 1L;
	/**
	 * Single references, kept apart from endDrillPathLevelAssociation.
	 */
	final MIRRef<MIRDrillPathLevelAssociation> endBottomDrillPathLevelAssociation = new MIRRef<>();
	final MIRList<MIRDrillPathLevelAssociation> endDrillPathLevelAssociation = new MIRList<>(true);
	final MIRRef<MIRDrillPathLevelAssociation> endTopDrillPathLevelAssociation = new MIRRef<>();

	@Override
	public short getElementType() {
		return 455;
	}

	public MIRDrillPathLevelAssociation getBottomDrillPathLevelAssociation() {
		return endBottomDrillPathLevelAssociation.get();
	}

	public boolean addBottomDrillPathLevelAssociation(MIRDrillPathLevelAssociation item) {
		// Sets only the bottom reference; it does not add the association to the list.
		return link(this, item, o -> o.endBottomDrillPathLevelAssociation, null);
	}

	public Iterator<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationIterator() {
		// Lists the associations that linked themselves through addDrillPath.
		return endDrillPathLevelAssociation.iterator();
	}

	public int getDrillPathLevelAssociationCount() {
		return endDrillPathLevelAssociation.size();
	}

	public MIRDrillPathLevelAssociation getTopDrillPathLevelAssociation() {
		return endTopDrillPathLevelAssociation.get();
	}

	public boolean addTopDrillPathLevelAssociation(MIRDrillPathLevelAssociation item) {
		// Like the bottom end, this names no far end and leaves the list unchanged.
		return link(this, item, o -> o.endTopDrillPathLevelAssociation, null);
	}
}
