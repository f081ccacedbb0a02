/*
 * Produces identifiers for ODI 12 repository entities. One overload returns the entity's global
 * id, or an empty string for null. The other returns the global id in Model mode, and otherwise a
 * display id built from a prefix, the numeric id and the entity's name. The class also supplies
 * the folder-name prefixes for project mapping folders.
 */
package MITI.bridges.oracle.odi12.Import;

import MITI.bridges.oracle.odi.common.AbstractIdGenerator;

import oracle.odi.domain.root.NamedObject;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

public class OdiIdGenerator extends AbstractIdGenerator
{
    public static final String projectMappingsFolderPrefix = "Mappings";
    public static final String projectReusableMappingsFolderPrefix = "Reusable Mappings";
    public static final String reusableMappingPrefix = "RM";


    public OdiIdGenerator(GeneratorMode mode)
    {
        super(mode);
    }


    @Override
    public String buildUniqueId(AbstractRepositoryEntity e) 
    {
        if (e == null) return "";

        return e.getGlobalId();
    }


    /**
     * Build display id from object prefix and display name
     * (global id in model mode)
     * 
     * @param prefix object prefix
     * @param e repository entity
     * @return display identifier
     */
    public String buildUniqueId(String prefix, AbstractRepositoryEntity e)
    {
        // In Model mode the prefix is ignored, so for a non-null entity the result equals that of
        // the single-argument overload.
        if (mode == GeneratorMode.Model) return e.getGlobalId();

        if (e instanceof AbstractOdiEntity)
            return buildDisplayId(prefix, e.getNumericId(), ((AbstractOdiEntity)e).getName());

        if (e instanceof NamedObject)
            return buildDisplayId(prefix, e.getNumericId(), ((NamedObject)e).getName());

        // Only entities that expose a name through AbstractOdiEntity or NamedObject can get a
        // display id; any other type is rejected.
        throw new IllegalArgumentException("Unsupported object type to generate display Id. Prefix:" + prefix);
    }


    @Override
    public String getProjectTransformationFolderPrefix()
    {
        return projectMappingsFolderPrefix;
    }


    public String getProjectReusableTransformationFolderPrefix()
    {
        return projectReusableMappingsFolderPrefix;
    }

}
