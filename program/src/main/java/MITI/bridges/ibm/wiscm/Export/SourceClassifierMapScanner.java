package MITI.bridges.ibm.wiscm.Export;

import ASCLModel.MainObject;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Walks the classifier map whose destination is an exported classifier, and hands each of its
 * exported source classifiers to recreateLinks with the map's operation.
 */
public abstract class SourceClassifierMapScanner {

	/**
	 * Links the common model object of a source to the one of the target.
	 *
	 * @return false where the link is not supported.
	 */
	protected abstract boolean recreateLinks(MainObject sourceObject, MainObject targetObject, String text);

	public void scanSourceClassifierMaps(MIRObject classifier) {
		ExportUtil util = ExportUtil.getInstance();
		MainObject target = util.getMdsObject(classifier);
		MIRClassifierMap map = ((MIRClassifier) classifier).getDestinationOfClassifierMap();
		if (target == null || map == null) {
			return;
		}
		for (Iterator<MIRClassifier> it = map.getSourceClassifierIterator(); it.hasNext();) {
			MainObject source = util.getMdsObject(it.next());
			if (source != null) {
				recreateLinks(source, target, map.getOperation());
			}
		}
	}
}
