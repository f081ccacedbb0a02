package MITI.expression.converter;

import MITI.expression.MIRStatementNodeType;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

/**
 * Prints an MIR expression tree back to text, in the neutral form.
 * <p>
 * Tokens are separated by single spaces, except after "(" and before ")" or ",". While printing, the
 * converter also tells whether the text is simple: one element and nothing else, i.e. a value passed
 * on as it is. Subclasses change how names and node texts are printed, and how nodes are walked.
 */
public class MIRExpressionConverter {

	/** Whether element nodes are printed as what their names refer to (used by subclasses). */
	protected boolean followRefs = true;

	private final StringBuilder text = new StringBuilder();
	/** Number of values printed: element nodes, elements and texts. */
	private int valueCount;
	private boolean simple;
	/** Set after a unary sign, so its operand follows it without a space. */
	private boolean glue;

	/**
	 * Constructor. Only the neutral form (0, 0) is printed; the types do not change the output.
	 * @param toolType tool type of the expressions (MIRExpressionToolType)
	 * @param dbType database type of the expressions (MIRExpressionLangType)
	 */
	public MIRExpressionConverter(int toolType, int dbType) {
		clearExpression();
	}

	/**
	 * Resets the output to an empty, simple text.
	 */
	protected void clearExpression() {
		text.setLength(0);
		valueCount = 0;
		simple = true;
		glue = false;
	}

	/**
	 * Prints the expression of a feature map.
	 * @param fm feature map
	 * @return the text, empty when the map has no expression
	 */
	public String convertExpression(MIRFeatureMap fm) {
		clearExpression();
		MIRExpression expression = fm.getExpression();
		if (expression != null) {
			boolean first = true;
			for (MIRStatementNode statement : expression.getStatementNodes()) {
				if (!first) {
					addDelimiter(";");
				}
				first = false;
				printExpressionNode(statement);
			}
		}
		return toString();
	}

	/**
	 * @return true while the output is at most one element (node) and nothing else
	 */
	public boolean isSimple() {
		return simple;
	}

	/**
	 * Marks the output as not simple.
	 */
	protected void setComplex() {
		simple = false;
	}

	/**
	 * Adds the printed text of one value (e.g. a nested expression). A second value makes the output
	 * not simple. Empty texts are ignored.
	 */
	protected void addText(String s) {
		if (s.isEmpty()) {
			return;
		}
		countValue();
		append(s);
	}

	/**
	 * Adds a separator as it is, with no spacing around it.
	 */
	protected void addDelimiter(String s) {
		text.append(s);
		glue = false;
	}

	/**
	 * Adds the text of a node. Element nodes count as values; constants and plain lists keep the
	 * output simple; any other node (operator, operation, clause, branching...) makes it not simple.
	 */
	protected void addNode(MIRExpressionNode node) {
		String nodeText = getNodeText(node);
		switch (node.getElementType()) {
		case 111:
			countValue();
			break;
		case 104:
			break;
		case 107:
			if (!nodeText.isEmpty()) {
				setComplex();
			}
			break;
		default:
			setComplex();
			break;
		}
		append(nodeText);
	}

	/**
	 * Adds the name of a model element as one value.
	 */
	protected void addElement(MIRElement elem) {
		addText(formatString(getElementName(elem)));
	}

	/**
	 * @return the length of the output so far
	 */
	protected int length() {
		return text.length();
	}

	/**
	 * @return the text put between the alternative texts of one output
	 */
	protected String getUnionSeparator() {
		return " | ";
	}

	/**
	 * @return the name of a model element as printed
	 */
	protected String getElementName(MIRElement elem) {
		return elem.getName();
	}

	/**
	 * @return the name of an element as used in the expression
	 */
	protected String formatString(String fullName) {
		return fullName;
	}

	/**
	 * @return the text of a node itself (without its children)
	 */
	protected String getNodeText(MIRExpressionNode expNode) {
		return expNode.getOriginalText();
	}

	@Override
	public String toString() {
		return text.toString();
	}

	/**
	 * Prints a node by its element type.
	 */
	protected void printExpressionNode(MIRExpressionNode node) {
		if (node == null) {
			return;
		}
		switch (node.getElementType()) {
		case 134:
			printStatementNode((MIRStatementNode) node);
			break;
		case 115:
			printOperatorNode((MIROperatorNode) node);
			break;
		case 111:
			printElementNode((MIRElementNode) node);
			break;
		case 114:
			printOperationNode((MIROperationNode) node);
			break;
		case 107:
			printDelimiterNode((MIRDelimiterNode) node);
			break;
		case 118:
			printPredicateNode((MIRPredicateNode) node);
			break;
		case 103:
			printBranchingNode((MIRBranchingNode) node);
			break;
		case 104:
			printConstantNode((MIRConstantNode) node);
			break;
		case 339:
			printQueryNode((MIRQueryNode) node);
			break;
		default:
			addNode(node);
			printChildren(node, null);
			break;
		}
	}

