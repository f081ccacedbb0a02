/*
 * Extends the projector handling of flatten components with one extra link. The link runs from the
 * attribute named by the component's "Complex Type Attribute" property to the component's first
 * attribute that has no expression. processMappingExpressions first runs the inherited mapping and
 * then picks that unused attribute. It reads the property through getComplexTypeAttribute, finds
 * both matching MIR features in one set of collected model objects, and records the link with the
 * property's expression text and technical description. When the expression names a technology,
 * the technology's internal name becomes the link's native type.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.util.ObjectCollector;

import java.util.List;
import java.util.Set;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.topology.ITechnology;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.component.FlattenComponent;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.Property;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;

public class FlattenProcessor extends AbstractProjectorProcessor<FlattenComponent, MIRQueryTable>{
	/**
	 * Carries what getComplexTypeAttribute reads from the property's expression: the referenced
	 * attribute becomes the link's source, the text and description go into the operation, and the
	 * technology sets the native type.
	 */
	private class ComplexTypeAttributeData {
		public MapAttribute complexTypeAttr;
		public String expressionText;
		public String technicalDescription;
		public ITechnology expressionTechnology;
		public ComplexTypeAttributeData(ITechnology expressionTechnology, MapAttribute complexTypeAttr, String expressionText, String technicalDescription) {
			super();
			this.expressionTechnology = expressionTechnology;
			this.complexTypeAttr = complexTypeAttr;
			this.expressionText = expressionText;
			this.technicalDescription = technicalDescription;
		}
	}
	/**
	 * Returns null when no property matches, when the expression has no cross reference, or when
	 * AdapterException or MappingException is thrown, since both are dropped here; if several
	 * properties match, the last one with a cross reference wins because only the inner loop
	 * breaks.
	 */
	private ComplexTypeAttributeData getComplexTypeAttribute(FlattenComponent comp) {
		ComplexTypeAttributeData complexTypeAttr = null;
		try {
			for (Property prop : (List<Property>)(List)comp.getProperties()) {
				if (prop.getName().equalsIgnoreCase("Complex Type Attribute")) {
					MapExpression expr = prop.getExpressionValue();
					// only the first cross reference is used
					for (MapExpressionXRef xref : (List<MapExpressionXRef>)(List)expr.getCrossReferences()) {
						MapAttribute attr = xref.getReferencedAttribute();
						complexTypeAttr = new ComplexTypeAttributeData(expr.getLogicalExpressionTechnology(), attr, expr.getText(), expr.getTechnicalDescription());
						break;
					}
				}
			}
		} catch (AdapterException e) {
		} catch (MappingException e) {
		}
		return complexTypeAttr;
	}

	@Override
	public void processMappingExpressions(MIRDiModel model,
			FlattenComponent comp) throws AdapterException, MappingException {
		//
		// sets input attributes mapping local attribute
		//
		super.processMappingExpressions(model, comp);
		//
		// Find first not used attribute (used as output attribute for unnamed expression)
		//
		MapAttribute localFruitsAttr = null;
		// If every attribute has an expression, localFruitsAttr stays null and is passed on as it
		// is.
		for (MapAttribute attr : (List<MapAttribute>)(List)comp.getAttributes()) {
			if (attr.getExpression() == null) { // if attribute is unused
				localFruitsAttr = attr;
				break;
			}
		}
		//
		// Get complex type attribute defining simulate unpack data operation
		//
		ComplexTypeAttributeData complexAttributeData = getComplexTypeAttribute(comp);
		// Returning here keeps the mappings already made by the super call.
		if (complexAttributeData == null)
			return;
		//
		// Collect model objects to look the fields up in
		//
		ObjectCollector collector = new ObjectCollector(new short[]{255});
		Set objects = collector.collect(model);
		//
		// find source field
		//
		MIRFeature source = getMIRFeature(objects, complexAttributeData.complexTypeAttr);
		//
		// find target field
		//
		MIRFeature target = getMIRFeature(objects, localFruitsAttr);
		//
		// Mark connection with special label
		//
		MIRFeatureMap fmap = createAttributeBasedOperation(comp, complexAttributeData.complexTypeAttr, source, localFruitsAttr, target, complexAttributeData.expressionText, complexAttributeData.technicalDescription);
		//
		// Set expression type
		//
		if (fmap != null && complexAttributeData.expressionTechnology != null)
			fmap.setNativeType(complexAttributeData.expressionTechnology.getInternalName());
	}

}
