package MITI.bridges.Talend.Import.files.azure;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.FileConnection;
import MITI.bridges.Talend.Import.files.GenericMoveFile;

/**
 * A connection to an Azure storage account: its path is the account's blob service.
 */
public class AzureStorageConnection extends FileConnection {

	public AzureStorageConnection(GenericMoveFile owner) {
		super(owner, "PROPERTIES/connection/accountName/storedValue");
	}

	/** @return the blob service of the account, e.g. "https://" + "shop" + ".blob.core.windows.net" */
	@Override
	public String getPathInfoInternal() {
		return "\"https://\" + " + super.getPathInfoInternal() + " + \".blob.core.windows.net\"";
	}
}
