/*
 * Runs the inherited projector logic on generic map components but gives postProcessAttribute an
 * empty body, so whatever the parent does in that step is left out here.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRFeature;
import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;

public class JaggedProcessor extends AbstractProjectorProcessor<MapComponent, MIRQueryTable> {

	@Override
	protected void postProcessAttribute(MapAttribute attr, MIRFeature mirAttribute) throws MapComponentException {
		//
		// Nothing to do!
		//
	}

}
