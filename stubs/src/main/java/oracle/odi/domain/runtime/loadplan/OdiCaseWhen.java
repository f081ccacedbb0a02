package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for a branch of an ODI SDK load plan case step (the SDK is served by no registry): the
 * value ({@code value}) that selects it and its root step, the serial step it holds.
 */
public class OdiCaseWhen extends AbstractOdiEntity {

	public Object getValue() {
		return attr("value");
	}

	/** The place of the branch in its case step, from 1. */
	public int getOrder() {
		return ancestor(OdiLoadPlanStepCase.class).getCaseWhenList().indexOf(this) + 1;
	}

	public OdiLoadPlanStepSerial getRootStep() {
		return child(OdiLoadPlanStepSerial.class);
	}
}
