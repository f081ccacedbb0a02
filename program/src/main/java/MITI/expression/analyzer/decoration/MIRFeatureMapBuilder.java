package MITI.expression.analyzer.decoration;

import MITI.expression.analyzer.MIRExpressionAnalyzerHelper;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoredProcedure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Feature Map Builder.
 */
public class MIRFeatureMapBuilder
{
    // **************************************************************************
    //
    // Attributes
    //
    // **************************************************************************

    /**
     * Decorations.
     */
    private MIRDecors decors = null;

    /**
     * Feature Map to fill.
     */
    private MIRFeatureMap fm = null;

    /**
     * Processing state of a node (to avoid double processings if several elements names are targeting
     * the same feature).
     */
    private class ProcessedState {
        /**
         * Roles under which the node has already been traversed. A node seen as data can still be
         * revisited once for condition, and the other way round.
         */
        public boolean isData;
        public boolean isCondition;

        /**
         * Builds the ProcessedState with the flags initially set or not
         * 
         * @param data already processed as data
         * @param condition already processed as condition
         */
        public ProcessedState(boolean data, boolean condition) {
            this.isData = data;
            this.isCondition = condition;
        }
    }

    /**
     * Shared by operation and element nodes for the builder's whole life. A reused builder
     * therefore skips nodes a previous traversal already covered.
     */
    private Map<MIRExpressionNode, ProcessedState> processedElements = new HashMap<MIRExpressionNode, ProcessedState>();

    // **************************************************************************
    //
    // Constructors
    //
    // **************************************************************************

    /**
     * Creates a new expression Feature Map builder.
     * 
     * @param decors
     * @param fm
     */
    public MIRFeatureMapBuilder(MIRDecors decors, MIRFeatureMap fm)
    {
        this.decors = decors;
        this.fm = fm;
    }

    // **************************************************************************
    //
    // Public methods
    //
    // **************************************************************************

    /**
     * Builds Feature Map on an expression.
     * 
     * @param expression - MIRExpression
     */
    public void traverseExpression(MIRExpression expression)
    {
        Set<MIRStatementNode> statements = expression.getStatementNodes();
        for (MIRStatementNode statement : statements)
        {
            // Every top-level statement is walked as data and not as condition.
            traverseExpressionNode(statement, true, false);
        }
    }

    /**
     * Builds Feature Map on an expression.
     * 
     * @param expressionNode - MIRExpressionNode
     */
    public void traverseExpression(MIRExpressionNode expressionNode)
    {
        traverseExpressionNode(expressionNode, true, false);
    }

    /**
     * Builds Feature Map on a expression path up to its root statement.
     * 
     * @param node - MIRExpressionNode
     */
    void traverseExpressionPath(MIRExpressionNode node)
    {
        if (node == null)
        {
            return;
        }

        // traverse expression
        traverseExpressionNode(node, true, false);

        // traverse statement expression tree up to the root statement
        MIRStatementDecor statementDecor = decors.getDecor(node).getStatementDecor();
        for (statementDecor = statementDecor.getParent(); statementDecor != null;
                statementDecor = statementDecor.getParent())
        {
            node = statementDecor.getOutputStatement();
            // Ancestor statements are walked with both flags false. Statement children below them
            // are therefore not entered, because case 134 needs a flag. Their other parts still
            // reach the element and operation handlers.
            traverseStatementNode((MIRStatementNode) node, false, false);
        }
    }

    /**
     * Builds Feature Map on an expression node.
     * 
     * @param node - MIRExpressionNode
     * @param dataNode - boolean
     * @param conditionNode - boolean
     */
    private void traverseExpressionNode(
            MIRExpressionNode node, boolean dataNode, boolean conditionNode)
    {
        if (node == null)
        {
            return;
        }

        // Element types not listed here are ignored silently.
        switch (node.getElementType())
        {
            case 134:
                // Feature Map is traversed downward for statement expressions only.
                if (dataNode || conditionNode)
                {
                    traverseStatementNode((MIRStatementNode) node, dataNode, conditionNode);
                }
                break;
            case 107:
                traverseDelimiterNode((MIRDelimiterNode) node, dataNode, conditionNode);
                break;
            case 114:
                traverseOperationNode((MIROperationNode) node, dataNode, conditionNode);
                break;
            case 115:
                traverseOperatorNode((MIROperatorNode) node, dataNode, conditionNode);
                break;
            case 118:
                traversePredicateNode((MIRPredicateNode) node, dataNode, conditionNode);
                break;
            case 103:
                traverseBranchingNode((MIRBranchingNode) node, dataNode, conditionNode);
                break;
            case 104:
                traverseConstantNode((MIRConstantNode) node, dataNode, conditionNode);
                break;
            case 111:
                traverseElementNode((MIRElementNode) node, dataNode, conditionNode);
                break;
            case 339:
                traverseQueryNode((MIRQueryNode) node, dataNode, conditionNode);
                break;
        }
    }

