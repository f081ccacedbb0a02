/*
 * Holds an operator node's left and right operand expressions in two single-valued ends, each
 * created with owns set to true so owns() reports true. Each add method hands link a selector for
 * its own end and null for the opposite end, so the operand node is given no back-reference field
 * here.
 */
package MITI.sdk;


/** Model element type 115 (OperatorNode). */
public class MIROperatorNode extends MIRExpressionNode {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRExpressionNode> endLeftExpressionNode = new MIRRef<>(true);
	final MIRRef<MIRExpressionNode> endRightExpressionNode = new MIRRef<>(true);

	@Override
	public short getElementType() {
		return 115;
	}

	public MIRExpressionNode getLeftExpressionNode() {
		return endLeftExpressionNode.get();
	}

	public boolean addLeftExpressionNode(MIRExpressionNode item) {
		return link(this, item, o -> o.endLeftExpressionNode, null);
	}

	public boolean removeLeftExpressionNode() {
		// Passes whichever left operand is stored now, which is null when none is set.
		return unlink(this, endLeftExpressionNode.get(), o -> o.endLeftExpressionNode, null);
	}

	public MIRExpressionNode getRightExpressionNode() {
		return endRightExpressionNode.get();
	}

	public boolean addRightExpressionNode(MIRExpressionNode item) {
		return link(this, item, o -> o.endRightExpressionNode, null);
	}

}
