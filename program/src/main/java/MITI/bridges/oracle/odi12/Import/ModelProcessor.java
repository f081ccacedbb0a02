/*
 * Adapts the ODI 11 model processor to ODI 12: datastores are keyed by global ID, nullability is
 * left unset, and a model's logical schema, parent folder and store content are resolved through
 * the shared directory processor, cast to this package's DirectoryProcessor. getContent creates a
 * store content the first time a model is seen and registers it, then reuses the registered one on
 * later calls. The metadata origin comes from the bridge singleton.
 */
package MITI.bridges.oracle.odi12.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.common.AbstractDirectoryProcessor;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;

import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiTechnology;

public class ModelProcessor extends MITI.bridges.oracle.odi11.Import.ModelProcessor
{

    public ModelProcessor(AbstractMetadataImporter importer) throws MIRException
    {
        super(importer);
    }
    


    protected String getDatastoreId(OdiDataStore ds)
    {
        
        return ds.getGlobalId();
    }

    /**
     * Overrides the inherited hook with no action, so this import sets no nullability on
     * attributes here.
     */
    protected void setNullable(MIRAttribute attr)
    {
        //nothing
    }
    

    /**
     * Passes the technology name and ID text plus the logical schema's global ID and name; the
     * model must have both a technology and a logical schema, since either being null throws here.
     */
    protected void importLogicalSchema(OdiModel model, MIRContent content)
    {
        OdiLogicalSchema ls = model.getLogicalSchema();
        OdiTechnology tech = model.getTechnology();
        ((DirectoryProcessor)directoryProcessor).importLogicalSchema(tech.getName(), tech.getTechnologyId().toString(), ls.getGlobalId(), ls.getName(), content);
    }


    protected MIRFolder getModelParentFolder(OdiModel model)
    {
        return directoryProcessor.getModelParentFolder(model);
    }
    

    public static String createName(AbstractRepositoryEntity are)
    {
        return ((OdiModel) are).getName();
    }


    protected String getName(AbstractRepositoryEntity are)
    {
        return ModelProcessor.createName(are);
    }

    protected String getNativeType(AbstractRepositoryEntity are)
    {
        return OdiModel.class.getSimpleName();
    }


    /**
     * Returns null for entities that are not models and for models without a parent folder.
     */
    protected MIRContent getContent(AbstractRepositoryEntity entity)
    {
        MIRStoreContent sc = null;

        if (entity instanceof OdiModel)
        {
        	OdiModel model = (OdiModel) entity;
            MIRFolder folder = directoryProcessor.getModelParentFolder(model);
            if (folder != null)
            {
                AbstractDirectoryProcessor.ImportedContentInfo content = ((DirectoryProcessor)directoryProcessor).getStoreModelContent(entity);
                // No content is registered yet for this entity, so one is built and initialized
                // under the folder, and the value returned by registration becomes its native ID.
                if (content == null)
                {
                    sc = new MIRStoreContent();
                    initContent(folder, sc, entity);

                    sc.setNativeId(((DirectoryProcessor)directoryProcessor).registerDatastoreContent(entity, sc));
                }
                else
                    sc = content.modelContent;
            }
        }
        return sc;
    }


    protected MIRMetadataOrigin generateMetadataOrigin()
    {
        return MIROracleDataIntegratorImport.bridgeInstance.generateMetadataOrigin();
    }


}
