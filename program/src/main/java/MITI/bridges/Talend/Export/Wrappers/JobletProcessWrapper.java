package MITI.bridges.Talend.Export.Wrappers;

/**
 * A joblet being written: a process whose input and output nodes stand for the model's data sets.
 */
public class JobletProcessWrapper extends ProcessTypeWrapper {

	public void addJobletNode(JobletNodeWrapper node) {
		addNode(node);
	}
}
