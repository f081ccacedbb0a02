package MITI.bridges.oracle.odi12.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.ITransformation;
import MITI.bridges.oracle.odi.common.AbstractSubsetBase;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi.subset.ForeignKey;
import MITI.bridges.oracle.odi11.Import.ModelProcessor;
import MITI.bridges.oracle.odi12.Import.OdiMappingWrapper;
import MITI.messages.MIRModelBridge.BLIB;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.adapter.topology.ILocation;
import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.component.ReusableMappingComponent;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.model.OdiColumn;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiReference;
import oracle.odi.domain.model.ReferenceColumn;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.Step;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStep;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;

/**
 * RepositorySubset
 */
public class RepositorySubset extends AbstractSubset {
	// the event subscriber
	IExecutableCreatedEvent eventSubscriber = null;

	/**
	 * Runtime context data
	 */
	public class RuntimeContextData {
		private Long itemId; // item Id
		private Long runtimeContextId; // runtime Context Id
		private String globalId; // item GlobalId
		private String runtimeContextGlobalId; // runtime context GlobalId

		public RuntimeContextData(Long itemId, String globalId, Long contextId, String contextGlobalId) {
			this.itemId = itemId;
			this.runtimeContextId = contextId;
			this.globalId = globalId;
			this.runtimeContextGlobalId = contextGlobalId;
		}

		// get item Id
		public Long getItemId() {
			return itemId;
		}

		// to get context Id
		public Long getContextId() {
			return runtimeContextId;
		}

		// get item Global Id
		public String getGlobalId() {
			return globalId;
		}

		// get context Global Id
		public String getContextGlobalId() {
			return runtimeContextGlobalId;
		}
	}

	/**
	 * To store Data stores
	 */
	public class DataStoreId {
		private long modelId; //model Id
		private long dataStoreId; // dataStore Id

		/**
		 * The data store must have a model, and both ids must be non-null, or this throws.
		 */
		public DataStoreId(OdiDataStore datastore) {
			modelId = datastore.getModel().getModelId().longValue();
			dataStoreId = datastore.getDataStoreId().longValue();
		}

		// get model Id
		public long getModelId() {
			return modelId;
		}

		// get data Store Id
		public long getDataStoreId() {
			return dataStoreId;
		}

	}

	// for project id
	private HashSet<Long> projects = new HashSet<Long>();

	// for model id
	private HashSet<Long> models = new HashSet<Long>();
	
	// for data stores id
	private HashSet<Long> datastores = new HashSet<Long>();
	
	// for fKeys id
	private HashSet<ForeignKey> fkeys = new HashSet<ForeignKey>();

	//for mappings id & getting runtime context
	private List<RuntimeContextData> mappings = new ArrayList<RuntimeContextData>();

	// for resuable mappings id
	private HashSet<Long> reusableMappings = new HashSet<Long>();

	// for packages id & getting runtime context
	private List<RuntimeContextData> packages = new ArrayList<RuntimeContextData>();
	
	//for scenarios id & getting runtime context
	private List<RuntimeContextData> scenarios = new ArrayList<RuntimeContextData>();
	
	//for loadPlans id & getting runtime context
	private List<RuntimeContextData> loadPlans = new ArrayList<RuntimeContextData>();

	//for runtime load plans id
	private HashSet<String> runtimeLoadPlans = new HashSet<String>();
	
	//for runtime Scenarios id
	private HashSet<String> runtimeScenarios = new HashSet<String>();
	
	//for runtime packages id
	private HashSet<Long> runtimePackages = new HashSet<Long>();
	
	//for runtime mappings id
	private HashSet<Long> runtimeMappings = new HashSet<Long>();
	
	//for runtime reusable mappings id
	private HashSet<Long> runtimeReusableMappings = new HashSet<Long>();
	
	//to store Processors
	private ArrayList<ISubsetProcessor> processors = new ArrayList<ISubsetProcessor>();
		
	//to keep create Entity Manager
	private IOdiEntityManager entityManager;

	// logical schemes used by Models
	private List<Long> usedLogicalSchemes = new ArrayList<Long>();

	// for scenarios map ScenarioGlobalId -> executed object GlobalId
	private HashMap<String, String> scenariosMap = new HashMap<String, String>();

	// to keep errors
	private List<String> errors = new ArrayList<String>();

