package MITI.bridges.Talend.Export.Components;

import MITI.bridges.Talend.Export.Wrappers.ProcessTypeWrapper;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRParameterDefinition;

/**
 * What a component exporter reads and adds to while a model is exported as a job.
 */
public interface ExportContext {

	/** @return a value as a Java expression of the job: a parameter of the model as its context parameter, else a string */
	String mapToContextParameters(String name);

	/** Adds a parameter of the model to the job's context. */
	void addParameterDefinition(MIRParameterDefinition mirParamDefinition);

	MIRDiModel getModel();

	ProcessTypeWrapper getProcess();
}
