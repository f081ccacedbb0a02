package MITI.bridges.MetaIntegrationGlossary.Export;

/**
 * Container class for model object data.
 */
public class ModelObject
{

    /** The name path to the model. */
    private String modelPath;

    /** The model's native GUID. */
    private String modelNativeId;
    
    /** The name path to the object. */
    private String objectPath;

    /** The qualified name path to the object. */
    private String objectQualifiedPath;
    
    /** The objects native GUID. */
    private String objectNativeId;
    
    /** The object's type. */
    private String type;
    
    /** The model's type. */
    private String modelType;

    /**
     * Gets the name path to the model.
     * @return
     * named paths joined by slashes.
     */
    public String getModelPath()
    {
        // Paths are stored as already-joined strings; this class never joins or splits them.
        return modelPath;
    }

    /**
     * Sets the name path to the model.
     * @param modelPath 
     * The model's paths joined by slashes.
     */
    public void setModelPath(String modelPath)
    {
        // No checks are made; any value, including null, is stored as given.
        this.modelPath = modelPath;
    }

    /**
     * Gets the model's native GUID.
     */
    public String getModelNativeId()
    {
        return modelNativeId;
    }

    /**
     * Sets the model's native GUID.
     */
    public void setModelNativeId(String modelNativeId)
    {
        this.modelNativeId = modelNativeId;
    }

    /**
     * Gets the name path to the object.
     * @return 
     * The object's paths joined by slashes.
     */
    public String getObjectPath()
    {
        return objectPath;
    }

    /**
     * Sets the name path to the object.
     * @param objectPath 
     * The object's paths joined by slashes.
     */
    public void setObjectPath(String objectPath)
    {
        this.objectPath = objectPath;
    }
    

    /**
     * Gets the qualified name path to the object.
     *
     * @return
     * The object's qualified paths joined by slashes.
     */
    public String getObjectQualifiedPath()
    {
        return objectQualifiedPath;
    }

    /**
     * Sets the qualified name path to the object.
     *
     * @param objectQualifiedPath
     * The object's qualified paths joined by slashes.
     */
    public void setObjectQualifiedPath(String objectQualifiedPath)
    {
        // Kept separate from objectPath; setting one never changes the other.
        this.objectQualifiedPath = objectQualifiedPath;
    }
    

    /**
     * Gets the object's native GUID.
     */
    public String getObjectNativeId()
    {
        return objectNativeId;
    }

    /**
     * Sets the object's native GUID.
     */
    public void setObjectNativeId(String objectNativeId)
    {
        this.objectNativeId = objectNativeId;
    }

    /**
     * Gets the object's type.
     */
    public String getType()
    {
        return type;
    }

    /**
     * Sets the object's type.
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Gets the model's type.
     */
    public String getModelType()
    {
        return modelType;
    }

    /**
     * Sets the model's type.
     */
    public void setModelType(String modelType)
    {
        this.modelType = modelType;
    }
    

    /**
     * Returns String representation of object.
     */
    @Override
    public String toString()
    {
        // Only the model and object paths appear, quoted and comma-separated, for example
        // {"Sales","Orders/Id"}. A null field prints as null; ids and types are left out.
        return "{\"" + modelPath + "\",\"" + objectPath + "\"}";
    }
}
