package MITI.expression.analyzer.rules;

/**
 * A token rewrite rule: a run of tokens that matches the pattern becomes one token with the code.
 * The pattern is space-separated items: a word (matched ignoring case), a symbol character,
 * {A|B} alternative words, or a placeholder (<STRING>, <NAME>, <INT>, <FLOAT>, <REAL>,
 * <CONST_STRING>, <EOL>). The replacement, when not empty, is the new token's text, where ${n}
 * stands for the text of the n-th matched item. flags are MIRParserFlags; restOfLine makes the
 * token also take the rest of the line.
 */
public class MIRBisonRule
{
	/** Per item its alternative spellings ({A|B} gives two, any other item one). */
	final String[][] items;
	final String replacement;
	final int code;
	final int flags;
	final boolean restOfLine;

	public MIRBisonRule(String pattern, String replacement, int code)
	{
		this(pattern, replacement, code, 0, false);
	}

	public MIRBisonRule(String pattern, String replacement, int code, int flags)
	{
		this(pattern, replacement, code, flags, false);
	}

	public MIRBisonRule(String pattern, String replacement, int code, int flags, boolean restOfLine)
	{
		String[] parts = pattern.trim().split("\\s+");
		this.items = new String[parts.length][];
		for (int i = 0; i < parts.length; i++) {
			String p = parts[i];
			boolean alternatives = p.length() > 2 && p.startsWith("{") && p.endsWith("}");
			this.items[i] = alternatives ? p.substring(1, p.length() - 1).split("\\|") : new String[] { p };
		}
		this.replacement = replacement;
		this.code = code;
		this.flags = flags;
		this.restOfLine = restOfLine;
	}
}
