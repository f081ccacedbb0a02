package MITI.bridges.ibm.wiscm.Export.links;

import ASCLModel.ASCLBI.OLAPFilter;
import ASCLModel.Alias;
import ASCLModel.MainObject;

import MITI.bridges.ibm.wiscm.Export.ExportUtil;
import MITI.bridges.ibm.wiscm.Export.SourceClassifierMapScanner;
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;

import java.util.Iterator;

/**
 * AliasClassifierLinksProcessor is a processor to handle ILPACECLASS
 * INSTANTIATES links for the export bridge.
 *
 */
public class AliasClassifierLinksProcessor extends SourceClassifierMapScanner
{

   /**
    * Export utilities.
    */
   private ExportUtil util = ExportUtil.getInstance();

   /**
    * Singleton instance of class.
    */
   private static AliasClassifierLinksProcessor instance = null;

   /**
    * Get singleton instance of AliasClassifierLinksProcessor.
    *
    * @return instance.
    */
   public static AliasClassifierLinksProcessor getInstance()
   {
      // Made again for each export (ExportUtil.init), so that it writes into that export's objects.
      if (instance == null || instance.util != ExportUtil.getInstance())
      {
         instance = new AliasClassifierLinksProcessor();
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
      Alias targetAlias = (Alias) targetObject;
      // An alias refers to only one object. The first mapped source sets it, and any later source
      // falls through to the warning and returns false.
      if (targetAlias.getOf_MainObject() == null)
      {
         // An OLAPFilter source is accepted and returns true, but it is not recorded as the alias
         // target.
         if (!(sourceObject instanceof OLAPFilter))
         {
            targetAlias.setOf_MainObject(sourceObject);
         }
         return true;
      }
      // Shouldn't happen.
      MBC_IBMCM.WRN_UNSUPPORTED_LINK.log(new Object[]{
         targetAlias.getName(),
         targetAlias.getClass().getName(),
         sourceObject.getName(),
         sourceObject.getClass().getName()});
      return false;
   }

   /**
    * Post process links instantiates mappings for aliases.
    *
    * @param modelAliasClassifier Model alias classifier to post process.
    */
   public void postProcessLinks(MIRAliasClassifier modelAliasClassifier)
   {
      // Scan source classifier maps.
      scanSourceClassifierMaps(modelAliasClassifier);

      // For each alias feature, if source feature map has a source, get 
      // the mds object of the source feature.  If the mds object exists,
      // map it to the alias feature.
      Iterator<?> ita = modelAliasClassifier.getFeatureIterator();
      while (ita.hasNext())
      {
         MIRFeature aliasFeature = (MIRFeature) ita.next();
         MIRFeatureMap fm = aliasFeature.getDestinationOfFeatureMap();
         // Features with no feature map or no source features are skipped. When there are several
         // sources, only the first one is used.
         if (fm == null || fm.getSourceFeatureCount() <= 0)
         {
            continue;
         }
         MIRFeature sourceFeature =
            fm.getSourceFeatureIterator().next();
         // The alias feature is given the same mds object as its source feature, so later lookups
         // on the alias resolve to that object. Nothing is stored when the source has none.
         MainObject sourceMdsObject = util.getMdsObject(sourceFeature);
         if (sourceMdsObject != null)
         {
            util.putMdsObject(aliasFeature, sourceMdsObject);
         }
      }
   }

}
