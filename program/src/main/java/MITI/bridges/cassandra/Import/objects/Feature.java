package MITI.bridges.cassandra.Import.objects;

/** A column of a table or materialized view. */
public class Feature extends MITI.bridges.jdbc4.Import.database.objects.Feature implements DbObject
{
    private final Classifier classifier;

    public Feature(Classifier classifier, String name, Type type, int position)
    {
        super(null, classifier.getSchemaName(), classifier.getName(), name, null);
        this.classifier = classifier;
        setTypeName(type.getName());
        setTypeDisplayName(type.getDisplayName());
        setSize(type.getSize());
        setScale(type.getScale());
        setPosition(position);
    }

    public Classifier getClassifier()
    {
        return classifier;
    }

    public Type getType()
    {
        return new Type(getTypeName(), getTypeDisplayName(), getSize(), getScale());
    }

    /** A column's name is unique in its table: no column is read twice. */
    public boolean isDuplicate()
    {
        return false;
    }
}
