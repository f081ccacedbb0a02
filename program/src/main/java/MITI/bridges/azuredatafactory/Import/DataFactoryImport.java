package MITI.bridges.azuredatafactory.Import;

import MITI.MIRException;
import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.AggregateScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.BasicScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.DeriveScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.ExistsScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.FilterScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.GenericScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.JoinScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.LookupScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.MultiOutput;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.SelectScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.SinkScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.SortScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.SourceScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.SplitScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.UnionScriptObj;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.EntityParameter;
import MITI.bridges.azuredatafactory.Import.entity.activity.PipelineActivity;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.CopyActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.DataflowActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.PipelineExecutionActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.copyactivity.Connection;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.copyactivity.Db2Source;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.copyactivity.GoogleBigQuerySource;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table.Db2Table;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.table.GoogleBigQuery;
import MITI.bridges.azuredatafactory.Import.entity.properties.BasicEntityProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.DataflowProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.DatasetProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.PipelineProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.TriggerProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessor;
import MITI.bridges.azuredatafactory.Import.repository.IRepository;
import MITI.bridges.azuredatafactory.helper.DirectoryStructureHelper;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRMircrosoftAzureDataFactory.MBI_ADF;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCallTransformation;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRGenericStep;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRNamedParameterContext;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStepElement;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationSortItem;
import MITI.sdk.MIRType;
import MITI.sdk.MIRUnionTransformation;
import MITI.sdk.MIRWriterTransformation;

import org.apache.commons.lang.NotImplementedException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * One instance serves one import run: construct it with the options and repository, then call
 * either importDirectoryStructure or importDirectoryStructureBrowse. Both methods store the target
 * structure first, and the import methods rely on DirectoryStructureHelper to register and look up
 * the content they create.
 */
public class DataFactoryImport {

    /**
     * Item ids taken from the options. An empty list means every pipeline of every factory is
     * imported. An id whose name ends in "*" selects a whole entity type or one folder prefix
     * instead of a single entity.
     */
    List<String> importItems;

    IRepository repository;
    Set<String> resourceGroups;
    ImportOptions importOptions;
    MIRDirectoryStructureModel directoryStructure;
    /**
     * Static, so the set accumulates across every instance in the process. importPipeline adds the
     * type text of each activity it cannot translate, and nothing in this class clears the set.
     */
    public static Set<String> unsupportedActitivies = new HashSet<>();
    /**
     * Static counter that importPipeline increments once per activity it visits, including
     * activities whose import later fails. Nothing in this class resets it.
     */
    public static int activitiesProcessed = 0;

    /**
     * Copies the item list and resource group filter out of the options once, so later changes to
     * the options object do not reach these fields. The options object itself is kept for the
     * embed level that importPipeline reads.
     */
    public DataFactoryImport(ImportOptions importOptions, IRepository repository) {
        this.importItems = importOptions.getImportItems();
        this.resourceGroups = importOptions.getResourceGroupFilter();
        this.repository = repository;
        this.importOptions = importOptions;
    }

