/*
 * Turns splitter components into MIRQueryFilter selectors whose condition depends on the output
 * being built.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRQueryFilter;

import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.SplitterComponent;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;

public class SplitterProcessor extends AbstractSelectorProcessor<SplitterComponent, MIRQueryFilter> {
	
	@Override
	protected ImportElement<MIRQueryFilter, SplitterComponent> createObject(
			MapConnectorPoint input, MapConnectorPoint output) {
		return new ImportElement<MIRQueryFilter, SplitterComponent>(new MIRQueryFilter(), input, output);
	}
	/**
	 * Passing the destination endpoint to getSplitterCondition gives each output branch its own
	 * split condition rather than one shared condition.
	 */
	@Override
	protected MapExpression getSelectorCondition(SplitterComponent component, MapConnectorPoint destinationEndpoint) throws PropertyException {
		return component.getSplitterCondition(destinationEndpoint);
	}
}
