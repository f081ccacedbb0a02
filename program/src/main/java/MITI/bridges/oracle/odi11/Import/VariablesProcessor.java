package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.common.AbstractEntityProcessor;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRParameterDefinition;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.OdiVariable;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Imports the variables a project can use (its own and the global ones) as the parameter
 * definitions of the project's "Parameters" design content, which its mappings and packages refer
 * to.
 */
public abstract class VariablesProcessor extends AbstractEntityProcessor {
    public static final String PARAMETERS = "Parameters";

    protected OdiProject project;

    public VariablesProcessor(AbstractMetadataImporter importer, OdiProject project) throws MIRException {
        super(importer);
        this.project = project;
    }

    /** The folder of the project's "Parameters" content. */
    protected abstract MIRFolder getParametersFolder();

    public MIRContent importParameters(IOdiEntityManager entityManager) {
        MIRDiDesignContent content = (MIRDiDesignContent) getContent(project);
        MIRDiModel model = getParametersModel(content);
        for (OdiVariable variable : entityManager.findAll(OdiVariable.class)) {
            if (variable.isGlobal())
                addModelVariable(model, null, variable, "Global Variable");
            else if (isOfProject(variable.getProject()))
                addModelVariable(model, project, variable, "Project Variable");
        }
        return content;
    }

    /** "#GLOBAL.<name>" for a global variable, "#<project code>.<name>" for a project's. */
    protected void addModelVariable(MIRDiModel model, OdiProject project, OdiVariable variable, String group) {
        addParameter(model, project, "#" + (project == null ? "GLOBAL" : project.getCode()) + "." + variable.getName(), variable.getDescription(),
                variable.getDefaultValue(), group, variable.getDataType());
    }

    /**
     * A parameter definition of the model, once per name: its value the default value (empty for
     * none), its native type the group and data type.
     */
    protected void addParameter(MIRDiModel model, OdiProject project, String name, String description, Object value, String group, OdiVariable.DataType type) {
        if (model.getParameterDefinition(name) != null)
            return;
        MIRParameterDefinition parameter = new MIRParameterDefinition();
        parameter.setName(name);
        parameter.setDescription(description);
        parameter.setValue(value == null ? "" : value.toString());
        parameter.setNativeType(type == null ? group : group + " " + type);
        model.addParameterDefinition(parameter);
    }

    protected boolean isOfProject(OdiProject other) {
        return other != null && other.getGlobalId().equals(project.getGlobalId());
    }

    /** The model of the parameters content, made when the content has none. */
    protected MIRDiModel getParametersModel(MIRDiDesignContent content) {
        MIRDiModel model = (MIRDiModel) content.getModel();
        if (model == null) {
            model = new MIRDiModel();
            model.setName(content.getName());
            model.setNativeType(content.getNativeType());
            model.setCreationTime(content.getCreationTime());
            model.setModificationTime(content.getLastModificationTime());
            setSystemType(model);
            createMetaOrigin(model);
            attachModelToContent(model, content);
        }
        return model;
    }

    /** The project's "Parameters" content in its parameters folder, made when missing. */
    @Override
    public MIRContent getContent(AbstractRepositoryEntity entity) {
        MIRFolder folder = getParametersFolder();
        MIRFolderContent content = folder.getFolderContent(PARAMETERS);
        if (content instanceof MIRDiDesignContent)
            return (MIRContent) content;
        MIRDiDesignContent parameters = new MIRDiDesignContent();
        initContent(folder, parameters, entity);
        parameters.setNativeId(parameters.getNativeId() + "." + PARAMETERS);
        return parameters;
    }

    @Override
    protected String getName(AbstractRepositoryEntity entity) {
        return PARAMETERS;
    }

    @Override
    protected String getDescription(AbstractRepositoryEntity entity) {
        return "Variables and sequences of project " + ((OdiProject) entity).getName();
    }

    @Override
    protected String getNativeType(AbstractRepositoryEntity entity) {
        return PARAMETERS;
    }
}
