/*
 * Parses a Power Query (M) expression by recursive descent over a token list that the constructor
 * builds from the whole text. position is the cursor. peek() and next() return "" past the end,
 * and that empty string serves as the end-of-input marker. Operators, records, lists and accesses
 * are handed to the context's interpreter, and calls go to the handler found by
 * PowerQueryDataSourceHandlers. Names are resolved against a stack of let scopes before the
 * context is asked.
 */
package MITI.powerquery.parser;

import MITI.MIRException;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.ExecutionAtomType;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;
import MITI.messages.MIRMicrosoftSqlServerAs.MBC_SSASDX;
import MITI.powerquery.PowerQueryDataSourceHandlers;
import MITI.powerquery.functions.LetVariableHandler;
import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a Power Query (M) expression and interprets it as it reads: let ... in step chains (each
 * step bound through the let variable handler), records, lists, field access [x], item access {x},
 * type expressions, operators, each and function literals, and calls, which go to the handler of
 * the function (a call of a function with no handler is logged and stands for its first argument); try
 * ... otherwise stands for its expression.
 */
public class MParser {

	private final PowerQueryParseContext context;
	private final List<String> tokens = new ArrayList<String>();
	/**
	 * Index of the next unread token. Only next(), accept() and the one step back in primary()
	 * change it.
	 */
	private int position;
	/**
	 * Stack of let scopes with the innermost scope last. A scope is pushed for a let's steps and
	 * popped after its in-expression.
	 */
	private final List<Map<String, ExecutionAtom>> scopes = new ArrayList<Map<String, ExecutionAtom>>();
	/** The marker of a quoted string token. */
	private static final char QUOTE = '"';

	/**
	 * Tokenizes eagerly, so an unterminated string fails during construction, before parse() is
	 * called.
	 */
	public MParser(String text, PowerQueryParseContext context) throws MIRException {
		this.context = context;
		tokenize(text);
	}

