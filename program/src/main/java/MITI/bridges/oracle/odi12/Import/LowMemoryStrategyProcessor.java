/*
 * Imports a chosen subset of an ODI 12 repository into a directory structure model, one kind of
 * object at a time, and then links and tidies the result. The run method drives a fixed sequence
 * of phases: contexts and schemas, model folders, models, project parameters, reusable mappings,
 * mappings, packages, scenarios and load plans, and finally parameter linking, pruning of empty
 * folders and post-processing. The RepositorySubset supplies the ids to import and calls back into
 * this class with execution events, which are turned into execution links in the shared context
 * evaluator. For each object kind, a cache manager decides whether to reuse earlier content or
 * import it again, and per-kind counters feed the progress messages.
 */
package MITI.bridges.oracle.odi12.Import;

import MITI.EtlBridgeLib.parameterProcessor.MIRSimpleParameterFinder;
import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.Import.ExecutableContentProcessor;
import MITI.bridges.oracle.odi.Import.ITransformation;
import MITI.bridges.oracle.odi.Import.cache.CacheManager;
import MITI.bridges.oracle.odi.Import.cache.DirectoryCacheManager;
import MITI.bridges.oracle.odi.Import.cache.ModelCacheManager;
import MITI.bridges.oracle.odi.common.ProgressNotifier;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi.subset.ForeignKey;
import MITI.bridges.oracle.odi12.Import.cache.CacheableObject;
import MITI.bridges.oracle.odi12.Import.PostProcessor.ODI12PostProcessor;
import MITI.bridges.oracle.odi12.Import.cache.MappingCacheManager;
import MITI.bridges.oracle.odi12.Import.cache.ReusableMappingCacheManager;
import MITI.bridges.oracle.odi12.Import.mapping.MappingModelProcessor;
import MITI.bridges.oracle.odi12.Import.mapping.ReusableMappingModelProcessor;
import MITI.bridges.oracle.odi12.Import.subset.IExecutableCreatedEvent;
import MITI.bridges.oracle.odi12.Import.subset.RepositorySubset;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.component.ReusableMappingComponent;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiGlobalSubModel;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiModelFolder;
import oracle.odi.domain.model.OdiSubModel;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.Step;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStep;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiPhysicalSchema;

/**
 * Acts both as the importer that walks the repository subset and as that subset's event
 * subscriber. The on*Event callbacks therefore run while the subset is being processed, and they
 * share the ExecutableContentProcessor cp and the context evaluator with the import phases.
 */
public class LowMemoryStrategyProcessor extends AbstractMetadataImporter implements ProgressNotifier.IProgressNotifier, IExecutableCreatedEvent {
	
	/**
	 * Source of every id set this importer reads: contexts, logical schemas, models, mappings,
	 * packages, scenarios, load plans, foreign keys and datastore membership.
	 */
	private RepositorySubset rs;
	private DirectoryProcessor dp;
	/**
	 * Static, so every instance of this class shares one ODI connection; getOdiInstance replaces
	 * it when it is null or closed.
	 */
	private static OdiInstance odiInstance = null;
	/**
	 * Builds or looks up the design contents that the execution-event callbacks link together.
	 */
	ExecutableContentProcessor cp;
	/**
	 * Keyed by the ODI global id given to registerExecutableId; a second registration with the
	 * same id replaces the earlier content.
	 */
	private HashMap<String, MIRDiDesignContent> executableItems = new HashMap<String, MIRDiDesignContent>();
	private HashMap<MIRDiDesignContent, OdiObjectType> scenarioSourceInfo = new HashMap<MIRDiDesignContent, OdiObjectType>();
	private boolean useCache = false;

	/**
	 * The constructor opens or reuses the shared ODI instance and subscribes itself to the
	 * subset's events. It also sets the static cache environment, which must be in place before
	 * run creates any CacheManager.
	 */
	public LowMemoryStrategyProcessor(RepositorySubset rs, DirectoryProcessor dp, boolean useCache) throws MIRException {
		this.rs = rs;
		this.dp = dp;
		this.useCache = useCache;
		
		
		LowMemoryStrategyProcessor.odiInstance = getOdiInstance();

		BLIB.DBG_DEBUG.log("UseCache = " + this.useCache);
		
		// From here on, the subset delivers its execution events to the on*Event methods of this
		// object.
		rs.setEventSubscriber(this);
		
		cp = new ExecutableContentProcessor(dp, MITI.bridges.oracle.odi.common.AbstractEntityProcessor.idGenerator);		
		
		CacheManager.setMIRCacheEnv(MIROracleDataIntegratorImport.mixManager, MIROracleDataIntegratorImport.cache);

	}

	/**
	 * Lazily creates the shared instance on first use or after it was closed, and returns the same
	 * object on every other call.
	 */
	public static OdiInstance getOdiInstance() throws MIRException {
		//
		// Get ODI Instance first
		//
		if (LowMemoryStrategyProcessor.odiInstance == null || LowMemoryStrategyProcessor.odiInstance.isClosed()) {
			LowMemoryStrategyProcessor.odiInstance = MIROracleDataIntegratorImport.createOdiInstance();
		}
		return LowMemoryStrategyProcessor.odiInstance;
	}
	
	/**
	 * Maps "contextId_logicalSchemaName" keys, built by buildLogicaSchemaContextHash, to physical
	 * schema names.
	 */
	private HashMap<String, String> physicalSchemes = new HashMap<String, String>();
	/**
	 * Counts each logical-schema/context pair that has no physical schema, once per pass; both
	 * initContextsData and importContexts add to it.
	 */
	private int wrongContextMappingsCount;

