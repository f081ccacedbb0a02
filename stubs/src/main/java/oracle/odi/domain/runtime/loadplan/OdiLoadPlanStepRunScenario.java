package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.topology.OdiContext;

/**
 * Stand-in for an ODI SDK load plan step that runs a scenario, named by {@code scenario} and
 * {@code scenarioVersion} (-1 for the latest), in a context ({@code context}, by id; none for the
 * load plan's own).
 */
public class OdiLoadPlanStepRunScenario extends OdiLoadPlanStep {

	public Tag getScenarioTag() {
		return new Tag(attr("scenario"), attr("scenarioVersion", "-1"));
	}

	public OdiContext getContext() {
		return ref("context", OdiContext.class);
	}
}
