package MITI.expression.analyzer.engine;

import MITI.expression.MIRExpressionLangType;
import MITI.expression.MIRExpressionToolType;

/**
 * What the lexer and the rule tables need to know about the text: the tool type
 * (MIRExpressionToolType id) and the language type (MIRExpressionLangType id). The lexical
 * features below follow from them.
 */
public class MIRParserOptions
{
	private final int toolType;
	private final int langType;

	public MIRParserOptions(int toolType, int langType)
	{
		this.toolType = toolType;
		this.langType = langType;
	}

	public int getToolType()
	{
		return toolType;
	}

	public int getLangType()
	{
		return langType;
	}

	private boolean isLang(int... types)
	{
		for (int t : types)
			if (langType == t)
				return true;
		return false;
	}

	private boolean isTool(int... types)
	{
		for (int t : types)
			if (toolType == t)
				return true;
		return false;
	}

	/** Star comments nest (PostgreSQL, Redshift, SQL Server). */
	public boolean supportNestedStarComments()
	{
		return isLang(MIRExpressionLangType.POSTGRES, MIRExpressionLangType.REDSHIFT, MIRExpressionLangType.SQL_SERVER);
	}

	/** A backslash escapes the next character in a string (MySQL, Aurora, Hive, Athena, BigQuery, Spark). */
	public boolean supportBackslashEscaping()
	{
		return isLang(MIRExpressionLangType.MYSQL, MIRExpressionLangType.AMAZON_AURORA, MIRExpressionLangType.HIVE,
				MIRExpressionLangType.AMAZON_ATHENA, MIRExpressionLangType.GOOGLE_BIGQUERY)
			|| isTool(MIRExpressionToolType.SPARK);
	}

	/** E'...' escape string constants (PostgreSQL, Redshift). */
	public boolean supportEscapeStringConstants()
	{
		return isLang(MIRExpressionLangType.POSTGRES, MIRExpressionLangType.REDSHIFT);
	}

	/**
	 * Backticks only group the name parts inside them, as in BigQuery's `project.dataset.table`.
	 * Elsewhere `...` is one quoted name.
	 */
	public boolean supportPseudoBacktickName()
	{
		return isLang(MIRExpressionLangType.GOOGLE_BIGQUERY);
	}

	/** [...] quotes names (SQL Server, Sybase, Access, MDX and the BI tools). */
	public boolean supportSquareBracketName()
	{
		return isLang(MIRExpressionLangType.SQL_SERVER, MIRExpressionLangType.SYBASE, MIRExpressionLangType.ACCESS,
				MIRExpressionLangType.MDX)
			|| isTool(MIRExpressionToolType.BO_REPORTER, MIRExpressionToolType.BO_DESIGNER, MIRExpressionToolType.BO_WEBI,
				MIRExpressionToolType.SQL_SERVER_AS, MIRExpressionToolType.ORACLE_BI, MIRExpressionToolType.BO_CRYSTAL,
				MIRExpressionToolType.SQL_SERVER_IS, MIRExpressionToolType.MICROSTRATEGY, MIRExpressionToolType.TABLEAU,
				MIRExpressionToolType.QLIKVIEW, MIRExpressionToolType.DAX, MIRExpressionToolType.SPOTFIRE,
				MIRExpressionToolType.SQL_SERVER_RS);
	}

	/** "..." is a string, not a name (MySQL, Aurora, Hive, BigQuery, Java, Basic, Spark and formula tools). */
	public boolean supportDoubleQuoteString()
	{
		return isLang(MIRExpressionLangType.MYSQL, MIRExpressionLangType.AMAZON_AURORA, MIRExpressionLangType.HIVE,
				MIRExpressionLangType.GOOGLE_BIGQUERY, MIRExpressionLangType.JAVA, MIRExpressionLangType.BASIC)
			|| isTool(MIRExpressionToolType.SPARK, MIRExpressionToolType.TABLEAU, MIRExpressionToolType.BO_WEBI,
				MIRExpressionToolType.BO_CRYSTAL, MIRExpressionToolType.DAX, MIRExpressionToolType.SPOTFIRE,
				MIRExpressionToolType.SAS);
	}

	/**
	 * Names are case-sensitive in Java, DataStage Basic and QlikView, and compared ignoring case
	 * elsewhere (quoted names are the caller's concern).
	 */
	public CollationMode getCollationMode()
	{
		if (isLang(MIRExpressionLangType.JAVA, MIRExpressionLangType.BASIC) || isTool(MIRExpressionToolType.QLIKVIEW))
			return CollationMode.CaseSensitive;
		return CollationMode.CaseInsensitive;
	}
}
