/*
 * A call transformation is a transformation that only reports element type code 257.
 */
package MITI.sdk;


/** Model element type 257 (CallTransformation). */
public class MIRCallTransformation extends MIRTransformation {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 257;
	}
}
