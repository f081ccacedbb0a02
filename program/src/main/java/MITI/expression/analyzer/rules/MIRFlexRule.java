package MITI.expression.analyzer.rules;

/**
 * A word rewrite rule: a token written as the pattern (ignoring case) is replaced by the tokens
 * of the replacement text. A code other than 0 is the raw lexer code of the first new token.
 */
public class MIRFlexRule
{
	final String pattern;
	final String replacement;
	final int code;

	public MIRFlexRule(String pattern, String replacement)
	{
		this(pattern, replacement, 0);
	}

	public MIRFlexRule(String pattern, String replacement, int code)
	{
		this.pattern = pattern;
		this.replacement = replacement;
		this.code = code;
	}
}
