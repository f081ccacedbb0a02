package MITI.bridges.bridgelib;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import MITI.MIRException;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRAliasFeature;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

/**
 * Helpers the bridges share: names, lineage (classifier and feature maps), multiplicities,
 * cleanup of empty packages and folders, temporary files and the XML form of a model.
 */
public class MIRBridgeLib {
	/** Upper bound "many" of a multiplicity. */
	public static final int CARD_N = -1;
	/** A multiplicity bound that could not be read. */
	public static final int CARD_UNKNOWN = -2;

	/** The physical name of an object, else its name. */
	public static String getPhysicalName(MIRObject object) {
		if (object == null)
			return "";
		String physicalName = object instanceof MIRModelObject ? ((MIRModelObject) object).getPhysicalName() : null;
		return physicalName == null || physicalName.isEmpty() ? object.getName() : physicalName;
	}

	// ------------------------------------------------------------------ lineage

	/**
	 * The classifier map whose destination is the classifier; when it has none and create is set, a new
	 * one named after it, owned by it.
	 */
	public static MIRClassifierMap getDestinationOfClassifierMap(MIRClassifier classifier, boolean create) {
		if (classifier == null)
			return null;
		MIRClassifierMap map = classifier.getDestinationOfClassifierMap();
		if (map == null && create) {
			map = new MIRClassifierMap();
			map.setName(classifier.getName());
			classifier.addClassifierMap(map);
			map.addDestinationClassifier(classifier);
		}
		return map;
	}

	/**
	 * The feature map whose destination is the feature; when it has none and create is set, a new one
	 * named after it in the destination classifier map of its classifier.
	 */
	public static MIRFeatureMap getDestinationOfFeatureMap(MIRFeature feature, boolean create) {
		if (feature == null)
			return null;
		MIRFeatureMap map = feature.getDestinationOfFeatureMap();
		if (map == null && create) {
			map = new MIRFeatureMap();
			map.setName(feature.getName());
			MIRClassifierMap classifierMap = getDestinationOfClassifierMap(feature.getClassifier(), true);
			if (classifierMap != null)
				classifierMap.addFeatureMap(map);
			map.addDestinationFeature(feature);
		}
		return map;
	}

	/** Adds a source classifier to a classifier map once; false when it was there. */
	public static boolean addSourceClassifier(MIRClassifierMap map, MIRClassifier source) {
		if (map == null || source == null || map.getSourceClassifiers().contains(source))
			return false;
		return map.addSourceClassifier(source);
	}

	/**
	 * Adds a source feature to a feature map once, and its classifier as a source of the feature map's
	 * classifier map; false when it was there.
	 */
	public static boolean addSourceFeature(MIRFeatureMap map, MIRFeature source) {
		if (map == null || source == null || map.getSourceFeatures().contains(source))
			return false;
		map.addSourceFeature(source);
		if (map.getClassifierMap() != null)
			addSourceClassifier(map.getClassifierMap(), source.getClassifier());
		return true;
	}

	/** Adds a control feature (one that filters or drives, not feeds, the destination) once. */
	public static boolean addControlFeature(MIRFeatureMap map, MIRFeature control) {
		if (map == null || control == null || map.getControlFeatures().contains(control))
			return false;
		return map.addControlFeature(control);
	}

	/** The classifier an alias stands for, following aliases of aliases; null when it has none. */
	public static MIRClassifier getSourceOfAliasClassifier(MIRAliasClassifier alias) {
		MIRClassifier source = alias;
		for (int depth = 0; source instanceof MIRAliasClassifier && depth < 100; depth++) {
			MIRClassifierMap map = source.getDestinationOfClassifierMap();
			if (map == null || map.getSourceClassifierCount() == 0)
				return null;
			source = map.getSourceClassifierIterator().next();
		}
		return source;
	}

