/*
 * Defines the shared base for reading Cassandra metadata through the DataStax driver into flat
 * lists that a model builder can consume. The constructor opens a cluster connection from the
 * import options and calls the subclass's loadProperties. getSchemaNames reloads the schema list
 * for browsing and can run while the connection is open. loadMetadata fills schemas, classifiers,
 * features, key columns, index members and SQL texts in a fixed order through abstract hooks that
 * report back via the add methods, then always closes the connection.
 */
package MITI.bridges.cassandra.Import;

import MITI.MIRException;
import MITI.bridges.cassandra.Import.objects.Classifier;
import MITI.bridges.cassandra.Import.objects.Feature;
import MITI.bridges.cassandra.Import.objects.IndexMember;
import MITI.bridges.cassandra.Import.objects.KeyColumn;
import MITI.bridges.cassandra.Import.objects.Schema;
import MITI.bridges.cassandra.Import.objects.SqlText;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRApacheCassandra.MBI_APCHCASS;
import MITI.sdk.MIRDate;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.Metadata;
import com.datastax.driver.core.exceptions.TransportException;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Subclasses supply the abstract load hooks; the cluster and metadata set by the constructor are
 * shared by every hook, and the collected lists are read back through the public getters.
 */
public abstract class DatabaseImporter
{
    protected Cluster cluster = null;
    private Metadata metadata = null;

    protected CassandraImportOptions options = null;
    protected MIRDataTypeConverter typeConverter = null;

    protected String hostName = "";
    protected String domainName = "";
    protected String dbName = "";
    protected String vendorName = "";
    protected String productName = "";
    protected String dbDescription = "";
    protected String dbType = "";
    protected int majorVersion = 0;
    protected int minorVersion = 0;
    protected String strVersion = "";
    private boolean storesLowerCase = false;
    private boolean storesLowerCaseQuoted = false;
    private boolean storesMixedCase = false;
    private boolean storesMixedCaseQuoted = false;
    private boolean storesUpperCase = false;
    private boolean storesUpperCaseQuoted = false;
    protected MIRDate creationDate = null;
    protected MIRDate modificationDate = null;
    /**
     * Filled only through addCatalog; a set, so a catalog name added twice is stored once.
     */
    private HashSet<String> catalogs = new HashSet<>();

    private ArrayList<Schema> schemas = new ArrayList<>();
    private ArrayList<Classifier> classifiers = new ArrayList<>();
    private ArrayList<Feature> features = new ArrayList<>();
    private ArrayList<IndexMember> idxMembers = new ArrayList<>();
    private ArrayList<KeyColumn> primaryKeyColumns = new ArrayList<>();
    private ArrayList<SqlText> sqlTexts = new ArrayList<>();

    /**
     * Builds the cluster from the URL, an optional port and optional credentials, and reads its
     * metadata. A port string that isn't a number throws NumberFormatException before any
     * connection is made.
     */
    public DatabaseImporter(CassandraImportOptions options) throws MIRException
    {
        this.options = options;
        String url = options.getUrl();
        String user = options.getUser().trim();
        String password = options.getPassword();
        boolean ssl = options.getSsl();
        // Stays -1 when no port is given, in which case withPort is skipped and the driver's
        // default port applies.
        int port = -1;
        if(!options.getPort().isEmpty())
        {
            port = Integer.parseInt(options.getPort());
        }
        boolean done = false;
        try
        {
            Cluster.Builder builder = Cluster.builder();
            builder.addContactPoints(url);
            if(!options.getPort().isEmpty())
            {
                builder.withPort(port);
            }

            // The user is trimmed above, so a user made only of spaces is treated as no user and
            // no credentials are sent.
            if(!user.isEmpty())
            {
                builder.withCredentials( user, password);
            }

            if(ssl)
            {
                builder.withSSL().build();
            }

            cluster = builder.build();
            metadata = cluster.getMetadata();
            setLogWriter();
            // Runs the subclass's property loading while the connection is open; any exception it
            // throws leaves done false, so the finally block closes the cluster.
            loadProperties();
            done = true;
        }
        catch (TransportException e)
        {
            // The base handler always throws a MIRException wrapping the transport error, so the
            // next line is not reached unless a subclass overrides it; the cluster is then closed
            // by the finally block.
            handleLoadingDbObjectException(e, MBI_APCHCASS.MSG_TRANSPORT_INIT_TE.getMessage(e.getMessage()));
            done = true;
        }
        finally
        {
            if (!done && cluster != null)
            {
                closeConnection();
            }
        }
        MBI_APCHCASS.DBG_CONNECTED.log();
    }

