/*
 * Selector processor for filter components. Each pair of output and target point becomes a new
 * MIRQueryFilter element. The filter's condition is the expression that the parent links onto the
 * target table.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRQueryFilter;

import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.FilterComponent;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;

public class FilterProcessor extends AbstractSelectorProcessor<FilterComponent, MIRQueryFilter> {
	
	@Override
	protected ImportElement<MIRQueryFilter, FilterComponent> createObject(MapConnectorPoint output, MapConnectorPoint input) {
		// The new filter starts with no native id, which createMIRObjects requires before it
		// assigns the component's global id.
		return new ImportElement<MIRQueryFilter, FilterComponent>(new MIRQueryFilter(), output, input);
	}
	
	@Override
	protected MapExpression getSelectorCondition(FilterComponent selector, MapConnectorPoint selectorInputPoint) throws PropertyException {
		// Returning the filter condition is what lets the parent's process make the downstream
		// links.
		return selector.getFilterCondition();
	}
}
