/*
 * Walks the components of a mapping and registers what they depend on with the shared repository
 * subset. Datastore and file components record their bound datastore, its location in a context,
 * and its model id. Reusable-mapping components raise an event, then process a nested
 * ReusableMappingSubset with this subset as caller. Datasets are unpacked into their sources. The
 * three entry points differ on unknown types: sources reject them, targets ignore them, and the
 * generic list dispatches on type name and ignores the rest.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;

import java.util.List;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.relational.IDataStore;
import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.component.DataStorageDelegate;
import oracle.odi.domain.mapping.component.Dataset;
import oracle.odi.domain.mapping.component.DatastoreComponent;
import oracle.odi.domain.mapping.component.FileComponent;
import oracle.odi.domain.mapping.component.InputSignature;
import oracle.odi.domain.mapping.component.ReusableMappingComponent;
import oracle.odi.domain.mapping.component.TableFunctionComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.properties.PropertyException;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.topology.OdiContext;

public abstract class AbstractMappingSubset
        extends AbstractExecutableSubset {

    public AbstractMappingSubset(
            RepositorySubset repository,
            Long id,
            String globalId,
            Long contextId,
            String contextGlobalId,
            AbstractSubset caller,
            boolean enforceExecptionWhenObjectNotFound) {
        super(repository, id, globalId, contextId, contextGlobalId, caller, enforceExecptionWhenObjectNotFound);
    }

    /**
     * Takes the numeric id and global id from the mapping itself, so the mapping must not be null.
     */
    public AbstractMappingSubset(
            RepositorySubset repository,
            Mapping mapping,
            Long contextId,
            String contextGlobalId,
            AbstractSubset caller,
            boolean enforceExecptionWhenObjectNotFound) {
        super(repository, mapping.getNumericId().longValue(), mapping.getGlobalId(), contextId, contextGlobalId, caller,
                enforceExecptionWhenObjectNotFound);
    }

    /**
     * Does nothing when the component has no reusable mapping. Otherwise it uses the shortcut's
     * base object when there is one, and falls back to the component's own reusable mapping. The
     * repository event is raised before the nested subset is processed, and that subset gets this
     * one as caller, extending the chain that isUsedInExecutionLine walks.
     */
    private void processReusableMappingComponent(MapRootContainer componentRoot,
            ReusableMappingComponent mappingcomponent) throws AdapterException, MIRException, MappingException {
        ReusableMapping reusableMapping = mappingcomponent.getReusableMapping();
        if (reusableMapping != null) {
            ReusableMapping realReusableMapping = (ReusableMapping) reusableMapping.getShortcutBaseObject();
            if (realReusableMapping == null)
                realReusableMapping = (ReusableMapping) mappingcomponent.getReusableMapping();
            this.repository.runMappingExecuteReusableMappingEvent(componentRoot, mappingcomponent, realReusableMapping,
                    this.contextGlobalId);
            new ReusableMappingSubset(this.repository, realReusableMapping, this.contextId, this.contextGlobalId, this,
                    true).process();
        }
    }

    /**
     * An unbound component is only logged. The bound datastore is resolved to its real object, and
     * only an OdiDataStore with a model is registered. Its context is the component's own, else
     * the one found by this subset's context global id; if both are null, IllegalStateException
     * names the container and component.
     */
    private void processDatastoreComponent(DataStorageDelegate dsd)
            throws MapComponentException, AdapterException, PropertyException {
        IDataStore datastore = dsd.getBoundDataStore();
        if (datastore == null) {
            BridgeUtils.debugMsg("The component '" + dsd.getName() + "' hasn't any bound datastores");
            return;
        }
        IDataStore realDS = (IDataStore) datastore.getRealObject();
        if (realDS == null)
            realDS = datastore;
        if (realDS instanceof OdiDataStore) {
            OdiDataStore ds = (OdiDataStore) realDS;
            OdiModel model = ds.getModel();
            if (model != null) {
                IContext context = (IContext) dsd.getComponentContext();
                if (context == null)
                    context = (IContext) this.repository.getEntityManager().findByGlobalId(OdiContext.class,
                            this.contextGlobalId);
                if (context == null)
                    throw new IllegalStateException("Undefined Context for " + dsd.getRootContainer()
                            .getQualifiedName() + "." + dsd.getQualifiedName() + " Global Id:" + dsd
                            .getRootContainer().getGlobalId());
                model.getObjectLocation(context);
                // Records the datastore under this subset's global id with its location in the
                // chosen context and the component's global id, then records the model by its
                // numeric model id.
                this.repository.addDatastoreId(this.globalId, context, model.getObjectLocation(context), ds,
                        dsd.getGlobalId());
                this.repository.addModelId(model, model.getModelId().longValue());
            }
        }
    }

    /**
     * A null list is ignored. Input signatures and table-function components are skipped silently,
     * and any other unrecognized component type stops processing with IllegalStateException.
     */
    void processMappingSources(MapRootContainer mappingId, List<IMapComponent> sources)
            throws AdapterException, MIRException, MappingException {
        if (sources == null)
            return;
        for (IMapComponent source : sources) {
            if (source instanceof DatastoreComponent) {
                processDatastoreComponent((DatastoreComponent) source);
            } else if (source instanceof ReusableMappingComponent) {
                processReusableMappingComponent(mappingId, (ReusableMappingComponent) source);
            } else if (source instanceof FileComponent) {
                processDatastoreComponent((FileComponent) source);
            } else if (!(source instanceof InputSignature)) {
                if (source instanceof TableFunctionComponent)
                    continue;
                throw new IllegalStateException(
                        "Unsupported source Component " + source.getClass().getName());
            }
        }
    }

    /**
     * Only datastore and reusable-mapping targets are handled; file components and all other types
     * are passed over without error, unlike in processMappingSources.
     */
    void processMappingTargets(MapRootContainer mappingId, List<IMapComponent> targetsList)
            throws AdapterException, MIRException, MappingException {
        if (targetsList == null)
            return;
        for (IMapComponent target : targetsList) {
            if (target instanceof DatastoreComponent) {
                processDatastoreComponent((DatastoreComponent) target);
            } else if (target instanceof ReusableMappingComponent) {
                processReusableMappingComponent(mappingId, (ReusableMappingComponent) target);
            }
        }
    }

    /**
     * Dispatches on type name ignoring case, then casts, so a component whose type name matches
     * must be of the matching class. Dataset sources go through processMappingSources and its
     * stricter rules; other type names are ignored.
     */
    void processMappingComponent(MapRootContainer mappingId, List<IMapComponent> anyComponentsList)
            throws AdapterException, MIRException, MappingException {
        if (anyComponentsList == null)
            return;
        for (IMapComponent anyComponent : anyComponentsList) {
            if (anyComponent.getTypeName().equalsIgnoreCase("REUSABLEMAPPING")) {
                processReusableMappingComponent(mappingId, (ReusableMappingComponent) anyComponent);
                continue;
            }
            if (anyComponent.getTypeName().equalsIgnoreCase("DATASTORE")) {
                processDatastoreComponent((DatastoreComponent) anyComponent);
                continue;
            }
            if (anyComponent.getTypeName().equalsIgnoreCase("FILE")) {
                processDatastoreComponent((FileComponent) anyComponent);
                continue;
            }
            if (anyComponent.getTypeName().equalsIgnoreCase("DATASET")) {
                Dataset dataset = (Dataset) anyComponent;
                processMappingSources(mappingId, dataset.getSources());
            }
        }
    }
}
