package MITI.bridges.filesystem;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.file.common.utils.NativePlatform;
import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the directory structure of a file system import: a folder per folder of the root folder
 * (the root folder at level 0, named rootName; with several roots, one for each) and a store
 * content per file, holding the model its format bridge made. The files of a partitioned folder
 * (contentType is their depth below it) are merged into one content named after the folder when
 * their models have one layout; the key=value names of the partition folders (year=2024) become
 * columns of the merged model.
 */
public class DirectoryStructureBuilder {
	protected final CacheManager cacheManager;
	protected final String rootName;
	protected final ImportOptions options;
	private final MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
	/** The folders by their key: the root and the path relative to it ("" for the root folder). */
	private final Map<String, MIRFolder> folders = new HashMap<>();
	/** The contents of the files of each partitioned folder, by the folder's relative path. */
	private final Map<String, List<MIRContent>> partitionContents = new LinkedHashMap<>();
	private final List<String> unmergedFolders = new ArrayList<>();
	private HashMap<Integer, ArrayList<String>> partitionsDataValues;

	public DirectoryStructureBuilder(CacheManager cacheManager, MIRMetadataOrigin origin, String rootName, ImportOptions options) {
		this.cacheManager = cacheManager;
		this.rootName = rootName;
		this.options = options;
		directory.setName(rootName);
		directory.setImportDate(MIRDate.getCurrentDate());
		origin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
		origin.setSource(options.getRootFolderPath());
		directory.addMetadataOrigin(origin);
	}

	public MIRDirectoryStructureModel getDirectory() {
		return directory;
	}

	/** A new folder of that name at a level (0 for the root folder). */
	protected MIRFolder createFolder(String folderName, int level) {
		MIRFolder folder = new MIRFolder();
		folder.setName(folderName);
		return folder;
	}

	/** The name a folder at a level shows: the name itself, unless a bridge shortens it. */
	protected String getFolderDispalyName(String folderName, int level) {
		return folderName;
	}

	/** The key of a folder: the root and the path relative to it. */
	private String key(String relativePath) {
		return options.getRootFolderPath() + "|" + relativePath;
	}

	/**
	 * The folder of a path relative to the root, made with its parents when missing. Each root of
	 * several (the additional roots) has its own root folder, named after the root.
	 */
	private MIRFolder getFolder(String relativePath) {
		MIRFolder folder = folders.get(key(relativePath));
		if (folder != null) {
			return folder;
		}
		if (relativePath.isEmpty()) {
			String root = options.getRootFolderPath(), name = NativePlatform.getPath(root).getName();
			folder = createFolder(getFolderDispalyName(options.getAdditionalRootFolderPaths().isEmpty() ? rootName : name.isEmpty() ? root : name, 0), 0);
			folder.setNativeId(options.getRootFolderPath());
			directory.addFolderContent(folder);
		} else {
			int slash = relativePath.lastIndexOf('/');
			String parentPath = slash < 0 ? "" : relativePath.substring(0, slash);
			folder = createFolder(getFolderDispalyName(relativePath.substring(slash + 1), relativePath.split("/").length), relativePath.split("/").length);
			folder.setNativeId(relativePath);
			getFolder(parentPath).addFolderContent(folder);
		}
		folders.put(key(relativePath), folder);
		return folder;
	}

	/** Makes the root folder when no file made it (an empty folder). */
	public void buildFakeRootFolder() {
		getFolder("");
	}

	public synchronized void setModelPartitionsDataValues(HashMap<Integer, ArrayList<String>> partitionsDataValues) {
		this.partitionsDataValues = partitionsDataValues;
	}

	/** The content of a file holding the model its bridge made. */
	public synchronized MIRContent buildStoreModelContent(String name, MIRStoreModel model, short contentType) {
		MIRStoreContent content = getContent(name, contentType);
		content.setNativeType(model.getNativeType());
		content.removeModel();
		content.addModel(model);
		return content;
	}

	/** The content of a file whose model is in the cache. */
	public synchronized MIRContent buildStoreModelContent(String name, String format, short contentType) {
		MIRStoreContent content = getContent(name, contentType);
		content.setNativeType(format);
		return content;
	}

	private MIRStoreContent getContent(String name, short partitionDepth) {
		String relative = options.getRelativePath(name);
		int slash = relative.lastIndexOf('/');
		MIRFolder folder = getFolder(slash < 0 ? "" : relative.substring(0, slash));
		String fileName = relative.substring(slash + 1);
		MIRFolderContent existing = folder.getFolderContent(fileName);
		MIRStoreContent content;
		if (existing instanceof MIRStoreContent) {
			content = (MIRStoreContent) existing;
		} else {
			content = new MIRStoreContent();
			content.setName(fileName);
			content.setNativeId(name);
			folder.addFolderContentUniqueName(content);
		}
		if (partitionDepth > 0) {
			String[] parts = relative.split("/");
			String partitionFolder = String.join("/", java.util.Arrays.copyOf(parts, Math.max(0, parts.length - partitionDepth)));
			List<MIRContent> contents = partitionContents.computeIfAbsent(partitionFolder, k -> new ArrayList<>());
			if (!contents.contains(content)) {
				contents.add(content);
			}
		}
		return content;
	}

	/** Merges the partitioned folders whose files were all read. */
	public boolean mergePartitionedModels() throws MIRException {
		return mergePartitionedModels(false);
	}

