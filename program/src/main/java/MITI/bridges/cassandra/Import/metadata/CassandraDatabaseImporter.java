package MITI.bridges.cassandra.Import.metadata;

import MITI.MIRException;
import MITI.bridges.cassandra.Import.CassandraImportOptions;
import MITI.bridges.cassandra.Import.DatabaseImporter;
import MITI.bridges.cassandra.Import.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Classifier.ClassifierType;
import MITI.bridges.cassandra.Import.objects.Feature;
import MITI.bridges.cassandra.Import.objects.IndexMember;
import MITI.bridges.cassandra.Import.objects.KeyColumn;
import MITI.bridges.cassandra.Import.objects.Schema;
import MITI.bridges.cassandra.Import.objects.SqlText;
import MITI.bridges.cassandra.Import.objects.Type;

import com.datastax.driver.core.AbstractTableMetadata;
import com.datastax.driver.core.ClusteringOrder;
import com.datastax.driver.core.ColumnMetadata;
import com.datastax.driver.core.DataType;
import com.datastax.driver.core.Host;
import com.datastax.driver.core.IndexMetadata;
import com.datastax.driver.core.KeyspaceMetadata;
import com.datastax.driver.core.Metadata;
import com.datastax.driver.core.TableMetadata;
import com.datastax.driver.core.UserType;
import com.datastax.driver.core.VersionNumber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads a Cassandra cluster's metadata through the DataStax driver: keyspaces as schemas, tables and
 * materialized views as classifiers, their columns (a user-defined type as its CQL name), the primary
 * key (partition key columns, then clustering columns) with its index in clustering order, the
 * secondary indexes and the SELECT of each materialized view.
 */
public class CassandraDatabaseImporter extends DatabaseImporter
{
    /** The name of the primary key of a table, and of its index (the order of its rows). */
    static final String PRIMARY_KEY = "PRIMARY KEY";
    private static final Set<String> SYSTEM_KEYSPACES = new HashSet<>(Arrays.asList("system", "system_auth", "system_distributed",
            "system_schema", "system_traces", "system_views", "system_virtual_schema"));

    /** The keyspaces imported, and the tables and columns read from them, by name. */
    private final List<KeyspaceMetadata> keyspaces = new ArrayList<>();
    private final Map<AbstractTableMetadata, Classifier> classifiers = new LinkedHashMap<>();
    private final Map<String, Feature> features = new HashMap<>();

    public CassandraDatabaseImporter(CassandraImportOptions options) throws MIRException
    {
        super(options);
    }

    @Override
    protected boolean isCaseSensitive()
    {
        return true;
    }

    @Override
    protected void loadProperties() throws MIRException
    {
        Metadata md = cluster.getMetadata();
        hostName = options.getUrl();
        dbName = md.getClusterName();
        vendorName = "Apache";
        productName = "Apache Cassandra";
        for (Host host : md.getAllHosts())
        {
            VersionNumber version = host.getCassandraVersion();
            if (version != null)
            {
                majorVersion = version.getMajor();
                minorVersion = version.getMinor();
                strVersion = version.getMajor() + "." + version.getMinor();
                break;
            }
        }
    }

    /** Cassandra keeps no creation or modification time of a keyspace or table: the import's time stands. */
    @Override
    protected void loadTimeProperties() throws MIRException
    {
    }

    /** Browsing lists every keyspace; the import reads those the keyspace option names (";" between them). */
    @Override
    protected void loadSchemas(Metadata md, KeyspacesLoadingType type) throws MIRException
    {
        Set<String> names = new HashSet<>(Arrays.asList(options.getSchemas().split(";")));
        for (KeyspaceMetadata keyspace : md.getKeyspaces())
        {
            if (type == KeyspacesLoadingType.KEYSPACE_IMPORT && !names.contains(keyspace.getName()))
            {
                continue;
            }
            Schema schema = new Schema(keyspace.getName(), keyspace.isVirtual() || SYSTEM_KEYSPACES.contains(keyspace.getName()));
            schema.addUDP("Replication", keyspace.getReplication().toString());
            schema.addUDP("Durable writes", String.valueOf(keyspace.isDurableWrites()));
            addSchema(schema);
            if (type == KeyspacesLoadingType.KEYSPACE_IMPORT)
            {
                keyspaces.add(keyspace);
                for (TableMetadata table : keyspace.getTables())
                {
                    classifiers.put(table, new Classifier(schema, table.getName(), ClassifierType.TABLE));
                }
                for (AbstractTableMetadata view : keyspace.getMaterializedViews())
                {
                    classifiers.put(view, new Classifier(schema, view.getName(), ClassifierType.MATERIALIZED_VIEW));
                }
            }
        }
    }

