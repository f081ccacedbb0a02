package MITI.bridges.cassandra.Import.objects;

/** A table or materialized view of a keyspace. */
public class Classifier extends MITI.bridges.jdbc4.Import.database.objects.Classifier implements DbObject
{
    private final Schema schema;

    public Classifier(Schema schema, String name, ClassifierType type)
    {
        super(null, schema.getName(), name);
        this.schema = schema;
        setMIRType(type);
    }

    public Schema getSchema()
    {
        return schema;
    }

    public ClassifierType getType()
    {
        return getMIRType();
    }

    @Override
    public UDPs getUDPs()
    {
        return new UDPs(super.getUDPs());
    }
}
