package MITI.bridges.oracle.odi12.Import;

import MITI.bridges.oracle.odi.common.AbstractDirectoryProcessor;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiModelFolder;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Builds the directory structure of an ODI 12 import: projects with their folders, models with
 * their model folders, load plans and scenarios with their scenario folders, contexts and the
 * topology. Folders are made on first use and found by name afterwards.
 */
public class DirectoryProcessor extends AbstractDirectoryProcessor
{
    private final MIRDirectoryStructureModel directoryStructure = new MIRDirectoryStructureModel();
    private final OdiIdGenerator odiIdGenerator;
    /** Store model contents by the global id of their ODI model. */
    private final HashMap<String, ImportedContentInfo> storeModelContents = new HashMap<String, ImportedContentInfo>();

    public DirectoryProcessor(OdiIdGenerator idGenerator)
    {
        super(idGenerator);
        this.odiIdGenerator = idGenerator;
    }

    public MIRDirectoryStructureModel getDirectoryStructure()
    {
        return directoryStructure;
    }

    private MIRFolder getTopFolder(String name)
    {
        MIRFolderContent folder = directoryStructure.getFolderContent(name);
        if (folder instanceof MIRFolder)
            return (MIRFolder) folder;
        MIRFolder top = createFolder(name, name, name);
        directoryStructure.addFolderContentUniqueName(top);
        return top;
    }

    private static MIRFolder createFolder(String name, String nativeId, String nativeType)
    {
        MIRFolder folder = new MIRFolder();
        folder.setName(name);
        folder.setNativeId(nativeId);
        folder.setNativeType(nativeType);
        return folder;
    }

    private static MIRFolder getSubFolder(MIRFolder parent, String name, String nativeId, String nativeType)
    {
        MIRFolderContent folder = parent.getFolderContent(name);
        if (folder instanceof MIRFolder)
            return (MIRFolder) folder;
        MIRFolder sub = createFolder(name, nativeId, nativeType);
        parent.addFolderContentUniqueName(sub);
        return sub;
    }

    public MIRFolder getProjectsFolder()
    {
        return getTopFolder("Projects");
    }

    public MIRFolder getModelsFolder()
    {
        return getTopFolder("Models");
    }

    public MIRFolder getScenariosFolder()
    {
        return getTopFolder("Load Plans and Scenarios");
    }

    public MIRFolder getContextFolder()
    {
        return getTopFolder("Contexts");
    }

    private MIRFolder getGlobalObjectsFolder()
    {
        return getTopFolder("Global Objects");
    }

    public MIRFolder getGlobalReusableMappingsFolder()
    {
        String name = odiIdGenerator.getProjectReusableTransformationFolderPrefix();
        return getSubFolder(getGlobalObjectsFolder(), name, name, name);
    }

    /**
     * The folder of the project's parameters: the project folder, or the global objects folder for
     * global variables and sequences (no project).
     */
    public MIRFolder getParametersFolder(OdiProject project)
    {
        if (project == null)
            return getGlobalObjectsFolder();
        return getSubFolder(getProjectsFolder(), project.getName(), odiIdGenerator.buildUniqueId("PR", project), OdiProject.class.getSimpleName());
    }

    /**
     * The folder of an ODI project folder, below its project and parent folders; with a sub folder
     * name, the sub folder of that name in it (e.g. "Mappings"), whose native id is that name and
     * the folder id joined by "_".
     */
    public MIRFolder buildFoldersPathFromODIFolder(MIRFolder parent, OdiFolder folder, String prefix, String sub)
    {
        MIRFolder result = buildFoldersPathFromODIFolder(parent, folder, prefix);
        if (folder == null || sub == null)
            return result;
        return getSubFolder(result, sub, odiIdGenerator.buildIdWithPrefix(sub, folder.getNumericId().longValue()), sub);
    }

    public MIRFolder buildFoldersPathFromODIFolder(MIRFolder parent, OdiFolder folder, String prefix)
    {
        if (folder == null)
            return parent;
        MIRFolder folderParent = folder.getParentFolder() == null
            ? getSubFolder(parent, folder.getProject().getName(), odiIdGenerator.buildUniqueId("PR", folder.getProject()), OdiProject.class.getSimpleName())
            : buildFoldersPathFromODIFolder(parent, folder.getParentFolder(), prefix);
        return getSubFolder(folderParent, folder.getName(), odiIdGenerator.buildUniqueId(prefix, folder), OdiFolder.class.getSimpleName());
    }

