package MITI.expression.traversal;

import MITI.MIRException;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoredProcedure;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects all the operations (MIR Classifier Maps) referenced by the statement of the input expression.
 */
public class Operation extends ExpressionTraversal
{
    /**
     * Holds maps in the order they are added, with no duplicate check, so one map can appear more
     * than once.
     */
    private List<MIRClassifierMap> cms = new ArrayList<>();

    /**
     * Returns the list of MIR classifier maps referenced from the input expression.
     *
     * @param ignoreSelf If true, the list wont contain the current expression classifier map.
     */
    public static List<MIRClassifierMap> getCms(MIRExpression expression, boolean ignoreSelf) throws MIRException
    {
        Operation operation = new Operation();

        if (!ignoreSelf) {
            // Specificity for the case when the input expression is for a stored procedure.
            MIROperation operationOfInputExpression = expression.getClassifierMap().getDatabaseOperation();
            if ((operationOfInputExpression instanceof MIRStoredProcedure)) {
                // A stored procedure contributes two maps, the destinations of its parameter and
                // result data sets, in place of the expression's own map.
                operation.cms.add(((MIRStoredProcedure) operationOfInputExpression).getParametersDataSet().getDestinationOfClassifierMap());
                operation.cms.add(((MIRStoredProcedure) operationOfInputExpression).getResultDataSet().getDestinationOfClassifierMap());
            }
            else {
                operation.cms.add(expression.getClassifierMap());
            }
        }

        // Referenced maps are appended after any self entries.
        operation.traverseExpression(expression);
        return operation.cms;
    }

    @Override
    protected void traverseExpressionNode(MIRExpressionNode expressionNode)
    {
        // Nodes without a referencing statement, expression or map add nothing but are still
        // passed to the inherited traversal.
        MIRStatementNode statementNode = (expressionNode != null ? expressionNode.getReferencedByStatementNode() : null);
        MIRExpression expression = (statementNode != null ? statementNode.getExpression() : null);
        MIRClassifierMap cm = expression != null ? expression.getClassifierMap() : null;

        if (cm != null) {
            cms.add(cm);
        }
        super.traverseExpressionNode(expressionNode);
    }
}
