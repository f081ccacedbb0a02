/*
 * A class type holds two separate references to a class. The associated class is linked one way.
 * The classifier is paired with that class's endClassType.
 */
package MITI.sdk;


/** Model element type 66 (ClassType). */
public class MIRClassType extends MIRType {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRClass> endAssociatedClass = new MIRRef<>();
	final MIRRef<MIRClass> endClassifier = new MIRRef<>();

	@Override
	public short getElementType() {
		return 66;
	}

	public MIRClass getAssociatedClass() {
		return endAssociatedClass.get();
	}

	public boolean addAssociatedClass(MIRClass item) {
		return link(this, item, o -> o.endAssociatedClass, null);
	}

	public boolean removeAssociatedClass() {
		return unlink(this, endAssociatedClass.get(), o -> o.endAssociatedClass, null);
	}

	public MIRClass getClassifier() {
		return endClassifier.get();
	}

	public int getClassifierCount() {
		// Gives 0 or 1, since the end holds at most one class.
		return endClassifier.get() == null ? 0 : 1;
	}

	public boolean addClassifier(MIRClass item) {
		return link(this, item, o -> o.endClassifier, o -> o.endClassType);
	}

	public boolean removeClassifier() {
		// Unlike removeAssociatedClass, this names the class's endClassType as well.
		return unlink(this, endClassifier.get(), o -> o.endClassifier, o -> o.endClassType);
	}
}
