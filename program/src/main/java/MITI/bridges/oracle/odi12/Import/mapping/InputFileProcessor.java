/*
 * Handles a file component as an input data set: createObject wraps a new MIRQueryTable with the
 * given connector points, and addComponentTable adds the table to the model's SQL query as an
 * input and lets setFileDescriptor attach the file details. The file's store connection is
 * registered as a source connection.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.FileComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.properties.PropertyException;

public class InputFileProcessor extends AbstractFileProcessor {
	@Override
	protected void setModelConnection(MIRDiModel dimodel, MIRStoreConnection conn)
			throws MapComponentException, AdapterException, PropertyException {
		// Checking by name keeps a second connection with the same name from being added.
		if (dimodel.getSourceStoreConnection(conn.getName()) == null)
			dimodel.addSourceStoreConnection(conn);
	}

	@Override
	protected ImportElement<MIRQueryTable, FileComponent> createObject(
			MapConnectorPoint input, MapConnectorPoint output) {
		return new ImportElement<MIRQueryTable, FileComponent>(new MIRQueryTable(), input, output);
	}

	@Override
	protected void addComponentTable(MIRDiModel dimodel, MIRQueryTable mirTable,
			FileComponent component) {
		dimodel.getSqlQuery().addInputTransformationDataSet(mirTable);
		setFileDescriptor(component, mirTable);
	}
}
