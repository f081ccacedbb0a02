package MITI.EtlBridgeLib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import MITI.MIRException;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parsing.MappingExpressionParser;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.expression.MIRExpressionLangType;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

/**
 * Post-processes the design tree of an ETL (data integration) multi-model import: every model gets
 * the profile id getModelProfileId gives it; every data store model is given its turn
 * (processStoreModel); every DI model has the parameters of its store connection names replaced by
 * the values of its parameter definitions, its connections bound to the store contents they name (a
 * MIRConnection from the DI content to the store content; connection names as MIRConnectionManager
 * maps them with the -cs and -cd options of the Miscellaneous text given as configuration), and the
 * expressions of its feature maps resolved to source features. An executable DI design content gets
 * its runtime content (addRuntimeContent). Changed models and the directory structure are saved.
 */
public class DesignTreeProcessor extends TreeProcessor {
	protected final List<MIRParameterFinder> parameterFinders;
	protected final DesignTreeEmbedding embedding;
	/** Whether native ids are trimmed of blanks and quotes (some tools keep them as written). */
	protected boolean imvDoNativeIdClean = true;
	/** The mapping expression parser's policy code (the int the constructor takes). */
	protected int imvParserType;

	public DesignTreeProcessor(MIRLogger logger, MIRMixManager mixManager, List<? extends MIRParameterFinder> parameterFinders,
			int intervalMvRelPolicy, MIRDirectoryStructureModel directoryStructure) {
		this(logger, mixManager, parameterFinders, intervalMvRelPolicy, directoryStructure, "");
	}

	/** @param configuration the Miscellaneous text whose connection options (-cs, -cd) name the connections; "" for none */
	public DesignTreeProcessor(MIRLogger logger, MIRMixManager mixManager, List<? extends MIRParameterFinder> parameterFinders,
			int intervalMvRelPolicy, MIRDirectoryStructureModel directoryStructure, String configuration) {
		super(logger, mixManager, directoryStructure);
		this.parameterFinders = parameterFinders == null ? new ArrayList<>() : new ArrayList<>(parameterFinders);
		this.imvParserType = intervalMvRelPolicy;
		this.embedding = new DesignTreeEmbedding(mixManager);
		if (configuration != null && !configuration.isEmpty())
			MIRConnectionManager.init(configuration);
	}

	/** The profile id of a model: its metadata origin's, 0 without one. */
	protected int getModelProfileId(MIRModel model) {
		MIRMetadataOrigin origin = model.getMetadataOrigin();
		return origin == null ? 0 : origin.getProfileId();
	}

	/** Work on a data store model of the tree; returns true when it changed (it is then saved). */
	protected boolean processStoreModel(MIRStoreModel model) throws MIRException {
		if (!imvDoNativeIdClean)
			return false;
		return cleanNativeIds(model);
	}

	private boolean cleanNativeIds(MIRObject object) {
		boolean changed = false;
		if (object instanceof MITI.sdk.MIRElement) {
			MITI.sdk.MIRElement element = (MITI.sdk.MIRElement) object;
			String id = element.getNativeId();
			if (id != null) {
				String clean = id.trim();
				if (clean.length() >= 2 && clean.startsWith("\"") && clean.endsWith("\""))
					clean = clean.substring(1, clean.length() - 1);
				if (!clean.equals(id)) {
					element.setNativeId(clean);
					changed = true;
				}
			}
		}
		for (MIRObject child : object.getChildren())
			changed |= cleanNativeIds(child);
		return changed;
	}

	/** The expression dialect of a feature map (0: generic SQL). */
	public int getTransformationExpressionDbType(MIRFeatureMap featureMap) {
		return featureMap.getClassifierMap() == null ? MIRExpressionLangType.GENERIC : getTransformationExpressionDbType(featureMap.getClassifierMap());
	}

	/** The expression dialect of a classifier map (0: generic SQL). */
	public int getTransformationExpressionDbType(MIRClassifierMap classifierMap) {
		return MIRExpressionLangType.GENERIC;
	}

	/** The parser of a feature map's expression. */
	protected MappingExpressionParser getMappingExpressionParser(MIRFeatureMap featureMap) {
		return new MappingExpressionParser(this, imvParserType, getTransformationExpressionDbType(featureMap));
	}

	/** A text with its parameters replaced by the values of the DI model's parameter definitions. */
	private String resolveParameters(String text, Map<String, String> values) {
		String result = text;
		for (MIRParameterFinder finder : parameterFinders)
			result = finder.replaceParameters(result, values);
		return result;
	}