	/**
	 * The phase order matters. contextsList is filled first and is reused when packages are
	 * imported. Reusable mappings are imported before mappings, and importScenarios looks up
	 * mapping and package contents already in the directory structure, so those phases must come
	 * first. Pruning of empty folders and post-processing run last, over the finished structure.
	 */
	public void run() throws MIRException, IOException 
	{
		// The subset's context is set as the default before any context or package is imported, so
		// it applies to every later evaluation.
		contextEvaluator.setDefaultContext(rs.getContextGlobalId());
		
		//
		// Importing Contexts
		//
		MBI_ODI.MSG_IMPORTING_CONTEXTS.log();
		
		List<ContextData> contextsList = new ArrayList<ContextData>();
		// Fills usedContexts and contextsList. The three calls that follow depend on both being
		// ready.
		initContextsData (contextsList);
		importPhysicalArchitecture(contextsList);
		importLogicalArchitecture(contextsList);
		importContexts();
		// The once-per-pair message set is only needed while contexts are processed, so it is
		// emptied after that phase.
		printedMessages.clear();
		
		if(wrongContextMappingsCount > 0) {
		}

		//
		// Importing Models Folders
		//
		MBI_ODI.MSG_IMPORTING_MODELS_FOLDERS.log();
		importModelsFolders();
		//
		// Importing Models
		//
		MBI_ODI.MSG_IMPORTING_MODELS.log();
		// Fills datastoresPhysicalNames through the model processor; the debug line below reports
		// its size.
		importModelsById();
		
		
		BLIB.DBG_DEBUG.log(String.format("Initialized %d datastore identifiers", datastoresPhysicalNames.size()));

		//
		// Importing Parameters and Project Variables
		//
		importParameters();
		
		//
		// Importing Reusable Mappings
		//
		MBI_ODI.MSG_IMPORTING_REUSABLE_MAPPINGS.log();
		importReusableMappings();

		//
		// Importing Mappings
		//
		MBI_ODI.MSG_IMPORTING_MAPPINGS.log();
		importMappings();

		//
		// Importing Packages
		//
		MBI_ODI.MSG_IMPORTING_PACKAGES.log();
		importPackagesById(contextsList);

		//
		// Importing Scenario's
		//
		MBI_ODI.MSG_IMPORTING_SCENARIOS.log();
		importScenarios();

		//
		// Importing LoadPlan's
		//
		MBI_ODI.MSG_IMPORTING_LOADPLANS.log();
		importLoadPlans();
		
		// Throws if any reusable mapping content is still in the list of contents that were not
		// imported.
		removeUnusedContents();
		
		//
		// Parameters Linking
		//
		linkParameters();
		
		//
		// Restore telesis links if using cache
		//
		try {
			// A failed read of the cached links is only logged, so the import still goes on to
			// prune folders and post-process.
			DirectoryCacheManager.loadCachedLinks(useCache, dp.getDirectoryStructure());
		} catch (IOException ioe) {
			BLIB.DBG_DEBUG.log(ioe, "IO Exception");
		}
		
		removeEmptyDirectoryItems();
		
		//
		// Imported resolved context evaluation
		//
		postProcess(contexts);
	}

	/**
	 * Repeats the pruning because deleting a folder can empty its parent. Each pass gives the
	 * number of folders deleted. The loop ends after the first pass that deletes nothing. For
	 * example, passes that delete 3, 1 and then 0 folders stop after the third pass.
	 */
	void removeEmptyDirectoryItems() throws MIRException {
		int prevCount = 0;
		int count = 0;
		int attempts = 0;
		do {
			count = removeEmptyFolders(dp.getDirectoryStructure());
			// stop once the count no longer changes after repeated passes
			if (prevCount == count && attempts++ > 10) {
				return;
			}
			prevCount = count;
		} while (count > 0);
	}
	
	/**
	 * A folder is deleted only when it has no contents, no referenced contents, no folders
	 * referencing it and no element-map clients; a folder that has any of these stays.
	 */
	int removeEmptyFolders(MIRDirectoryStructureModel dirModel) throws MIRException {
		// The collector gathers every object in the traversal that matches the given type code.
		ObjectCollector emptyFolders = new ObjectCollector(new short[] { 157 });
		dirModel.depthTraversal(emptyFolders);
		List<MIRFolder> toRemove = new ArrayList<MIRFolder>();
		for (MIRFolder dir: (Set<MIRFolder>)(Set)emptyFolders.getObjects()) {
			if ((dir.getClientOfElementMapCount() + 
					 dir.getFolderContentCount() + 
					 dir.getReferencedFolderContentCount() +
					 dir.getReferencedByFolderCount()) == 0) {
				toRemove.add(dir);
			}
		}
		// Deletion happens only after the whole collected set has been checked, so the set is not
		// changed while it is being read.
		for (MIRFolder dir: toRemove) {
			dir.delete();
		}
		return toRemove.size();
	}
	
	/**
	 * Reusable mapping contents leave the list in importReusableMappings when their mapping yields
	 * them. Any that remain are logged by path and then stop the import with an
	 * IllegalStateException.
	 */
	private void removeUnusedContents() {
		if (nonImportedReusableContents.size() > 0) {
			for (MIRContent c: nonImportedReusableContents) {
				BridgeUtils.debugMsg("bad content link " + c.getPath());
			}
			throw new IllegalStateException("Found some not imported Reusable Mapping contents.");
		}
	}

