package MITI.expression.analyzer.engine;

/**
 * Flags of a rewrite rule (MIRBisonRule). A flagged rule matches only where its flag holds, and the
 * token it makes carries the flags, so the parser can see where a statement begins.
 */
public class MIRParserFlags
{
	/** The rule matches only at the start of a statement: first token of the text or after ';' (312). */
	public static final int NEW_STATEMENT = 1;

	/** The rule matches only at the very first token of the text. */
	public static final int NEW_SCRIPT = 2;

	/** The rule matches only at a token that begins a line. */
	public static final int NEW_LINE = 4;
}