    /**
     * Import all specified objects
     *
     * @param directoryStructure
     */
    public void importDirectoryStructure(MIRDirectoryStructureModel directoryStructure) throws MIRException {
        // The structure is stored before anything is imported, and preloadRepository runs before
        // the first repository lookup, so the entities the import follows are already loaded when
        // it needs them.
        this.directoryStructure = directoryStructure;

        preloadRepository();

        BLIB.DBG_DEBUG.log("Importing directory structure...");
        // With no items listed, every factory's pipelines are imported and each resulting content
        // is flagged executable. A repository with no factories is treated as an error, and the
        // MIRException thrown here stops the whole import.
        if (importItems.size() == 0) {
            Collection<? extends BasicEntity> factories = repository.getFactories();
            if (factories.size() == 0) {
                throw new MIRException("No factories found");
            }

            for (BasicEntity factory : factories) {
                BasicEntity.EntityId factoryId = factory.getEntityId();

                BLIB.DBG_DEBUG.log("Loading factory pipelines: " + factory);

                // Only the PIPELINES type is requested here. Dataflows, datasets, triggers and
                // linked services are reached later through the references each pipeline makes.
                Collection<? extends BasicEntity> items = repository.loadFactory(factoryId, Arrays.asList(BasicEntity.EntityType.PIPELINES));
                BLIB.DBG_DEBUG.log("Processing " + items.size() + " pipelines");

                for (BasicEntity item : items) {
                    MIRDiDesignContent content = importPipeline(item);
                    // importPipeline returns existing content when a pipeline was already
                    // imported, for example as the child of another pipeline. In that case the
                    // same content object receives the executable flag.
                    content.setExecutable(true);
                }
            }
        } else {
            for (String importItem : importItems) {
                // A malformed item id is logged as a warning and skipped, so one bad entry does
                // not stop the other items from importing.
                if (!BasicEntity.EntityId.isValid(importItem)) {
                    MBI_ADF.WARNING_INVALID_ITEM_ID.log(importItem);
                    continue;
                }

                BasicEntity.EntityId entityId = new BasicEntity.EntityId(importItem);
                String itemName = entityId.getName();

                if (itemName.endsWith("*")) {
                    // The copied id keeps the factory part of the item id but has its type
                    // switched to FACTORIES, so loadFactory returns entities of the item's own
                    // type from that same factory.
                    BasicEntity.EntityId factoryId = new BasicEntity.EntityId(entityId);
                    factoryId.setType(BasicEntity.EntityType.FACTORIES);

                    Collection<? extends BasicEntity> items = repository.loadFactory(factoryId, Arrays.asList(entityId.getEntityType()));

                    if (itemName.equals("*")) {
                        for (BasicEntity item : items) {
                            MIRDiDesignContent content = importEntity(item);
                            if (content != null) {
                                content.setExecutable(true);
                            }
                        }
                    } else if (itemName.endsWith("/*")) {
                        String filterName = itemName.replace("/*", "");
                        for (BasicEntity item : items) {
                            if (item.getProperties().getFolderPath().startsWith(filterName)) {
                                MIRDiDesignContent content = importEntity(item);
                                if (content != null) {
                                    content.setExecutable(true);
                                }
                            }
                        }
                    }
                } else {
                    // An exact id that the repository cannot resolve is skipped without a message.
                    // importEntity returns null for entity types it does not import, such as
                    // datasets, and neither case flags anything as executable.
                    BasicEntity entity = repository.getEntity(entityId);
                    if (entity != null) {
                        MIRDiDesignContent content = importEntity(entity);
                        if (content != null) {
                            content.setExecutable(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the entities the import will later touch and fetches each one through the repository,
     * following triggers to pipelines, pipelines to dataflows, dataflows to datasets, and datasets
     * to linked services. It reads the dump folder from the bridge's static options, not from this
     * instance's importOptions.
     */
    private void preloadRepository() {
        // preload is only needed when working with entity dumps
        if (MIRADFImportBridge.importOptions.getDumpFolder() == null) {
            return;
        }

        Collection<? extends BasicEntity> factories = repository.getFactories();
        // With no items listed, every factory is loaded with all five entity types that the import
        // can follow, and the method returns without walking individual references.
        if (importItems.size() == 0) {
            factories = repository.getFactories();
            for (BasicEntity factory : factories) {
                BasicEntity.EntityId factoryId = factory.getEntityId();
                BLIB.DBG_DEBUG.log("Loading factory pipelines: " + factory);
                List<BasicEntity.EntityType> entityTypes = Arrays.asList(
                    BasicEntity.EntityType.TRIGGERS,
                    BasicEntity.EntityType.PIPELINES,
                    BasicEntity.EntityType.DATAFLOWS,
                    BasicEntity.EntityType.DATASETS,
                    BasicEntity.EntityType.LINKED_SERVICES
                );
                repository.loadFactory(factoryId, entityTypes);
            }
            return;
        }

        for (String importItem : importItems) {
            if (BasicEntity.EntityId.isValid(importItem)) {
                BasicEntity.EntityId entityId = new BasicEntity.EntityId(importItem);
                String itemName = entityId.getName();

                // Each valid item loads its own type from its factory. A wildcard item preloads
                // every entity returned, without the folder filter that importDirectoryStructure
                // applies. A plain item preloads only the entity with the exact id, which may be
                // null.
                BasicEntity.EntityId factoryId = new BasicEntity.EntityId(entityId);
                factoryId.setType(BasicEntity.EntityType.FACTORIES);
                Collection<? extends BasicEntity> entities = repository.loadFactory(factoryId, Arrays.asList(entityId.getEntityType()));
                if (itemName.endsWith("*")) {
                    for (BasicEntity entity : entities) {
                        preloadEntity(entity);
                    }
                } else {
                    repository.loadFactory(factoryId, Arrays.asList(entityId.getEntityType()));
                    BasicEntity entity = repository.getEntity(entityId);
                    preloadEntity(entity);
                }
            }
        }
    }

    /**
     * Recursive walk over one entity's references, dispatched on the concrete properties class. A
     * null item ends that branch with a debug message, so a missing reference does not stop the
     * walk.
     */
    private void preloadEntity(BasicEntity item) {
        if (item == null) {
            BLIB.DBG_DEBUG.log("preloadEntity = null");
            return;
        }
        BasicEntityProperties props = item.getProperties();
        if (props instanceof TriggerProperties) {
            BLIB.DBG_DEBUG.log("preload trigger " + item.getId());
            TriggerProperties trigger = (TriggerProperties)props;
            for (TriggerProperties.PipelineRef pipeline : trigger.getPipelines()) {
                String pipelineName = pipeline.getReferenceName();
                BasicEntity.EntityId entityId = item.getEntityId();
                // The child id copies the trigger's id, then setNameByType replaces its name and
                // type, so the pipeline is looked up in the same factory.
                BasicEntity.EntityId pipelineId = new BasicEntity.EntityId(entityId);
                pipelineId.setNameByType(pipelineName, BasicEntity.EntityType.PIPELINES);
                BasicEntity pipelineEntity = repository.getEntity(pipelineId);
                this.preloadEntity(pipelineEntity);

            }
        } else if (props instanceof PipelineProperties) {
            BLIB.DBG_DEBUG.log("preload pipeline " + item.getId());
            PipelineProperties pipeline = (PipelineProperties)props;
            for (PipelineActivity activity : pipeline.getActivities()) {
                // Only dataflow-executing activities are followed here. Copy and execute-pipeline
                // activities reference datasets or pipelines that this walk does not reach.
                if (activity.getType() != PipelineActivity.ActivityType.EXECUTE_DATAFLOW) {
                    continue;
                }

                DataflowActivityTypeProperties typeProperties = (DataflowActivityTypeProperties)activity.getTypeProperties();
                String dataflowName = typeProperties.getDataFlowReference().getReferenceName();

                BasicEntity.EntityId dataflowId = new BasicEntity.EntityId(item.getEntityId());
                dataflowId.setNameByType(dataflowName, BasicEntity.EntityType.DATAFLOWS);
                BasicEntity dataflowEntity = repository.getEntity(dataflowId);
                this.preloadEntity(dataflowEntity);
            }
        } else if (props instanceof DataflowProperties) {
            BLIB.DBG_DEBUG.log("preload dataflow " + item.getId());
            DataflowProperties dataflowProp = (DataflowProperties)props;
            DataflowProperties.TypeProperties typeProperties = dataflowProp.getTypeProperties();


            // The sinks are appended to the source list so that both ends of the dataflow have
            // their datasets and linked services preloaded in a single loop.
            List<DataflowProperties.Transformation> allSources = typeProperties.getSources();
            allSources.addAll(typeProperties.getSinks());

            for (DataflowProperties.Transformation source : allSources) {
                BasicEntity.EntityId sourceId = new BasicEntity.EntityId(item.getEntityId());
                sourceId.setNameByType(source.getDatasetReferenceName(), BasicEntity.EntityType.DATASETS);

                BasicEntity sourceEntity = repository.getEntity(sourceId);
                this.preloadEntity(sourceEntity);
            }
        } else if (props instanceof DatasetProperties) {
            BLIB.DBG_DEBUG.log("preload dataset " + item.getId());

            DatasetProperties dataset = (DatasetProperties)props;
            String linkedServiceName = dataset.getLinkedServiceReferenceName();

            BasicEntity.EntityId itemId = new BasicEntity.EntityId(item.getEntityId());
            itemId.setNameByType(linkedServiceName, BasicEntity.EntityType.LINKED_SERVICES);
            BasicEntity linkedServiceEntity = repository.getEntity(itemId);
            this.preloadEntity(linkedServiceEntity);
        } else if (props instanceof LinkedServiceProperties) {
            // nothing to do here
        }
    }

    /**
     * Maps an entity to the importer for its type. Entity types other than pipelines, dataflows
     * and triggers fall through the switch and return null, which every caller checks before
     * flagging content as executable.
     */
    private MIRDiDesignContent importEntity(BasicEntity entity) {
        MIRDiDesignContent content = null;
        switch(entity.getEntityId().getEntityType()) {
            case PIPELINES:
                content = importPipeline(entity);
                break;
            case DATAFLOWS:
                content = importDataflow(entity, false);
                break;
            case TRIGGERS:
                content = importTrigger(entity);
                break;
        }

        return content;
    }

    /**
     * Get the whole directory structure
     *
     * Each browseable entity is added as a design content that only carries
     * its name, native id and native type.
     */
    public void importDirectoryStructureBrowse(MIRDirectoryStructureModel directoryStructure) {
        // Lists every browseable entity of every factory without building any model. Unlike
        // importDirectoryStructure, it neither preloads nor consults the item list, and it places
        // content directly in the folder computed for each entity instead of going through
        // addContent, so the content is not registered for later lookups.
        this.directoryStructure = directoryStructure;

        BLIB.DBG_DEBUG.log("Browsing directory structure...");

        Collection<? extends BasicEntity> factories = repository.getFactories();
        for (BasicEntity factory : factories) {
            // Get list of all entities in the factory
            Collection<? extends BasicEntity> entities = repository.loadFactory(factory.getEntityId(), Arrays.asList(BasicEntity.browseableEntityTypes));

            for (BasicEntity e : entities) {
                MIRFolder folder = DirectoryStructureHelper.getTargetMirFolder(e);

                MIRDiDesignContent content = new MIRDiDesignContent();
                content.setName(e.getName());
                content.setNativeId(e.getEntityId().getNativeId());
                content.setNativeType(e.getEntityId().getEntityType().getTypeText());

                folder.addFolderContent(content);
            }
        }
    }

    /**
     * Turns a dataflow source into a reader whose connection dataset "input" feeds an output
     * dataset named after the source id. Later script objects find that output by this name. The
     * matching source entry is found by name in the dataflow's type properties, and its dataset is
     * resolved in the same factory. When the dataset cannot be resolved, the reader is never added
     * to the model, so successors of this source find no predecessor.
     */
    private void importSource(MIRDiModel model, BasicEntity entity, SourceScriptObj source, DataflowProperties.TypeProperties typeProperties) {
        MIRReaderTransformation reader = new MIRReaderTransformation();
        reader.setName(source.getId());
        reader.setNativeType(source.getType().toString());

        MIRTransformationDataSet outputSet = new MIRTransformationDataSet();
        outputSet.setName(source.getId());

        reader.addOutputTransformationDataSet(outputSet);

        MIRConnectionDataSet connectionDataSet = new MIRConnectionDataSet();
        connectionDataSet.setName("input");
        reader.addConnectionDataSet(connectionDataSet);

        MIRClassifierMap classifierMap = new MIRClassifierMap();
        reader.addClassifierMap(classifierMap);
        classifierMap.addDestinationClassifier(outputSet);
        classifierMap.addSourceClassifier(connectionDataSet);

        DataflowProperties.Transformation srcItem = typeProperties.getSources().stream()
                .filter(p -> p.getName().equals(source.getId()))
                .findAny()
                .orElse(null);

        BasicEntity.EntityId datasetId = new BasicEntity.EntityId(entity.getEntityId());
        datasetId.setNameByType(srcItem.getDatasetReferenceName(), BasicEntity.EntityType.DATASETS);
        BasicEntity datasetEntity = repository.getEntity(datasetId);

        // The prefix scopes this source's dataset parameters. For a source "src1" it is "src1_",
        // the same "<sourceId>_" prefix that importPipeline gives the per-source dataset
        // parameters of an execute-dataflow activity, so both sides can refer to the same names.
        String prefix = source.getId() + "_";

        DynamicContentProcessor.processDynamicContent(datasetEntity, new DynamicContentProcessor.BasicPrefixProvider("dataset()", prefix), repository);
        ParameterHelper.addParametersToModel(datasetEntity, model, prefix);

        if (datasetEntity != null) {
            DatasetConnection datasetConnection = new DatasetConnection(datasetEntity, model, repository);

            MIRStoreConnection storeConnection = datasetConnection.createStoreConnection();

            reader.setConnectionName(storeConnection.getName());
            reader.setUserDefinedQuery(datasetConnection.isUserDefinedQuery());
            reader.setDescription(storeConnection.getNativeType());

            // The connection's operation is set first. A query written in the script can replace
            // it further down.
            classifierMap.setOperation(datasetConnection.getOperation());

            if (datasetConnection.getFlatFileDescriptor() != null) {
                reader.addFlatFileDescriptor(datasetConnection.getFlatFileDescriptor());
            }

            DatasetProperties datasetProperties = (DatasetProperties) datasetEntity.getProperties();
            MIRTransformationDataSet dstClassifier = null;
            MIRConnectionDataSet srcClassifier = null;

            // Columns declared in the script take precedence over the dataset schema. The same
            // adapter list builds both the connection and the output classifier, so their names
            // and positions line up one to one for connectDataset.
            List<BasicScriptObj.ScriptField> schema = source.getSchemaFields();
            if (schema.size() > 0) {
                List<SchemaFieldAdapter> scriptSchema = schema.stream().map(SchemaFieldAdapter::new).collect(Collectors.toList());
                dstClassifier = createClassifier(outputSet, scriptSchema, model);
                srcClassifier = createClassifier(connectionDataSet, scriptSchema, model);
                if (source.getQuery() != null) {
                    reader.setUserDefinedQuery(true);
                    // The regex matches a literal backslash followed by "n". A script query stored
                    // as "select a\nfrom t" with those two characters therefore becomes two real
                    // lines, and the reader is marked as running a user-defined query.
                    classifierMap.setOperation(source.getQuery().replaceAll("\\\\n", "\n"));
                }
            } else {
                Collection<DatasetProperties.SchemaField> schemaFields = datasetProperties.getSchema();
                List<SchemaFieldAdapter> datasetSchema = schemaFields.stream().map(SchemaFieldAdapter::new).collect(Collectors.toList());
                srcClassifier = createClassifier(connectionDataSet, datasetSchema, model);
                dstClassifier = createClassifier(outputSet, datasetSchema, model);
            }

            // Lineage options are set only on the connection-side features. The value chosen
            // depends on whether the dataset asks for lineage by name.
            for (MIRFeature feature : srcClassifier.getFeatures()) {
                int lineageOptions = datasetProperties.isLinageByName() ? 8192 : 512;
                feature.setLineageOptions(lineageOptions);
            }
            connectDataset(srcClassifier, dstClassifier, classifierMap);

            model.addTransformation(reader);
        }
    }

    /**
     * Lets a copy activity's source query replace the dataset's own operation, but only for a Db2
     * table read by a Db2 source or a BigQuery table read by a BigQuery source. The Db2 query is
     * used only when it is non-empty, the BigQuery one unconditionally. Every other pairing leaves
     * the connection as it was.
     */
    private void applyConnectionPropertiesToDataset(DatasetProperties datasetProperties, DatasetConnection datasetConnection, Connection source) {
        if (datasetProperties.getProperties() instanceof Db2Table) {
            if (source instanceof Db2Source) {
                String query = ((Db2Source)source).getQuery();
                if (!query.isEmpty()) {
                    datasetConnection.setOperation(query);
                    datasetConnection.setUserDefinedQuery(true);
                }
            }
        } else if (datasetProperties.getProperties() instanceof GoogleBigQuery) {
            if (source instanceof GoogleBigQuerySource) {
                datasetConnection.setOperation(((GoogleBigQuerySource)source).getQuery());
                datasetConnection.setUserDefinedQuery(true);
            }
        }
    }

    /**
     * Fills a placeholder feature named "*" with the model's unknown type. It stands for all
     * columns when neither a schema nor a mapping lists them, and connectDataset can link one "*"
     * to another by name.
     */
    private static void populateStarFeature(MIRFeature feature, MIRDiModel model) {
        feature.setName("*");
        feature.addType(getDefType(model, "unknown"));
        feature.setLineageOptions(256);
    }

    /**
     * Creates a reader transformation to be used in copy activity
     * The table feature will be connected to reader transformation
     * to provide lineage
     * Copy activity is translated to reader->intermediate dataset->writer
     *
     * @param activity  copy activity
     * @param dataset   dataset that provides the data
     * @param source    source connection properties of the copy activity
     * @param model     parent model
     * @return the reader transformation
     */
    private MIRReaderTransformation createCopyReader(PipelineActivity activity, BasicEntity dataset, Connection source, MIRDiModel model) {
        // The reader is added to the model before its datasets exist. This is why importPipeline's
        // parent check later keeps it from being added a second time.
        MIRReaderTransformation reader = new MIRReaderTransformation();
        reader.setName("[" + activity.getName() + "] source");
        model.addTransformation(reader);

        DatasetProperties datasetProperties = (DatasetProperties)dataset.getProperties();

        DatasetConnection datasetConnection = new DatasetConnection(dataset, model, repository);
        applyConnectionPropertiesToDataset(datasetProperties, datasetConnection, source);

        MIRStoreConnection storeConnection = datasetConnection.createStoreConnection();
        reader.setConnectionName(storeConnection.getName());
        reader.setUserDefinedQuery(datasetConnection.isUserDefinedQuery());
        reader.setDescription(storeConnection.getNativeType());

        if (datasetConnection.getFlatFileDescriptor() != null) {
            reader.addFlatFileDescriptor(datasetConnection.getFlatFileDescriptor());
        }

        Collection<DatasetProperties.SchemaField> schemaFields = datasetProperties.getSchema();
        MIRTransformationDataSet dstClassifier = null;
        MIRClassifierMap classifierMap = new MIRClassifierMap();

        CopyActivityTypeProperties copyProps = (CopyActivityTypeProperties)activity.getTypeProperties();
        CopyActivityTypeProperties.Translator translator = copyProps.getTranslator();

        // Three ways to build the columns: from the translator's source side when it has mappings;
        // only an output when the connection runs a user-defined query; otherwise from the dataset
        // schema, or from "*" placeholders when the schema is empty. Every branch leaves
        // dstClassifier non-null for the naming below.
        if (translator != null && translator.getMappings().size() > 0) {

            ArrayList<SchemaFieldAdapter> schemaFields2 = new ArrayList<>();


            for (CopyActivityTypeProperties.TranslatorMapping m : translator.getMappings()) {
                // The source name is preferred, and the source path is used when the name is
                // empty. The mapping's source type becomes the field type, which createClassifier
                // resolves through getDefType.
                String fieldName = !m.getSourceName().isEmpty() ? m.getSourceName() : m.getSourcePath();
                SchemaFieldAdapter schemaField = new SchemaFieldAdapter(new DatasetProperties.SchemaField(fieldName, m.getSourceType()));
                schemaFields2.add(schemaField);
            }

            MIRConnectionDataSet srcClassifier = createClassifier(new MIRConnectionDataSet(), schemaFields2, model);
            for (MIRFeature feature : srcClassifier.getFeatures()) {
                int lnageOptions = datasetProperties.isLinageByName() ? 8192 : 512;
                feature.setLineageOptions(lnageOptions);
            }

            dstClassifier = createClassifier(new MIRTransformationDataSet(), schemaFields2, model);
            reader.addConnectionDataSet(srcClassifier);
            srcClassifier.setName("input");
            connectDataset(srcClassifier, dstClassifier, classifierMap);

            classifierMap.setOperation(datasetConnection.getOperation());
        } else if (datasetConnection.isUserDefinedQuery()) {
            classifierMap.setOperation(datasetConnection.getOperation());
            if (schemaFields.isEmpty()) {
                dstClassifier = new MIRTransformationDataSet();
                MIRTransformationDataAttribute feature = new MIRTransformationDataAttribute();
                populateStarFeature(feature, model);
                dstClassifier.addFeature(feature);
            } else {
                List<SchemaFieldAdapter> datasetSchema = schemaFields.stream().map(SchemaFieldAdapter::new).collect(Collectors.toList());
                dstClassifier = createClassifier(new MIRTransformationDataSet(), datasetSchema, model);
            }
            classifierMap.addDestinationClassifier(dstClassifier);
        } else {
            MIRConnectionDataSet srcClassifier = null;

            // With no schema, both sides hold a single "*" feature, so the name-based
            // connectDataset below still maps the connection to the output.
            if (schemaFields.isEmpty()) {
                srcClassifier = new MIRConnectionDataSet();
                MIRFeature feature = new MIRConnectionDataAttribute();
                populateStarFeature(feature, model);
                srcClassifier.addFeature(feature);

                dstClassifier = new MIRTransformationDataSet();
                feature = new MIRTransformationDataAttribute();
                populateStarFeature(feature, model);
                dstClassifier.addFeature(feature);
            } else {
                List<SchemaFieldAdapter> scriptSchema2 = schemaFields.stream().map(f -> new SchemaFieldAdapter(f)).collect(Collectors.toList());
                srcClassifier = createClassifier(new MIRConnectionDataSet(), scriptSchema2, model);
                for (MIRFeature feature : srcClassifier.getFeatures()) {
                    int lnageOptions = datasetProperties.isLinageByName() ? 8192 : 512;
                    feature.setLineageOptions(lnageOptions);
                }
                dstClassifier = createClassifier(new MIRTransformationDataSet(), scriptSchema2, model);
            }

            reader.addConnectionDataSet(srcClassifier);
            srcClassifier.setName("input");
            connectDataset(srcClassifier, dstClassifier, classifierMap);
            classifierMap.setOperation(datasetConnection.getOperation());
        }

        reader.addOutputTransformationDataSet(dstClassifier);
        dstClassifier.setName("output");
        // Attaching the map to the reader here covers all three branches, including the query
        // branch where the map was never given a source.
        classifierMap.addTransformation(reader);

        return reader;
    }

    /**
     * Pattern shared by filter, select, sort, derive and aggregate: the predecessor's output is
     * looked up under the predecessor's id, copied once as "input" and once as the output named
     * after this object's id. The output's features are mapped from the input, and a model-level
     * map links the predecessor's output to the input. An object with more than one predecessor,
     * or whose predecessor is not found, adds nothing to the model.
     */
    private void importFilter(MIRDiModel model, BasicEntity entity, FilterScriptObj scriptObj, DataflowProperties.TypeProperties typeProperties) {
        MIRFilteringTransformation filter = new MIRFilteringTransformation();
        filter.setName(scriptObj.getId());
        filter.setNativeType(scriptObj.getType().toString());

        if (scriptObj.getPredecessors().size() == 1) {
            MIRTransformationDataSet src = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model, (short) 256, 1, scriptObj.getPredecessors().get(0));
            if (src != null) {
                MIRTransformationDataSet input = copy(src);
                input.setName("input");

                MIRTransformationDataSet output = copy(src);
                output.setName(scriptObj.getId());
                MIRClassifierMap classifierMap = connectDataset(input, output, null);
                filter.addInputTransformationDataSet(input);
                filter.addOutputTransformationDataSet(output);
                filter.addClassifierMap(classifierMap);

                // The filter expression is recorded as the operation of a synthetic condition
                // feature on the output, since the filter adds no column of its own.
                MIRCondition condition = new MIRCondition();
                condition.setName("FILTER CONDITION");
                output.addFeature(condition);

                MIRFeatureMap featureMap = new MIRFeatureMap();
                featureMap.addDestinationFeature(condition);
                featureMap.setOperation(scriptObj.getFilterExpressionText());
                classifierMap.addFeatureMap(featureMap);


                model.addTransformation(filter);
                model.addClassifierMap(connectDataset(src, input, null));
            }
        }
    }

    /**
     * Builds a join from the first two predecessors found. The join text maps to code 0 through 4
     * in the order inner, outer, left, right, cross, and any other text leaves the type unset.
     * Each side's columns are moved onto one output dataset named after the join's id.
     */
    private MIRTransformation importJoin(MIRDiModel model, BasicEntity entity, JoinScriptObj scriptObj, DataflowProperties.TypeProperties typeProperties) {
        MIRJoinTransformation join = new MIRJoinTransformation();
        join.setName(scriptObj.getId());
        join.setNativeType(scriptObj.getType().toString());

        switch (scriptObj.getJoinTypeText()) {
            case "inner":
                join.setType((byte) 0);
                break;
            case "outer":
                join.setType((byte) 1);
                break;
            case "left":
                join.setType((byte) 2);
                break;
            case "right":
                join.setType((byte) 3);
                break;
            case "cross":
                join.setType((byte) 4);
                break;
        }

        MIRClassifierMap classifierMap = new MIRClassifierMap();
        join.addClassifierMap(classifierMap);

        MIRTransformationDataSet dst = new MIRTransformationDataSet();
        dst.setName(scriptObj.getId());
        classifierMap.addDestinationClassifier(dst);
        join.addOutputTransformationDataSet(dst);

        // connect the first two branches - connected to either left or right side of the join
        boolean needExtraMap = false;
        // Predecessors that are not found are skipped, so the first two that resolve become the
        // left and right sides. A third or later predecessor is copied but never attached or
        // connected, because needExtraMap stays false for it.
        for (String p : scriptObj.getPredecessors()) {
            MIRTransformationDataSet src = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model, (short) 256, 1, p);
            if (src == null) {
                continue;
            }

            MIRTransformationDataSet input = copy(src);

            if (join.getLeftTransformationDataSet() == null) {
                join.addLeftTransformationDataSet(input);
                needExtraMap = true;
            } else if (join.getRightTransformationDataSet() == null) {
                join.addRightTransformationDataSet(input);
                needExtraMap = true;
            }

            if (needExtraMap) {
                model.addClassifierMap(connectDataset(src, input, null));
                needExtraMap = false;
            }
        }

        // Temporary copies of both sides are mapped inside the join's classifier map, whose
        // destination is already the output, and their features are then moved onto the output
        // with their feature maps. A missing side copies to an empty dataset, and connectDataset
        // maps nothing for it.
        MIRTransformationDataSet classifierRight = copy(join.getRightTransformationDataSet());
        MIRTransformationDataSet classifierLeft = copy(join.getLeftTransformationDataSet());

        connectDataset(join.getRightTransformationDataSet(), classifierRight, classifierMap);
        connectDataset(join.getLeftTransformationDataSet(), classifierLeft, classifierMap);

        // right features are positioned after the left ones to keep them sorted
        int positionOffset = classifierLeft.getFeatureCount();
        classifierRight.getFeatures().stream().forEach(p -> p.setPosition((short)(p.getPosition() + positionOffset)));

        // rename features with same name on both sides
        Iterator<MIRFeature> it = new HashSet<MIRFeature>(classifierRight.getFeatures()).iterator();
        while (it.hasNext()) {
            MIRFeature rightFeature = it.next();
            MIRFeature leftFeature = classifierLeft.getFeature(rightFeature.getName());
            if (leftFeature != null) {
                leftFeature.setName(classifierLeft.getName() + "_" + leftFeature.getName());
                rightFeature.setName(classifierRight.getName() + "_" + rightFeature.getName());
            }
            rightFeature.removeClassifier();
            rightFeature.addClassifier(dst);
        }

        it = new HashSet<MIRFeature>(classifierLeft.getFeatures()).iterator();
        while (it.hasNext()) {
            MIRFeature feature = it.next();
            feature.removeClassifier();
            feature.addClassifier(dst);
        }

        // The join condition text is stored as the operation of a synthetic condition feature on
        // the output.
        MIRCondition joinCondition = new MIRCondition();
        joinCondition.setName("JOIN CONDITION");
        dst.addFeature(joinCondition);

        MIRFeatureMap featureMap = new MIRFeatureMap();
        featureMap.addDestinationFeature(joinCondition);
        featureMap.setOperation(scriptObj.getJoinConditionText());
        classifierMap.addFeatureMap(featureMap);


        model.addTransformation(join);

        return join;
    }

    /**
     * Builds a writer for a dataflow sink. The sink entry and its dataset are found by the sink
     * id, and the writer gets the predecessor's columns as "input" and the dataset's columns as
     * the connection "output". When the dataset cannot be resolved, the returned writer has no
     * name and was never added to the model.
     */
    private MIRTransformation importSink(MIRDiModel model, BasicEntity entity, SinkScriptObj scriptObj, DataflowProperties.TypeProperties typeProperties) {
        String id = scriptObj.getId();

        DataflowProperties.Transformation dstItem = typeProperties.getSinks().stream()
                .filter(p -> p.getName().equals(id))
                .findAny()
                .orElse(null);

        String target = dstItem.getDatasetReferenceName();

        MIRWriterTransformation writer = new MIRWriterTransformation();

        BasicEntity.EntityId datasetId = new BasicEntity.EntityId(entity.getEntityId());
        datasetId.setNameByType(target, BasicEntity.EntityType.DATASETS);
        BasicEntity datasetEntity = repository.getEntity(datasetId);
        if (datasetEntity != null) {
            String prefix = scriptObj.getId() + "_";
            DynamicContentProcessor.processDynamicContent(datasetEntity, new DynamicContentProcessor.BasicPrefixProvider("dataset()", prefix), repository);

            ParameterHelper.addParametersToModel(datasetEntity, model, prefix);

            writer.setName(dstItem.getName());
            writer.setNativeType(scriptObj.getType().toString());

            model.addTransformation(writer);

            // Sinks use only their first predecessor. Unlike the other importers, the result is
            // not checked for null before it is copied.
            MIRTransformationDataSet previousSet = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model,
                    (short) 256, 1,
                    scriptObj.getPredecessors().get(0));

            MIRConnectionDataSet outputSet = null;

            DatasetProperties props = (DatasetProperties) datasetEntity.getProperties();
            Collection<DatasetProperties.SchemaField> schema = props.getSchema();

            // without a dataset schema the input schema is used
            if (schema == null || schema.isEmpty()) {
                // Without a dataset schema, the output copies the predecessor's columns. Passing a
                // connection dataset makes copy create connection attributes.
                outputSet = copy(previousSet, new MIRConnectionDataSet());
            } else {
                List<SchemaFieldAdapter> scriptSchema = schema.stream().map(f -> new SchemaFieldAdapter(f)).collect(Collectors.toList());
                outputSet = createClassifier(new MIRConnectionDataSet(), scriptSchema, model);
            }

            for (MIRFeature feature : outputSet.getFeatures()) {
                int lnageOptions = props.isLinageByName() ? 8192 : 512;
                feature.setLineageOptions(lnageOptions);
            }
            outputSet.setName("output");
            writer.addConnectionDataSet(outputSet);

            MIRTransformationDataSet inputSet = copy(previousSet);
            inputSet.setName("input");
            writer.addInputTransformationDataSet(inputSet);
            MIRClassifierMap classifierMap = connectDataset(previousSet, inputSet, null);

            if (classifierMap != null) {
                model.addClassifierMap(classifierMap);
            }

            classifierMap = null;
            Map<String, String> scriptMapping = scriptObj.getMapping();

            if (scriptMapping.size() == 0) {
                // Without an explicit mapping, columns are matched by name when the dataset asks
                // for lineage by name, and by position otherwise. With positional matching, output
                // position 2 takes the second input feature in position order.
                classifierMap = connectDataset(inputSet, outputSet, null, props.isLinageByName());
            } else {
                // explicit sink mapping: output column -> input column
                classifierMap = new MIRClassifierMap();
                classifierMap.addDestinationClassifier(outputSet);
                classifierMap.addSourceClassifier(inputSet);

                new HashSet<MIRFeature>(outputSet.getFeatures()).stream().forEach(f -> {
                    if (!scriptMapping.containsKey(f.getName())) {
                        f.delete();
                    }
                });

                short position = 1;
                for (String dstName : scriptMapping.keySet()) {
                    MIRFeature dstFeature = outputSet.getFeature(dstName);
                    MIRFeature srcFeature = inputSet.getFeature(scriptMapping.get(dstName));
                    if (srcFeature != null) {
                        if (dstFeature == null) {
                            dstFeature = copy(srcFeature, new MIRConnectionDataAttribute());
                            dstFeature.setName(dstName);
                            outputSet.addFeature(dstFeature);
                        }
                        // Mapped columns are renumbered from 1 in the order the mapping yields its
                        // keys. An entry whose input column does not exist is skipped, so a kept
                        // dataset column of that name retains its old position.
                        dstFeature.setPosition(position++);

                        MIRFeatureMap fm = new MIRFeatureMap();
                        fm.addSourceFeature(srcFeature);
                        fm.addDestinationFeature(dstFeature);
                        classifierMap.addFeatureMap(fm);
                    }
                }
            }


            writer.addClassifierMap(classifierMap);

            // The connection is built after the maps, so its operation can be set on the writer's
            // final classifier map, whichever branch created it.
            DatasetConnection datasetConnection = new DatasetConnection(datasetEntity, model, repository);
            MIRStoreConnection storeConnection = datasetConnection.createStoreConnection();

            writer.setConnectionName(storeConnection.getName());
            writer.setDescription(storeConnection.getNativeType());
            writer.setUserDefinedQuery(datasetConnection.isUserDefinedQuery());
            classifierMap.setOperation(datasetConnection.getOperation());
            if (datasetConnection.getFlatFileDescriptor() != null) {
                writer.addFlatFileDescriptor(datasetConnection.getFlatFileDescriptor());
            }
        }


        return writer;
    }

    /**
     * Copies a transformation dataset's name and its copyable features into a new, unattached
     * transformation dataset.
     */
    private MIRTransformationDataSet copy(MIRTransformationDataSet src) {
        return copy(src, new MIRTransformationDataSet());
    }

    /**
     * Copies only the name, position, lineage options and type. The copy belongs to no classifier
     * and has no feature maps, so callers must add it and connect it themselves.
     */
    private <T extends MIRFeature> T copy(T src, T target) {
        target.setName(src.getName());
        target.setPosition(src.getPosition());
        target.setLineageOptions(src.getLineageOptions());

        MIRType type = src.getType();
        if (type != null) {
            target.addType(type);
        }
        return target;
    }

    /**
     * Copies the name and every feature whose element type matches one of three codes. The feature
     * class is picked from the kind of the target, and a target of any other kind throws
     * NotImplementedException. A null source returns the target unnamed and empty, which callers
     * such as importJoin tolerate.
     */
    private <T extends MIRClassifier> T copy(MIRClassifier src, T target) {
        if (src != null) {
            target.setName(src.getName());

            for (MIRFeature f : src.getFeatures()) {
                if (f.getElementType() == 255 || f.getElementType() == 261 || f.getElementType() == 242) {
                    MIRFeature addedFeature = null;
                    if (target.isInstanceOf((short) 254)) {
                        addedFeature = new MIRConnectionDataAttribute();
                    } else if (target.isInstanceOf((short) 243)) {
                        addedFeature = new MIRQueryColumn();
                    } else if (target.isInstanceOf((short) 256)) {
                        addedFeature = new MIRTransformationDataAttribute();
                    } else {
                        throw new NotImplementedException(target.getClass().getName());
                    }

                    target.addFeature(copy(f, addedFeature));
                }
            }
        }
        return target;
    }

    /**
     * Sorts script objects so each comes after all its predecessors. Sources come first in their
     * original order, then the scan repeatedly takes the first remaining object whose predecessors
     * are all processed and restarts from the front. Objects whose predecessors never become
     * processed, because a name is missing or the references form a cycle, are left out of the
     * result and so are never imported.
     */
    static List<BasicScriptObj> normalize(List<BasicScriptObj> scriptObjects) {
        BLIB.DBG_DEBUG.log("initial sequence of script objs");
        scriptObjects.stream().forEach(f -> {
            BLIB.DBG_DEBUG.log(f.getId() + ", ");
        });

        List<BasicScriptObj> sources = scriptObjects.stream()
                .filter(p -> p.getType() == ScriptProcessor.ScriptObjType.SOURCE)
                .collect(Collectors.toList());

        List<BasicScriptObj> others = scriptObjects.stream()
                .filter(p -> !sources.contains(p))
                .collect(Collectors.toList());

        // Processed holds stream ids rather than objects, because predecessors are referenced by
        // id and a multi-output object such as a split publishes several ids.
        Set<String> processed = sources.stream().map(p -> p.getId()).collect(Collectors.toSet());

        // pick objects with already processed predecessors
        int i = 0;
        // Example: given derive B (after A), sink C (after B) and source A, listed as C, B, A. The
        // sources are [A] and the others [C, B]. C waits on B, so B is taken, the scan restarts,
        // and C is taken next, giving A, B, C.
        while (i < others.size()) {
            BasicScriptObj p = others.get(i);
            String unprocessedPredecessor = p.getPredecessors().stream()
                    .filter(pp -> !processed.contains(pp))
                    .findFirst()
                    .orElse(null);

            if (unprocessedPredecessor == null) {
                if (p instanceof MultiOutput) {
                    MultiOutput mo = (MultiOutput)p;
                    processed.addAll(mo.getIds());
                } else {
                    processed.add(p.getId());
                }
                sources.add(p);

                others.remove(i);
                i = 0; // restart the scan from the beginning
            } else {
                i++;
            }
        }

        BLIB.DBG_DEBUG.log("Normalized sequence of script objs");
        sources.stream().forEach(f -> {
            BLIB.DBG_DEBUG.log(f.getId() + ", ");
        });

        return sources;
    }

    /**
     * DFS scripts are written in textual form
     * we have to parse it first to fetch metadata
     *
     * @param dataflow
     * @param merged true when its objects are to be moved into a pipeline's model
     * @return
     */
    private MIRDiDesignContent importDataflow(BasicEntity dataflow, boolean merged) {
        // Returns the content already imported for this dataflow, so a dataflow run by several
        // pipelines is parsed once. A merged dataflow is parsed afresh each time and not added to
        // the directory structure, since the merge moves its objects out of its content.
        MIRDiDesignContent content = merged ? null : DirectoryStructureHelper.getContent(dataflow);
        if (content != null) {
            return content;
        }
        content = createContent(dataflow);

        MBI_ADF.STATUS_IMPORTING_DATAFLOW.log(dataflow.getName());

        try {
            MIRDiModel model = (MIRDiModel) content.getModel();
            DataflowProperties.TypeProperties typeProperties = ((DataflowProperties)dataflow.getProperties()).getTypeProperties();
            String script = typeProperties.getScript();

            BLIB.DBG_DEBUG.log("Processing script :\r\n" + script);

            ScriptProcessor.DFSMetadata metadata = ScriptProcessor.processScript(script);
            List<BasicScriptObj> scriptObjs = normalize(metadata.getObjects()); // sort objects in topological order

            BLIB.DBG_DEBUG.log("Parsed " + metadata.getParameters().size() + " script parameters");
            BLIB.DBG_DEBUG.log("Parsed " + scriptObjs.size() + " script objects");

            for (ScriptProcessor.DFSParameter param : metadata.getParameters()) {
                MIRParameterDefinition parameter = new MIRParameterDefinition();
                parameter.setName(param.getName());
                parameter.setValue(param.getValueText());
                model.addParameterDefinition(parameter);
            }

            for (BasicScriptObj scriptObj : scriptObjs) {
                ScriptProcessor.ScriptObjType objectType = scriptObj.getType();

                BLIB.DBG_DEBUG.log("Importing script object: " + scriptObj);
                if (objectType == ScriptProcessor.ScriptObjType.SOURCE) {
                    importSource(model, dataflow, (SourceScriptObj)scriptObj, typeProperties);
                } else if (objectType == ScriptProcessor.ScriptObjType.FILTER) {
                    importFilter(model, dataflow, (FilterScriptObj)scriptObj, typeProperties);
                } else if (objectType == ScriptProcessor.ScriptObjType.SINK) {
                    importSink(model, dataflow, (SinkScriptObj)scriptObj, typeProperties);
                } else if (objectType == ScriptProcessor.ScriptObjType.JOIN) {
                    importJoin(model, dataflow, (JoinScriptObj)scriptObj, typeProperties);
                } else if (objectType == ScriptProcessor.ScriptObjType.DERIVE) {
                    importDerive(model, dataflow, (DeriveScriptObj)scriptObj, typeProperties);
                } else if (objectType == ScriptProcessor.ScriptObjType.SORT) {
                    importSort(model, dataflow, (SortScriptObj)scriptObj, typeProperties);
                } else if (objectType == ScriptProcessor.ScriptObjType.SPLIT) {
                    importSplit(model, dataflow, (SplitScriptObj)scriptObj, typeProperties);
                } else if (objectType == ScriptProcessor.ScriptObjType.EXISTS) {
                    importExists(model, dataflow, (ExistsScriptObj)scriptObj, typeProperties);
                } else if (objectType == ScriptProcessor.ScriptObjType.UNION) {
                    importUnion(model, dataflow, (UnionScriptObj)scriptObj, typeProperties);
                } else if (objectType == ScriptProcessor.ScriptObjType.LOOKUP) {
                    importLookup(model, dataflow, (LookupScriptObj)scriptObj, typeProperties);
                } else if (objectType == ScriptProcessor.ScriptObjType.AGGREGATE) {
                    importAggregate(model, dataflow, (AggregateScriptObj)scriptObj, typeProperties);
                } else if (objectType == ScriptProcessor.ScriptObjType.SELECT) {
                    importSelect(model, dataflow, (SelectScriptObj)scriptObj, typeProperties);
                } else if (objectType == ScriptProcessor.ScriptObjType.UNKNOWN) {
                    importUnknown(model, dataflow, (GenericScriptObj)scriptObj, typeProperties);
                } else {
                    // A type the dispatch does not list throws here, and the catch below turns it
                    // into a logged error for the whole dataflow.
                    throw new NotImplementedException(scriptObj.toString());
                }
            }
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));

            MBI_ADF.ERROR_ENTITY_IMPORT.log(dataflow.getEntityId().getEntityType().getTypeText(), dataflow.getName());
            BLIB.DBG_DEBUG.log(sw);
        }

        // Merged content is returned unregistered, because copyModel moves its objects into the
        // pipeline's model.
        if (!merged) {
            addContent(dataflow, content);
        }
        return content;
    }

    /**
     * Builds an expression transformation for a select. When the script lists mapping operations,
     * the output holds only the mapped columns. Each operation's left operand names an output
     * column: a right operand becomes its operation, while a missing one passes through the input
     * column of the same name. Example: "a = upper(b)" and "c" give output a computed by upper(b),
     * and c taken from input c. With no operations, the output copies every input column.
     */
    private void importSelect(MIRDiModel model, BasicEntity entity, SelectScriptObj scriptObj, DataflowProperties.TypeProperties typeProperties) {
        MIRExpressionTransformation select = new MIRExpressionTransformation();
        select.setName(scriptObj.getId());
        select.setNativeType(scriptObj.getType().toString());

        if (scriptObj.getPredecessors().size() == 1) {
            MIRTransformationDataSet src = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model, (short) 256, 1, scriptObj.getPredecessors().get(0));
            if (src != null) {
                MIRTransformationDataSet input = copy(src);
                input.setName("input");
                select.addInputTransformationDataSet(input);
                MIRTransformationDataSet output = null;

                MIRClassifierMap classifierMap = new MIRClassifierMap();
                select.addClassifierMap(classifierMap);
                classifierMap.addSourceClassifier(input);

                List<BasicScriptObj.MappingOperation> ops = scriptObj.getMapping();
                if (ops.size() > 0) {
                    output = new MIRTransformationDataSet();
                    classifierMap.addDestinationClassifier(output);

                    for (BasicScriptObj.MappingOperation op : ops) {
                        String dstName = op.getLeftOperand();
                        MIRFeature dstFeature = output.getFeature(dstName);
                        if (dstFeature == null) {
                            dstFeature = new MIRTransformationDataAttribute();
                            dstFeature.setName(dstName);
                            dstFeature.addType(getDefType(model, "Unknown"));
                            output.addFeature(dstFeature);
                        }

                        // A column named twice reuses its feature and its map, so the later
                        // operation overwrites the earlier one or adds another source. Newly
                        // created columns here get no position.
                        MIRFeatureMap fm = dstFeature.getDestinationOfFeatureMap();
                        if (fm == null) {
                            fm = new MIRFeatureMap();
                            classifierMap.addFeatureMap(fm);
                            fm.addDestinationFeature(dstFeature);
                        }

                        String operation = op.getRightOperand();
                        if (operation != null) {
                            fm.setOperation(operation);
                        } else {
                            MIRFeature srcFeature = input.getFeature(dstName);
                            if (srcFeature != null) {
                                fm.addSourceFeature(srcFeature);
                            }
                        }
                    }
                } else {
                    output = copy(src);
                    connectDataset(input, output, classifierMap);
                }

                output.setName(scriptObj.getId());
                select.addOutputTransformationDataSet(output);

                model.addTransformation(select);
                model.addClassifierMap(connectDataset(src, input, null));
            }
        }
    }

    /**
     * Keeps an unrecognised script function as a generic transformation whose native type is the
     * function name, and passes the columns through by name. Unlike the other importers, it adds
     * the transformation to the model even when the predecessor is not found, leaving it without
     * datasets.
     */
    private void importUnknown(MIRDiModel model, BasicEntity entity, GenericScriptObj scriptObj, DataflowProperties.TypeProperties typeProperties) {
        MIRGenericTransformation generic = new MIRGenericTransformation();
        generic.setName(scriptObj.getId());
        generic.setNativeType(scriptObj.getFunctionName());

        if (scriptObj.getPredecessors().size() == 1) {
            MIRTransformationDataSet src = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model, (short) 256, 1, scriptObj.getPredecessors().get(0));
            if (src != null) {
                MIRTransformationDataSet input = copy(src);
                input.setName("input");

                MIRTransformationDataSet output = copy(src);
                output.setName(scriptObj.getId());
                generic.addInputTransformationDataSet(input);
                generic.addOutputTransformationDataSet(output);
                generic.addClassifierMap(connectDataset(input, output, null));

                model.addClassifierMap(connectDataset(src, input, null));
            }
        }

        model.addTransformation(generic);
    }

