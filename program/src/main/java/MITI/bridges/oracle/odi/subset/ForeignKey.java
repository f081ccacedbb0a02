package MITI.bridges.oracle.odi.subset;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A reference between two datastores of one model that the repository subset keeps until the
 * models are imported: the foreign (FK) datastore, the primary (PK) datastore and the column pairs.
 */
public class ForeignKey {
    private final String name;
    private final long modelId;
    private final long fkDataStoreId;
    private final long pkDataStoreId;
    private final Map<String, String> refs = new LinkedHashMap<String, String>();

    public ForeignKey(String name, long modelId, long fkDataStoreId, long pkDataStoreId) {
        this.name = name;
        this.modelId = modelId;
        this.fkDataStoreId = fkDataStoreId;
        this.pkDataStoreId = pkDataStoreId;
    }

    /** Adds the pair of a foreign key column and the primary key column it refers to. */
    public void addReference(String fkColumn, String pkColumn) {
        refs.put(fkColumn, pkColumn);
    }

    public String getName() {
        return name;
    }

    public long getModelId() {
        return modelId;
    }

    public long getFKDataStoreId() {
        return fkDataStoreId;
    }

    public long getPKDataStoreId() {
        return pkDataStoreId;
    }

    /** Foreign key column name to primary key column name, in the order they were added. */
    public Map<String, String> getRefs() {
        return refs;
    }
}