    /**
     * Builds Feature Map on a delimiter node.
     * 
     * @param node - MIRDelimiterNode
     * @param dataNode - boolean
     * @param conditionNode - boolean
     */
    private void traverseDelimiterNode(
            MIRDelimiterNode node, boolean dataNode, boolean conditionNode)
    {
        List expressions = node.getExpressionNodeByPosition();
        for (Iterator i = expressions.iterator(); i.hasNext();)
        {
            traverseExpressionNode((MIRExpressionNode) i.next(), dataNode, conditionNode);
        }

        // condition expressions ?
        traverseExpressionNode(node.getConditionExpressionNode(), false, true);
    }

    /**
     * Builds Feature Map on an operation node.
     * 
     * @param node - MIROperationNode
     * @param dataNode - boolean
     * @param conditionNode - boolean
     */
    private void traverseOperationNode(
            MIROperationNode node, boolean dataNode, boolean conditionNode)
    {
        // search if the element has already been traversed
        ProcessedState processed = processedElements.get(node);
        if (processed != null)
        {
            // update data and condition flags
            if (((processed.isData && dataNode) ||!dataNode) && 
                ((processed.isCondition && conditionNode) || !conditionNode)) 
            {
                return;
            }
            else 
            {
                if(dataNode) {
                    dataNode = !processed.isData;
                    processed.isData = true;
                }
                if(conditionNode) {
                    conditionNode = !processed.isCondition;
                    processed.isCondition = true;
                }
            }
        } else {
            processed = new ProcessedState(dataNode, conditionNode);
        }

        // mark it as already traversed
        processedElements.put(node, processed);

        // traverse expression before processing elements (to ensure queries have
        // have their classifier/features delimiters processed before)
        List expressionNodes = node.getExpressionNodeByPosition();
        for (Iterator i = expressionNodes.iterator(); i.hasNext();)
        {
            MIRExpressionNode expressionNode = (MIRExpressionNode) i.next();
            // without destination feature, only traverse condition expressions
            if (fm.getDestinationFeature() == null && !conditionNode &&
                !decors.getDecor(expressionNode).isCondition()) {
                continue;
            }

            traverseExpressionNode(expressionNode, dataNode, conditionNode);

        }

        // scan referenced elements
        Set referenceElements = node.getReferencedElements();
        for (Iterator i = referenceElements.iterator(); i.hasNext();)
        {
            MIRElement element = (MIRElement) i.next();

            // Referenced elements are handled by type. Adding a feature also registers its
            // classifier, and each add is preceded by a contains test so nothing is added twice.
            if (element.isInstanceOf((short) 75))
            {
                MIRClassifier classifierElement = (MIRClassifier) element;
                if (!fm.getClassifierMap().containsSourceClassifier(classifierElement))
                {
                    fm.getClassifierMap().addSourceClassifier(classifierElement);
                }
            }
            else if (element.isInstanceOf((short) 77))
            {
                MIRFeature sourceFeature = (MIRFeature) element;
                if (!fm.containsSourceFeature(sourceFeature))
                {
                    fm.addSourceFeature(sourceFeature);
                    if (!fm.getClassifierMap().containsSourceClassifier(
                            sourceFeature.getClassifier()))
                    {
                        fm.getClassifierMap().addSourceClassifier(sourceFeature.getClassifier());
                    }
                }
            }
            else if (element.isInstanceOf((short) 67))
            {
                // column data lineage
                MIRClassifier storedProc =
                        ((MIRStoredProcedure) element).getResultDataSet();
                if (storedProc != null)
                {
                    SortedSet<MIRFeature> features = storedProc.getFeatures();
                    for (MIRFeature sourceFeature : features)
                    {
                        // do not add condition features as inputs
                        if (!(sourceFeature instanceof MIRCondition))
                        {
                            if (!fm.containsSourceFeature(sourceFeature))
                            {
                                fm.addSourceFeature(sourceFeature);
                                if (!fm.getClassifierMap().containsSourceClassifier(
                                        sourceFeature.getClassifier()))
                                {
                                    fm.getClassifierMap().addSourceClassifier(
                                            sourceFeature.getClassifier());
                                }
                            }
                        }
                    }
                }

                // classifier data lineage
                if (!fm.getClassifierMap().containsSourceClassifier(storedProc))
                {
                    fm.getClassifierMap().addSourceClassifier(storedProc);
                }
            }
            else if (element.isInstanceOf((short) 113))
            {
                // References of type 113 are expressions and are walked with the current, possibly
                // narrowed, flags.
                traverseExpressionNode((MIRExpressionNode) element, dataNode, conditionNode);
            }
        }
    }

