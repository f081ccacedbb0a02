package MITI.bridges.cassandra.Import.objects;

/** A column of an index of a table: its primary key's (in clustering order) or a secondary index's. */
public class IndexMember
{
    private final Feature feature;
    private final String indexName;
    private final short position;
    private boolean clustered = false;
    private boolean unique = false;
    private boolean ascending = true;

    public IndexMember(Feature feature, String indexName, int position)
    {
        this.feature = feature;
        this.indexName = indexName;
        this.position = (short) position;
    }

    public Feature getFeature()
    {
        return feature;
    }

    public String getIndexName()
    {
        return indexName;
    }

    public short getPosition()
    {
        return position;
    }

    public boolean isClustered()
    {
        return clustered;
    }

    public void setClustered(boolean clustered)
    {
        this.clustered = clustered;
    }

    public boolean isUnique()
    {
        return unique;
    }

    public void setUnique(boolean unique)
    {
        this.unique = unique;
    }

    public boolean isAscending()
    {
        return ascending;
    }

    public void setAscending(boolean ascending)
    {
        this.ascending = ascending;
    }
}
