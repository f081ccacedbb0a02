package MITI.expression.analyzer.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;

/** The token stream the parser reads: the lexers' tokens rewritten by the rule tables. */
class RuleEngineTest {

	private static List<String> scan(int toolType, int langType, String text) {
		List<String> tokens = new ArrayList<>();
		for (MIRToken token : new MIRGenericRules().scan(text, new MIRParserOptions(toolType, langType)))
			tokens.add(token.code + ":" + token.text + (token.text.equals(token.originalText) ? "" : "|" + token.originalText));
		return tokens;
	}

	@Test
	void rulesJoinWordsIntoOneTokenTheLongestFirst() {
		assertEquals(List.of("410:SELECT", "368:a", "329:FROM", "368:t", "352:JOIN|LEFT OUTER JOIN", "368:u", "373:ON", "368:a",
				"268:>=|> =", "289:1", "436:UNION|UNION ALL", "410:SELECT", "368:b", "312:;"),
				scan(0, 0, "SELECT a FROM t LEFT OUTER JOIN u ON a > = 1 UNION ALL SELECT b;"));
		// ${n} is the text of the n-th pattern item: DB2's sequence reference keeps schema.sequence
		assertEquals("289:s.seq|NEXTVAL FOR s.seq", scan(0, 3, "SELECT NEXTVAL FOR s.seq").get(1));
		// a rule flagged NEW_STATEMENT only applies where a statement starts: MySQL IF statement against IF()
		assertEquals("337:IF", scan(0, 10, "IF x THEN SELECT 1; END IF").get(0));
		assertEquals("338:IF", scan(0, 10, "SELECT IF(a, 1, 2)").get(1));
	}

	@Test
	void eachTokenKeepsItsOwnText() {
		// BigQuery: the parts of `project.dataset.table` are names of their own
		assertEquals(List.of("410:SELECT", "368:p|`p", "46:.", "368:d", "46:.", "368:t"), scan(0, 24, "SELECT `p.d.t`"));
		// E'...' is no escape string in the generic dialect: E is pushed back and read as a name,
		// the quoted text as a string, and nothing of the input is lost
		List<String> expected = List.of("368:a", "368:E", "291:abc|'abc'", "368:b");
		assertEquals(expected, scan(0, 0, "a E'abc' b"));
		assertEquals(expected, scan(16, 0, "a E'abc' b"));
	}
}
