package oracle.odi.domain.mapping.component;

import oracle.odi.domain.adapter.relational.IDataStore;
import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.adapter.topology.ITechnology;
import oracle.odi.domain.mapping.MapRootContainer;

/**
 * Stand-in for the ODI SDK's side of a datastore or file component that holds its bound datastore
 * (the SDK is served by no registry).
 */
public interface DataStorageDelegate {

	String getName();

	String getGlobalId();

	String getQualifiedName();

	MapRootContainer getRootContainer();

	/** The datastore the component reads or writes, or null when it is unbound. */
	IDataStore getBoundDataStore();

	/** The technology of the bound datastore's model. */
	ITechnology getBoundTechnology();

	/** The context the component is run in, when it names its own, else null. */
	IContext getComponentContext();
}