	/** The feature an alias feature stands for, following aliases of aliases; null when it has none. */
	public static MIRFeature getSourceOfAliasFeature(MIRAliasFeature alias) {
		MIRFeature source = alias;
		for (int depth = 0; source instanceof MIRAliasFeature && depth < 100; depth++) {
			MIRFeatureMap map = source.getDestinationOfFeatureMap();
			if (map == null || map.getSourceFeatureCount() == 0)
				return null;
			source = map.getSourceFeatureIterator().next();
		}
		return source;
	}

	// ------------------------------------------------------------------ model structure

	/** The feature of a classifier at a position (its position attribute, else its place in the list). */
	public static MIRFeature getFeatureByPosition(MIRClassifier classifier, int position) {
		if (classifier == null)
			return null;
		for (Iterator<MIRFeature> it = classifier.getFeatureIterator(); it.hasNext();) {
			MIRFeature feature = it.next();
			if (feature.getPosition() == position)
				return feature;
		}
		return classifier.getFeatureByPosition(position);
	}

	/** The user defined derived type (domain) of a feature: its type or the type its type derives from. */
	public static MIRDerivedType getDomain(MIRFeature feature) {
		MIRType type = feature == null ? null : feature.getType();
		for (int depth = 0; type instanceof MIRDerivedType && depth < 100; depth++) {
			MIRDerivedType derived = (MIRDerivedType) type;
			if (derived.getUserDefined())
				return derived;
			type = derived.getDerivedFromConcreteType();
		}
		return null;
	}

	/** The attribute of the referenced key that a foreign key attribute points to (same position). */
	public static MIRAttribute findParentAttribute(MIRAttribute attribute, MIRForeignKey foreignKey) {
		if (attribute == null || foreignKey == null)
			return null;
		MIRKey key = foreignKey.getCandidateKey();
		if (key == null)
			return null;
		Iterator<MIRAttribute> keyAttributes = key.getAttributeIterator();
		for (Iterator<MIRAttribute> it = foreignKey.getAttributeIterator(); it.hasNext() && keyAttributes.hasNext();) {
			MIRAttribute keyAttribute = keyAttributes.next();
			if (it.next() == attribute)
				return keyAttribute;
		}
		return null;
	}

	/** The left role of a join: the one marked left, else the first. */
	public static MIRJoinRole getLeftJoinRole(MIRJoin join) {
		return getJoinRole(join, true);
	}

	/** The right role of a join: the one not marked left, else the second. */
	public static MIRJoinRole getRightJoinRole(MIRJoin join) {
		return getJoinRole(join, false);
	}

	private static MIRJoinRole getJoinRole(MIRJoin join, boolean left) {
		List<MIRJoinRole> roles = new ArrayList<>(join.getJoinRoles());
		MIRJoinRole marked = null;
		for (MIRJoinRole role : roles) {
			if (role.getLeft() && marked == null)
				marked = role;
		}
		if (marked != null) {
			roles.remove(marked);
			roles.add(0, marked);
		}
		int position = left ? 0 : 1;
		return position < roles.size() ? roles.get(position) : null;
	}

	/** The association of a hierarchy with a level; created (added to both) when create is set. */
	public static MIRHierarchyLevelAssociation fetchHierarchyLevelAssociation(MIRHierarchy hierarchy, MIRLevel level, boolean create) {
		for (Iterator<MIRHierarchyLevelAssociation> it = hierarchy.getHierarchyLevelAssociationIterator(); it.hasNext();) {
			MIRHierarchyLevelAssociation association = it.next();
			if (association.getLevel() == level)
				return association;
		}
		if (!create)
			return null;
		MIRHierarchyLevelAssociation association = new MIRHierarchyLevelAssociation();
		association.setName(level.getName());
		association.addLevel(level);
		hierarchy.addHierarchyLevelAssociation(association);
		return association;
	}

	/** The projection of a model element on a diagram, or null. */
	public static MIRProjection getPresentationElement(MIRModelElement element, MIRDiagram diagram) {
		for (Iterator<MIRElement> it = element.getPresentationElementIterator(); it.hasNext();) {
			MIRElement presentation = it.next();
			if (presentation instanceof MIRProjection && ((MIRProjection) presentation).getDiagram() == diagram)
				return (MIRProjection) presentation;
		}
		return null;
	}

