package MITI.expression.analyzer.engine;

/**
 * How a dialect compares names: exactly, or ignoring case.
 */
public enum CollationMode
{
	CaseSensitive,
	CaseInsensitive
}
