package MITI.bridges.cassandra.Import.objects;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** A keyspace, a system one or a user's, with its properties (replication). */
public class Schema extends MITI.bridges.jdbc4.Import.database.objects.Schema implements DbObject
{
    private final boolean system;
    private final Map<String, String> udps = new LinkedHashMap<>();

    public Schema(String name, boolean system)
    {
        super(null, name);
        this.system = system;
    }

    public boolean isSystem()
    {
        return system;
    }

    public void addUDP(String name, String value)
    {
        udps.put(name, value);
    }

    @Override
    public Collection<Map.Entry<String, String>> getUDPs()
    {
        return udps.entrySet();
    }
}
