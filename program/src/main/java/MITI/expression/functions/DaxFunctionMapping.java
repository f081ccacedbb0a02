package MITI.expression.functions;

import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.expression.analyzer.parser.MIRParserHelper;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;

import java.util.Iterator;

/**
 * Builds the SUMMARIZECOLUMNS implementation from the operation's own arguments. Any other
 * function name yields null.
 */
public class DaxFunctionMapping implements MIRFunctionMapping.DynamicFunctionMapping {

	private static final String SUMMARIZECOLUMNS = "SUMMARIZECOLUMNS";
	private static final String FILTER = "FILTER";

	@Override
	public FunctionImplementation getImplementation(MIROperationNode operation) {
		FunctionImplementation result = null;
		if (SUMMARIZECOLUMNS.equalsIgnoreCase(MIRDecorUtil.getLastPart(operation).getName())) {
			/*
			 * A constant argument names the argument that follows it: the constant argument is removed and
			 * its name becomes the left side of the next argument operator.
			 */
			result = new FunctionImplementation(null, SUMMARIZECOLUMNS, Argc.ARG_N, 0, 22,
					FunctionImplementation.TYPE_TABLE, null);
			// argCount counts arguments after merging, so a constant followed by its value counts
			// once: (c1, v1, e2) gives positions 1 and 2.
			int argCount = 0;
			for (Iterator<MIRExpressionNode> i = operation.getExpressionNodeByPosition().iterator(); i.hasNext(); ) {
				// Every argument is expected to be an operator node, or this cast fails.
				MIROperatorNode argNode = (MIROperatorNode) i.next();
				MIRExpressionNode arg = argNode.getRightExpressionNode();
				// A constant in last position has nothing to merge with and is handled as an
				// ordinary argument.
				if (arg instanceof MIRConstantNode && i.hasNext()) {
					/*
					 * This is temporary argument which at once merge with value argument of the next "," operator
					 */
					argNode.delete();
					/*
					 * The next operator takes the constant name as its left side
					 */
					MIROperatorNode valueNode = (MIROperatorNode) i.next();
					valueNode.removeLeftExpressionNode();
					valueNode.addLeftExpressionNode(MIRParserHelper.CREATE_ELEMENT_NODE(arg.getName(), "", false));
					/* Named argument is data */
					result.addArgument(String.valueOf(++argCount), true, false, (short) 77);
				} else {
					if (arg instanceof MIRElementNode) {
						/* Give the element argument an unnamed left side */
						argNode.removeLeftExpressionNode();
						argNode.addLeftExpressionNode(MIRParserHelper.CREATE_ELEMENT_NODE("", "", false));
					}

					boolean isFilter = FILTER.equalsIgnoreCase(arg.getName());
					// FILTER arguments are conditions rather than data and get element type 75.
					result.addArgument(String.valueOf(++argCount), !isFilter, isFilter, isFilter ? (short) 75 : (short) 77);
				}
			}
		}
		return result;
	}

}
