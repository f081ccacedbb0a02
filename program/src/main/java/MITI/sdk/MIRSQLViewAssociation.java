/*
 * Connects a source classifier to a destination SQL view entity. The destination link names the
 * entity's endDestinationOfSQLViewAssociation list as the opposite end, matching
 * MIRSQLViewEntity.addDestinationOfSQLViewAssociation. The source link names no opposite end, and
 * getSourceClassifierCount yields 0 or 1.
 */
package MITI.sdk;


/** Model element type 469 (SQLViewAssociation). */
public class MIRSQLViewAssociation extends MIRNamespaceElement {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRSQLViewEntity> endDestinationSQLViewEntity = new MIRRef<>();
	final MIRRef<MIRClassifier> endSourceClassifier = new MIRRef<>();

	@Override
	public short getElementType() {
		return 469;
	}

	public MIRSQLViewEntity getDestinationSQLViewEntity() {
		return endDestinationSQLViewEntity.get();
	}

	public boolean addDestinationSQLViewEntity(MIRSQLViewEntity item) {
		return link(this, item, o -> o.endDestinationSQLViewEntity, o -> o.endDestinationOfSQLViewAssociation);
	}

	public MIRClassifier getSourceClassifier() {
		return endSourceClassifier.get();
	}

	public int getSourceClassifierCount() {
		return endSourceClassifier.get() == null ? 0 : 1;
	}

	public boolean addSourceClassifier(MIRClassifier item) {
		return link(this, item, o -> o.endSourceClassifier, null);
	}
}
