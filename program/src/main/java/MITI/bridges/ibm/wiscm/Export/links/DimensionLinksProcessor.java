/*
 * Rebuilds the links of exported OLAPCollection objects to what they draw on, and attaches their
 * joins. recreateLinks overrides the inherited scanner's method: an OLAPFilter source gets the
 * target added to its used-by collections, while other sources are resolved through any alias
 * chain and wrapped in a new OLAPCollectionSource owned by the target. postProcessLinks first
 * calls scanSourceClassifierMaps on the model dimension, then adds each join's exported OLAPJoin
 * to the dimension's exported collection. Lookups, ids and new objects all go through the
 * ExportUtil captured when the processor is built.
 */
package MITI.bridges.ibm.wiscm.Export.links;

import ASCLModel.ASCLBI.OLAPCollection;
import ASCLModel.ASCLBI.OLAPCollectionSource;
import ASCLModel.ASCLBI.OLAPFilter;
import ASCLModel.ASCLBI.OLAPJoin;
import ASCLModel.Alias;
import ASCLModel.DataCollection;
import ASCLModel.MainObject;

import MITI.bridges.ibm.wiscm.Export.ExportUtil;
import MITI.bridges.ibm.wiscm.Export.SourceClassifierMapScanner;
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRJoin;

import java.util.Iterator;

/**
 * DimensionLinksProcessor is a processor to handle ILPDIMENSIONCLASS
 * INSTANTIATES links for the export bridge.
 *
 */
public class DimensionLinksProcessor extends SourceClassifierMapScanner
{

   /**
    * Export utilities.
    */
   private ExportUtil util = ExportUtil.getInstance();

   /**
    * Singleton instance of class.
    */
   private static DimensionLinksProcessor instance = null;

   /**
    * Get singleton instance of DimensionLinksProcessor.
    *
    * @return instance.
    */
   public static DimensionLinksProcessor getInstance()
   {
      // A new processor is built whenever ExportUtil.getInstance() returns a different object than
      // the captured one, so a later export never writes through an earlier export's util.
      if (instance == null || instance.util != ExportUtil.getInstance())
      {
         instance = new DimensionLinksProcessor();
      }
      return instance;
   }

   /**
    * ({@inheritDoc})
    */
   protected boolean recreateLinks(
      MainObject sourceObject,
      MainObject targetObject,
      String queryFilterText)
   {

      OLAPCollection targetOLAPCollection =
         (OLAPCollection) targetObject;

      if (sourceObject instanceof OLAPFilter)
      {
         OLAPFilter sourceOLAPFilter = (OLAPFilter) sourceObject;
         sourceOLAPFilter.getUsedBy_OLAPCollection().add(
            targetOLAPCollection);
      }
      else
      {
         // Created before the type checks, but it gets an id and an owner only after a
         // DataCollection or OLAPCollection source is found.
         OLAPCollectionSource olapCollectionSource =
            util.getBiFactory().createOLAPCollectionSource();
         // The name is read before alias unwrapping, so a source reached through an alias keeps
         // the alias's name.
         olapCollectionSource.setName(sourceObject.getName());

         if (sourceObject instanceof Alias)
         {
            // Follows Of_MainObject until a non-alias is reached; an alias pointing at nothing
            // ends the loop with null, and the method returns false.
            while (sourceObject != null && sourceObject instanceof Alias)
            {
               sourceObject = ((Alias) sourceObject).getOf_MainObject();
            }
         }
         if (sourceObject == null)
         {
            return false;
         }

         if (sourceObject instanceof DataCollection)
         {
            olapCollectionSource.setIsa_DataCollection(
               (DataCollection) sourceObject);
         }
         else if (sourceObject instanceof OLAPCollection)
         {
            olapCollectionSource.setIsa_OLAPCollection(
               (OLAPCollection) sourceObject);
         }
         else
         {
            // Shouldn't happen.
            MBC_IBMCM.WRN_UNSUPPORTED_LINK.log(new Object[]{
               olapCollectionSource.getName(),
               olapCollectionSource.getClass().getName(),
               sourceObject.getName(),
               sourceObject.getClass().getName()});
            return false;
         }
         util.assignId(olapCollectionSource);
         olapCollectionSource.setOf_OLAPCollection(targetOLAPCollection);
      }
      // The filter branch also returns true, without creating any OLAPCollectionSource.
      return true;
   }

   /**
    * Post process links for a model dimension.
    *
    * @param modelDimension Model dimension to post process.
    */
   public void postProcessLinks(MIRDimension modelDimension)
   {
      // Scan source classifier maps.
      scanSourceClassifierMaps(modelDimension);

      OLAPCollection mdsDimension =
         (OLAPCollection) util.getMdsObject(modelDimension);

      // Getting joins models for dimension creating links
      // with the joins generated for the mds
      Iterator<?> it = modelDimension.getJoinIterator();
      while (it.hasNext())
      {
         MIRJoin join = (MIRJoin) it.next();
         OLAPJoin olapJoin = (OLAPJoin) util.getMdsObject(join);
         // Joins with no exported OLAPJoin are skipped.
         if (olapJoin != null)
         {
            mdsDimension.getUses_OLAPJoin().add(olapJoin);

         }
      }
   }

}
