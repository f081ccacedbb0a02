/*
 * Handles input signature components with the inherited projector logic, adding each resulting
 * MIRQueryTable to the model's SQL query as an input data set.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.component.InputSignature;

public class InputSignatureProcessor extends AbstractProjectorProcessor<InputSignature, MIRQueryTable> {
	@Override
	protected void addComponentTable(MIRDiModel dimodel, MIRQueryTable mirTable, InputSignature component) {
		dimodel.getSqlQuery().addInputTransformationDataSet(mirTable);
	}
}