	/**
	 * Constructor RepositorySubset
	 * 
	 * @param theSourceRepository - the source repository
	 * @param theContentIDs - The list of IDs to export in format <ID_1>,<ID_2>,<ID_3>
	 * @param theDefaultContextId - default context for initialization
	 * @param theDefaultContextGlobalId - default context GUID for initialization
	 */
	public RepositorySubset(OdiInstance theSourceRepository, String theContentIDs, Long theDefaultContextId, String theDefaultContextGlobalId) {
		super(null, -1L, null, theDefaultContextId, theDefaultContextGlobalId, null);
		// `this` cannot be passed inside the super(...) call, so the base is built with a null
		// repository and then pointed back at this object. The run*Event methods rely on this
		// self-reference when they call this.repository.hasEventSubscriber().
		super.repository = this;
		
		this.entityManager = theSourceRepository.createEntityManager();

		// check if the OdiPackage exists in DB else this is execution repository
		try {
			// Probe for the design-time schema. Any Throwable from looking up a package, not only
			// "not found", is taken to mean this is an execution repository. In that case parseIds
			// is skipped, so no processors are created.
			this.getEntityManager().findById(OdiPackage.class, 0L);
		} catch (Throwable t2) {
			isExecRepositoryDetected = true;
		}

		// parse Ids
		if (!isExecRepositoryDetected && null != theContentIDs) {
			this.parseIds(theContentIDs);
		}
	}

