package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.MapComponent;

/**
 * A pivot's output attributes carry their own expressions, so the projector base maps them.
 */
public class PivotProcessor extends AbstractProjectorProcessor<MapComponent, MIRQueryTable> {
}
