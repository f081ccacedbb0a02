/*
 * Treats distinct components as projectors that produce query tables, with all behaviour
 * inherited.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.component.DistinctComponent;

public class DistinctProcessor extends AbstractProjectorProcessor<DistinctComponent, MIRQueryTable> {
}
