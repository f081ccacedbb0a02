package MITI.sdk.profiles.impl;

import MITI.MIRException;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.profiles.AggregationProfileLink;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileProperty;
import MITI.sdk.profiles.MPath;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;
import MITI.sdk.profiles.ReferenceProfileLink;
import MITI.sdk.profiles.SummaryLineageProfileLink;
import MITI.sdk.profiles.impl.memory.MemoryDataProvider;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ProfiledObjectDefinition;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The profiler over models in memory. The profiles are loaded once per JVM (loadProfiles). For each
 * model and profile it walks the model once from the model down, following the aggregation links of
 * the entities over the objects each object owns, and keeps the tree it found; paths, identities
 * and iterations are read from these trees. A model reached through a content of a directory of
 * models is shown with the profile its metadata origin names.
 */
public class MIRProfiler implements Profiler {

	private static Map<Integer, MIRProfile> profilesById = null;
	private static Map<String, MIRProfile> profilesByName = null;

	/** Loads the profiles from profiles.xml, once. */
	public static synchronized void loadProfiles() throws MIRException {
		if (profilesById != null) {
			return;
		}
		Map<Integer, MIRProfile> byId = new LinkedHashMap<Integer, MIRProfile>();
		Map<String, MIRProfile> byName = new LinkedHashMap<String, MIRProfile>();
		for (MIRProfile profile : new MIRProfileLoader().load()) {
			byId.put(profile.getProfileId(), profile);
			byName.put(profile.getName(), profile);
		}
		profilesByName = byName;
		profilesById = byId;
	}

