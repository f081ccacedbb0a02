package MITI.bridges.ibm.wiscm.Export;

import ASCLModel.MainObject;

import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;

import java.util.Iterator;

/**
 * Walks the feature map whose destination is an exported feature, and hands each of its exported
 * source features to recreateLinks with the map's operation.
 */
public abstract class SourceFeatureMapScanner {

	/**
	 * Links the common model object of a source to the one of the target.
	 *
	 * @return false where the link is not supported.
	 */
	protected abstract boolean recreateLinks(MainObject sourceObject, MainObject targetObject, String text);

	public void scanSourceFeatureMaps(MIRFeature feature) {
		ExportUtil util = ExportUtil.getInstance();
		MainObject target = util.getMdsObject(feature);
		MIRFeatureMap map = feature.getDestinationOfFeatureMap();
		if (target == null || map == null) {
			return;
		}
		for (Iterator<MIRFeature> it = map.getSourceFeatureIterator(); it.hasNext();) {
			MainObject source = util.getMdsObject(it.next());
			if (source != null) {
				recreateLinks(source, target, map.getOperation());
			}
		}
	}
}
