package MITI.expression.analyzer.decoration;

import MITI.expression.converter.MIRRefExpressionPrinter;
import MITI.expression.traversal.ReferenceTraversal;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;

/**
 * Statement Output contains all the features output of a statement.
 */
public class MIRStatementOutput
{
    // **************************************************************************
    //
    // Attributes
    //
    // **************************************************************************

    /**
     * output feature name if exists (only for SELECT)
     */
    private final String name;

    /**
     * is alias quoted ?
     */
    private final boolean isQuoted;

    /**
     * is alias SELECT * from ...
     */
    private final boolean hasStar;

    /**
     * list of expressions that have played a role in defining the output feature(s). Can be a
     * expression node for a single feats or an expression graph for multiple feats (* or *_ID-like
     * features).
     */
    final ArrayList<MIRExpressionNode> features = new ArrayList<MIRExpressionNode>();

    // **************************************************************************
    //
    // Constructors
    //
    // **************************************************************************

    /**
     * Builds a statement output from a name
     */
    public MIRStatementOutput(String name, boolean quoted, boolean hasStar)
    {
        this.name = name;
        this.isQuoted = quoted;
        this.hasStar = hasStar;
    }

    /**
     * Builds a feature based statement output from the first expression node
     */
    public MIRStatementOutput(MIRExpressionNode expression)
    {
        MIRExpressionNode node = getOutputNode(expression);
        // Name and quoting come from the unwrapped output node. For an element node, they are
        // taken from its last name part.
        if (node.getElementType() == 111)
        {
            MIRElementNode elementNode = (MIRElementNode) node;
            MIRElementNamePart namePart =
                    elementNode.getElementNamePartByPosition().get(
                            elementNode.getElementNamePartCount() - 1);
            this.name = namePart.getName();
            this.isQuoted = namePart.getQuoted();
            this.hasStar = initHasStar(elementNode);
        }
        else
        {
            this.name = getOutputNodeName(node);
            this.isQuoted = false;
            this.hasStar = false;
        }
        // The unwrapped node is stored, not the expression passed in.
        this.features.add(node);
    }

    /**
     * check if feature is all feature (from * or t.*)
     * 
     * @param node element node
     * 
     * @return true if it is a star references
     */
    private boolean initHasStar(MIRElementNode node)
    {
        MIRElementNamePart last =
                node.getElementNamePartByPosition().get(
                        node.getElementNamePartCount() - 1);
        // An unresolved last part counts as star only if its name is exactly "*".
        if (last.getReferencedElementCount() == 0)
        {
            return "*".equals(last.getName());
        }

        // This is always true here, since the zero-count case returned above.
        boolean hasStar = last.getReferencedElementCount() > 0;
        for (MIRElement ref : last.getReferencedElements())
        {
            if (ref instanceof MIRFeature)
            {
                // The first MIRFeature, in set order, decides alone through lineage option 256.
                // This overrides whatever the earlier references set.
                return ((MIRFeature) ref).hasLineageOption(256);
            }
            else if (ref instanceof MIRElementNode)
            {
                hasStar &= "*".equals(last.getName());
            }
            else
            {
                hasStar = false;
            }
        }
        return hasStar;
    }

    /**
     * Builds a copy of a statement output
     */
    public MIRStatementOutput(MIRStatementOutput output)
    {
        this.name = output.name;
        this.isQuoted = output.isQuoted;
        this.hasStar = output.hasStar;
        // The copy shares the same node objects. Only the list itself is new.
        add(output);
    }

    // **************************************************************************
    //
    // Accessors
    //
    // **************************************************************************

    /**
     * get the statement output name
     * 
     * @return name
     */
    public String getName()
    {
        return name;
    }

    /**
     * is the statement output name quoted
     * 
     * @return boolean
     */
    public boolean isQuoted()
    {
        return isQuoted;
    }

    /**
     * is the statement output starring expressions
     * 
     * @return boolean
     */
    public boolean hasStar()
    {
        return hasStar;
    }

    /**
     * add a new output statements with their columns to the set
     * 
     * @param output
     */
    public void add(MIRStatementOutput output)
    {
        // Duplicates are not filtered, so the same node can appear twice.
        this.features.addAll(output.features);
    }

    /**
     * Fill name part with referenced element
     * 
     * @param namePart
     */
    public void qualifyFeature(MIRElementNamePart namePart)
    {
        for (MIRExpressionNode node : features)
        {
            if (!namePart.containsReferencedElement(node))
            {
                namePart.addReferencedElement(node);
            }
        }
    }

