/*
 * An association role records one end of an association: a multiplicity string, action codes for
 * delete, insert and update, a source flag, and single references to a class, its association and
 * a foreign key. The association and foreign-key links also name a reverse end on the other
 * element. The class link names none, so MIRClass.endAssociationRole and this role's class
 * reference are each set by a separate call.
 */
package MITI.sdk;


/** Model element type 416 (AssociationRole). */
public class MIRAssociationRole extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private String multiplicity = "";
	private byte onDelete;
	private byte onInsert;
	private byte onUpdate;
	private boolean source;
	final MIRRef<MIRClass> endAssociatedClass = new MIRRef<>();
	final MIRRef<MIRAssociation> endAssociation = new MIRRef<>();
	final MIRRef<MIRForeignKey> endForeignKey = new MIRRef<>();

	@Override
	public short getElementType() {
		return 416;
	}

	public String getMultiplicity() {
		return multiplicity;
	}

	public void setMultiplicity(String multiplicity) {
		this.multiplicity = multiplicity;
	}

	public byte getOnDelete() {
		return onDelete;
	}

	public void setOnDelete(byte onDelete) {
		this.onDelete = onDelete;
	}

	public byte getOnInsert() {
		return onInsert;
	}

	public void setOnInsert(byte onInsert) {
		this.onInsert = onInsert;
	}

	public byte getOnUpdate() {
		return onUpdate;
	}

	public void setOnUpdate(byte onUpdate) {
		this.onUpdate = onUpdate;
	}

	public boolean isSource() {
		return source;
	}

	public boolean getSource() {
		return source;
	}

	public void setSource(boolean source) {
		this.source = source;
	}

	public MIRClass getAssociatedClass() {
		return endAssociatedClass.get();
	}

	public boolean addAssociatedClass(MIRClass item) {
		// Null is passed for the reverse end, and MIRClass.addAssociationRole likewise passes
		// null, so the class's role list needs its own call.
		return link(this, item, o -> o.endAssociatedClass, null);
	}

	public boolean removeAssociatedClass() {
		return unlink(this, endAssociatedClass.get(), o -> o.endAssociatedClass, null);
	}

	public MIRAssociation getAssociation() {
		return endAssociation.get();
	}

	public boolean addAssociation(MIRAssociation item) {
		return link(this, item, o -> o.endAssociation, o -> o.endAssociationRole);
	}

	public MIRForeignKey getForeignKey() {
		return endForeignKey.get();
	}

	public boolean addForeignKey(MIRForeignKey item) {
		return link(this, item, o -> o.endForeignKey, o -> o.endAssociationRole);
	}
}
