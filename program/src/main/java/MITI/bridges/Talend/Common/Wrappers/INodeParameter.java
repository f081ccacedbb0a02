package MITI.bridges.Talend.Common.Wrappers;

import java.util.List;

/**
 * A parameter of a Talend job node: an element of the job's XML or a value of a component's JSON
 * properties.
 */
public interface INodeParameter {
	/** @return the attribute's value, "" when absent */
	String getAttribute(String attributeName);

	/** @return the values of a table or list parameter, in order */
	List<INodeParameter> getValues();

	/** @return the parameter's value */
	String getValue();

	/** @return the parameters below this one with the name */
	List<INodeParameter> getSubElementsByTagName(String attrName);

	/** @return the first parameter below this one with the name, or null */
	INodeParameter getSubElement(String attrName);

	/** @return true when the value is "true" */
	boolean asBool();
}