    /**
     * Builds Feature Map on an operator node.
     * 
     * @param node - MIROperatorNode
     * @param dataNode - boolean
     * @param conditionNode - boolean
     */
    private void traverseOperatorNode(
            MIROperatorNode node, boolean dataNode, boolean conditionNode)
    {
        traverseExpressionNode(node.getLeftExpressionNode(), dataNode, conditionNode);
        traverseExpressionNode(node.getRightExpressionNode(), dataNode, conditionNode);
        // The operator's condition operand is walked as condition only, after both sides.
        traverseExpressionNode(node.getConditionExpressionNode(), false, true);
    }

    /**
     * Builds Feature Map on a predicate node.
     * 
     * @param node - MIRPredicateNode
     * @param dataNode - boolean
     * @param conditionNode - boolean
     */
    private void traversePredicateNode(
            MIRPredicateNode node, boolean dataNode, boolean conditionNode)
    {
        traverseExpressionNode(node.getExpressionNode(), dataNode, conditionNode);
    }

    /**
     * Builds Feature Map on a branching node.
     * 
     * @param node - MIRBranchingNode
     * @param dataNode - boolean
     * @param conditionNode - boolean
     */
    private void traverseBranchingNode(
            MIRBranchingNode node, boolean dataNode, boolean conditionNode)
    {
        // The condition is walked before the branch expressions, always as condition only.
        traverseExpressionNode(node.getConditionExpressionNode(), false, true);
        List expressions = node.getExpressionNodeByPosition();
        for (Iterator i = expressions.iterator(); i.hasNext();)
        {
            traverseExpressionNode((MIRExpressionNode) i.next(), dataNode, conditionNode);
        }
    }

    /**
     * Builds Feature Map on a constant node (no processing in this case).
     * 
     * @param node - MIRConstantNode
     * @param dataNode - boolean
     * @param conditionNode - boolean
     */
    private void traverseConstantNode(
            MIRConstantNode node, boolean dataNode, boolean conditionNode)
    {
        // no data in that case
    }

