/*
 * Input file processor that names each query table by the component's qualified name in place of
 * the parent's setTableName rule.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.IMapComponent;

public class DataSetInputFileProcessor extends InputFileProcessor {

	@Override
	protected void setTableName(MIRDiModel diModel, MIRQueryTable table, IMapComponent component) {
        table.setName(component.getQualifiedName());
	}

}