	/**
	 * Parse content Ids
	 * 
	 * @param contentIDs - The list of IDs to export in format <ID_1>,<ID_2>,<ID_3>
	 */
	private void parseIds(String contentIDs) {
		String modifiedString = contentIDs;
		// Removes parenthesised groups that contain no other parentheses. The loop repeats until
		// none are left, so nested groups are peeled from the inside out. For example,
		// "PR_1(a(b)),MD_2" becomes "PR_1(a),MD_2" and then "PR_1,MD_2".
		Pattern p = Pattern.compile("\\([^\\()]*\\)");
		Matcher m = p.matcher(contentIDs);
		while (m.find()) {
		    modifiedString = m.replaceAll("");
		    m = p.matcher(modifiedString);
		}
		String cleanedContentIDs = modifiedString;
		
		BridgeUtils.debugMsg("Parsed 'Content' parameter is '" + cleanedContentIDs+"'");
		
		// Ids may be separated by ';' or ','. Empty pieces such as the one between ",," are
		// skipped in the loop below.
		String[] IDs = cleanedContentIDs.split("[;,]");
		
		// When all projects are requested, every project gets its own ProjectSubset. Ids scoped to
		// a project (PR, PF, IN, RM, PG, Mappings, Packages) are then only logged and ignored,
		// since their projects are already covered. LP, SC, SF and MD ids are still added.
		boolean isProjectAll = isAllProjectRequested(IDs);
		
		if (isProjectAll) {
			// findAll returns an untyped collection, hence the double cast. Null entries are
			// skipped.
			Iterator<OdiProject> projectsItr = ((Collection<OdiProject>) (Collection) this.getEntityManager().findAll(OdiProject.class)).iterator();
			while (projectsItr.hasNext()) {
				OdiProject project = projectsItr.next();
				if (null != project) {
					String globalId = project.getGlobalId();	
					processors.add(new ProjectSubset(this, Long.valueOf(project.getProjectId().longValue()), globalId, contextId, contextGlobalId, null));
				}
			}
		}
		
		for (String id : IDs) {
			if (BridgeUtils.isNullOrEmpty(id))
				continue;
			else {
				// A null result or a missing prefix is recorded as an error and parsing goes on
				// with the next id, so one bad id does not stop the rest.
				AbstractSubsetBase.Identifier myid = parseId(id);
				if (myid == null || myid.prefix == null) {
					this.registerError("Bad Id format '" + id +"'");
					continue;
				} else if (myid.prefix.startsWith("LP")) {
					OdiLoadPlan loadPlanSubset = (OdiLoadPlan) this.getEntityManager().findById(OdiLoadPlan.class, myid.number);
					// LP, SC, SF, PR, PF, IN, RM, MD, Mappings and Packages ids that are not in the
					// repository are dropped silently. PG ids, in contrast, throw below.
					if (loadPlanSubset != null) {
						String globalId = loadPlanSubset.getGlobalId();
						processors.add(new LoadPlanSubset(this, myid.number, globalId,
							contextId, contextGlobalId, null, true).setExecutable());
					}
				} else if (myid.prefix.startsWith("SC")) {
					OdiScenario scenarioSubset = (OdiScenario) this.getEntityManager().findById(OdiScenario.class, myid.number);
					if (scenarioSubset != null) {
						String globalId = scenarioSubset.getGlobalId();
						processors.add(new ScenarioSubset(this, null, null, myid.number, globalId,
							contextId, contextGlobalId, null, true).setExecutable());
					}
				} else if (myid.prefix.startsWith("SF")) {
					OdiScenarioFolder scenarioFolderSubset = (OdiScenarioFolder) this.getEntityManager().findById(OdiScenarioFolder.class, myid.number);
					if (scenarioFolderSubset != null) {
						String globalId = scenarioFolderSubset.getGlobalId();
						processors.add(new ScenarioFolderSubset(this, myid.number, globalId,
							contextId, contextGlobalId, null));
					}
				} else if (myid.prefix.startsWith("PR")) {
					if (isProjectAll) {
						BLIB.DBG_DEBUG.log(new Object[] {String.format("Ignored %s_%s - used PR_ALL option", myid.prefix, myid.number) });						
					} else {
						OdiProject projectSubset = (OdiProject) this.getEntityManager().findById(OdiProject.class, myid.number);
						if (projectSubset != null) {
							String globalId = projectSubset.getGlobalId();
							processors.add(new ProjectSubset(this, myid.number, globalId,
								contextId, contextGlobalId, null));
						}
					}
				} else if (myid.prefix.startsWith("PF")) {
					if (isProjectAll) {
						BLIB.DBG_DEBUG.log(new Object[] {String.format("Ignored %s_%s - used PR_ALL option", myid.prefix, myid.number) });						
					} else {
						OdiFolder projFolderSubset = (OdiFolder) this.getEntityManager().findById(OdiFolder.class, myid.number);
						if (projFolderSubset != null) {
							String globalId = projFolderSubset.getGlobalId();
							processors.add(new ProjectFolderSubset(this, myid.number, globalId,
								contextId, contextGlobalId, null, true, true));
						}
					}
				} else if (myid.prefix.startsWith("IN")) {
					if (isProjectAll) {
						BLIB.DBG_DEBUG.log(new Object[] {String.format("Ignored %s_%s - used PR_ALL option", myid.prefix, myid.number) });						
					} else {
						Mapping mappingSubset = (Mapping) this.getEntityManager().findById(Mapping.class, myid.number);
						if (mappingSubset != null) {
							String globalId = mappingSubset.getGlobalId();
							processors.add(new MappingSubset(this, myid.number, globalId,
								contextId, contextGlobalId, null, true).setExecutable());
						}
					}
				} else if (myid.prefix.startsWith("RM")) {
					if (isProjectAll) {
						BLIB.DBG_DEBUG.log(new Object[] {String.format("Ignored %s_%s - used PR_ALL option", myid.prefix, myid.number) });						
					} else {
						ReusableMapping reusableMappingSubset = (ReusableMapping) this.getEntityManager().findById(ReusableMapping.class, myid.number);
						if (reusableMappingSubset != null) {
							String globalId = reusableMappingSubset.getGlobalId();
							processors.add(new ReusableMappingSubset(this, myid.number, globalId,
								contextId, contextGlobalId, null, true).setExecutable());
						}
					}
				} else if (myid.prefix.startsWith("PG")) {
					if (isProjectAll) {
						BLIB.DBG_DEBUG.log(new Object[] {String.format("Ignored %s_%s - used PR_ALL option", myid.prefix, myid.number) });						
					} else {
						OdiPackage packageSubset = (OdiPackage) this.getEntityManager().findById(OdiPackage.class, myid.number);
						if (packageSubset != null) {
							String globalId = packageSubset.getGlobalId();
							processors.add(new PackageSubset(this, myid.number, globalId,
								contextId, contextGlobalId, null, true).setExecutable());
						} else {
							// An unknown package id aborts construction instead of being
							// registered as an error like the other bad ids.
							throw new IllegalStateException("The Package with Id " + myid.number + " is not found in the repository");
						}
					}
				} else if (myid.prefix.startsWith("MD")) {
					OdiModel modelSubset = (OdiModel) this.getEntityManager().findById(OdiModel.class, myid.number);
					if (modelSubset != null) {
						String globalId = modelSubset.getGlobalId();
						processors.add(new ModelSubset(this, myid.number, globalId,
							contextId, contextGlobalId, null));
					}
				} else if (myid.prefix.startsWith("Mappings")) {	
					if (isProjectAll) {
						BLIB.DBG_DEBUG.log(new Object[] {String.format("Ignored %s_%s - used PR_ALL option", myid.prefix, myid.number) });						
					} else {
						OdiFolder mappingsFolderSubset = (OdiFolder) this.getEntityManager().findById(OdiFolder.class, myid.number);
						if (mappingsFolderSubset != null) {
							String globalId = mappingsFolderSubset.getGlobalId();
							processors.add(new ProjectInterfacesFolderSubset(this, myid.number, globalId,
								contextId, contextGlobalId, null));
						}
					}
				} else if (myid.prefix.startsWith("Packages")) {	
					if (isProjectAll) {
						BLIB.DBG_DEBUG.log(new Object[] {String.format("Ignored %s_%s - used PR_ALL option", myid.prefix, myid.number) });						
					} else {
						OdiFolder pacFolderSubset = (OdiFolder) this.getEntityManager().findById(OdiFolder.class, myid.number);
						if (pacFolderSubset != null) {
							String globalId = pacFolderSubset.getGlobalId();
							processors.add(new ProjectPackagesFolderSubset(this, myid.number, globalId,
								contextId, contextGlobalId, null));
						}
					}
				} else {
					// Unknown prefixes are collected in errors rather than thrown. The caller
					// reads them back through getErrors or getErrorsText.
					registerError("Invalid content id, " + id +" (unknown type prefix).");
					continue;
				}
			}
		}
	}