	/**
	 * Children in order; a UNION statement puts its set operator between its branches.
	 */
	protected void printStatementNode(MIRStatementNode stmtNode) {
		boolean union = stmtNode.getStatementType() == MIRStatementNodeType.UNION;
		for (int i = 0; i < stmtNode.getExpressionNodeCount(); i++) {
			if (i > 0 && union) {
				addNode(stmtNode);
			}
			printExpressionNode(stmtNode.getExpressionNodeByPosition(i));
		}
	}

	/**
	 * Left, operator, right, condition. A unary sign is joined to its operand ("-x").
	 */
	protected void printOperatorNode(MIROperatorNode node) {
		printExpressionNode(node.getLeftExpressionNode());
		addNode(node);
		String op = getNodeText(node);
		if (node.getLeftExpressionNode() == null && !op.isEmpty() && !op.matches(".*\\w.*")) {
			glue = true;
		}
		printExpressionNode(node.getRightExpressionNode());
		printExpressionNode(node.getConditionExpressionNode());
	}

	protected void printElementNode(MIRElementNode elemNode) {
		addNode(elemNode);
	}

	/**
	 * Name(arg, name => arg...), an argument followed by its condition (x FOR y); a function written without parentheses has no arguments.
	 */
	protected void printOperationNode(MIROperationNode node) {
		addNode(node);
		int count = node.getExpressionNodeCount();
		if (count == 0) {
			return;
		}
		addDelimiter("(");
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				addDelimiter(", ");
			}
			MIRExpressionNode arg = node.getExpressionNodeByPosition(i);
			if (arg.getElementType() == 115 && ",".equals(arg.getName())) {
				MIROperatorNode argOp = (MIROperatorNode) arg;
				if (argOp.getLeftExpressionNode() != null) {
					printExpressionNode(argOp.getLeftExpressionNode());
					append("=>");
				}
				printExpressionNode(argOp.getRightExpressionNode());
				printExpressionNode(argOp.getConditionExpressionNode());
			} else {
				printExpressionNode(arg);
			}
		}
		addDelimiter(")");
	}

	/**
	 * Keyword, the items separated by ", ", then the condition.
	 */
	protected void printDelimiterNode(MIRDelimiterNode node) {
		addNode(node);
		printChildren(node, ", ");
		printExpressionNode(node.getConditionExpressionNode());
	}

	/**
	 * "(x)" for parentheses, else the keyword and its operand ("WHEN x", "DISTINCT x").
	 */
	protected void printPredicateNode(MIRPredicateNode node) {
		if ("(".equals(node.getName()) || "(".equals(node.getOriginalText())) {
			append("(");
			printChildren(node, null);
			append(")");
		} else {
			addNode(node);
			printChildren(node, null);
		}
	}

	/**
	 * CASE [operand] WHEN ... THEN ... [ELSE ...] END.
	 */
	protected void printBranchingNode(MIRBranchingNode node) {
		addNode(node);
		printExpressionNode(node.getConditionExpressionNode());
		printChildren(node, null);
		append("END");
	}

	protected void printConstantNode(MIRConstantNode node) {
		addNode(node);
	}

	/**
	 * (statement) [AS alias[(columns)]].
	 */
	protected void printQueryNode(MIRQueryNode node) {
		setComplex();
		append("(");
		printExpressionNode(node.getQueryStatementNode());
		append(")");
		if (node.getClassifierElementNode() != null) {
			append("AS");
			printExpressionNode(node.getClassifierElementNode());
			MIRDelimiterNode columns = node.getFeatureDelimiterNode();
			if (columns != null && columns.getExpressionNodeCount() > 0) {
				addDelimiter("(");
				printChildren(columns, ", ");
				addDelimiter(")");
			}
		}
	}

	/** Prints the children of a node in order, with the separator between them (or spaces). */
	private void printChildren(MIRExpressionNode node, String separator) {
		for (int i = 0; i < node.getExpressionNodeCount(); i++) {
			if (i > 0 && separator != null) {
				addDelimiter(separator);
			}
			printExpressionNode(node.getExpressionNodeByPosition(i));
		}
	}

	private void countValue() {
		if (++valueCount > 1) {
			setComplex();
		}
	}

	/** Appends a token, with a space before it unless it follows "(" or is ")" or ",". */
	private void append(String s) {
		if (s.isEmpty()) {
			return;
		}
		if (text.length() > 0 && !glue) {
			char last = text.charAt(text.length() - 1);
			char first = s.charAt(0);
			if (!Character.isWhitespace(last) && last != '(' && !Character.isWhitespace(first)
					&& first != ')' && first != ',') {
				text.append(' ');
			}
		}
		text.append(s);
		glue = false;
	}
}
