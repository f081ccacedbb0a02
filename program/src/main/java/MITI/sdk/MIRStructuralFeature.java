package MITI.sdk;


/** Model element type 99 (StructuralFeature). */
public class MIRStructuralFeature extends MIRFeature {
	private static final long serialVersionUID = 1L;

	public MIRStructuralFeature() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRStructuralFeature(MIRStructuralFeature other) {
		super(other);
	}

	@Override
	public short getElementType() {
		return 99;
	}
}
