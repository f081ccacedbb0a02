/*
 * Holds model element type 456, which joins a drill path to a level and a level association and
 * carries a position. Only the drill path link names a far end, the path's association list. The
 * other two links are kept on this side only.
 */
package MITI.sdk;


/** Model element type 456 (DrillPathLevelAssociation). */
public class MIRDrillPathLevelAssociation extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	/**
	 * Stored as given, starting at 0; nothing here checks it against the path's other
	 * associations.
	 */
	private short position;
	final MIRRef<MIRDrillPath> endDrillPath = new MIRRef<>();
	final MIRRef<MIRLevel> endLevel = new MIRRef<>();
	final MIRRef<MIRLevelAssociation> endLevelAssociation = new MIRRef<>();

	@Override
	public short getElementType() {
		return 456;
	}

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public MIRDrillPath getDrillPath() {
		return endDrillPath.get();
	}

	public boolean addDrillPath(MIRDrillPath item) {
		// Links both ends, so the drill path lists this association.
		return link(this, item, o -> o.endDrillPath, o -> o.endDrillPathLevelAssociation);
	}

	public MIRLevel getLevel() {
		return endLevel.get();
	}

	public boolean addLevel(MIRLevel item) {
		// Names no far end, so the level keeps no reference back.
		return link(this, item, o -> o.endLevel, null);
	}

	public MIRLevelAssociation getLevelAssociation() {
		return endLevelAssociation.get();
	}

	public boolean addLevelAssociation(MIRLevelAssociation item) {
		return link(this, item, o -> o.endLevelAssociation, null);
	}
}
