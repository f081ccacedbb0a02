package MITI.expression.analyzer.rules;

import MITI.expression.analyzer.engine.MIRParserFlags;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;
import MITI.expression.analyzer.lexer.MIRFlexLexer;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a text into the tokens the parser reads (scan). The lexer's raw codes (below 256 the
 * character, 256 whitespace, 257 BO object, 258 word, 259 operator, 261 #date#, 262 decimal,
 * 263 integer, 264 real, 265 string, 267 comment, 270 quoted name) go through getBisonCode;
 * whitespace and comments give no token. Flex rules rewrite a token, as written, into the tokens
 * of their replacement. Then at each position the Bison rule with the longest pattern makes one
 * token of the tokens it matches (equal length: more literal items, then the later loaded rule).
 * Its text is the rule's replacement (${n} = text of the n-th item) or else the matched texts,
 * its originalText the matched tokens as written; both put one space where the source had
 * whitespace or a comment. A flagged rule matches only where its MIRParserFlags hold.
 * Codes a parser meets (with the generic tables):
 * <pre>
 * below 256  the character: ( ) , . + - * / = &lt; &gt; [ ] ...
 * 368 name (word, BO object)      394 quoted name ("x" [x] `x`)
 * 291 string constant             289 integer        288 decimal      290 real (1.5e3)
 * 287 date/time constant          286 TRUE/FALSE     371 NULL
 * 268 operator ("&gt;=" "&lt;&gt;" "||" "==" ...)   375 other operator
 * 312 statement end (";", GO, "/" alone on a line)  340 noise clause (to skip)
 * 410 SELECT  329 FROM  447 WHERE  334 GROUP BY  336 HAVING  379 ORDER BY  452 WITH
 * 436 UNION  314 EXCEPT  348 INTERSECT  352 JOIN  373 ON  263 AS  261 AND  378 OR  370 NOT
 * 351 IS  344 IN  356 LIKE  267 BETWEEN  317 EXISTS  273 CASE  445 WHEN  426 THEN  309 ELSE
 * 311 END  390 ALL/DISTINCT  387 ASC/DESC  275 CAST  293 CONVERT  300 type  301 type phrase
 * 382 OVER  384 PARTITION BY  337-339 IF  341 other statement (NEW_STATEMENT)
 * </pre>
 */
public abstract class MIRRuleEngine
{
	private static final Pattern ITEM_REF = Pattern.compile("\\$\\{(\\d+)\\}");

	private final List<MIRBisonRule> bisonRules = new ArrayList<>();
	private final Map<String, MIRFlexRule> flexRules = new HashMap<>();

	/** A lexer token: raw code, and whether whitespace or a comment came before it. */
	private static class Raw
	{
		final int code;
		final String text;
		final String originalText;
		final int line;
		final boolean spaced;

		Raw(int code, String text, String originalText, int line, boolean spaced)
		{
			this.code = code;
			this.text = text;
			this.originalText = originalText;
			this.line = line;
			this.spaced = spaced;
		}
	}

	protected abstract void loadRules(MIRParserOptions options);

	protected abstract int getBisonCode(int code);

	protected void ADD_ALL_BISON_RULES(MIRBisonRule[] rules)
	{
		for (MIRBisonRule rule : rules)
			bisonRules.add(rule);
	}

	protected void ADD_ALL_FLEX_RULES(MIRFlexRule[] rules)
	{
		for (MIRFlexRule rule : rules)
			flexRules.put(rule.pattern.toUpperCase(Locale.ROOT), rule);
	}

