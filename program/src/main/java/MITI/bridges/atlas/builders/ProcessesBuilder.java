/*
 * Turns an Atlas search into saved models in several ordered passes: build() finds the start
 * entities, loads each one's lineage in the thread pool, fetches every entity the lineages name,
 * keeps the process entities, then fetches their column lineages and data sets before building one
 * model per process. The pool tasks fill the shared entities map, which is why it is concurrent,
 * while buildProcess and its helpers only read it. Each process build also adds data sets to the
 * shared stores map, so the store models are saved last, once every process has contributed.
 * getProcessStoreConnections is filled only by build().
 */
package MITI.bridges.atlas.builders;

import MITI.MIRException;
import MITI.bridges.atlas.api.AtlasApiV2;
import MITI.bridges.atlas.common.GenericUtils;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheAtlas.MBI_ATLAS;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformation;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.thread.SimpleThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Builds the models of an Atlas import: the start entities the query finds, their lineage, and
 * from the entities met there one data store model per store (Hive tables by cluster and database,
 * HDFS paths by file system and directory, other data sets by type and cluster) and one data
 * integration model per process entity, with its inputs and outputs and the column lineage Atlas
 * holds for it (else the columns mapped by name or as a whole). With a backup directory each
 * answer of the server is written there; with a restore directory the answers are read from there
 * instead of the server.
 */
@SuppressWarnings("unchecked")
public class ProcessesBuilder {

	private final AtlasApiV2 api;
	private final MIRFolder root;
	private final MIRMixManager mix;
	/**
	 * Null turns backup off; with a restore directory set, answers come from there and nothing is
	 * written here.
	 */
	private final File backupDir;
	private final File restoreDir;
	/**
	 * When false, backquotes are stripped from a process's query text before it becomes the
	 * operation of its maps.
	 */
	private final boolean hiveQuotedIdents;
	/**
	 * When false, isDeleted is false for every entity, so deleted entities are imported like the
	 * rest.
	 */
	private final boolean ignoreDeleted;

	/** Every entity met, by guid: the full ones fetched and the ones they refer to. */
	private final Map<String, JSONObject> entities = new ConcurrentHashMap<>();
	/** The process entities to build, by guid, in the order they were met. */
	private final Map<String, JSONObject> processes = new LinkedHashMap<>();
	/** The data store models, by store name. */
	private final Map<String, MIRStoreModel> stores = new TreeMap<>();
	/**
	 * A connection is added here only when a process model first creates it, so one store name
	 * appears once per process model that uses it.
	 */
	private final ArrayList<MIRStoreConnection> processStoreConnections = new ArrayList<>();

	public ProcessesBuilder(AtlasApiV2 api, MIRFolder root, MIRMixManager mix, String backupDir, String restoreDir, boolean hiveQuotedIdents,
			boolean ignoreDeleted) {
		this.api = api;
		this.root = root;
		this.mix = mix;
		// A null or empty path gives null, which switches the feature off.
		this.backupDir = GenericUtils.isNullOrEmpty(backupDir) ? null : new File(backupDir);
		this.restoreDir = GenericUtils.isNullOrEmpty(restoreDir) ? null : new File(restoreDir);
		this.hiveQuotedIdents = hiveQuotedIdents;
		this.ignoreDeleted = ignoreDeleted;
	}

	/** @return the store connections of the process models built */
	public ArrayList<MIRStoreConnection> getProcessStoreConnections() {
		return processStoreConnections;
	}

