package MITI.sdk;


/** Model element type 339 (QueryNode). */
public class MIRQueryNode extends MIRExpressionNode {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRElementNode> endClassifierElementNode = new MIRRef<>();
	final MIRRef<MIRDelimiterNode> endFeatureDelimiterNode = new MIRRef<>();
	final MIRRef<MIRStatementNode> endQueryStatementNode = new MIRRef<>();

	@Override
	public short getElementType() {
		return 339;
	}

	public MIRElementNode getClassifierElementNode() {
		return endClassifierElementNode.get();
	}

	public MIRDelimiterNode getFeatureDelimiterNode() {
		return endFeatureDelimiterNode.get();
	}

	public MIRStatementNode getQueryStatementNode() {
		return endQueryStatementNode.get();
	}

}
