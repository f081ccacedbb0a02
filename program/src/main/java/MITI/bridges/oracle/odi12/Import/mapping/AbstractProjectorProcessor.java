/*
 * Converts ODI 12 projector-style map components into MIR query tables. createMIRObjects pairs the
 * component's input and output connector points into import elements, and each element carries a
 * new empty MIRQueryTable. process initialises the first element's table from the component
 * attributes and hangs it under a new sub query of the model's SQL query.
 * processMappingExpressions then turns each attribute expression into feature maps between
 * features found by native id among the model's data attributes, and passes every classifier it
 * touched to an overridable hook. getStoreConnection and addConnectionElement tie a table to a
 * store connection built from the bound data store's model; an existing connection with the same
 * name is reused.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi12.Import.subset.MappingConnection;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.IModelObject;
import oracle.odi.domain.adapter.relational.IDataStore;
import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.adapter.topology.ITechnology;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.DataStorageDelegate;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MapConnectionException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;
import oracle.odi.domain.mapping.xreference.IExpressionReferencedObject;

/**
 *
 * The class <b>AbstractProjectorProcessor</b> is an abstract class for ODI 12.x
 * projector components. It converts all connections to projectors into a mapping
 * between source and target QueryTable objects.
 *
 * @param <O>
 *            Object of class implementing the DI-supplied IMapComponent
 *            interface that this processor understands.
 * @param <M>
 *            Class descendant from the MIRQueryTable
 */
public abstract class AbstractProjectorProcessor<O extends IMapComponent, M extends MIRQueryTable> extends AbstractComponentProcessor<O, MIRQueryTable>
{
    @Override
    public List<ImportElement<MIRQueryTable, O>> createMIRObjects(O mapComponent) throws MapConnectionException
    {
        String logicalComponentName = mapComponent.getQualifiedName();
        BridgeUtils.statusMsg("\tcreating abstract projector objects " + logicalComponentName + " inputs: " + mapComponent.getInputConnectorPoints().size() + " output: " + mapComponent.getOutputConnectorPoints().size());

        List<ImportElement<MIRQueryTable, O>> mirObjects = new ArrayList<ImportElement<MIRQueryTable, O>>();

        // Both branches let a component connected on one side only still produce elements, using
        // null for the missing point.
        if (mapComponent.getInputConnectorPoints().size() > 0)
        {
            for (MapConnectorPoint inputPoint : mapComponent.getInputConnectorPoints())
            {
                if (mapComponent.getOutputConnectorPoints().size() > 0)
                {
                    for (MapConnectorPoint outputPoint : mapComponent.getOutputConnectorPoints())
                    {
                        BridgeUtils.statusMsg("\tcreating projector object for input " + inputPoint.getQualifiedName() + " and output " + outputPoint.getQualifiedName());
                        mirObjects.add(createObject(inputPoint, outputPoint));
                    }
                }
                else
                {
                    BridgeUtils.statusMsg("\tcreating projector object for input " + inputPoint.getQualifiedName() + " and undefined output ");
                    mirObjects.add(createObject(inputPoint, null));
                }
            }
        }
        else
        {
            // When both point lists are empty this loop runs zero times, and the empty result is
            // later rejected by process.
            for (MapConnectorPoint outputPoint : mapComponent.getOutputConnectorPoints())
            {
                BridgeUtils.statusMsg("\tcreating projector object for undefined input and output " + outputPoint.getQualifiedName());
                mirObjects.add(createObject(null, outputPoint));
            }
        }

        return mirObjects;
    }

