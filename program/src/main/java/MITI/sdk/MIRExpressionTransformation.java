/*
 * Holds model element type 236, an expression transformation that adds no fields or links.
 */
package MITI.sdk;


/** Model element type 236 (ExpressionTransformation). */
public class MIRExpressionTransformation extends MIRTransformation {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 236;
	}
}
