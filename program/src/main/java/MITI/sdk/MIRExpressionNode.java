/*
 * Holds model element type 423, a node in an expression tree with its data type and original text,
 * ordered lists of child nodes and name parts, one condition node and a back reference to a
 * statement node. Children, the condition and name parts are linked on this side only. The
 * by-position getters read the lists by index, starting at 0.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** Model element type 423 (ExpressionNode). */
public class MIRExpressionNode extends MIRModelObject {
	private static final long serialVersionUID = 1L;
	/**
	 * Both strings start as "" so that the getters return "" and not null until they are set.
	 */
	private String dataType = "";
	private String originalText = "";
	final MIRList<MIRExpressionNode> endExpressionNode = new MIRList<>(true);
	final MIRRef<MIRExpressionNode> endConditionExpressionNode = new MIRRef<>(true);
	final MIRList<MIRElementNamePart> endElementNamePart = new MIRList<>(true);
	final MIRRef<MIRStatementNode> endReferencedByStatementNode = new MIRRef<>();

	@Override
	public short getElementType() {
		return 423;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getOriginalText() {
		return originalText;
	}

	public void setOriginalText(String originalText) {
		this.originalText = originalText;
	}

	public boolean addExpressionNode(MIRExpressionNode item) {
		// Names no far end, so the child keeps no link to this parent through this call.
		return link(this, item, o -> o.endExpressionNode, null);
	}

	public boolean removeExpressionNode(MIRExpressionNode item) {
		// Undoes addExpressionNode, again with no far end.
		return unlink(this, item, o -> o.endExpressionNode, null);
	}

	public Iterator<MIRExpressionNode> getExpressionNodeIterator() {
		return endExpressionNode.iterator();
	}

	public int getExpressionNodeCount() {
		return endExpressionNode.size();
	}

	public MIRExpressionNode getExpressionNodeByPosition(int position) {
		// Index 0 is the first child, so getExpressionNodeByPosition(0) returns the same node as
		// getExpressionNode().
		return endExpressionNode.get(position);
	}

	/** The ExpressionNode items in order. */
	public List<MIRExpressionNode> getExpressionNodeByPosition() {
		return endExpressionNode.list();
	}

	public MIRExpressionNode getExpressionNode(String name) {
		return endExpressionNode.byName(name);
	}

	/** The first ExpressionNode item, or null (the only one where there is one). */
	public MIRExpressionNode getExpressionNode() {
		return endExpressionNode.get(0);
	}

	public MIRExpressionNode getConditionExpressionNode() {
		return endConditionExpressionNode.get();
	}

	public boolean addConditionExpressionNode(MIRExpressionNode item) {
		// A single end: a second call replaces the condition already held.
		return link(this, item, o -> o.endConditionExpressionNode, null);
	}

	public boolean addElementNamePart(MIRElementNamePart item) {
		// Name parts are added in call order, which is the order the by-position getters read.
		return link(this, item, o -> o.endElementNamePart, null);
	}

	public Iterator<MIRElementNamePart> getElementNamePartIterator() {
		return endElementNamePart.iterator();
	}

	public int getElementNamePartCount() {
		return endElementNamePart.size();
	}

	public MIRElementNamePart getElementNamePartByPosition(int position) {
		// Indexes start at 0, as with the child nodes.
		return endElementNamePart.get(position);
	}

	/** The ElementNamePart items in order. */
	public List<MIRElementNamePart> getElementNamePartByPosition() {
		return endElementNamePart.list();
	}

	public MIRElementNamePart getElementNamePart(String name) {
		return endElementNamePart.byName(name);
	}

	/** The ElementNamePart items ordered by creation. */
	public SortedSet<MIRElementNamePart> getElementNameParts() {
		return endElementNamePart.sorted();
	}

	public MIRStatementNode getReferencedByStatementNode() {
		// No add method exists for this end here, so this class only reads it.
		return endReferencedByStatementNode.get();
	}

}
