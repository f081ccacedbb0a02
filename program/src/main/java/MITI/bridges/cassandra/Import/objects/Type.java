package MITI.bridges.cassandra.Import.objects;

/** The data type of a column: its CQL name (e.g. list) and as CQL writes it (e.g. list<text>). */
public class Type
{
    private final String name;
    private final String displayName;
    private final int size;
    private final int scale;

    public Type(String name, String displayName, int size, int scale)
    {
        this.name = name;
        this.displayName = displayName;
        this.size = size;
        this.scale = scale;
    }

    public String getName()
    {
        return name;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public int getSize()
    {
        return size;
    }

    public int getScale()
    {
        return scale;
    }
}