	/**
	 * The passes must run in this order: each one reads entities that the pass before it put into
	 * the entities map. The first failed fetch or process build is thrown, and then no store model
	 * is saved.
	 */
	public void build() throws Exception {
		List<JSONObject> found = search();
		List<String> starts = new ArrayList<>();
		for (JSONObject header : found) {
			// Column entities, such as a typeName of "hive_column", are not lineage starts;
			// deleted ones are skipped only when ignoreDeleted is set.
			if (!isDeleted(header) && !GenericUtils.toStringOrDefault(header.get("typeName")).endsWith("_column"))
				starts.add((String) header.get("guid"));
		}
		// The lineage of each start entity, then every entity met there.
		Map<String, JSONObject> lineages = new ConcurrentHashMap<>();
		// Every start ends with a lineage entry, because runAll throws if any task fails and
		// lineage never returns null.
		runAll(starts, "lineages", lineages.values(), guid -> lineages.put(guid, lineage(guid)));
		// Starts come first, then each new guid in the order the lineage graphs name it; the
		// contains check drops duplicates.
		List<String> guids = new ArrayList<>(starts);
		for (String start : starts) {
			JSONObject graph = (JSONObject) lineages.get(start).get("guidEntityMap");
			if (graph != null) {
				for (Object guid : graph.keySet()) {
					// The keys of guidEntityMap are the guids of every entity on the lineage path.
					if (!guids.contains(guid))
						guids.add((String) guid);
				}
			}
		}
		fetchAll(guids);
		for (String guid : guids) {
			JSONObject entity = entities.get(guid);
			// Only non-deleted entities with inputs and outputs become processes, in first-met
			// order.
			if (entity != null && !isDeleted(entity) && isProcess(entity))
				processes.put(guid, entity);
		}
		// The column lineages the processes name, and the columns of their data sets.
		List<String> more = new ArrayList<>();
		for (JSONObject process : processes.values()) {
			// Column lineages are fetched so buildProcess can read their inputs and outputs.
			for (Object ref : columnLineages(process))
				more.add(guidOf(ref));
			// Data sets that a process names but that are not known in full yet are fetched here,
			// so columns() and dataSets() find them.
			for (Object ref : GenericUtils.MergeUnique(refs(process, "inputs"), refs(process, "outputs")))
				more.add(guidOf(ref));
		}
		fetchAll(more);

		// Counts only processes whose model validated and was saved.
		int built = 0;
		for (JSONObject process : processes.values()) {
			// A process without a name attribute is named by its guid.
			String name = GenericUtils.toStringOrDefault(attributes(process).get("name"), (String) process.get("guid"));
			MBI_ATLAS.ST_IMPORTING.log(name);
			try {
				if (buildProcess(process, name))
					built++;
			} catch (Exception e) {
				// The name is logged before rethrowing, so the failing process can be identified;
				// processes after it are not built.
				MBI_ATLAS.ERR_PROCESS_BUILDING.log(name);
				throw e;
			}
		}
		for (Map.Entry<String, MIRStoreModel> store : stores.entrySet()) {
			MIRStoreContent content = new MIRStoreContent();
			content.setName(store.getKey());
			root.addFolderContent(content);
			content.addModel(store.getValue());
			mix.saveModel(content);
			// Once saved, the content keeps no model.
			content.removeModel();
		}
		MBI_ATLAS.ST_IMPORTED_TOTALLY.log(built + " processes, " + stores.size() + " data stores");
	}

	private interface Task {
		void run(String guid) throws Exception;
	}

	/** Runs the task on each guid in the pool of the API's threads; the first failure is thrown. */
	private void runAll(Collection<String> guids, String objectType, Collection<?> progress, Task task) throws Exception {
		// Workers share this one-slot array; the synchronized check keeps only the first exception
		// when several tasks fail.
		Exception[] failure = new Exception[1];
		SimpleThreadPool pool = GenericUtils.createPool(api.getThreads(), objectType, progress);
		for (String guid : guids) {
			pool.execute(() -> {
				try {
					task.run(guid);
				} catch (Exception e) {
					synchronized (failure) {
						if (failure[0] == null)
							failure[0] = e;
					}
				}
			});
		}
		pool.close();
		// The failure is checked only after the pool is closed, then rethrown on the calling
		// thread.
		if (failure[0] != null)
			throw failure[0];
		// Logs the count of guids given, e.g. "12 entities".
		MBI_ATLAS.ST_LOADED.log(guids.size() + " " + objectType);
	}

