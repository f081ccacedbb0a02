package MITI.bridges.cassandra.Import.objects;

/** The SELECT of a materialized view. */
public class SqlText extends MITI.bridges.jdbc4.Import.database.objects.SqlText
{
    private final Classifier classifier;

    public SqlText(Classifier classifier, String sqlText)
    {
        super(null, classifier.getSchemaName(), classifier.getName());
        this.classifier = classifier;
        setSqlText(sqlText);
    }

    public Classifier getClassifier()
    {
        return classifier;
    }
}
