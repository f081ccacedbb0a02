package oracle.odi.domain.model;

import oracle.odi.domain.adapter.relational.IColumn;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.topology.OdiDataType;

/**
 * Stand-in for an ODI SDK column of a datastore (the SDK is served by no registry): its data type
 * (the code {@code dataType} of a type of its model's technology), length, scale, position and
 * whether it is mandatory.
 */
public class OdiColumn extends AbstractOdiEntity implements IColumn {

	@Override
	public OdiDataType getDataType() {
		return attr("dataType") == null ? null : getTable().getModel().getTechnology().getDataType(attr("dataType"));
	}

	@Override
	public Integer getLength() {
		return intAttr("length");
	}

	@Override
	public Integer getScale() {
		return intAttr("scale");
	}

	public int getPosition() {
		return getTable().getColumns().stream().toList().indexOf(this) + 1;
	}

	public boolean isMandatory() {
		return boolAttr("mandatory");
	}

	public String getDefaultValue() {
		return attr("defaultValue");
	}

	@Override
	public OdiDataStore getTable() {
		return ancestor(OdiDataStore.class);
	}
}