	/** Fetches the entities of the guids that are not known in full yet, with the entities they refer to. */
	private void fetchAll(List<String> guids) throws Exception {
		List<String> missing = new ArrayList<>();
		for (String guid : guids) {
			JSONObject known = entities.get(guid);
			// A guid already known with attributes is skipped, including a copy that an earlier
			// fetch stored as a referred entity.
			if (!missing.contains(guid) && (known == null || known.get("attributes") == null))
				missing.add(guid);
		}
		runAll(missing, "entities", entities.values(), guid -> {
			JSONObject response = entity(guid);
			JSONObject referred = (JSONObject) response.get("referredEntities");
			if (referred != null) {
				for (Object r : referred.values())
					entities.putIfAbsent((String) ((JSONObject) r).get("guid"), (JSONObject) r);
			}
			// The fetched entity replaces any referred copy of it.
			entities.put(guid, (JSONObject) response.get("entity"));
		});
	}

	private List<JSONObject> search() throws Exception {
		// With a restore directory the server is not asked; search.json holds the saved headers.
		if (restoreDir != null)
			return GenericUtils.getEmptyIfNull((JSONArray) GenericUtils.restoreFromBackup(new File(restoreDir, "search.json")));
		List<JSONObject> result = api.searchEntities();
		if (backupDir != null)
			GenericUtils.backupResults(result, new File(backupDir, "search.json"));
		return result;
	}

	private JSONObject lineage(String guid) throws Exception {
		// One file per guid, named lineage_ followed by the guid and .json, so a backup can later
		// be restored call by call.
		return answer("lineage_" + guid + ".json", () -> api.getLineage(guid));
	}

	private JSONObject entity(String guid) throws Exception {
		return answer("entity_" + guid + ".json", () -> api.getEntity(guid));
	}

	private interface Call {
		JSONObject get() throws MIRException;
	}

	/** An answer of the server: read from the restore directory, else asked and written to the backup directory. */
	private JSONObject answer(String fileName, Call call) throws MIRException {
		// Restore takes precedence over backup; a missing or empty file fails the import instead
		// of asking the server.
		if (restoreDir != null) {
			JSONObject restored = GenericUtils.restoreFromBackup(new File(restoreDir, fileName));
			if (restored == null)
				throw new MIRException(MBI_ATLAS.ERR_RESTORING_TEMP_FILE.getMessage(new File(restoreDir, fileName).getPath()));
			return restored;
		}
		JSONObject result = call.get();
		if (backupDir != null)
			GenericUtils.backupResults(result, new File(backupDir, fileName));
		return result;
	}

	private boolean isDeleted(JSONObject entity) {
		// Deletion counts only when ignoreDeleted is set and the status is exactly "DELETED".
		return ignoreDeleted && "DELETED".equals(entity.get("status"));
	}

	/** A process has inputs and outputs; a column lineage is not taken as a process of its own. */
	private static boolean isProcess(JSONObject entity) {
		JSONObject attributes = attributes(entity);
		// A type such as "hive_column_lineage" has inputs and outputs but is excluded by its
		// suffix.
		return attributes.containsKey("inputs") && attributes.containsKey("outputs")
				&& !GenericUtils.toStringOrDefault(entity.get("typeName")).endsWith("_column_lineage");
	}

	private static JSONObject attributes(JSONObject entity) {
		JSONObject attributes = (JSONObject) entity.get("attributes");
		// A missing attributes object gives an empty one, so callers' lookups return null instead
		// of failing.
		return attributes == null ? new JSONObject() : attributes;
	}

	private static JSONArray refs(JSONObject entity, String attribute) {
		Object value = attributes(entity).get(attribute);
		// A missing or non-array value gives an empty array.
		return value instanceof JSONArray ? (JSONArray) value : new JSONArray();
	}

	private static JSONArray columnLineages(JSONObject process) {
		JSONObject relationships = (JSONObject) process.get("relationshipAttributes");
		return relationships == null ? new JSONArray() : GenericUtils.getEmptyIfNull((JSONArray) relationships.get("columnLineages"));
	}

