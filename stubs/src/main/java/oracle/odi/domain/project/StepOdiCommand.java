package oracle.odi.domain.project;

import oracle.odi.domain.xrefs.expression.Expression;

/**
 * Stand-in for an ODI SDK package step that runs an ODI tool command ({@code command}, such as
 * OdiStartScen -SCEN_NAME=... -SCEN_VERSION=...).
 */
public class StepOdiCommand extends Step {

	public Expression getCommandExpression() {
		return new Expression(attr("command"));
	}
}
