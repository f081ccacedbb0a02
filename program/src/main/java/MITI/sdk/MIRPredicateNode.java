package MITI.sdk;


/** Model element type 118 (PredicateNode). */
public class MIRPredicateNode extends MIRExpressionNode {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRExpressionNode> endExpressionNode = new MIRRef<>(true);

	@Override
	public short getElementType() {
		return 118;
	}

	public MIRExpressionNode getExpressionNode() {
		return endExpressionNode.get();
	}

	public int getExpressionNodeCount() {
		return endExpressionNode.get() == null ? 0 : 1;
	}

	public boolean addExpressionNode(MIRExpressionNode item) {
		return link(this, item, o -> o.endExpressionNode, null);
	}
}
