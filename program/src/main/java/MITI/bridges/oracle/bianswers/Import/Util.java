package MITI.bridges.oracle.bianswers.Import;

/**
 * Display texts of the operators that the analysis XML names in its sawx:expr nodes (the op
 * attribute). An operator with no display text of its own is shown as it is written.
 */
public class Util {

	public static String getLogicalOperatorDisplayText(String op) {
		return op.equals("and") || op.equals("or") || op.equals("not") ? op.toUpperCase() : op;
	}

	public static String getSpecialOperatorDisplayText(String op) {
		return op.equals("prompted") ? "is prompted" : op;
	}

	public static String getComparisonOperatorDisplayText(String op) {
		switch (op) {
		case "equal": return "=";
		case "notEqual": return "<>";
		case "less": return "<";
		case "greater": return ">";
		case "lessOrEqual": return "<=";
		case "greaterOrEqual": return ">=";
		case "null": return "is null";
		case "notNull": return "is not null";
		case "notLike": return "not like";
		default: return op;
		}
	}

	public static String getListOperatorDisplayText(String op) {
		switch (op) {
		case "notIn": return "not in";
		case "containsAny": return "contains any";
		case "containsAll": return "contains all";
		case "beginsWith": return "begins with";
		case "endsWith": return "ends with";
		default: return op;
		}
	}

	public static String getArithmeticOperatorDisplayText(String op) {
		switch (op) {
		case "plus": return "+";
		case "minus": return "-";
		case "times": return "*";
		case "divide": return "/";
		case "concat": return "||";
		default: return op;
		}
	}
}
