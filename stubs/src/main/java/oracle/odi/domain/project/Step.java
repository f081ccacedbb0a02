package oracle.odi.domain.project;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for a step of an ODI SDK package (the SDK is served by no registry): the steps that run
 * after it succeeds ({@code nextStepAfterSuccess}) or fails ({@code nextStepAfterFailure}), by id.
 */
public abstract class Step extends AbstractOdiEntity {

	public Number getStepId() {
		return getNumericId();
	}

	/** The next step on success, or null when the package ends there. */
	public Step getNextStepAfterSuccess() {
		return ref("nextStepAfterSuccess", Step.class);
	}

	/** The next step on failure, or null when the package ends there. */
	public Step getNextStepAfterFailure() {
		return ref("nextStepAfterFailure", Step.class);
	}
}
