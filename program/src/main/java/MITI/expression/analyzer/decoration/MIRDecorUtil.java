package MITI.expression.analyzer.decoration;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIROperationNode;

import java.util.List;
import java.util.ListIterator;

/**
 * Static helpers for reading element name parts. Except for getLastReference and getReference on
 * an empty part list, each helper returns null when the node is null.
 */
public class MIRDecorUtil
{

    // **************************************************************************
    //
    // Public static methods
    //
    // **************************************************************************

    /**
     * get the classifier reference part of the given element node
     * (the part that has SourceElementType set to the classifier element type)
     * 
     * @param element - MIRElementNode
     * @return MIRElementNamePart
     */
    public static final MIRElementNamePart getClassifierPart(MIRElementNode element)
    {
        // Returns the first part, in position order, whose source element type equals 75. Later
        // matches are ignored.
        return getElementNamePart(element, (short) 75);
    }

    /**
     * get the feature reference part of the given element node (the part that has SourceElementType
     * set to the feature element type)
     * 
     * @param element - MIRElementNode
     * @return MIRElementNamePart
     */
    public static final MIRElementNamePart getFeaturePart(MIRElementNode element)
    {
        return getElementNamePart(element, (short) 77);
    }

    /**
     * get the last qualified name part with the completly qualified element
     * 
     * @param element - MIRElementNode
     * @return MIRElementNamePart
     */
    public static final MIRElementNamePart geQualifiedPart(MIRElementNode element)
    {
        // Matches on the node's own destination element type. The result is the first part whose
        // source type equals the type the whole node resolves to.
        return element == null ? null : getElementNamePart(element, element.getDestinationElementType());
    }

    /**
     * get first not qualified part (that follows last qualified part of the node)
     * 
     * @param element - MIRElementNode
     * @return MIRElementNamePart
     */
    public static final MIRElementNamePart getFirstNotQualifiedPart(MIRElementNode element)
    {
        MIRElementNamePart firstNotQualifiedNamePart = null;

        if (element != null)
        {
            List nameParts = element.getElementNamePartByPosition();

            // Walks backwards from the last part and stops at the first resolved part, meaning one
            // with references. The part just after that resolved part is returned. Example:
            // [a(resolved), b, c] returns b. If the last part is resolved, the result is null. If
            // no part is resolved, the first part is returned.
            for (ListIterator i = nameParts.listIterator(nameParts.size());
                    i.hasPrevious();)
            {
                MIRElementNamePart namePart = (MIRElementNamePart) i.previous();
                if (namePart.getReferencedElementCount() > 0)
                {
                    return firstNotQualifiedNamePart;
                }

                firstNotQualifiedNamePart = namePart;
            }
        }
        return firstNotQualifiedNamePart;
    }

    /**
     * get the last name part of the given element node
     * 
     * @param element - MIRElementNode
     * @return MIRElementNamePart
     */
    public static final MIRElementNamePart getLastPart(MIRElementNode element)
    {
        if (element != null)
        {
            List<MIRElementNamePart> nameParts = element.getElementNamePartByPosition();
            // Only null is guarded. An empty name-part list throws IndexOutOfBoundsException.
            return nameParts.get(nameParts.size() - 1);
        }

        return null;
    }

    /**
     * get the last name part of the given element node
     * 
     * @param element element name
     * @return the last name part. null if the given element parameter was null.
     */
    public static final MIRElementNamePart getLastPart(MIROperationNode element)
    {
        if (element != null)
        {
            List<MIRElementNamePart> nameParts = element.getElementNamePartByPosition();
            // Same behaviour as the element-node overload. An empty list throws.
            return nameParts.get(nameParts.size() - 1);
        }

        return null;
    }

    /**
     * Get the unique reference of the last part of the given expression
     * 
     * @param expressionNode - MIRExpressionNode
     * @return MIRElement
     */
    public static final MIRElement getLastReference(MIRElementNode expressionNode)
    {
        MIRElementNamePart elementNamePart = MIRDecorUtil.getLastPart(expressionNode);
        // Only an unambiguous reference is returned. A count of zero, or two and more, yields
        // null.
        if (elementNamePart != null && elementNamePart.getReferencedElementCount() == 1)
        {
            return elementNamePart.getReferencedElement(null);
        }
        return null;
    }

    /**
     * get an element name part with matching source type in the given element node
     * 
     * @param node element node
     * @param type element type
     * @return null if the given element parameter was null or we have not found a matching element
     */
    private static final MIRElementNamePart getElementNamePart(MIRElementNode node, short type)
    {
        if (node != null)
        {
            // Unchecked cast of the raw list. Every entry must be a MIRElementNamePart, or a
            // ClassCastException is thrown here.
            for (MIRElementNamePart namePart : node.getElementNamePartByPosition())
            {
                if (namePart.getSourceElementType() == type)
                {
                    return namePart;
                }
            }
        }
        return null;
    }

    /**
     * Get the reference, given its element type, for a specific expression
     * 
     * @param expressionNode - MIRExpressionNode
     * @param elementType - short
     * 
     * @return MIRElement
     */
    public static final MIRElement getReference(MIRElementNode expressionNode, short elementType)
    {
        MIRElementNamePart elementNamePart =
                MIRDecorUtil.getElementNamePart(expressionNode, elementType);
        // As with getLastReference, the reference is returned only if the matching part has
        // exactly one referenced element.
        if (elementNamePart != null && elementNamePart.getReferencedElementCount() == 1)
        {
            return elementNamePart.getReferencedElement(null);
        }
        return null;
    }

}
