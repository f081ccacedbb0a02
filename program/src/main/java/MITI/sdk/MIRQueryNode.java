/*
 * Links a query expression node to a classifier element node, a feature delimiter node and a query
 * statement node. Each link sits in a single-valued end created with owns set to true. Only the
 * classifier link names an opposite end, the element node's endQueryNode; the delimiter and
 * statement links pass null.
 */
package MITI.sdk;


/** Model element type 339 (QueryNode). */
public class MIRQueryNode extends MIRExpressionNode {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRElementNode> endClassifierElementNode = new MIRRef<>(true);
	final MIRRef<MIRDelimiterNode> endFeatureDelimiterNode = new MIRRef<>(true);
	final MIRRef<MIRStatementNode> endQueryStatementNode = new MIRRef<>(true);

	@Override
	public short getElementType() {
		return 339;
	}

	public MIRElementNode getClassifierElementNode() {
		return endClassifierElementNode.get();
	}

	public boolean addClassifierElementNode(MIRElementNode item) {
		return link(this, item, o -> o.endClassifierElementNode, o -> o.endQueryNode);
	}

	public boolean addFeatureDelimiterNode(MIRDelimiterNode item) {
		return link(this, item, o -> o.endFeatureDelimiterNode, null);
	}

	public boolean addQueryStatementNode(MIRStatementNode item) {
		return link(this, item, o -> o.endQueryStatementNode, null);
	}

	public MIRDelimiterNode getFeatureDelimiterNode() {
		return endFeatureDelimiterNode.get();
	}

	public MIRStatementNode getQueryStatementNode() {
		return endQueryStatementNode.get();
	}

}