    @Override
    protected void initQueryTable(MIRDiModel model, MIRQueryTable mirQueryTable, IMapComponent mapComponent) throws AdapterException, MappingException
    {
        super.initQueryTable(model, mirQueryTable, mapComponent);

        for (MapAttribute attribute : mapComponent.getAttributes())
        {
            MIRFeature mirFeature = createFeatureFromAttribute(model, mirQueryTable, attribute);
            if (mirFeature != null)
            {
                // Positions are 1-based and consecutive because the count is read before the
                // feature is added: the first added feature gets 0 + 1 = 1, the next 2, and so on.
                mirFeature.setPosition((short) (mirQueryTable.getFeatureCount() + 1));
                mirQueryTable.addFeature(mirFeature);
                // The hook runs after the feature is attached, so overrides see it already inside
                // the table.
                postProcessAttribute(attribute, mirFeature);
            }
        }
    }

    /**
     * Empty hook that subclasses can override to enrich each attribute/feature pair.
     */
    protected void postProcessAttribute(MapAttribute attribute, MIRFeature mirFeature) throws MapComponentException
    {
    }

    /**
     * Builds a source-to-target feature map and stamps it with the operation name and code. The
     * component and attribute arguments are not used here but are passed so overrides can use
     * them.
     */
    protected MIRFeatureMap createAttributeBasedOperation(IMapComponent mapComponent, MapAttribute sourceAttribute, MIRFeature sourceFeature, MapAttribute targetAttribute, MIRFeature targetFeature, String operationName, String operationCode)
            throws PropertyException,
            AdapterException,
            MappingException
    {

        MIRFeatureMap mirFeatureMap = createFeatureMap(sourceFeature, targetFeature);
        setOperationDetails(mirFeatureMap, operationName, operationCode);
        return mirFeatureMap;
    }

    protected String getSourceAttributeName(MapAttribute attribute)
    {
        // For attributes whose owning component is a reusable mapping (type name compared ignoring
        // case), the owner name is prefixed. For example, owner RM1 and attribute ID give
        // "RM1.ID"; any other attribute gives just "ID".
        if (attribute.getOwningComponent().getTypeName().equalsIgnoreCase(ReusableMappingProcessor.REUSABLEMAPPING))
        {
            return attribute.getOwner().getName() + "." + attribute.getName();
        }
        return attribute.getName();
    }

    protected String getTargetAttributeName(MapAttribute attribute)
    {
        // Returns the bare attribute name; subclasses may override it.
        return attribute.getName();
    }

    @Override
    protected MIRQueryTable getQueryTable(MIRDiModel model, MapAttribute attribute)
    { // in case of use of the REUSABLE MAPPING:
        // in case of inner component - get MIRQueryTable from them
        IModelObject boundObject = attribute.getBoundObject();
        // Lookup order: first, an attribute bound to an attribute of an output-signature component
        // is resolved through its sub SQL query. Otherwise the model's data sets are searched by
        // native id, and as a last resort the component-based overload is used.
        if (boundObject != null && boundObject instanceof MapAttribute)
        {
            IMapComponent outputComponent = ((MapAttribute) boundObject).getOwningComponent();
            // in case of use of the REUSABLE MAPPING:
            if (outputComponent != null)
            {
                if (outputComponent.getTypeName().equalsIgnoreCase(ReusableMappingProcessor.OUTPUTSIGNATURE))
                {
                    // get:
                    // - outputcomponent
                    IMapComponent owningComponent = outputComponent;

                    // get input component:
                    MIRSqlQuery mirSqlQuery = getSqlQuery(model, attribute, owningComponent);
                    // getSqlQuery returns null when no sub query matches, and that null is passed
                    // to the overload as it is.
                    return getQueryTable(model, mirSqlQuery, owningComponent);
                }
            }
        }
        // in case of inner component in "reusable mapping"
        IMapComponent owningComponent = attribute.getOwningComponent();
        // Collects the model's objects of type code 256 and returns the first whose native id
        // equals the owning component's global id. The match is case-sensitive, unlike
        // getSqlQuery, and the match is cast to MIRQueryTable.
        for (MIRTransformationDataSet mirQueryObject : (Set<MIRTransformationDataSet>) new ObjectCollector(new short[] { 256 }).collect(model))
        {
            // search in model by appropriative NativeId (it is Object
            // owner)
            if (mirQueryObject.getNativeId().equals(// in nativeId
                    owningComponent.getGlobalId()))
            {
                return (MIRQueryTable) mirQueryObject;
            }
        }
        // Reached only when no collected data set has a matching native id.
        return getQueryTable(model, attribute.getOwningComponent());
    }