    /**
     * Build the feature map of a feature output
     * 
     * @param declor decorations
     * @param fm feature map
     * @param foptions feature map options flag
     */
    public void buildFeatureMap(MIRDecors declor, MIRFeatureMap fm, boolean foptions)
    {
        // get first source expression to complete
        MIRFeature feat = fm.getDestinationFeature();
        MIRExpression expression = fm.getExpression();
        // Without an expression, one is created holding a type 4 statement, so output nodes have a
        // statement to attach to. An existing expression with no statements makes first() throw
        // NoSuchElementException.
        if (expression == null)
        {
            expression = new MIRExpression();
            MIRStatementNode statement = new MIRStatementNode();
            statement.setStatementType((short) 4);
            expression.addStatementNode(statement);
            fm.addExpression(expression);
        }
        MIRStatementNode statement = expression.getStatementNodes().first();
        for (MIRExpressionNode node : features)
        {
            MIRExpressionNode feature = getOutputNode(node);
            if (feature.getElementType() == 111)
            {
                // Element nodes already bound to an element are skipped entirely: they are neither
                // traversed nor attached. Unbound ones are bound to the destination feature.
                if (((MIRElementNode) feature).getElement() != null)
                {
                    continue;
                }
                ((MIRElementNode) feature).addElement(feat);
            }
            // A new builder is made per node, so processed state is not shared. A node reachable
            // from two outputs is walked each time.
            new MIRFeatureMapBuilder(declor, fm).traverseExpression(node);
            statement.addReferencedExpressionNode(node);
        }

        // build full expression
        if (fm.getClassifierMap().getExpression().getStatementNodeCount() == 1)
        {
            // is change significant, add expression options flag
            if (foptions || fm.getSourceFeatureCount() + fm.getControlFeatureCount() > 0)
            {
                MIRRefExpressionPrinter printer = new MIRRefExpressionPrinter(foptions);
                String exp = printer.convertExpression(fm);
                if (!printer.isSimple())
                {
                    fm.setOperation(exp);
                }
            }
        }

        // set bulk flag
        boolean bulk =
                fm.getDestinationFeature().hasLineageOption(256);
        for (MIRFeature source : fm.getSourceFeatures())
        {
            if (source.hasLineageOption(256))
            {
                bulk = true;
                break;
            }
        }
        fm.setBulk(bulk);
    }

    /**
     * extract output feature from an aliasing operator when possible
     * 
     * @param node expression
     * 
     * @return expression output if out is single element
     */
    private MIRExpressionNode getOutputNode(MIRExpressionNode node)
    {
        // Unwraps recursively. A predicate yields its inner node, "AS" its right side, and "=" its
        // left side. Example: x AS y gives y, and a = b gives a.
        if (node.getElementType() == 118)
        {
            return getOutputNode(((MIRPredicateNode) node).getExpressionNode());
        }
        else if (node.getElementType() == 115
                && node.getName().equals("AS"))
        {
            return getOutputNode(((MIROperatorNode) node).getRightExpressionNode());
        }
        else if (node.getElementType() == 115
                && node.getName().equals("="))
        {
            return getOutputNode(((MIROperatorNode) node).getLeftExpressionNode());
        }
        return node;
    }

    /**
     * get name for output node, take care of WINDOWS function with implicit alias
     * 
     * @param node
     * 
     * @return name
     */
    private String getOutputNodeName(MIRExpressionNode node)
    {
        if (node.getElementType() == 115
                && node.getName().equals("OVER"))
        {
            // For "OVER", the name comes from the left operand, which is the windowed function.
            return ((MIROperatorNode) node).getLeftExpressionNode().getName();
        }
        return node.getName();
    }

    /**
     * change data type of new referenced node
     * 
     * @param type datatype
     */
    public void setDataType(String type)
    {
        for (MIRExpressionNode ref : features)
        {
            // Only nodes without a data type receive one, so types already set are kept.
            // getDataType() must not return null.
            if (ref.getDataType().isEmpty())
            {
                ref.setDataType(type);
            }
        }
    }

    /**
     * resolve new referenced expression
     * 
     * @param declors
     */
    public void resolveReferences(MIRDecors declors)
    {
        for (MIRExpressionNode ref : this.features)
        {
            // resolve querys and column references
            ReferenceTraversal.traverse(ref, declors);
        }
    }
}