	/** The store connection a connection package (namespace, data package) or element belongs to. */
	public static MIRStoreConnection getStoreConnection(MIRObject connectionPackage) {
		for (MIRObject o = connectionPackage; o != null; o = o.getParent()) {
			if (o instanceof MIRStoreConnection)
				return (MIRStoreConnection) o;
			if (o instanceof MIRConnectionPackage && ((MIRConnectionPackage) o).getStoreConnection() != null)
				return ((MIRConnectionPackage) o).getStoreConnection();
		}
		return null;
	}

	/**
	 * The connection namespace of a file's folder in a model: a "FILE" store connection named after the
	 * path's root (drive or host, else "File System"), then one namespace per folder, each made when
	 * missing. An empty path gives null and a message in error.
	 */
	public static MIRConnectionNamespace getConnectionNamespace(MIRModel model, String path, StringBuilder error) {
		if (path == null || path.trim().isEmpty()) {
			error.append("The file path is empty");
			return null;
		}
		List<String> folders = new ArrayList<>();
		for (String part : path.trim().replace('\\', '/').split("/+")) {
			if (!part.isEmpty())
				folders.add(part);
		}
		if (!folders.isEmpty())
			folders.remove(folders.size() - 1);
		String root = !folders.isEmpty() && (folders.get(0).endsWith(":") || path.startsWith("//") || path.startsWith("\\\\"))
				? folders.remove(0) : "File System";
		MIRStoreConnection connection = model.getStoreConnection(root);
		if (connection == null) {
			connection = new MIRStoreConnection();
			connection.setName(root);
			connection.setSystemType("FILE");
			model.addStoreConnection(connection);
		}
		String first = folders.isEmpty() ? "" : folders.remove(0);
		MIRConnectionNamespace namespace = connection.getConnectionNamespace(first);
		if (namespace == null) {
			namespace = new MIRConnectionNamespace();
			namespace.setName(first);
			connection.addConnectionNamespace(namespace);
		}
		for (String folder : folders) {
			MIRConnectionPackage child = namespace.getConnectionPackage(folder);
			if (!(child instanceof MIRConnectionNamespace)) {
				child = new MIRConnectionNamespace();
				child.setName(folder);
				namespace.addConnectionPackage(child);
			}
			namespace = (MIRConnectionNamespace) child;
		}
		return namespace;
	}

	/** Every store content in the folders of a directory structure, depth first. */
	public static List<MIRStoreContent> getDirectoryStoreContents(MIRDirectoryStructureModel directoryStructure) {
		List<MIRStoreContent> contents = new ArrayList<>();
		for (Iterator<MIRFolderContent> it = directoryStructure.getFolderContentIterator(); it.hasNext();)
			collectStoreContents(it.next(), contents);
		return contents;
	}

	private static void collectStoreContents(MIRFolderContent content, List<MIRStoreContent> contents) {
		if (content instanceof MIRStoreContent)
			contents.add((MIRStoreContent) content);
		if (content instanceof MIRFolder) {
			for (Iterator<MIRFolderContent> it = ((MIRFolder) content).getFolderContentIterator(); it.hasNext();)
				collectStoreContents(it.next(), contents);
		}
	}

	/** Deletes the folders of a directory structure that hold no content other than empty folders. */
	public static void stripUnusedFolders(MIRDirectoryStructureModel directoryStructure) {
		for (MIRFolderContent content : directoryStructure.getFolderContents()) {
			if (content instanceof MIRFolder && isUnusedFolder((MIRFolder) content, Collections.emptySet()))
				content.delete();
		}
	}

	/**
	 * Deletes the folders below a folder that hold no content other than empty folders, except the folders
	 * to keep (e.g. folders that stand for pages).
	 */
	public static void stripUnusedFolders(MIRFolder root, Set<? extends MIRFolder> keep) {
		for (MIRFolderContent content : root.getFolderContents()) {
			if (content instanceof MIRFolder && isUnusedFolder((MIRFolder) content, keep))
				content.delete();
		}
	}

