/*
 * Adds no state to MIRExpressionNode; it only overrides getElementType to return 118.
 */
package MITI.sdk;


/** Model element type 118 (PredicateNode). */
public class MIRPredicateNode extends MIRExpressionNode {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 118;
	}
}