	/**
	 * Runs the ODI 12 post-processor over the directory structure, using the imported context
	 * contents, the evaluator, the misc options and the datastore physical names. It then gives
	 * every content a model key, detaches the models, saves the structure and copies connection
	 * descriptions onto matching connection store contents.
	 */
	private void postProcess(List<MIRFolderContent> imported) throws MIRException {
		
		// Prints the evaluator's status before the post-processor uses the evaluator.
		contextEvaluator.printStatus();
		
		ArrayList paramFinders = new ArrayList();
		paramFinders.add(new MIRSimpleParameterFinder("#", 
													  "", 
													  "+-*/| "));
		
		MIRDirectoryStructureModel dirStrucure = dp.getDirectoryStructure();
		ODI12PostProcessor postProcessor = new ODI12PostProcessor(MIRLogger.getLogger(), 
																  			MIROracleDataIntegratorImport.mixManager, 
																  			paramFinders, 
																  			15, 
																  			dirStrucure, 
																  			imported,
																  			contextEvaluator, 
																  			MIROracleDataIntegratorImport.getMiscOptionValue(),
																  			datastoresPhysicalNames);
			postProcessor.execute();

		//
		// finally ensure that we detach models if needed to reclaim memory
		//
			ObjectCollector contents = new ObjectCollector(new short[] { 159 });
			// Collects every content of the matching type under the directory structure. Any
			// content with a null or empty model key gets the current date as text, so each
			// carries a non-empty key before the models are detached and the structure is saved.
			contents.collect(getDirectoryProcessor().getDirectoryStructure());
			MIRDate date = MIRDate.getCurrentDate();
			for (MIRContent content : (Set<MIRContent>)(Set)contents.getObjects()) {
				if (BridgeUtils.isNullOrEmpty(content.getModelKey())) {
					content.setModelKey(date.toString());	// dummy model key for contents that have none
				}
			}
		try {
			// A failure while detaching or saving is only logged, so the connection descriptions
			// below are still applied.
			MITI.bridges.oracle.odi12.Common.BridgeUtils.detachModels(getDirectoryProcessor().getDirectoryStructure());
			MIROracleDataIntegratorImport.mixManager.saveDirectoryStructure(getDirectoryProcessor().getDirectoryStructure());
		} catch (MIRException e) {
			BLIB.DBG_DEBUG.log(e, "Exception");
		}
		final MIRDirectoryStructureModel dir = dirStrucure;
		// For each name-to-description entry from the post-processor, every connection store
		// content whose name matches the key, ignoring case, gets that description. For example,
		// an entry "DWH" sets the description of a content named "dwh".
		postProcessor.getConnectionDescriptions().entrySet()
		.forEach( entry -> 
			dir.getConnectionStoreContents().stream()
				.filter( x-> entry.getKey().equalsIgnoreCase(x.getName()))
				.forEach( x -> 
					x.setDescription(entry.getValue())
				)
		);
	}

	/**
	 * Creates one logical-schema content per distinct logical schema. contextsList holds one entry
	 * per context and logical schema, so the HashSet removes the repeats first.
	 */
	private void importLogicalArchitecture(List<ContextData> contextsList) throws MIRException {
		HashSet<OdiLogicalSchema> logicalSchemes = new HashSet<OdiLogicalSchema>();
		for(ContextData data : contextsList) {
			logicalSchemes.add(data.logicalSchema);
		}
		for(OdiLogicalSchema schema : logicalSchemes) {
			List<String> physicalSchemesForTelesis = new ArrayList<String>();
			Date lastDate = schema.getLastDate();
			// The technology id gets the prefix "L", which keeps logical ids apart from the
			// "P"-prefixed physical ones.
			MIRFolderContent content = dp.importLogicalSchema(schema.getTechnology().getName(), 
					"L"+schema.getTechnology().getTechnologyId().toString(), 
					schema.getGlobalId(),
					schema.getName(),
					null);
			// Collects the distinct physical schema global ids this logical schema resolves to
			// across all contexts. It also tracks the latest last-date among the logical schema
			// and those physical schemas.
			for(ContextData data : contextsList) {
				if(schema.equals(data.logicalSchema)) {
					// Replaces lastDate only when the physical schema's date is later.
					if(data.physicalSchema.getLastDate().compareTo(lastDate) == 1) {
						lastDate = data.physicalSchema.getLastDate();
					}
					
					if(!physicalSchemesForTelesis.contains(data.physicalSchema.getGlobalId())) {
						physicalSchemesForTelesis.add(data.physicalSchema.getGlobalId());					
					}
				}
			}
			// Sorting makes the description independent of context order. For ids "G2" and "G1",
			// the list prints as "[G1, G2]", the replace turns this into "[G1 G2]", and the
			// millisecond time of lastDate is appended after an underscore.
			Collections.sort(physicalSchemesForTelesis);
			content.setDescription(physicalSchemesForTelesis.toString().replaceAll(", ", " ") + "_" + Long.toString(lastDate.getTime()));
		}
	}

	/**
	 * One resolved triple: a context, a logical schema, and the physical schema that logical
	 * schema maps to in that context. initContextsData only creates it when that physical schema
	 * is not null.
	 */
	class ContextData {
		public OdiLogicalSchema logicalSchema;
		public OdiContext 		context;
		public OdiPhysicalSchema physicalSchema;
		
		public ContextData(OdiLogicalSchema logicalSchema, 
						   OdiContext context,
						   OdiPhysicalSchema physicalSchema) {
			this.logicalSchema = logicalSchema;
			this.context = context;
			this.physicalSchema = physicalSchema;
		}
		
		/**
		 * Compares the context code without regard to case.
		 */
		public boolean equalsCode(String code) {
			return this.context.getCode().equalsIgnoreCase(code);
		}
		
		public String getGlobalId() {
			return this.context.getGlobalId();
		}
	}

	/**
	 * Context contents created by importContexts, handed to postProcess as the imported list.
	 */
	List<MIRFolderContent> contexts = new ArrayList<MIRFolderContent>();
	
	public List<OdiContext> getUsedContexts() {
		return usedContexts;
	}
	
