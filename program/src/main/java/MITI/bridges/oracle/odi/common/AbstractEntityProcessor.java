package MITI.bridges.oracle.odi.common;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;

import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Base of the processors that import one kind of repository entity into a content of the
 * directory structure and its model. The id generator and the directory processor of the running
 * import are shared by all processors.
 */
public abstract class AbstractEntityProcessor {
    public static AbstractIdGenerator idGenerator = null;
    protected static AbstractDirectoryProcessor directoryProcessor = null;

    private final AbstractMetadataImporter importProcessor;

    public AbstractEntityProcessor(AbstractMetadataImporter importProcessor) throws MIRException {
        this.importProcessor = importProcessor;
    }

    public static void createIdGenerator(AbstractIdGenerator generator) {
        idGenerator = generator;
    }

    public static void createDirectoryProcessor(AbstractDirectoryProcessor processor) {
        directoryProcessor = processor;
    }

    public AbstractMetadataImporter getImportProcessor() {
        return importProcessor;
    }

    /** The content of an entity, made in its folder when it is not there yet. */
    protected abstract MIRContent getContent(AbstractRepositoryEntity entity);

    protected abstract String getName(AbstractRepositoryEntity entity);

    protected abstract String getNativeType(AbstractRepositoryEntity entity);

    protected String getDescription(AbstractRepositoryEntity entity) {
        return entity == null ? null : entity.getDescription();
    }

    protected abstract MIRMetadataOrigin generateMetadataOrigin();

    public abstract IDateTimeProcessor getDateTimeProcessor();

    protected MIRDate getCreationTime(AbstractRepositoryEntity entity, String name) {
        return getDateTimeProcessor().getCreationTime(entity);
    }

    protected MIRDate getLastModificationTime(AbstractRepositoryEntity entity, String name) {
        return getDateTimeProcessor().getLastModificationTime(entity);
    }

    /**
     * Names the new content of an entity (name, description, native type and id, dates) and adds
     * it to its folder.
     */
    protected void initContent(MIRFolder parentFolder, MIRContent content, AbstractRepositoryEntity entity) {
        String name = getName(entity);
        content.setName(name);
        content.setDescription(getDescription(entity));
        content.setNativeType(getNativeType(entity));
        content.setNativeId(idGenerator.buildUniqueId(entity));
        content.setCreationTime(getCreationTime(entity, name));
        content.setLastModificationTime(getLastModificationTime(entity, name));
        if (parentFolder != null)
            parentFolder.addFolderContent(content);
    }

    /** The system of the models the processors make. */
    protected void setSystemType(MIRModel model) {
        model.setSystemType("ORACLE_DATA_INTEGRATOR_API");
    }

    protected void createMetaOrigin(MIRModel model) {
        model.addMetadataOrigin(generateMetadataOrigin());
    }

    protected void attachModelToContent(MIRModel model, MIRContent content) {
        content.addModel(model);
    }
}
