package MITI.bridges.ibm.openIgc.Export;

import MITI.MIRException;
import MITI.messages.MIRIbmOpenIGC.MBC_IBMOPNIGC;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;

import org.w3c.dom.Element;

/**
 * Exporter for data integration models, which become flow units split into sub-flows.
 */
public class IgcDataIntegrationExporter extends IgcExporter
{
	public IgcDataIntegrationExporter(String url, String credentials, String folder, String deletedFilesLogPath) 
	{
		super(url, credentials, folder, deletedFilesLogPath);
	}

	/**
	 * Each DI runtime content found in the structure model is loaded and exported on its own.
	 */
	@Override
	protected void doExport(MIRDirectoryStructureModel mirSrcStructureModel,
					    MIRMixCache mirMixCache, 
					    IgcExporter.IgcHttpClientJava oIgcClient, 
					    HashMap<String,	MIRIbmOpenIgcExport.ConnectionMapEntry> mapConnections, 
					    MIRIbmOpenIgcExport.eSrcTool mirSrcTool,
					    boolean isExportDryRun,
					    String logFilePath, 
					    boolean cacheModel) throws Exception 
	{		
		// the DI case is with sub flows

        // go through all the summary models
        MIRDiModel summaryModel = null;               
		
		// 283: DI runtime content
		ArrayList<MIRDiRuntimeContent> lstSummaryModelObjects = depthCollectSorted(mirSrcStructureModel, (short) 283);
		// If there is no runtime content the export fails instead of sending nothing.
		if (lstSummaryModelObjects.size()>0)
		{
			int i=0;
			for(MIRDiRuntimeContent diRuntimeModel:lstSummaryModelObjects)
			{
				// The counter is 1-based, so the progress reads "1" of "3" for the first of three.
				MBC_IBMOPNIGC.PROGRESS_PROCESSING.log(Integer.toString(++i),Integer.toString(lstSummaryModelObjects.size()), diRuntimeModel.getPath(false));
				summaryModel = (MIRDiModel) mirMixCache.loadModel(diRuntimeModel);
				exportModel(mirSrcStructureModel, mirMixCache, oIgcClient, mapConnections, summaryModel, mirSrcTool, isExportDryRun, logFilePath, cacheModel);
			}								
		}
		else
		{
			throw new MIRException(MBC_IBMOPNIGC.SUMMARY_MODEL_NOT_FOUND.getMessage()); // no summary model
		}
	}

