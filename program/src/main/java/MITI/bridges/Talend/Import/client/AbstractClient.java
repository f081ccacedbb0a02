/*
 * Maps each client operation onto a relative service path and leaves fetching and JSON decoding to
 * doGetData, which one subclass does over HTTP and another by reading saved responses from disk.
 * Each method passes on whatever doGetData yields, so a null result means the data could not be
 * obtained. The one exception is the preparation list, where null becomes an empty list.
 */
package MITI.bridges.Talend.Import.client;

import MITI.bridges.Talend.Import.entity.DatasetMetadata;
import MITI.bridges.Talend.Import.entity.Folder;
import MITI.bridges.Talend.Import.entity.FolderPreparations;
import MITI.bridges.Talend.Import.entity.IDatasetMetadata;
import MITI.bridges.Talend.Import.entity.IPreparation;
import MITI.bridges.Talend.Import.entity.PreparationDetails;
import MITI.bridges.Talend.Import.entity.ServiceVersion;
import MITI.bridges.Talend.Import.entity.Version;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;

import java.util.ArrayList;
import java.util.List;

/***********************************************************************************
 * Abstract class that gathers the functionality
 * common to the Http client and the Json reader client.
 ***********************************************************************************
 */
public abstract class AbstractClient implements IDataPreparationClient {

	@Override
	public Folder getFolders() {
		// The whole folder hierarchy comes from a single request; "folders/tree" is also the
		// subfolder under which a dump stores and finds this response.
		return doGetData("folders/tree", Folder.class); //$NON-NLS-1$
	}

	@Override
	public List<FolderPreparations.FolderPreparation> getFolderPreparationsIds(String folderId) {
		// For example, folder id "abc" requests "folders/abc/preparations".
		FolderPreparations folderPreparations = doGetData("folders/" + folderId + "/preparations", FolderPreparations.class); //$NON-NLS-1$ //$NON-NLS-2$
		// A folder whose preparations could not be obtained has none.
		return folderPreparations != null ? folderPreparations.getPreparations() : new ArrayList<FolderPreparations.FolderPreparation>();
	}

	@Override
	public IPreparation getPreparationDetails(String preparationId) {
		// Decoded as PreparationDetails but returned as IPreparation, the type the interface
		// declares.
		return doGetData("preparations/" + preparationId + "/details", PreparationDetails.class); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public IDatasetMetadata getDatasetMetadata(String datasetId) {
		return doGetData("datasets/" + datasetId + "/metadata", DatasetMetadata.class); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void printVersion() {
		Version version= doGetData("version", Version.class); //$NON-NLS-1$
		// A null version, from a failed request or an absent dump file, skips all logging.
		// Otherwise the display version goes to status and each service's build details only to
		// debug.
		if (version != null) {
			MBI_TALENDDP.STATUS_VERSION.log(version.getDisplayVersion());
			for(ServiceVersion service: version.getServices())
				BLIB.DBG_DEBUG.log(String.format("ServiceName: %s, BuildId: %s, VersionId: %s", service.getServiceName(), service.getBuildId(), service.getVersionId())); //$NON-NLS-1$
		}
	}
	
	/**
	 * Contract: path is relative to the service root; return the value decoded as valueType, or
	 * null when it could not be fetched or parsed.
	 */
	protected abstract <T> T doGetData(String path, Class<T> valueType);

}
