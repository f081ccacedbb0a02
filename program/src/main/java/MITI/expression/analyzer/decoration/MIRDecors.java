package MITI.expression.analyzer.decoration;

import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStatementNode;

import java.util.Map;
import java.util.TreeMap;

/**
 * Registry of all decorations of one analysis, with one decoration per expression node.
 */
public final class MIRDecors
{
    // **************************************************************************
    //
    // Accessors
    //
    // **************************************************************************

    /**
     * Does an expression node has an associated decoration ?
     * 
     * @param expressionNode - MIRExpressionNode
     * 
     * @return boolean
     */
    boolean hasDecor(MIRExpressionNode expressionNode)
    {
        // The TreeMap has no comparator, so lookups use the keys' compareTo, not equals. A null
        // node throws NullPointerException here and in getDecor.
        return decors.containsKey(expressionNode);
    }

    /**
     * Gets the decoration of an expression node.
     * 
     * @param node - MIRExpressionNode
     * @return MIRDecor
     */
    public MIRDecor getDecor(MIRExpressionNode node)
    {
        return decors.get(node);
    }

    /**
     * Builds the decoration of an expression node.
     * 
     * @param node - MIRExpressionNode
     * @param dataNode - boolean
     * @param conditionNode - boolean
     * @return MIRDecor
     */
    MIRDecor buildDecor(
            MIRExpressionNode node, boolean dataNode, boolean conditionNode)
    {
        if (node == null)
        {
            return null;
        }

        MIRStatementDecor statementDecor = null;

        // special case for statement nodes, create a new decoration

        if (node.getElementType() == 134)
        {
            // Each statement node starts a fresh statement decoration that knows this registry.
            // Its children bind to it through the parent lookup below.
            statementDecor = new MIRStatementDecor(this, (MIRStatementNode) node);
        }
        else
        {
            // bind the decoration to the statement decor of the parent node
            MIRDecor decor = decors.get(node.getParent());
            // The parent must already be decorated. Building must therefore go top-down, or decor
            // is null and this line throws NullPointerException.
            statementDecor = decor.getStatementDecor();
        }

        // create the new decoration and attach it to the node
        MIRDecor nodeDecor = new MIRDecor(statementDecor, dataNode, conditionNode);
        // Building the same node twice replaces the earlier decoration. Anything still holding the
        // old one keeps a stale object.
        decors.put(node, nodeDecor);

        return nodeDecor;
    }

    // ---------------------------------------------------------------------
    // Private Data Members
    // ---------------------------------------------------------------------

    /**
     * Map containing all the decorations, indexed (only once each) by their expression node.
     */
    private Map<MIRObject, MIRDecor> decors = new TreeMap();
}