	private static String guidOf(Object ref) {
		// A reference is either an object holding a guid or the guid itself.
		return ref instanceof JSONObject ? (String) ((JSONObject) ref).get("guid") : String.valueOf(ref);
	}

	/** Where a data set is kept: its store, package and name, and its system type. */
	private static class Location {
		String store;
		String systemType;
		String packageName;
		String name;
		/**
		 * True only for data sets located by a path with a scheme; they become flat text files in
		 * the store.
		 */
		boolean file;
	}

	private Location locate(JSONObject dataSet) {
		JSONObject attributes = attributes(dataSet);
		String type = GenericUtils.toStringOrDefault(dataSet.get("typeName"));
		String qualifiedName = GenericUtils.toStringOrDefault(attributes.get("qualifiedName"));
		// Without clusterName, the cluster is the text after the last '@' of the qualified name,
		// e.g. "sales.orders@prod" gives "prod".
		String cluster = GenericUtils.toStringOrDefault(attributes.get("clusterName"),
				qualifiedName.contains("@") ? qualifiedName.substring(qualifiedName.lastIndexOf('@') + 1) : "");
		String name = GenericUtils.toStringOrDefault(attributes.get("name"), qualifiedName);
		Location location = new Location();
		String path = GenericUtils.toStringOrDefault(attributes.get("path"));
		int scheme = path.indexOf("://");
		// Hive example: "sales.orders@prod" gives store "Hive@prod" and package "sales"; a local
		// name without '.' goes to package "default".
		if (type.startsWith("hive_")) {
			location.store = "Hive@" + cluster;
			location.systemType = "Hive";
			String local = qualifiedName.contains("@") ? qualifiedName.substring(0, qualifiedName.lastIndexOf('@')) : qualifiedName;
			location.packageName = local.contains(".") ? local.substring(0, local.indexOf('.')) : "default";
			location.name = name;
		} else if (scheme > 0) {
			int slash = path.indexOf('/', scheme + 3);
			location.store = slash < 0 ? path : path.substring(0, slash);
			location.systemType = path.substring(0, scheme).toUpperCase();
			String local = slash < 0 ? "/" : path.substring(slash);
			int last = local.lastIndexOf('/');
			location.packageName = last <= 0 ? "/" : local.substring(0, last);
			location.name = local.substring(last + 1);
			location.file = true;
		} else {
			// Other data sets, e.g. a "kafka_topic" on cluster "prod", go to store
			// "kafka_topic@prod" with the type as package.
			location.store = type + (cluster.isEmpty() ? "" : "@" + cluster);
			location.systemType = type;
			location.packageName = type;
			location.name = name;
		}
		return location;
	}

	/** The columns of a data set entity, in their order. */
	private List<JSONObject> columns(JSONObject dataSet) {
		List<JSONObject> columns = new ArrayList<>();
		for (Object ref : refs(dataSet, "columns")) {
			JSONObject column = entities.get(guidOf(ref));
			if (column != null && !isDeleted(column))
				columns.add(column);
		}
		// Columns without a numeric position sort as 0; List.sort is stable, so ties keep their
		// reference order.
		columns.sort((a, b) -> Integer.compare(position(a), position(b)));
		return columns;
	}

	private static int position(JSONObject column) {
		Object position = attributes(column).get("position");
		return position instanceof Number ? ((Number) position).intValue() : 0;
	}

