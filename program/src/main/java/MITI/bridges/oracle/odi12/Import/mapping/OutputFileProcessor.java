/*
 * Turns target file components into output data sets: createObject wraps a new query table between
 * its input and output connector points, and addComponentTable adds it to the SQL query's output
 * data sets and sets its file descriptor.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;

import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.FileComponent;

/**
 * Imports target file components as output data sets of the model's SQL query.
 */
public class OutputFileProcessor extends AbstractFileProcessor {
	@Override
	protected void setModelConnection(MIRDiModel dimodel, MIRStoreConnection conn) {
		// Looked up by name first, so a connection shared by several target files is added as
		// destination only once.
		if (dimodel.getDestinationStoreConnection(conn.getName()) == null)
			dimodel.addDestinationStoreConnection(conn);
	}

	@Override
	protected ImportElement<MIRQueryTable, FileComponent> createObject(
			MapConnectorPoint input, MapConnectorPoint output) {
		return new ImportElement<MIRQueryTable, FileComponent>(new MIRQueryTable(), input, output);
	}

	@Override
	protected void addComponentTable(MIRDiModel dimodel, MIRQueryTable mirTable,
			FileComponent component) {
		dimodel.getSqlQuery().addOutputTransformationDataSet(mirTable);
		setFileDescriptor(component, mirTable);
	}
}