	/**
	 * process Subset (for separate it from constructor)
	 */
	@Override
	public void process() throws MIRException, AdapterException, MappingException {
		// Processors run in the order their ids were parsed. A processor may set
		// isExecRepositoryDetected, and then the remaining processors are not run.
		for (ISubsetProcessor processor : processors) {
			processor.process();
			// skip processing subsets when the bridge already detect runtime repository
			if (isExecRepositoryDetected) {
				break;
			}
		}

		// References are resolved only after all processors have filled the models set, because
		// loadReferencesId keeps only references whose model is in that set.
		if (!isExecRepositoryDetected) {
			// load references id
			this.loadReferencesId();
		}
		
		// dispose resources
		this.processors.clear();
		// After this, getEntityManager returns null and processors is null. process is therefore
		// single-use, and printStatistic no longer reports processors.
		this.processors = null;
		this.entityManager = null;
	}

	/**
	 * To get Entity Manager
	*/
	@Override
	protected IOdiEntityManager getEntityManager() {
		return entityManager;
	}

	/**
	 * get Errors Text
	 * 
	 * @return text
	 */
	public String getErrorsText() {
		// Joins the messages by stripping the brackets that List.toString adds. For example, [a,
		// b] becomes "a, b". Brackets inside the messages themselves are stripped too.
		return errors.toString().replace("[", "").replace("]", "");
	}

	/**
	 * get Errors list
	 * 
	 * @return list
	 */
	public List<String> getErrors() {
		return errors;
	}

	/**
	 * Register Error
	 * 
	 * @param - error message
	 */	
	public void registerError(String msg) {
		this.errors.add(msg);
	}

	/**
	 * to check whether the repository subset is empty
	 * 
	 * <p>
	 * 
	 * @return boolean
	 */
	public boolean isEmpty() {
		// Only executable items and models count here. Data stores, foreign keys, projects and
		// runtime items do not make the subset non-empty.
		return (loadPlans.size() == 0 && scenarios.size() == 0 && mappings.size() == 0
				&& packages.size() == 0 && models.size() == 0 && reusableMappings.size() == 0);
	}

	/**
	 * Adds new Model to Repository
	 * 
	 * @param - model
	 * @param - model Id
	 */
	public void addModelId(OdiModel theModel, Long theModelId) {
		// The model id is kept even when its logical schema is missing. That case is only recorded
		// as an error.
		this.models.add(theModelId);

		if (theModel.getLogicalSchema() != null) {
			long lsId = theModel.getLogicalSchema().getLogicalSchemaId().longValue();
			final long finalLsId = lsId;
			// Each logical schema id is stored once, in first-seen order. The list is searched
			// linearly, so the cost of each call grows with the number of schemas.
			if (!usedLogicalSchemes.stream().filter(i -> i == finalLsId).findFirst().isPresent()) {
				usedLogicalSchemes.add(finalLsId);
			}
		} else {
			this.errors.add("The logical schema is not defined for Model " + theModel.getName());
		}
	}

	/**
	 * to get models Id
	 * 
	 * @return Id
	 */
	public HashSet<Long> getModels() {
		return models;
	}

	private ArrayList<MappingConnection> connections = new ArrayList<MappingConnection>();

	/**
	 * to add Data Store Id
	 * 
	 * @param - context global Id
	 * @param - context 
	 * @param - location 
	 * @param - dataStore 
	 * @param - connectionKey 
	 */
	public void addDatastoreId(String contextGlobalId, IContext context, ILocation location, OdiDataStore dataStore, String connectionKey) {
		// The data store id set removes duplicates, but a connection is appended on every call
		// with a location (a model's own datastores have none). The same data store can therefore
		// appear in several connections, for example once per context or connection key.
		if (!datastores.add(dataStore.getDataStoreId().longValue())) {
		}
		if (location != null)
			connections.add(new MappingConnection(contextGlobalId, connectionKey, location, dataStore.getModel(), dataStore.getName()));
	}

	/**
	 * to check whether the Data Store is used
	 * 
	 * @param - dataStore
	 * 
	 * <p>
	 * @return - boolean
	 */
	public boolean isUsedDatastore(OdiDataStore dataStore) {
		return datastores.contains(dataStore.getDataStoreId().longValue());
	}
	
