package MITI.bridges.cassandra.Import.objects;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the model processor reads of every object it turns into a model element: its user-defined
 * properties, entry by entry. The objects themselves are those of the JDBC import
 * ({@code MITI.bridges.jdbc4.Import.database.objects}), with what the Cassandra import adds.
 */
public interface DbObject
{
    /** @return the properties (name, value); none unless the object has some */
    default UDPs getUDPs()
    {
        return new UDPs();
    }

    /** The properties (name, value) as the JDBC objects keep them, read entry by entry. */
    class UDPs extends LinkedHashMap<String, String> implements Iterable<Map.Entry<String, String>>
    {
        private static final long serialVersionUID = 1L;

        public UDPs()
        {
        }

        public UDPs(Map<String, String> udps)
        {
            super(udps);
        }

        @Override
        public Iterator<Map.Entry<String, String>> iterator()
        {
            return entrySet().iterator();
        }
    }
}
