package MITI.sdk;


/** Model element type 465 (TypeValue). */
public class MIRTypeValue extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private short position;
	private String value = "";

	public MIRTypeValue() {
	}

	/** A copy of the attributes of {@code other}, without its links. */
	public MIRTypeValue(MIRTypeValue other) {
		super(other);
		this.value = other.value;
	}

	@Override
	public short getElementType() {
		return 465;
	}

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
