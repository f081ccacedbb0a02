package MITI.bridges.Talend.Common.Wrappers;

import MITI.bridges.Talend.Common.Wrappers.Db.DbMapDataWrapper;

import java.util.List;

/**
 * A node (component) of a Talend job.
 */
public interface INodeType {
	/**
	 * @param name a parameter's name (e.g. "FILENAME"), or a parameter holding JSON followed by the
	 *            path of a value in it (e.g. "PROPERTIES/container/storedValue")
	 * @return the parameter, or null
	 */
	INodeParameter getParameter(String name);

	/** @return the elements below the node with the tag */
	List<INodeParameter> getElementsByTag(String tag);

	/** @return the data of a database mapper node, or null */
	DbMapDataWrapper getDbMapperData();
}
