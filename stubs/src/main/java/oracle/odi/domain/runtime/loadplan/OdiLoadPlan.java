package oracle.odi.domain.runtime.loadplan;

import java.util.List;

import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK load plan (the SDK is served by no registry): its variables and its root
 * step, the serial step it holds.
 */
public class OdiLoadPlan extends AbstractOdiEntity {

	public Number getLoadPlanId() {
		return getNumericId();
	}

	public OdiLoadPlanStepSerial getRootStep() {
		return child(OdiLoadPlanStepSerial.class);
	}

	public List<OdiLoadPlanVariable> getVariables() {
		return children(OdiLoadPlanVariable.class);
	}

	/** The scenario folder that holds it, or null. */
	public OdiScenarioFolder getScenarioFolder() {
		return ancestor(OdiScenarioFolder.class);
	}
}