	/** The parameter definitions of a DI model: name to value. */
	private static Map<String, String> parameterValues(MIRDiModel model) {
		Map<String, String> values = new HashMap<>();
		for (Iterator<MIRParameterDefinition> it = model.getParameterDefinitionIterator(); it.hasNext();) {
			MIRParameterDefinition definition = it.next();
			if (definition.getName() != null && definition.getValue() != null)
				values.put(definition.getName(), definition.getValue());
		}
		return values;
	}

	/** The store content names a DI model's connection stands for: its merge name, and one per schema as -cs names it. */
	private static Set<String> storeContentNames(MIRStoreConnection connection, String name) {
		MIRConnectionManager manager = MIRConnectionManager.getInstance();
		String mergeName = manager.getMergeName(name);
		Set<String> names = new LinkedHashSet<>();
		names.add(mergeName.toLowerCase());
		for (Iterator<MIRConnectionNamespace> it = connection.getConnectionNamespaceIterator(); it.hasNext();)
			names.add(manager.getConnectionName(mergeName, it.next().getName()).toLowerCase());
		return names;
	}

	@Override
	public void execute() throws MIRException {
		List<MIRContent> contents = new ArrayList<>();
		for (Iterator<MIRFolderContent> it = directoryStructure.getFolderContentIterator(); it.hasNext();)
			collect(it.next(), contents);
		Map<String, MIRStoreContent> storeContents = new HashMap<>();
		for (MIRContent content : contents) {
			if (content instanceof MIRStoreContent)
				storeContents.putIfAbsent(content.getName().toLowerCase(), (MIRStoreContent) content);
		}
		int bound = 0;
		for (MIRContent content : contents) {
			MIRModel model;
			try {
				model = embedding.getEmbeddedModel(content);
			} catch (MIRException e) {
				BLIB.DBG_DEBUG.log(logger, e, "No model for " + content.getName());
				continue;
			}
			if (model == null)
				continue;
			boolean changed = false;
			MIRMetadataOrigin origin = model.getMetadataOrigin();
			int profileId = origin == null ? 0 : getModelProfileId(model);
			if (origin != null && origin.getProfileId() != profileId) {
				origin.setProfileId(profileId);
				changed = true;
			}
			if (model instanceof MIRStoreModel && !(model instanceof MIRDiModel))
				changed |= processStoreModel((MIRStoreModel) model);
			if (model instanceof MIRDiModel) {
				BLIB.DBG_DEBUG.log(logger, "Design tree: " + content.getName() + " (profile " + profileId + ")");
				changed = true;
				Map<String, String> values = parameterValues((MIRDiModel) model);
				for (Iterator<MIRStoreConnection> it = model.getStoreConnectionIterator(); it.hasNext();) {
					MIRStoreConnection connection = it.next();
					String name = resolveParameters(connection.getName(), values);
					if (!name.equals(connection.getName()))
						connection.setName(name);
					for (String storeName : storeContentNames(connection, name)) {
						MIRStoreContent supplier = storeContents.get(storeName);
						if (supplier != null && supplier != content && bind(content, supplier, name))
							bound++;
					}
				}
				List<MIRFeatureMap> maps = new ArrayList<>();
				collectFeatureMaps(model, maps);
				for (MIRFeatureMap map : maps)
					getMappingExpressionParser(map).parse(map);
			}
			if (changed && mixManager != null && content.getModel() == null) {
				content.addModel(model);
				mixManager.saveModel(content);
				content.removeModel();
			}
			if (model instanceof MIRDiModel && content instanceof MIRDiDesignContent && ((MIRDiDesignContent) content).isExecutable()
					&& mixManager != null)
				addRuntimeContent((MIRDiDesignContent) content, model);
		}
		BLIB.DBG_DEBUG.log(logger, "Design tree: " + contents.size() + " contents, " + bound + " connections bound");
		if (mixManager != null)
			mixManager.saveDirectoryStructure(directoryStructure);
	}

