/*
 * Adds a model element to a diagram, skipping null arguments and elements the diagram already
 * contains.
 */
package MITI.bridges.SapR3.Import;

import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRModelElement;

public class DiagramUtil {
	
	public static void addModelElement(MIRDiagram diagram, MIRModelElement modelElement) {
		if ((diagram == null) || (modelElement == null)) return;
		
		if (!diagram.containsModelElement(modelElement)) {
			diagram.addModelElement(modelElement);
		} 
	}	
}
