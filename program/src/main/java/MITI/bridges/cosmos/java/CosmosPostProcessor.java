package MITI.bridges.cosmos.java;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Drops from a container's store model the attributes that Cosmos DB adds to every document of its
 * own (_rid, _self, _etag, _attachments, _ts): the classes keep the documents' own attributes.
 */
final class CosmosPostProcessor {

	private static final List<String> SYSTEM_PROPERTIES = Arrays.asList("_rid", "_self", "_etag", "_attachments", "_ts");

	private CosmosPostProcessor() {
	}

	static void postProcess(MIRStoreModel storeModel, String contentId) {
		BLIB.DBG_DEBUG.log("Post-processing the store model of " + contentId);
		List<MIRFeature> systemFeatures = new ArrayList<>();
		for (Iterator<MIRDesignPackage> packages = storeModel.getDesignPackageIterator(); packages.hasNext();) {
			// the class of the documents themselves, named after the container's file
			for (Iterator<MIRNamespaceElement> elements = packages.next().getNamespaceElementIterator(); elements.hasNext();) {
				MIRNamespaceElement element = elements.next();
				if (element instanceof MIRClass) {
					for (Iterator<MIRFeature> features = ((MIRClass) element).getFeatureIterator(); features.hasNext();) {
						MIRFeature feature = features.next();
						if (SYSTEM_PROPERTIES.contains(feature.getName()))
							systemFeatures.add(feature);
					}
				}
			}
		}
		for (MIRFeature feature : systemFeatures)
			feature.delete();
	}
}
