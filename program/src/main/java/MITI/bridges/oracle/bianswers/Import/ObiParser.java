/*
 * Turns the operation text of a feature map into an expression tree in two passes: tokenize splits
 * the text into tokens tagged by kind, then a recursive descent, one method per precedence level
 * from expr down to primary, consumes them through the shared pos cursor. The tokens, kinds, pos
 * and featureMap fields hold the state of a single parse and each call to parse resets them, so
 * one instance handles one map at a time. The public schema and XSA fields are read only while
 * names resolve, so a caller sets them before calling parse. Each syntax error is raised as an
 * unchecked exception and caught in parse.
 */
package MITI.bridges.oracle.bianswers.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.MIRStatementNodeType;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of the OBIEE logical expression language, as the formulas of an analysis write it:
 * "Subject Area"."Presentation Table"."Column" or "Table"."Column" names (the table in the
 * parser's schema), hierarchy."Subject Area"."Table"."Hierarchy"."Level" references, functions
 * (FILTER(x USING c), CAST(x AS t), VALUEOF(NQ_SESSION.v) and VALUEOF("v")), CASE, operators and
 * literals. It reads the operation of a feature map, sets the parsed expression on the map and
 * links the presentation columns, levels and variables the formula reads as the map's sources,
 * creating them through the import's create* methods. In XSA mode, a name reads a column of the
 * XSA data set XSACriteriaName in the schema.
 */
public class ObiParser {

	private final MIROracleBIAnswersImport importer;

	/** The subject area of a "Table"."Column" name. */
	public MIRConnectionPackage schema;

	/**
	 * When true, every dotted name of two or more parts reads a column of the XSA data set instead
	 * of a presentation column; a one-part name still gets no source.
	 */
	public boolean XSACriteria = false;

	/**
	 * Passed with the schema to createXSAColumn; the column is always the last part of the name.
	 */
	public String XSACriteriaName = "";

	/**
	 * Token texts and their kinds are parallel lists; pos indexes the next token to read in both.
	 */
	private List<String> tokens;
	private List<Character> kinds;
	private int pos;
	/**
	 * The map that element() adds sources to while the current parse runs.
	 */
	private MIRFeatureMap featureMap;

	public ObiParser(MIROracleBIAnswersImport importer) {
		this.importer = importer;
	}

	/**
	 * Parses the map's operation. On a syntax error, the map keeps the sources found so far and
	 * gets no expression.
	 *
	 * @return false when the operation does not parse
	 */
	public boolean parse(MIRFeatureMap fm) {
		// Set before parsing, because sources are linked as names are read, not at the end.
		featureMap = fm;
		String text = fm.getOperation();
		try {
			tokenize(text);
			MIRStatementNode statement = new MIRStatementNode();
			statement.setStatementType((short) MIRStatementNodeType.FORMULA);
			statement.setName(MIRStatementNodeType.getName(MIRStatementNodeType.FORMULA));
			statement.setOriginalText(text);
			// expr stops at the first token it cannot use, so a leftover token means a syntax
			// error: for a b, the name a is read, pos is 1 of 2, and b is thrown.
			statement.addExpressionNode(expr());
			if (pos < tokens.size()) {
				throw new IllegalArgumentException(tokens.get(pos));
			}
			MIRExpression expression = new MIRExpression();
			expression.addStatementNode(statement);
			// The old expression is removed only after the new one is complete, so a failed parse
			// leaves it in place.
			MIRExpression old = fm.getExpression();
			if (old != null) {
				fm.removeExpression();
				old.delete();
			}
			fm.addExpression(expression);
			return true;
		} catch (RuntimeException e) {
			BLIB.DBG_DEBUG.log(importer.log, "Unable to parse '" + text + "': " + e.getMessage());
			return false;
		}
	}

	// Tokens: kind 'q' quoted name, 's' string, 'n' number, 'i' identifier, 'o' operator

	private void tokenize(String text) {
		tokens = new ArrayList<String>();
		kinds = new ArrayList<Character>();
		// Resetting the cursor here makes every parse start from the first token.
		pos = 0;
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			int start = i;
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			// A doubled quote inside quotes stands for one quote: for "a""b" the value is a"b. A
			// double quote makes a quoted name, a single quote a string; the outer quotes are
			// dropped.
			if (c == '"' || c == '\'') {
				StringBuilder value = new StringBuilder();
				i++;
				while (i < text.length()) {
					if (text.charAt(i) == c) {
						if (i + 1 < text.length() && text.charAt(i + 1) == c) {
							i++;
						} else {
							break;
						}
					}
					value.append(text.charAt(i++));
				}
				// Reaching the end of the text without the closing quote fails the parse.
				if (i >= text.length()) {
					throw new IllegalArgumentException("unterminated " + c);
				}
				i++;
				add(c == '"' ? 'q' : 's', value.toString());
			} else if (Character.isDigit(c) || c == '.' && i + 1 < text.length() && Character.isDigit(text.charAt(i + 1))) {
				while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '.')) {
					i++;
				}
				add('n', text.substring(start, i));
			} else if (Character.isLetter(c) || c == '_') {
				while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || "_$#".indexOf(text.charAt(i)) >= 0)) {
					i++;
				}
				add('i', text.substring(start, i));
			} else {
				// Only these five pairs make a two-character operator; any other character, such
				// as a parenthesis, comma or dot, is a one-character operator.
				String two = i + 1 < text.length() ? text.substring(i, i + 2) : "";
				i += two.equals("<=") || two.equals(">=") || two.equals("<>") || two.equals("!=") || two.equals("||") ? 2 : 1;
				add('o', text.substring(start, i));
			}
		}
	}

	private void add(char kind, String token) {
		kinds.add(kind);
		tokens.add(token);
	}

	private boolean is(String token) {
		// Matches only identifiers and operators, ignoring case, so a quoted name or string
		// spelled and is never read as a keyword.
		return pos < tokens.size() && (kinds.get(pos) == 'i' || kinds.get(pos) == 'o') && tokens.get(pos).equalsIgnoreCase(token);
	}

	private boolean accept(String token) {
		if (is(token)) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(String token) {
		if (!accept(token)) {
			throw new IllegalArgumentException("'" + token + "' expected at " + (pos < tokens.size() ? tokens.get(pos) : "the end"));
		}
	}

	// Expressions, lowest precedence first

	private MIRExpressionNode expr() {
		// Precedence rises from OR through AND, NOT, comparison, additive and multiplicative to
		// unary and primary; each loop folds leftwards, so a - b - c becomes (a - b) - c.
		MIRExpressionNode left = and();
		while (accept("or")) {
			left = operator("OR", left, and());
		}
		return left;
	}

	private MIRExpressionNode and() {
		MIRExpressionNode left = not();
		while (accept("and")) {
			left = operator("AND", left, not());
		}
		return left;
	}

	private MIRExpressionNode not() {
		if (accept("not")) {
			// NOT has no left operand and nests, so NOT NOT x holds two NOT nodes.
			return operator("NOT", null, not());
		}
		return comparison();
	}

	private MIRExpressionNode comparison() {
		MIRExpressionNode left = additive();
		// A comparison takes one operator only; in a = b = c the second = is left over and fails
		// the parse.
		if (is("=") || is("<>") || is("!=") || is("<") || is(">") || is("<=") || is(">=")) {
			return operator(tokens.get(pos++), left, additive());
		}
		if (accept("is")) {
			boolean negated = accept("not");
			expect("null");
			return operator(negated ? "IS NOT NULL" : "IS NULL", left, null);
		}
		// A NOT here must be followed by LIKE, BETWEEN or IN; NOT inside IS NOT NULL was taken by
		// the branch above.
		boolean negated = accept("not");
		if (accept("like")) {
			return operator(negated ? "NOT LIKE" : "LIKE", left, additive());
		}
		if (accept("between")) {
			MIRExpressionNode low = additive();
			expect("and");
			// The bounds are read with additive so that and() cannot take their AND; x BETWEEN 1
			// AND 5 becomes BETWEEN(x, AND(1, 5)).
			return operator(negated ? "NOT BETWEEN" : "BETWEEN", left, operator("AND", low, additive()));
		}
		if (accept("in")) {
			// The IN node on the right holds one child per list item.
			MIROperationNode list = operation("IN");
			expect("(");
			do {
				list.addExpressionNode(expr());
			} while (accept(","));
			expect(")");
			return operator(negated ? "NOT IN" : "IN", left, list);
		}
		if (negated) {
			throw new IllegalArgumentException("NOT");
		}
		return left;
	}

	private MIRExpressionNode additive() {
		MIRExpressionNode left = multiplicative();
		while (is("+") || is("-") || is("||")) {
			String op = tokens.get(pos++);
			left = operator(op, left, multiplicative());
		}
		return left;
	}

	private MIRExpressionNode multiplicative() {
		MIRExpressionNode left = unary();
		while (is("*") || is("/")) {
			String op = tokens.get(pos++);
			left = operator(op, left, unary());
		}
		return left;
	}

	private MIRExpressionNode unary() {
		if (accept("-")) {
			return operator("-", null, unary());
		}
		// A leading plus is dropped and builds no node.
		accept("+");
		return primary();
	}

	private MIRExpressionNode primary() {
		if (pos >= tokens.size()) {
			throw new IllegalArgumentException("unexpected end");
		}
		String token = tokens.get(pos);
		char kind = kinds.get(pos);
		if (kind == 's' || kind == 'n') {
			pos++;
			// Strings get their single quotes back in the constant's text; numbers are kept as
			// written.
			return constant(kind == 's' ? "'" + token + "'" : token);
		}
		if (accept("(")) {
			MIRExpressionNode inner = expr();
			// A parenthesized list such as (a, b) becomes a ROW node, a single item just its inner
			// node.
			if (is(",")) {
				MIROperationNode row = operation("ROW");
				row.addExpressionNode(inner);
				while (accept(",")) {
					row.addExpressionNode(expr());
				}
				inner = row;
			}
			expect(")");
			return inner;
		}
		if (accept("case")) {
			return caseExpression();
		}
		// DATE, TIME or TIMESTAMP followed by a string makes one constant, the keyword then the
		// quoted text.
		if (kind == 'i' && pos + 1 < tokens.size() && kinds.get(pos + 1) == 's'
				&& (token.equalsIgnoreCase("date") || token.equalsIgnoreCase("timestamp") || token.equalsIgnoreCase("time"))) {
			pos += 2;
			return constant(token + " '" + tokens.get(pos - 1) + "'");
		}
		if (kind == 'i' && token.equalsIgnoreCase("null")) {
			pos++;
			return constant("NULL");
		}
		// Any identifier directly followed by an opening parenthesis is a function call; this test
		// comes after CASE, typed literals and NULL.
		if (kind == 'i' && pos + 1 < tokens.size() && tokens.get(pos + 1).equals("(")) {
			return function();
		}
		if (kind == 'q' || kind == 'i') {
			return name(null);
		}
		throw new IllegalArgumentException(token);
	}

	private MIRExpressionNode caseExpression() {
		MIROperationNode node = operation("CASE");
		// CASE x WHEN ... has an operand before the first WHEN, CASE WHEN ... has none, so the
		// first child is the operand only in the first form; WHEN and THEN pairs follow as flat
		// children.
		if (!is("when")) {
			node.addExpressionNode(expr());
		}
		while (accept("when")) {
			node.addExpressionNode(expr());
			expect("then");
			node.addExpressionNode(expr());
		}
		if (accept("else")) {
			node.addExpressionNode(expr());
		}
		expect("end");
		return node;
	}

	/**
	 * A function call. Its arguments are separated by commas or by the words the language puts
	 * between them (FILTER(x USING c), CAST(x AS t), EXTRACT(YEAR FROM x), RSUM(x BY y), XSA('owner'.'set')).
	 * VALUEOF reads a variable, XSA('owner'.'set') the columns named after it.
	 */
	private MIRExpressionNode function() {
		String name = tokens.get(pos);
		// Skips the function name and its opening parenthesis.
		pos += 2;
		if (name.equalsIgnoreCase("valueof")) {
			return variable();
		}
		MIROperationNode node = operation(name.toUpperCase());
		accept("distinct");
		while (!accept(")")) {
			// An argument of * alone, as in COUNT(*), becomes a constant.
			node.addExpressionNode(accept("*") ? constant("*") : expr());
			// Keyword separators are consumed and not kept, so CAST(x AS t) holds x and t as plain
			// children; an identifier may also follow with no separator, as in CAST(x AS DOUBLE
			// PRECISION).
			if (!accept(",") && !accept(".") && !accept("using") && !accept("as") && !accept("by") && !accept("from") && !is(")")
					&& (pos >= tokens.size() || kinds.get(pos) != 'i')) {
				throw new IllegalArgumentException("')' expected in " + name);
			}
		}
		// After XSA('owner'.'set') a dot and a name read a column, which name() appends to this
		// node.
		if (name.equalsIgnoreCase("xsa") && accept(".")) {
			return name(node);
		}
		return node;
	}

	/** VALUEOF(NQ_SESSION."name") reads a session variable, VALUEOF("name") a repository variable. */
	private MIRExpressionNode variable() {
		List<String> parts = nameParts();
		expect(")");
		// The variable is a session one only when the name has two or more parts and the first is
		// NQ_SESSION; either way the last part names it.
		boolean session = parts.size() > 1 && parts.get(0).equalsIgnoreCase("NQ_SESSION");
		String name = parts.get(parts.size() - 1);
		MIRFeature variable = session ? importer.createSessionVariable(name) : importer.createRepositoryVariable(name);
		MIROperationNode node = operation("VALUEOF");
		node.addExpressionNode(element(String.join(".", parts), name, variable));
		return node;
	}

	private List<String> nameParts() {
		List<String> parts = new ArrayList<String>();
		do {
			// A * part is allowed so that a hierarchy name can end in * for all levels.
			if (pos >= tokens.size() || kinds.get(pos) != 'q' && kinds.get(pos) != 'i' && !is("*")) {
				throw new IllegalArgumentException("name expected");
			}
			parts.add(tokens.get(pos++));
		} while (accept("."));
		return parts;
	}

	/**
	 * A dotted name: a presentation column, a level, or (in XSA mode, or after XSA(...)) a column
	 * of the XSA data set. A name that reads none of them is kept as a name with no source.
	 */
	private MIRExpressionNode name(MIROperationNode xsa) {
		// The first token is checked before nameParts consumes it.
		boolean hierarchy = kinds.get(pos) == 'i' && tokens.get(pos).equalsIgnoreCase(MIROracleBIAnswersImport.KEYWORD_HIERARCHY);
		List<String> parts = nameParts();
		String text = String.join(".", parts);
		String last = parts.get(parts.size() - 1);
		MIRFeature source = null;
		// The XSA test comes first, so in XSA mode even a hierarchy name reads an XSA column; with
		// no schema the name gets no source.
		if (xsa != null || XSACriteria && parts.size() > 1) {
			source = schema == null ? null : importer.createXSAColumn(schema, XSACriteriaName, last);
		} else if (hierarchy && parts.size() == 5) {
			// An empty subject area part, as in hierarchy.""."T"."H"."L", falls back to the
			// schema.
			MIRConnectionPackage subjectArea = parts.get(1).isEmpty() ? schema : importer.createConnectionPackage(parts.get(1));
			if (!last.equals("*")) {
				MIRLevel level = importer.createPresentationLevel(subjectArea, parts.get(2), parts.get(3), last);
				source = level == null ? null : level.getDefaultLevelAttribute();
			} else {
				// all the levels of the hierarchy
				MIRDimension table = importer.createDimension(subjectArea, parts.get(2));
				MIRHierarchy presHierarchy = table == null ? null : table.getHierarchy(parts.get(3));
				if (presHierarchy != null) {
					for (MIRHierarchyLevelAssociation association : presHierarchy.getHierarchyLevelAssociations()) {
						if (association.getLevel() != null && association.getLevel().getDefaultLevelAttribute() != null) {
							MIRBridgeLib.addSourceFeature(featureMap, association.getLevel().getDefaultLevelAttribute());
						}
					}
				}
			}
		} else if (parts.size() == 3) {
			source = importer.createPresentationColumn(importer.createConnectionPackage(parts.get(0)), parts.get(1), last);
		} else if (parts.size() == 2) {
			source = importer.createPresentationColumn(schema, parts.get(0), last);
		}
		MIRElementNode node = element(text, last, source);
		// The XSA node is returned in place of the column element it now holds.
		if (xsa != null) {
			xsa.addExpressionNode(node);
			return xsa;
		}
		return node;
	}

	private MIRElementNode element(String text, String name, MIRFeature source) {
		MIRElementNode node = new MIRElementNode();
		node.setName(name);
		node.setOriginalText(text);
		// A node with no source still keeps its name and text, but adds nothing to the map's
		// sources.
		if (source != null) {
			node.setDestinationElementType(source.getElementType());
			node.addElement(source);
			MIRBridgeLib.addSourceFeature(featureMap, source);
		}
		return node;
	}

	// Nodes

	private static MIROperationNode operation(String name) {
		MIROperationNode node = new MIROperationNode();
		MIRElementNamePart part = new MIRElementNamePart();
		part.setName(name);
		node.addElementNamePart(part);
		node.setName(name);
		node.setOriginalText(name);
		return node;
	}

	/**
	 * A null left operand makes a prefix operator (NOT, unary minus); a null right one makes a
	 * postfix operator (IS NULL).
	 */
	private static MIRExpressionNode operator(String name, MIRExpressionNode left, MIRExpressionNode right) {
		MIROperatorNode node = new MIROperatorNode();
		node.setName(name);
		node.setOriginalText(name);
		if (left != null) {
			node.addLeftExpressionNode(left);
		}
		if (right != null) {
			node.addRightExpressionNode(right);
		}
		return node;
	}

	private static MIRConstantNode constant(String text) {
		MIRConstantNode node = new MIRConstantNode();
		node.setName(text);
		node.setOriginalText(text);
		return node;
	}
}
