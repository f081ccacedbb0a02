package MITI.bridges.oracle.odi.common;

import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Builds the native ids of the imported objects. A model import (Model mode) identifies the
 * objects by their repository global ids; browse (Display mode) shows the ids the Content
 * parameter takes, such as "PR_12(Sales)", whose part in parentheses the import drops.
 */
public abstract class AbstractIdGenerator {
    public enum GeneratorMode { Model, Display }

    protected GeneratorMode mode;

    public AbstractIdGenerator(GeneratorMode mode) {
        this.mode = mode;
    }

    public abstract String buildUniqueId(AbstractRepositoryEntity e);

    /** The name of a project's folder of mappings (interfaces). */
    public abstract String getProjectTransformationFolderPrefix();

    /** "LP" and 5 give "LP_5", the form of the Content parameter's ids. */
    public String buildIdWithPrefix(String prefix, Number id) {
        return prefix + "_" + id;
    }

    /** "PR", 12 and "Sales" give "PR_12(Sales)". */
    protected String buildDisplayId(String prefix, Number id, String name) {
        return buildIdWithPrefix(prefix, id) + "(" + name + ")";
    }
}