	/**
	 * to add Fkey Id
	 * 
	 * @param - fKey
	 */
	public void addFkeyId(ForeignKey fKey) {
		this.fkeys.add(fKey);
	}

	/**
	 * to get list of fKeys Id 
	 * 
	 * @return Id
	 */
	public HashSet<ForeignKey> getFkeys() {
		return this.fkeys;
	}

	/**
	 * to add mapping Id
	 * 
	 * @param - subset source
	 * @param - Id
	 * @param - globalId
	 * @param - contextId
	 * @param - contextGlobalId
	 */
	public void addMappingId(MappingSubset subset, Long Id, String globalId, Long contextId, String contextGlobalId) {
		registerItemWithContext(mappings, Id, globalId, contextId, contextGlobalId);
	}

	/**
	 * to get Mappings
	 * 
 	 * @return list
	 */
	public Set<Long> getMappings() {
		// Collapses registrations made under several contexts into one id each.
		return getItemsId(mappings);
	}

	/**
	 * to add reusable mappings Id
	 * 
	 * @param - RM
	 * @param - Id
	 */
	public void addReusableMappingId(ReusableMapping rm, Long id) {
		this.reusableMappings.add(id);
	}

	/**
	 * to get list of reusable mappings Id 
	 * 
	 * @return Id
	 */
	public HashSet<Long> getReusableMappings() {
		return this.reusableMappings;
	}

	/**
	 * add Package Id
	 * 
	 * @param - subset
	 * @param - Id
	 * @param - globalId
	 * @param - contextId
	 * @param - contextGbalId
	 */
	public void addPackageId(PackageSubset subset, Long Id, String globalId, Long contextId, String contextGbalId) {
		registerItemWithContext(packages, Id, globalId, contextId, contextGbalId);
	}

	/**
	 * to get Package list
	 * 
	 * @return list
	 */
	public Set<Long> getPackages() {
		return getItemsId(packages);
	}

	/**
	 * to get global Id list
	 * 
	 * @return - list
	 */
	public Set<String> getPackagesGlobalId() {
		return getItemsGlobalId(packages);
	}

	/**
	 * to get Items global Id
	 * 
	 * @param - list
	 * 
	 * <p>
	 * @return - list
	 */
	private Set<String> getItemsGlobalId(List<RuntimeContextData> list) {
		Set<String> items = new HashSet<String>();
		for (RuntimeContextData cPackage : list) {
			items.add(cPackage.getGlobalId());
		}
		return items;
	}

	/**
	 * to get Items Id
	 * 
	 * @param - list
	 * 
	 * <p>
	 * @return - list
	 */
	private Set<Long> getItemsId(List<RuntimeContextData> list) {
		Set<Long> items = new HashSet<Long>();
		for (RuntimeContextData cPackage : list) {
			items.add(cPackage.getItemId());
		}
		return items;
	}
	
	/**
	 * Get context list
	 * 
	 * @return -list
	 */
	public List<Long> getModelsContexts() {
		// Contexts are taken from the registered mappings, not from models, and the default
		// context is always added last. The list may contain duplicates.
		List<Long> contexts = new ArrayList<Long>();
		for (RuntimeContextData cPackage : mappings) {
			contexts.add(cPackage.getContextId());
		}
		contexts.add(this.contextId);
		return contexts;
	}

	/**
	 * Get context list
	 * 
	 * @param - list
	 * @param - globalId
	 * 
	 * <p>
	 * @return - list
	 */
	private List<Long> getContexts(List<RuntimeContextData> list, String globalId) {
		List<Long> contexts = new ArrayList<Long>();
		for (RuntimeContextData cPackage : list) {
			// Matches on the item global id. An item registered under several contexts yields one
			// context per registration.
			if (cPackage.getGlobalId().equals(globalId)) {
				contexts.add(cPackage.getContextId());
			}
		}
		return contexts;
	}
	
	/**
	 * Get scenario context list
	 * 
	 * @param - globalId
	 * 
	 * <p>
	 * @return - list
	 */
	public List<Long> getScenarioContexts(String scGlobalId) {
		return getContexts(scenarios, scGlobalId);
	}

	/**
	 * Get Load Plan context list
	 * 
	 * @param - PlanId
	 * 
	 * <p>
	 * @return - list
	 */
	public List<Long> getLoadPlanContexts(String loadPlanId) {
		return getContexts(loadPlans, loadPlanId);
	}

