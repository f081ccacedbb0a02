package oracle.odi.domain.runtime.loadplan;

/** Stand-in for an ODI SDK load plan step that runs its child steps side by side. */
public class OdiLoadPlanStepParallel extends OdiLoadPlanStep {
}