    // get from input component, depend on output attribute and his projector
    // use input attribute
    protected MIRSqlQuery getSqlQuery(MIRDiModel model, MapAttribute outputAttribute, IMapComponent inputComponent)
    {
        // The match key comes from the output attribute's owning component; the inputComponent
        // argument does not take part in the search.
        String inputId = outputAttribute.getOwningComponent().getGlobalId();
        SortedSet<MIRSqlQuery> queries = model.getSqlQuery().getSubSqlQueries();
        // Walks the sorted sub queries and returns the first whose native id equals that global id
        // ignoring case, or null if none does.
        for (MIRSqlQuery q : queries)
        {
            if (q.getNativeId().equalsIgnoreCase(inputId))
                // it is input component
                return q;
        }
        return null;
    }

    @Override
    protected ImportElement<MIRQueryTable, O> createObject(MapConnectorPoint inputPoint, MapConnectorPoint outputPoint)
    {
        // Every element starts with a fresh, empty MIRQueryTable; its name and features are filled
        // in later by process.
        return new ImportElement<MIRQueryTable, O>(new MIRQueryTable(), inputPoint, outputPoint);
    }

    @Override
    public void process(MappingModelProcessor modelProcessor, MIRDiModel model, List<ImportElement<MIRQueryTable, O>> mirObjects) throws MappingException
    {
        // An empty list is rejected. Only the first element is processed; any further elements are
        // ignored.
        if (!mirObjects.iterator().hasNext())
            throw new IllegalArgumentException("Wrong objects number");
        ImportElement<MIRQueryTable, O> importObject = mirObjects.iterator().next();
        IMapComponent mapComponent = importObject.getComponent();
        MIRQueryTable mirObject = importObject.getMIRObject();
        mirObject.setComment("generic");

        BridgeUtils.statusMsg("\t--- processing generic projector for '" + mapComponent.getName() + "' (" + mapComponent.getTypeName() + ")");

        initQueryTable(model, mirObject, mapComponent);
        // The sub query copies the table's name at the moment of this call, so it has to follow
        // initQueryTable to pick up anything set there.
        addComponentTable(model, mirObject, (O) mapComponent);
    }

    protected void addComponentTable(MIRDiModel model, MIRQueryTable mirObject, O mapComponent)
    {

        // Wraps the table in a new sub query named after it with native type "PROJECTOR", adds
        // that sub query to the model's root SQL query, and registers the table as its output data
        // set.
        MIRSqlQuery mirSqlQuery = new MIRSqlQuery();
        mirSqlQuery.setName(mirObject.getName());
        mirSqlQuery.setNativeType("PROJECTOR");
        model.getSqlQuery().addSubSqlQuery(mirSqlQuery);
        mirSqlQuery.addOutputTransformationDataSet(mirObject);
    }

