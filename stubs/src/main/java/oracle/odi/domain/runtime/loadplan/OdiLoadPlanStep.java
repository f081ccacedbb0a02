package oracle.odi.domain.runtime.loadplan;

import java.util.Collection;
import java.util.List;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for a step of an ODI SDK load plan (the SDK is served by no registry): the steps it holds,
 * its place among its siblings, and the values it gives the load plan's variables.
 */
public abstract class OdiLoadPlanStep extends AbstractOdiEntity {

	public Number getStepId() {
		return getNumericId();
	}

	public List<OdiLoadPlanStep> getChildrenSteps() {
		return children(OdiLoadPlanStep.class);
	}

	/** The place of the step among the steps of its parent, from 1. */
	public int getOrder() {
		return parent() instanceof OdiLoadPlanStep ? ((OdiLoadPlanStep) parent()).getChildrenSteps().indexOf(this) + 1 : 1;
	}

	public Collection<OdiLoadPlanStepVariable> getLoadPlanStepVariables() {
		return children(OdiLoadPlanStepVariable.class);
	}
}
