/*
 * A branching node is an expression node that only reports element type code 103.
 */
package MITI.sdk;


/** Model element type 103 (BranchingNode). */
public class MIRBranchingNode extends MIRExpressionNode {
	private static final long serialVersionUID = 1L;

	@Override
	public short getElementType() {
		return 103;
	}
}