	/** True when the folder is not kept and holds nothing but unused folders; deletes its unused sub folders. */
	private static boolean isUnusedFolder(MIRFolder folder, Set<? extends MIRFolder> keep) {
		boolean unused = !keep.contains(folder);
		for (MIRFolderContent content : folder.getFolderContents()) {
			if (content instanceof MIRFolder && isUnusedFolder((MIRFolder) content, keep))
				content.delete();
			else
				unused = false;
		}
		return unused;
	}

	/** Records the identifier a user sees for a content (its path in the tool) as its "UI Id" property. */
	public static void setUiId(MIRDirectoryStructureModel directoryStructure, MIRStoreContent content, String uiId) {
		MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(directoryStructure, content.getElementType(), "UI Id", (byte) 0, "", "",
				"SQL_VARCHAR", true);
		MIRUdpLib.setPropertyValue(propertyType, uiId, content);
	}

	/** Deletes the data packages (schemas, ...) of a model that hold nothing, innermost first. */
	public static void deleteEmptyDataPackages(MIRModel model) {
		deleteEmptyPackages(model, MIRDataPackage.class);
	}

	/** Deletes the design packages of a model (below its root package) that hold nothing, innermost first. */
	public static void deleteEmptyDesignPackages(MIRModel model) {
		deleteEmptyPackages(model, MIRDesignPackage.class);
	}

	private static void deleteEmptyPackages(MIRModel model, Class<? extends MIRNamespace> packageClass) {
		for (MIRObject child : model.getChildren())
			deleteEmptyPackages(child, packageClass);
	}

	/** Deletes the empty packages below an object, then the object itself when it is an empty package; true when deleted. */
	private static boolean deleteEmptyPackages(MIRObject object, Class<? extends MIRNamespace> packageClass) {
		if (!(object instanceof MIRNamespace))
			return false;
		for (MIRObject child : object.getChildren())
			deleteEmptyPackages(child, packageClass);
		MIRNamespace namespace = (MIRNamespace) object;
		boolean root = namespace.getParent() == null;
		// a store connection holds its schemas as packages, not as namespace elements: empty is holding nothing
		if (packageClass.isInstance(namespace) && !root && namespace.getChildren().isEmpty()) {
			namespace.delete();
			return true;
		}
		return false;
	}

	/** Sets the modification time of a model to the latest of the files'. */
	public static void setModelModificationTime(MIRModel model, File[] files) {
		long latest = 0;
		for (File file : files) {
			if (file != null && file.lastModified() > latest)
				latest = file.lastModified();
		}
		if (latest > 0)
			model.setModificationTime(new MIRDate(latest));
	}

	// ------------------------------------------------------------------ texts

	/** "min..max" for a multiplicity: "1", "0..1", "1..*" (CARD_N as "*"). */
	public static String buildMultiplicity(int min, int max) {
		String upper = max == CARD_N ? "*" : String.valueOf(max);
		if (min == max)
			return upper;
		return (min < 0 ? 0 : min) + ".." + upper;
	}

	/**
	 * Reads a multiplicity ("1", "0..1", "1..*", "0..n", "*", "1:n") into the map as "min" and "max"
	 * ("*" for many); false when it is not one.
	 */
	public static boolean decodeMultiplicity(String multiplicity, Map<String, String> bounds) {
		if (multiplicity == null)
			return false;
		String text = multiplicity.trim();
		String[] parts = text.contains("..") ? text.split("\\.\\.", -1) : text.contains(":") ? text.split(":", -1) : new String[] { text, text };
		if (parts.length != 2)
			return false;
		int min = decodeCardinality(parts[0]);
		int max = decodeCardinality(parts[1]);
		if (text.equals("*") || text.equalsIgnoreCase("n"))
			min = 0;
		if (min == CARD_UNKNOWN || max == CARD_UNKNOWN || min == CARD_N || (max != CARD_N && max < min))
			return false;
		bounds.put("min", String.valueOf(min));
		bounds.put("max", max == CARD_N ? "*" : String.valueOf(max));
		return true;
	}

