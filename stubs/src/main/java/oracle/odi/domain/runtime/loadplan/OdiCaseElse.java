package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for the else branch of an ODI SDK load plan case step (the SDK is served by no registry):
 * its root step, the serial step it holds.
 */
public class OdiCaseElse extends AbstractOdiEntity {

	public OdiLoadPlanStepSerial getRootStep() {
		return child(OdiLoadPlanStepSerial.class);
	}
}
