package oracle.odi.domain.runtime.loadplan;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public class OdiLoadPlanStepVariable extends OdiLoadPlanStep {
}
