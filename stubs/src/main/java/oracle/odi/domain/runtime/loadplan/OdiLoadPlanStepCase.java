package oracle.odi.domain.runtime.loadplan;

import java.util.List;

/**
 * Stand-in for an ODI SDK load plan step that tests a variable ({@code testVariable}, by id) and runs
 * the branch (OdiCaseWhen children, else the OdiCaseElse child) that its value selects.
 */
public class OdiLoadPlanStepCase extends OdiLoadPlanStep {

	public OdiLoadPlanVariable getTestVariable() {
		return ref("testVariable", OdiLoadPlanVariable.class);
	}

	public List<OdiCaseWhen> getCaseWhenList() {
		return children(OdiCaseWhen.class);
	}

	/** The else branch, or null. */
	public OdiCaseElse getCaseElse() {
		return child(OdiCaseElse.class);
	}
}
