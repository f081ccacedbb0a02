package oracle.odi.domain.topology;

import oracle.odi.core.persistence.RepositoryNode;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK logical schema (the SDK is served by no registry): a schema of a technology
 * ({@code technology}) that each context maps to a physical schema (its {@code ContextMapping}
 * children, with {@code context} and {@code physicalSchema}).
 */
public class OdiLogicalSchema extends AbstractOdiEntity {

	public Number getLogicalSchemaId() {
		return getNumericId();
	}

	public OdiTechnology getTechnology() {
		return ref("technology", OdiTechnology.class);
	}

	/** The physical schema this context maps the schema to, or null when it maps none. */
	public OdiPhysicalSchema getPhysicalSchema(OdiContext context) {
		for (RepositoryNode mapping : children("ContextMapping")) {
			if (context != null && ref(mapping, "context", OdiContext.class).getGlobalId().equals(context.getGlobalId())) {
				return ref(mapping, "physicalSchema", OdiPhysicalSchema.class);
			}
		}
		return null;
	}
}
