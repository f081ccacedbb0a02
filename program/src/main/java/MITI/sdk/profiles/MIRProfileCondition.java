package MITI.sdk.profiles;

import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The condition an object must meet to be shown as an entity, beyond its element type: attribute
 * tests joined by " and ", each "Attribute='value'" or "Attribute!='value'", e.g.
 * "UserDefined='true' and NativeType!='Domain'".
 */
public class MIRProfileCondition {

	private final String expression;
	private final List<String[]> tests = new ArrayList<String[]>();

	public MIRProfileCondition(String expression) {
		this.expression = expression.trim();
		for (String test : this.expression.split("\\s+and\\s+")) {
			int eq = test.indexOf('=');
			if (eq <= 0) {
				throw new IllegalArgumentException("Bad profile condition: " + expression);
			}
			boolean negated = test.charAt(eq - 1) == '!';
			String attribute = test.substring(0, negated ? eq - 1 : eq).trim();
			String value = test.substring(eq + 1).trim();
			if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
				value = value.substring(1, value.length() - 1);
			}
			tests.add(new String[] { attribute, negated ? "!=" : "=", value });
		}
	}

	/** The condition as an MPath filter expression. */
	public String toMPath() {
		return expression;
	}

	public boolean matches(MIRObject object) {
		for (String[] test : tests) {
			Object value = MPath.getAttribute(object, test[0]);
			boolean equal = String.valueOf(value).equals(test[2]);
			if (equal != "=".equals(test[1])) {
				return false;
			}
		}
		return true;
	}
}
