/*
 * Treats expression components as projectors that produce query tables, with all behaviour
 * inherited.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.component.ExpressionComponent;

public class ExpressionProcessor extends AbstractProjectorProcessor<ExpressionComponent, MIRQueryTable> {
}
