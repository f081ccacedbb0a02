package MITI.bridges.cassandra.Import.metadata;

import MITI.MIRException;
import MITI.bridges.cassandra.Import.CassandraImportOptions;
import MITI.bridges.cassandra.Import.DatabaseImporter;
import MITI.bridges.cassandra.Import.ImportBridge;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRApacheCassandra.MBI_APCHCASS;

import com.datastax.driver.core.exceptions.DriverException;

/**
 * The Cassandra import that CassandraImportBridgeInterface runs: the shared flow of ImportBridge
 * over a CassandraDatabaseImporter, which reads the cluster's metadata through the DataStax driver.
 */
public class CassandraImportBridge extends ImportBridge
{
    @Override
    protected CassandraImportOptions createOptions(BridgeOptions options) throws MIRException
    {
        CassandraImportOptions importOptions = new CassandraImportOptions(options.getValue(MBI_APCHCASS.BP_CASSANDRA_URL, false),
                options.getValue(MBI_APCHCASS.BP_CASSANDRA_PORT, false).trim(), options.getValue(MBI_APCHCASS.BP_CASSANDRA_USER, false),
                options.getValue(MBI_APCHCASS.BP_PASSWORD, false), options.getBooleanValue(MBI_APCHCASS.BP_USE_SSL),
                options.getValue(MBI_APCHCASS.BP_CASSANDRA_KEYSPACE, false));
        setMiscellaneous(options, importOptions);
        return importOptions;
    }

    @Override
    protected boolean isSchemaParameter(String parameter)
    {
        return MBI_APCHCASS.BP_CASSANDRA_KEYSPACE.getParameterId().equals(parameter);
    }

    /**
     * Connects: a cluster that can't be reached, or refuses the user, ends in the bridge's message
     * (the driver tells it by its own exceptions, of which the importer catches only the transport's).
     */
    @Override
    protected DatabaseImporter getDatabaseImporter() throws MIRException
    {
        try
        {
            return new CassandraDatabaseImporter(options);
        }
        catch (DriverException e)
        {
            throw new MIRException(MBI_APCHCASS.MSG_CONNECTION_FAILED.getMessage(options.getUrl(), e.getMessage()), e);
        }
    }

    @Override
    public String getSystemType()
    {
        return "APACHE CASSANDRA";
    }
}
