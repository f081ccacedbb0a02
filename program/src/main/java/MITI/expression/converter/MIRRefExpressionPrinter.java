package MITI.expression.converter;

import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.expression.analyzer.parser.MIRParserHelper;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * An MIR expression printer that replaces referencing elements with
 * the expressions they refer to.
 */
public class MIRRefExpressionPrinter extends MIRExpressionConverter {

	/**
	 * A part whose text grows past this many characters is flagged too complex, and from then on
	 * prints only the placeholder text.
	 */
	private static final int MAX_EXP_LENGTH = 32767;
	/**
	 * Printed part for each element node already visited. A node met again reuses its text instead
	 * of being rebuilt.
	 */
	private Map<MIRElementNode, MIRRefExpressionPrinter> nodeExps = new HashMap<>();
	private boolean expTooComplex = false;
    private boolean captureConstantExpressions;

    /**
     * Constructor.
     */
	public MIRRefExpressionPrinter() {
        this(false);
    }

    /**
     * Constructor.
     * @param captureConstantExpressions
     *    Determines whether adding a constant node marks the expression
     *    as complex.
     */
    public MIRRefExpressionPrinter(boolean captureConstantExpressions) {
        super(0, 0);
        this.captureConstantExpressions = captureConstantExpressions;
    }

	@Override
	protected void clearExpression() {
		super.clearExpression();
		// Field initializers run only after the base constructor returns, so the map is still null
		// if clearExpression is called during construction.
		if (nodeExps != null) {
			nodeExps.clear();
		}
	}

	@Override
	public String toString() {
		if (!expTooComplex) {
			return super.toString();
		}
		return "### Expression is too complex ###";
	}

	/**
	 * <p>
	 * Returns the plain name of the element.
	 *
	 * @return the element name.
	 */
	@Override
	protected String getElementName(MIRElement elem) {
		return elem.getName();
	}

	/**
	 * <p>
	 * Trims the output string after the element name has been built.
	 *
	 * @param fullName the full name of the element
	 * @return the element name as used in the expression
	 */
	@Override
	protected String formatString(String fullName) {
		return fullName.trim();
	}

	@Override
	protected String getNodeText(MIRExpressionNode expNode) {
		// For element types 111 and 107 that have no original text, the node name is printed so
		// the node does not vanish from the output.
		if (expNode.getOriginalText().isEmpty()
				&& (expNode.getElementType() == 111 || expNode.getElementType() == 107)) {
			return expNode.getName();
		}
		return expNode.getOriginalText();
	}

	/**
	 * Complexity flows both ways: a non-simple part makes this printer non-simple, and an overflow
	 * in the part makes this one print the placeholder.
	 */
	protected void merge(MIRRefExpressionPrinter other) {
		if (!other.isSimple()) {
			/* The nested element which we have built was too complex */
			setComplex();
		}
		expTooComplex |= other.expTooComplex;
	}

	protected MIRRefExpressionPrinter getNewExpressionPrinter() {
		// The cache is not copied, so callers that need it seed nested.nodeExps themselves.
		MIRRefExpressionPrinter nested = new MIRRefExpressionPrinter();
		nested.followRefs = followRefs;
        nested.captureConstantExpressions = captureConstantExpressions;
		return nested;
	}

	/**
	 * Returns false here, so a referenced element that is not type 113 adds no text, and the count
	 * check in printElementNode then falls back to printing the node itself.
	 */
	protected boolean handleElement() {
		/* Subclasses should override this method */
		return false;
	}

	@Override
	protected void printOperatorNode(MIROperatorNode node) {
		if (node.getLeftExpressionNode() != null) {
			/* Do not follow refs in left expression */
			boolean oldValue = followRefs;
			// The left side follows references unless it is an element node whose last name part
			// references the right side (after SKIP_PREDICATE_NODE). In that case the left side
			// prints as written. The old flag is restored right after, so only the left operand is
			// affected.
			followRefs = !(node.getLeftExpressionNode() instanceof MIRElementNode) || node.getRightExpressionNode() == null
					|| !MIRDecorUtil.getLastPart((MIRElementNode) node.getLeftExpressionNode()).getReferencedElements()
					.contains(MIRParserHelper.SKIP_PREDICATE_NODE(node.getRightExpressionNode()));

			printExpressionNode(node.getLeftExpressionNode());
			followRefs = oldValue;
		}

		// The left, operator, right, condition order gives infix output.
		addNode(node);

		if (node.getRightExpressionNode() != null) {
			printExpressionNode(node.getRightExpressionNode());
		}

		if (node.getConditionExpressionNode() != null) {
			printExpressionNode(node.getConditionExpressionNode());
		}
	}