    /**
     * Builds an aggregation whose output holds only the columns listed in the column operations. A
     * column with an operation carries that text. A column without one is mapped straight from the
     * input column of the same name, or left unmapped when the input has no such column.
     */
    private void importAggregate(MIRDiModel model, BasicEntity entity, AggregateScriptObj scriptObj, DataflowProperties.TypeProperties typeProperties) {
        MIRAggregationTransformation aggregation = new MIRAggregationTransformation();
        aggregation.setName(scriptObj.getId());
        aggregation.setNativeType(scriptObj.getType().toString());

        if (scriptObj.getPredecessors().size() == 1) {
            MIRTransformationDataSet src = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model,
                    (short) 256, 1,
                    scriptObj.getPredecessors().get(0));

            if (src != null) {
                MIRTransformationDataSet input = copy(src);
                input.setName("input");

                MIRTransformationDataSet output = new MIRTransformationDataSet();
                output.setName(scriptObj.getId());

                MIRClassifierMap classifierMap = new MIRClassifierMap();
                classifierMap.addSourceClassifier(input);
                classifierMap.addDestinationClassifier(output);
                aggregation.addInputTransformationDataSet(input);
                aggregation.addOutputTransformationDataSet(output);
                aggregation.addClassifierMap(classifierMap);

                for(Map.Entry<String, String> mySet: scriptObj.getColumnOperations().entrySet()) {
                    String colName = mySet.getKey();
                    String colOperation = mySet.getValue();
                    MIRFeature feature = new MIRTransformationDataAttribute();
                    feature.setName(colName);
                    feature.addType(getDefType(model, "unknown"));
                    output.addFeature(feature);

                    MIRFeatureMap fm = new MIRFeatureMap();
                    fm.addDestinationFeature(feature);
                    if (colOperation != null) {
                        fm.setOperation(colOperation);
                    } else {
                        MIRFeature srcFeature = input.getFeature(colName);
                        if (srcFeature != null) {
                            fm.addSourceFeature(srcFeature);
                        }
                    }

                    classifierMap.addFeatureMap(fm);
                }

                // The group-by columns become sources of one synthetic condition feature. Listed
                // columns that the input does not have are skipped.
                MIRCondition condition = new MIRCondition();
                condition.setName("GROUP BY CONDITION");
                output.addFeature(condition);

                MIRFeatureMap conditionFeatureMap = new MIRFeatureMap();
                conditionFeatureMap.addDestinationFeature(condition);
                for (String col : scriptObj.getGroupByColumns()) {
                    MIRFeature f = input.getFeature(col);
                    if (f != null) {
                        conditionFeatureMap.addSourceFeature(f);
                    }
                }
                classifierMap.addFeatureMap(conditionFeatureMap);

                model.addTransformation(aggregation);
                model.addClassifierMap(connectDataset(src, input, null));
            }
        }
    }

    /**
     * Builds a lookup as a join with type code 2, the code importJoin gives "left". It needs
     * exactly two predecessors: the first is the left side and the second the lookup side. Unlike
     * importJoin, it does not null-check the predecessors and does not shift right-side positions.
     * Any other predecessor count adds nothing to the model.
     */
    private void importLookup(MIRDiModel model, BasicEntity entity, LookupScriptObj scriptObj, DataflowProperties.TypeProperties typeProperties) {
        MIRJoinTransformation joinTr = new MIRJoinTransformation();
        joinTr.setName(scriptObj.getId());
        joinTr.setNativeType(scriptObj.getType().toString());
        joinTr.setType((byte) 2);

        if (scriptObj.getPredecessors().size() == 2) {
            MIRTransformationDataSet leftSrc = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model, (short) 256, 1, scriptObj.getPredecessors().get(0));
            MIRTransformationDataSet leftInput = copy(leftSrc);
            model.addClassifierMap(connectDataset(leftSrc, leftInput, null));
            joinTr.addLeftTransformationDataSet(leftInput);

            MIRTransformationDataSet rightSrc = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model, (short) 256, 1, scriptObj.getPredecessors().get(1));
            MIRTransformationDataSet rightInput = copy(rightSrc);
            joinTr.addRightTransformationDataSet(rightInput);
            model.addClassifierMap(connectDataset(rightSrc, rightInput, null));

            MIRTransformationDataSet dst = new MIRTransformationDataSet();
            dst.setName(scriptObj.getId());
            joinTr.addOutputTransformationDataSet(dst);

            MIRClassifierMap classifierMap = new MIRClassifierMap();
            joinTr.addClassifierMap(classifierMap);
            classifierMap.addDestinationClassifier(dst);

            MIRTransformationDataSet classifierRight = copy(joinTr.getRightTransformationDataSet());
            MIRTransformationDataSet classifierLeft = copy(joinTr.getLeftTransformationDataSet());

            connectDataset(joinTr.getRightTransformationDataSet(), classifierRight, classifierMap);
            connectDataset(joinTr.getLeftTransformationDataSet(), classifierLeft, classifierMap);

            // rename features with same name on both sides
            Iterator<MIRFeature> it = new HashSet<MIRFeature>(classifierRight.getFeatures()).iterator();
            while (it.hasNext()) {
                MIRFeature rightFeature = it.next();
                MIRFeature leftFeature = classifierLeft.getFeature(rightFeature.getName());
                if (leftFeature != null) {
                    leftFeature.setName(classifierLeft.getName() + "_" + leftFeature.getName());
                    rightFeature.setName(classifierRight.getName() + "_" + rightFeature.getName());
                }
                rightFeature.removeClassifier();
                rightFeature.addClassifier(dst);
            }

            it = new HashSet<MIRFeature>(classifierLeft.getFeatures()).iterator();
            while (it.hasNext()) {
                MIRFeature feature = it.next();
                feature.removeClassifier();
                feature.addClassifier(dst);
            }

            MIRCondition condition = new MIRCondition();
            condition.setName("JOIN CONDITION");
            dst.addFeature(condition);

            MIRFeatureMap featureMap = new MIRFeatureMap();
            featureMap.addDestinationFeature(condition);
            featureMap.setOperation(scriptObj.getConditionText());
            classifierMap.addFeatureMap(featureMap);

            model.addTransformation(joinTr);
        }
    }

    /**
     * Builds a union whose output copies the columns of the first predecessor. Each predecessor
     * gets its own input copy, and every input is mapped into that single output inside one shared
     * map, by name or by position depending on the script. Because connectDataset reuses an
     * existing feature map, a union by position of [a, b] and [x, y] gives output a the sources a
     * and x.
     */
    private void importUnion(MIRDiModel model, BasicEntity entity, UnionScriptObj scriptObj, DataflowProperties.TypeProperties typeProperties) {
        MIRUnionTransformation mirUnion = new MIRUnionTransformation();
        mirUnion.setName(scriptObj.getId());
        mirUnion.setNativeType(scriptObj.getType().toString());

        MIRTransformationDataSet dstDatset = null;

        MIRClassifierMap map = new MIRClassifierMap();
        for (String p : scriptObj.getPredecessors()) {
            MIRTransformationDataSet src = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model, (short) 256, 1, p);
            boolean isFirst = dstDatset == null;
            if (isFirst) {
                dstDatset = copy(src);
                dstDatset.setName(scriptObj.getId());
                mirUnion.addOutputTransformationDataSet(dstDatset);
            }

            MIRTransformationDataSet leftRegular = copy(src);
            mirUnion.addInputTransformationDataSet(leftRegular);

            model.addClassifierMap(connectDataset(src, leftRegular, null));

            connectDataset(leftRegular, dstDatset, map, scriptObj.isByName());
        }

        mirUnion.addClassifierMap(map);

        model.addTransformation(mirUnion);

    }

    /**
     * Models exists as a join: code 0 when not negated, code 2 when negated, the codes importJoin
     * uses for "inner" and "left". The output copies only the left predecessor's columns. The
     * right input joins the map as an extra source classifier without column links, and the
     * condition is stored on a synthetic condition feature. It needs exactly two predecessors.
     */
    private void importExists(MIRDiModel model, BasicEntity entity, ExistsScriptObj scriptObj, DataflowProperties.TypeProperties typeProperties) {
        MIRJoinTransformation existJoin = new MIRJoinTransformation();
        existJoin.setName(scriptObj.getId());
        existJoin.setNativeType(scriptObj.getType().toString());
        if (!scriptObj.isNegate()) {
            existJoin.setType((byte) 0);
        } else {
            existJoin.setType((byte) 2);
        }

        if (scriptObj.getPredecessors().size() == 2) {
            MIRTransformationDataSet leftSrc = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model, (short) 256, 1, scriptObj.getPredecessors().get(0));
            MIRTransformationDataSet leftInput = copy(leftSrc);
            model.addClassifierMap(connectDataset(leftSrc, leftInput, null));
            existJoin.addLeftTransformationDataSet(leftInput);

            MIRTransformationDataSet rightSrc = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model, (short) 256, 1, scriptObj.getPredecessors().get(1));
            MIRTransformationDataSet rightInput = copy(rightSrc);
            existJoin.addRightTransformationDataSet(rightInput);
            model.addClassifierMap(connectDataset(rightSrc, rightInput, null));

            MIRTransformationDataSet dst = copy(leftSrc);
            dst.setName(scriptObj.getId());
            existJoin.addOutputTransformationDataSet(dst);

            MIRClassifierMap existScriptObjMap = connectDataset(leftInput, dst, null);
            existScriptObjMap.addSourceClassifier(rightInput);
            existJoin.addClassifierMap(existScriptObjMap);

            MIRCondition condition = new MIRCondition();
            condition.setName("JOIN CONDITION");
            dst.addFeature(condition);

            MIRFeatureMap featureMap = new MIRFeatureMap();
            featureMap.addDestinationFeature(condition);
            featureMap.setOperation(scriptObj.getCondition());
            existScriptObjMap.addFeatureMap(featureMap);

            model.addTransformation(existJoin);
        }
    }

    /**
     * Models a conditional split as an SQL query with one output table per split id. Each output
     * copies all input columns, gets its own map, and carries its expression on a "Filter" feature
     * when the split defines one. These ids are the same ones normalize records for multi-output
     * objects, so successors can find each stream.
     */
    private void importSplit(MIRDiModel model, BasicEntity entity, SplitScriptObj scriptObj, DataflowProperties.TypeProperties typeProperties) {
        MIRSqlQuery sqlQuery = new MIRSqlQuery();
        sqlQuery.setName(scriptObj.getId());
        sqlQuery.setNativeType(scriptObj.getType().toString());

        if (scriptObj.getPredecessors().size() == 1) {
            MIRTransformationDataSet src = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model,
                    (short) 256, 1,
                    scriptObj.getPredecessors().get(0));

            if (src != null) {
                MIRQueryTable input = copy(src, new MIRQueryTable());
                input.setName("input");
                sqlQuery.addInputTransformationDataSet(input);
                model.addClassifierMap(connectDataset(src, input, null));

                for(String dstName: scriptObj.getIds()) {
                    MIRQueryTable output = copy(src, new MIRQueryTable());
                    output.setName(dstName);
                    sqlQuery.addOutputTransformationDataSet(output);
                    MIRClassifierMap classifierMap = connectDataset(input, output, null);
                    sqlQuery.addClassifierMap(classifierMap);
                    String expression = scriptObj.getExpression(dstName);
                    if (expression != null) {
                        MIRQueryFilter condition = new MIRQueryFilter();
                        condition.setName("Filter");
                        output.addFeature(condition);
                        MIRFeatureMap featureMap = new MIRFeatureMap();
                        featureMap.addDestinationFeature(condition);
                        featureMap.setOperation(expression);
                        classifierMap.addFeatureMap(featureMap);
                    }
                }
            }

            // The query is added to the model even when the predecessor is not found, although in
            // that case it has no tables.
            model.addTransformation(sqlQuery);
        }
    }

    private void importSort(MIRDiModel model, BasicEntity entity, SortScriptObj scriptObj, DataflowProperties.TypeProperties typeProperties) {
        MIRSortingTransformation sort = new MIRSortingTransformation();
        sort.setName(scriptObj.getId());
        sort.setNativeType(scriptObj.getType().toString());

        if (scriptObj.getPredecessors().size() == 1) {
            MIRTransformationDataSet src = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model, (short) 256, 1, scriptObj.getPredecessors().get(0));
            if (src != null) {
                MIRTransformationDataSet input = copy(src);
                input.setName("input");

                MIRTransformationDataSet output = copy(src);
                output.setName(scriptObj.getId());

                MIRClassifierMap classifierMap = connectDataset(input, output, null);
                sort.addInputTransformationDataSet(input);
                sort.addOutputTransformationDataSet(output);
                sort.addClassifierMap(classifierMap);
                int position = 0;

                // Each entry maps a column to its sort text, and any text containing "desc" gives
                // descending order. Positions count from 0 over the columns found in the output,
                // so a missing column does not use up a number. A column listed twice keeps its
                // first sort item, but the counter still advances.
                for(Map.Entry<String, String> mySet: scriptObj.getSortColumns().entrySet()) {
                    MIRTransformationDataAttribute sortAttribute = (MIRTransformationDataAttribute)output.getFeature(mySet.getKey());
                    if (sortAttribute != null) {
                        MIRTransformationSortItem sortItem = new MIRTransformationSortItem();
                        sortItem.setAscending(!mySet.getValue().contains("desc"));
                        sortItem.setPosition(position++);
                        if (sortAttribute.getTransformationSortItem() == null) {
                            sortAttribute.addTransformationSortItem(sortItem);
                        }
                    }
                }

                model.addTransformation(sort);
                model.addClassifierMap(connectDataset(src, input, null));
            }
        }
    }

    /**
     * Builds a derived-column expression whose output starts as a copy of the input, so every
     * column passes through by name. Each operation either adds a column or replaces an existing
     * column's pass-through with an expression.
     */
    private void importDerive(MIRDiModel model, BasicEntity entity, DeriveScriptObj scriptObj, DataflowProperties.TypeProperties typeProperties) {
        MIRExpressionTransformation exprTransformation = new MIRExpressionTransformation();
        exprTransformation.setName(scriptObj.getId());
        exprTransformation.setNativeType(scriptObj.getType().toString());

        if (scriptObj.getPredecessors().size() == 1) {
            MIRTransformationDataSet src = (MIRTransformationDataSet) ObjectSearcher.searchMirObject(model, (short) 256, 1, scriptObj.getPredecessors().get(0));
            if (src != null) {
                MIRTransformationDataSet input = copy(src);
                input.setName("input");
                exprTransformation.addInputTransformationDataSet(input);

                MIRTransformationDataSet output = copy(src);
                output.setName(scriptObj.getId());
                exprTransformation.addOutputTransformationDataSet(output);

                MIRClassifierMap classifierMap = connectDataset(input, output, null);
                exprTransformation.addClassifierMap(classifierMap);

                List<BasicScriptObj.MappingOperation> ops = scriptObj.getMapping();
                if (ops.size() > 0) {
                    for (BasicScriptObj.MappingOperation op : ops) {
                        String dstName = op.getLeftOperand();
                        MIRFeature dstFeature = output.getFeature(dstName);
                        // A new column is appended after the existing ones: with input [a, b], the
                        // operation "c = a + b" creates c at position 3.
                        if (dstFeature == null) {
                            dstFeature = new MIRTransformationDataAttribute();
                            dstFeature.setName(dstName);
                            dstFeature.addType(getDefType(model, "Unknown"));
                            dstFeature.setPosition((short)(output.getFeatureCount() + 1));
                            output.addFeature(dstFeature);
                        }

                        MIRFeatureMap fm = dstFeature.getDestinationOfFeatureMap();
                        if (fm == null) {
                            fm = new MIRFeatureMap();
                            classifierMap.addFeatureMap(fm);
                            fm.addDestinationFeature(dstFeature);
                        } else {
                            fm.removeSourceFeatures();
                        }

                        fm.setOperation(op.getRightOperand());
                    }
                }

                model.addTransformation(exprTransformation);
                model.addClassifierMap(connectDataset(src, input, null));
            }
        }
    }

    /**
     * Name-based form of connectDataset, used whenever columns should pair by name.
     */
    public static MIRClassifierMap connectDataset(MIRClassifier src, MIRClassifier dst, MIRClassifierMap classifierMap) {
        return connectDataset(src, dst, classifierMap, true);
    }

    /**
     * Adds feature maps from src to dst, creating the classifier map when none is passed and
     * giving a passed map its destination and source when it lacks them. Only transformation and
     * connection attributes of dst are matched, so synthetic condition features are never mapped.
     * A dst feature that already receives a feature map gets another source added to it. If either
     * classifier is null, the map is returned unchanged, which can be null.
     */
    public static MIRClassifierMap connectDataset(MIRClassifier src, MIRClassifier dst, MIRClassifierMap classifierMap, boolean nameConnection) {
        if (src == null || dst == null) {
            return classifierMap;
        }

        if (classifierMap == null) {
            classifierMap = new MIRClassifierMap();
            classifierMap.addSourceClassifier(src);
            classifierMap.addDestinationClassifier(dst);
        }

        if (classifierMap.getDestinationClassifier() == null) {
            classifierMap.addDestinationClassifier(dst);
        }

        if (!classifierMap.containsSourceClassifier(src)) {
            classifierMap.addSourceClassifier(src);
        }

        for (MIRFeature attribute : dst.getFeatures()) {
            if ( (attribute instanceof MIRTransformationDataAttribute) || (attribute instanceof MIRConnectionDataAttribute)) {
                MIRFeatureMap fm = attribute.getDestinationOfFeatureMap();
                MIRFeature sourceAttribute = null;

                // match by position unless connecting by name
                if (!nameConnection && attribute.getPosition() != 0) {
                    // Positions are 1-based indexes into the source's features in position order.
                    // A destination at position 3 against a source with two features finds no
                    // match and gets no map.
                    List<MIRFeature> srcAttributes = src.getFeatureByPosition();
                    if (srcAttributes.size() >= attribute.getPosition()) {
                        sourceAttribute = srcAttributes.get(attribute.getPosition()-1);
                    }
                } else {
                    sourceAttribute = src.getFeature(attribute.getName());
                }

                if (sourceAttribute != null) {
                    if (fm == null) {
                        fm = new MIRFeatureMap();
                        fm.addDestinationFeature(attribute);
                        classifierMap.addFeatureMap(fm);
                    }
                    fm.addSourceFeature(sourceAttribute);
                }
            }
        }

        return classifierMap;
    }

    /**
     * Resolves a native type name through the bridge's converter. A new base type is built from
     * the logical name and added to the model, and a derived type is requested with precision and
     * scale of 0. An undefined result returns the base type. Otherwise the derived type is linked
     * to the base type and added to the model. No existing type is reused, so every call adds new
     * type objects.
     */
    private static MIRType getType(String sdkName, MIRDiModel model) {
        String baseDatatype = "";
        MIRType resultType = null;
        try {
            MIRDataTypeConverter converter = MIRADFImportBridge.mirTypeConverter;
            baseDatatype = converter.getImportTypeName(sdkName);
            if (null == baseDatatype || baseDatatype.equals("undefined")) {
                baseDatatype = "undefined";
            }
            String logicalDatatype = MIRBaseTypeList.getLogicalName(baseDatatype);
            String parentName = MIRBaseTypeList.getDataTypeName(logicalDatatype);

            MIRBaseType baseType = null;
            if (null == baseType) {
                baseType = new MIRBaseType();
                baseType.setName(logicalDatatype);
                baseType.setDataType(parentName);
                model.addType(baseType);
            }

            int precision = 0;
            int scale =0;
            MIRDerivedType derivedType = converter.getImportType(
                sdkName.trim(),
                precision,
                scale,
                sdkName.trim()
            );

            resultType = derivedType;
            // When the converter does not recognise the name, callers receive the base type built
            // above instead of a derived one.
            if (derivedType.getName().equalsIgnoreCase("undefined")) {
                return baseType;
            }

            if (derivedType.getName().equalsIgnoreCase("undefined") && sdkName.contains("(")) {
                String[] sampleString = MIRBridgeLib.parseDataType(sdkName);
                if (sampleString != null && sampleString.length != 0) {
                    derivedType = converter.getImportType(
                        sampleString[0].trim(),
                        precision,
                        scale,
                        sampleString[0].trim()
                    );
                }
            }

            // The derived type records the base type it came from and is owned by the model, so
            // copyModel moves it together with everything else.
            resultType = derivedType;
            derivedType.addDerivedFromConcreteType(baseType);
            model.addType(derivedType);
        } catch(Exception e) {
            // conversion failures leave the type as resolved so far
        }

        return resultType;
    }

    /**
     * Same as getType with the arguments swapped. Callers pass fixed names such as "unknown" for
     * columns without a known type.
     */
    private static MIRType getDefType(MIRDiModel model, String name) {
        return getType(name, model);
    }

    /**
     * Puts dataset schema fields and script fields behind one name and type pair, so
     * createClassifier can build columns from either source.
     */
    private static class SchemaFieldAdapter {
        String name;
        String typeName;

        SchemaFieldAdapter(DatasetProperties.SchemaField field) {
            this.name = field.getName();
            this.typeName = field.getDataTypeName();
        }

        SchemaFieldAdapter(BasicScriptObj.ScriptField field) {
            this.name = field.getName();
            this.typeName = field.getTypeName();
        }

        public String getName() {
            return name;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * Adds one feature per field in list order, with positions starting at 1. The feature class
     * depends on the classifier's kind; a classifier of any other kind stops the loop before the
     * first field and is returned empty.
     */
    private static <T extends MIRClassifier> T createClassifier(T classifier, List<SchemaFieldAdapter> schemaFields, MIRDiModel model) {
        for (int index = 0; index < schemaFields.size(); ++index) {
            SchemaFieldAdapter adapter = schemaFields.get(index);
            MIRFeature attribute = null;

            if (classifier.isInstanceOf((short) 254)) {
                attribute = new MIRConnectionDataAttribute();
            } else if (classifier.isInstanceOf((short) 256)) {
                attribute = new MIRTransformationDataAttribute();
            } else {
                break;
            }

            // unnamed fields are addressed by position
            String name = adapter.getName();
            if (name == null || name.isEmpty()) {
                attribute.setLineageOptions(512);
                // An unnamed third field, for example, becomes ":3" and gets the lineage option
                // that is also used when a dataset does not ask for lineage by name.
                name = ":" + (index+1);
            }
            attribute.setName(name);

            // The physical name comes from the adapter's raw name, so a placeholder such as ":3"
            // is not used as a physical name.
            if (attribute.isInstanceOf((short) 261)) {
                attribute.setPhysicalName(adapter.getName());
            }

            MIRType type = getDefType(model, adapter.getTypeName());
            attribute.setPosition((short)(index+1));
            attribute.addType(type);
            classifier.addFeature(attribute);
        }

        return classifier;
    }

    /**
     * Imports a trigger as content whose model holds one embedded call step per pipeline it
     * starts. Each step is linked to that pipeline's content by an embedding, with the trigger as
     * client and the pipeline as supplier. The result is registered even when the import fails
     * partway.
     */
    private MIRDiDesignContent importTrigger(BasicEntity entity) {
        MIRDiDesignContent content = DirectoryStructureHelper.getContent(entity);
        if (content != null) {
            return content;
        }

        content = createContent(entity);

        MBI_ADF.STATUS_IMPORTING_TRIGGER.log(entity.getEntityId());
        MIRDiModel model = (MIRDiModel) content.getModel();

        try {
            TriggerProperties props = (TriggerProperties)entity.getProperties();
            for (TriggerProperties.PipelineRef entityPipelineRef : props.getPipelines()) {
                String pipelineName = entityPipelineRef.getReferenceName();
                BasicEntity.EntityId entityId = entity.getEntityId();

                BasicEntity.EntityId pipelineId = new BasicEntity.EntityId(entityId);
                pipelineId.setNameByType(pipelineName, BasicEntity.EntityType.PIPELINES);

                BasicEntity pipelineEntity = repository.getEntity(pipelineId);

                // Pipelines are imported on demand and their content is reused when already
                // present. The step takes the pipeline's name, so the parameter context below is
                // named "<pipeline>.<pipeline>", for example "Load.Load".
                MIRDiDesignContent pipeline = importPipeline(pipelineEntity);
                String stepName = pipelineName;

                if (pipeline != null) {
                    MIRActivityStep activity = new MIREmbeddedCallStep();
                    activity.setName(stepName);
                    activity.setNativeType(entityPipelineRef.getType());

                    model.addActivityStep(activity);

                    MIRDiEmbedding call = new MIRDiEmbedding();
                    call.setName(activity.getName());
                    call.addSupplierDiDesignContent(pipeline);
                    call.addClientDiDesignContent(content);
                }

                List parameters = entityPipelineRef.getParameters();

                MIRNamedParameterContext parameterContext = new MIRNamedParameterContext();
                parameterContext.setName(stepName + "." + pipelineName);

                // Trigger parameters are prefixed with the name prefix that ParameterHelper
                // derives from the pipeline, so they match how that pipeline's own parameters were
                // named.
                List<MIRParameterDefinition> definitions = ParameterHelper.convertToParameterDefinitions(
                    parameters,
                    ParameterHelper.getParameterNamePrefix(pipelineEntity)
                );
                for (MIRParameterDefinition v : definitions) {
                    parameterContext.addParameterDefinition(v);
                }

                model.addParameterContext(parameterContext);
            }

        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));

            MBI_ADF.ERROR_ENTITY_IMPORT.log(entity.getEntityId().getEntityType().getTypeText(), entity.getName());
            BLIB.DBG_DEBUG.log(sw);
        }

        addContent(entity, content);
        return content;
    }

    /***
     * Imports a Pipeline object
     * Dataflows executed by the pipeline are referenced through call transformations
     * when the embed level is BUILTIN or NO, otherwise their model is copied into the
     * pipeline model.
     * @param pipelineEntity
     * @returns The content created for the pipeline
     */
    private MIRDiDesignContent importPipeline(BasicEntity pipelineEntity) {
        // Imports a pipeline as content whose model holds one step per activity, then links the
        // steps by their dependencies. Existing content is returned first, and new content is
        // registered only after all activities have been processed.
        MIRDiDesignContent content = DirectoryStructureHelper.getContent(pipelineEntity);
        if (content != null) {
            return content;
        }

        content = createContent(pipelineEntity);
        MBI_ADF.STATUS_IMPORTING_PIPELINE.log(pipelineEntity.getEntityId());

        MIRDiModel model = (MIRDiModel) content.getModel();
        Map<String, MIRStepElement> steps;


        try {
            ParameterHelper.addParametersToModel(pipelineEntity, model);

            BasicEntityProperties props = pipelineEntity.getProperties();

            if (props instanceof PipelineProperties) {
                PipelineProperties pipeline = (PipelineProperties)props;

                steps = new HashMap<>();
                for (PipelineActivity a : pipeline.getActivities()) {
                    // The counter counts every visited activity, including any that fail in the
                    // try block below.
                    activitiesProcessed++;

                    try {
                        MBI_ADF.STATUS_IMPORTING_PIPELINE_ACTIVITY.log(a.getName(), a.getType());

                        MIRStepElement mirStep = null;
                        PipelineActivity.ActivityType activityType = a.getType();

                        // An execute-dataflow activity gets a parameter context named
                        // "<activity>.<dataflow>". The dataflow's own parameters are kept
                        // unprefixed, and each source's dataset parameters are prefixed
                        // "<sourceId>_", the same prefix that importSource uses for that source.
                        if (activityType == PipelineActivity.ActivityType.EXECUTE_DATAFLOW) {
                            DataflowActivityTypeProperties.DataFlowReference dataFlowRef = ((DataflowActivityTypeProperties)a.getTypeProperties()).getDataFlowReference();
                            String referenceName = dataFlowRef.getReferenceName();
                            BasicEntity.EntityId id = new BasicEntity.EntityId(pipelineEntity.getEntityId());
                            id.setNameByType(referenceName, BasicEntity.EntityType.DATAFLOWS);

                            BasicEntity dataflowEntity = repository.getEntity(id);

                            MIRNamedParameterContext parameterContext = new MIRNamedParameterContext();
                            parameterContext.setName(a.getName() + "." + referenceName);

                            List<DataflowActivityTypeProperties.DataFlowSource>  datasetParameters = dataFlowRef.getDatasetParameters();

                            List<MIRParameterDefinition> definitions = ParameterHelper.convertToParameterDefinitions(
                                dataFlowRef.getParameters(),
                                ""
                            );
                            for (MIRParameterDefinition v : definitions) {
                                parameterContext.addParameterDefinition(v);
                            }

                            for (DataflowActivityTypeProperties.DataFlowSource flow : datasetParameters) {
                                String dataSource = flow.getSourceId();
                                List<MIRParameterDefinition> sourceDefinitions = ParameterHelper.convertToParameterDefinitions(
                                    flow.getParameters(),
                                    dataSource + "_"
                                );
                                for (MIRParameterDefinition v : sourceDefinitions) {
                                    parameterContext.addParameterDefinition(v);
                                }
                            }

                            model.addParameterContext(parameterContext);

                            // At embed level BUILTIN or NO, the dataflow stays separate, shared
                            // content that a call transformation references through an embedding.
                            // At any other level, a fresh import is merged into this model by
                            // copyModel. No step is set in that case, so a generic step stands in
                            // for the activity.
                            if (importOptions.getEmbedLevel() == ImportOptions.EmbedLvl.BUILTIN || importOptions.getEmbedLevel() == ImportOptions.EmbedLvl.NO) {
                                MIRDiDesignContent dataflow = importDataflow(dataflowEntity, false);

                                MIRCallTransformation call = new MIRCallTransformation();
                                call.setName(a.getName());
                                call.setNativeType(activityType.toString());

                                MIRDiEmbedding embedding = new MIRDiEmbedding();
                                embedding.setName(call.getName());
                                embedding.addSupplierDiDesignContent(dataflow);
                                embedding.addClientDiDesignContent(content);

                                mirStep = call;

                            } else {
                                MIRDiDesignContent dataflowContent = importDataflow(dataflowEntity, true);
                                copyModel((MIRDiModel)dataflowContent.getModel(), model);
                            }

                        } else if (activityType == PipelineActivity.ActivityType.COPY) {
                            // The returned reader is already in the model, and it also serves as
                            // the activity's step for dependency links.
                            mirStep = importCopyActivity(pipelineEntity, a, model);
                        } else if (activityType == PipelineActivity.ActivityType.EXECUTE_PIPELINE) {
                            // The executed pipeline is imported recursively and referenced through
                            // an embedded call step. Its parameters go into a context named
                            // "<activity>.<pipeline>" without a prefix.
                            PipelineExecutionActivityTypeProperties typeProps = (PipelineExecutionActivityTypeProperties)a.getTypeProperties();

                            BasicEntity.EntityId id = new BasicEntity.EntityId(pipelineEntity.getEntityId());
                            String pipelineRefName = typeProps.getReferenceName();
                            id.setNameByType(pipelineRefName, BasicEntity.EntityType.PIPELINES);
                            BasicEntity executedPipeline = repository.getEntity(id);

                            MIRDiDesignContent pipelineDiContent = importPipeline(executedPipeline);
                            if (pipelineDiContent != null) {
                                MIREmbeddedCallStep call = new MIREmbeddedCallStep();
                                mirStep = call;

                                call.setName(a.getName());
                                call.setNativeType(activityType.toString());

                                MIRDiEmbedding embedding = new MIRDiEmbedding();
                                embedding.setName(call.getName());
                                embedding.addSupplierDiDesignContent(pipelineDiContent);
                                embedding.addClientDiDesignContent(content);

                            }

                            MIRNamedParameterContext parameterContext = new MIRNamedParameterContext();
                            parameterContext.setName(a.getName() + "." + pipelineRefName);

                            List<MIRParameterDefinition> definitions = ParameterHelper.convertToParameterDefinitions(
                                typeProps.getParameters(),
                                ""
                            );

                            for (MIRParameterDefinition v : definitions) {
                                parameterContext.addParameterDefinition(v);
                            }

                            model.addParameterContext(parameterContext);

                        } else {
                            // Activity types this importer does not translate are recorded in the
                            // shared static set, and they still get a generic step below.
                            unsupportedActitivies.add(a.getTypeText());
                        }

                        // Every activity that produced no step, whether unsupported or a merged
                        // dataflow, gets a generic step under its own name, so its dependencies
                        // can still be linked.
                        if (mirStep == null) {
                            mirStep = new MIRGenericStep();
                            mirStep.setName(a.getName());
                            mirStep.setNativeType(a.getTypeText());
                        }

                        if (mirStep != null) {
                            // Steps that pass the first type check go into the activity steps.
                            // Transformations are added only when they have no parent yet, which
                            // keeps the copy reader from being added twice.
                            if (mirStep.isInstanceOf((short) 297)) {
                                model.addActivityStep((MIRActivityStep)mirStep);
                            } else if (mirStep.isInstanceOf((short) 79) && mirStep.getParent() == null) {
                                model.addTransformation((MIRTransformation)mirStep);
                            }

                            // Steps are keyed by activity name for the dependency pass. Two
                            // activities with the same name leave only the later step in the map.
                            steps.put(a.getName(), mirStep);
                        }

                    } catch (Exception ie) {
                        StringWriter sw = new StringWriter();
                        ie.printStackTrace(new PrintWriter(sw));
                        MBI_ADF.ERROR_PIPELINE_ACTIVITY_IMPORT.log(a.getName(), ie.toString());
                        BLIB.DBG_DEBUG.log(sw);
                    }
                }

                // Dependencies are resolved in a second pass, after every step exists, so an
                // activity can depend on one listed after it. Several conditions are joined with
                // commas, for example "Succeeded,Failed".
                for (PipelineActivity a : pipeline.getActivities()) {
                    List<PipelineProperties.DependsOn> deps = a.getDependencies();
                    for (PipelineProperties.DependsOn d : deps) {
                        MIRStepElement predecessor = steps.get(d.getActivity());
                        MIRStepElement successor = steps.get(a.getName());

                        if (predecessor != null && successor != null) {
                            MIRStepReference ref = new MIRStepReference();
                            ref.addPredecessorStepElement(predecessor);
                            ref.addSuccessorStepElement(successor);

                            if (d.getConditions().size() > 0) {
                                ref.setCondition(String.join(",", d.getConditions()));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));

            MBI_ADF.ERROR_ENTITY_IMPORT.log(pipelineEntity.getEntityId().getEntityType().getTypeText(), pipelineEntity.getName());
            BLIB.DBG_DEBUG.log(sw);
        }

        addContent(pipelineEntity, content);
        return content;
    }

    /**
     * Adds the parameters passed to each referenced dataset under the given prefix. An existing
     * definition with the same name is reused and its value overwritten, so the last reference
     * wins.
     */
    private static void addParametersToModel(MIRDiModel model, List<PipelineActivity.DatasetReference> datasets, String prefix) {
        for(PipelineActivity.DatasetReference dataset : datasets) {
            List<EntityParameter> parameters = dataset.getParameters();
            for(EntityParameter parameter : parameters) {
                String parameterName = prefix + parameter.getName();
                MIRParameterDefinition parameterDefinition = model.getParameterDefinition(parameterName);
                if (parameterDefinition == null) {
                    parameterDefinition = new MIRParameterDefinition();
                    parameterDefinition.setName(parameterName);
                    model.addParameterDefinition(parameterDefinition);
                }
                parameterDefinition.setValue(parameter.getDefaultValue());
            }
        }
    }

    /**
     * Translates a copy activity into a reader, a writer, and a model-level map from the reader's
     * output to the writer's input. Only the first input dataset and the first output dataset are
     * used.
     */
    private MIRStepElement importCopyActivity(BasicEntity factory, PipelineActivity copy, MIRDiModel model) {
        CopyActivityTypeProperties typeProperties = (CopyActivityTypeProperties)copy.getTypeProperties();
        CopyActivityTypeProperties.Translator mappings = typeProperties.getTranslator();

        BasicEntity.EntityId sourceDatasetId = new BasicEntity.EntityId(factory.getEntityId());
        sourceDatasetId.setNameByType(copy.getInputs().get(0).getReferenceName(), BasicEntity.EntityType.DATASETS);

        BasicEntity sourceDataset = repository.getEntity(sourceDatasetId);

        // Spaces in the activity name become underscores: "Copy data" gives "Copy_data_src_" here
        // and "Copy_data_snk_" for the sink. The same prefix scopes the dataset, its linked
        // service and the reference parameters.
        String srcPrefix = copy.getName().replaceAll(" ", "_") + "_src_";
        DynamicContentProcessor.BasicPrefixProvider prefixProvider = new DynamicContentProcessor.BasicPrefixProvider("dataset()", srcPrefix);

        DynamicContentProcessor.processDynamicContent(sourceDataset, prefixProvider, repository);
        ParameterHelper.addParametersToModel(sourceDataset, model, srcPrefix);

        BasicEntity.EntityId sourceLinkedServiceId = new BasicEntity.EntityId(sourceDataset.getEntityId());
        sourceLinkedServiceId.setNameByType(((DatasetProperties)sourceDataset.getProperties()).getLinkedServiceReferenceName(), BasicEntity.EntityType.LINKED_SERVICES);

        BasicEntity sourceLinkedService = repository.getEntity(sourceLinkedServiceId);

        DynamicContentProcessor.BasicPrefixProvider ls_prefixProvider = new DynamicContentProcessor.BasicPrefixProvider("linkedService()", srcPrefix);
        DynamicContentProcessor.processDynamicContent(sourceLinkedService, ls_prefixProvider, repository);
        ParameterHelper.addParametersToModel(sourceLinkedService, model, srcPrefix);

        addParametersToModel(model, copy.getInputs(), srcPrefix);

        MIRReaderTransformation reader = createCopyReader(copy, sourceDataset, typeProperties.getSourceConnectionProperties(), model);
        reader.setNativeType(copy.getType().getTypeText());

        BasicEntity.EntityId sinkDatasetId = new BasicEntity.EntityId(factory.getEntityId());
        sinkDatasetId.setNameByType(copy.getOutputs().get(0).getReferenceName(), BasicEntity.EntityType.DATASETS);

        BasicEntity destinationDataset = repository.getEntity(sinkDatasetId);

        String snkPrefix = copy.getName().replaceAll(" ", "_") + "_snk_";
        // The same provider objects are given the sink prefix, so all source-side dynamic content
        // must be processed before this point.
        prefixProvider.setNewPrefix(snkPrefix);
        DynamicContentProcessor.processDynamicContent(destinationDataset, prefixProvider, repository);
        ParameterHelper.addParametersToModel(destinationDataset, model, snkPrefix);

        BasicEntity.EntityId sinkLinkedServiceId = new BasicEntity.EntityId(destinationDataset.getEntityId());
        sinkLinkedServiceId.setNameByType(((DatasetProperties)destinationDataset.getProperties()).getLinkedServiceReferenceName(), BasicEntity.EntityType.LINKED_SERVICES);

        BasicEntity sinkLinedService = repository.getEntity(sinkLinkedServiceId);
        ls_prefixProvider.setNewPrefix(snkPrefix);
        DynamicContentProcessor.processDynamicContent(sinkLinedService, ls_prefixProvider, repository);
        ParameterHelper.addParametersToModel(sinkLinedService, model, snkPrefix);
        addParametersToModel(model, copy.getOutputs(), snkPrefix);

        MIRWriterTransformation writer = new MIRWriterTransformation();
        writer.setName("[" + copy.getName() + "] sink");
        writer.setNativeType(copy.getType().getTypeText());

        model.addTransformation(writer);

        MIRTransformationDataSet output = reader.getOutputTransformationDataSet();

        MIRConnectionDataSet connector = reader.getConnectionDataSets().first();

        MIRClassifier dstClassifier = null;
        MIRTransformationDataSet leftRegular = null;

        DatasetProperties datasetProps = (DatasetProperties)destinationDataset.getProperties();
        Collection<DatasetProperties.SchemaField> schema = datasetProps.getSchema();

        int lineageOptions = datasetProps.isLinageByName() ? 8192 : 512;

        // With a translator, the "*" placeholder in the reader's output is deleted together with
        // its map, because the mappings list the columns explicitly. The sink columns then come
        // from each mapping's target side.
        if (mappings != null) {
            //
            // if datasource has copy mapping
            // build mapping between last output and sink
            //
            MIRFeature starAttribute = output.getFeature("*");
            if (starAttribute != null) {
                MIRFeatureMap starMap = starAttribute.getDestinationOfFeatureMap();
                if (starMap != null) {
                    starMap.delete();
                }

                starAttribute.delete();

            }

            MIRConnectionDataSet classifier = new MIRConnectionDataSet();
            dstClassifier = classifier;

            short mappingPosition = 0;

            for (CopyActivityTypeProperties.TranslatorMapping mapping : mappings.getMappings()) {
                mappingPosition++;

                MIRConnectionDataAttribute srcAttribute = new MIRConnectionDataAttribute();

                String name = mapping.getTargetName();
                if (name.isEmpty()) {
                    name = mapping.getTargetPath();
                }

                // The target ordinal gives the position, and a value of 0 falls back to the
                // mapping's 1-based index. A second mapping with ordinal 0 and neither name nor
                // path becomes ":2" at position 2.
                short position = (short)mapping.getTargetOrdinal();
                if (position == 0) {
                    position = mappingPosition;
                }

                int featureLineageOptions = lineageOptions;
                if (name.isEmpty()) {
                    featureLineageOptions = 512;
                    name = ":" + position;
                }
                srcAttribute.setPosition(position);
                srcAttribute.setName(name);


                MIRType type = getDefType(model, mapping.getTargetType());
                srcAttribute.addType(type);

                classifier.addFeature(srcAttribute);
                srcAttribute.setLineageOptions(featureLineageOptions);
            }

            leftRegular = copy(dstClassifier, new MIRTransformationDataSet());
        } else if (schema != null && schema.size() > 0) {
            MIRConnectionDataSet dstDataSet = new MIRConnectionDataSet();

            List<SchemaFieldAdapter> datasetSchema = schema.stream().map(p -> new SchemaFieldAdapter(p)).collect(Collectors.toList());
            dstDataSet = createClassifier(dstDataSet, datasetSchema, model);
            dstClassifier = dstDataSet;

            leftRegular = copy(dstDataSet, new MIRTransformationDataSet());
            for (MIRFeature feature : dstDataSet.getFeatures()) {
                feature.setLineageOptions(lineageOptions);
            }
        } else {
            leftRegular = copy(output, new MIRTransformationDataSet());
            dstClassifier = copy(output, new MIRConnectionDataSet());
        }

        // Sink
        dstClassifier.setName("output");
        writer.addConnectionDataSet((MIRConnectionDataSet)dstClassifier);

        leftRegular.setName("input");
        writer.addInputTransformationDataSet(leftRegular);
        // The writer's own map links its input to its connection output by name. The connection's
        // operation is set on this map at the end.
        MIRClassifierMap connectorClassifierMap = connectDataset(leftRegular, dstClassifier, null);
        writer.addClassifierMap(connectorClassifierMap);

        // This model-level map links the reader's output to the writer's input, and it carries the
        // column lineage across the copy.
        MIRClassifierMap connectorCopyMap = new MIRClassifierMap();
        connectorCopyMap.addSourceClassifier(output);
        connectorCopyMap.addDestinationClassifier(leftRegular);
        model.addClassifierMap(connectorCopyMap);

        // Each mapping's source column is found by name, then by path, then by ordinal position.
        // Failing that, "*" in the output is used. If there is none, an unknown-typed column is
        // added to the output and fed from the reader connection's "*" when one exists.
        if (mappings != null && mappings.getMappings().size() > 0) {
            MIRFeature sourceAttribute = null;

            // translator mappings define the lineage between the reader output and the writer input
            short mappingPosition = 0;

            for (CopyActivityTypeProperties.TranslatorMapping m : mappings.getMappings()) {
                mappingPosition++;

                String sourceName = m.getSourceName();
                if (sourceName.isEmpty()) {
                    sourceName = m.getSourcePath();
                }

                short position = (short)m.getSourceOrdinal();
                if (position == 0) {
                    position = mappingPosition;
                }

                if (sourceName.isEmpty()) {
                    sourceName = ":" + position;
                    final short finalPostion = position;
                    sourceAttribute = output.getFeatures().stream()
                        .filter(p -> p.getPosition() == finalPostion)
                        .findFirst()
                        .orElse(null);
                } else {
                    sourceAttribute = output.getFeature(sourceName);
                }

                if (sourceAttribute == null) {

                    sourceAttribute = output.getFeature("*");
                    if (sourceAttribute == null) {
                        sourceAttribute = new MIRTransformationDataAttribute();
                        sourceAttribute.setName(sourceName);
                        sourceAttribute.setPosition(position);
                        output.addFeature(sourceAttribute);
                        MIRType type = getDefType(model, "unknown");
                        sourceAttribute.addType(type);

                        if (connector != null) {
                            MIRFeature connectorStarAttribute = connector.getFeature("*");
                            if (connectorStarAttribute != null) {
                                MIRFeatureMap starFeatureMap = new MIRFeatureMap();
                                starFeatureMap.addSourceFeature(connectorStarAttribute);
                                starFeatureMap.addDestinationFeature(sourceAttribute);
                                output.getDestinationOfClassifierMap().addFeatureMap(starFeatureMap);

                            }
                        }
                    }
                }

                // The destination column in the writer input is resolved the same way from the
                // target side, and is created with an unknown type when missing.
                short dstPosition = (short)m.getTargetOrdinal();
                if (dstPosition == 0) {
                    dstPosition = mappingPosition;
                }

                String dstName = m.getTargetName();
                if (dstName.isEmpty()) {
                    dstName = m.getTargetPath();
                }

                MIRFeature dstAttribute = null;

                if (dstName.isEmpty()) {
                    dstName = ":" + dstPosition;
                    final short finalPosition = dstPosition;

                    dstAttribute = leftRegular.getFeatures().stream()
                        .filter(f -> f.getPosition() == finalPosition)
                        .findFirst()
                        .orElse(null);
                } else {
                    dstAttribute = leftRegular.getFeature(dstName);
                }

                if (dstAttribute == null) {
                    dstAttribute = new MIRTransformationDataAttribute();
                    dstAttribute.setName(dstName);
                    dstAttribute.setPosition(dstPosition);
                    leftRegular.addFeature(dstAttribute);

                    MIRType type = getDefType(model, "unknown");
                    dstAttribute.addType(type);
                }

                MIRFeatureMap fm = new MIRFeatureMap();
                fm.addSourceFeature(sourceAttribute);
                fm.addDestinationFeature(dstAttribute);
                connectorCopyMap.addFeatureMap(fm);
            }
        } else {
            // Without mappings, the reader output and writer input are paired by name inside the
            // same map.
            connectDataset(output, leftRegular, connectorCopyMap);
        }

        DatasetConnection datasetConnection = new DatasetConnection(destinationDataset, model, repository);
        MIRStoreConnection storeConnection = datasetConnection.createStoreConnection();

        writer.setConnectionName(storeConnection.getName());
        writer.setUserDefinedQuery(datasetConnection.isUserDefinedQuery());
        writer.setDescription(storeConnection.getNativeType());
        connectorClassifierMap.setOperation(datasetConnection.getOperation());
        if (datasetConnection.getFlatFileDescriptor() != null) {
            writer.addFlatFileDescriptor(datasetConnection.getFlatFileDescriptor());
        }

        // The reader is returned as the activity's step, so dependency links attach to the reader
        // rather than the writer.
        return reader;
    }

    /**
     * Moves every transformation, store connection, type and classifier map out of a merged
     * dataflow model into the pipeline model. Each collection is snapshotted into a HashSet first,
     * because removing an object from its source model changes the collection being iterated.
     * Transformations and connections go through the UniqueName variants, since several dataflows
     * can be merged into one pipeline.
     */
    private void copyModel(MIRDiModel src, MIRDiModel dst) {
        Set<MIRTransformation> transformations = new HashSet<>(src.getTransformations());
        for (MIRTransformation tr : transformations) {
            tr.setName(tr.getName());
            tr.removeDiModel();
            dst.addTransformationUniqueName(tr);
        }

        Set<MIRStoreConnection> connections = new HashSet<>(src.getStoreConnections());
        for (MIRStoreConnection connection : connections) {
           connection.removeModel();
           dst.addStoreConnectionUniqueName(connection);
        }

        Set<MIRType> types = new HashSet<>(src.getTypes());
        for (MIRType type : types) {
            type.removeModel();
            type.addModel(dst);
        }

        Set<MIRClassifierMap> classifierMaps = new HashSet<>(src.getClassifierMaps());
        for (MIRClassifierMap m : classifierMaps) {
            m.removeDiModel();
            m.addDiModel(dst);
        }
    }

    /**
     * MIR objects
     */

    private MIRDiDesignContent createContent(BasicEntity entity) {
        // Creates content and its model but does not register it. Registration waits until
        // addContent runs after the import.
        MIRDiDesignContent content = new MIRDiDesignContent();
        MIRDiModel model = createModel(entity);
        content.addModel(model);

        return content;
    }

    /**
     * Names the content after the entity and uses the entity's eTag as the model key. Registering
     * it through DirectoryStructureHelper is what lets later getContent calls return it instead of
     * importing again.
     */
    private MIRFolder addContent(BasicEntity entity, MIRDiDesignContent content) {
        content.setName(entity.getName());
        content.setModelKey(entity.geteTag());
        content.setNativeType(entity.getEntityId().getEntityType().getTypeText());

        return DirectoryStructureHelper.addContent(content, entity);
    }

    /**
     * Each model gets a generic metadata origin, the entity's name, native type and native id, and
     * a fixed modification time. Pipelines, dataflows and triggers each receive their own profile
     * id, and any other type keeps the origin's default.
     */
    private MIRDiModel createModel(BasicEntity entity) {
        MIRDiModel mirModel = new MIRDiModel();
        MIRADFImportBridge.createMetadataOriginGeneric(mirModel);

        mirModel.setName(entity.getName());
        mirModel.setNativeType(entity.getEntityId().getEntityType().getTypeText());
        mirModel.setNativeId(entity.getEntityId().getNativeId());
        mirModel.setModificationTime(new MIRDate("2020-01-01"));

        switch (entity.getEntityId().getEntityType()) {
            case PIPELINES:
                mirModel.getMetadataOrigin().setProfileId(ProfileIds.MICROSOFT_AZURE_DATA_FACTORY__PIPELINE);
                break;
            case DATAFLOWS:
                mirModel.getMetadataOrigin().setProfileId(ProfileIds.MICROSOFT_AZURE_DATA_FACTORY__DATAFLOW);
                break;
            case TRIGGERS:
                mirModel.getMetadataOrigin().setProfileId(ProfileIds.MICROSOFT_AZURE_DATA_FACTORY__TRIGGER);
                break;
        }

        return mirModel;
    }
}