	/**
	 * The tokens of the text under the rules of the options, in order.
	 */
	public synchronized List<MIRToken> scan(String text, MIRParserOptions options)
	{
		bisonRules.clear();
		flexRules.clear();
		loadRules(options);
		List<Raw> raws;
		try {
			raws = lex(text, options, true);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		List<MIRToken> tokens = new ArrayList<>();
		int i = 0;
		while (i < raws.size()) {
			MIRBisonRule best = null;
			int bestEnd = i, bestLiterals = -1;
			for (MIRBisonRule rule : bisonRules) {
				int end = match(rule, raws, i, tokens);
				if (end < 0)
					continue;
				int literals = literals(rule);
				if (best == null || rule.items.length > best.items.length
						|| rule.items.length == best.items.length && literals >= bestLiterals) {
					best = rule;
					bestEnd = end;
					bestLiterals = literals;
				}
			}
			if (best == null) {
				Raw r = raws.get(i++);
				tokens.add(new MIRToken(getBisonCode(r.code), r.text, r.originalText, r.line, 0));
				continue;
			}
			if (best.restOfLine)
				while (bestEnd < raws.size() && raws.get(bestEnd).line == raws.get(bestEnd - 1).line)
					bestEnd++;
			tokens.add(makeToken(best, raws, i, bestEnd));
			i = bestEnd;
		}
		return tokens;
	}

	/** Lexer tokens of the text, without whitespace and comments, flex rules applied when rewrite. */
	private List<Raw> lex(String text, MIRParserOptions options, boolean rewrite) throws IOException
	{
		List<Raw> raws = new ArrayList<>();
		MIRFlexLexer lexer = MIRFlexLexer.create(new StringReader(text), options);
		boolean spaced = false;
		for (MIRToken t = lexer.next(); t != null; t = lexer.next()) {
			if (t.code == 256 || t.code == 267) {
				spaced = true;
				continue;
			}
			MIRFlexRule rule = rewrite ? flexRules.get(t.originalText.toUpperCase(Locale.ROOT)) : null;
			if (rule == null) {
				raws.add(new Raw(t.code, t.text, t.originalText, t.line, spaced));
			} else {
				List<Raw> repl = lex(rule.replacement, options, false);
				for (int k = 0; k < repl.size(); k++) {
					Raw r = repl.get(k);
					raws.add(new Raw(k == 0 && rule.code != 0 ? rule.code : r.code, r.text,
							repl.size() == 1 ? t.originalText : r.originalText, t.line, k == 0 ? spaced : r.spaced));
				}
			}
			spaced = false;
		}
		return raws;
	}

	/** End (exclusive) of the tokens the rule matches from start, or -1. */
	private int match(MIRBisonRule rule, List<Raw> raws, int start, List<MIRToken> done)
	{
		if ((rule.flags & MIRParserFlags.NEW_SCRIPT) != 0 && start > 0)
			return -1;
		if ((rule.flags & MIRParserFlags.NEW_STATEMENT) != 0 && !done.isEmpty() && done.get(done.size() - 1).code != 312)
			return -1;
		if ((rule.flags & MIRParserFlags.NEW_LINE) != 0 && start > 0 && raws.get(start).line <= raws.get(start - 1).line)
			return -1;
		int pos = start;
		for (String[] item : rule.items) {
			if (item[0].equals("<EOL>")) {
				if (pos < raws.size() && pos > 0 && raws.get(pos).line <= raws.get(pos - 1).line)
					return -1;
				continue;
			}
			if (pos >= raws.size() || !matches(item, raws.get(pos)))
				return -1;
			pos++;
		}
		return pos;
	}

	private boolean matches(String[] item, Raw raw)
	{
		String first = item[0];
		if (item.length == 1 && first.length() > 2 && first.startsWith("<") && first.endsWith(">")) {
			int code = getBisonCode(raw.code);
			switch (first) {
				case "<STRING>":		return code == 368;
				case "<NAME>":			return code == 368 || code == 394;
				case "<INT>":			return code == 289;
				case "<FLOAT>":			return code == 288;
				case "<REAL>":			return code == 290;
				case "<CONST_STRING>":	return code == 291;
				default:				return false;
			}
		}
		if (item.length == 1 && first.length() == 1 && !Character.isLetterOrDigit(first.charAt(0)))
			return raw.code == first.charAt(0) || raw.code < 256 && first.equals(raw.originalText);
		if (raw.code != 258 && (raw.code < 262 || raw.code > 264))
			return false;
		for (String word : item)
			if (word.equalsIgnoreCase(raw.text))
				return true;
		return false;
	}

	private static int literals(MIRBisonRule rule)
	{
		int n = 0;
		for (String[] item : rule.items)
			if (!item[0].startsWith("<") || item[0].length() <= 2)
				n++;
		return n;
	}

	/** One token for raws[start, end) matched by the rule. */
	private MIRToken makeToken(MIRBisonRule rule, List<Raw> raws, int start, int end)
	{
		List<String> itemTexts = new ArrayList<>();
		int pos = start;
		for (String[] item : rule.items)
			itemTexts.add(item[0].equals("<EOL>") ? "" : raws.get(pos++).text);
		StringBuilder text = new StringBuilder();
		StringBuilder originalText = new StringBuilder();
		for (int k = start; k < end; k++) {
			Raw r = raws.get(k);
			if (k > start && r.spaced) {
				text.append(' ');
				originalText.append(' ');
			}
			text.append(r.text);
			originalText.append(r.originalText);
		}
		String value = text.toString();
		if (!rule.replacement.isEmpty()) {
			Matcher m = ITEM_REF.matcher(rule.replacement);
			StringBuilder sb = new StringBuilder();
			while (m.find()) {
				int n = Integer.parseInt(m.group(1));
				m.appendReplacement(sb, Matcher.quoteReplacement(n >= 1 && n <= itemTexts.size() ? itemTexts.get(n - 1) : ""));
			}
			m.appendTail(sb);
			value = sb.toString();
		}
		return new MIRToken(rule.code, value, originalText.toString(), raws.get(start).line, rule.flags);
	}
}