	/**
	 * For every used context and every used logical schema that resolves to a physical schema,
	 * creates a context content. When that content is created, it also records the physical schema
	 * name under the context id and logical schema name, for later lookups through
	 * getPhysicalSchema.
	 */
	private void importContexts() throws MIRException {
		IOdiEntityManager odiEntityManager = odiInstance.createEntityManager();
		if (odiEntityManager != null) {
			List<Long> usedLogicalSchemas_ids = rs.getUsedLogicalSchemesIds();
			Collection<OdiLogicalSchema> logicalSchemas = (Collection<OdiLogicalSchema>)odiEntityManager
					.getFinder(OdiLogicalSchema.class)
					.findByIds(usedLogicalSchemas_ids);				
			for (OdiContext context : usedContexts) {
				BLIB.DBG_DEBUG.log("\timporting ODI Context '" + context.getName() + "'");
				// Any item that is not an OdiLogicalSchema stops the import with an
				// IllegalArgumentException.
				for (Object item : logicalSchemas) {
					if (item instanceof OdiLogicalSchema) {
						OdiLogicalSchema logicSchema = (OdiLogicalSchema) item;
						OdiPhysicalSchema phSch = logicSchema.getPhysicalSchema(context);
						if (phSch != null) {
							MIRFolderContent content = dp.importContext(AbstractEntityProcessor.buildUniqueId(context), context.getName(), phSch.getTechnology().getName(), logicSchema.getTechnology().getName(), logicSchema.getName(), phSch.getName());
							if (content != null) {
								registerPhysicalSchema(logicSchema.getName(), context.getContextId().longValue(), phSch.getName());
								contexts.add(content);
							}
						} else {
							//
							// A logical schema without a physical schema for this context is reported once,
							// and the import goes on
							//
							String base = String.format("%s::%s", logicSchema.getName(), context.getName());
							// initContextsData has already put these pairs into printedMessages,
							// so a pair reported there is not logged a second time here.
							if (! printedMessages.contains(base)) {
								printedMessages.add(base);
								MBI_ODI.ERR_BAD_LOGICAL_SCHEMA_MAPPING.log(logicSchema.getName(), context.getName());
							}
							wrongContextMappingsCount++;
							continue;
						}
					} else {
						throw new IllegalArgumentException();
					}
				}
			}
			BridgeUtils.debugMsg("Processed " + usedContexts.size() + " Contexts");
		}
	}
	
	/**
	 * Holds "logicalSchema::context" keys that have already been reported, so each missing mapping
	 * is logged only once.
	 */
	Set<String> printedMessages = new HashSet<String>();
	/**
	 * Filled by initContextsData with each context looked up from the subset's context global ids,
	 * in the set's iteration order.
	 */
	List<OdiContext> usedContexts = new ArrayList<OdiContext>();

	/**
	 * Resolves each used context by global id and pairs it with every used logical schema. A pair
	 * becomes a ContextData only when the logical schema has a physical schema in that context;
	 * otherwise it is reported and counted.
	 */
	private void initContextsData(List<ContextData> contextsList) throws MIRException {
		HashSet<String> contextsIds = rs.getUsedContexts();
		IOdiEntityManager odiEntityManager = odiInstance.createEntityManager();
		if (odiEntityManager != null) {
			List<Long> usedLogicalSchemas_ids = rs.getUsedLogicalSchemesIds();
			Collection<OdiLogicalSchema> logicalSchemas = (Collection<OdiLogicalSchema>)odiEntityManager
					.getFinder(OdiLogicalSchema.class)
					.findByIds(usedLogicalSchemas_ids);				
			for (String contextId : contextsIds) {
				OdiContext context = (OdiContext) odiEntityManager.findByGlobalId(OdiContext.class, contextId);
				usedContexts.add(context);
				for (Object item : logicalSchemas) {
					if (item instanceof OdiLogicalSchema) {
						OdiLogicalSchema logicSchema = (OdiLogicalSchema) item;
						OdiPhysicalSchema phSch = logicSchema.getPhysicalSchema(context);
						if (phSch != null) {
							contextsList.add(new ContextData(logicSchema, context, phSch));
						} else {
							//
							// A logical schema without a physical schema for this context is reported once,
							// and the import goes on
							//
							String base = String.format("%s::%s", logicSchema.getName(), context.getName());
							if (! printedMessages.contains(base)) {
								printedMessages.add(base);
								MBI_ODI.ERR_BAD_LOGICAL_SCHEMA_MAPPING.log(logicSchema.getName(), context.getName());
							}
							wrongContextMappingsCount++;
							continue;
						}
					} else {
						throw new IllegalArgumentException();
					}
				}
			}
		}
	}

	/**
	 * Creates a physical-schema content for each ContextData entry, so a physical schema used in
	 * several contexts is passed to the directory processor once per entry.
	 */
	private void importPhysicalArchitecture(List<ContextData> contextsList) {
		for(ContextData data : contextsList) {
			OdiPhysicalSchema ps = data.physicalSchema;
			String physicalSchema = null;
			
			// For technologies that support schemas, the stored name is the schema name, or
			// "undefined" when that is null. For other technologies it is the physical schema's
			// own name.
			if(ps.getDataServer().getTechnology().isSchemaSupported()) {
				physicalSchema = (ps.getSchemaName() == null) ? "undefined" : ps.getSchemaName();
			} else {
				physicalSchema = ps.getName();
			}
			
			dp.importPhysicalSchema(ps.getDataServer().getTechnology().getName(), 
					"P"+ps.getDataServer().getTechnology().getInternalId().toString(), 
					ps.getName(), 
					ps.getGlobalId(),
					physicalSchema);
		}
	}
	
	/**
	 * Attaches the "Parameters" content of the enclosing project to every mapping, reusable
	 * mapping and package design content. Contents of other native types, and those with no
	 * OdiProject ancestor, are left as they are.
	 */
	private void linkParameters() {
		Set<MIRDiDesignContent> items = (Set<MIRDiDesignContent>)new ObjectCollector(new short[] { 278 }).collect(dp.getDirectoryStructure());
		for (MIRDiDesignContent content: items) {
			if (! ( content.getNativeType().equalsIgnoreCase("Mapping") || content.getNativeType().equalsIgnoreCase("ReusableMapping") || content.getNativeType().equalsIgnoreCase("OdiPackage") )) 
				continue;

			MIRFolder folder = content.getFolder();
			
			//
			// Walk up the parent folders to find the project folder
			//
			MIRFolder project = getProjectFolder(folder);
			if (project != null) {
				MIRDiDesignContent parameters = (MIRDiDesignContent)project.getFolderContent("Parameters");
				content.addParameterDiDesignContent(parameters);
			} 
		}
	}

	/**
	 * Walks up through the parent folders and returns the first one whose native type is
	 * OdiProject. It returns null as soon as a parent is not a folder.
	 */
	private MIRFolder getProjectFolder(MIRFolder folder) {
		if (folder.getNativeType().equalsIgnoreCase("OdiProject")) {
			return folder;
		}
		MIRObject parent = folder.getParent();
		if (parent instanceof MIRFolder) {
			return getProjectFolder((MIRFolder)parent);
		}
		return null;
	}