	/**
	 * To regster Item with context
	 * 
	 * @param - list
	 * @param - Id
	 * @param - globalId
	 * @param - contextId
	 * @param - contextGlobalId
	 */
	private void registerItemWithContext(List<RuntimeContextData> toRegister, Long Id, String globalId, Long contextId, String contextGlobalId) {
		// An entry is uniquely identified by the pair (item id, context id). The same item in two
		// contexts is stored twice, and globalId is not part of the key. Stored entries need a
		// non-null item id and context id for the equals calls to work.
		boolean isFound = false;
		for (RuntimeContextData data : toRegister) {
			if (data.getItemId().equals(Id) && data.getContextId().equals(contextId)) {
				isFound = true;
				break;
			}
		}
		if (!isFound)
			toRegister.add(new RuntimeContextData(Id, globalId, contextId, contextGlobalId));
	}

	/**
	 * to add scenario Id
	 * 
	 * @param - subset
	 * @param - Id
	 * @param - globalId
	 * @param - contextId
	 * @param - contextGlobalId
	 */
	public void addScenarioId(ScenarioSubset subset, Long Id, String globalId, Long contextId, String contextGlobalId) {
		registerItemWithContext(scenarios, Id, globalId, contextId, contextGlobalId);
		// Keyed by scenario global id. A later registration of the same scenario replaces the
		// executed-object global id stored earlier.
		scenariosMap.put(subset.getScenarioGlobalId(), subset.getExecutedObjectGlobalId());
	}

	/**
	 * to get scenarios map
	 * 
 	 * @return Id
	 */
	public HashMap<String, String> getScenarios() {
		return scenariosMap;
	}

	/**
	 * to add load Plan Id
	 * 
	 * @param - subset
	 * @param - Id
	 * @param - globalId
	 * @param - contextId
	 * @param - contextGlobalId
	 */
	public void addLoadPlanId(LoadPlanSubset subset, Long Id, String globalId, Long contextId, String contextGlobalId) {
		registerItemWithContext(loadPlans, Id, globalId, contextId, contextGlobalId);
	}

	/**
	 * to get load Plans
	 * 
 	 * @return Id
	 */
	public Set<Long> getLoadPlans() {
		return getItemsId(loadPlans);
	}

	/**
	 * to get global id
	 * 
	 * @param - list
	 * @param - globalId
	 */
	private void initUsedContexts(List<RuntimeContextData> list, HashSet<String> globalId) {
		for (RuntimeContextData data : list) {
			globalId.add(data.getContextGlobalId());
		}
	}

	/**
	 * to get used context
	 * 
 	 * @return Id
	 */
	public HashSet<String> getUsedContexts() {
		HashSet<String> globalId = new HashSet<String>();
		for (MappingConnection connection : connections) {
			globalId.add(connection.getContext());
		}
		// Gathers the context global ids from data store connections and from every executable
		// registration. Duplicates collapse in the set.
		initUsedContexts(loadPlans, globalId);
		initUsedContexts(scenarios, globalId);
		initUsedContexts(packages, globalId);
		initUsedContexts(mappings, globalId);
		return globalId;
	}

	/**
	 * to get model key
	 * 
	 * @param - scGlobalId
	 * @param - context global id
	 * 
 	 * <p>
 	 * @return Id
	 */
	public String getMappingModelKey(String scGlobalId, String contextGlobalId) {
		String key = null;
		// The TreeMap orders the matching connections by data store name, so the key does not
		// depend on the order in which data stores were registered. If two connections share a
		// data store name, only the last connection key is kept. When nothing matches, null is
		// returned.
		Map<String, String> sortedConnection = new TreeMap<String, String>();
		for (MappingConnection connection : connections) {
			if (connection.equalsMappingInContext(scGlobalId, contextGlobalId)) {
				sortedConnection.put(connection.getConnectionDatastore(),  connection.getConnectionKey());
			}
		}
		for (Map.Entry<String,String> entry : sortedConnection.entrySet()) {
			key = (key == null) ? entry.getValue() : key + entry.getValue();
		}
		return key;
	}

	/**
	 * load References id
	 */
	@SuppressWarnings("unchecked")
	private void loadReferencesId() {
		// Uses the entityManager field directly, so this must run before process() clears it.
		for (OdiReference reference : (Collection<OdiReference>) (Collection) entityManager.findAll(OdiReference.class)) {
			OdiDataStore primaryDataStore = reference.getPrimaryDataStore();
			OdiDataStore foreignDataStore = reference.getForeignDataStore();
			// Only references whose two data stores belong to the same model object are taken;
			// references that link two models are skipped. The comparison is by identity, not by
			// equals.
			if (primaryDataStore != null
				&& foreignDataStore != null
				&& primaryDataStore.getModel() == foreignDataStore.getModel()) {
				long modelId = primaryDataStore.getModel().getModelId().longValue();
				if (!this.models.contains(modelId)) {
					// skip reference when NOT included into model set only when
					// both data stores included into specific model (e.g. FK can binds 2 models)
					continue;
				}

				Collection<ReferenceColumn> referenceColumns = reference.getReferenceColumns();
				// References rejected by the shared ODI 11 validation are skipped without an error
				// being recorded.
				if (!ModelProcessor.validateOdiReference(foreignDataStore, primaryDataStore, referenceColumns, reference)) {
					continue;
				}

				// The key is stored under the foreign data store's model, with the foreign data
				// store first and the primary second. Column pairs are added in the order the
				// reference returns them.
				ForeignKey key = new ForeignKey(reference.getName(), foreignDataStore.getModel().getModelId().longValue(),
					foreignDataStore.getDataStoreId().longValue(), primaryDataStore.getDataStoreId().longValue());
				for (ReferenceColumn column : referenceColumns) {
					OdiColumn foreignColumn = column.getForeignKeyColumn();
					OdiColumn primaryColumn = column.getPrimaryKeyColumn();
					key.addReference(foreignColumn.getName(), primaryColumn.getName());
				}
				this.addFkeyId(key);
			}
		}
	}

