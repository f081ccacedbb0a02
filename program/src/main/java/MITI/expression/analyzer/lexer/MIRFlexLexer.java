package MITI.expression.analyzer.lexer;

import MITI.expression.MIRExpressionToolType;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Base of the JFlex scanners. yylex() returns a raw token code (below 256 the character itself,
 * -1 at the end) and leaves the token's value in text and the token as written in originalText.
 */
public abstract class MIRFlexLexer
{
	/**
	 * A growing text buffer fed from the current match of the lexer.
	 */
	protected class LexBuffer
	{
		private final StringBuilder buf = new StringBuilder();

		/** Replaces the content with the current match (chars is the lexer's buffer, see matchText). */
		public void set(char[] chars)
		{
			empty();
			append(chars);
		}

		public void set(String s)
		{
			empty();
			buf.append(s);
		}

		/** Appends the current match. */
		public void append(char[] chars)
		{
			append(chars, 0);
		}

		/** Appends the current match from the offset from within it. */
		public void append(char[] chars, int from)
		{
			if (from < matchLength())
				buf.append(chars, matchPos() + from, matchLength() - from);
		}

		public void empty()
		{
			buf.setLength(0);
		}

		public String substring(int begin, int end)
		{
			return buf.substring(begin, end);
		}

		public int length()
		{
			return buf.length();
		}

		@Override
		public String toString()
		{
			return buf.toString();
		}
	}

	protected final MIRParserOptions options;
	protected final LexBuffer text = new LexBuffer();
	protected final LexBuffer originalText = new LexBuffer();

	protected MIRFlexLexer(MIRParserOptions options)
	{
		this.options = options;
	}

	/** The scanner for the options: the Tableau one for Tableau, the SQL one otherwise. */
	public static MIRFlexLexer create(Reader in, MIRParserOptions options)
	{
		if (options.getToolType() == MIRExpressionToolType.TABLEAU)
			return new MIRTableauFlexLexer(in, options);
		return new MIRBoDesignerFlexLexer(in, options);
	}

	/**
	 * Scans the next token; null at the end. The token has the raw code, and the line where it starts.
	 * Its texts start empty: an action that appends (a BigQuery `project.dataset.table` part) adds to
	 * this token only.
	 */
	public MIRToken next() throws IOException
	{
		text.empty();
		originalText.empty();
		int line = getLineNumber();
		int code = yylex();
		if (code == -1)
			return null;
		return new MIRToken(code, text.toString(), originalText.toString(), line, 0);
	}

	protected abstract void init(Reader reader);

	public abstract int yylex() throws IOException;

	protected abstract int getLineNumber();

	/** The lexer's buffer: the current match is matchLength() chars from matchPos(). */
	protected abstract char[] matchText();

	protected abstract int matchLength();

	protected abstract int matchPos();
}