    public void processMappingExpressions(MIRDiModel model, O mapComponent) throws AdapterException, MappingException
    {
        // The link count is used only in the status message; any failure while counting leaves it
        // at 0 and processing goes on.
        int numLinks = 0;
        try
        {
            numLinks = mapComponent.getExpressionReferences().size();
        }
        catch (Throwable ex)
        {
        }
        BridgeUtils.statusMsg("processing generic mapping expressions for '" + mapComponent.getName() + "' (" + numLinks + " links)");

        // 1. get list of input attributes
        Set<MIRTransformationDataAttribute> mirAttributes = (Set<MIRTransformationDataAttribute>) new ObjectCollector(new short[] { 255 }).collect(model);

        // 2. set of classifiers for post-processing
        HashSet<MIRClassifier> operationClassifiers = new HashSet<MIRClassifier>();

        // 3. process link from expression
        for (MapExpression expression : mapComponent.getAttributeExpressions())
        {
            // initialize input
            MapConnectorPoint inputPoint = null;
            MapAttribute outputAttribute = expression.getOwningAttribute();
            // The model name is used only in log messages, not to build ids.
            final String componentName = model.getName();
            final String operationCode = expression.getText();
            String inputAttributeName = "";
            // Expressions without an owning attribute cannot be mapped and are skipped entirely.
            if (outputAttribute == null)
            {
                BLIB.DBG_DEBUG.log(String.format("Input point is not defined. Component: '%s (%s)', attribute: '%s', expression: '%s'", mapComponent.getName(), componentName, "undefined", operationCode));
                continue;
            }
            else
            {
                inputAttributeName = outputAttribute.getName();
                inputPoint = expression.getScopingInputPoint();
                // A missing scoping input point is only logged; processing continues with a null
                // point and an empty point name.
                if (inputPoint == null)
                {
                    BLIB.DBG_DEBUG.log(String.format("Input point is not defined. Component: '%s (%s)', attribute: '%s', expression: '%s'", mapComponent.getName(), componentName, inputAttributeName, operationCode));
                }
            }
            final String inputPointName = (inputPoint == null) ? "" : inputPoint.getQualifiedName();

            // By default the lookup id is just the owning attribute's global id; overrides may
            // fold the input point into it.
            String inputAttributeId = createInputAttributeNativeId(inputPoint, outputAttribute.getGlobalId());
            MIRFeature inputFeature = getMIRFeature(mirAttributes, inputAttributeId);

            // create feature map, if possible
            MIRFeatureMap mirFeatureMap = null;
            // get links (!)
            int numberRefObjects = 0;
            try
            {
                // An ArrayIndexOutOfBoundsException here leaves the count at 0, so the expression
                // is then handled as a constant.
                numberRefObjects = expression.getReferencedObjects().size();
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
            }
            // if constant (without source attributes)
            if (numberRefObjects == 0)
            {
                BridgeUtils.statusMsg("\t\tprocess constant expression '" + expression.getText() + "' for input point " + inputPointName + " and attribute " + outputAttribute.getQualifiedName());
                if (inputFeature == null)
                    BridgeUtils.statusMsg("\t\t\tcan't find input feature with Id '" + inputAttributeId + "'");
                else
                {
                    mirFeatureMap = createFeatureMap(inputFeature);
                    setOperationDetails(mirFeatureMap, expression.getText(), expression.getTechnicalDescription());
                }
            }
            else
            { // for every source feature
                // Each referenced MapAttribute yields a map from its feature to the target
                // feature. Other kinds of referenced objects yield a target-only map, as constants
                // do.
                for (IExpressionReferencedObject sourceObject : expression.getReferencedObjects())
                {
                    if (sourceObject instanceof MapAttribute)
                    {
                        MapAttribute sourceAttribute = (MapAttribute) sourceObject;
                        MIRFeature sourceFeature = getMIRFeature(mirAttributes, sourceAttribute);

                        if (inputFeature == null)
                            BridgeUtils.statusMsg("\t\t\tcan't find input feature with Id '" + inputAttributeId + "' for source attribute " + sourceAttribute.getQualifiedName());
                        else if (sourceFeature != null)
                            mirFeatureMap = createAttributeBasedOperation(mapComponent, sourceAttribute, sourceFeature, outputAttribute, inputFeature, expression.getText(), expression.getTechnicalDescription());
                        else
                            BLIB.DBG_DEBUG.log("Can't find source feature with Id: " + inputAttributeId + " (GenericProjectorProcessor)");
                    }
                    else
                    {
                        if (inputFeature == null)
                            BridgeUtils.statusMsg("\t\t\tcan't find input feature with Id '" + inputAttributeId + "' for referenced object " + sourceObject.getQualifiedName());
                        else
                        {
                            mirFeatureMap = createFeatureMap(inputFeature);
                            setOperationDetails(mirFeatureMap, expression.getText(), expression.getTechnicalDescription());
                        }
                    }
                }
            }
            // set native type from the expression technology
            if (mirFeatureMap != null)
            {
                // When a map was built, its native type is set to the expression technology's
                // internal name; with no technology, the native type is left unset.
                ITechnology technology = expression.getLogicalExpressionTechnology();
                if (technology != null)
                {
                    mirFeatureMap.setNativeType(technology.getInternalName());
                }
            }

            // The classifier is recorded whenever the target feature was found, even if no map was
            // created for this expression.
            if (inputFeature != null)
                operationClassifiers.add(inputFeature.getClassifier());
        }

        // Post-processing runs only after every expression has been handled, once per distinct
        // classifier.
        for (MIRClassifier inputClassifier : operationClassifiers)
        {
            postProcessMappingExpressions(model, mapComponent, inputClassifier);
        }
    }

