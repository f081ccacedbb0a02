/*
 * Runs a Cassandra import bridge and provides its three entry points: model import, browsing of
 * keyspaces, and a connection test. Each entry point first calls init to convert the bridge
 * options and then asks the subclass for a DatabaseImporter. run checks the keyspace filter
 * against the keyspaces actually present and loads metadata into the importer. It then hands the
 * importer to a ModelProcessor to build the stored model. browse lists keyspaces as folder
 * contents, and test treats a successfully created importer as a working connection.
 */
package MITI.bridges.cassandra.Import;

import MITI.MIRException;
import MITI.bridges.cassandra.Import.objects.Schema;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheCassandra.MBI_APCHCASS;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ImportBridge extends JavaBridge implements ModelImport, Browse, ModelTest
{
    /**
     * Static, so it is shared by all bridge instances and overwritten by each call to init.
     */
    public static String bridgeName = "";
    protected MIRLogger logger = null;
    protected CassandraImportOptions options = null;
    private static final String SYSTEM_SCHEMA = "System schema";
    private static final String SCHEMA = "Schema";

    protected ImportBridge()
    {
    }

    /**
     * Must run before any other work, since options and logger are null until it has run.
     */
    private void init(BridgeOptions options) throws MIRException
    {
        bridgeName = generateMetadataOrigin().getBridgeName();
        logger = MIRLogger.getLogger();
        this.options = createOptions(options);
    }

    protected int getDirectoryProfileId()
    {
        return ProfileIds.CASSANDRA__BROWSING;
    }

    protected int getModelProfileId()
    {
        return ProfileIds.CASSANDRA__DATABASE;
    }

    @Override
    public MIRStoreModel run(BridgeOptions options) throws MIRException
    {
        init(options);
        DatabaseImporter importer = getDatabaseImporter();
        importer.setDbType(getSystemType());
        loadMetadata(importer);
        return createModel(importer);
    }

    private MIRStoreModel createModel(DatabaseImporter importer) throws MIRException
    {
        ModelProcessor processor = new ModelProcessor();
        MIRStoreModel model = processor.importMetadata(this, importer);
        model.getMetadataOrigin().setProfileId(getModelProfileId());
        return model;
    }

    /**
     * A null result from validation means the filter is missing or names an unknown keyspace, and
     * the import stops with a wrong-keyspace error.
     */
    private void loadMetadata(DatabaseImporter importer) throws MIRException
    {
        Set<String> schemaNames = validateSchemaOption(importer);
        if (schemaNames != null)
        {
            importer.loadMetadata(schemaNames);
        }
        else
        {
            throw new MIRException(MBI_APCHCASS.WRN_WRONG_KEYSPACE_NAME.getMessage());
        }
    }

    /**
     * Splits the semicolon-separated filter and accepts it only if every name exists. For example,
     * with keyspaces {ks1, ks2, ks3}, "ks1;ks2" gives {ks1, ks2} but "ks1;kx" gives null. An empty
     * or null filter also gives null.
     */
    private Set<String> validateSchemaOption(DatabaseImporter importer) throws MIRException
    {
        String schemaFilter = options.getSchemas();
        if (schemaFilter != null && !schemaFilter.isEmpty())
        {
            String[] schemaNameArray = schemaFilter.split(";");
            // Loads the keyspace list through the importer's open connection, which is still
            // needed for the full load that follows.
            Set<String> schemaNames = importer.getSchemaNames();
            Set<String> schemaNameSet = new HashSet<>(Arrays.asList(schemaNameArray));
            if (schemaNames.containsAll(schemaNameSet))
            {
                return schemaNameSet;
            }
        }
        return null;
    }

    /**
     * Adds folder contents only when the subclass accepts the browse path; otherwise it returns a
     * model with just the import date and origin.
     */
    @Override
    public MIRDirectoryStructureModel browse(String browsePath, BridgeOptions options) throws MIRException
    {
        init(options);
        Set<String> schemaNames = new HashSet<>();
        DatabaseImporter importer = null;
        MIRDirectoryStructureModel dirModel = new MIRDirectoryStructureModel();
        dirModel.setImportDate(MIRDate.getCurrentDate());
        MIRMetadataOrigin mo = generateMetadataOrigin();
        mo.setProfileId(getDirectoryProfileId());
        dirModel.addMetadataOrigin(mo);
        if (isSchemaParameter(browsePath))
        {
            importer = getDatabaseImporter();
            schemaNames = importer.getSchemaNames();
            if (schemaNames != null && !schemaNames.isEmpty())
            {
                // The folder name is host\database, or the database name alone when no host name
                // is set.
                String dbPath = "";
                if (!importer.getHostName().isEmpty())
                {
                    dbPath = importer.getHostName() + "\\";
                }
                dbPath += importer.getDbName();
                dirModel.setName(dbPath);
                List<Schema> schemas = importer.getSchemas();
                for (Schema schema : schemas)
                {
                    String schemaName = schema.getName();
                    // Each keyspace's native type records whether it is a system keyspace.
                    if (schema.isSystem())
                    {
                        createContent(schemaName, SYSTEM_SCHEMA, dirModel);
                    }
                    else
                    {
                        createContent(schemaName, SCHEMA, dirModel);
                    }
                }
            }
            else
            {
                MBI_APCHCASS.MSG_SCHEMAS_LIST_LOAD_FAILED.log();
            }
        }
        if (importer != null)
        {
            importer.setDbType(getSystemType());
        }
        return dirModel;
    }

    protected void createContent(final String schemaName, final String type, MIRDirectoryStructureModel dirModel)
    {
        MIRStoreContent content = new MIRStoreContent();
        content.setName(schemaName);
        content.setNativeId(schemaName);
        content.setNativeType(type);
        dirModel.addFolderContent(content);
    }

    /**
     * Creating an importer opens the connection in its constructor, so a MIRException there is
     * reported as a failed test rather than thrown.
     */
    @Override
    public boolean test(BridgeOptions options) throws MIRException
    {
        MBI_APCHCASS.MSG_TEST_EXECUTED.log();
        init(options);
        try
        {
            getDatabaseImporter();
        }
        catch (MIRException ex)
        {
            MBI_APCHCASS.MSG_CONNECTION_TEST_FAILED.log();
            return false;
        }
        return true;
    }

    protected abstract CassandraImportOptions createOptions(BridgeOptions options) throws MIRException;

    protected abstract boolean isSchemaParameter(String parameter);

    protected abstract DatabaseImporter getDatabaseImporter() throws MIRException;

    public abstract String getSystemType();

    /**
     * Copies the miscellaneous bridge option into the import options.
     */
    public void setMiscellaneous(BridgeOptions options, CassandraImportOptions importOptions) throws MIRException
    {
        importOptions.setMiscellaneous(options.getValue(MBI_APCHCASS.BP_MISCELLANEOUS, false));
    }
}
