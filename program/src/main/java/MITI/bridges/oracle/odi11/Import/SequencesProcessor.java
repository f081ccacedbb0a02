/*
 * Lists every sequence through the entity manager and keeps the global ones and those of this
 * processor's project. Each one becomes a numeric parameter definition in the same "Parameters"
 * model that the inherited variable import fills.
 */
package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.OdiSequence;
import oracle.odi.domain.project.OdiVariable;

/**
 * Imports the sequences a project can use (its own and the global ones) into the parameter
 * definitions of the project's "Parameters" design content.
 */
public abstract class SequencesProcessor extends VariablesProcessor {
    public SequencesProcessor(AbstractMetadataImporter importer, OdiProject project) throws MIRException {
        super(importer, project);
    }

    /**
     * This override replaces the variable import instead of adding to it. It still resolves the
     * same content and model, so running both processors fills one shared model.
     */
    @Override
    public MIRContent importParameters(IOdiEntityManager entityManager) {
        MIRDiDesignContent content = (MIRDiDesignContent) getContent(project);
        MIRDiModel model = getParametersModel(content);
        for (OdiSequence sequence : entityManager.findAll(OdiSequence.class)) {
            // A sequence without a project counts as global and is added with a null project.
            // Sequences of other projects are skipped.
            if (sequence.getProject() == null)
                addModelSequence(model, null, sequence, "Global Sequence");
            else if (isOfProject(sequence.getProject()))
                addModelSequence(model, project, sequence, "Project Sequence");
        }
        return content;
    }

    /** "#<qualified name>_NEXTVAL", valued by the sequence's increment. */
    protected void addModelSequence(MIRDiModel model, OdiProject project, OdiSequence sequence, String group) {
        // For example, a sequence whose qualified name is Q and whose increment is 1 gives the
        // parameter "#Q_NEXTVAL" with value "1". A name that is already present is skipped.
        addParameter(model, project, "#" + sequence.getQualifiedName() + "_NEXTVAL", sequence.getDescription(), sequence.getIncrementValue(), group,
                OdiVariable.DataType.NUMERIC);
    }
}
