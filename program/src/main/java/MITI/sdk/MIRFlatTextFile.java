/*
 * A MIRClass whose only addition is reporting element type 209.
 */
package MITI.sdk;


/** Model element type 209 (FlatTextFile). */
public class MIRFlatTextFile extends MIRClass {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 209;
	}
}