	private void tokenize(String text) throws MIRException {
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (text.startsWith("//", i)) {
				// The newline itself is left for the whitespace branch to consume.
				while (i < text.length() && text.charAt(i) != '\n')
					i++;
			} else if (text.startsWith("/*", i)) {
				int end = text.indexOf("*/", i + 2);
				// An unclosed block comment swallows the rest of the text.
				i = end < 0 ? text.length() : end + 2;
			} else if (c == '"' || (c == '#' && i + 1 < text.length() && text.charAt(i + 1) == '"')) {
				// a string, or a quoted identifier #"..."; "" stands for a quote
				StringBuilder sb = new StringBuilder();
				// The token keeps a marker and drops its closing quote. For example, "a""b"
				// becomes a quote followed by a"b, and #"Step 1" becomes #" followed by Step 1.
				// isString() and name() rely on these markers.
				sb.append(c == '#' ? "#\"" : String.valueOf(QUOTE));
				i += c == '#' ? 2 : 1;
				while (true) {
					if (i >= text.length())
						throw new MIRException(MBC_SSASDX.MSG_PARSE_ERROR.getMessage(text, "unterminated string"));
					if (text.charAt(i) == '"') {
						if (i + 1 < text.length() && text.charAt(i + 1) == '"') {
							sb.append('"');
							i += 2;
							continue;
						}
						i++;
						break;
					}
					sb.append(text.charAt(i++));
				}
				this.tokens.add(sb.toString());
			} else if (Character.isLetter(c) || c == '_' || c == '#') {
				// Covers #table-style names as well. A dot stays inside the name only when a
				// letter follows it, so Table.RenameColumns is one token.
				int start = i++;
				// identifiers may be dotted (Table.RenameColumns)
				while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_'
						|| (text.charAt(i) == '.' && i + 1 < text.length() && Character.isLetter(text.charAt(i + 1)))))
					i++;
				this.tokens.add(text.substring(start, i));
			} else if (Character.isDigit(c)) {
				// Letters may follow digits, so 1e3 is one token. A dot is taken only before a
				// digit, so 1.5 is one token but 1..5 becomes 1, .. and 5.
				int start = i;
				while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i))
						|| (text.charAt(i) == '.' && i + 1 < text.length() && Character.isDigit(text.charAt(i + 1)))))
					i++;
				this.tokens.add(text.substring(start, i));
			} else {
				// Only these five pairs form two-character tokens. Every other symbol becomes a
				// single-character token.
				String two = i + 1 < text.length() ? text.substring(i, i + 2) : "";
				if (two.equals("=>") || two.equals("<>") || two.equals("<=") || two.equals(">=") || two.equals("..")) {
					this.tokens.add(two);
					i += 2;
				} else {
					this.tokens.add(String.valueOf(c));
					i++;
				}
			}
		}
	}

	private String peek() {
		return this.position < this.tokens.size() ? this.tokens.get(this.position) : "";
	}

	private String next() {
		return this.position < this.tokens.size() ? this.tokens.get(this.position++) : "";
	}

	private boolean accept(String token) {
		if (peek().equals(token)) {
			this.position++;
			return true;
		}
		return false;
	}

	private void expect(String token) throws MIRException {
		if (!accept(token))
			throw new MIRException(MBC_SSASDX.MSG_PARSE_ERROR.getMessage("'" + peek() + "' at token " + this.position, "'" + token + "' expected"));
	}

	private static boolean isString(String token) {
		// Only string literals start with a quote. Quoted identifiers start with # and so fail
		// this test.
		return token.length() > 0 && token.charAt(0) == QUOTE;
	}

	private static String name(String token) {
		// Strips only the #" marker, so #"Step 1" and a step named Step 1 become the same name.
		return token.startsWith("#\"") ? token.substring(2) : token;
	}

	/** Interprets the whole expression. */
	public ExecutionAtom parse() throws MIRException {
		ExecutionAtom atom = expression();
		// Tokens left over after a complete expression are an error rather than being ignored.
		if (this.position < this.tokens.size())
			throw new MIRException(MBC_SSASDX.MSG_PARSE_ERROR.getMessage("'" + peek() + "' at token " + this.position, "end expected"));
		return atom;
	}

	private ExecutionAtom expression() throws MIRException {
		// The scope is pushed before the steps, so each step can see the steps bound earlier. It
		// is put into the scope only after its value is parsed, so a step cannot see itself.
		if (accept("let")) {
			Map<String, ExecutionAtom> scope = new HashMap<String, ExecutionAtom>();
			this.scopes.add(scope);
			do {
				String stepName = name(next());
				expect("=");
				ExecutionAtom value = expression();
				scope.put(stepName, bind(stepName, value));
			} while (accept(","));
			expect("in");
			ExecutionAtom result = expression();
			// Popping the scope after the in-expression keeps the let's step names from leaking
			// into enclosing expressions.
			this.scopes.remove(this.scopes.size() - 1);
			return result;
		}
		// The body is parsed as a plain expression. No implicit row parameter is bound.
		if (accept("each"))
			return expression();
		if (accept("try")) {
			ExecutionAtom atom = expression();
			// The fallback is still parsed, so its calls run through their handlers, but its
			// result is discarded.
			if (accept("otherwise"))
				expression();
			return atom;
		}
		if (accept("if")) {
			expression();
			expect("then");
			ExecutionAtom then = expression();
			expect("else");
			ExecutionAtom otherwise = expression();
			// The condition is parsed and dropped. The then-branch is chosen if it carries
			// attachments; otherwise the else-branch is chosen.
			return then.getAttachments().isEmpty() ? otherwise : then;
		}
		if (peek().equals("(") && isFunctionLiteral()) {
			// Parameter tokens are skipped up to the first ")" and are not bound. An optional
			// return type after as is skipped too.
			while (!next().equals(")")) {
				// parameters
			}
			if (accept("as"))
				next();
			expect("=>");
			return expression();
		}
		return binary(0);
	}

	/** Whether the parenthesis that starts here opens the parameters of a function (...) =>. */
	private boolean isFunctionLiteral() {
		// Looks ahead without consuming. (x) => x + 1 is a function literal, while (a + b) * c is
		// not, because no => or as follows the matching parenthesis.
		int depth = 0;
		for (int i = this.position; i < this.tokens.size(); i++) {
			String token = this.tokens.get(i);
			if (token.equals("("))
				depth++;
			else if (token.equals(")") && --depth == 0)
				return i + 1 < this.tokens.size() && (this.tokens.get(i + 1).equals("=>") || this.tokens.get(i + 1).equals("as"));
		}
		return false;
	}

	/** A let step: its value, named after it, goes through the let variable handler. */
	private ExecutionAtom bind(String stepName, ExecutionAtom value) throws MIRException {
		ExecutionAtom step = value;
		if (!(value instanceof Sequence)) {
			// A Sequence (list or record) keeps its own atom and is only renamed. Any other value
			// is merged into a new atom named after the step.
			step = ExecutionAtom.merge(new ExecutionAtom(stepName), value);
		}
		step.setName(stepName);
		List<ExecutionAtom> arguments = new ArrayList<ExecutionAtom>();
		arguments.add(new Pair(stepName, step));
		// The handler receives one Pair(stepName, step), the same argument shape a call produces.
		new LetVariableHandler(this.context).call(arguments, step);
		return step;
	}

	/**
	 * Levels run from the lowest to the highest binding. In a + b * c, level 3 takes a and +, and
	 * its right operand is parsed at level 4, which consumes b * c.
	 */
	private static final String[][] OPERATORS = { { "or" }, { "and" }, { "=", "<>", "<", ">", "<=", ">=" }, { "+", "-", "&" }, { "*", "/" } };

	private ExecutionAtom binary(int level) throws MIRException {
		if (level == OPERATORS.length)
			return unary();
		ExecutionAtom left = binary(level + 1);
		while (true) {
			String operator = null;
			for (String candidate : OPERATORS[level]) {
				if (peek().equals(candidate))
					operator = candidate;
			}
			if (operator == null)
				return left;
			next();
			List<ExecutionAtom> operands = new ArrayList<ExecutionAtom>();
			operands.add(left);
			operands.add(binary(level + 1));
			// The combined atom becomes the left operand, so a - b - c groups as (a - b) - c.
			left = this.context.getInterpreter().operator(operator, null, operands);
		}
	}

	private ExecutionAtom unary() throws MIRException {
		// A prefix sign or not is consumed and dropped, and the operand is returned unchanged.
		if (accept("-") || accept("not") || accept("+"))
			return unary();
		if (accept("type")) {
			ExecutionAtom type = new ExecutionAtom("type");
			type.setValue(name(next()));
			type.setOriginalType("TYPE");
			List<ExecutionAtom> operands = new ArrayList<ExecutionAtom>();
			operands.add(type);
			if (peek().equals("["))
				operands.add(postfix());
			ExecutionAtom atom = this.context.getInterpreter().operator("type", null, operands);
			// When the interpreter returns null, the bare type atom named by the next token stands
			// for the expression.
			return atom != null ? atom : type;
		}
		ExecutionAtom atom = postfix();
		// Metadata is parsed and discarded.
		if (accept("meta"))
			postfix();
		// A type assertion or test skips an optional nullable and one type-name token, and keeps
		// the value atom.
		if (accept("as") || accept("is")) {
			accept("nullable");
			next();
		}
		return atom;
	}

	private ExecutionAtom postfix() throws MIRException {
		ExecutionAtom atom = primary();
		while (true) {
			// Only an IDENTIFIER, a name not found in any let scope or in the context, can be
			// called. A step name followed by ( is not treated as a call.
			if (peek().equals("(") && atom.getType() == ExecutionAtomType.IDENTIFIER) {
				atom = call(atom);
			} else if (accept("{")) {
				List<ExecutionAtom> operands = new ArrayList<ExecutionAtom>();
				operands.add(expression());
				expect("}");
				atom = this.context.getInterpreter().operator("{}", atom, operands);
			} else if (peek().equals("[")) {
				atom = this.context.getInterpreter().operator("[]", atom, fields());
			} else if (!accept("?")) {
				return atom;
			}
		}
	}

	/** The field names of a field access [a] or a projection [[a],[b]]. */
	private List<ExecutionAtom> fields() throws MIRException {
		expect("[");
		List<ExecutionAtom> fields = new ArrayList<ExecutionAtom>();
		do {
			if (peek().equals("["))
				fields.addAll(fields());
			else if (!peek().equals("]"))
				fields.add(new ExecutionAtom(fieldName()));
		} while (accept(","));
		expect("]");
		return fields;
	}

	/** A field name: one or more words, or a quoted name. */
	private String fieldName() {
		StringBuilder sb = new StringBuilder(name(next()));
		// Words are joined with single spaces until ], a comma, = or the end of input. [Sales
		// Amount] gives Sales Amount, whatever spacing the source had.
		while (!peek().equals("]") && !peek().equals(",") && !peek().equals("=") && !peek().isEmpty())
			sb.append(' ').append(name(next()));
		return sb.toString();
	}

	private ExecutionAtom primary() throws MIRException {
		String token = next();
		if (token.equals("(")) {
			ExecutionAtom atom = expression();
			expect(")");
			return atom;
		}
		if (token.equals("{")) {
			List<ExecutionAtom> items = new ArrayList<ExecutionAtom>();
			if (!accept("}")) {
				do {
					items.add(expression());
					if (accept(".."))
						expression();
				} while (accept(","));
				expect("}");
			}
			return this.context.getInterpreter().operator("{}", null, items);
		}
		if (token.equals("[")) {
			// Steps back so that isRecord() and fields() both see the opening bracket. next()
			// takes it again for a record.
			this.position--;
			if (!isRecord())
				return this.context.getInterpreter().operator("[]", null, fields());
			next();
			List<ExecutionAtom> fields = new ArrayList<ExecutionAtom>();
			if (!accept("]")) {
				do {
					String fieldName = fieldName();
					expect("=");
					ExecutionAtom value = expression();
					// Field values are named the same way let steps are in bind(), but without a
					// handler call.
					ExecutionAtom field = value instanceof Sequence ? value : ExecutionAtom.merge(new ExecutionAtom(fieldName), value);
					field.setName(fieldName);
					fields.add(field);
				} while (accept(","));
				expect("]");
			}
			return this.context.getInterpreter().operator("[]", null, fields);
		}
		if (isString(token)) {
			// Both the name and the value are the text without its leading quote marker.
			ExecutionAtom atom = new ExecutionAtom(token.substring(1));
			atom.setValue(token.substring(1));
			atom.setType(ExecutionAtomType.STRING);
			return atom;
		}
		if (!token.isEmpty() && Character.isDigit(token.charAt(0))) {
			ExecutionAtom atom = new ExecutionAtom(token);
			atom.setValue(token);
			atom.setType(ExecutionAtomType.NUMBER);
			return atom;
		}
		if (token.equals("true") || token.equals("false") || token.equals("null")) {
			ExecutionAtom atom = new ExecutionAtom(token);
			atom.setValue(token);
			atom.setType(token.equals("null") ? ExecutionAtomType.NULL : ExecutionAtomType.BOOLEAN);
			return atom;
		}
		// The empty string means the end of input. The other listed tokens can only close or
		// separate, never start a value.
		if (token.isEmpty() || "),]}=,".contains(token))
			throw new MIRException(MBC_SSASDX.MSG_PARSE_ERROR.getMessage("'" + token + "' at token " + (this.position - 1), "a value expected"));
		return reference(name(token));
	}

	/** Whether the bracket that starts here opens a record [name = value, ...] rather than a field access. */
	private boolean isRecord() {
		// Scans at bracket depth 1. [a = 1] and [] are records, while [Amount] and [[a],[b]] are
		// field accesses, because the closing bracket or a comma comes before any =.
		int depth = 0;
		for (int i = this.position; i < this.tokens.size(); i++) {
			String token = this.tokens.get(i);
			if (token.equals("[") || token.equals("(") || token.equals("{"))
				depth++;
			else if (token.equals("]") || token.equals(")") || token.equals("}")) {
				if (--depth == 0)
					return i == this.position + 1;
			} else if (depth == 1 && token.equals("="))
				return true;
			else if (depth == 1 && token.equals(","))
				return false;
		}
		return false;
	}

	/** A name: a step of an enclosing let, else a name of the model, else a function or an unknown name. */
	private ExecutionAtom reference(String name) {
		// Searches from the innermost scope outward, so an inner let step shadows an outer step
		// with the same name.
		for (int i = this.scopes.size() - 1; i >= 0; i--) {
			ExecutionAtom atom = this.scopes.get(i).get(name);
			if (atom != null)
				return atom;
		}
		ExecutionAtom atom = this.context.resolveName(name);
		if (atom != null)
			return atom;
		// An unknown name becomes an IDENTIFIER, which is what makes postfix() treat it as a
		// possible call.
		atom = new ExecutionAtom(name);
		atom.setType(ExecutionAtomType.IDENTIFIER);
		return atom;
	}

	/** A call: the arguments, as Pairs, go to the function's handler. */
	private ExecutionAtom call(ExecutionAtom function) throws MIRException {
		expect("(");
		List<ExecutionAtom> arguments = new ArrayList<ExecutionAtom>();
		List<String> texts = new ArrayList<String>();
		if (!accept(")")) {
			do {
				ExecutionAtom argument = expression();
				// Arguments are named argument1, argument2 and so on. Handlers read them by
				// position through getRight().
				arguments.add(new Pair("argument" + (arguments.size() + 1), argument));
				texts.add(String.valueOf(argument));
			} while (accept(","));
			expect(")");
		}
		String functionName = function.getName();
		ExecutionAtom result = new ExecutionAtom(functionName);
		// Records the call as text, for example Sql.Database(srv, db), using each argument's
		// string form.
		result.setOperation(functionName + "(" + String.join(", ", texts) + ")");
		result.setType(ExecutionAtomType.EXPRESSION);
		PowerQueryHandlerBase handler = PowerQueryDataSourceHandlers.getHandler(functionName, this.context);
		if (handler != null)
			return handler.call(arguments, result);
		MBC_SSASDX.DBG_EXPRESSION_UNRECOGNIZED_STMT.log(functionName);
		// With no handler, the call passes through the attachments of its first argument, so
		// lineage flows on as if the call were its input. Every element of arguments is a Pair
		// built above.
		if (!arguments.isEmpty()) {
			for (MIRObject attachment : ((Pair) arguments.get(0)).getRight().getAttachments())
				result.addAttachment(attachment);
		}
		return result;
	}
}
