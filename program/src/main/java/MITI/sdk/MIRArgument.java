/*
 * An argument carries a default value, a kind code and a position, with one optional link to a
 * type. It reports the fixed element type code 24.
 */
package MITI.sdk;


/** Model element type 24 (Argument). */
public class MIRArgument extends MIRModelElement {
	private static final long serialVersionUID = 1L;
	private String defaultValue = "";
	private byte kind;
	private short position;
	final MIRRef<MIRType> endType = new MIRRef<>();

	@Override
	public short getElementType() {
		return 24;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public byte getKind() {
		return kind;
	}

	public void setKind(byte kind) {
		this.kind = kind;
	}

	public short getPosition() {
		return position;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public MIRType getType() {
		return endType.get();
	}

	public boolean addType(MIRType item) {
		// Only this side's end is named here. Null is passed for the reverse end, so no field on
		// the type is given for pointing back.
		return link(this, item, o -> o.endType, null);
	}

	public boolean removeType() {
		return unlink(this, endType.get(), o -> o.endType, null);
	}
}
