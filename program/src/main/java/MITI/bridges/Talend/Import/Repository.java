package MITI.bridges.Talend.Import;

import MITI.bridges.Talend.Import.client.IDataPreparationClient;
import MITI.bridges.Talend.Import.entity.Folder;
import MITI.bridges.Talend.Import.entity.FolderPreparations;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The folder tree of the server and the preparations of each folder. A preparation's path is its
 * folder's path, '/' and its name (e.g. "/Sales/Customers"); a folder's path names all it holds.
 */
public class Repository {

	private final IDataPreparationClient client;
	private final Folder root;
	private final Map<Folder, List<FolderPreparations.FolderPreparation>> preparations = new LinkedHashMap<>();

	private Repository(IDataPreparationClient client) {
		this.client = client;
		this.root = client.getFolders();
	}

	/** Reads the folder tree and the preparations of every folder, parents first. */
	public static Repository loadRepository(IDataPreparationClient client) {
		Repository repository = new Repository(client);
		if (repository.root != null) {
			repository.load(repository.root);
		}
		return repository;
	}

	private void load(Folder folder) {
		preparations.put(folder, client.getFolderPreparationsIds(folder.getId()));
		for (Folder child : folder.getChildren()) {
			load(child);
		}
	}

	/** @return the path of a preparation of the folder */
	static String getPath(Folder folder, String preparationName) {
		String path = folder.getPath();
		return (path.endsWith("/") ? path : path + "/") + preparationName;
	}

	/**
	 * @param filter paths of folders and preparations separated by ';', "/" or empty for all
	 * @return each folder with the preparations that the filter names, in the order of the tree
	 */
	public Map<Folder, Set<FolderPreparations.FolderPreparation>> getPreparations(String filter) {
		List<String> paths = new ArrayList<>();
		for (String path : filter.split(";")) {
			path = path.trim();
			while (path.endsWith("/")) {
				path = path.substring(0, path.length() - 1);
			}
			paths.add(path);
		}
		Map<Folder, Set<FolderPreparations.FolderPreparation>> selected = new LinkedHashMap<>();
		for (Map.Entry<Folder, List<FolderPreparations.FolderPreparation>> entry : preparations.entrySet()) {
			Set<FolderPreparations.FolderPreparation> kept = new LinkedHashSet<>();
			for (FolderPreparations.FolderPreparation preparation : entry.getValue()) {
				String path = getPath(entry.getKey(), preparation.getName());
				for (String selectedPath : paths) {
					if (selectedPath.isEmpty() || path.equals(selectedPath) || path.startsWith(selectedPath + "/")) {
						kept.add(preparation);
						break;
					}
				}
			}
			selected.put(entry.getKey(), kept);
		}
		return selected;
	}

	/** @return the folders as folders and the preparations as empty contents, named by their paths */
	public MIRDirectoryStructureModel browse() {
		MIRDirectoryStructureModel directoryStructure = new MIRDirectoryStructureModel();
		directoryStructure.setName("Preparations");
		if (root != null) {
			browse(root, directoryStructure, null);
		}
		return directoryStructure;
	}

	private void browse(Folder folder, MIRDirectoryStructureModel directoryStructure, MIRFolder parent) {
		MIRFolder mirFolder = parent;
		if (!folder.getName().isEmpty()) {
			mirFolder = new MIRFolder();
			mirFolder.setName(folder.getName());
			mirFolder.setNativeId(folder.getPath() + "/");
			if (parent == null) {
				directoryStructure.addFolderContentUniqueName(mirFolder);
			} else {
				parent.addFolderContentUniqueName(mirFolder);
			}
		}
		for (FolderPreparations.FolderPreparation preparation : preparations.get(folder)) {
			MIRDiDesignContent content = new MIRDiDesignContent();
			content.setName(preparation.getName());
			content.setNativeId(getPath(folder, preparation.getName()));
			content.setNativeType("preparation");
			if (mirFolder == null) {
				directoryStructure.addFolderContentUniqueName(content);
			} else {
				mirFolder.addFolderContentUniqueName(content);
			}
		}
		for (Folder child : folder.getChildren()) {
			browse(child, directoryStructure, mirFolder);
		}
	}
}
