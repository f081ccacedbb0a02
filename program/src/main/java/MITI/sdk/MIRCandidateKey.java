/*
 * A candidate key is a key with a unique-key flag and a single reference to the class it is
 * primary for.
 */
package MITI.sdk;


/** Model element type 21 (CandidateKey). */
public class MIRCandidateKey extends MIRKey {
	private static final long serialVersionUID = 1L;
	private boolean uniqueKey;
	final MIRRef<MIRClass> endPrimaryOfClass = new MIRRef<>();

	@Override
	public short getElementType() {
		return 21;
	}

	public boolean getUniqueKey() {
		return uniqueKey;
	}

	public void setUniqueKey(boolean uniqueKey) {
		this.uniqueKey = uniqueKey;
	}

	public MIRClass getPrimaryOfClass() {
		return endPrimaryOfClass.get();
	}

	public boolean addPrimaryOfClass(MIRClass item) {
		// Paired with MIRClass.addPrimaryCandidateKey: each method names the other's end.
		return link(this, item, o -> o.endPrimaryOfClass, o -> o.endPrimaryCandidateKey);
	}
}