    public MIRFolder buildFoldersPathFromODIFolder(MIRFolder parent, OdiModelFolder folder, String prefix)
    {
        if (folder == null)
            return parent;
        MIRFolder folderParent = buildFoldersPathFromODIFolder(parent, folder.getParentModelFolder(), prefix);
        return getSubFolder(folderParent, folder.getName(), odiIdGenerator.buildUniqueId(prefix, folder), OdiModelFolder.class.getSimpleName());
    }

    public MIRFolder buildFoldersPathFromODIFolder(MIRFolder parent, OdiScenarioFolder folder, String prefix)
    {
        if (folder == null)
            return parent;
        MIRFolder folderParent = buildFoldersPathFromODIFolder(parent, folder.getParentScenFolder(), prefix);
        return getSubFolder(folderParent, folder.getName(), prefix == null ? odiIdGenerator.buildUniqueId(folder) : odiIdGenerator.buildUniqueId(prefix, folder), OdiScenarioFolder.class.getSimpleName());
    }

    public MIRFolder getModelParentFolder(OdiModel model)
    {
        return buildFoldersPathFromODIFolder(getModelsFolder(), model.getParentModelFolder(), "MF");
    }

    public void importModelsFolders(Collection<OdiModelFolder> modelFolders)
    {
        for (OdiModelFolder folder : modelFolders)
            buildFoldersPathFromODIFolder(getModelsFolder(), folder, "MF");
    }

    public MIRFolder getProjectMappingsFolder(Mapping mapping)
    {
        return buildFoldersPathFromODIFolder(getProjectsFolder(), (OdiFolder) mapping.getFolder(), "PF", odiIdGenerator.getProjectTransformationFolderPrefix());
    }

    public MIRFolder getProjectReusableMappingsFolder(ReusableMapping mapping)
    {
        return buildFoldersPathFromODIFolder(getProjectsFolder(), (OdiFolder) mapping.getFolder(), "PF", odiIdGenerator.getProjectReusableTransformationFolderPrefix());
    }

    public MIRFolder getProjectPackagesFolder(OdiPackage odiPackage)
    {
        return buildFoldersPathFromODIFolder(getProjectsFolder(), odiPackage.getParentFolder(), "PF", "Packages");
    }

    /**
     * A reusable mapping's path for the log: project, folders and name joined by "/", or "Global"
     * and the name for a global one.
     */
    public String getReusableMappingsPath(ReusableMapping mapping)
    {
        OdiFolder folder = (OdiFolder) mapping.getFolder();
        if (folder == null)
            return "Global/" + mapping.getName();
        return folder.getProject().getName() + "/" + BridgeUtils.buildFullPath(folder) + "/" + mapping.getName();
    }

    /**
     * The design content of an imported mapping, null when it was not imported.
     */
    public MIRDiDesignContent getMappingDesignContent(Mapping mapping)
    {
        MIRFolderContent content = getProjectMappingsFolder(mapping).getFolderContent(mapping.getName());
        return content instanceof MIRDiDesignContent ? (MIRDiDesignContent) content : null;
    }

