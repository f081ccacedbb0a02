package MITI.bridges.oracle.bianswers.Import;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the presentation variable usages of a formula, written @{name} or @{name}{default}, and
 * replaces a usage by its default value (or by its name when it has none), so that the formula
 * parser reads plain text.
 */
public class VariableProcessor {

	/** One usage of a presentation variable: its name and where it stands in the formula. */
	public static class VariableUsage {
		public String name;
		public String defaultValue;
		int start;
		int end;
	}

	/** @return the usages in the order they stand in the formula */
	public List<VariableUsage> detectVariables(String formula) {
		List<VariableUsage> usages = new ArrayList<VariableUsage>();
		int start = formula.indexOf("@{");
		while (start != -1) {
			int close = formula.indexOf('}', start);
			if (close == -1) {
				break;
			}
			VariableUsage usage = new VariableUsage();
			usage.start = start;
			usage.name = formula.substring(start + 2, close).trim();
			usage.end = close + 1;
			if (usage.end < formula.length() && formula.charAt(usage.end) == '{') {
				int defaultClose = formula.indexOf('}', usage.end);
				if (defaultClose != -1) {
					usage.defaultValue = formula.substring(usage.end + 1, defaultClose);
					usage.end = defaultClose + 1;
				}
			}
			usages.add(usage);
			start = formula.indexOf("@{", usage.end);
		}
		return usages;
	}

	/** Replaces the usage, found in the formula by detectVariables, by its default value or name. */
	public String replaceVariable(String formula, VariableUsage usage) {
		String value = usage.defaultValue != null ? usage.defaultValue : usage.name;
		return formula.substring(0, usage.start) + value + formula.substring(usage.end);
	}
}