	int loadPlansCount = 0;
	/**
	 * Fetches each subset load plan through the transactional entity manager and imports it.
	 * Non-null results refresh the cache and raise the count that the load-plan progress message
	 * reports.
	 */
	private void importLoadPlans() throws MIRException {

		LoadPlanProcessor loadPlanProcessor = new LoadPlanProcessor(this);
		
		IOdiEntityManager odiEntityManager = odiInstance.getTransactionalEntityManager();
		ProgressNotifier notifier = new ProgressNotifier(OdiObjectType.OdiLoadPlan.getInt(), 60, "load plan");
		notifier.setNotificationContext(this);
		notifier.start();

		CacheManager cache = new CacheManager("load-plan", useCache);

		for(Long id : rs.getLoadPlans()) {
			OdiLoadPlan loadPlan = (OdiLoadPlan) odiEntityManager.findById(OdiLoadPlan.class, id);
			MIRDiDesignContent loadPlanContent = null;
			if (cache.isObjectInCache(new CacheableObject(loadPlan))) {
				loadPlanContent = loadPlanProcessor.importLoadPlan(odiEntityManager, loadPlan);
			} else {
				loadPlanContent = loadPlanProcessor.importLoadPlan(odiEntityManager, loadPlan);
			}
			if (loadPlanContent != null) {
				cache.refreshCache(loadPlanContent);
				loadPlansCount++;
			}
		}
		notifier.stop();
	}
	
	int scenariosCount = 0;
	/**
	 * Each subset entry maps a scenario global id to the native id of the mapping, reusable
	 * mapping or package it was built from. That source must already be in the directory
	 * structure, or an IllegalStateException stops the import.
	 */
	private void importScenarios() throws MIRException {
		if (rs.getScenarios().size() < 1) {
			return;
		}
		
		ScenarioProcessor scenarioProcessor = new ScenarioProcessor(this);
		
		IOdiEntityManager odiEntityManager = odiInstance.getTransactionalEntityManager();
		ProgressNotifier notifier = new ProgressNotifier(OdiObjectType.OdiScenario.getInt(), 60, "scenario");
		notifier.setNotificationContext(this);
		notifier.start();

		CacheManager cache = new CacheManager("scenario", useCache);

		// Indexes the already imported mapping, reusable mapping and package contents by native
		// id. If two contents share a native id, the later one replaces the earlier one.
		Set<MIRDiDesignContent> vert = (Set<MIRDiDesignContent>)new ObjectCollector(new short[] { 278 }).collect(dp.getDirectoryStructure());
		HashMap<String, MIRDiDesignContent> vertexMap = new HashMap<String, MIRDiDesignContent>();
		for (MIRDiDesignContent c: vert) {
			if (! (c.getNativeType().equalsIgnoreCase("Mapping") 
				   || c.getNativeType().equalsIgnoreCase("ReusableMapping") 
				   || c.getNativeType().equalsIgnoreCase("OdiPackage")) ) {
				continue;
			}
			
			vertexMap.put(c.getNativeId(), c);
		}
		
		for (Map.Entry<String, String> e: rs.getScenarios().entrySet()) {
			OdiScenario scn = (OdiScenario) odiEntityManager.findByGlobalId(OdiScenario.class, e.getKey());
			String nativeId = e.getValue();
			MIRDiDesignContent scenario = vertexMap.get(nativeId);
			if (scenario != null) {
				MIRDiDesignContent scenarioContent = null;
				if (cache.isObjectInCache(new CacheableObject(scn))) {
					scenarioContent = scenarioProcessor.importScenario(scn, scenario);
				} else {
					scenarioContent = scenarioProcessor.importScenario(scn, scenario);
				}
				if (scenarioContent != null) {
					cache.refreshCache(scenarioContent);
					scenariosCount++;
				}
			} else {
				throw new IllegalStateException("Can't find Scenario called object content with Id '" + nativeId + "' " + e.getKey());
			}
		}
		notifier.stop();
	}

	int packagesCount = 0;
	/**
	 * Packages found in the cache reuse their existing content, and the others are imported with
	 * the context data built in run.
	 */
	private void importPackagesById(List<ContextData> contextsList) throws MIRException {
		PackagesProcessor packageProcessor = new PackagesProcessor(this, contextsList);

		IOdiEntityManager odiEntityManager = odiInstance.getTransactionalEntityManager();
		ProgressNotifier notifier = new ProgressNotifier(OdiObjectType.OdiPackage.getInt(), 60, "package");
		notifier.setNotificationContext(this);
		notifier.start();

		CacheManager cache = new CacheManager("package", useCache);
		for(Long id : rs.getPackages()) {
			OdiPackage odiPackage = (OdiPackage) odiEntityManager.findById(OdiPackage.class, id);
			MIRContent odiPackageContent = null;
			if (cache.isObjectInCache(new CacheableObject(odiPackage))) {
				odiPackageContent = packageProcessor.getContent(odiPackage);
			} else {
				odiPackageContent = packageProcessor.importPackage(odiPackage);
			}
			if (odiPackageContent != null) {
				cache.refreshCache(odiPackageContent);
				packagesCount++;
			}
		}
		notifier.stop();
	}

	long mappingsCnt = 0;
	/**
	 * Loads all subset mappings in one batch by id. Cached mappings reuse their content, and the
	 * others are imported. If no entity manager is returned, nothing is imported and the notifier
	 * is still stopped.
	 */
	private void importMappings() throws MIRException {
		MappingCacheManager mappingsCache = new MappingCacheManager(useCache);

		ProgressNotifier notifier = new ProgressNotifier(OdiObjectType.OdiInterface.getInt(), 300, "mapping");
		notifier.setNotificationContext(this);
		notifier.start();
		Set<Long> ids = rs.getMappings();

		MappingModelProcessor mappingsProcessor = new MappingModelProcessor(this);
		
		IOdiEntityManager odiEntityManager = odiInstance.createEntityManager();
		if (odiEntityManager != null) {
			Collection<Mapping> mappings = (Collection<Mapping>)odiEntityManager.getFinder(Mapping.class).findByIds(ids);
			
			for (Mapping mapping : mappings) {
				MIRContent resultingContent = null;
				if (mappingsCache.isObjectInCache(new CacheableObject(mapping))) {
					resultingContent = mappingsProcessor.getContent(mapping);
				} else {
					resultingContent = mappingsProcessor.importMapping(mapping);					
				}
				if (resultingContent != null) {
					mappingsCache.refreshCache(resultingContent);
					mappingsCnt++;
				}
			}
		}
		notifier.stop();
	}

