package MITI.bridges.azuredatafactory.Import;

import MITI.sdk.MIRObject;
import MITI.sdk.util.ObjectCollector;

/**
 * Finds an object of a model by element type and name.
 */
public class ObjectSearcher {

	/**
	 * @param root the object searched with all it owns, depth first in creation order
	 * @param elementType the element type of the object
	 * @param occurrence which of the objects of that type and name (1 for the first)
	 * @param name the name of the object
	 * @return the object, or null
	 */
	public static MIRObject searchMirObject(MIRObject root, short elementType, int occurrence, String name) {
		int found = 0;
		for (Object o : new ObjectCollector(new short[] { elementType }).collect(root)) {
			MIRObject object = (MIRObject) o;
			if (name.equals(object.getName()) && ++found == occurrence) {
				return object;
			}
		}
		return null;
	}
}
