/*
 * One side of a generalization. It links a class, an optional foreign key, and the generalization
 * it is a subtype or supertype of, plus three byte codes for delete, insert and update behaviour
 * that are all zero until set. addSubtypeOfGeneralization and addSupertypeOfGeneralization pass
 * the generalization's matching role list as the reverse end, so the generalization's iterators
 * see the role.
 */
package MITI.sdk;


/** Model element type 415 (GeneralizationRole). */
public class MIRGeneralizationRole extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	/**
	 * The three byte codes are stored as given, with no range check.
	 */
	private byte onDelete;
	private byte onInsert;
	private byte onUpdate;
	final MIRRef<MIRClass> endAssociatedClass = new MIRRef<>();
	final MIRRef<MIRForeignKey> endForeignKey = new MIRRef<>();
	final MIRRef<MIRGeneralization> endSubtypeOfGeneralization = new MIRRef<>();
	final MIRRef<MIRGeneralization> endSupertypeOfGeneralization = new MIRRef<>();

	@Override
	public short getElementType() {
		return 415;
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

	public MIRClass getAssociatedClass() {
		return endAssociatedClass.get();
	}

	public boolean addAssociatedClass(MIRClass item) {
		return link(this, item, o -> o.endAssociatedClass, null);
	}

	public boolean removeAssociatedClass() {
		// Unlinks whatever class the ref holds now. addAssociatedClass also uses a null reverse
		// selector, so only this side's end is involved.
		return unlink(this, endAssociatedClass.get(), o -> o.endAssociatedClass, null);
	}

	public MIRForeignKey getForeignKey() {
		return endForeignKey.get();
	}

	public boolean addForeignKey(MIRForeignKey item) {
		return link(this, item, o -> o.endForeignKey, null);
	}

	public MIRGeneralization getSubtypeOfGeneralization() {
		return endSubtypeOfGeneralization.get();
	}

	public boolean addSubtypeOfGeneralization(MIRGeneralization item) {
		return link(this, item, o -> o.endSubtypeOfGeneralization, o -> o.endSubtypeGeneralizationRole);
	}

	public MIRGeneralization getSupertypeOfGeneralization() {
		return endSupertypeOfGeneralization.get();
	}

	public boolean addSupertypeOfGeneralization(MIRGeneralization item) {
		return link(this, item, o -> o.endSupertypeOfGeneralization, o -> o.endSupertypeGeneralizationRole);
	}
}
