package MITI.bridges.oracle.odi.common.postprocessor;

import MITI.EtlBridgeLib.DesignTreeEmbedding;
import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The post-processing of an ODI import: the design tree's processing (connections of the mappings
 * bound to the store contents of their models, expressions resolved to source columns), then the
 * description of each model's store content: the physical schema its logical schema stands for in
 * the contexts the import uses (the default context first).
 */
public class ODIPostProcessor extends DesignTreeProcessor {
    protected final List<MIRFolderContent> discoveredModels;
    protected final AbstractMetadataImporter.ContextEvaluator contextEvaluator;
    private final Map<String, String> connectionDescriptions = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    /**
     * @param embedding the embedded models of the tree (the design tree's processing keeps its own,
     *        over the same mix manager)
     * @param discoveredModels the contents of the contexts: one per logical schema, named after it and
     *        described by its physical schema, in the folder of its context
     * @param configuration the Miscellaneous option's text
     * @param properties the physical names of the imported datastores (by id), which the descriptions
     *        don't need
     */
    public ODIPostProcessor(MIRLogger logger, MIRMixManager manager, ArrayList<MIRParameterFinder> builtInParameterFinders, int intervalMvRelPolicy,
            MIRDirectoryStructureModel struct, DesignTreeEmbedding embedding, List<MIRFolderContent> discoveredModels,
            AbstractMetadataImporter.ContextEvaluator contextEvaluator, String configuration, Map<String, String> properties) {
        super(logger, manager, builtInParameterFinders, intervalMvRelPolicy, struct, configuration);
        this.discoveredModels = discoveredModels;
        this.contextEvaluator = contextEvaluator;
    }

    @Override
    public void execute() throws MIRException {
        super.execute();
        for (MIRFolderContent context : discoveredModels) {
            MIRObject contextFolder = context.getParent();
            boolean isDefault = contextFolder instanceof MIRFolder && ((MIRFolder) contextFolder).getNativeId() != null
                    && ((MIRFolder) contextFolder).getNativeId().equals(contextEvaluator.getDefaultContext());
            String text = (contextFolder == null ? "" : contextFolder.getName() + ": ") + context.getDescription();
            for (MIRStoreContent model : getModelsOfLogicalSchema(context.getName())) {
                String description = connectionDescriptions.get(model.getName());
                if (description == null)
                    description = text;
                else if (isDefault)
                    description = text + "\n" + description;
                else
                    description = description + "\n" + text;
                connectionDescriptions.put(model.getName(), description);
            }
        }
    }

    /** The store contents of the models on a logical schema (which its folder refers to). */
    private List<MIRStoreContent> getModelsOfLogicalSchema(String logicalSchema) {
        List<MIRStoreContent> models = new ArrayList<MIRStoreContent>();
        for (Object o : new ObjectCollector(new short[] { 157 }).collect(directoryStructure)) {
            MIRFolder folder = (MIRFolder) o;
            if (!"OdiLogicalSchema".equals(folder.getNativeType()) || !logicalSchema.equals(folder.getName()))
                continue;
            for (Iterator<MIRFolderContent> it = folder.getReferencedFolderContentIterator(); it.hasNext();) {
                MIRFolderContent content = it.next();
                if (content instanceof MIRStoreContent && !models.contains(content))
                    models.add((MIRStoreContent) content);
            }
        }
        return models;
    }

    /** The description of each model's store content (by its name): the physical schemas of its logical schema. */
    public Map<String, String> getConnectionDescriptions() {
        return connectionDescriptions;
    }
}