	private static int decodeCardinality(String text) {
		String value = text.trim();
		if (value.equals("*") || value.equalsIgnoreCase("n") || value.equalsIgnoreCase("m"))
			return CARD_N;
		try {
			int n = Integer.parseInt(value);
			return n < 0 ? CARD_UNKNOWN : n;
		} catch (NumberFormatException e) {
			return CARD_UNKNOWN;
		}
	}

	/** The text without one pair of enclosing quotes: "..", '..', `..` or [..]. */
	public static String removeQuotes(String text) {
		if (text == null)
			return null;
		String trimmed = text.trim();
		if (trimmed.length() >= 2) {
			char first = trimmed.charAt(0);
			char last = trimmed.charAt(trimmed.length() - 1);
			if ((first == '"' || first == '\'' || first == '`') && last == first || first == '[' && last == ']')
				return trimmed.substring(1, trimmed.length() - 1);
		}
		return text;
	}

	/** "DECIMAL(10, 2)" as {"DECIMAL", "10", "2"}; a text without arguments as {text}. */
	public static String[] parseDataType(String dataType) {
		if (dataType == null)
			return new String[0];
		int open = dataType.indexOf('(');
		int close = dataType.lastIndexOf(')');
		if (open < 0 || close < open)
			return new String[] { dataType.trim() };
		List<String> parts = new ArrayList<>();
		parts.add(dataType.substring(0, open).trim());
		for (String argument : dataType.substring(open + 1, close).split(","))
			parts.add(argument.trim());
		return parts.toArray(new String[0]);
	}

	// ------------------------------------------------------------------ files

	/** True when the start of the file (its first 64 KB) holds the text, e.g. a root tag "saw:report". */
	public static boolean checkFileHeader(File file, String text) {
		byte[] buffer = new byte[65536];
		int length = 0;
		try (InputStream in = new FileInputStream(file)) {
			for (int n; length < buffer.length && (n = in.read(buffer, length, buffer.length - length)) > 0;)
				length += n;
		} catch (IOException e) {
			return false;
		}
		return new String(buffer, 0, length, StandardCharsets.UTF_8).contains(text);
	}

	/** A new empty folder in the temporary folder, named from the prefix. */
	public static File makeTempDir(String prefix) throws MIRException {
		try {
			return Files.createTempDirectory(tempPrefix(prefix)).toFile();
		} catch (IOException e) {
			throw new MIRException("Unable to create a temporary folder: " + e.getMessage(), e);
		}
	}

	/** A new empty file in the temporary folder. */
	public static File makeTempFile(String prefix, String suffix) throws MIRException {
		return makeTempFile(null, prefix, suffix);
	}

	/** A new empty file in a folder (the temporary folder when null). */
	public static File makeTempFile(File folder, String prefix, String suffix) throws MIRException {
		try {
			if (folder == null)
				return Files.createTempFile(tempPrefix(prefix), suffix).toFile();
			folder.mkdirs();
			return Files.createTempFile(folder.toPath(), tempPrefix(prefix), suffix).toFile();
		} catch (IOException e) {
			throw new MIRException("Unable to create a temporary file: " + e.getMessage(), e);
		}
	}

	/** A prefix usable in a file name: no separators, at least three characters. */
	private static String tempPrefix(String prefix) {
		String p = prefix == null ? "" : prefix.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
		while (p.length() < 3)
			p = p + "_";
		return p;
	}

	/** Writes an XML text to a file in UTF-8, with an XML declaration when it has none. */
	public static void writeXmlFile(String xml, File file) throws IOException {
		String text = xml.trim().startsWith("<?xml") ? xml : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml;
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null)
			parent.mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** Writes a model (or any model object) and what it holds as XML, see {@link MIRModelXmlWriter}. */
	public static void serialize(MIRObject model, MIRLogger log, String fileName) throws MIRException {
		MIRModelXmlWriter.write(model, new File(fileName), log);
	}
}