    /**
     * Builds Feature Map on an element node.
     * 
     * @param refNode - MIRElementNode
     * @param dataNode - boolean
     * @param conditionNode - boolean
     */
    private void traverseElementNode(
            MIRElementNode refNode, boolean dataNode, boolean conditionNode)
    {
        // search if the element has already been traversed
        ProcessedState processed = processedElements.get(refNode);
        if (processed != null)
        {
            // update data and condition flags
            if (((processed.isData && dataNode) ||!dataNode) && 
                ((processed.isCondition && conditionNode) || !conditionNode)) 
            {
                return;
            }
            else 
            {
                if(dataNode) {
                    dataNode = !processed.isData;
                    processed.isData = true;
                }
                if(conditionNode) {
                    conditionNode = !processed.isCondition;
                    processed.isCondition = true;
                }
            }
        } else {
            processed = new ProcessedState(dataNode, conditionNode);
        }

        // mark it as already traversed
        processedElements.put(refNode, processed);

        // skip if node is not a feature/alias reference
        if (refNode.getDestinationElementType() != 77
                && refNode.getDestinationElementType() != 24)
        {
            return;
        }

        // statement decoration (to access qualification)
        MIRDecor decor = decors.getDecor(refNode);

        // get last element part (reference or referencable match)
        MIRElementNamePart lastElementPart = MIRDecorUtil.getLastPart(refNode);

        // Do not generate feature maps from nodes of kind 2 for these statement types
        if (fm.getDestinationFeature() == null && refNode.getKind() == 2) {
            int type = decor.getStatementDecor().getStatementType();
            if (type == 5 ||
                type == 2 ||
                type == 3 || 
                type == 8 ||
                type == 9)
            {

                return;
            }
        }

        // get first element of element name part
        MIRElement element = refNode.getElement();

        // create a control feature reference
        if (conditionNode 
            && refNode.getKind() == 2
            && element != null 
            && element.isInstanceOf((short) 77))
        {
            MIRFeature featureElement = (MIRFeature) element;
            if (!fm.containsControlFeature(featureElement))
            {
                fm.addControlFeature(featureElement);
                if (!fm.getClassifierMap().containsControlClassifier(
                        featureElement.getClassifier()))
                {
                    fm.getClassifierMap().addControlClassifier(featureElement.getClassifier());
                }
            }
        }
        // create a source feature reference
        else
        {
            // store linked resolutions (MIRDecorElementBuilder)
            List references = new LinkedList();

            // Without a destination feature, every reference of the last part is used unfiltered.
            if (fm.getDestinationFeature() == null)
            {
                // save element related resolved name parts
                references.addAll(lastElementPart.getReferencedElements());
            }
            else
            {
                // get more accurate linked references
                for (Iterator i = lastElementPart.getReferencedElements().iterator();
                        i.hasNext();)
                {
                    // process linked nodes
                    MIRElement reference = (MIRElement) i.next();
                    if (reference instanceof MIRElementNode)
                    {
                        // browse linked nodes
                        MIRElementNode linkedNode = (MIRElementNode) reference;

                        // 1. if not an alias reference, ignore
                        // 2. if already traversed or issued, ignore
                        // 3. if not of kind 2 or 3, ignore
                        // 4. if it referenced by first Feature named-part, ignore
                        if (linkedNode.getDestinationElementType() != 24)
                        {
                            continue;
                        }
                        if (processedElements.containsKey(linkedNode))
                        {
                            continue;
                        }
                        if (linkedNode.getKind() != 2 && linkedNode.getKind() != 3)
                        {
                            continue;
                        }
                        if (fm.getDestinationFeature().getReferencedByElementNamePartCount() > 0)
                        {
                            Iterator nameParts = 
                                    fm.getDestinationFeature().
                                        getReferencedByElementNamePartIterator();
                                    
                            if (nameParts.next() == 
                                    MIRDecorUtil.getLastPart(linkedNode))
                            {
                                continue;
                            }
                        }

                        // add linked node to resolved references
                        references.add(reference);
                    }
                }
                // If filtering removed everything, all references of the last part are used.
                // Filtering therefore never leaves the list empty while the last part has
                // references.
                if (references.isEmpty())
                {
                    references.addAll(lastElementPart.getReferencedElements());
                }
            }

            // browse linked references
            for (Iterator i = references.iterator(); i.hasNext();)
            {
                // process linked nodes
                MIRElement reference = (MIRElement) i.next();
                // Sub-expression references keep data only if both this walk and the decoration
                // are data. They get condition if either is condition. Example: data true but
                // decor.isData() false recurses with data false.
                if (reference.isInstanceOf((short) 113))
                {
                    // browse sub-expressions (function, operator...)
                    traverseExpressionNode(
                            (MIRExpressionNode) reference, dataNode && decor.isData(),
                            conditionNode || decor.isCondition());
                    continue;
                }

                // reference nodes of kind 2 are only processed for alias references
                if (refNode.getKind() == 2 && 
                    refNode.getDestinationElementType() != 24)
                {
                    continue;
                }

                // add classifier references
                if (reference.isInstanceOf((short) 75))
                {
                    MIRClassifier sourceClassifier = (MIRClassifier) reference;
                    // A classifier is recorded as source when data applies, otherwise as control
                    // when condition applies. It is never recorded as both in one pass.
                    if (dataNode && decor.isData())
                    {
                        // source or target classifier
                        if (!fm.getClassifierMap().containsSourceClassifier(sourceClassifier))
                        {
                            fm.getClassifierMap().addSourceClassifier(sourceClassifier);
                        }
                    }
                    else if (conditionNode || decor.isCondition())
                    {
                        // any classifier is control
                        if (!fm.getClassifierMap().containsControlClassifier(sourceClassifier))
                        {
                            fm.getClassifierMap().addControlClassifier(sourceClassifier);
                        }
                    }
                }
                // add feature references
                else if (reference.isInstanceOf((short) 77)
                        && reference != fm.getDestinationFeature())
                {
                    MIRFeature sourceFeature = (MIRFeature) reference;
                    boolean addClassifier = false;
                    // source or target classifier
                    if (dataNode && decor.isData())
                    {
                        if (!fm.containsSourceFeature(sourceFeature))
                        {
                            fm.addSourceFeature(sourceFeature);
                            if (!fm.getClassifierMap().containsSourceClassifier(
                                    sourceFeature.getClassifier()))
                            {
                                fm.getClassifierMap().addSourceClassifier(
                                        sourceFeature.getClassifier());
                                addClassifier = true;
                            }
                        }
                    }
                    // This is not an else branch: one feature can be both source and control.
                    if (conditionNode || decor.isCondition())
                    {
                        if (!fm.containsControlFeature(sourceFeature))
                        {
                            fm.addControlFeature(sourceFeature);
                            if (!fm.getClassifierMap().containsControlClassifier(
                                    sourceFeature.getClassifier()))
                            {
                                fm.getClassifierMap().addControlClassifier(
                                        sourceFeature.getClassifier());
                                addClassifier = true;
                            }
                        }
                    }

                    // add new classifier in the ClassifierMap...
                    if (addClassifier)
                    {
                        Set qualifierSet = new LinkedHashSet();
                        decor.getStatementDecor().buildQualifierList(
                                refNode, qualifierSet, true, false);
                        for (Iterator j = qualifierSet.iterator(); j.hasNext();)
                        {
                            MIRExpressionAnalyzerHelper.getClassifier(
                                    (MIRElement) j.next(), fm.getClassifierMap(), true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds Feature Map on a query node.
     * 
     * @param node - MIRQueryNode
     * @param dataNode - boolean
     * @param conditionNode - boolean
     */
    private void traverseQueryNode(MIRQueryNode node, boolean dataNode, boolean conditionNode)
    {
        // traverse expressions before processing elements (to ensure
        // classifiers are traversed before features of the same query)
        traverseExpressionNode(node.getClassifierElementNode(), dataNode, conditionNode);
        if (fm.getDestinationFeature() != null)
        {
            traverseExpressionNode(node.getFeatureDelimiterNode(), dataNode, conditionNode);
        }
        traverseExpressionNode(node.getQueryStatementNode(), dataNode, conditionNode);
    }

    /**
     * Builds Feature Map on a statement node.
     * 
     * @param statementNode - MIRStatementNode
     * @param dataNode - boolean
     * @param conditionNode - boolean
     */
    private void traverseStatementNode(
            MIRStatementNode statementNode, boolean dataNode, boolean conditionNode)
    {
        // traverse statement expressions
        int idx = -1;
        // The statement must already be decorated, or this throws NullPointerException.
        boolean isCond = decors.getDecor(statementNode).isCondition();
        for (Iterator iterator = statementNode.getExpressionNodeByPosition().iterator();
                iterator.hasNext();)
        {
            MIRExpressionNode expression = (MIRExpressionNode) iterator.next();
            // idx counts every expression, including skipped ones, so the type 9 "last expression"
            // rule is purely positional.
            idx++;

            // Without a destination feature, the skip rules listed below apply. With one, only the
            // WITH clause of type 1 statements is skipped. Names are compared case-sensitively,
            // and a null expression name throws NullPointerException.
            if((fm.getDestinationFeature() == null) ?                 
                // do not traverse SELECT / EXPAND ON output parts outside conditions
                ((statementNode.getStatementType() == 1 &&
                  (expression.getName().equals("SELECT") || 
                  expression.getName().equals("EXPAND ON")) && !isCond && !conditionNode) ||

                // do not traverse statements of type 15
                 statementNode.getStatementType() == 15 ||

                // do not traverse SET clause
                 (statementNode.getStatementType() == 3 && 
                  expression.getName().equals("SET")) ||

                // do not traverse USING joins
                 ((statementNode.getStatementType() == 8 
                  || statementNode.getStatementType() == 3) && 
                  expression.getName().equals("USING")) ||

                // do not traverse the last expression outside conditions
                (statementNode.getStatementType() == 9 &&
                 idx == statementNode.getExpressionNodeCount() - 1 && !isCond && !conditionNode) ||

                // do not traverse for * references units
                (statementNode.getStatementType() == 17 &&
                 expression.getName().equals("*") && !isCond && !conditionNode)) : 

                // do not traverse the WITH clause
                (statementNode.getStatementType() == 1 && 
                 expression.getName().equals("WITH"))) 
            {
                continue;
            }

            traverseExpressionNode(expression, dataNode, conditionNode);

        }
    }
}
