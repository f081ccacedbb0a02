/*
 * Holds the immutable lookup criteria for one element node: its name, position, data type,
 * description and flags for position-based, quoted, star, ambiguous and alias lookups. One
 * constructor stores the given values unchanged. The other two derive every value from a
 * MIRElementNode, by one rule for positional nodes and another for named nodes, and getLastPart
 * picks the name part for named nodes. After construction the object only exposes its values
 * through getters.
 */
package MITI.expression.analyzer;

import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.expression.analyzer.parser.MIRParserHelper;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;

import java.util.List;

/**
 * Lớp đóng gói các tùy chọn tra cứu của một phần tử
 */
public final class LookupOptions 
{
    private final String name;
    private final String datatype;
    private final String description;
    private final int position;
    private final boolean positionBased;
    private final boolean isQuoted;
    private final boolean hasStar;
    private final boolean isAmbiguous;
    private final boolean isAlias;

    private final MIRElementNode node;

    
    /**
     * Nothing is derived or checked here, so callers that need alias lookups must use this
     * constructor, since the node-based ones set isAlias to false.
     */
    public LookupOptions(MIRElementNode findNode, String findName, String findDataType, String findDescription,
                        int pos, boolean posBased, boolean isQuot, boolean isStar,
                        boolean isAmbig, boolean aIsAlias)      
    {
        name = findName;
        position = pos;
        positionBased = posBased;
        isQuoted = isQuot;
        hasStar = isStar;
        datatype = findDataType;
        node = findNode;
        isAmbiguous = isAmbig;
        description = findDescription;
        isAlias = aIsAlias;
    }

    /**
     * ctor delegation, set isAmbiguous = false
     */
    public LookupOptions(MIRElementNode findNode, boolean posBased) 
    {
        this(findNode, posBased, false);
    }

    /**
     * constructor of lookupOptions
     * @param findNode expression Node 
     */
    public LookupOptions(MIRElementNode findNode, boolean posBased, boolean isAmbig) 
    {
        // A positional node carries its position inside the name of its first unqualified part
        // rather than a usable name.
        boolean isPositionNode = findNode.getNativeType().equals(MIRParserHelper.GET_POSITIONAL());
        MIRElementNamePart part;
        if (isPositionNode) 
        {
            part = MIRDecorUtil.getFirstNotQualifiedPart(findNode);

            // The name is left empty, and the position comes from the part name after its first
            // character, so a one-character prefix followed by 3 gives 3. A suffix that is not an
            // integer throws NumberFormatException.
            name = "";
            // tên dạng ký tự tiền tố + số thứ tự
            position = Integer.parseInt(part.getName().substring(1));
        } 
        else {
            part = getLastPart(findNode);

            name = part.getName();
            // Adds one to the node's own position, so position 0 becomes 1.
            position = findNode.getPosition() + 1;
        }

        // A positional node always gives a position-based lookup, whatever posBased says.
        positionBased = posBased || isPositionNode;
        isQuoted = part.getQuoted();
        hasStar = "*".equals(part.getName());
        datatype = findNode.getDataType();
        description = findNode.getDescription();
        node = findNode;
        isAmbiguous = isAmbig;
        isAlias = false;
    }

    /**
     * trả về name part cuối cùng (path name)
     */
    private MIRElementNamePart getLastPart(MIRElementNode childNode) 
    {
        List<MIRElementNamePart> pathParts = childNode.getElementNamePartByPosition();
        MIRElementNamePart deeperPart = null;
        // The first part whose source element type equals the node's destination element type
        // wins, and later matches are ignored.
        for (MIRElementNamePart part : pathParts) 
        {
            // chọn part có sourceElement type = destination type của node
            if (part.getSourceElementType() == childNode.getDestinationElementType()) {
                deeperPart = part;
                break;
            }
        }

        // lấy path cuối cùng
        if (deeperPart == null) {
            // If no part matches, the last part is used, and an empty part list throws
            // IndexOutOfBoundsException.
            deeperPart = pathParts.get(pathParts.size() - 1);
        }
        return deeperPart;
    }

    public String getName() {
        return name;
    }

    public String getDataType() {
        return datatype;
    }

    public String getDescription() {
        return description;
    }

    public int getPosition() {
        return position;
    }

    public boolean isPositionBased() {
        return positionBased;
    }

    public boolean isQuoted() {
        return isQuoted;
    }

    public boolean hasStar() {
        return hasStar;
    }

    public MIRElementNode getNode() {
        return node;
    }

    public boolean isAmbiguous() {
        return isAmbiguous;
    }

    public boolean isAlias() {
        return isAlias;
    }
}
