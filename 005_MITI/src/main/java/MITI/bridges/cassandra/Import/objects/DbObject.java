package MITI.bridges.cassandra.Import.objects;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * What the model processor reads of every object it turns into a model element: its user-defined
 * properties (name, value). The objects themselves are those of the JDBC import
 * ({@code MITI.bridges.jdbc4.Import.database.objects}), with what the Cassandra import adds.
 */
public interface DbObject
{
    /** @return the properties; none unless the object has some */
    default Collection<Map.Entry<String, String>> getUDPs()
    {
        return Collections.emptySet();
    }
}
