package MITI.ddl.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replaces the parameter references that a {@link LiteralMatcher} finds in a script text with the
 * values of the parameters of those names. A reference to a parameter that has no value stays as
 * written.
 */
public class ShellParameters {

	private final String text;
	private final LiteralMatcher matcher;
	private final Map<String, String> parameters;
	private final Map<String, String> substitutions = new LinkedHashMap<>();

	public ShellParameters(String text, LiteralMatcher matcher, Map<String, String> parameters) {
		this.text = text;
		this.matcher = matcher;
		this.parameters = parameters;
	}

	/** The text with the references replaced. */
	public String processShellParameters() {
		StringBuilder sb = new StringBuilder();
		int position = 0;
		for (LiteralMatcher.Match match = matcher.find(0); match != null; match = matcher.find(match.getEnd())) {
			String value = parameters.get(match.getName());
			if (value == null)
				continue;
			sb.append(text, position, match.getStart()).append(value);
			position = match.getEnd();
			substitutions.put(text.substring(match.getStart(), match.getEnd()), value);
		}
		return sb.append(text.substring(position)).toString();
	}

	/** Each reference replaced and its value. */
	public Map<String, String> getSubstitutions() {
		return substitutions;
	}
}
