/*
 * Models a statement node in an expression tree. It carries a raw short statement type, one linked
 * expression and a list of other expression nodes it refers to. The expression link passes
 * endStatementNode on MIRExpression as the reverse field for both add and remove, so linking and
 * unlinking name the same pair of fields. The referenced-node list is linked from this side only.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 134 (StatementNode). */
public class MIRStatementNode extends MIRExpressionNode {
	private static final long serialVersionUID = 1L;
	/**
	 * Stored exactly as given by the setter; nothing here checks it against a range.
	 */
	private short statementType;
	final MIRRef<MIRExpression> endExpression = new MIRRef<>();
	final MIRList<MIRExpressionNode> endReferencedExpressionNode = new MIRList<>();

	@Override
	public short getElementType() {
		return 134;
	}

	public short getStatementType() {
		return statementType;
	}

	public void setStatementType(short statementType) {
		this.statementType = statementType;
	}

	public MIRExpression getExpression() {
		return endExpression.get();
	}

	public boolean addExpression(MIRExpression item) {
		return link(this, item, o -> o.endExpression, o -> o.endStatementNode);
	}

	/**
	 * Passes the currently linked expression, which is null when none is linked, with the same
	 * field pair addExpression uses.
	 */
	public boolean removeExpression() {
		return unlink(this, endExpression.get(), o -> o.endExpression, o -> o.endStatementNode);
	}

	public boolean addReferencedExpressionNode(MIRExpressionNode item) {
		// The null reverse selector means the referenced node gets no field named for this link.
		return link(this, item, o -> o.endReferencedExpressionNode, null);
	}

	public Iterator<MIRExpressionNode> getReferencedExpressionNodeIterator() {
		return endReferencedExpressionNode.iterator();
	}

	public int getReferencedExpressionNodeCount() {
		return endReferencedExpressionNode.size();
	}

	/** The ReferencedExpressionNode items ordered by creation. */
	public SortedSet<MIRExpressionNode> getReferencedExpressionNodes() {
		return endReferencedExpressionNode.sorted();
	}
}