    /**
     * Passing null to DriverManager turns off JDBC driver logging output.
     */
    private void setLogWriter()
    {
        DriverManager.setLogWriter(null);
    }

    protected final void addCatalog(String catalog)
    {
        if (catalog != null)
        {
            catalogs.add(catalog);
        }
    }

    /**
     * Purpose for which the keyspaces are loaded.
     */
    public enum KeyspacesLoadingType {KEYSPACE_IMPORT, KEYSPACE_BROWSING}

    /**
     * Reloads the schema list for browsing and returns only the names, so two schemas with the
     * same name give one entry. It replaces whatever getSchemas held before.
     */
    public final Set<String> getSchemaNames() throws MIRException
    {
        schemas.clear();
        try
        {
            loadSchemas(metadata, KeyspacesLoadingType.KEYSPACE_BROWSING);
        }
        catch (MIRException e)
        {
            // The default handler rethrows the error as a new MIRException carrying the same
            // message.
            handleLoadingDbObjectException(e, e.getMessage());
        }

        Set<String> setNames = new HashSet<>();
        for (Schema s : schemas)
        {
            setNames.add(s.getName());
        }
        return setNames;
    }

    protected final void addSchema(Schema schema)
    {
        if (schema != null)
        {
            schemas.add(schema);
        }
    }

    /**
     * Returns the internal list itself, so it reflects later clears and reloads.
     */
    public final List<Schema> getSchemas()
    {
        return schemas;
    }

    /**
     * Synchronized, like addFeature, so concurrent callers do not lose entries; the other add
     * methods are not synchronized.
     */
    protected final synchronized void addClassifier(Classifier classifier)
    {
        if (classifier != null)
        {
            classifiers.add(classifier);
        }
    }

    public final List<Classifier> getClassifiers()
    {
        return classifiers;
    }

    public final List<KeyColumn> getPrimaryKeyColumns()
    {
        return primaryKeyColumns;
    }

    protected final void addPrimaryKeyColumn(KeyColumn primaryKey)
    {
        if (primaryKey != null)
        {
            primaryKeyColumns.add(primaryKey);
        }
    }

    protected final synchronized void addFeature(Feature feature)
    {
        if (feature != null)
        {
            features.add(feature);
        }
    }

    public final List<Feature> getFeatures()
    {
        return features;
    }

    protected final void addIndexMember(IndexMember indexMember)
    {
        if (indexMember != null)
        {
            idxMembers.add(indexMember);
        }
    }

    public final List<IndexMember> getIndexMembers()
    {
        return idxMembers;
    }

    protected final void addSqlText(SqlText sqlText)
    {
        if (sqlText != null)
        {
            sqlTexts.add(sqlText);
        }
    }

    public final List<SqlText> getSqlTexts()
    {
        return sqlTexts;
    }

    /**
     * Base value false; subclasses may override it to report single-threaded loading.
     */
    protected boolean isSingleThreaded()
    {
        return false;
    }

    /**
     * The order matters: schemas are loaded first, then classifiers and the objects that belong to
     * them. The finally block closes the cluster and sets it to null, so an importer can load
     * metadata only once.
     */
    public final void loadMetadata(Set<String> schemaNames) throws MIRException
    {
        MBI_APCHCASS.MSG_LOADING_METADATA_FROM_DBMS.log(getProductName());
        try
        {
            loadTimeProperties();
            schemas.clear();
            loadSchemas(metadata, KeyspacesLoadingType.KEYSPACE_IMPORT);
            MBI_APCHCASS.MSG_LOADING_CLASSIFIERS.log();
            loadClassifiers(metadata);
            loadFeatures(metadata);
            loadKeyColumns(metadata);
            loadIndexMembers(metadata);
            loadSqlTexts(metadata);
        }
        finally
        {
            closeConnection();
        }
    }

    /**
     * Built lazily once. If construction throws, the error is ignored, null is returned and the
     * next call tries again.
     */
    public MIRDataTypeConverter getTypeConverter()
    {
        if(typeConverter == null)
        {
            try
            {
                MIRDataStoreVersion targetDataStoreVersion = new MIRDataStoreVersion("APACHE CASSANDRA", 1, 0, 0);
                typeConverter = new MIRDataTypeConverter(targetDataStoreVersion, "MIRGENERIC");
            }
            catch (MIRException e)
            {
            }
        }
        return typeConverter;
    }