	/**
	 * Merges the files of each partitioned folder into one content, named after the folder, in its
	 * parent folder, when all their models have the same columns; the folder's own folders go.
	 *
	 * @param isSampleSizeSet true when only a sample of each folder's files was read
	 * @return false when a folder's files have different layouts: those folders are left as they are
	 *         (see getUnmergedFolders)
	 */
	public synchronized boolean mergePartitionedModels(boolean isSampleSizeSet) throws MIRException {
		boolean merged = true;
		unmergedFolders.clear();
		for (Map.Entry<String, List<MIRContent>> entry : partitionContents.entrySet()) {
			String folderPath = entry.getKey();
			if (folderPath.isEmpty()) {
				// the root folder itself: its files stay files of the root
				continue;
			}
			List<MIRStoreModel> models = new ArrayList<>();
			String layout = null;
			boolean sameLayout = true;
			for (MIRContent content : entry.getValue()) {
				MIRModel model = cacheManager.loadModel(content);
				if (!(model instanceof MIRStoreModel)) {
					sameLayout = false;
					break;
				}
				String modelLayout = layoutOf(model);
				sameLayout &= layout == null || layout.equals(modelLayout);
				layout = modelLayout;
				models.add((MIRStoreModel) model);
			}
			if (!sameLayout || models.isEmpty()) {
				BLIB.DBG_DEBUG.log("The files of the partitioned folder " + folderPath + " have different layouts");
				unmergedFolders.add(new org.apache.hadoop.fs.Path(options.getRootFolderPath(), folderPath).toString());
				merged = false;
				for (MIRContent content : entry.getValue()) {
					content.removeModel();
				}
				continue;
			}
			mergePartition(folderPath, entry.getValue(), models.get(0));
		}
		partitionContents.clear();
		return merged;
	}

	private void mergePartition(String folderPath, List<MIRContent> contents, MIRStoreModel model) throws MIRException {
		MIRFolder partitionFolder = getFolder(folderPath);
		String name = partitionFolder.getName();
		model.setName(name);
		MIRClassifier classifier = null;
		for (Object o : new ObjectCollector(new short[] { 13 }).collect(model)) {
			classifier = (MIRClassifier) o;
			break;
		}
		if (classifier != null) {
			classifier.setName(name);
			if (classifier.getNamespace() != null) {
				classifier.getNamespace().setName(name);
			}
			addPartitionColumns(model, (MIRClass) classifier, contents, folderPath);
		}
		int slash = folderPath.lastIndexOf('/');
		MIRFolder parent = getFolder(slash < 0 ? "" : folderPath.substring(0, slash));
		for (MIRContent content : contents) {
			if (content != contents.get(0)) {
				content.removeModel();
			}
		}
		contents.get(0).removeModel();
		for (Iterator<String> it = folders.keySet().iterator(); it.hasNext();) {
			String path = it.next();
			if (path.equals(key(folderPath)) || path.startsWith(key(folderPath) + "/")) {
				it.remove();
			}
		}
		partitionFolder.delete();
		MIRStoreContent content = new MIRStoreContent();
		content.setName(name);
		content.setNativeId(new org.apache.hadoop.fs.Path(options.getRootFolderPath(), folderPath).toString());
		content.setNativeType(model.getNativeType());
		content.addModel(model);
		parent.addFolderContentUniqueName(content);
		BLIB.DBG_DEBUG.log("Merged " + contents.size() + " files of the partitioned folder " + folderPath);
	}

	/** The key of each key=value folder between the partitioned folder and its files becomes a string column. */
	private void addPartitionColumns(MIRStoreModel model, MIRClass mirClass, List<MIRContent> contents, String folderPath) {
		for (MIRContent content : contents) {
			String below = options.getRelativePath(content.getNativeId()).substring(folderPath.length());
			String[] parts = below.split("/");
			for (int i = 0; i < parts.length - 1; i++) {
				int equals = parts[i].indexOf('=');
				if (equals > 0 && mirClass.getFeature(parts[i].substring(0, equals)) == null) {
					MIRAttribute attribute = new MIRAttribute();
					attribute.setName(parts[i].substring(0, equals));
					attribute.setNativeType("Partition");
					mirClass.addFeatureUniqueName(attribute);
					attribute.setPosition((short) mirClass.getFeatureCount());
					MITI.sdk.MIRType type = MIRTypeLib.getType(model, "STRING", (short) 5);
					attribute.addType(type != null ? type : MIRTypeLib.getBaseType(model, "VARCHAR"));
				}
			}
		}
	}

	/** The layout of a model: the names and types of its classes' columns, in order. */
	private static String layoutOf(MIRModel model) throws MIRException {
		StringBuilder layout = new StringBuilder();
		for (Object o : new ObjectCollector(new short[] { 13 }).collect(model)) {
			for (Iterator<MIRFeature> it = ((MIRClassifier) o).getFeatureIterator(); it.hasNext();) {
				MIRFeature feature = it.next();
				layout.append(feature.getName()).append(':').append(feature.getType() == null ? "" : feature.getType().getDataType()).append(';');
			}
			layout.append('|');
		}
		return layout.toString();
	}

	/** The partitioned folders whose files did not merge, as paths. */
	public List<String> getUnmergedFolders() {
		return unmergedFolders;
	}
}