    @Override
	protected void printElementNode(MIRElementNode elemNode) {

		MIRRefExpressionPrinter thisPart = nodeExps.get(elemNode);

		if (thisPart == null) {
			/* The current node has not yet been visited */
			thisPart = getNewExpressionPrinter();
			// A part started after an overflow inherits the flag, so it also prints the
			// placeholder.
			thisPart.expTooComplex |= expTooComplex;

			/* Construct the strings for the last element part */
			MIRElementNamePart part = elemNode.getElementNamePartByPosition()
					.get(elemNode.getElementNamePartCount() - 1);
			// Only the references of the last name part are expanded.
			int refCount = part.getReferencedElementCount();
			if (followRefs && refCount > 0) {
				/*
				 * If the current element has references, then only include the references.
				 * If all the references appear in the list, then they will form the complete output. Otherwise just
				 * use the current node.
				 */
				List<String> texts = new ArrayList<>();
				for (MIRElement ref : (SortedSet<MIRElement>) (SortedSet) part.getReferencedElements()) {
					MIRRefExpressionPrinter nested = getNewExpressionPrinter();
					// Skipping adds no text, so whenever the query node is among the references
					// the count check below fails and the node prints as itself.
					if (ref == elemNode.getQueryNode()) {
						/* Skip the query node itself */
						continue;
					}
					if (ref.isInstanceOf((short) 113)) {
						// The cache is seeded, and this node is mapped to its unfinished part. A
						// reference cycle back to this node then reuses that part instead of
						// recursing forever.
						nested.nodeExps.putAll(nodeExps);
						nested.nodeExps.put(elemNode, thisPart);
						nested.printExpressionNode((MIRExpressionNode) ref);
						if (!nested.isSimple()) {
							/* The nested element which we have built was too complex */
							thisPart.setComplex();
						}
						String nestedString = nested.toString();
						// Empty texts are not counted, so one reference that prints nothing forces
						// the fallback to the node itself.
						if (!nestedString.isEmpty()) {
							texts.add(nestedString);
						}
					} else if (handleElement()) {
						nested.addElement(ref);
						String nestedString = nested.toString();
						if (!nestedString.isEmpty()) {
							texts.add(nestedString);
						}
					}
					thisPart.merge(nested);
					// Nodes cached while building the nested printer are kept for later lookups.
					nodeExps.putAll(nested.nodeExps);
				}

				// The references are joined only if every one of them gave text and nothing
				// overflowed. For example, 3 references yielding 2 texts print the node instead.
				if (!thisPart.expTooComplex
					&& part.getReferencedElementCount() == texts.size()) {

					/* Sort for a consistent output order */
					Collections.sort(texts);
					for (Iterator<String> it = texts.iterator(); it.hasNext();) {
						thisPart.addText(it.next());
						if (it.hasNext()) {
							thisPart.addDelimiter(getUnionSeparator());
						}
					}

				} else {
					/* Not all references appeared in the list, so just output the current node */
					thisPart.addNode(elemNode);
				}
			} else {
				/* The current element had no references, so just output itself */
				thisPart.addNode(elemNode);
			}


			/* If the expression is too long, then just return a generic 'expression is too complex' */
			thisPart.expTooComplex |= thisPart.length() > MAX_EXP_LENGTH;
			// The part is cached even when it is too complex, so later visits print the
			// placeholder without rebuilding it.
			nodeExps.put(elemNode, thisPart);
		}

		/* Copy the value of the last node representation to the caller */
		merge(thisPart);
		addText(thisPart.toString());
	}

	@Override
	protected void printStatementNode(MIRStatementNode stmtNode) {
		// Statements always follow references, and the flag is left true afterwards.
		followRefs = true;
		if (stmtNode.getReferencedExpressionNodeCount() > 0) {
			List<String> texts = new ArrayList<>();
			for (MIRExpressionNode ref : (SortedSet<MIRExpressionNode>) (SortedSet) stmtNode.getReferencedExpressionNodes()) {
				MIRRefExpressionPrinter nested = getNewExpressionPrinter();
				nested.printExpressionNode(ref);
				// Unlike element nodes, empty texts are kept and there is no fallback to the node
				// itself.
				texts.add(nested.toString());
				merge(nested);
			}

			/* Sort for a consistent output order */
			Collections.sort(texts);
			for (Iterator<String> it = texts.iterator(); it.hasNext();) {
				addText(it.next());
				if (it.hasNext()) {
					addDelimiter(getUnionSeparator());
				}
			}
		} else {
			super.printStatementNode(stmtNode);
		}
	}

    @Override
    protected void addNode(MIRExpressionNode node) {
        super.addNode(node);
        if (captureConstantExpressions) {
            // Element type 104 marks the expression complex only when capture is enabled.
            if (node.getElementType() == 104) {
                setComplex();
            }
        }
    }
}
