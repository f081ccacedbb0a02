package oracle.odi.domain.adapter.relational;

import oracle.odi.domain.adapter.IModelObject;
import oracle.odi.domain.adapter.topology.IDataType;

/** Stand-in for the ODI SDK adapter interface of a column (the SDK is served by no registry). */
public interface IColumn extends IModelObject {

	String getName();

	IDataType getDataType();

	Integer getLength();

	Integer getScale();

	IDataStore getTable();
}
