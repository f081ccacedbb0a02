package oracle.odi.domain.runtime.scenario;

import java.util.Collection;

import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK scenario folder (the SDK is served by no registry): the scenarios, load
 * plans and sub-folders it holds.
 */
public class OdiScenarioFolder extends AbstractOdiEntity {

	/** The folder that holds it, or null at the top. */
	public OdiScenarioFolder getParentScenFolder() {
		return ancestor(OdiScenarioFolder.class);
	}

	public Collection<OdiScenarioFolder> getSubFolders() {
		return children(OdiScenarioFolder.class);
	}

	public Collection<OdiScenario> getScenarios() {
		return children(OdiScenario.class);
	}

	public Collection<OdiLoadPlan> getLoadPlans() {
		return children(OdiLoadPlan.class);
	}
}
