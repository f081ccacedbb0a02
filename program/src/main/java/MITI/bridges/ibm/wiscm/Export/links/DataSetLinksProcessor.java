package MITI.bridges.ibm.wiscm.Export.links;

import ASCLModel.ASCLBI.OLAPCollection;
import ASCLModel.ASCLBI.OLAPFilter;
import ASCLModel.ASCLBI.OLAPMember;
import ASCLModel.ASCLBI.ReportDataItem;
import ASCLModel.ASCLBI.ReportDataItemSource;
import ASCLModel.ASCLBI.ReportDataSet;
import ASCLModel.ASCLBI.ReportDataSetSource;
import ASCLModel.ASCLBI.ReportDef;
import ASCLModel.Alias;
import ASCLModel.DataCollection;
import ASCLModel.DataField;
import ASCLModel.MainObject;

import MITI.bridges.ibm.wiscm.Export.ExportUtil;
import MITI.bridges.ibm.wiscm.Export.SourceClassifierMapScanner;
import MITI.bridges.ibm.wiscm.Export.SourceFeatureMapScanner;
import MITI.bridges.ibm.wiscm.annotations.AttrMap;
import MITI.bridges.ibm.wiscm.annotations.ClassMap;
import MITI.bridges.ibm.wiscm.annotations.ExportMap;
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportDataSet;

import java.util.Iterator;

/**
 * DataSetLinksProcessor is a processor to handle ILPDATASETCLASS
 * INSTANTIATES links for the export bridge.
 *
 */
public class DataSetLinksProcessor extends SourceClassifierMapScanner
{
   /**
    * Export utilities.
    */
   private ExportUtil util = ExportUtil.getInstance();

   /**
    * Singleton instance of class.
    */
   private static DataSetLinksProcessor instance = null;

   /**
    * Get singleton instance of DataSetLinksProcessor.
    *
    * @return instance.
    */
   public static DataSetLinksProcessor getInstance()
   {
      if (instance == null || instance.util != ExportUtil.getInstance())
      {
         instance = new DataSetLinksProcessor();
      }
      return instance;
   }

   /**
    * ({@inheritDoc})
    */
   protected boolean recreateLinks(
      MainObject sourceObject,
      MainObject targetObject,
      String queryExpression)
   {
      ReportDataSet targetDataSet = (ReportDataSet) targetObject;
      // A null or empty expression leaves the data set's current query expression unchanged.
      if (queryExpression != null && queryExpression.length() > 0)
      {
         targetDataSet.setQueryExpression(queryExpression);
      }

      if (sourceObject instanceof Alias)
      {
         // Follows the alias chain to the aliased object. If an alias in the chain has no target,
         // the result is null and the link is rejected below.
         while (sourceObject != null && sourceObject instanceof Alias)
         {
            sourceObject = ((Alias) sourceObject).getOf_MainObject();
         }
      }
      if (sourceObject == null)
      {
         return false;
      }
      // A filter is attached to the data set directly, and no ReportDataSetSource is created for
      // it.
      if (sourceObject instanceof OLAPFilter)
      {
         targetDataSet.getUses_OLAPFilter().add(sourceObject);
         return true;
      }
      if (sourceObject instanceof DataCollection
         || sourceObject instanceof OLAPCollection
         || sourceObject instanceof ReportDataSet)
      {
         // Each accepted link adds a new ReportDataSetSource, named after the resolved source
         // rather than the alias. Exactly one Isa_ reference is set, chosen by the source type.
         ReportDataSetSource dataSetSource =
            util.getBiFactory().createReportDataSetSource();
         util.assignId(dataSetSource);
         dataSetSource.setOf_ReportDataSet(targetDataSet);
         dataSetSource.setName(sourceObject.getName());
         if (sourceObject instanceof DataCollection)
         {
            dataSetSource.setIsa_DataCollection((DataCollection) sourceObject);
         }
         else if (sourceObject instanceof OLAPCollection)
         {
            dataSetSource.setIsa_OLAPCollection(
               (OLAPCollection) sourceObject);
         }
         else if (sourceObject instanceof ReportDataSet)
         {
            dataSetSource.setIsa_ReportDataSet(
               (ReportDataSet) sourceObject);
         }
         else
         {
            return false;
         }
      }
      else
      {
         // Shouldn't happen.
         MBC_IBMCM.WRN_UNSUPPORTED_LINK.log(new Object[]{
            sourceObject.getName(),
            sourceObject.getClass().getName(),
            targetObject.getName(),
            targetObject.getClass().getName()});
         return false;
      }
      return true;
   }