	/**
	 * to registar runtime Item
	 * 
	 * @param - subset id
	 */
	public void registerRuntimeItem(LoadPlanSubset subset) {
		this.runtimeLoadPlans.add(subset.globalId);
	}

	// to get runtime load plans
	public Set<String> getRuntimeLoadPlans() {
		return runtimeLoadPlans;
	}
	
	/**
	 * to registar runtime Item
	 * 
	 * @param - subset id
	 */
	public void registerRuntimeItem(ScenarioSubset subset) {
		this.runtimeScenarios.add(subset.globalId);
	}

	// to get runtime scenarios
	public Set<String> getRuntimeScenarios() {
		return runtimeScenarios;
	}

	/**
	 * to registar runtime Item
	 * 
	 * @param - subset id
	 */
	public void registerRuntimeItem(PackageSubset subset) {
		this.runtimePackages.add(subset.id);
	}

	// to get runtime packages
	public Set<Long> getRuntimePackages() {
		return runtimePackages;
	}
	
	/**
	 * to registar runtime Item
	 * 
	 * @param - subset id
	 */
	public void registerRuntimeItem(MappingSubset subset) {
		this.runtimeMappings.add(subset.id);
	}

	// to get runtime mappings
	public Set<Long> getRuntimeMappings() {
		return runtimeMappings;
	}

	/**
	 * to registar runtime Item
	 * 
	 * @param - subset id
	 */
	public void registerRuntimeItem(ReusableMappingSubset subset) {
		this.runtimeReusableMappings.add(subset.id);
	}

	// to get runtime reusable mappings
	public Set<Long> getRuntimeReusableMappings() {
		return runtimeReusableMappings;
	}

	// to get schemes Id
	public List<Long> getUsedLogicalSchemesIds() {
		return usedLogicalSchemes;
	}

	public void addProjectId(Number projectId) {
		projects.add(projectId.longValue());
	}

	public HashSet<Long> getProjects() {
		return this.projects;
	}

	// to check 'Have Event Subscriber'
	public boolean hasEventSubscriber() {
		return eventSubscriber != null;
	}

	// set Event Subscriber
	final public void setEventSubscriber(IExecutableCreatedEvent eventSubscriber) {
		this.eventSubscriber = eventSubscriber;
	}

	// execute event on LoadPlan execute scenario event
	public void runLoadPlanExecuteSceanrioEvent(OdiLoadPlan loadPlan, OdiLoadPlanStep lpStep, OdiScenario scenario, String resultModelName) {
		// Every run*Event method does nothing unless a subscriber has been set. Because repository
		// is this object, the check reads this object's own subscriber.
		if (this.repository.hasEventSubscriber()) {
			this.eventSubscriber.onLoadPlanExecuteScenarioEvent(loadPlan, lpStep, scenario, resultModelName);
		}
	}

	// execute event on Scenario execute mapping
	public void runScenarioExecuteMappingEvent(OdiScenario scenario, OdiMappingWrapper mapping, String resultModelName) {
		if (this.repository.hasEventSubscriber()) {
			this.eventSubscriber.onScenarioExecuteMappingEvent(scenario, mapping, resultModelName);
		}
	}

	// execute event on Scenario execute package
	public void runScenarioExecutePackageEvent(OdiScenario scenario, OdiPackage odiPackage, String resultModelName) {
		if (this.repository.hasEventSubscriber()) {
			this.eventSubscriber.onScenarioExecutePackageEvent(scenario, odiPackage, resultModelName);
		}
	}

	// execute event on Package execute mapping
	public void runPackageExecuteMappingEvent(OdiPackage odiPackage, Step step, OdiMappingWrapper mapping, String resultModelName) {
		if (this.repository.hasEventSubscriber()) {
			this.eventSubscriber.onPackageExecuteMappingEvent(odiPackage, step, mapping, resultModelName);
		}
	}

