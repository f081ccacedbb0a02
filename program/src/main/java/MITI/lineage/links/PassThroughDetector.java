package MITI.lineage.links;

import java.util.ArrayList;
import java.util.List;

import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStatementNode;

/**
 * Tells whether a feature map only passes a value on: one source feature, and an expression that is
 * that feature as it is (one element node, or an operation text that is the feature's name, qualified
 * or quoted or not). convertExpression reads a map; isPassTrhough answers for the last one read.
 */
public class PassThroughDetector {
	private boolean passThrough;
	private String convertedExpression = "";

	/** databaseType and options name the dialect of the expressions; names are compared the same in every dialect. */
	public PassThroughDetector(int databaseType, int options) {
	}

	/** Reads a feature map's expression; returns its text (the operation or the element names). */
	public String convertExpression(MIRFeatureMap map) {
		passThrough = false;
		convertedExpression = map.getOperation() == null ? "" : map.getOperation().trim();
		if (map.getSourceFeatureCount() != 1) {
			return convertedExpression;
		}
		MIRFeature source = map.getSourceFeatureIterator().next();
		MIRExpression expression = map.getExpression();
		if (expression != null) {
			List<MIRExpressionNode> nodes = new ArrayList<>();
			collect(expression, nodes);
			List<MIRElementNode> elements = new ArrayList<>();
			boolean other = false;
			for (MIRExpressionNode node : nodes) {
				if (node instanceof MIRElementNode)
					elements.add((MIRElementNode) node);
				else if (!(node instanceof MIRStatementNode))
					other = true;
			}
			if (!other && elements.size() == 1) {
				passThrough = true;
				if (convertedExpression.isEmpty())
					convertedExpression = elements.get(0).getName();
			}
			return convertedExpression;
		}
		passThrough = convertedExpression.isEmpty() || isName(convertedExpression, source.getName());
		return convertedExpression;
	}

	public boolean isPassTrhough() {
		return passThrough;
	}

	/** True when the text is the name, maybe qualified (a.b.name) and quoted ("..", [..], `..`). */
	private static boolean isName(String text, String name) {
		String last = text.substring(text.lastIndexOf('.') + 1).trim();
		if (last.length() >= 2 && (last.startsWith("\"") && last.endsWith("\"") || last.startsWith("[") && last.endsWith("]")
				|| last.startsWith("`") && last.endsWith("`")))
			last = last.substring(1, last.length() - 1);
		return last.equalsIgnoreCase(name) && text.matches("[\\w\\s.\"\\[\\]`$#@-]+");
	}

	private static void collect(MIRObject object, List<MIRExpressionNode> nodes) {
		if (object instanceof MIRExpressionNode)
			nodes.add((MIRExpressionNode) object);
		for (MIRObject child : object.getChildren())
			collect(child, nodes);
	}
}