	/**
	 * Reusable mapping contents not yet matched to an import. removeUnusedContents treats any
	 * entry left here as fatal.
	 */
	private List<MIRContent> nonImportedReusableContents = new ArrayList<MIRContent>();

	/**
	 * Imports in the same way as importMappings, but each resulting content is also dropped from
	 * nonImportedReusableContents. It adds to the same mappingsCnt counter, so the mapping
	 * progress message counts both kinds.
	 */
	private void importReusableMappings() throws MIRException {
		ReusableMappingCacheManager mappingsCache = new ReusableMappingCacheManager(useCache);

		ProgressNotifier notifier = new ProgressNotifier(OdiObjectType.InterfaceTempTarget.getInt(), 300, "reusable mapping");
		notifier.setNotificationContext(this);
		notifier.start();
		HashSet<Long> ids = rs.getReusableMappings();

		ReusableMappingModelProcessor mappingsProcessor = new ReusableMappingModelProcessor(this);
		
		IOdiEntityManager odiEntityManager = odiInstance.createEntityManager();
		if (odiEntityManager != null) {
			Collection<ReusableMapping> r_mappings = (Collection<ReusableMapping>)odiEntityManager.getFinder(ReusableMapping.class).findByIds(ids);
			
			for (ReusableMapping mapping : r_mappings) {
				MIRContent resultingContent = null;
				if (mappingsCache.isObjectInCache(new CacheableObject(mapping))) {
					resultingContent = mappingsProcessor.getContent(mapping);
				} else {
					resultingContent = mappingsProcessor.importMapping(mapping);					
				}
				if (resultingContent != null) {
					nonImportedReusableContents.remove(resultingContent);
					mappingsCache.refreshCache(resultingContent);
					mappingsCnt++;
				}
			}
		}
		notifier.stop();
	}
	
	int tempTargetCount = 0;
	/**
	 * Handles only the projects whose id is in the subset's project list. For each of them, the
	 * cache either supplies the existing parameter content or variables and sequences are
	 * imported.
	 */
	private void importParameters() throws MIRException {
		IOdiEntityManager odiEntityManager = odiInstance.createEntityManager();
		if (odiEntityManager != null) {
			Collection<OdiProject> projects = odiEntityManager.findAll(OdiProject.class);
			Collection<Long> usedProjects = rs.getProjects();
			for (OdiProject project : projects) {
				//
				// Skip projects that are not part of the repository subset
				//
				if (! usedProjects.contains(project.getProjectId().longValue())) {
					continue;
				}
				VariablesProcessor variablesProcessor = new VariablesProcessor(this, project);
				SequencesProcessor sequencesProcessor = new SequencesProcessor(this, project);
				CacheManager cache = new CacheManager("variable", useCache);
				MIRContent prjParam = null;
				try {
					if (cache.isObjectInCache(new CacheableObject(project))) {
						prjParam = variablesProcessor.getContent(project);
					} else {
						prjParam = variablesProcessor.importParameters(odiEntityManager);					
						prjParam = sequencesProcessor.importParameters(odiEntityManager);					
					}
				} finally {
					// The cache is refreshed in finally, so it still runs when an import throws.
					cache.refreshCache(prjParam);
				}
			}
		}
	}

	/**
	 * Imports every model folder in the repository, not just the subset. A null entity manager is
	 * logged and then raised as a MIRException.
	 */
	private void importModelsFolders() throws MIRException {
		IOdiEntityManager odiEntityManager = odiInstance.createEntityManager();
		if (odiEntityManager != null) {
			Collection<OdiModelFolder> modelFolders = odiEntityManager.findAll(OdiModelFolder.class);
			dp.importModelsFolders(modelFolders);
			BridgeUtils.debugMsg("Imported " + modelFolders.size() + " Model Folders");
			modelFolders.clear();
		} else {
			MBI_ODI.ERR_BAD_ODIMANAGER.log();
			throw new MIRException(MBI_ODI.ERR_BAD_ODIMANAGER.getMessage());
		}
	}

	int modelsCount = 0;
	int datastoresCount = 0;
	/**
	 * Resets both counters and then imports each subset model. For a model not in the cache, it
	 * builds the model content, loads the datastores of nested sub-models, loads those of the
	 * global sub-model, and then adds foreign keys.
	 */
	private void importModelsById() throws MIRException {
		 modelsCount = 0;
		 datastoresCount = 0;

		ProgressNotifier notifier = new ProgressNotifier(OdiObjectType.OdiModel.getInt(), 60, "model");
		notifier.setNotificationContext(this);
		notifier.start();

		ModelProcessor modelProcessor = new ModelProcessor(this);
		// The model processor fills the shared datastoresPhysicalNames map while models are
		// imported, and postProcess reads it later.
		modelProcessor.attachToDatastoresPhysicalNames(datastoresPhysicalNames);

		ModelCacheManager cache = new ModelCacheManager(dp.getDirectoryStructure(), useCache);

		for(Long id : rs.getModels()) {
			OdiModel model = (OdiModel) odiInstance.createEntityManager().findById(OdiModel.class, id);
			MIRContent modelContent = null;
			try {
				if (cache.isObjectInCache(new CacheableObject(model))) {
					modelContent = modelProcessor.getContent(model);
				} else {
					modelContent = modelProcessor.createModel(model);
					if (modelContent != null) {
						Collection<OdiSubModel> subModels = model.getSubModels();
						loadModelSubModels(modelProcessor, (MIRStoreModel)modelContent.getModel(), model, subModels);
						OdiGlobalSubModel globalSubModel = model.getGlobalSubModel();
						if (globalSubModel != null) {
							// Global sub-model datastores are loaded with a null sub-model name.
							loadSubModelDatastores(modelProcessor, (MIRStoreModel)modelContent.getModel(), model, null, globalSubModel.getDataStores());
						}
						importForeignKeys(odiInstance, model, (MIRStoreModel)modelContent.getModel(), modelProcessor);
					}
				}
			} finally {
				// Runs even when the import throws: a non-null content is counted, and the cache
				// is refreshed either way.
				if (modelContent != null) {
					modelsCount++;
				}
				cache.refreshCache(modelContent, false);
			}
		}
		notifier.stop();
	}

