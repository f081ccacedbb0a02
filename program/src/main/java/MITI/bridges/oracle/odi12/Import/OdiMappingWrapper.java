/*
 * Wraps an ODI 12 mapping or reusable mapping as an ITransformation, reading name, IDs, dates,
 * description and group folder prefix straight from the wrapped container. getFolder is the one
 * path that follows shortcuts: it replaces the wrapped container with its base object, so every
 * later call on the same wrapper reads the base rather than the shortcut. Any other container type
 * makes getFolder and getTransformationGroupName throw IllegalStateException.
 */
package MITI.bridges.oracle.odi12.Import;

import MITI.bridges.oracle.odi.Import.ITransformation;
import MITI.bridges.oracle.odi.common.AbstractIdGenerator;
import MITI.sdk.MIRDate;

import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.project.OdiFolder;

public class OdiMappingWrapper implements ITransformation
{
    //~ Instance Fields ---------------------------------------------------------------!%!%!

    private AbstractIdGenerator idGenerator;

    private MapRootContainer transformation = null;

    //~ Constructors ------------------------------------------------------------------!%!%!

    public OdiMappingWrapper(MapRootContainer t, AbstractIdGenerator idGen)
    {
        transformation = t;
        idGenerator = idGen;
    }

    //~ Methods -----------------------------------------------------------------------!%!%!

    @Override
    public String getName()
    {
        return transformation.getName();
    }
    public String getInternalId()
    {
        return transformation.getNumericId().toString();
    }
    public String getNativeType()
    {
        return Mapping.class.getSimpleName();
    }
    /**
     * Unlike getUniqueId, this uses the static builder and not the injected ID generator.
     */
    public String getExecutableNativeId()
    {
        return AbstractEntityProcessor.buildUniqueId(transformation);
    }
    /**
     * Mutates the transformation field; for example, after getFolder on a shortcut, getName and
     * getUniqueId report the base mapping rather than the shortcut.
     */
    private MapRootContainer getMapping()
    {
        if (transformation instanceof Mapping)
        {
            Mapping mapping = (Mapping) transformation;
            if ((mapping.isShortcut()))
            {
                transformation = (MapRootContainer) mapping.getShortcutBaseObject();
            }
        }
        else if (transformation instanceof ReusableMapping)
        {
            ReusableMapping rm = (ReusableMapping) transformation;
            if ((rm.isShortcut()))
                transformation = (MapRootContainer) rm.getShortcutBaseObject();
        }
        else
        {
            throw new IllegalStateException(transformation.getClass().getSimpleName());
        }

        return transformation;

    }
    public OdiFolder getFolder()
    {
        return (OdiFolder) this.getMapping().getFolder();
    }
    public String getUniqueId()
    {
    	return idGenerator.buildUniqueId(transformation);
    }
    public MIRDate getFirstDate()
    {
        return new MIRDate(transformation.getFirstDate());
    }
    public MIRDate getLastDate()
    {
        return new MIRDate(transformation.getLastDate());
    }
    public String getDescription()
    {
        return transformation.getDescription();
    }
    /**
     * Regular mappings and reusable mappings go to separate folder prefixes; the reusable prefix
     * needs the generator to be an OdiIdGenerator, otherwise the cast fails.
     */
    public String getTransformationGroupName()
    {
    	if (transformation instanceof Mapping)
    		return idGenerator.getProjectTransformationFolderPrefix();
    	if (transformation instanceof ReusableMapping)
    		return ((OdiIdGenerator)idGenerator).getProjectReusableTransformationFolderPrefix();
    	throw new IllegalStateException();
    }


}
