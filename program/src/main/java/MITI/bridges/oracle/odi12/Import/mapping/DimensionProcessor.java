/*
 * Treats dimension components as projectors that produce query tables, with all behaviour
 * inherited.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.component.DimensionComponent;

public class DimensionProcessor extends AbstractProjectorProcessor<DimensionComponent, MIRQueryTable>  {
}
