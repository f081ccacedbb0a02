package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for the value a step of an ODI SDK load plan gives a load plan variable
 * ({@code loadPlanVariable}, by id).
 */
public class OdiLoadPlanStepVariable extends AbstractOdiEntity {

	public OdiLoadPlanVariable getLoadPlanVariable() {
		return ref("loadPlanVariable", OdiLoadPlanVariable.class);
	}

	public Object getValue() {
		return attr("value");
	}
}