	/** Adds the data set to the model of its store, once. */
	private void addToStore(JSONObject dataSet, Location location) {
		// A store model is created by the first data set of that store, which also sets its native
		// type.
		MIRStoreModel model = stores.computeIfAbsent(location.store, store -> {
			MIRStoreModel created = new MIRStoreModel();
			created.setName(store);
			created.setNativeType(location.systemType);
			return created;
		});
		MIRDesignPackage pack = model.getDesignPackage(location.packageName);
		if (pack == null) {
			pack = new MIRDesignPackage();
			pack.setName(location.packageName);
			model.addDesignPackage(pack);
		}
		String guid = (String) dataSet.get("guid");
		// The guid check keeps a data set from being added twice when several processes read or
		// write it.
		if (GenericUtils.getElementByNativeId((Collection<MIRObject>) (Collection<?>) pack.getNamespaceElements(), guid) != null)
			return;
		MIRClass classifier = location.file ? new MIRFlatTextFile() : new MIRClass();
		classifier.setName(location.name);
		classifier.setNativeId(guid);
		classifier.setNativeType(GenericUtils.toStringOrDefault(dataSet.get("typeName")));
		classifier.setDescription(GenericUtils.toStringOrDefault(attributes(dataSet).get("comment"), null));
		pack.addNamespaceElement(classifier);
		for (JSONObject column : columns(dataSet)) {
			JSONObject attributes = attributes(column);
			// The column's type is uppercased, and a missing one becomes "UNDEFINED".
			MIRAttribute attribute = (MIRAttribute) GenericUtils.createDefaultFeature(new MIRAttribute(), (String) attributes.get("name"), position(column),
					MIRTypeLib.getBaseType(model, GenericUtils.toStringOrDefault(attributes.get("type"), "undefined").toUpperCase()),
					GenericUtils.toStringOrDefault(attributes.get("comment"), null));
			attribute.setNativeType("Column");
			attribute.setNativeId((String) column.get("guid"));
			classifier.addFeature(attribute);
		}
	}

	/** The table of a data set in the process model, under its store connection, with its columns. */
	private MIRQueryTable table(MIRDiModel model, JSONObject dataSet, boolean source) {
		Location location = locate(dataSet);
		addToStore(dataSet, location);
		// Connections are looked up by store name within this one process model.
		MIRStoreConnection connection = model.getStoreConnection(location.store);
		if (connection == null) {
			connection = new MIRStoreConnection();
			connection.setName(location.store);
			connection.setSystemType(location.systemType);
			model.addStoreConnection(connection);
			processStoreConnections.add(connection);
		}
		// A store both read and written by the process is added as a source and as a destination.
		if (source)
			model.addSourceStoreConnection(connection);
		else
			model.addDestinationStoreConnection(connection);
		MIRConnectionPackage pack = connection.getConnectionPackage(location.packageName);
		if (pack == null) {
			pack = new MIRConnectionPackage();
			pack.setName(location.packageName);
			connection.addConnectionPackage(pack);
		}
		// Tables are found by name, so two data sets with the same location name share one table;
		// columns are added only when it is created.
		MIRQueryTable table = (MIRQueryTable) pack.getClassifier(location.name);
		if (table == null) {
			table = new MIRQueryTable();
			table.setName(location.name);
			table.setNativeId((String) dataSet.get("guid"));
			pack.addClassifier(table);
			for (JSONObject column : columns(dataSet)) {
				JSONObject attributes = attributes(column);
				MIRQueryColumn queryColumn = (MIRQueryColumn) GenericUtils.createDefaultFeature(new MIRQueryColumn(), (String) attributes.get("name"),
						position(column), MIRTypeLib.getBaseType(model, "String"), GenericUtils.toStringOrDefault(attributes.get("comment"), null));
				queryColumn.setNativeId((String) column.get("guid"));
				table.addFeature(queryColumn);
			}
		}
		return table;
	}

	/** The data sets a process reads or writes. */
	private List<JSONObject> dataSets(JSONObject process, String attribute) {
		List<JSONObject> result = new ArrayList<>();
		for (Object ref : refs(process, attribute)) {
			JSONObject dataSet = entities.get(guidOf(ref));
			if (dataSet != null && !isDeleted(dataSet))
				result.add(dataSet);
		}
		return result;
	}