    @Override
    protected void loadClassifiers(Metadata md) throws MIRException
    {
        for (Map.Entry<AbstractTableMetadata, Classifier> entry : classifiers.entrySet())
        {
            entry.getValue().setComment(entry.getKey().getOptions().getComment());
            addClassifier(entry.getValue());
        }
    }

    /**
     * The model processor takes the lists from their end: the columns (and the members of the keys
     * and indexes) are added last first, so that they stand in their order. A column of a
     * user-defined type has the type's name.
     */
    @Override
    protected void loadFeatures(Metadata md) throws MIRException
    {
        for (Map.Entry<AbstractTableMetadata, Classifier> entry : classifiers.entrySet())
        {
            List<ColumnMetadata> columns = entry.getKey().getColumns();
            for (int i = columns.size() - 1; i >= 0; i--)
            {
                ColumnMetadata column = columns.get(i);
                DataType type = column.getType();
                String name = type instanceof UserType ? ((UserType) type).getTypeName() : type.getName().toString();
                Feature feature = new Feature(entry.getValue(), column.getName(), new Type(name, type.toString(), 0, 0), i + 1);
                feature.setNullable(!entry.getKey().getPrimaryKey().contains(column));
                addFeature(feature);
                features.put(key(entry.getKey(), column.getName()), feature);
            }
        }
    }

    private static String key(AbstractTableMetadata table, String column)
    {
        return table.getKeyspace().getName() + "." + table.getName() + "." + column;
    }

    /** The primary key of each table: its partition key columns, then its clustering columns. */
    @Override
    protected void loadKeyColumns(Metadata md) throws MIRException
    {
        for (AbstractTableMetadata table : classifiers.keySet())
        {
            List<ColumnMetadata> columns = table.getPrimaryKey();
            for (int i = columns.size() - 1; i >= 0; i--)
            {
                addPrimaryKeyColumn(new KeyColumn(features.get(key(table, columns.get(i).getName())), PRIMARY_KEY));
            }
        }
    }

    /**
     * The index of the primary key, clustered: the rows of a partition stand in the clustering
     * columns' order (ascending or descending); and the secondary indexes of the tables, on the
     * column they target (the values, keys or entries of a collection are those of its column).
     */
    @Override
    protected void loadIndexMembers(Metadata md) throws MIRException
    {
        for (AbstractTableMetadata table : classifiers.keySet())
        {
            List<ColumnMetadata> partitionKey = table.getPartitionKey();
            List<ColumnMetadata> primaryKey = table.getPrimaryKey();
            for (int i = primaryKey.size() - 1; i >= 0; i--)
            {
                IndexMember member = new IndexMember(features.get(key(table, primaryKey.get(i).getName())), PRIMARY_KEY, i + 1);
                member.setClustered(true);
                member.setUnique(true);
                member.setAscending(i < partitionKey.size() || table.getClusteringOrder().get(i - partitionKey.size()) == ClusteringOrder.ASC);
                addIndexMember(member);
            }
            if (table instanceof TableMetadata)
            {
                for (IndexMetadata index : ((TableMetadata) table).getIndexes())
                {
                    String target = index.getTarget().replaceAll("^(values|keys|entries|full)\\((.*)\\)$", "$2");
                    Feature feature = features.get(key(table, target.replaceAll("^\"(.*)\"$", "$1").replace("\"\"", "\"")));
                    if (feature != null)
                    {
                        addIndexMember(new IndexMember(feature, index.getName(), 1));
                    }
                }
            }
        }
    }

    /** The SELECT of each materialized view, as CQL writes it in the view's definition. */
    @Override
    protected void loadSqlTexts(Metadata md) throws MIRException
    {
        for (KeyspaceMetadata keyspace : keyspaces)
        {
            for (AbstractTableMetadata view : keyspace.getMaterializedViews())
            {
                String cql = view.asCQLQuery();
                int select = cql.indexOf("SELECT ");
                int primaryKey = cql.indexOf("PRIMARY KEY", select);
                if (select >= 0 && primaryKey > select)
                {
                    addSqlText(new SqlText(classifiers.get(view), cql.substring(select, primaryKey).trim().replaceAll("\\s+", " ")));
                }
            }
        }
    }
}
