/*
 * Holds model element type 113, an expression tied to at most one classifier map and owning a list
 * of statement nodes. Both links name the other object's endExpression as the far end, so both
 * sides see the link.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 113 (Expression). */
public class MIRExpression extends MIRModelObject {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRClassifierMap> endClassifierMap = new MIRRef<>();
	final MIRList<MIRStatementNode> endStatementNode = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 113;
	}

	public MIRClassifierMap getClassifierMap() {
		return endClassifierMap.get();
	}

	public int getClassifierMapCount() {
		// 0 when no map is set and 1 otherwise.
		return endClassifierMap.get() == null ? 0 : 1;
	}

	public boolean addClassifierMap(MIRClassifierMap item) {
		// Links both sides, this expression's map end and the map's endExpression.
		return link(this, item, o -> o.endClassifierMap, o -> o.endExpression);
	}

	public boolean addStatementNode(MIRStatementNode item) {
		// Links both ends, so each statement node also refers back to this expression through its
		// endExpression.
		return link(this, item, o -> o.endStatementNode, o -> o.endExpression);
	}

	public Iterator<MIRStatementNode> getStatementNodeIterator() {
		return endStatementNode.iterator();
	}

	public int getStatementNodeCount() {
		return endStatementNode.size();
	}

	/** The StatementNode items ordered by creation. */
	public SortedSet<MIRStatementNode> getStatementNodes() {
		return endStatementNode.sorted();
	}
}
