package oracle.odi.domain.topology;

import oracle.odi.domain.adapter.topology.IDataType;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for a data type of an ODI SDK technology (the SDK is served by no registry): its code,
 * DDL pattern ({@code ddlPattern}) and the type it converts to in another technology
 * ({@code convertTo}, the code of that type).
 */
public class OdiDataType extends AbstractOdiEntity implements IDataType {

	@Override
	public String getDdlPattern() {
		return attr("ddlPattern");
	}

	@Override
	public String getTechnologyName() {
		return getTechnology().getName();
	}

	public OdiTechnology getTechnology() {
		return ancestor(OdiTechnology.class);
	}

	/** The type of the other technology that this one converts to, or null when it has none. */
	@Override
	public IDataType getConvertedDataType(OdiTechnology technology) {
		if (technology.getGlobalId().equals(getTechnology().getGlobalId())) {
			return this;
		}
		return attr("convertTo") == null ? null : technology.getDataType(attr("convertTo"));
	}
}
