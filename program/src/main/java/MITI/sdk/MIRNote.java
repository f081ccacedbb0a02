/*
 * Model element of type 473 whose only own attribute is a text value, empty until set.
 */
package MITI.sdk;


/** Model element type 473 (Note). */
public class MIRNote extends MIRModelObject {
	private static final long serialVersionUID = 1L;
	private String value = "";

	@Override
	public short getElementType() {
		return 473;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