	/**
	 * The runtime content of an executable DI design content, beside it, executed by it: its model is a
	 * copy of the design model with the summary lineage (addSummaryMaps), and it has the design content's
	 * connections to the store contents.
	 */
	private void addRuntimeContent(MIRDiDesignContent design, MIRModel designModel) throws MIRException {
		MIRDiRuntimeContent runtime = new MIRDiRuntimeContent();
		runtime.setName(design.getName());
		runtime.addDiDesignContent(design);
		runtime.addExecutedByDiDesignContent(design);
		if (design.getParent() instanceof MIRFolder)
			((MIRFolder) design.getParent()).addFolderContent(runtime);
		else
			directoryStructure.addFolderContent(runtime);
		for (MIRConnection connection : design.getClientOfConnections()) {
			MIRConnection copy = new MIRConnection();
			copy.setName(connection.getName());
			copy.setUsage(connection.getUsage());
			copy.addClientContent(runtime);
			copy.addSupplierStoreContent(connection.getSupplierStoreContent());
		}
		boolean held = design.getModel() != null;
		if (!held)
			design.addModel(designModel);
		mixManager.saveModel(design, mixManager.getFile(runtime));
		MIRDiModel model = (MIRDiModel) mixManager.loadModel(runtime);
		addSummaryMaps(model);
		if (model.getMetadataOrigin() != null)
			model.getMetadataOrigin().setProfileId(getModelProfileId(model));
		if (!held)
			design.removeModel();
		mixManager.saveModel(runtime);
		runtime.removeModel();
	}

	/**
	 * The summary lineage of a DI model: for each feature of a store connection's data set (not a
	 * condition) that a feature map writes, a summary map with the map's operation, from the store
	 * connections' features that the map reads, directly or through the feature maps of the model's
	 * transformations.
	 */
	private static void addSummaryMaps(MIRDiModel model) {
		Set<MIRFeatureMap> maps = new LinkedHashSet<>();
		collectFeatureMaps(model, maps);
		for (MIRFeatureMap map : maps) {
			MIRFeature destination = map.getDestinationFeature();
			if (!isStoreFeature(destination) || destination instanceof MIRCondition)
				continue;
			Set<MIRFeature> sources = new LinkedHashSet<>();
			collectStoreSources(map, sources, new HashSet<>());
			MIRSummaryMap summary = new MIRSummaryMap();
			summary.setName(map.getName());
			summary.setOperation(map.getOperation());
			summary.setDescription(map.getDescription());
			summary.addDestinationFeature(destination);
			for (MIRFeature source : sources)
				summary.addSourceFeature(source);
			model.addSummaryMap(summary);
		}
	}

	private static void collectStoreSources(MIRFeatureMap map, Set<MIRFeature> sources, Set<MIRFeatureMap> seen) {
		if (!seen.add(map))
			return;
		for (Iterator<MIRFeature> it = map.getSourceFeatureIterator(); it.hasNext();) {
			MIRFeature source = it.next();
			if (isStoreFeature(source))
				sources.add(source);
			else if (source.getDestinationOfFeatureMap() != null)
				collectStoreSources(source.getDestinationOfFeatureMap(), sources, seen);
		}
	}

	/** Whether a feature is one of a store connection's data sets (what a DI model reads or writes). */
	private static boolean isStoreFeature(MIRFeature feature) {
		MIRClassifier classifier = feature == null ? null : feature.getClassifier();
		return classifier != null && (classifier.getConnectionDataPackage() != null || classifier.getNamespace() instanceof MIRConnectionDataPackage);
	}

	/** A connection from a DI content to the store content it reads or writes, once. */
	private static boolean bind(MIRContent client, MIRStoreContent supplier, String name) {
		for (Iterator<MIRConnection> it = client.getClientOfConnectionIterator(); it.hasNext();) {
			if (it.next().getSupplierStoreContent() == supplier)
				return false;
		}
		MIRConnection connection = new MIRConnection();
		connection.setName(name);
		connection.addClientContent(client);
		connection.addSupplierStoreContent(supplier);
		return true;
	}

	private static void collect(MIRFolderContent content, List<MIRContent> contents) {
		if (content instanceof MIRContent)
			contents.add((MIRContent) content);
		if (content instanceof MIRFolder) {
			for (Iterator<MIRFolderContent> it = ((MIRFolder) content).getFolderContentIterator(); it.hasNext();)
				collect(it.next(), contents);
		}
	}

	private static void collectFeatureMaps(MIRObject object, Collection<MIRFeatureMap> maps) {
		if (object instanceof MIRFeatureMap)
			maps.add((MIRFeatureMap) object);
		for (MIRObject child : object.getChildren())
			collectFeatureMaps(child, maps);
	}
}
