package oracle.odi.domain.runtime.loadplan;

/** Stand-in for an ODI SDK load plan step that runs its child steps one after the other. */
public class OdiLoadPlanStepSerial extends OdiLoadPlanStep {
}
