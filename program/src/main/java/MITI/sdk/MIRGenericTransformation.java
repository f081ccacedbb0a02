/*
 * A MIRTransformation whose only addition is reporting element type 239 from getElementType.
 */
package MITI.sdk;


/** Model element type 239 (GenericTransformation). */
public class MIRGenericTransformation extends MIRTransformation {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 239;
	}
}
