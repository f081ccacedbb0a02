/*
 * A transformation kind that only reports element type 259 in place of 79.
 */
package MITI.sdk;


/** Model element type 259 (UnionTransformation). */
public class MIRUnionTransformation extends MIRTransformation {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 259;
	}
}