    /**
     * The design content of the given name in a folder and its sub folders (the load plans and
     * scenarios folder for none), null when there is none.
     */
    public MIRDiDesignContent getScenarioDesignContent(MIRFolder folder, String name)
    {
        if (folder == null)
            folder = getScenariosFolder();
        for (MIRFolderContent content : folder.getFolderContents())
        {
            if (content instanceof MIRDiDesignContent && content.getName().equals(name))
                return (MIRDiDesignContent) content;
            if (content instanceof MIRFolder)
            {
                MIRDiDesignContent found = getScenarioDesignContent((MIRFolder) content, name);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    public ImportedContentInfo getStoreModelContent(AbstractRepositoryEntity model)
    {
        return storeModelContents.get(model.getGlobalId());
    }

    /**
     * Registers the store content of a model and returns its native id.
     */
    public String registerDatastoreContent(AbstractRepositoryEntity model, MIRStoreContent content)
    {
        storeModelContents.put(model.getGlobalId(), new ImportedContentInfo(content));
        return odiIdGenerator.buildUniqueId("MD", model);
    }

    /**
     * Connects a design content to the store content of the model a store connection names (its
     * comment holds the model's global id). Usage 0 is source, 1 target; a connection used both
     * ways gets 2.
     */
    public void addStoreConnectionLink(MIRContent content, MIRStoreConnection storeConnection, byte usage)
    {
        ImportedContentInfo model = storeModelContents.get(storeConnection.getComment());
        if (model == null)
        {
            BridgeUtils.debugMsg("No imported model for connection '" + storeConnection.getName() + "' of " + content.getName());
            return;
        }
        MIRConnection connection = content.getClientOfConnection(storeConnection.getName());
        if (connection == null)
        {
            connection = new MIRConnection();
            connection.setName(storeConnection.getName());
            connection.setUsage(usage);
            content.addClientOfConnection(connection);
            connection.addSupplierStoreContent(model.modelContent);
        }
        else if (connection.getUsage() != usage)
            connection.setUsage((byte) 2);
    }

    /**
     * Embeds the design content of a reusable mapping, found by its global id, in the content of
     * the mapping whose sub query calls it.
     */
    public void addCalledReusableMappingLink(MIRDiDesignContent content, String sqlQueryPath, String reusableMappingId)
    {
        MIRDiDesignContent called = findDesignContent(directoryStructure.getFolderContents(), reusableMappingId);
        if (called != null)
            BridgeUtils.createStepLink(sqlQueryPath, content, called, reusableMappingId);
        else
            BridgeUtils.debugMsg("The reusable mapping '" + reusableMappingId + "' called by " + sqlQueryPath + " was not imported");
    }

    private static MIRDiDesignContent findDesignContent(Collection<MIRFolderContent> contents, String nativeId)
    {
        for (MIRFolderContent content : contents)
        {
            if (content instanceof MIRDiDesignContent && nativeId.equals(content.getNativeId()))
                return (MIRDiDesignContent) content;
            if (content instanceof MIRFolder)
            {
                MIRDiDesignContent found = findDesignContent(((MIRFolder) content).getFolderContents(), nativeId);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * A context's physical schema for a logical schema: a store content named after the logical
     * schema in the context's folder, described by the physical schema.
     */
    public MIRFolderContent importContext(String contextId, String contextName, String physicalTechnology, String logicalTechnology, String logicalSchema, String physicalSchema)
    {
        MIRFolder folder = getSubFolder(getContextFolder(), contextName, contextId, "OdiContext");
        MIRFolderContent content = folder.getFolderContent(logicalSchema);
        if (content == null)
        {
            content = new MIRStoreContent();
            content.setName(logicalSchema);
            content.setNativeId(contextId + "." + logicalSchema);
            content.setNativeType(logicalTechnology);
            content.setDescription(physicalSchema);
            content.setComment(physicalTechnology);
            folder.addFolderContentUniqueName(content);
        }
        return content;
    }

    /**
     * A physical schema: a store content in its technology's folder of the physical architecture,
     * described by the schema it works on.
     */
    public MIRFolderContent importPhysicalSchema(String technology, String technologyId, String name, String globalId, String schema)
    {
        MIRFolder folder = getSubFolder(getSubFolder(getTopFolder("Topology"), "Physical Architecture", "Physical Architecture", "Physical Architecture"), technology, technologyId, "OdiTechnology");
        MIRFolderContent content = folder.getFolderContent(name);
        if (content == null)
        {
            content = new MIRStoreContent();
            content.setName(name);
            content.setNativeId(globalId);
            content.setNativeType("OdiPhysicalSchema");
            content.setDescription(schema);
            folder.addFolderContentUniqueName(content);
        }
        return content;
    }

    /**
     * A logical schema: a folder in its technology's folder of the logical architecture, which
     * refers to the store content of each model on it.
     */
    public MIRFolderContent importLogicalSchema(String technology, String technologyId, String globalId, String name, MIRContent modelContent)
    {
        MIRFolder folder = getSubFolder(getSubFolder(getTopFolder("Topology"), "Logical Architecture", "Logical Architecture", "Logical Architecture"), technology, technologyId, "OdiTechnology");
        MIRFolder schema = getSubFolder(folder, name, globalId, "OdiLogicalSchema");
        if (modelContent != null && !schema.containsReferencedFolderContent(modelContent))
            schema.addReferencedFolderContent(modelContent);
        return schema;
    }

    /**
     * Deletes the folders that hold nothing, deepest first, so a folder left empty goes too.
     */
    public void removeEmptyFolders()
    {
        for (MIRFolderContent content : new ArrayList<MIRFolderContent>(directoryStructure.getFolderContents()))
            if (content instanceof MIRFolder)
                removeEmptyFolders((MIRFolder) content);
    }

    private static void removeEmptyFolders(MIRFolder folder)
    {
        for (MIRFolderContent content : new ArrayList<MIRFolderContent>(folder.getFolderContents()))
            if (content instanceof MIRFolder)
                removeEmptyFolders((MIRFolder) content);
        if (folder.getFolderContentCount() == 0 && folder.getReferencedFolderContentCount() == 0)
            folder.delete();
    }
}
