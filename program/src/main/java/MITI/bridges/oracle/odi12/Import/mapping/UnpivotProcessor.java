/*
 * Records an unpivot component's data flow after the inherited projector mapping. It walks the
 * transform keys, collecting each key value and every attribute referenced by that key's transform
 * expressions. It then links the row locator to an operation listing the keys. Finally, it links
 * every found source feature to every value locator with an operation listing all referenced
 * attributes.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.component.UnpivotComponent;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.Property;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;

public class UnpivotProcessor extends AbstractProjectorProcessor<UnpivotComponent, MIRQueryTable> {
	@Override
	public void processMappingExpressions(MIRDiModel model,
			UnpivotComponent comp) throws AdapterException, MappingException {
		//
		// sets input attributes mapping local attribute
		//
		super.processMappingExpressions(model, comp);
		
		BridgeUtils.statusMsg("processing Unpivot mapping expressions for " + comp.getName() + " (" + comp.getExpressionReferences().size() + " links)");

		final UnpivotComponent component = comp;
		final List<MIRFeature> sources = new ArrayList<MIRFeature>(); // Source fields
		// With keys K1 and K2 whose expressions reference SRC.A and SRC.B, the trailing ", " is
		// stripped later to give keys "K1, K2" and "unpivot_odi(SRC.A, SRC.B)"; with no
		// references, attrs becomes "unpivot_odi()".
		String keys = "", attrs = "unpivot_odi(";
		
		for (Property key : (Collection<Property>)(Collection)component.getTransformKeys()) {
			//
			// Building source keys and store source attributes
			//
			keys += key.getValue() + ", ";
			for(Object expr : component.getTransformExpressions(key).entrySet()) {
				for(MapExpressionXRef xref : (List<MapExpressionXRef>)(List)((MapExpression)((Map.Entry)expr).getValue()).getCrossReferences()) {
					MapAttribute srcAttr = xref.getReferencedAttribute();
					if (srcAttr != null) {
						// The name is added to the text even when no matching MIR feature is found
						// below, so the operation can list more attributes than sources holds.
						attrs += srcAttr.getOwningComponent().getName() + "." + srcAttr.getName() + ", ";
						MIRQueryTable srcTable = getQueryTable(model, srcAttr);
						if (srcTable != null) {
							MIRFeature source = srcTable.getFeature(getSourceAttributeName(srcAttr));
							if (source != null)
								sources.add(source);
						}
					}
				}
			}
		}
		//
		// Create arguments for unpivot expressions
		//
		attrs = attrs.replaceFirst(", $", "") + ")";
		//
		// Store source keys
		//
		keys = keys.replaceFirst(", $", "");
		
		//
		// Connect field(s) to Unpivoted KEY
		//
		MapAttribute locator = component.getRowLocator();
		// The row locator's map is built from the target alone and carries only the key list.
		MIRQueryTable locatorTable = getQueryTable(model, locator);
		if (locatorTable != null) {
			MIRFeature target = locatorTable.getFeature(getTargetAttributeName(locator));
			if (target != null) {
				MIRFeatureMap details = createFeatureMap(target);
				setOperationDetails(details, "locator_unpivot(" + keys + ")", null);
			}
		}
		//
		// Create a functional connection from source fields to destination fields
		//
		List<MapAttribute> valueLocators = (List<MapAttribute>)(List)component.getValueLocators();
		for (MapAttribute value : valueLocators) {
			MIRQueryTable valueTable = getQueryTable(model, value);
			if (valueTable != null) {
				MIRFeature target = valueTable.getFeature(getTargetAttributeName(value));
				if (target != null) {
					// Every source is mapped to every value locator: two sources and two value
					// locators give four maps, each with the same full attrs text.
					for (MIRFeature source : sources) {
						MIRFeatureMap details = createFeatureMap(source, target);
						setOperationDetails(details, attrs, null);
					}
				}
			}
		}
	}
}