	/**
	 * Builds one sub-flow per feature map, then stitching sub-flows that link DI features to store
	 * assets.
	 */
	@Override
	protected void processModel( MIRMixCache cache, 
							  MIRModel summaryModel,
							  MIRIbmOpenIgcExport.eSrcTool senderType, 
							  boolean exposeControls, 
							  TreeMap<String, Object> eventConfig,
							  HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry> mapConnections) throws MIRException 
	{
		
		// Event config keys are upper case, so this looks up "FLOWUNIT".
		Element oFlowUnitElement = (Element) eventConfig.get("flowUnit".toUpperCase());
		// 78: feature map
		ObjectCollector oCollector = new ObjectCollector(new short[] { 78 });
		
		// go through all the featuremaps
		summaryModel.depthTraversal(oCollector);
		for (MIRFeatureMap oFeatureMap : (Set<MIRFeatureMap>) (Set) oCollector.getObjects()) 
		{
			// The sub-flow is made before the checks below, so a map with no destination or no
			// sources still leaves an empty sub-flow.
			Element oSubFlowUnitElement = makeSubFlows(oFlowUnitElement, oFeatureMap.getDescription());

			// try and get a related destination feature
			MIRFeature destinationFeature = oFeatureMap.getDestinationFeature();
			if (destinationFeature == null)
			{
				continue;
			}
			int iSrcCount = oFeatureMap.getSourceFeatureCount();

			// only map source to destinations if there are sources
			if (iSrcCount > 0) 
			{
				String flowTermSourceAssetIds = "";
				// The destination is mapped once and shared by every source flow.
				Element destinationElement = mapToDiAsset(senderType, eventConfig, destinationFeature, cache, null);
				ArrayList<MIRFeature> combinedFeatures = new ArrayList<MIRFeature>();

				combinedFeatures.addAll(oFeatureMap.getSourceFeatures());
				if (exposeControls) 
				{
					// Control features are only added as extra sources when exposeControls is set.
					combinedFeatures.addAll(oFeatureMap.getControlFeatures());
				}

				for (MIRFeature sourceFeature : combinedFeatures) 
				{
					Element sourceElement = mapToDiAsset(senderType, eventConfig, sourceFeature, cache, null);

					// IDs are joined by single spaces with none at the start, e.g. "A B C".
					flowTermSourceAssetIds += (flowTermSourceAssetIds.isEmpty() ? "" : " ") + sourceElement.getAttribute("ID");
				}
				// flow the sources to the destinations 
				if (!flowTermSourceAssetIds.isEmpty())
					makeFlow(oSubFlowUnitElement, oFeatureMap.getOperation(), flowTermSourceAssetIds, destinationElement.getAttribute("ID"));
			}
		}

		// get the summary of connection in order to make the content model linking (stitching)
		// 254: connection data set
		oCollector = new ObjectCollector(new short[] { 254 });
		summaryModel.depthTraversal(oCollector);
		for (MIRConnectionDataSet oConnectionDataSet : (Set<MIRConnectionDataSet>) (Set) oCollector.getObjects()) 
		{
			// Only the connection summary model has no parent.
			if (oConnectionDataSet.getParent() == null) 
			{
				// skip connection summary model
				continue;
			}
			// 220: connection
			if (oConnectionDataSet.getParent().isInstanceOf((short) 220)) 
			{
				// found a connection to content model
				MIRObject connectionObject = getParentStoreConnection(oConnectionDataSet);

				// go through all feature leavs looking for those with summary maps
				// make the sub-flow elements and set the properties.
				for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) oConnectionDataSet.getFeatures()) 
				{
					// see if featureMapping
					boolean readsFrom = false, writesTo = false;

					// see if a data source
					if (feature.getDestinationOfSummaryMapCount() > 0)
						readsFrom = true;
					// Source, control and data-control roles all count as writing to the store.
					if ((feature.getSourceOfSummaryMapCount() > 0) || (feature.getControlOfSummaryMapCount() > 0) || (feature.getDataControlOfSummaryMapCount() > 0))
						writesTo = true;
					// Features with no summary-map role get no stitching flow.
					if (!readsFrom && !writesTo)
						continue;

					// get the DI asset for this flow associated with the conatainer
					Element oDiAsset = mapToDiAsset(senderType, eventConfig, feature, cache, null);

					// get the store assets for this flow
					Element oStoreAsset = mapToStoreAsset(eventConfig, feature, connectionObject != null ? mapConnections.get(connectionObject.getName()) : null);
									
					if (oDiAsset == null || oStoreAsset == null)
					{
						mapToDiAsset(senderType, eventConfig, feature, cache, null);
						mapToStoreAsset(eventConfig, feature, connectionObject != null ? mapConnections.get(connectionObject.getName()) : null);
						mapToDiAsset(senderType, eventConfig, feature, cache, null);
						mapToStoreAsset(eventConfig, feature, connectionObject != null ? mapConnections.get(connectionObject.getName()) : null);
						
						continue;
					}
					// make the subflow unit and set properties
					Element oSubFlowUnitElement = makeSubFlows(oFlowUnitElement, "Stiching: '" + feature.getPath() + "'");
					
					// A feature can be both read and written, which gives two flows in opposite
					// directions.
					if (readsFrom)
						makeFlow(oSubFlowUnitElement, "", oDiAsset.getAttribute("ID"), oStoreAsset.getAttribute("ID"));
					
					if (writesTo)
						makeFlow(oSubFlowUnitElement, "", oStoreAsset.getAttribute("ID"), oDiAsset.getAttribute("ID"));
				}
			}
		}
	}
}
