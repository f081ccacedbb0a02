package MITI.bridges.Talend.Common.Wrappers.Db;

import MITI.bridges.Talend.Common.Wrappers.ElementParameterTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MapperDataWrapper;

/**
 * The data of a database mapper node (its "nodeData" of type DBMapData): input, output and
 * variable tables as a mapper's.
 */
public class DbMapDataWrapper extends MapperDataWrapper {

	public DbMapDataWrapper(ElementParameterTypeWrapper element) {
		super(element);
	}
}
