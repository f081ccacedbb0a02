package MITI.bridges.Talend.Import.client;

import MITI.bridges.Talend.Import.entity.Folder;
import MITI.bridges.Talend.Import.entity.FolderPreparations;
import MITI.bridges.Talend.Import.entity.IDatasetMetadata;
import MITI.bridges.Talend.Import.entity.IPreparation;

import java.util.List;

/**
 * What the import reads from Talend Data Preparation: the live server, a dump of its answers or a
 * folder of preparation exports.
 */
public interface IDataPreparationClient {

	/** @return the root of the folder tree, each folder holding its children */
	Folder getFolders();

	/** @return the preparations of the folder */
	List<FolderPreparations.FolderPreparation> getFolderPreparationsIds(String folderId);

	/** @return the preparation with its actions, or null */
	IPreparation getPreparationDetails(String preparationId);

	/** @return the dataset's name, format and columns, or null */
	IDatasetMetadata getDatasetMetadata(String datasetId);

	/** Logs the server's version. */
	void printVersion();
}
