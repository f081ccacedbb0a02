package oracle.odi.domain.model;

import java.util.Collection;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK key of a datastore (the SDK is served by no registry): a primary key,
 * alternate key or index ({@code keyType}) on the columns named by {@code columns}.
 */
public class OdiKey extends AbstractOdiEntity {

	public enum KeyType { PRIMARY_KEY, ALTERNATE_KEY, INDEX }

	public KeyType getKeyType() {
		return KeyType.valueOf(attr("keyType", "PRIMARY_KEY"));
	}

	public OdiDataStore getDataStore() {
		return ancestor(OdiDataStore.class);
	}

	public Collection<OdiColumn> getColumns() {
		Collection<OdiColumn> result = new java.util.ArrayList<OdiColumn>();
		for (String name : attr("columns", "").split(",")) {
			if (!name.trim().isEmpty()) {
				result.add(getDataStore().getColumn(name.trim()));
			}
		}
		return result;
	}
}