    /**
     * create NativeId from parameters, override in subclass
     *
     * @param inputPoint
     * @param attributeId
     */
    protected String createInputAttributeNativeId(MapConnectorPoint inputPoint, String attributeId)
    {
        // This base version ignores inputPoint, so a null input point does no harm here.
        return attributeId;
    }

    protected MIRFeature getMIRFeature(Set<MIRTransformationDataAttribute> mirAttributes, String mirFeatureId)
    {
        MIRTransformationDataAttribute resultAttribute = null;
        // Linear search over the collected attributes by exact, case-sensitive native id; it takes
        // the first match, or returns null when none matches. The result is cast to MIRFeature.
        for (MIRTransformationDataAttribute dataAttribute : mirAttributes)
        {
            if (dataAttribute.getNativeId().equals(mirFeatureId))
            {
                resultAttribute = dataAttribute;
                break;
            }
        }

        return (MIRFeature) resultAttribute;
    }

    protected MIRFeature getMIRFeature(Set<MIRTransformationDataAttribute> mirAttributes, MapAttribute dataAttribute)
    {
        // Looks the attribute up by its ODI global id, the same key used for the constructed input
        // ids.
        return getMIRFeature(mirAttributes, dataAttribute.getGlobalId());
    }

    /**
     * Empty hook, called once per distinct classifier after all expressions have been processed.
     */
    protected void postProcessMappingExpressions(MIRDiModel model, IMapComponent mapComponent, MIRClassifier mirClassifier) throws PropertyException
    {

    }

    @Override
    public MIRQueryTable getSelectorHolderTable(MIRDiModel model, MapConnectorPoint connectionPoint)
    {
        // Returns the table of the component that owns the connector point, or null when the point
        // has no owning component.
        MIRQueryTable mirHolder = null;
        MapComponent mapComponent = connectionPoint.getOwningComponent();
        if (mapComponent != null)
            mirHolder = getQueryTable(model, mapComponent);
        return mirHolder;
    }

    public void processExpressions(MIRDiModel model, IMapComponent mapComponent) throws AdapterException, MappingException
    {
        // Unchecked cast: callers must pass a component of the type this processor handles.
        processMappingExpressions(model, (O) mapComponent);
    }

    protected void addConnectionElement(MIRStoreConnection storeConnection, MIRQueryTable mirQueryTable, DataStorageDelegate delegate) throws MapComponentException, AdapterException, PropertyException
    {
        String contextExternalId = null;
        // The context's global id becomes the connection element's description; without a context,
        // no description is set.
        IContext context = delegate.getComponentContext();
        if (context != null)
        {
            contextExternalId = context.getGlobalId();
        }

        IDataStore dataStore = delegate.getBoundDataStore();

        // Shortcut data stores are replaced by their real object, so the external id names the
        // underlying data store.
        if (dataStore.isShortcut())
            dataStore = dataStore.getRealObject();

        addConnectionElement(storeConnection, mirQueryTable, dataStore.getGlobalId(), contextExternalId);
    }