	/**
	 * Goes depth-first, so the datastores of nested sub-models are loaded before those of the
	 * sub-model that contains them.
	 */
	private void loadModelSubModels(ModelProcessor modelProcessor, MIRStoreModel storeModel, OdiModel model, Collection<OdiSubModel> subModels) throws MIRException {
		for (OdiSubModel submodel : subModels) {
			Collection<OdiSubModel> sub = submodel.getSubModels();
			if (sub != null) {
				loadModelSubModels(modelProcessor, storeModel, model, sub);
			}
			loadSubModelDatastores(modelProcessor, storeModel, model, submodel.getName(), submodel.getDataStores());
		}
	}

	/**
	 * Skips datastores that are not in the subset; only imported datastores raise datastoresCount.
	 */
	private void loadSubModelDatastores(ModelProcessor modelProcessor, MIRStoreModel storeModel, OdiModel model, String submodel, Collection<OdiDataStore> dataStores) throws MIRException {
		for (OdiDataStore dt : dataStores) {
			if (rs.isUsedDatastore(dt)) {
				modelProcessor.importModelDataStore(storeModel, model, submodel, dt);
				datastoresCount++;
			}
		}
	}

	/**
	 * Scans every foreign key in the subset for each model. A key is imported only when it belongs
	 * to this model and both its foreign-key and primary-key datastores are in the subset.
	 */
	private void importForeignKeys(OdiInstance instance, OdiModel model, MIRStoreModel modelContent, ModelProcessor modelProcessor) {
		for (ForeignKey fk: rs.getFkeys()) {
			if (fk.getModelId() == model.getModelId().longValue()) {
				IOdiEntityManager odiEntityManager = instance.createEntityManager();
				if (odiEntityManager != null) {
					OdiDataStore fkSource = (OdiDataStore) odiEntityManager.findById(OdiDataStore.class, fk.getFKDataStoreId());
					OdiDataStore fkTarget = (OdiDataStore) odiEntityManager.findById(OdiDataStore.class, fk.getPKDataStoreId());
					if (rs.isUsedDatastore(fkSource) && rs.isUsedDatastore(fkTarget)) {
						modelProcessor.importForeignKey(fk.getName(), fkSource, fkTarget, modelContent, fk.getRefs());
					}
				}
			}
		}
	}
	
	/**
	 * Returns the text for the given progress step, built from that step's counter. It returns an
	 * empty string when the counter is zero or the step is not known. For models, the message with
	 * only the model count is used when no datastores were loaded, and otherwise the message with
	 * both counts.
	 */
	public String getProgressMessage(int progStep) {
		String message = "";
		if (progStep == OdiObjectType.OdiInterface.getInt()) {
			if (mappingsCnt > 0) {
				message = MBI_ODI.MSG_PROGRESS_INTEFACES.generateLogEvent(null, String.valueOf(mappingsCnt)).getText();				
			}
		} else if (progStep == OdiObjectType.OdiPackage.getInt()) {
			if (packagesCount > 0) {
				message = MBI_ODI.MSG_PROGRESS_PACKAGES.generateLogEvent(null, String.valueOf(packagesCount)).getText();	
			}
		} else if (progStep == OdiObjectType.OdiScenario.getInt()) {
			if (scenariosCount > 0) {
				message = MBI_ODI.MSG_PROGRESS_SCENARIOS.generateLogEvent(null, String.valueOf(scenariosCount)).getText();  				
			}
		} else if (progStep == OdiObjectType.OdiLoadPlan.getInt()) {
			if (loadPlansCount > 0) {
				message = MBI_ODI.MSG_PROGRESS_LOADPLANS.generateLogEvent(null, String.valueOf(loadPlansCount)).getText();  				
			}
		} else if (progStep == OdiObjectType.OdiModel.getInt()) {
			if (modelsCount > 0 || datastoresCount > 0) {
				if (datastoresCount == 0) {
					message = MBI_ODI.MSG_PROGRESS_MODELS.generateLogEvent(null, String.valueOf(modelsCount)).getText();
				} else {
					message = MBI_ODI.MSG_PROGRESS_DATASTORES.generateLogEvent(null, new Object[] { String.valueOf(datastoresCount), String.valueOf(modelsCount) }).getText();
				}
			}
		} else if (progStep == OdiObjectType.InterfaceTempTarget.getInt()) {
			if (tempTargetCount > 0) {
				message = MBI_ODI.MSG_PROGRESS_REUSABLE.generateLogEvent(null, String.valueOf(tempTargetCount)).getText();
			}
		}
		return message;
	}
	  
	/**
	 * Returns null for a global id that was never registered.
	 */
	public MIRDiDesignContent getExecutableDesignContent(String odiObjectGlobalId) {
		return executableItems.get(odiObjectGlobalId);
	}

	@Override
	public void registerExecutableId(AbstractRepositoryEntity odiObject, MIRDiDesignContent content) {
		executableItems.put(odiObject.getGlobalId(), content);
	}
	
	/**
	 * Maps both the scenario content and its source content to the source's object type.
	 */
	public void registerScenarioSourceInfo(MIRDiDesignContent scenario, MIRDiDesignContent srcInfo, OdiObjectType srcType) {
		scenarioSourceInfo.put(srcInfo, srcType);
		scenarioSourceInfo.put(scenario, srcType);
	}

