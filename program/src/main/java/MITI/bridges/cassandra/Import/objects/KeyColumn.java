package MITI.bridges.cassandra.Import.objects;

/** A column of the primary key of a table. */
public class KeyColumn extends MITI.bridges.jdbc4.Import.database.objects.KeyColumn
{
    private final Feature feature;

    public KeyColumn(Feature feature, String keyName)
    {
        super(null, feature.getSchemaName(), feature.getClassifierName(), keyName, feature.getName());
        this.feature = feature;
        setPrimary(true);
        setUnique(true);
    }

    public Feature getFeature()
    {
        return feature;
    }

    public String getKeyName()
    {
        return getName();
    }
}
