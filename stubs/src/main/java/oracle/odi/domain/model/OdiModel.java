package oracle.odi.domain.model;

import java.util.Collection;

import oracle.odi.domain.adapter.relational.IModel;
import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.adapter.topology.ILocation;
import oracle.odi.domain.adapter.topology.IPhysicalSchema;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiTechnology;

/**
 * Stand-in for an ODI SDK model (the SDK is served by no registry): a model of a technology
 * ({@code technology}) on a logical schema ({@code logicalSchema}), in a model folder when one holds
 * it. Its datastores lie in its sub-models, or directly in the model (its global sub-model).
 */
public class OdiModel extends AbstractOdiEntity implements IModel {

	private OdiGlobalSubModel globalSubModel;

	@Override
	protected void resolve() {
		globalSubModel = add(new OdiGlobalSubModel(), getName());
	}

	public Number getModelId() {
		return getNumericId();
	}

	public String getCode() {
		return attr("code");
	}

	public OdiTechnology getTechnology() {
		return ref("technology", OdiTechnology.class);
	}

	public OdiLogicalSchema getLogicalSchema() {
		return ref("logicalSchema", OdiLogicalSchema.class);
	}

	/** The model folder that holds the model, or null. */
	public OdiModelFolder getParentModelFolder() {
		return ancestor(OdiModelFolder.class);
	}

	/** The sub-models at the top of the model (its global sub-model aside). */
	public Collection<OdiSubModel> getSubModels() {
		Collection<OdiSubModel> result = children(OdiSubModel.class);
		result.remove(globalSubModel);
		return result;
	}

	/** The datastores that no sub-model holds. */
	public OdiGlobalSubModel getGlobalSubModel() {
		return globalSubModel;
	}

	Collection<OdiDataStore> getModelDataStores() {
		return children(OdiDataStore.class);
	}

	/** Where the model lies in this context: the context and the physical schema of its logical schema. */
	public ILocation getObjectLocation(final IContext context) {
		final OdiLogicalSchema schema = getLogicalSchema();
		if (schema == null || schema.getPhysicalSchema((OdiContext) context) == null) {
			return null;
		}
		return new ILocation() {
			@Override
			public IContext getContext() {
				return context;
			}

			@Override
			public IPhysicalSchema getPhysicalSchema() {
				return schema.getPhysicalSchema((OdiContext) context);
			}
		};
	}
}
