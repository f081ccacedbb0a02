package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.MapComponent;

/**
 * Output signatures are only registered as output data sets of the reusable mapping's query.
 */
public class OutputSignatureProcessor extends AbstractProjectorProcessor<MapComponent, MIRQueryTable> {
	@Override
	protected void addComponentTable(MIRDiModel dimodel, MIRQueryTable mirTable, MapComponent component) {
		dimodel.getSqlQuery().addOutputTransformationDataSet(mirTable);
	}
}
