package oracle.odi.domain.topology;

import oracle.odi.domain.adapter.topology.ITechnology;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK technology (the SDK is served by no registry): its name, internal name
 * ({@code internalName}) and the data types it holds.
 */
public class OdiTechnology extends AbstractOdiEntity implements ITechnology {

	public Number getTechnologyId() {
		return getNumericId();
	}

	public Number getInternalId() {
		return getNumericId();
	}

	/** Whether the technology's servers hold schemas ({@code schemaSupported}, true unless false). */
	public boolean isSchemaSupported() {
		return !"false".equals(attr("schemaSupported"));
	}

	@Override
	public String getInternalName() {
		return attr("internalName");
	}

	/** The data type of this technology with this code (its name), or null. */
	public OdiDataType getDataType(String code) {
		for (OdiDataType type : children(OdiDataType.class)) {
			if (type.getName().equalsIgnoreCase(code)) {
				return type;
			}
		}
		return null;
	}
}
