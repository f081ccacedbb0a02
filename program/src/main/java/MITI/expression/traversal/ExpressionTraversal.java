package MITI.expression.traversal;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Walks the nodes of an expression. A sub class overrides {@link #traverseExpressionNode} to do
 * its work on each node and calls the inherited method to go on with the node's parts.
 * <p>Each node is visited once per traversal object, so references between nodes (an alias used
 * twice, a derived table's output) do not loop.
 */
public class ExpressionTraversal
{
    /**
     * Nodes already visited, by identity.
     */
    private Set<MIRExpressionNode> visited = Collections.newSetFromMap(new IdentityHashMap<MIRExpressionNode, Boolean>());

    /**
     * Walks every statement node of the expression, in their creation order.
     */
    public void traverseExpression(MIRExpression expression)
    {
        if (expression == null) {
            return;
        }
        for (MIRStatementNode statement : expression.getStatementNodes()) {
            traverseChild(statement);
        }
    }

    /**
     * Visits a node and then its parts: its children in order, its condition child, an operator's
     * left and right sides, a query node's alias, column list and statement, a statement's
     * referenced nodes, and the expression nodes that its name parts reference.
     */
    protected void traverseExpressionNode(MIRExpressionNode expressionNode)
    {
        if (expressionNode == null) {
            return;
        }
        visited.add(expressionNode);

        for (MIRExpressionNode child : expressionNode.getExpressionNodeByPosition()) {
            traverseChild(child);
        }
        traverseChild(expressionNode.getConditionExpressionNode());

        if (expressionNode instanceof MIROperatorNode) {
            traverseChild(((MIROperatorNode) expressionNode).getLeftExpressionNode());
            traverseChild(((MIROperatorNode) expressionNode).getRightExpressionNode());
        }
        if (expressionNode instanceof MIRQueryNode) {
            MIRQueryNode queryNode = (MIRQueryNode) expressionNode;
            traverseChild(queryNode.getClassifierElementNode());
            traverseChild(queryNode.getFeatureDelimiterNode());
            traverseChild(queryNode.getQueryStatementNode());
        }
        if (expressionNode instanceof MIRStatementNode) {
            // A reference statement points at the output nodes of another statement.
            for (Iterator<MIRExpressionNode> i = ((MIRStatementNode) expressionNode).getReferencedExpressionNodeIterator(); i.hasNext();) {
                traverseChild(i.next());
            }
        }

        // Name parts resolved to an expression node: the aliased expression or a derived table's
        // output expression. Model elements (classifiers, features) are not walked.
        for (MIRElementNamePart part : expressionNode.getElementNamePartByPosition()) {
            for (Iterator<MIRElement> i = part.getReferencedElementIterator(); i.hasNext();) {
                MIRElement element = i.next();
                if (element instanceof MIRExpressionNode) {
                    traverseChild((MIRExpressionNode) element);
                }
            }
        }
    }

    private void traverseChild(MIRExpressionNode node)
    {
        if (node != null && !visited.contains(node)) {
            traverseExpressionNode(node);
        }
    }
}
