/*
 * Base for the ODI 12 processors that turn repository entities into MIR content. It routes shared
 * services to static state: the ODI instance comes from LowMemoryStrategyProcessor, and metadata
 * origins and the date-time processor come from MIROracleDataIntegratorImport. initContent extends
 * the parent's setup by giving each content a model key built from the entity's global id and last
 * modification time, so the key changes whenever the entity is modified.
 */
package MITI.bridges.oracle.odi12.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.common.IDateTimeProcessor;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;

import oracle.odi.core.OdiInstance;
import oracle.odi.domain.mapping.FCOMapComponentOwner;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

public abstract class AbstractEntityProcessor extends MITI.bridges.oracle.odi.common.AbstractEntityProcessor {
    
    
    
    public AbstractEntityProcessor(AbstractMetadataImporter importProcessor) throws MIRException {
        super(importProcessor);
    }
    
    
    public static String buildUniqueId(AbstractRepositoryEntity entity) {
        return idGenerator.buildUniqueId(entity);
    }    

    protected MIRMetadataOrigin generateMetadataOrigin() {
        return MIROracleDataIntegratorImport.bridgeInstance.generateMetadataOrigin();
    }        
    
    
    protected OdiInstance getOdiInstance() throws MIRException {
        return LowMemoryStrategyProcessor.getOdiInstance();
    }
    
    
    @Override
    protected void initContent(MIRFolder parentFolder, MIRContent content, AbstractRepositoryEntity entity) {
        super.initContent(parentFolder, content, entity);
        // The time is fetched before the null check. A null entity therefore only logs, takes the
        // current date and gets no model key. An entity of an unsupported type throws here.
        MIRDate lastModificationTime = getLastModificationTime(entity, content.getPath());
        if (entity != null) { 
            // For example, global id g with a last date of 5000 ms yields the key g_v:5000.
            String uniqueId = entity.getGlobalId() + "_v:" + lastModificationTime.get().getTimeInMillis();
            content.setModelKey(uniqueId);
        }
    }
    
   
   
    private MIRDate getDefaultTime(String name) {
        MBI_ODI.DBG.log("ODI Entity "+name+" doesn't set creation date - used current date!");
        return MIRDate.getCurrentDate();
    }    
    
    /**
     * A null entity falls back to the current date with a debug message. Entities that are neither
     * AbstractOdiEntity nor FCOMapComponentOwner raise IllegalArgumentException.
     */
    protected MIRDate getCreationTime(AbstractRepositoryEntity entity, String name) { 
        if (entity == null) {
            return getDefaultTime(name);
        }
        if (entity instanceof AbstractOdiEntity)
            return new MIRDate(((AbstractOdiEntity)entity).getFirstDate());
        else if (entity instanceof FCOMapComponentOwner)
            return new MIRDate(((FCOMapComponentOwner)entity).getFirstDate()); 
        else
            throw new IllegalArgumentException();
    }
    
    
    /**
     * Same dispatch as getCreationTime, but reads the last date instead of the first.
     */
    protected MIRDate getLastModificationTime(AbstractRepositoryEntity entity, String name) {
        if (entity == null) {
            return getDefaultTime(name);
        }
        if (entity instanceof AbstractOdiEntity)
            return new MIRDate(((AbstractOdiEntity)entity).getLastDate());
        else if (entity instanceof FCOMapComponentOwner)
            return new MIRDate(((FCOMapComponentOwner)entity).getLastDate());
        else throw new IllegalArgumentException(); 
    }

    
    
    protected void registerPhysicalSchema(String schemaName, long schemaId, String techName) {
        getImportProcessor().registerPhysicalSchema(schemaName, schemaId, techName);
    }

    
    
    protected DirectoryProcessor getDirectoryProcessor() {
        // The inherited processor must be this package's DirectoryProcessor, or the cast throws
        // ClassCastException.
        return (DirectoryProcessor) directoryProcessor;
    }
    
    
    public IDateTimeProcessor getDateTimeProcessor() {
        return MIROracleDataIntegratorImport.defaultTimeProcessor;
    }

    
    /**
     * A non-shortcut mapping is returned as is. For a shortcut, the base object is returned, which
     * may be null and is then only logged, so callers must check for null.
     */
    public static Mapping getShortcutBaseMapping(Mapping mapping) {
        Mapping baseMapping = null;  
        if (mapping.isShortcut()) {  
            baseMapping = mapping.getShortcutBaseObject();
            if (baseMapping == null) {
                BLIB.DBG_DEBUG.log("Can't get Shortcut Base Object " +
                    mapping.getQualifiedName()+" ("+mapping.getInternalId()+")");                
            }
        } else baseMapping = mapping;
        return baseMapping;
    }                  
    
}
