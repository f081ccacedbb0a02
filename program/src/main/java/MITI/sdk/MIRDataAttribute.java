package MITI.sdk;


/** Model element type 105 (DataAttribute). */
public class MIRDataAttribute extends MIRStructuralFeature {
	private static final long serialVersionUID = 1L;

	public MIRDataAttribute() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRDataAttribute(MIRDataAttribute other) {
		super(other);
	}

	@Override
	public short getElementType() {
		return 105;
	}
}
