package oracle.odi.domain.xrefs.expression;

/** Stand-in for an ODI SDK expression text, such as a step's command (the SDK is served by no registry). */
public class Expression {

	private final String text;

	public Expression(String text) {
		this.text = text;
	}

	public String getAsString() {
		return text;
	}
}
