/*
 * Derives, from a dataset entity, the store connection, the operation text and any flat file
 * descriptor that readers and writers of the dataset point to. The constructor looks up the
 * dataset's linked service in the repository and computes the operation from the dataset's type
 * properties. createStoreConnection then shares one store connection per linked service name
 * within the model. Callers may later replace the operation and mark it as a user-defined query.
 */
package MITI.bridges.azuredatafactory.Import;

import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicFileDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicTableDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file.DelimitedText;
import MITI.bridges.azuredatafactory.Import.entity.properties.DatasetProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.repository.IRepository;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRStoreConnection;

/**
 * What a reader or writer of a dataset reads or writes: the store connection of the dataset's
 * linked service, the operation (the quoted table of a table dataset, the path of a file
 * dataset) and, for delimited text, a flat file descriptor.
 */
public class DatasetConnection {
	private final BasicEntity dataset;
	private final MIRDiModel model;
	private final String linkedServiceName;
	private final LinkedServiceProperties linkedService;
	private String operation = "";
	private boolean userDefinedQuery = false;
	private MIRFlatFileDescriptor flatFileDescriptor;

	public DatasetConnection(BasicEntity dataset, MIRDiModel model, IRepository repository) {
		this.dataset = dataset;
		this.model = model;
		DatasetProperties properties = (DatasetProperties) dataset.getProperties();
		linkedServiceName = properties.getLinkedServiceReferenceName();

		// The lookup id starts from the dataset's own id, then takes the linked service's name and
		// the linked-services type.
		BasicEntity.EntityId linkedServiceId = new BasicEntity.EntityId(dataset.getEntityId());
		linkedServiceId.setNameByType(linkedServiceName, BasicEntity.EntityType.LINKED_SERVICES);
		BasicEntity linkedServiceEntity = repository.getEntity(linkedServiceId);
		// Stays null when the linked service is not found or has properties of another kind;
		// getPath and the native type below both receive this possibly null value.
		linkedService = linkedServiceEntity != null && linkedServiceEntity.getProperties() instanceof LinkedServiceProperties
				? (LinkedServiceProperties) linkedServiceEntity.getProperties() : null;

		BasicDatasetTypeProperties typeProperties = properties.getProperties();
		// Datasets that are neither table nor file keep the empty operation and get no flat file
		// descriptor.
		if (typeProperties instanceof BasicTableDatasetTypeProperties) {
			operation = ((BasicTableDatasetTypeProperties) typeProperties).concatSchema2Table();
		} else if (typeProperties instanceof BasicFileDatasetTypeProperties) {
			operation = ((BasicFileDatasetTypeProperties) typeProperties).getPath(linkedService, linkedServiceName);
			if (typeProperties instanceof DelimitedText) {
				flatFileDescriptor = new MIRFlatFileDescriptor();
				flatFileDescriptor.setName(dataset.getName());
				// The physical name takes the path as computed here; a later setOperation does not
				// update it.
				flatFileDescriptor.setPhysicalName(operation);
			}
		}
	}

	/**
	 * The store connection named after the linked service, made once per model.
	 */
	public MIRStoreConnection createStoreConnection() {
		// The lookup is by name, so datasets sharing a linked service share one connection. The
		// first dataset to call decides the system type: a table dataset followed by a file
		// dataset keeps the table's system type, not "FILE".
		MIRStoreConnection connection = model.getStoreConnection(linkedServiceName);
		if (connection == null) {
			connection = new MIRStoreConnection();
			connection.setName(linkedServiceName);
			connection.setConnection(linkedServiceName);
			// The native type is empty when the linked service could not be resolved.
			connection.setNativeType(linkedService != null ? linkedService.getType() : "");
			BasicDatasetTypeProperties typeProperties = ((DatasetProperties) dataset.getProperties()).getProperties();
			connection.setSystemType(typeProperties instanceof BasicTableDatasetTypeProperties
					? ((BasicTableDatasetTypeProperties) typeProperties).getSystemType() : "FILE");
			// Registering the connection in the model lets the next call with the same name return
			// it instead of creating another.
			model.addStoreConnection(connection);
		}
		return connection;
	}

	public MIRFlatFileDescriptor getFlatFileDescriptor() {
		return flatFileDescriptor;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public boolean isUserDefinedQuery() {
		return userDefinedQuery;
	}

	/**
	 * The flag is only stored here and read back through isUserDefinedQuery.
	 */
	public void setUserDefinedQuery(boolean userDefinedQuery) {
		this.userDefinedQuery = userDefinedQuery;
	}
}
