package MITI.bridges.oracle.bianswers.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRClassifierMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the logical SQL of a criteria, as the import writes it on the criteria's classifier map:
 * "select f1 as c1,f2 as c2 from SELECT e1 saw_0, e2 saw_1 FROM "Subject Area" WHERE ...". Each
 * criteria column ci is fed by its formula fi, where a formula that names a column alias of the
 * logical SQL (saw_0) stands for the expression ei of that alias; the formula is parsed in the
 * subject area of the FROM clause, which links the presentation columns it reads.
 */
public class LogicalSQLParser {

	private final MIROracleBIAnswersImport importer;

	public LogicalSQLParser(MIROracleBIAnswersImport importer) {
		this.importer = importer;
	}

	/** @return false when the text is not a select from a logical SQL select */
	public boolean parse(MIRClassifierMap classifierMap) {
		String text = classifierMap.getOperation();
		int outerFrom = find(text, "from", 0);
		if (!text.regionMatches(true, 0, "select", 0, 6) || outerFrom == -1) {
			return false;
		}
		String logicalSql = text.substring(outerFrom + 4).trim();
		int from = find(logicalSql, "from", 0);
		if (!logicalSql.regionMatches(true, 0, "select", 0, 6) || from == -1) {
			return false;
		}
		List<String> fromClause = split(logicalSql.substring(from + 4), ' ');
		if (fromClause.isEmpty()) {
			return false;
		}
		MIRConnectionPackage subjectArea = importer.createConnectionPackage(MIRBridgeLib.removeQuotes(fromClause.get(0)));
		// the expression of each column alias of the logical SQL
		Map<String, String> aliases = new HashMap<String, String>();
		for (String item : split(logicalSql.substring(6, from), ',')) {
			List<String> words = split(item, ' ');
			if (words.size() > 1) {
				int end = item.lastIndexOf(words.get(words.size() - 1));
				String expression = item.substring(0, end).trim();
				if (words.get(words.size() - 2).equalsIgnoreCase("as")) {
					expression = expression.substring(0, expression.length() - 2).trim();
				}
				aliases.put(words.get(words.size() - 1), expression);
			}
		}
		for (String item : split(text.substring(6, outerFrom), ',')) {
			int as = find(item, "as", 0);
			while (as != -1 && find(item, "as", as + 2) != -1) {
				as = find(item, "as", as + 2);
			}
			if (as == -1) {
				continue;
			}
			String formula = item.substring(0, as).trim();
			String columnId = item.substring(as + 2).trim();
			for (MIRFeature feature : classifierMap.getDestinationClassifier().getFeatures()) {
				if (columnId.equals(feature.getNativeId())) {
					MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
					String operation = featureMap.getOperation();
					featureMap.setOperation(aliases.containsKey(formula) ? aliases.get(formula) : formula);
					importer.obiParser.schema = subjectArea;
					importer.obiParser.parse(featureMap);
					featureMap.setOperation(operation);
				}
			}
		}
		return true;
	}

	/** @return where the word stands out of quotes and parentheses, from the index, or -1 */
	private static int find(String text, String word, int from) {
		int depth = 0;
		char quote = 0;
		for (int i = from; i < text.length(); i++) {
			char c = text.charAt(i);
			if (quote != 0) {
				quote = c == quote ? 0 : quote;
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			} else if (depth == 0 && text.regionMatches(true, i, word, 0, word.length())
					&& (i == 0 || !Character.isLetterOrDigit(text.charAt(i - 1)))
					&& (i + word.length() == text.length() || !Character.isLetterOrDigit(text.charAt(i + word.length())))) {
				return i;
			}
		}
		return -1;
	}

	/** Splits the text at the separator (a blank splits at any white space) out of quotes and parentheses. */
	private static List<String> split(String text, char separator) {
		List<String> items = new ArrayList<String>();
		StringBuilder item = new StringBuilder();
		int depth = 0;
		char quote = 0;
		for (char c : text.toCharArray()) {
			if (quote == 0 && depth == 0 && (c == separator || separator == ' ' && Character.isWhitespace(c))) {
				if (item.toString().trim().length() > 0) {
					items.add(item.toString().trim());
				}
				item.setLength(0);
				continue;
			}
			if (quote != 0) {
				quote = c == quote ? 0 : quote;
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			}
			item.append(c);
		}
		if (item.toString().trim().length() > 0) {
			items.add(item.toString().trim());
		}
		return items;
	}
}
