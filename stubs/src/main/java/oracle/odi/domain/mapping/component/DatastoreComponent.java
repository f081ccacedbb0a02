package oracle.odi.domain.mapping.component;

import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.adapter.topology.ITechnology;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.model.OdiColumn;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.topology.OdiContext;

/**
 * Stand-in for the ODI SDK's datastore component of a mapping (the SDK is served by no registry): it
 * reads or writes the datastore {@code dataStore} (by id), in the context {@code context} when it
 * names one. A datastore component with no MapAttribute children gets one attribute for each column of
 * its datastore.
 */
public class DatastoreComponent extends MapComponent implements DataStorageDelegate {

	@Override
	protected void resolve() {
		super.resolve();
		if (getAttributes().isEmpty() && getBoundDataStore() != null) {
			for (OdiColumn column : getBoundDataStore().getRealObject().getColumns()) {
				add(new MapAttribute(), column.getName());
			}
		}
	}

	@Override
	public String getTypeName() {
		return "DATASTORE";
	}

	@Override
	public boolean isBound() {
		return getBoundDataStore() != null;
	}

	@Override
	public OdiDataStore getBoundDataStore() {
		return ref("dataStore", OdiDataStore.class);
	}

	@Override
	public ITechnology getBoundTechnology() {
		return getBoundDataStore().getRealObject().getModel().getTechnology();
	}

	@Override
	public IContext getComponentContext() {
		return ref("context", OdiContext.class);
	}

	@Override
	public MapRootContainer getRootContainer() {
		return getOwningRoot();
	}
}