	// execute event on Package execute LoadPlan
	public void runPackageExecuteLoadPlanEvent(OdiPackage odiPackage, Step step, OdiLoadPlan loadPlan, String resultModelName) {
		if (this.repository.hasEventSubscriber()) {
			this.eventSubscriber.onPackageExecuteLoadPlanEvent(odiPackage, step, loadPlan, resultModelName);
		}
	}

	// execute event on Package execute Scenario
	public void runPackageExecuteScenarioEvent(OdiPackage odiPackage, Step step, OdiScenario scenario, String resultModelName) {
		if (this.repository.hasEventSubscriber()) {
			this.eventSubscriber.onPackageExecuteScenarioEvent(odiPackage, step, scenario, resultModelName);
		}
	}

	// execute event on Mapping execute reusable mapping
	public void runMappingExecuteReusableMappingEvent(MapRootContainer mapping, ReusableMappingComponent component, ReusableMapping reusable,
			String resultModelName) {
		if (this.repository.hasEventSubscriber()) {
			this.eventSubscriber.onMappingExecuteReusableMappingEvent(mapping, component, reusable, resultModelName);
		}
	}

	// execute event on LoadPlan start execution
	public void runLoadPlanStartExecutionEvent(OdiLoadPlan loadPlan, String resultModelName) {
		if (this.repository.hasEventSubscriber()) {
			this.eventSubscriber.onLoadPlanStartExecutionEvent(loadPlan, resultModelName);
		}
	}

	// execute event on Scenario start execution
	public void runScenarioStartExecutionEvent(OdiScenario scenario, String resultModelName) {
		if (this.repository.hasEventSubscriber()) {
			this.eventSubscriber.onScenarioStartExecutionEvent(scenario, resultModelName);
		}
	}

	// execute event on Package start execution
	public void runPackageStartExecutionEvent(OdiPackage odiPackage, String resultModelName) {
		if (this.repository.hasEventSubscriber()) {
			this.eventSubscriber.onPackageStartExecutionEvent(odiPackage, resultModelName);
		}
	}

	// execute event on Transformation start execution
	public void runTransformationStartExecutionEvent(ITransformation transformation, String resultModelName) {
		if (this.repository.hasEventSubscriber()) {
			this.eventSubscriber.onTransformationStartExecutionEvent(transformation, resultModelName);
		}
	}

	public boolean isExecRepositoryDetected() {
		return isExecRepositoryDetected;
	}
	
	// Print statistic
	public void printStatistic() {
		BLIB.DBG_DEBUG.log(new Object[] {"Detected objects dependencies and added to import: "});
		// The collections are non-null from construction. Only processors becomes null, after
		// process().
		if (this.projects != null) buildStatisticMsg("projects", this.projects.size());
		if (this.models != null) buildStatisticMsg("models", this.models.size());
		if (this.datastores != null) buildStatisticMsg("datastores", this.datastores.size());
		if (this.fkeys != null) buildStatisticMsg("fkeys", this.fkeys.size());
		if (this.mappings != null) buildStatisticMsg("mappings", this.mappings.size());
		if (this.reusableMappings != null) buildStatisticMsg("reusable mappings", this.reusableMappings.size());
		if (this.packages != null) buildStatisticMsg("packages", this.packages.size());
		if (this.scenarios != null) buildStatisticMsg("scenarios", this.scenarios.size());
		if (this.loadPlans != null) buildStatisticMsg("load plans", this.loadPlans.size());
		if (this.runtimeLoadPlans != null) buildStatisticMsg("load plans runtime", this.runtimeLoadPlans.size());
		if (this.runtimeScenarios != null) buildStatisticMsg("scenarios runtime", this.runtimeScenarios.size());
		if (this.runtimePackages != null) buildStatisticMsg("packages runtime", this.runtimePackages.size());
		if (this.runtimeMappings != null) buildStatisticMsg("mappings runtime", this.runtimeMappings.size());
		if (this.runtimeReusableMappings != null) buildStatisticMsg("reusable mappings runtime", this.runtimeReusableMappings.size());
		if (this.usedLogicalSchemes != null) buildStatisticMsg("usedLogicalSchemes", this.usedLogicalSchemes.size());
		
		BLIB.DBG_DEBUG.log(new Object[] {"Initialized internal system objects: "});
		if (this.scenariosMap != null) buildStatisticMsg("scenarios map", this.scenariosMap.size());
		if (this.processors != null) buildStatisticMsg("processors", this.processors.size());
		
	}

	private void buildStatisticMsg(String name, int size) {
		// Each count is logged on its own tab-indented line, for example "\t-models - 3".
		BLIB.DBG_DEBUG.log(new Object[] {"\t-"+name + " - "+ size});
	}

}
