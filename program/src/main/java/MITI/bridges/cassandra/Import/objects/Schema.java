package MITI.bridges.cassandra.Import.objects;

/** A keyspace, a system one or a user's, with its properties (replication). */
public class Schema extends MITI.bridges.jdbc4.Import.database.objects.Schema implements DbObject
{
    private final UDPs udps = new UDPs();

    public Schema(String name, boolean system)
    {
        super(null, name);
        setSystem(system);
    }

    public void addUDP(String name, String value)
    {
        udps.put(name, value);
    }

    @Override
    public UDPs getUDPs()
    {
        return udps;
    }
}
