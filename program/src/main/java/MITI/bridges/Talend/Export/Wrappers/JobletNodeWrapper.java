package MITI.bridges.Talend.Export.Wrappers;

/**
 * An input or output node of a joblet, for one data set of the model.
 */
public class JobletNodeWrapper extends NodeTypeWrapper {

	public JobletNodeWrapper(String componentName) {
		super(componentName);
	}
}