    private void addConnectionElement(MIRStoreConnection storeConnection, MIRQueryTable mirQueryTable, String externalId, String description)
    {
        // The new element is linked both to the store connection and to the table, and it is
        // reached only through those links.
        MIRConnectionElement connectionElement = new MIRConnectionElement();
        connectionElement.setExternalId(externalId);
        connectionElement.addStoreConnection(storeConnection);
        connectionElement.setName(mirQueryTable.getName());
        if (description != null)
            connectionElement.setDescription(description);
        connectionElement.addDefinedElement(mirQueryTable);
    }

    protected MIRStoreConnection getStoreConnection(final MIRDiModel model, DataStorageDelegate delegate) throws MapComponentException, AdapterException
    {
        // Returns null when no data store is bound. Otherwise it reuses the model's connection
        // whose name is built from the data store's model, so data stores from the same ODI model
        // share one connection.
        IDataStore boundDataStore = delegate.getBoundDataStore();
        if (boundDataStore == null)
        {
            return null;
        }
        if (boundDataStore.isShortcut())
            boundDataStore = boundDataStore.getRealObject();
        String modelId = boundDataStore.getModel().getGlobalId();
        String connectionName = MappingConnection.buildConnectionName(boundDataStore.getModel());
        String storeType = delegate.getBoundTechnology().getInternalName();
        // The converter is computed even when an existing connection is reused, but only a new
        // connection reads it.
        MIRDataTypeConverter mirTypeConverter = AbstractSystemTypesMapper.getTypeConverter(storeType, boundDataStore.getName());
        // try to find corresponding StoreConnection first:
        MIRStoreConnection storeConnection = model.getStoreConnection(connectionName);
        if (storeConnection == null)
        { // we have a new one
            storeConnection = new MIRStoreConnection();
            storeConnection.setName(connectionName);
            // A new connection gets a fixed store type code and native type; the matching rule
            // code is set at the end.
            storeConnection.setStoreType((byte) 3);
            storeConnection.setNativeType("Model Connection");
            // The ODI model's global id is kept in the comment; if that id is null or empty, the
            // comment is left unset and the missing model is logged.
            if (!BridgeUtils.isNullOrEmpty(modelId))
            {
                storeConnection.setComment(modelId);
            }
            else
            {
                BridgeUtils.debugMsg("\tundefined Model for component '" + delegate.getQualifiedName()+"'");
            }
            storeConnection.setDescription(storeType);
            // System type and release, major and minor versions come from the converter's target
            // data store; without a converter they stay unset and only a debug message records it.
            if (mirTypeConverter != null)
            {
                MIRDataStoreVersion mirStoreVersion = mirTypeConverter.getTargetDataStore();
                storeConnection.setSystemType(mirStoreVersion.getDataStoreType());
                storeConnection.setSystemReleaseVersion(mirStoreVersion.getReleaseVersion());
                storeConnection.setSystemMajorVersion(mirStoreVersion.getMajorVersion());
                storeConnection.setSystemMinorVersion(mirStoreVersion.getMinorVersion());
            }
            else
            {
                BridgeUtils.debugMsg("\tcan't create type converter for connection '" + connectionName + "' Technology: '" + storeType + "'");
            }
            // The new connection is linked to the model before being returned.
            storeConnection.addModel(model);
            storeConnection.setMatchingRule((short) 13);
            BridgeUtils.debugMsg("\tcreated new Store Connection '" + connectionName + "'");
        }
        else
        {
            BridgeUtils.debugMsg("\tused existing Store Connection '" + connectionName + "'");
        }
        return storeConnection;
    }

}
