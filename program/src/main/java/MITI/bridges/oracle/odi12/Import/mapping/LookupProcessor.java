/*
 * Turns lookup components into MIRQueryLookup selectors, using the lookup's join condition as the
 * selector condition; no join type is set here.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRQueryLookup;

import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.LookupComponent;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;

public class LookupProcessor extends AbstractSelectorProcessor<LookupComponent, MIRQueryLookup> {
	@Override
	protected ImportElement<MIRQueryLookup, LookupComponent> createObject(
			MapConnectorPoint input, MapConnectorPoint output) {
		return new ImportElement<MIRQueryLookup, LookupComponent>(new MIRQueryLookup(), input, output);
	}
	/**
	 * The destination endpoint is ignored, so every output gets the same condition.
	 */
	@Override
	protected MapExpression getSelectorCondition(LookupComponent component, MapConnectorPoint destinationEndpoint) throws PropertyException {
		return component.getJoinCondition();
	}
}
