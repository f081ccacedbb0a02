package oracle.odi.domain.model;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for a column pair of an ODI SDK reference (the SDK is served by no registry): the column
 * of the foreign datastore ({@code foreignKeyColumn}) and the one of the primary datastore
 * ({@code primaryKeyColumn}) it refers to, by name.
 */
public class ReferenceColumn extends AbstractOdiEntity {

	public OdiColumn getForeignKeyColumn() {
		return ancestor(OdiReference.class).getForeignDataStore().getColumn(attr("foreignKeyColumn"));
	}

	public OdiColumn getPrimaryKeyColumn() {
		return ancestor(OdiReference.class).getPrimaryDataStore().getColumn(attr("primaryKeyColumn"));
	}
}
