package oracle.odi.domain.model;

import java.util.Collection;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK reference (foreign key) of a datastore (the SDK is served by no registry):
 * the datastore that holds it is the foreign one, {@code primaryDataStore} names the one it refers
 * to, and its ReferenceColumn children pair the columns.
 */
public class OdiReference extends AbstractOdiEntity {

	public OdiDataStore getForeignDataStore() {
		return ancestor(OdiDataStore.class);
	}

	public OdiDataStore getPrimaryDataStore() {
		return ref("primaryDataStore", OdiDataStore.class);
	}

	public Collection<ReferenceColumn> getReferenceColumns() {
		return children(ReferenceColumn.class);
	}
}