	/** Loads the profiles when loadProfiles was not called yet; a failure then is unchecked. */
	private static void ensureLoaded() {
		if (profilesById == null) {
			try {
				loadProfiles();
			} catch (MIRException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
	}

	/** The profile of the id, null when there is none. */
	public static MIRProfile getProfile(int profileId) {
		ensureLoaded();
		return profilesById.get(profileId);
	}

	/** The profile of the name, null when there is none. */
	public static MIRProfile getProfile(String profileName) {
		ensureLoaded();
		return profileName == null ? null : profilesByName.get(profileName);
	}

	/** The profile a model's metadata origin names; null when none. */
	private static MIRProfile getOriginProfile(MIRModel model) throws MIRException {
		MIRMetadataOrigin origin = model.getMetadataOrigin();
		return origin == null ? null : getProfile(origin.getProfileId());
	}

	/** The profile a model is shown with: its origin's, else the general one for its kind of model. */
	private static MIRProfile getModelProfile(MIRModel model) throws MIRException {
		MIRProfile profile = getOriginProfile(model);
		if (profile != null) {
			return profile;
		} else if (model instanceof MIRDirectoryStructureModel) {
			return getProfile(ProfileIds.META_INTEGRATION);
		} else if (model instanceof MIRDiModel) {
			return getProfile(ProfileIds.META_INTEGRATION__DATA_MAPPING);
		} else if (model instanceof MIRGlossaryModel) {
			return getProfile(ProfileIds.META_INTEGRATION__GLOSSARY);
		}
		return getProfile(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);
	}

	/** A profiled object in a model's tree. */
	private static class Node {
		final ProfiledObject object;
		final MIRObject mirObject;
		final Node parent;
		final MIRProfileLink link;
		final List<Node> children = new ArrayList<Node>();
		final Tree tree;
		boolean repeatable = true;
		/** The name in identities; a name shared by siblings of one entity gets "#2", "#3"... */
		String identityName;

		Node(ProfiledObject object, MIRObject mirObject, Node parent, MIRProfileLink link, Tree tree) {
			this.object = object;
			this.mirObject = mirObject;
			this.parent = parent;
			this.link = link;
			this.tree = tree;
			this.identityName = object.getObjectDefinition().getObjectName();
		}
	}

	/** The tree of a model under a profile. */
	private static class Tree {
		final MIRModel model;
		final MIRProfile profile;
		final Map<String, Node> nodes = new LinkedHashMap<String, Node>();
		Node root;

		Tree(MIRModel model, MIRProfile profile) {
			this.model = model;
			this.profile = profile;
		}
	}

	private final MemoryDataProvider dataProvider;
	private final Map<String, Tree> trees = new HashMap<String, Tree>();
	private final Map<Integer, MIRModel> models = new HashMap<Integer, MIRModel>();
	/** The content (its serialized definition) through which a model was reached, by model id. */
	private final Map<Integer, String> modelContents = new HashMap<Integer, String>();
	private MIRModel rootModel = null;
	private Integer rootProfileId = null;
	private boolean skipOverOlapModels = true;

	public MIRProfiler(MemoryDataProvider dataProvider) throws MIRException {
		loadProfiles();
		this.dataProvider = dataProvider;
	}

	/** The model the root object is taken from. */
	public void setRootModel(MIRModel model) throws MIRException {
		this.rootModel = model;
		registerModel(model);
	}

	public void setRootProfile(int profileId) throws MIRException {
		if (getProfile(profileId) == null) {
			throw new MIRException("Profile not found: " + profileId);
		}
		this.rootProfileId = profileId;
	}

	public MIRProfile getRootProfile() throws MIRException {
		if (rootProfileId != null) {
			return getProfile(rootProfileId);
		}
		return rootModel == null ? null : getModelProfile(rootModel);
	}

	public void setSkipOverOlapModels(boolean skip) {
		this.skipOverOlapModels = skip;
	}

	public ProfiledObject getRootObject() throws MIRException {
		if (rootModel == null) {
			return null;
		}
		Tree tree = getTree(rootModel, getRootProfile());
		return tree.root == null ? null : tree.root.object;
	}

	////////////////////////////////////////////////////////////////////////
	// trees

	private int registerModel(MIRModel model) throws MIRException {
		int modelId = dataProvider.getObjectDefinition(model).getModelId();
		models.put(modelId, model);
		return modelId;
	}

	private Tree getTree(MIRModel model, MIRProfile profile) throws MIRException {
		int modelId = registerModel(model);
		String key = modelId + "|" + profile.getName();
		Tree tree = trees.get(key);
		if (tree == null) {
			tree = new Tree(model, profile);
			trees.put(key, tree);
			MIRProfileEntity rootEntity = profile.getRootProfileEntity(model);
			if (rootEntity != null) {
				tree.root = addNode(tree, model, rootEntity, null, null, null);
				walk(tree, tree.root);
			}
		}
		return tree;
	}

	private Node addNode(Tree tree, MIRObject object, MIRProfileEntity entity, MIRProfileGroup group, Node parent,
			MIRProfileLink link) throws MIRException {
		ObjectDefinition definition = dataProvider.getObjectDefinition(object);
		ProfiledObjectDefinition profiledDefinition = new ProfiledObjectDefinition(definition, group == null ? null : group.getName());
		Node node = new Node(new ProfiledObject(profiledDefinition, entity, group), object, parent, link, tree);
		tree.nodes.put(profiledDefinition.serialize(), node);
		if (parent != null) {
			parent.children.add(node);
		}
		return node;
	}

	/** Adds the children of the node along its entity's aggregation links and groups, depth first. */
	private void walk(Tree tree, Node node) throws MIRException {
		MIRProfileEntity entity = node.object.getProfileEntity();
		for (MIRProfileLink link : entity.getProfileLinks()) {
			addChildren(tree, node, node, link);
		}
		for (MIRProfileGroup group : entity.getProfileGroups()) {
			Node groupNode = null;
			for (MIRProfileLink link : group.getProfileLinks()) {
				if (!link.isChildLinkType() || !hasChild(tree, node.mirObject, link)) {
					continue;
				}
				if (groupNode == null) {
					groupNode = addNode(tree, node.mirObject, entity, group, node, null);
				}
				addChildren(tree, node, groupNode, link);
			}
			if (groupNode != null) {
				markRepeatable(groupNode);
			}
		}
		markRepeatable(node);
	}

	private boolean hasChild(Tree tree, MIRObject owner, MIRProfileLink link) throws MIRException {
		for (MIRObject child : owner.getChildren()) {
			if (link.getChildEntity(child) != null && !tree.nodes.containsKey(dataProvider.getObjectDefinition(child).serialize())) {
				return true;
			}
		}
		return false;
	}

	private void addChildren(Tree tree, Node owner, Node under, MIRProfileLink link) throws MIRException {
		if (!link.isChildLinkType()) {
			return;
		}
		for (MIRObject child : owner.mirObject.getChildren()) {
			MIRProfileEntity childEntity = link.getChildEntity(child);
			if (childEntity == null || tree.nodes.containsKey(dataProvider.getObjectDefinition(child).serialize())) {
				continue;
			}
			Node childNode = addNode(tree, child, childEntity, null, under, link);
			walk(tree, childNode);
		}
	}

	/**
	 * Children of one entity sharing a name, or with no name, cannot be told apart on a new import:
	 * they are not repeatable and the second and later get "#n" in their identity.
	 */
	private static void markRepeatable(Node node) {
		Map<String, Integer> seen = new HashMap<String, Integer>();
		for (Node child : node.children) {
			String name = child.object.getObjectDefinition().getObjectName();
			String key = child.object.getEntityName() + "\n" + name;
			Integer count = seen.get(key);
			if (name.isEmpty()) {
				child.repeatable = false;
			}
			if (count != null) {
				child.repeatable = false;
				child.identityName = name + "#" + (count + 1);
				for (Node sibling : node.children) {
					if (sibling != child && (sibling.object.getEntityName() + "\n" + sibling.object.getObjectDefinition().getObjectName()).equals(key)) {
						sibling.repeatable = false;
					}
				}
			}
			seen.put(key, count == null ? 1 : count + 1);
		}
	}

	/** The node of a profiled object, looked up in the trees of its model under its profile. */
	private Node getNode(ProfiledObject object) throws MIRException {
		if (object == null) {
			return null;
		}
		ProfiledObjectDefinition definition = object.getObjectDefinition();
		MIRModel model = getModel(definition);
		if (model == null) {
			return null;
		}
		return getTree(model, object.getProfileEntity().getProfile()).nodes.get(definition.serialize());
	}

	/** The model of the object of a definition; null when the definition is unknown. */
	private MIRModel getModel(ObjectDefinition definition) throws MIRException {
		MIRModel model = models.get(definition.getModelId());
		if (model == null) {
			MIRObject object = dataProvider.getMirObject(definition);
			model = object == null ? null : object.getRootModel();
			if (model != null) {
				registerModel(model);
			}
		}
		return model;
	}

	/** The profiled object of a MIR object under its model's profile; null when not profiled. */
	private ProfiledObject findProfiledObject(MIRObject object, MIRProfile preferred) throws MIRException {
		ObjectDefinition definition = dataProvider.getObjectDefinition(object);
		MIRModel model = getModel(definition);
		if (model == null) {
			return null;
		}
		Node node = getTree(model, preferred).nodes.get(definition.serialize());
		if (node == null) {
			node = getTree(model, getModelProfile(model)).nodes.get(definition.serialize());
		}
		return node == null ? null : node.object;
	}

	////////////////////////////////////////////////////////////////////////
	// lookups by definition and profile name

	/** The object of the definition as the named profile shows it; null when it does not. */
	public ProfiledObject getObject(ObjectDefinition definition, String profileName) throws MIRException {
		MIRProfile profile = getProfile(profileName);
		MIRModel model = getModel(definition);
		if (profile == null || model == null) {
			return null;
		}
		String key = definition instanceof ProfiledObjectDefinition ? definition.serialize()
				: new ProfiledObjectDefinition(definition).serialize();
		Node node = getTree(model, profile).nodes.get(key);
		return node == null ? null : node.object;
	}

	/**
	 * The objects from the root down to the object, both included, as the named profile shows them;
	 * null when the object is not under the root.
	 */
	public ProfiledObject[] getObjectPath(ObjectDefinition definition, ObjectDefinition root, String profileName) throws MIRException {
		ProfiledObject object = getObject(definition, profileName);
		ProfiledObject rootObject = getObject(root, profileName);
		if (object == null || rootObject == null) {
			return null;
		}
		return getObjectPath(object, rootObject);
	}

	/** The entity of the object in the named profile's tree of its model. */
	public MIRProfileEntity getProfileEntity(String profileName, ProfiledObject object) throws MIRException {
		ProfiledObject profiled = getObject(object.getObjectDefinition(), profileName);
		return profiled == null ? null : profiled.getProfileEntity();
	}

	////////////////////////////////////////////////////////////////////////
	// Profiler

	public ProfiledObject[] getObjectPath(ProfiledObject object, ProfiledObject root) throws MIRException {
		Node node = getNode(object);
		Node rootNode = getNode(root);
		if (node == null || rootNode == null) {
			return null;
		}
		List<ProfiledObject> path = new ArrayList<ProfiledObject>();
		while (node != null) {
			path.add(node.object);
			if (node == rootNode) {
				Collections.reverse(path);
				return path.toArray(new ProfiledObject[path.size()]);
			}
			node = node.parent != null ? node.parent : getContentNode(node.tree, rootNode.tree);
		}
		return null;
	}

	/**
	 * The content node a model's tree hangs from, in the tree of the root's model: the content the
	 * iteration came through, else the content the model was loaded for.
	 */
	private Node getContentNode(Tree modelTree, Tree rootTree) throws MIRException {
		if (rootTree.model == modelTree.model) {
			return null;
		}
		String content = modelContents.get(dataProvider.getObjectDefinition(modelTree.model).getModelId());
		if (content == null && modelTree.model.getContent() != null) {
			content = new ProfiledObjectDefinition(dataProvider.getObjectDefinition(modelTree.model.getContent())).serialize();
		}
		return content == null ? null : rootTree.nodes.get(content);
	}

	public Iterator<ProfileLink> createIterator(ProfiledObject start) throws MIRException {
		Node node = getNode(start);
		if (node == null) {
			return null;
		}
		List<ProfileLink> links = new ArrayList<ProfileLink>();
		links.add(new AggregationProfileLink(null, start, null));
		addModelLinks(node, links);
		return links.iterator();
	}

	/**
	 * The links under the node within its model (aggregation depth first, then reference and lineage
	 * links), then for each content its model's, after the link from the content to the model.
	 */
	private void addModelLinks(Node start, List<ProfileLink> links) throws MIRException {
		List<Node> nodes = new ArrayList<Node>();
		addAggregationLinks(start, links, nodes);
		for (Node node : nodes) {
			if (node.object.getProfileGroup() == null) {
				addReferenceAndLineageLinks(node, links);
			}
		}
		for (Node node : nodes) {
			if (node.object.getProfileGroup() != null) {
				continue;
			}
			MIRModel model = dataProvider.loadModel(node.mirObject);
			if (model == null) {
				continue;
			}
			// the model's own profile, else the one its content's entity names, else the general one
			MIRProfile profile = getOriginProfile(model);
			if (profile == null) {
				profile = getProfile(node.object.getProfileEntity().getContentProfile());
			}
			if (profile == null) {
				profile = getModelProfile(model);
			}
			if (profile == null || (skipOverOlapModels && profile.isOlap())) {
				continue;
			}
			Tree tree = getTree(model, profile);
			if (tree.root == null) {
				continue;
			}
			modelContents.put(dataProvider.getObjectDefinition(model).getModelId(), node.object.toString());
			links.add(new AggregationProfileLink(node.object, tree.root.object, null));
			addModelLinks(tree.root, links);
		}
	}

	private void addAggregationLinks(Node node, List<ProfileLink> links, List<Node> visited) {
		visited.add(node);
		for (Node child : node.children) {
			links.add(new AggregationProfileLink(node.object, child.object, child.link));
			addAggregationLinks(child, links, visited);
		}
	}

	private void addReferenceAndLineageLinks(Node node, List<ProfileLink> links) throws MIRException {
		MIRProfile profile = node.tree.profile;
		for (MIRProfileLink link : node.object.getProfileEntity().getProfileLinks()) {
			switch (link.getLinkType()) {
			case AGGREGATION:
				break;
			case REFERENCE:
				for (MIRObject target : MPath.navigate(node.mirObject, link.getPath())) {
					ProfiledObject destination = findProfiledObject(target, profile);
					if (destination != null) {
						links.add(new ReferenceProfileLink(node.object, destination, link));
					}
				}
				break;
			default:
				addLineageLinks(node, link, links);
			}
		}
	}

	/** The lineage a mapping makes: a link from each of its sources to each of its destinations. */
	private void addLineageLinks(Node mapping, MIRProfileLink link, List<ProfileLink> links) throws MIRException {
		MIRProfile profile = mapping.tree.profile;
		String[] expressions = MPath.getValues(mapping.mirObject, link.getExpressionPath()).toArray(new String[0]);
		String[] parentExpressions = MPath.getValues(mapping.mirObject, link.getParentExpressionPath()).toArray(new String[0]);
		ProfiledObject operation = null;
		if (link.getOperationPath() != null && !link.getOperationPath().isEmpty()) {
			for (MIRObject o : MPath.navigate(mapping.mirObject, link.getOperationPath())) {
				operation = findProfiledObject(o, profile);
				break;
			}
		}
		boolean summary = link.getLinkType() == ProfileLink.LINK_TYPE.SUMMARY_LINEAGE
				|| link.getLinkType() == ProfileLink.LINK_TYPE.SUMMARY_CONTROL_LINEAGE;
		String decorations = String.join(",", MPath.getValues(mapping.mirObject, link.getDecorationsPath()));
		String runtimePath = String.join("/", MPath.getValues(mapping.mirObject, link.getRuntimePath()));
		List<MIRObject> sources = MPath.navigate(mapping.mirObject, link.getSourcePath());
		for (MIRObject target : MPath.navigate(mapping.mirObject, link.getPath())) {
			ProfiledObject destination = findProfiledObject(target, profile);
			if (destination == null) {
				continue;
			}
			for (MIRObject s : sources) {
				ProfiledObject source = findProfiledObject(s, profile);
				if (source == null || s == mapping.mirObject) {
					continue;
				}
				List<List<ProfiledObject>> synonymChains = new ArrayList<List<ProfiledObject>>();
				if (summary) {
					links.add(new SummaryLineageProfileLink(source, destination, link, link.getLinkType(), expressions,
							parentExpressions, synonymChains, operation, decorations, runtimePath));
				} else {
					links.add(new LineageProfileLink(source, destination, link, link.getLinkType(), expressions,
							parentExpressions, synonymChains, operation));
				}
			}
		}
	}

	public MIRProfileEntity getProfileEntity(ProfiledObject object) throws MIRException {
		return object.getProfileEntity();
	}

	public MIRProfileGroup getProfileGroup(ProfiledObject object) throws MIRException {
		return object.getProfileGroup();
	}

	public ProfiledAttribute[] getAttributes(ProfiledObject object) throws MIRException {
		Node node = getNode(object);
		if (node == null) {
			return new ProfiledAttribute[0];
		}
		if (object.getProfileGroup() != null) {
			return new ProfiledAttribute[] { new ProfiledAttribute("Name", object.getProfileGroup().getName()) };
		}
		MIRProfileProperty[] properties = object.getProfileEntity().getProfileAttributes();
		ProfiledAttribute[] attributes = new ProfiledAttribute[properties.length];
		for (int i = 0; i < properties.length; i++) {
			attributes[i] = new ProfiledAttribute(properties[i].getName(), properties[i].getValue(node.mirObject));
		}
		return attributes;
	}

	public String getNativeId(ProfiledObject object) throws MIRException {
		Node node = getNode(object);
		if (node == null || object.getProfileGroup() != null) {
			return "";
		}
		Object nativeId = MPath.getAttribute(node.mirObject, "NativeId");
		return nativeId == null ? "" : nativeId.toString();
	}

	/** The path from the root object, or else from the object's model. */
	private List<Node> getIdentityPath(ProfiledObject object) throws MIRException {
		Node node = getNode(object);
		if (node == null) {
			return null;
		}
		ProfiledObject root = getRootObject();
		ProfiledObject[] path = root == null ? null : getObjectPath(object, root);
		List<Node> nodes = new ArrayList<Node>();
		if (path != null) {
			for (ProfiledObject o : path) {
				nodes.add(getNode(o));
			}
		} else {
			for (Node n = node; n != null; n = n.parent) {
				nodes.add(0, n);
			}
		}
		return nodes;
	}

	private static String escapeName(String name) {
		return name.replace("\\", "\\\\").replace("/", "\\/");
	}

	/**
	 * For example "Model=Petstore/Package=pets/Class=Pet/Attribute=id"; a group node is given by its
	 * name alone ("Model=Petstore/Domains/Domain=status").
	 */
	public String getObjectIdentity(ProfiledObject object) throws MIRException {
		List<Node> path = getIdentityPath(object);
		if (path == null) {
			return null;
		}
		StringBuilder identity = new StringBuilder();
		for (Node n : path) {
			if (identity.length() > 0) {
				identity.append('/');
			}
			if (n.object.getProfileGroup() != null) {
				identity.append(escapeName(n.identityName));
			} else {
				identity.append(escapeName(n.object.getEntityName())).append('=').append(escapeName(n.identityName));
			}
		}
		return identity.toString();
	}

	/** For example "5=Petstore/9=pets/12=Pet/20=id", with the ids of the entities. */
	public String getProfiledObjectIdentity(ProfiledObject object) throws MIRException {
		List<Node> path = getIdentityPath(object);
		if (path == null) {
			return null;
		}
		StringBuilder identity = new StringBuilder();
		for (Node n : path) {
			if (identity.length() > 0) {
				identity.append('/');
			}
			if (n.object.getProfileGroup() != null) {
				identity.append(escapeName(n.identityName));
			} else {
				identity.append(n.object.getProfileEntity().getId()).append('=').append(escapeName(n.identityName));
			}
		}
		return identity.toString();
	}

	public boolean isRepeatableIdentity(ProfiledObject object) throws MIRException {
		List<Node> path = getIdentityPath(object);
		if (path == null) {
			return false;
		}
		for (Node n : path) {
			if (!n.repeatable) {
				return false;
			}
		}
		return true;
	}

	/** The SHA-1 of the "name=value" lines of the object's properties, in hexadecimal. */
	public String getChecksum(ProfiledObject object) throws MIRException {
		if (object.getProfileGroup() != null) {
			return null;
		}
		ProfiledAttribute[] attributes = getAttributes(object);
		if (attributes.length == 0) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			for (ProfiledAttribute attribute : attributes) {
				digest.update((attribute.getDisplayName() + "=" + attribute.getValue() + "\n").getBytes(StandardCharsets.UTF_8));
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new MIRException(e.getMessage(), e);
		}
	}

	public boolean isConnection(ProfiledObject object) throws MIRException {
		return object.getProfileGroup() == null && object.getProfileEntity().isConnection();
	}

	public boolean isCaseSensitive(ProfiledObject object) throws MIRException {
		return object.getProfileEntity().getProfile().isCaseSensitive();
	}

	/** True for an object whose Temporary attribute is set (e.g. a temporary table). */
	public boolean isTemporary(ProfiledObject object) throws MIRException {
		Node node = getNode(object);
		return node != null && object.getProfileGroup() == null
				&& Boolean.TRUE.equals(MPath.getAttribute(node.mirObject, "Temporary"));
	}

	public ProfiledObject getClassifier(ProfiledObject object) throws MIRException {
		Node node = getNode(object);
		for (Node n = node == null ? null : node.parent; n != null; n = n.parent) {
			if (n.object.getProfileGroup() == null && n.object.getProfileEntity().isClassifier()) {
				return n.object;
			}
		}
		return null;
	}

	/**
	 * For an entity with a reference link of role "Synonym Target": the data package (schema) the
	 * first target lies in.
	 */
	public ProfiledObject getSynonymTargetSchema(ProfiledObject object) throws MIRException {
		Node node = getNode(object);
		if (node == null || object.getProfileGroup() != null) {
			return null;
		}
		for (MIRProfileLink link : object.getProfileEntity().getProfileLinks()) {
			if (link.getLinkType() == ProfileLink.LINK_TYPE.REFERENCE && "Synonym Target".equals(link.getRoleName())) {
				for (MIRObject target : MPath.navigate(node.mirObject, link.getPath())) {
					ProfiledObject targetObject = findProfiledObject(target, node.tree.profile);
					for (Node n = getNode(targetObject); n != null; n = n.parent) {
						if (n != n.tree.root && n.object.getProfileGroup() == null && n.object.getProfileEntity().isDataPackage()) {
							return n.object;
						}
					}
				}
			}
		}
		return null;
	}
}
