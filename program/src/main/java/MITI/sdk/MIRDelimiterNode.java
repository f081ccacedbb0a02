package MITI.sdk;

import java.util.Iterator;
import java.util.List;

/** Model element type 107 (DelimiterNode). */
public class MIRDelimiterNode extends MIRExpressionNode {
	private static final long serialVersionUID = 1L;
	final MIRList<MIRExpressionNode> endExpressionNode = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 107;
	}

	public boolean addExpressionNode(MIRExpressionNode item) {
		return link(this, item, o -> o.endExpressionNode, null);
	}

	public Iterator<MIRExpressionNode> getExpressionNodeIterator() {
		return endExpressionNode.iterator();
	}

	public int getExpressionNodeCount() {
		return endExpressionNode.size();
	}

	public MIRExpressionNode getExpressionNodeByPosition(int position) {
		return endExpressionNode.get(position);
	}

	/** The ExpressionNode items in order. */
	public List<MIRExpressionNode> getExpressionNodeByPosition() {
		return endExpressionNode.list();
	}

	public MIRExpressionNode getExpressionNode(String name) {
		return endExpressionNode.byName(name);
	}
}
