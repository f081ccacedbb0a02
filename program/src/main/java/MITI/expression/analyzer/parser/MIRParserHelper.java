package MITI.expression.analyzer.parser;

import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRPredicateNode;

/**
 * Node helpers shared by the parser and the expression library.
 */
public final class MIRParserHelper
{
    /**
     * Native type of an element node that refers to a column by its position (":1", "$2"...).
     */
    public static String GET_POSITIONAL()
    {
        return "POSITIONAL";
    }

    /**
     * Creates a column reference node of one name part.
     */
    public static MIRElementNode CREATE_ELEMENT_NODE(String name, String dataType, boolean quoted)
    {
        MIRElementNode node = new MIRElementNode();
        node.setName(name);
        node.setOriginalText(name);
        node.setDataType(dataType);
        node.setDestinationElementType((short) 77);
        MIRElementNamePart part = new MIRElementNamePart();
        part.setName(name);
        part.setQuoted(quoted);
        part.setSourceElementType((short) 77);
        node.addElementNamePart(part);
        return node;
    }

    /**
     * The node inside the predicate nodes (parentheses, keyword prefixes) that wrap it.
     */
    public static MIRExpressionNode SKIP_PREDICATE_NODE(MIRExpressionNode node)
    {
        while (node != null && node.getElementType() == 118)
        {
            node = ((MIRPredicateNode) node).getExpressionNode();
        }
        return node;
    }
}
