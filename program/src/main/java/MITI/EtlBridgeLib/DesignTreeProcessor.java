package MITI.EtlBridgeLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import MITI.MIRException;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parsing.MappingExpressionParser;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

/**
 * Post-processes the design tree of an ETL (data integration) multi-model import: every data store
 * model is given its turn (processStoreModel); every DI model has the parameters of its store
 * connection names replaced by their values, its connections bound to the store contents of the
 * same name (a MIRConnection from the DI content to the store content), and the expressions of its
 * feature maps resolved to source features. Changed models and the directory structure are saved.
 * Parameter values come from the Miscellaneous text ("-p NAME=value" pairs, or NAME=value lines).
 */
public class DesignTreeProcessor extends TreeProcessor {
	protected final List<MIRParameterFinder> parameterFinders;
	protected final int intervalMvRelPolicy;
	protected final String configuration;
	protected final DesignTreeEmbedding embedding;
	/** Whether native ids are trimmed of blanks and quotes (some tools keep them as written). */
	protected boolean imvDoNativeIdClean = true;
	/** The kind of mapping expression parser (bridge specific, 0 by default). */
	protected int imvParserType = 0;
	private final Map<String, String> parameterValues = new HashMap<>();

	public DesignTreeProcessor(MIRLogger logger, MIRMixManager mixManager, List<? extends MIRParameterFinder> parameterFinders,
			int intervalMvRelPolicy, MIRDirectoryStructureModel directoryStructure) {
		this(logger, mixManager, parameterFinders, intervalMvRelPolicy, directoryStructure, "");
	}

	public DesignTreeProcessor(MIRLogger logger, MIRMixManager mixManager, List<? extends MIRParameterFinder> parameterFinders,
			int intervalMvRelPolicy, MIRDirectoryStructureModel directoryStructure, String configuration) {
		super(logger, mixManager, directoryStructure);
		this.parameterFinders = parameterFinders == null ? new ArrayList<>() : new ArrayList<>(parameterFinders);
		this.intervalMvRelPolicy = intervalMvRelPolicy;
		this.configuration = configuration == null ? "" : configuration;
		this.embedding = new DesignTreeEmbedding(mixManager);
		readParameterValues(this.configuration);
	}

	/** NAME=value pairs of the configuration text (after "-p" or one per line). */
	private void readParameterValues(String text) {
		for (String item : text.split("[\\r\\n]+|\\s+-p\\s+|^-p\\s+")) {
			String entry = item.trim();
			int equal = entry.indexOf('=');
			if (equal > 0 && !entry.startsWith("-"))
				parameterValues.put(entry.substring(0, equal).trim(), entry.substring(equal + 1).trim());
		}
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
		return featureMap.getClassifierMap() == null ? 0 : getTransformationExpressionDbType(featureMap.getClassifierMap());
	}

	/** The expression dialect of a classifier map (0: generic SQL). */
	public int getTransformationExpressionDbType(MIRClassifierMap classifierMap) {
		return 0;
	}

	/** The parser of a feature map's expression. */
	protected MappingExpressionParser getMappingExpressionParser(MIRFeatureMap featureMap) {
		return new MappingExpressionParser(this, imvParserType, getTransformationExpressionDbType(featureMap));
	}

	/** A text with its parameters replaced by their values. */
	protected String resolveParameters(String text) {
		String result = text;
		for (MIRParameterFinder finder : parameterFinders)
			result = finder.replaceParameters(result, parameterValues);
		return result;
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
			if (model instanceof MIRStoreModel && !(model instanceof MIRDiModel))
				changed = processStoreModel((MIRStoreModel) model);
			if (model instanceof MIRDiModel) {
				BLIB.DBG_DEBUG.log(logger, "Design tree: " + content.getName() + " (profile " + getModelProfileId(model) + ")");
				changed = true;
				for (Iterator<MIRStoreConnection> it = model.getStoreConnectionIterator(); it.hasNext();) {
					MIRStoreConnection connection = it.next();
					String name = resolveParameters(connection.getName());
					if (!name.equals(connection.getName()))
						connection.setName(name);
					MIRStoreContent supplier = storeContents.get(name.toLowerCase());
					if (supplier != null && supplier != content && bind(content, supplier, name))
						bound++;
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
		}
		BLIB.DBG_DEBUG.log(logger, "Design tree: " + contents.size() + " contents, " + bound + " connections bound");
		if (mixManager != null)
			mixManager.saveDirectoryStructure(directoryStructure);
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

	private static void collectFeatureMaps(MIRObject object, List<MIRFeatureMap> maps) {
		if (object instanceof MIRFeatureMap)
			maps.add((MIRFeatureMap) object);
		for (MIRObject child : object.getChildren())
			collectFeatureMaps(child, maps);
	}
}
