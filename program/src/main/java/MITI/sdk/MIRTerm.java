/*
 * Models a namespace element with abbreviation and documentation text, a raw type byte, and one
 * optional linked type value. The link is made from this side only, and there is no remove method
 * for it.
 */
package MITI.sdk;


/** Model element type 474 (Term). */
public class MIRTerm extends MIRNamespaceElement {
	private static final long serialVersionUID = 1L;
	private String abbreviation = "";
	private String documentation = "";
	/**
	 * This byte is separate from the linked element: getType and setType read and write it, while
	 * getTypeValue returns the MIRTypeValue held in endTypeValue.
	 */
	private byte typeValue;
	final MIRRef<MIRTypeValue> endTypeValue = new MIRRef<>();

	@Override
	public short getElementType() {
		return 474;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getDocumentation() {
		return documentation;
	}

	public void setDocumentation(String documentation) {
		this.documentation = documentation;
	}

	public byte getType() {
		return typeValue;
	}

	public void setType(byte typeValue) {
		this.typeValue = typeValue;
	}

	public MIRTypeValue getTypeValue() {
		return endTypeValue.get();
	}

	public int getTypeValueCount() {
		// Counts the single reference: 0 when nothing is linked, 1 otherwise.
		return endTypeValue.get() == null ? 0 : 1;
	}

	public boolean addTypeValue(MIRTypeValue item) {
		return link(this, item, o -> o.endTypeValue, null);
	}
}