    protected abstract boolean isCaseSensitive();
    protected abstract void loadProperties() throws MIRException;
    protected abstract void loadTimeProperties() throws MIRException;
    protected abstract void loadSchemas(Metadata md, KeyspacesLoadingType type) throws MIRException;
    protected abstract void loadClassifiers(Metadata md) throws MIRException;
    protected abstract void loadFeatures(Metadata md) throws MIRException;
    protected abstract void loadKeyColumns(Metadata md) throws MIRException;
    protected abstract void loadIndexMembers(Metadata md) throws MIRException;
    protected abstract void loadSqlTexts(Metadata md) throws MIRException;

    public String getHostName()
    {
        return hostName;
    }

    public String getDomainName()
    {
        return domainName;
    }


    public String getDbName()
    {
        return dbName;
    }

    public String getVendorName()
    {
        return vendorName;
    }

    public String getProductName()
    {
        return productName;
    }

    public String getDescription()
    {
        return dbDescription;
    }

    public int getMajorVersion()
    {
        return majorVersion;
    }

    public int getMinorVersion()
    {
        return minorVersion;
    }

    /**
     * Turns the version string into one integer by keeping digits only. For example "3.11.4" keeps
     * "3114" and returns 3114. If parsing fails, as with an empty string, the major version is
     * returned. The strVersion field is rewritten by each step.
     */
    public int getSystemReleaseVersion()
    {
        int version = getMajorVersion();
        try
        {
            // remove any next minor version strings:
            strVersion = strVersion.replaceAll("[A-z\\s-]", "+");
            // Drops a number enclosed by markers, such as "+2+", before the remaining markers are
            // merged.
            strVersion = strVersion.replaceAll("\\+\\d+\\+", "");
            // merge minor version strings:
            strVersion = strVersion.replaceAll("\\+", "");
            // remove all non-digits:
            strVersion = strVersion.replaceAll("\\D", "");
            version = Integer.parseInt(strVersion);
        }
        catch (Exception e)
        {
        }
        return version;
    }

    public boolean getStoresLowerCase()
    {
        return storesLowerCase;
    }

    public boolean getStoresLowerCaseQuoted()
    {
        return storesLowerCaseQuoted;
    }

    public boolean getStoresMixedCase()
    {
        return storesMixedCase;
    }

    public boolean getStoresMixedCaseQuoted()
    {
        return storesMixedCaseQuoted;
    }

    public boolean getStoresUpperCase()
    {
        return storesUpperCase;
    }

    public boolean getStoresUpperCaseQuoted()
    {
        return storesUpperCaseQuoted;
    }

    /**
     * Doubles each single quote, so o'b becomes o''b and can go inside a quoted literal; null
     * passes through as null.
     */
    protected String escapeQuotes(String str)
    {
        if (str != null)
        {
            return str.replaceAll("'", "''");
        }
        else
        {
            return null;
        }
    }

    protected  String getSchemaList(Collection<Schema> schemas)
    {
        return getCommaSeparatedList(schemas);
    }

    /**
     * Quotes each element's toString and joins them with commas, so [a, o'b] gives 'a','o''b'; an
     * empty collection gives an empty string.
     */
    protected <T> String getCommaSeparatedList(Collection<T> objs)
    {
        StringBuilder sb = new StringBuilder();
        for (Object obj : objs)
        {
            if (sb.length() != 0)
            {
                sb.append(",");
            }
            String id = escapeQuotes(obj.toString());
            if (id != null)
            {
                sb.append("'").append(id).append("'");
            }
        }
        return sb.toString();
    }

    protected void handleLoadingDbObjectException(Exception cause, String message) throws MIRException
    {
        throw new MIRException(message, cause);
    }

    /**
     * Set the database type.
     */
    public void setDbType(String databaseType)
    {
        dbType = databaseType;
    }

    /**
     * Return database type
     */
    public String getDbType()
    {
        return dbType;
    }

    /**
     * Must only run while cluster is non-null; afterwards cluster is null.
     */
    private void closeConnection()
    {
        cluster.close();
        cluster = null;
    }

    /**
     * Falls back to the current time, which is a new value on each call.
     */
    public MIRDate getModificationDate()
    {
        if (modificationDate == null)
        {
            return getDefaultDate();
        }
        return modificationDate;
    }

    public MIRDate getCreationDate()
    {
        if (creationDate == null)
        {
            return getDefaultDate();
        }
        return creationDate;
    }

    protected MIRDate getDefaultDate()
    {
        return new MIRDate(new Date());
    }

    /**
     * Wraps the SQL error without throwing it, leaving the caller to decide whether to throw.
     */
    protected MIRException prepareLoadDbObjectsException(String message, SQLException cause)
    {
        return new MIRException(message, cause);
    }

}
