/*
 * Walks everything reachable from an expression node, visiting each node once. Each decorated
 * element node that passes the type and kind tests is handed to the statement decoration for its
 * reference to be resolved. Each call to traverse builds a new object, so the visited set starts
 * empty.
 */
package MITI.expression.traversal;

import MITI.expression.analyzer.decoration.MIRDecor;
import MITI.expression.analyzer.decoration.MIRDecors;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;

/**
 * Resolves the column references of an expression that no element answers yet to the sub-query
 * outputs of their statement.
 */
public class ReferenceTraversal extends ExpressionTraversal
{
    private final MIRDecors decors;

    private ReferenceTraversal(MIRDecors decors)
    {
        this.decors = decors;
    }

    public static void traverse(MIRExpressionNode node, MIRDecors decors)
    {
        new ReferenceTraversal(decors).traverseExpressionNode(node);
    }

    @Override
    protected void traverseExpressionNode(MIRExpressionNode node)
    {
        // The type and kind tests run only on decorated nodes. The reference is resolved before
        // the base class walks the node's parts.
        MIRDecor decor = node == null ? null : decors.getDecor(node);
        if (decor != null && node.getElementType() == 111 && ((MIRElementNode) node).getDestinationElementType() == 77
                && ((MIRElementNode) node).getKind() == 0)
        {
            decor.getStatementDecor().resolveReference((MIRElementNode) node);
        }
        super.traverseExpressionNode(node);
    }
}
