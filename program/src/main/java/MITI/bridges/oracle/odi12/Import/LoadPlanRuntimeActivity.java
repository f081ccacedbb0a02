package MITI.bridges.oracle.odi12.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRStepReference;

/**
 * Base of the runtime objects, scenarios and load plans, whose models are trees of steps that call
 * other design contents.
 */
public abstract class LoadPlanRuntimeActivity extends AbstractEntityProcessor
{
    public LoadPlanRuntimeActivity(LowMemoryStrategyProcessor importProcessor) throws MIRException
    {
        super(importProcessor);
    }

    /**
     * Adds a step to the model. Its container, or else the activity it runs under, precedes it
     * through a step reference whose condition is the branch name; the order among its siblings is
     * kept in the comment. A step that calls a content gets an embedding from the model's content
     * to it, which becomes the execution link of the executions registered for the step.
     */
    protected void addStep(MIRDiModel model, Long stepId, String globalId, String name, String nativeType,
        MIRContainerStep parentStep, MIRActivityStep parentActStep, MIRActivityStep step, MIRDiDesignContent content,
        String branchName, int order)
    {
        step.setName(name);
        step.setNativeId(stepId == null ? globalId : stepId.toString());
        step.setNativeType(nativeType);
        step.setComment(String.valueOf(order));
        model.addActivityStepUniqueName(step);

        MIRActivityStep predecessor = parentStep != null ? parentStep : parentActStep;
        if (predecessor != null)
        {
            MIRStepReference ref = new MIRStepReference();
            ref.addPredecessorStepElement(predecessor);
            ref.addSuccessorStepElement(step);
            ref.setCondition(branchName);
            ref.setName(predecessor.getName() + " is source of " + step.getName());
        }

        if (content != null && model.getContent() instanceof MIRDiDesignContent)
        {
            MIRDiEmbedding embLink = BridgeUtils.createStepLink(step.getName(), (MIRDiDesignContent) model.getContent(), content, globalId);
            for (AbstractMetadataImporter.ExecutionEntry ee : getImportProcessor().contextEvaluator.getExecutionEntry(model.getContent(), globalId, content.getNativeId()))
                ee.setExecutionLink(embLink);
        }
    }
}
