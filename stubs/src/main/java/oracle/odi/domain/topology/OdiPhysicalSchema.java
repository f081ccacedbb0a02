package oracle.odi.domain.topology;

import oracle.odi.domain.adapter.topology.IPhysicalSchema;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK physical schema (the SDK is served by no registry): a schema
 * ({@code schemaName}) of the data server that holds it.
 */
public class OdiPhysicalSchema extends AbstractOdiEntity implements IPhysicalSchema {

	public OdiDataServer getDataServer() {
		return ancestor(OdiDataServer.class);
	}

	public String getSchemaName() {
		return attr("schemaName");
	}

	public OdiTechnology getTechnology() {
		return getDataServer().getTechnology();
	}
}
