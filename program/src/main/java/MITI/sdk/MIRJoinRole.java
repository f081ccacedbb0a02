/*
 * One side of a join. It ties a classifier into a join and carries a left flag and a multiplicity
 * string that starts empty. addJoin pairs with MIRJoin.endJoinRole, and addClassifier pairs with
 * the classifier's endAssociatedJoinRole.
 */
package MITI.sdk;


/** Model element type 93 (JoinRole). */
public class MIRJoinRole extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private boolean left;
	private String multiplicity = "";
	final MIRRef<MIRJoin> endJoin = new MIRRef<>();
	final MIRRef<MIRClassifier> endClassifier = new MIRRef<>();

	@Override
	public short getElementType() {
		return 93;
	}

	public boolean getLeft() {
		return left;
	}

	public void setLeft(boolean left) {
		this.left = left;
	}

	public String getMultiplicity() {
		return multiplicity;
	}

	public void setMultiplicity(String multiplicity) {
		this.multiplicity = multiplicity;
	}

	public MIRJoin getJoin() {
		return endJoin.get();
	}

	public boolean addJoin(MIRJoin item) {
		return link(this, item, o -> o.endJoin, o -> o.endJoinRole);
	}

	public MIRClassifier getClassifier() {
		return endClassifier.get();
	}

	public int getClassifierCount() {
		// Returns 0 when no classifier is linked and 1 otherwise.
		return endClassifier.get() == null ? 0 : 1;
	}

	public boolean addClassifier(MIRClassifier item) {
		return link(this, item, o -> o.endClassifier, o -> o.endAssociatedJoinRole);
	}

	public boolean removeClassifier() {
		// Unlinks whatever classifier the ref holds now, with the same two selectors as
		// addClassifier.
		return unlink(this, endClassifier.get(), o -> o.endClassifier, o -> o.endAssociatedJoinRole);
	}
}
