package MITI.bridges.oracle.odi.subset;

import MITI.bridges.oracle.odi.Import.ITransformation;

import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.Step;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStep;
import oracle.odi.domain.runtime.scenario.OdiScenario;

/**
 * The executions that the repository subset finds while it collects the objects to import: what
 * starts (in a context) and what each load plan, scenario, package or step runs. The last argument
 * names the execution (the global id of its context).
 */
public interface IExecutableCreatedEvent {
    void onLoadPlanExecuteScenarioEvent(OdiLoadPlan loadPlan, OdiLoadPlanStep step, OdiScenario scenario, String eventId);

    void onScenarioExecutePackageEvent(OdiScenario scenario, OdiPackage odiPackage, String eventId);

    void onScenarioExecuteMappingEvent(OdiScenario scenario, ITransformation transform, String eventId);

    void onPackageExecuteMappingEvent(OdiPackage odiPackage, Step step, ITransformation transform, String eventId);

    void onPackageExecuteScenarioEvent(OdiPackage odiPackage, Step step, OdiScenario scenario, String eventId);

    void onPackageExecuteLoadPlanEvent(OdiPackage odiPackage, Step step, OdiLoadPlan loadPlan, String eventId);

    void onLoadPlanStartExecutionEvent(OdiLoadPlan loadPlan, String eventId);

    void onScenarioStartExecutionEvent(OdiScenario scenario, String eventId);

    void onPackageStartExecutionEvent(OdiPackage odiPackage, String eventId);

    void onTransformationStartExecutionEvent(ITransformation transform, String eventId);
}
