package MITI.expression.analyzer.engine;

/**
 * One token of a scanned text (see MIRRuleEngine.scan). code is the Bison code the parser reads,
 * text the token's value, originalText the token as written, line its first line (from 1), flags
 * the MIRParserFlags of the rule that made it (0 otherwise).
 */
public final class MIRToken
{
	public final int code;
	public final String text;
	public final String originalText;
	public final int line;
	public final int flags;

	public MIRToken(int code, String text, String originalText, int line, int flags)
	{
		this.code = code;
		this.text = text;
		this.originalText = originalText;
		this.line = line;
		this.flags = flags;
	}

	@Override
	public String toString()
	{
		return code + ":" + text;
	}
}