	/** The query column of a column entity, in the tables of the process model. */
	private static MIRQueryColumn queryColumn(Collection<MIRQueryTable> tables, String guid) {
		for (MIRQueryTable table : tables) {
			MIRObject column = GenericUtils.getElementByNativeId((Collection<MIRObject>) (Collection<?>) table.getFeatures(), guid);
			if (column != null)
				return (MIRQueryColumn) column;
		}
		return null;
	}

	/** Builds and saves the model of a process; false when it reads or writes nothing. */
	private boolean buildProcess(JSONObject process, String name) throws MIRException {
		MIRDiModel model = new MIRDiModel();
		model.setName(name);
		MIRTypeLib.getBaseType(model, "String");
		model.setNativeType("Processes");
		model.setNativeId((String) process.get("guid"));
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		origin.setProfileId(ProfileIds.ATLAS__DI_MODEL);
		model.addMetadataOrigin(origin);
		MIRDiDesignContent content = new MIRDiDesignContent();
		content.setName(name);
		root.addFolderContent(content);
		content.addModel(model);

		MIRTransformation transformation = new MIRTransformation();
		transformation.setName(name);
		transformation.setNativeType(GenericUtils.toStringOrDefault(process.get("typeName")));
		model.addTransformation(transformation);
		Map<String, MIRQueryTable> inputs = new LinkedHashMap<>();
		for (JSONObject dataSet : dataSets(process, "inputs")) {
			MIRQueryTable table = table(model, dataSet, true);
			inputs.put((String) dataSet.get("guid"), table);
			transformation.addInputTransformationDataSet(table);
		}
		// The same query text becomes the operation of every output's classifier map.
		String query = GenericUtils.toStringOrDefault(attributes(process).get("queryText"), null);
		// Without quoted identifiers support, backquotes only quote names; with it they hold column patterns.
		if (query != null && !hiveQuotedIdents)
			query = query.replace("`", "");
		List<JSONObject> lineages = new ArrayList<>();
		for (Object ref : columnLineages(process)) {
			JSONObject lineage = entities.get(guidOf(ref));
			if (lineage != null && !isDeleted(lineage))
				lineages.add(lineage);
		}
		for (JSONObject dataSet : dataSets(process, "outputs")) {
			MIRQueryTable output = table(model, dataSet, false);
			transformation.addOutputTransformationDataSet(output);
			// One classifier map per output, with every input as a source.
			MIRClassifierMap map = new MIRClassifierMap();
			map.setName(name + " " + output.getName());
			map.addDestinationClassifier(output);
			map.setOperation(query);
			map.addTransformation(transformation);
			model.addClassifierMap(map);
			for (MIRQueryTable input : inputs.values())
				map.addSourceClassifier(input);
			int mapped = 0;
			for (JSONObject lineage : lineages) {
				for (Object outRef : refs(lineage, "outputs")) {
					// Only lineage outputs that are columns of this output table make feature
					// maps; others belong to another output.
					MIRQueryColumn destination = queryColumn(List.of(output), guidOf(outRef));
					if (destination == null)
						continue;
					MIRFeatureMap featureMap = new MIRFeatureMap();
					featureMap.setName(destination.getName());
					featureMap.setOperation(GenericUtils.toStringOrDefault(attributes(lineage).get("expression"), null));
					featureMap.addDestinationFeature(destination);
					// Lineage inputs that match no column of the process's input tables are left
					// out of the feature map.
					for (Object inRef : refs(lineage, "inputs")) {
						MIRFeature source = queryColumn(inputs.values(), guidOf(inRef));
						if (source != null)
							MIRBridgeLib.addSourceFeature(featureMap, source);
					}
					map.addFeatureMap(featureMap);
					mapped++;
				}
			}
			// When no column lineage reached this output, each input is mapped to it by
			// GenericUtils.hardMappTables instead.
			if (mapped == 0) {
				for (MIRQueryTable input : inputs.values())
					GenericUtils.hardMappTables(input, output, map);
			}
		}
		// A model that fails validation is not saved and does not count as built.
		if (!GenericUtils.validateModel(model))
			return false;
		return GenericUtils.saveModel(model, mix);
	}
}
