/*
 * Serves preparations from a folder of exported JSON files instead of a server. The constructor
 * parses every .json file directly inside the folder into a PreparationExport, indexed by
 * preparation id and by dataset id. The interface methods then answer from those maps. Folders are
 * flattened to one root folder, and every preparation is listed under it.
 */
package MITI.bridges.Talend.Import.client;

import MITI.bridges.Talend.Import.entity.Column;
import MITI.bridges.Talend.Import.entity.ColumnMixIn;
import MITI.bridges.Talend.Import.entity.Folder;
import MITI.bridges.Talend.Import.entity.FolderPreparations;
import MITI.bridges.Talend.Import.entity.IDatasetMetadata;
import MITI.bridges.Talend.Import.entity.IPreparation;
import MITI.bridges.Talend.Import.entity.PreparationExport;
import MITI.bridges.Talend.Import.entity.action.BaseAction;
import MITI.bridges.Talend.Import.entity.action.BaseActionMixIn;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class uses to read exported Talend preparations
 *
 */
public class ExportReaderClient implements IDataPreparationClient{

	private File dumpFolder;
	
	// Faked folder
	Folder fake = new Folder("id", "", "/"); //$NON-NLS-1$	//$NON-NLS-2$ //$NON-NLS-3$
	Map<String, PreparationExport> preparations = new HashMap<>();
	/**
	 * Keyed by dataset id. When two exports share a dataset, only the one read last is kept.
	 */
	Map<String, PreparationExport> datasets = new HashMap<>();
	
	
	public ExportReaderClient(Path exportFoler) {
		
		this.dumpFolder = exportFoler.toFile();
		if(dumpFolder.exists() && dumpFolder.isDirectory()) {
			readFolder();
		}
		else
			throw new IllegalArgumentException("exportFolder"); //$NON-NLS-1$
	}
	
	private void readFolder() {
		// Accepts only regular files whose names end in ".json" in any letter case, such as
		// "Prep.JSON"; subfolders are not searched.
		File[] exportFile = dumpFolder.listFiles(new FileFilter() {
			
			@Override
			public boolean accept(File file) {
				if(file.isFile() && file.getName().toLowerCase().endsWith(".json")) //$NON-NLS-1$
					return true;
				return false;
			}
		});
		
		for(File file : exportFile) {
			try {
				String rawResponse = new String(Files.readAllBytes(file.toPath()));

				if (rawResponse != null) {
					ObjectMapper mapper = new ObjectMapper();
					// These mix-ins are registered only on this mapper, so the other clients
					// decode BaseAction and Column without them.
					mapper.addMixIn(BaseAction.class, BaseActionMixIn.class);
					mapper.addMixIn(Column.class, ColumnMixIn.class);
					try {
						PreparationExport value = mapper.readValue(rawResponse, PreparationExport.class);
						preparations.put(value.getId(), value);
						datasets.put(value.getDataSetId(), value);
					} catch (IOException e) {
						// A file that cannot be parsed is logged and skipped; the remaining files
						// still load.
						MBI_TALENDDP.ERROR_CAN_NOT_READ_EXPORT_FILE.log(file.getName());
						e.printStackTrace();
					}
				}	
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	@Override
	public Folder getFolders() {
		// Every call returns the same root, which has an empty name and path "/".
		return fake;
	}

	@Override
	public List<FolderPreparations.FolderPreparation> getFolderPreparationsIds(String folderId) {
		// folderId is ignored; all loaded preparations are returned in the map's iteration order.
		List<FolderPreparations.FolderPreparation> list = new ArrayList<>();
		for(PreparationExport export: preparations.values()) {
			list.add(new FolderPreparations.FolderPreparation(export.getId(), export.getName()));
		}
		return list;
	}

	@Override
	public IPreparation getPreparationDetails(String preparationId) {
		// Returns null for an id that no export carried.
		return preparations.get(preparationId);
	}

	@Override
	public IDatasetMetadata getDatasetMetadata(String datasetId) {
		// Finds the export that referenced this dataset and returns the metadata embedded in it.
		return datasets.get(datasetId).getDatasetMetadata();
	}

	@Override
	public void printVersion() {}

}
