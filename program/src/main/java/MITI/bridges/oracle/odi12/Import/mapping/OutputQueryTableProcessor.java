/*
 * Imports target datastore components as output query tables. process runs the base processing,
 * then takes the first element of the list, finds the store connection of its datastore, adds that
 * connection once as a destination of the model and binds the table to it. addComponentTable adds
 * each table to the SQL query's output data sets.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;

import java.util.List;

import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.DatastoreComponent;
import oracle.odi.domain.mapping.exception.MappingException;

/**
 * Imports target datastore components as output query tables and registers their destination
 * connection.
 */
public class OutputQueryTableProcessor extends AbstractProjectorProcessor<DatastoreComponent, MIRQueryTable> {
	@Override
	public void process(MappingModelProcessor processor,
			MIRDiModel dimodel,
			List<ImportElement<MIRQueryTable, DatastoreComponent>> objectMap) throws MappingException {
		super.process(processor, dimodel, objectMap);

		// Only the first element is bound to the connection; an empty list makes next() throw
		// NoSuchElementException here.
		ImportElement<MIRQueryTable, DatastoreComponent> element = objectMap.iterator().next();
		DatastoreComponent comp = element.getComponent();
		MIRQueryTable mirTable = element.getMIRObject();
		MIRStoreConnection conn = getStoreConnection(dimodel, comp);
		if (conn != null) {
			// The name lookup keeps a destination already on the model from being added again; the
			// table is bound to the connection in both cases.
			if (dimodel.getDestinationStoreConnection(conn.getName()) == null)
				dimodel.addDestinationStoreConnection(conn);
			addConnectionElement(conn, mirTable, comp);
		} else {
			// Without a connection the table stays unbound, and only a debug message records it.
			BridgeUtils.debugMsg("The connection was not created for component '" + comp.getQualifiedName() + "'");
		}
	}

	@Override
	protected ImportElement<MIRQueryTable, DatastoreComponent> createObject(
			MapConnectorPoint input, MapConnectorPoint output) {
		return new ImportElement<MIRQueryTable, DatastoreComponent>(new MIRQueryTable(), input, output);
	}

	@Override
	protected void addComponentTable(MIRDiModel dimodel, MIRQueryTable mirTable,
			DatastoreComponent component) {
		dimodel.getSqlQuery().addOutputTransformationDataSet(mirTable);
	}
}
