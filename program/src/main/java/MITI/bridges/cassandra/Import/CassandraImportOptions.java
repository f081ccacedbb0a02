package MITI.bridges.cassandra.Import;

/**
 * The options of the Cassandra import, as the user gave them: where the cluster is, who connects,
 * and which keyspaces (separated by ";") are imported.
 */
public class CassandraImportOptions
{
    private final String url;
    private final String port;
    private final String user;
    private final String password;
    private final boolean ssl;
    private final String schemas;
    private MiscellaneousParser miscellaneous = null;

    public CassandraImportOptions(String url, String port, String user, String password, boolean ssl, String schemas)
    {
        this.url = url;
        this.port = port;
        this.user = user;
        this.password = password;
        this.ssl = ssl;
        this.schemas = schemas;
    }

    public String getUrl()
    {
        return url;
    }

    public String getPort()
    {
        return port;
    }

    public String getUser()
    {
        return user;
    }

    public String getPassword()
    {
        return password;
    }

    public boolean getSsl()
    {
        return ssl;
    }

    public String getSchemas()
    {
        return schemas;
    }

    public void setMiscellaneous(String miscellaneous)
    {
        this.miscellaneous = new MiscellaneousParser(miscellaneous);
    }
}