   /**
    * Post process links for a model query.
    *
    * @param modelQuery Model query to post process.
    */
   public void postProcessLinks(MIRDataSet modelQuery)
   {
      // Scan source classifier maps.
      scanSourceClassifierMaps(modelQuery);
      // Scan source feature maps for the result columns (features)
      // of the query.
      Iterator<?> it = modelQuery.getFeatureIterator();
      while (it.hasNext())
      {
         MIRFeature mf = (MIRFeature) it.next();
         // A new scanner is used for each result column, so each column's links come from that
         // feature's own source feature maps.
         ReportDataItemMapProcessor fileColumnLinksProcessor =
            new ReportDataItemMapProcessor();
         fileColumnLinksProcessor.scanSourceFeatureMaps(mf);
      }
      // The report data set may have a reference to the report def,
      // which may not have existed when recording the links for the result
      // columns. If it didn't exist, the query will have a null refeerence
      // to the report def. Make sure that the query has a reference
      // to the report def if one is available.
      MainObject mdsObj = util.getMdsObject(modelQuery);
      if (mdsObj != null && mdsObj instanceof ReportDataSet)
      {
         ReportDataSet rdataSet = (ReportDataSet) mdsObj;
         // This only fills in a missing report def; an existing one is never replaced.
         if (rdataSet.getOf_ReportDef() == null)
         {
            // If not set, look in the mds and see if we can
            // get the report def now.
            MIRReport modelReport = ExportUtil.traceToReport(modelQuery);
            // Either lookup may return null, and in that case the reference stays null.
            if (modelReport != null)
            {
               ReportDef mdsReport =
                  (ReportDef) util.getMdsObject(modelReport);
               if (mdsReport != null)
               {
                  rdataSet.setOf_ReportDef(mdsReport);
               }
            }
         }
      }
   }

   /**
    * Post process links for a model report query.
    *
    * @param modelReportQuery Model report query to post process.
    */
   public void postProcessLinks(MIRReportDataSet modelReportQuery)
   {
      scanSourceClassifierMaps(modelReportQuery);
      Iterator<?> it = modelReportQuery.getFeatureIterator();
      while (it.hasNext())
      {
         MIRFeature mf = (MIRFeature) it.next();
         // Unlike the MIRDataSet overload, a feature is scanned only when it already has an mds
         // object.
         if (util.getMdsObject(mf) != null)
         {
            ReportDataItemMapProcessor fileColumnLinksProcessor =
               new ReportDataItemMapProcessor();
            fileColumnLinksProcessor.scanSourceFeatureMaps(mf);
         }
      }
   }

   /**
    * ReportDataItemMapProcessor is a processor to handle ILPCOLSOURCE
    * MAPS FROM links for the export bridge.
    *
    */
   @ExportMap(
      @ClassMap(
         mirClass = MIRFeatureMap.class,
         toolClass = ASCLModel.ASCLBI.ReportDataItemSource.class,
         attrs = @AttrMap(
            mirName = "name",
            toolName = "name",
            description = "using name of the source object"))
   )
   private class ReportDataItemMapProcessor extends SourceFeatureMapScanner
   {
      /**
       * ({@inheritDoc})
       */
      protected boolean recreateLinks(
         MainObject sourceObject,
         MainObject targetObject,
         String queryFilterText)
      {
         ReportDataItem targetReportDataItem =
             (ReportDataItem) targetObject;
         // The mapped text becomes the item's value expression. A null or empty value keeps the
         // current one.
         if (queryFilterText != null && queryFilterText.length() > 0)
         {
            targetReportDataItem.setValueExpression(queryFilterText);
         }
         
         // Each accepted source adds a new ReportDataItemSource to the item, named after the source
         // object. The type checks below choose its Isa_ reference.
         ReportDataItemSource itemSource =
            util.getBiFactory().createReportDataItemSource();
         itemSource.setName(sourceObject.getName());
         if (sourceObject instanceof DataField)
         {
            itemSource.setIsa_DataField((DataField) sourceObject);
         }
         else if (sourceObject instanceof OLAPMember)
         {
            itemSource.setIsa_OLAPMember((OLAPMember) sourceObject);
         }
         else if (sourceObject instanceof ReportDataItem)
         {
            itemSource.setIsa_ReportDataItem(
                  (ReportDataItem) sourceObject);
         }
         else
         {
            // Other source types are rejected with no warning logged.
            return false;
         }
         util.assignId(itemSource);
         itemSource.setOf_ReportDataItem(targetReportDataItem);
         return true;
      }
   }

}