	public DirectoryProcessor getDirectoryProcessor() {
		return dp;
	}

	/**
	 * Builds the key used by registerPhysicalSchema and getPhysicalSchema. For example, context id
	 * 7 and logical schema "SALES" give "7_SALES".
	 */
	private String buildLogicaSchemaContextHash(String logicalSchemaName, Long contextId) {
		return contextId + "_" + logicalSchemaName;
	}
	
	@Override
	public void registerPhysicalSchema(String logicalSchema, Long contextId, String physicalSchema) {
		String key = buildLogicaSchemaContextHash(logicalSchema, contextId);
		physicalSchemes.put(key, physicalSchema);
	}

	public String getPhysicalSchema(String logicalSchema, Long contextId) {
		String key = buildLogicaSchemaContextHash(logicalSchema, contextId);
		return physicalSchemes.get(key);
	}
	
	public MIRDiModel loadModel(final MIRDiDesignContent content) throws MIRException {
		return (MIRDiModel) MIROracleDataIntegratorImport.mixManager.loadModel(content);
	}
	
	public void saveModel(final MIRDiDesignContent content) throws MIRException {
		MIROracleDataIntegratorImport.mixManager.saveModel(content);
	}

	@Override
	public void onLoadPlanExecuteScenarioEvent(OdiLoadPlan loadPlan, OdiLoadPlanStep step, OdiScenario scenario, String eventId) {
		MIRDiDesignContent lpContent = cp.createLoadPlanContent(loadPlan);
		MIRDiDesignContent scenarioContent = cp.createScenarioContent(scenario);
		contextEvaluator.registerNewExecution(lpContent, step.getGlobalId(), scenarioContent, eventId);
	}

	@Override
	public void onScenarioExecutePackageEvent(OdiScenario scenario, OdiPackage odiPackage, String eventId) {
		MIRDiDesignContent scnContent = cp.createScenarioContent(scenario);
		MIRDiDesignContent pkgContent = cp.createPackageContent(odiPackage);
		contextEvaluator.registerNewExecution(scnContent, pkgContent, eventId);
	}

	@Override
	public void onScenarioExecuteMappingEvent(OdiScenario scenario, ITransformation transform, String eventId) {
		MIRDiDesignContent scnContent = cp.createScenarioContent(scenario);
		MIRDiDesignContent trContent = cp.createMappingContent(transform);
		contextEvaluator.registerNewExecution(scnContent, trContent, eventId);
	}

	@Override
	public void onPackageExecuteMappingEvent(OdiPackage odiPackage, Step step, ITransformation transform, String eventId) {
		MIRDiDesignContent pkgContent = cp.createPackageContent(odiPackage);
		MIRDiDesignContent mapContent = cp.createMappingContent(transform);
		contextEvaluator.registerNewExecution(pkgContent, step.getGlobalId(), mapContent, eventId);
	}

	@Override
	public void onPackageExecuteScenarioEvent(OdiPackage odiPackage, Step step, OdiScenario scenario, String eventId) {
		MIRDiDesignContent pkgContent = cp.createPackageContent(odiPackage);
		MIRDiDesignContent scnContent = cp.createScenarioContent(scenario);
		contextEvaluator.registerNewExecution(pkgContent, step.getGlobalId(), scnContent, eventId);
	}

	@Override
	public void onPackageExecuteLoadPlanEvent(OdiPackage odiPackage, Step step, OdiLoadPlan loadPlan, String eventId) {
		MIRDiDesignContent pkgContent = cp.createPackageContent(odiPackage);
		MIRDiDesignContent lpContent = cp.createLoadPlanContent(loadPlan);
		contextEvaluator.registerNewExecution(pkgContent, step.getGlobalId(), lpContent, eventId);
	}

	@Override
	public void onMappingExecuteReusableMappingEvent(final MapRootContainer container,
													 final ReusableMappingComponent r_mappingComponent, 
													 final ReusableMapping r_mapping, 
													 final String eventId) {
		
		// A null container is ignored, so no execution is recorded for it.
		if (container != null) {
			MIRDiDesignContent mappingContent = cp.createMappingContent(new OdiMappingWrapper(container, MITI.bridges.oracle.odi.common.AbstractEntityProcessor.idGenerator));
			MIRDiDesignContent r_mappingContent = cp.createMappingContent(new OdiMappingWrapper(r_mapping, MITI.bridges.oracle.odi.common.AbstractEntityProcessor.idGenerator));
			contextEvaluator.registerNewExecution(mappingContent, r_mappingContent, eventId);			
		}
	}

	@Override
	public void onLoadPlanStartExecutionEvent(OdiLoadPlan loadPlan, String eventId) {
		BLIB.DBG_DEBUG.log("Resolved executable load plan " + loadPlan.getName());
		MIRDiDesignContent lpContent = cp.createLoadPlanContent(loadPlan);
		lpContent.setExecutable(true);
		contextEvaluator.registerNewExecution(lpContent, eventId);
	}

	@Override
	public void onScenarioStartExecutionEvent(OdiScenario scenario, String eventId) {
		BLIB.DBG_DEBUG.log("Resolved executable scenario " + scenario.getName());
		MIRDiDesignContent lpContent = cp.createScenarioContent(scenario);
		lpContent.setExecutable(true);
		contextEvaluator.registerNewExecution(lpContent, eventId);
	}

	@Override
	public void onPackageStartExecutionEvent(OdiPackage odiPackage, String eventId) {
		BLIB.DBG_DEBUG.log("Resolved executable package " + odiPackage.getName());
		MIRDiDesignContent pkgContent = cp.createPackageContent(odiPackage);
		pkgContent.setExecutable(true);
		contextEvaluator.registerNewExecution(pkgContent, eventId);
	}

	@Override
	public void onTransformationStartExecutionEvent(ITransformation transform, String eventId) {
		BLIB.DBG_DEBUG.log("Resolved executable Mapping " + transform.getName());
		MIRDiDesignContent trContent = cp.createMappingContent(transform);
		trContent.setExecutable(true);
		contextEvaluator.registerNewExecution(trContent, eventId);
	}


}
