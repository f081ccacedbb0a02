/*
 * Exports glossary terms to a UTF-8 CSV file, either from one store model or from every qualifying
 * store model found under a directory structure model. convert opens the writers, builds the mix
 * cache and profiler, and picks the models. For each model, processModel first resets the profile
 * fields through initializeProfiledModel and then gathers objects by traversal. processModelObject
 * turns each profiled object into a Term inside a Category built from its profiled path, and
 * records ModelObject mappings in map. Once every model is processed, writeRows emits a header and
 * one row per term and mapping pair.
 */
package MITI.bridges.MetaIntegrationGlossary.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRMetaIntegrationGlossary.MBE_GLCVT;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.sdk.profiles.impl.memory.MemoryDataProvider;
import MITI.sdk.validation.MIRValidation;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ProfiledObjectDefinition;
import MITI.util.EscapedStringTokenizer;
import MITI.util.csv.CSVWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CSVConverter {
	private File outputFile = null;
	/**
	 * The constructor replaces these defaults; they decide which collected classifiers, features
	 * and category levels reach the output.
	 */
	private boolean skipPhysical = true;
	private boolean skipPhysicalNoDescription = true;
	private boolean skipHiddenObjects = false;
	private boolean caseSensitive = false;
	private boolean mergeTerms = true;
	
	private CSVWriter writer = null;
	/**
	 * Filled by processModelObject for each object that got a term. It is read when a feature is
	 * mapped to its domain's term, which is why processModel handles domains before classifiers.
	 */
	private Map<MIRObject, Term> object2TermMap = new HashMap<MIRObject, Term>();
	/**
	 * Term to its mapping rows, one row per entry when writing. Because it is a HashMap, the row
	 * order follows hash iteration, not the order in which terms were created.
	 */
	private Map<Term, List<ModelObject>> map = new HashMap<Term, List<ModelObject>>();
	private MIRMixCache mixCache = null;

	/**
	 * The profiler, profile and profileId are replaced by each initializeProfiledModel call. The
	 * multiModel fields are set only when that call receives a directory structure model.
	 */
	private MIRProfiler profiler = null;
	private String profile = null;
	private String multiModelProfile = null;
	private int profileId = 0;
	private int multiModelProfileId = 0;
	
	private ProfiledObject multiModelRootProfiledObject = null;
	private ProfiledObject rootProfiledObject = null;

	/**
	 * Separator used in place of '/' when building the qualified path that feeds the "p:" row id.
	 */
	public static final char SEPARATOR = 0x2028;
	/**
	 * Name of the root category every term's parent path starts with.
	 */
	private static final String DEFAULT_CATEGORY_NAME = "Import";

	public CSVConverter(File outputFile, boolean skipPhysical,
			boolean skipPhysicalNoDescription, boolean skipHiddenObjects,
			boolean caseSensitive, boolean mergeTerms) throws MIRException {
		this.outputFile = outputFile;
		this.skipPhysical = skipPhysical;
		this.skipPhysicalNoDescription = skipPhysicalNoDescription;
		this.skipHiddenObjects = skipHiddenObjects;
		this.caseSensitive = caseSensitive;
		this.mergeTerms = mergeTerms;
	}

	/**
	 * The profiles are loaded before anything else because initializeProfiledModel looks a profile
	 * up by id. IO setup failures are rethrown as MIRException.
	 */
	public void convert(MIRModel model, MIRMixManager mixManager) throws MIRException {
		MBE_GLCVT.LOADING_PROFILES.log();
		MIRProfiler.loadProfiles();

		PrintWriter writer = null;
		try {
			writer = new PrintWriter(outputFile, "UTF-8");
			// Every cell is quoted by escape() in this class, and the writer gets '\0' for its two
			// other characters.
			this.writer = new CSVWriter(writer, ',', '\0', '\0');
			mixCache  = new MIRMixCache(mixManager );
			MemoryDataProvider dataProvider = new MemoryDataProvider(mixCache);
			profiler = new MIRProfiler(dataProvider);
			
			// A single store model is processed with empty path and native id, and the multiModel
			// fields keep their null and 0 values. As a result, exportModelDetails takes its
			// multiModelProfileId == 0 branch for store type 4.
			boolean singleStoreModel = model instanceof MIRStoreModel;
			if (singleStoreModel) {
				processModel(model, "", "");
			} else {
				MIRDirectoryStructureModel directoryStructureModel = mixManager.loadDirectoryStructure();
				if (directoryStructureModel != null) {
					initializeProfiledModel(directoryStructureModel); //sets multiModelProfileId
					if (multiModelRootProfiledObject == null) {
						// Returning here still runs the finally block, so the writers are closed
						// and writeRows is never reached.
						return; // no profile, cannot map to business profile
					}

					ContentCollector contentCollector = new ContentCollector();
					directoryStructureModel.depthTraversal(contentCollector);

					// A LinkedHashMap keeps the depth-traversal order of the contents for the
					// processing loop below.
					Map<MIRStoreContent, String> storeContentsToModelPaths = new LinkedHashMap<MIRStoreContent, String>();
					for (MIRStoreContent storeContent : contentCollector.getStoreContents()) {
						ProfiledObject profiledObject = getProfiledObject(storeContent);
						// Under the profile that skips store contents, a content with no profiled
						// object is still kept, and its business path is then computed from
						// whatever the profiler returns.
						if (profiledObject != null || profileSkipsStoreContents(multiModelProfileId)) {
							ObjectDefinition objectDefinition = mixCache.getObjectDefinition(storeContent);
							ProfiledObject[] profiledObjectPath = profiler.getObjectPath(objectDefinition, multiModelRootProfiledObject.getObjectDefinition(), multiModelProfile);
							// A content is dropped if any element of its path maps to an excluded
							// profile entity.
							if (!excludedFromBusinessProfile(profiledObjectPath)) {
								String businessPath = getProfiledObjectPath(profiledObjectPath, false, false);
								storeContentsToModelPaths.put(storeContent, businessPath);
							}
						}
					}
					
					for (MIRStoreContent storeContent : storeContentsToModelPaths.keySet()) {
						String path = storeContentsToModelPaths.get(storeContent);
						String nativeId = storeContent.getNativeId();
						// Contents with an empty native id are never loaded or exported.
						if (!nativeId.isEmpty()) {
							MIRModel storeModel = mixCache.loadModel(storeContent);
							if (exportModelDetails(storeModel) || exportModelTerm(storeModel)) {
								// When the stored path is empty, the path is recomputed from the
								// loaded store model itself rather than from its content.
								if (profileSkipsStoreContents(multiModelProfileId) && path.isEmpty()) { //the content doesn't have a profiled object
									ObjectDefinition objectDefinition = mixCache.getObjectDefinition(storeModel);
									ProfiledObject[] profiledObjectPath = profiler.getObjectPath(objectDefinition, multiModelRootProfiledObject.getObjectDefinition(), multiModelProfile);
									path = getProfiledObjectPath(profiledObjectPath, false, false);
								}
								processModel(storeModel, path, nativeId);
							}
						}
					}
				}
			}
			// Rows are written only after all models are processed, so terms and mappings gathered
			// from several models end up in the same map.
			writeRows();
		} catch (FileNotFoundException e) {
			throw new MIRException(e.getMessage(),e);
		} catch (UnsupportedEncodingException e) {
			throw new MIRException(e.getMessage(),e);
		} finally {
			// The CSV writer is closed before the PrintWriter it wraps, and an IOException from
			// that close is ignored.
			if (this.writer != null) {
				try {
					this.writer.close();
				} catch (IOException e) {
					// ignore
				}
			}
			
			if (writer != null) {
				writer.close();
			}
		}
	}

	/**
	 * True only for the business data modeling profile id; any other id, including 0, gives false.
	 */
	private static boolean profileSkipsStoreContents(int profileId) {
		if (profileId == ProfileIds.DATA_MODELING__BUSINESS) {
			return true;
		}
		return false;
	}

	/**
	 * Derives the business profile id from the model's metadata origin, and throws
	 * IllegalStateException when no profile has that id. this.profile must be assigned before
	 * getProfiledObject runs, because that lookup uses it.
	 */
	private void initializeProfiledModel(MIRModel model) throws MIRException {
		short modelMetadataOriginId = model.getMetadataOrigin().getProfileId();
		this.profileId = RepositoryProfiles.getBusinessProfileId(modelMetadataOriginId);

		MIRProfile profile = MIRProfiler.getProfile(profileId);
		if (profile == null) {
			throw new IllegalStateException(PRFLR.PROFILE_NOT_FOUND.getMessage(Integer.toString(profileId)));
		}
		this.profile = profile.getName();
		PRFLR.USING_PROFILE.log(this.profile, model.getName());
		this.rootProfiledObject  = getProfiledObject(model);
		// Only the directory structure model fills the multiModel fields. Later calls for store
		// models replace profile, profileId and rootProfiledObject but leave these alone.
		if (model instanceof MIRDirectoryStructureModel) {
			this.multiModelProfile = this.profile;
			this.multiModelProfileId = this.profileId;
			this.multiModelRootProfiledObject  = rootProfiledObject;
		}
	}

	/**
	 * Traversal operation that descends into every object and gathers each store content in
	 * pre-order.
	 */
	private class ContentCollector implements MIR_Object.MIRTraversalOperation {
		private List<MIRStoreContent> contents = new ArrayList<>();

		public boolean traverse(MIRObject object) throws MIRException {
				return true;
		}

		public void pre_process(MIRObject object, boolean traversable) throws MIRException {
			if (object instanceof MIRStoreContent) {
				contents.add((MIRStoreContent) object);
			}
		}

		public void post_process(MIRObject object) throws MIRException {
		}

		public List<MIRStoreContent> getStoreContents() {
			return contents;
		}
	}

	/**
	 * Traversal operation that sorts the model's objects into buckets by element type, for
	 * processModel to read after a full depth traversal.
	 */
	private class ModelObjectCollector implements MIR_Object.MIRTraversalOperation {
		private List<MIRDesignPackage> designPackages  = new ArrayList<>();
		private List<MIRClassifier> physicalClassifiers = new ArrayList<>();
		private List<MIRClassifier> businessClassifiers  = new ArrayList<>();
		private List<MIRDerivedType> domains = new ArrayList<>();
		private List<MIRBusinessRule> businessRules = new ArrayList<>();
		private List<MIRReportPage> reportPages = new ArrayList<>();

		public boolean traverse(MIRObject object){
				return true;
		}

		/**
		 * Recurses through alias classifiers. For example, an element type 101 alias whose source
		 * is an element type 87 dimension of type 3 counts as physical.
		 */
		private boolean isPhysical(MIRClassifier classifier) {
			//everything is physical except dimensions not of type 3,
			//element types 89, 106 and 148, and aliases of non-physical classifiers
			switch (classifier.getElementType()) {
			case 87:
				return ((MIRDimension) classifier).getType() == 3;
			case 89:
			case 106:
			case 148:
				return false;
			case 101:
				return isPhysical(MIRBridgeLib.getSourceOfAliasClassifier((MIRAliasClassifier) classifier));
			}
			return true;	
		}

		/**
		 * Derived types and design packages are kept only when user-defined. All other element
		 * types not listed here are ignored.
		 */
		public void pre_process(MIRObject object, boolean traversable){
			switch(object.getElementType()) {
			case 100:
				businessRules.add((MIRBusinessRule) object);
				break;
			case 5:
				if (((MIRDerivedType) object).getUserDefined()) {
					domains.add((MIRDerivedType) object);
				}
				break;
			case 13:
			case 25:
			case 87:
			case 89:
			case 101:
			case 106:
			case 148:
				if (isPhysical((MIRClassifier) object)) {
					physicalClassifiers.add((MIRClassifier) object);
				} else {
					businessClassifiers.add((MIRClassifier) object);
				}
				break;
			case 9:
				if (((MIRDesignPackage) object).getUserDefined()) {
					designPackages.add((MIRDesignPackage)object);
				}
				break;
			case 127:
				reportPages.add((MIRReportPage) object);
				break;
			}
		}

		public void post_process(MIRObject object) {
		}

		public List<MIRDesignPackage> getDesignPackages() {
			return designPackages;
		}

		public List<MIRClassifier> getPhysicalClassifiers() {
			return physicalClassifiers;
		}

		public List<MIRClassifier> getBusinessClassifiers() {
			return businessClassifiers;
		}

		public List<MIRDerivedType> getDomains() {
			return domains;
		}

		public List<MIRBusinessRule> getBusinessRules() {
			return businessRules;
		}

		public List<MIRReportPage> getReportPages() {
			return reportPages;
		}
	}

	/**
	 * Store types 0 and 1 always export their details. Store type 4 exports details only with no
	 * multi-model profile or with the Tableau directory profile. Non-store models and all other
	 * store types give false.
	 */
	private boolean exportModelDetails(MIRModel model) {
		if (model instanceof MIRStoreModel) {
			byte modelStoreType = ((MIRStoreModel) model).getStoreType();
			switch (modelStoreType) {
			case 1:
			case 0:
				return true;
			case 4:
				if (multiModelProfileId == 0) {
					return true;
				} else if (multiModelProfileId == ProfileIds.TABLEAU__TABLEAUDIRECTORY) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}
	/**
	 * Store type 4 gets a term for the model itself under any nonzero multi-model profile.
	 * Example: with the Tableau directory profile both methods return true, so the model term and
	 * its details are both written.
	 */
	private boolean exportModelTerm(MIRModel model) {
		if (model instanceof MIRStoreModel) {
			byte modelStoreType = ((MIRStoreModel) model).getStoreType();
			switch (modelStoreType) {
			case 1:
			case 0:
				return false;
			case 4:
				if (multiModelProfileId == 0) {
					return false;
				} else {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Exits before any profile work when neither details nor a model term would be exported.
	 */
	private void processModel(MIRModel model, String modelPath, String modelNativeId) throws MIRException  {
		if (!exportModelDetails(model) && !exportModelTerm(model)) {
			return;
		}
		MBE_GLCVT.PROCESSING_MODEL.log(modelPath);

		// Must run before any processModelObject call, which reads profile, profileId and
		// rootProfiledObject for this model.
		initializeProfiledModel(model);
		if (this.rootProfiledObject == null) {
			return; // no profile, cannot map to business profile
		}
		String modelType = this.rootProfiledObject.getEntityName();
		
		if (exportModelTerm(model)) {
			processModelObject(model, modelPath, modelType, modelNativeId);
		}
		
		if(exportModelDetails(model)) {
			ModelObjectCollector modelObjectCollector = new ModelObjectCollector();
			model.depthTraversal(modelObjectCollector);
			// Rules and domains come before classifiers, so domain terms are already in
			// object2TermMap when features look them up.
			for(MIRBusinessRule rule : modelObjectCollector.getBusinessRules()) {
				processModelObject(rule, modelPath, modelType, modelNativeId);
			}
			for(MIRDerivedType domain : modelObjectCollector.getDomains()) {
				processModelObject(domain, modelPath, modelType, modelNativeId);
			}
			for(MIRClassifier physicalClassifier : modelObjectCollector.getPhysicalClassifiers()) {
				boolean writeProfiledObject = true;
				// With skipPhysical, physical classifiers and all their features are skipped.
				// Otherwise skipPhysicalNoDescription only withholds a term for a classifier whose
				// description is empty, and its features are still processed.
				if (skipPhysical) {
					continue;
				} else if (skipPhysicalNoDescription) {
					if (physicalClassifier.getDescription().isEmpty()) {
						writeProfiledObject = false;
					}
				}
				if (writeProfiledObject) {
					Term term = processModelObject(physicalClassifier,modelPath, modelType, modelNativeId);
					// A classifier that could not be profiled or pathed also has its features
					// skipped.
					if (term ==  null) {
						continue;
					}
				}
				for(MIRFeature feature : physicalClassifier.getFeatures()) {
					if (feature instanceof MIRCondition) {
						continue;
					}
					processModelObject(feature, modelPath, modelType, modelNativeId);
				}
			}
			
			for (MIRClassifier businessClassifier : modelObjectCollector.getBusinessClassifiers()) {
				boolean writeProfiledObject = true;
				if (businessClassifier instanceof MIRDimension) {
					MIRDimension measureDim = (MIRDimension) businessClassifier;
					// For the universe profile a dimension gets no term of its own, so the term
					// null check below is bypassed and its features are always visited.
					if (profileId == ProfileIds.SAP_BUSINESSOBJECTS__UNIVERSE) {
						writeProfiledObject = false; //only its features are written
					} 
					if (skipHiddenObjects && measureDim.getHide()) {
						continue; //skip hidden dimension
					}
				} else if (businessClassifier instanceof MIRFilter) {
					MIRFilter filter = (MIRFilter) businessClassifier;
					if (skipHiddenObjects && filter.getHide()) {
						continue; //skip Hidden filter
					}
				} 
				if (writeProfiledObject) {
					Term term = processModelObject(businessClassifier,modelPath, modelType, modelNativeId);
					if (term ==  null) {
						continue;
					}
				}
				// Prompt answers are always skipped. Conditions are kept only under element type
				// 87 classifiers. Hidden measures and attributes are dropped only when
				// skipHiddenObjects is set.
				for(MIRFeature feature : businessClassifier.getFeatures()) {
					if (feature instanceof MIRPromptAnswer) {
						continue; //skip prompt answer
					} else if (feature instanceof MIRCondition) {
						//skip conditions, except in classifiers of element type 87
						if (businessClassifier.isInstanceOf((short) 87)) {
							; // ok
						} else {
							continue;
						}
					} else if (feature instanceof MIRMeasure) {
						MIRMeasure measure = (MIRMeasure) feature;
						if (skipHiddenObjects && measure.getHide()) {
							continue; //skip hidden measure
						}
					} else if (feature instanceof MIRDimensionAttribute) {
						MIRDimensionAttribute attribute = (MIRDimensionAttribute) feature;
						if (skipHiddenObjects && attribute.getHide()) {
							continue; //skip attribute with Hide=YES
						}
					}
					processModelObject(feature, modelPath, modelType, modelNativeId);
				}
			}
			for(MIRReportPage reportPage : modelObjectCollector.getReportPages()) {
				processModelObject(reportPage, modelPath, modelType, modelNativeId);
			}			
		}
	}

	/**
	 * Resolves against the current profile field, so the result depends on the last
	 * initializeProfiledModel call.
	 */
	private ProfiledObject getProfiledObject(MIRObject modelObject) throws MIRException {
		ObjectDefinition objectDefinition = mixCache.getObjectDefinition(modelObject);
		return profiler.getObject(objectDefinition, profile);
	}

	/**
	 * Elements with a group name are left out. Example: a path [model M, table T, column C] with
	 * both flags false skips M and gives "T/C/". With both flags true, M is kept and each name
	 * carries its entity id, such as "id,M", joined by SEPARATOR.
	 */
	private String getProfiledObjectPath(ProfiledObject[] profiledObjectPath, boolean withProfiledEntityId, boolean escape) throws MIRException {
		if (profiledObjectPath != null && profiledObjectPath.length > 0) {
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < profiledObjectPath.length; i++) {
				ProfiledObject currentProfiledObject = profiledObjectPath[i];
				MIRProfileEntity profileEntity = profiler.getProfileEntity(profile, currentProfiledObject);
				ProfiledObjectDefinition currentProfiledObjectDef = currentProfiledObject.getObjectDefinition();
				String groupName = currentProfiledObjectDef.getGroupName();
				if (groupName == null) {
					MIRObject object = mixCache.getMirObject(currentProfiledObjectDef);
					// The model at the head is dropped only from plain paths. The qualified path
					// keeps it, so ids stay distinct across models.
					if (i == 0 && object instanceof MIRModel && !withProfiledEntityId) { //skip the model
						continue;
					}
					if (profileEntity == null && object instanceof MIRStoreContent) { //skip the model content
						continue;
					}
					String name = currentProfiledObjectDef.getObjectName().trim();
					if (escape && profileEntity != null) {
						names.add(profileEntity.getId()+","+name);
					} else {
						names.add(name);
					}
				}
			}
			return concatenatePath(names, escape ? SEPARATOR : '/');
		}
		return "";
	}

	/**
	 * Decides whether a path element is left out of the category chain. Group-named elements are
	 * kept only at index 1. Element type 218 objects are left out when mergeTerms is set. So are
	 * universe design packages of native type "Business Layer" and MicroStrategy design packages
	 * named like their store model.
	 */
	private boolean ignoreProfiledObjectFromCategory(ProfiledObject profiledObject, MIRObject modelObject, boolean isSecondLevel) {
		if (profiledObject.getObjectDefinition().getGroupName() != null) {
			if (isSecondLevel) {
				return false;
			} else {
				return true;
			}
		}
			
		if (modelObject.isInstanceOf((short) 218)) {
			if (mergeTerms) {
				return true;
			} else {
				return false;
			}
		} 
		
		if (profileId == ProfileIds.SAP_BUSINESSOBJECTS__UNIVERSE) {
			if (modelObject.isInstanceOf((short) 9)) {
				if (((MIRModelObject)modelObject).getNativeType().equals("Business Layer")) {
					return true;
				}
			} else if (modelObject.isInstanceOf((short) 87)) {
			}
		}
		
		if (profileId == ProfileIds.MICROSTRATEGY__PROJECT) {
			if (modelObject.isInstanceOf((short) 9)) {
				MIRDesignPackage designPackage = (MIRDesignPackage) modelObject;
				MIRStoreModel storeModel = designPackage.getStoreModel();
				if (storeModel != null) {
					if (storeModel.getName().equals(designPackage.getName())) {
						return true;
					}
				}
			} 
		}
		return false;
	}
	
	/**
	 * The last element is the object itself, so it is not a category. Example: [M, F, T, C] with
	 * nothing ignored gives the category chain Import/M/F/T. A null or empty path gives null.
	 */
	private Category getProfiledCategory(ProfiledObject[] profiledObjectPath) throws MIRException {
		if (profiledObjectPath != null && profiledObjectPath.length > 0) {
			List<String> names = new ArrayList<String>();
			names.add(DEFAULT_CATEGORY_NAME); //Import
			for (int i = 0; i < profiledObjectPath.length-1; i++) { //skip the object itself
				ProfiledObject currentProfiledObject = profiledObjectPath[i];
				ProfiledObjectDefinition currentProfiledObjectDef = currentProfiledObject.getObjectDefinition();
				MIRObject mirObject = mixCache.getMirObject(currentProfiledObjectDef);
				boolean isSecondLevel = (i==1);
				if (ignoreProfiledObjectFromCategory(currentProfiledObject,  mirObject, isSecondLevel)){
					continue;
				}
				String name = currentProfiledObjectDef.getObjectName().trim();
				
				names.add(name);
			}
			return getCategory(names);
		}
		return null;
	}

	/**
	 * Builds a root-to-leaf chain and returns its deepest category. Callers always pass at least
	 * the default name.
	 */
	private Category getCategory(List<String> names) {
		Category previousCategory = null;
		Category category = null;
		for (String name : names) {
			if (previousCategory == null) {
				category = Category.createRootCategory(name, caseSensitive);
			} else {
				category = previousCategory.createChildCategory(name, caseSensitive);
			}
			previousCategory = category;
		}
		return category;
	}

	/**
	 * Escapes the separator inside each name with a backslash and appends it after every name,
	 * including the last. Example: ["a/b", "c"] with '/' gives "a\/b/c/".
	 */
	private String concatenatePath(List<String> names, char separator) {
		StringBuffer path = new StringBuffer();
		for (int i = 0; i< names.size(); i++) {
			path.append(EscapedStringTokenizer.escapeChar(names.get(i), separator, '\\'));
			path.append(separator);
		}
		return path.toString();
	}

	/**
	 * Returns null when the object has no profiled object or no profiled path, and also when its
	 * path is excluded. In that last case a term has already been created.
	 */
	private Term processModelObject(MIRModelObject modelObject, String modelPath, String modelType, String modelNativeId) throws MIRException {
		ProfiledObject profiledObject = getProfiledObject(modelObject);
		if (profiledObject == null) {
			return null;
		}
		String objectNativeId = modelObject.getNativeId();
		ObjectDefinition objectDef = profiledObject.getObjectDefinition();		
		ProfiledObject multiModelRootProfiledObject;
		//models are resolved from the multi-model root when there is one
		boolean isModel = modelObject.getElementType() == 2;
		// The first path for a model object starts from the directory root, so its category
		// includes the directory levels above the model.
		if (isModel && this.multiModelRootProfiledObject != null) {
			multiModelRootProfiledObject = this.multiModelRootProfiledObject;
		} else {
			multiModelRootProfiledObject = rootProfiledObject;
		}

		ProfiledObject[] profiledObjectPath = profiler.getObjectPath(objectDef, multiModelRootProfiledObject.getObjectDefinition(), profile);
		if (profiledObjectPath == null) {
			BLIB.DBG_DEBUG.log("Object with no profiled path: " + MIRValidation.buildValidationName(modelObject));
			return null;
		}

		Category category = getProfiledCategory(profiledObjectPath);
		String name = modelObject.getName().trim();
		String description = modelObject.getDescription().trim();
		// caseSensitive is passed through to the Term and Category helpers, which also use it when
		// reading descriptions at write time.
		Term term = category.createTerm(name, caseSensitive);

		if (modelObject instanceof MIRFeature) {
			term.setType("Attribute");
		} else if (modelObject instanceof MIRClassifier) {
			term.setType("Entity");
		} else if (modelObject instanceof MIRDerivedType) {
			term.setType("Domain");
		} else if (modelObject instanceof MIRTypeValue) {
			term.setType("Possible Value");
		} else {
			term.setType("Business");
		}

		term.appendDescription(modelPath, description);
		// Recorded before the second path and exclusion checks, so an object rejected below can
		// still serve as a domain term for later features.
		object2TermMap.put((MIRObject) modelObject, term);

		// The second path starts at the current model's root and supplies the object path, the
		// qualified path and the exclusion test.
		profiledObjectPath = profiler.getObjectPath(objectDef, rootProfiledObject.getObjectDefinition(), profile);
		if (profiledObjectPath == null) {
			BLIB.DBG_DEBUG.log("Object with no profiled path: " + MIRValidation.buildValidationName(modelObject));
			return null;
		}
		String objectPath = getProfiledObjectPath(profiledObjectPath, false, false);
		String objectQualifiedPath = getProfiledObjectPath(profiledObjectPath, true, true);

		if (excludedFromBusinessProfile(profiledObjectPath)) {
			return null;
		}
		String objectType = profiledObject.getEntityName();

		ModelObject modelObjectWrapper = new ModelObject();
		modelObjectWrapper.setModelPath(modelPath);
		modelObjectWrapper.setModelNativeId(modelNativeId);
		modelObjectWrapper.setObjectPath(objectPath);
		modelObjectWrapper.setObjectQualifiedPath(objectQualifiedPath);
		modelObjectWrapper.setObjectNativeId(objectNativeId);
		modelObjectWrapper.setModelType(modelType);
		modelObjectWrapper.setType(objectType);
		createSemanticMapping(term, modelObjectWrapper );
		// A feature's mapping is added under its own term and also under its domain's term, giving
		// two rows. The domain's term is found only if that domain was processed earlier.
		if (modelObject instanceof MIRFeature) {
			//create a mapping between the domain and the feature
			MIRDerivedType domain = MIRBridgeLib.getDomain((MIRFeature) modelObject);
			if (domain != null) {
				Term domainTerm = object2TermMap.get(domain);
				if (domainTerm != null) {
					createSemanticMapping(domainTerm, modelObjectWrapper);
				}
			}
		} 
		return term;
	}

	/**
	 * Creates the mapping list for a term on first use. Repeated calls for the same term append
	 * without checking for duplicates.
	 */
	private void createSemanticMapping(Term term, ModelObject modelObjectWrapper) {
		List<ModelObject> semanticMappingsForTerm = map.get(term);
		if (semanticMappingsForTerm == null) {
			semanticMappingsForTerm  = new ArrayList<ModelObject>();
			map.put(term, semanticMappingsForTerm);
		}
		semanticMappingsForTerm.add(modelObjectWrapper);
	}

	/**
	 * True as soon as any element maps to an excluded profile entity; a null or empty path gives
	 * false.
	 */
	private boolean excludedFromBusinessProfile(ProfiledObject[] profiledObjectPath) throws MIRException {
		if (profiledObjectPath != null && profiledObjectPath.length > 0) {
			for (int i = 0; i < profiledObjectPath.length; i++) {
				ProfiledObject currentProfiledObject = profiledObjectPath[i];
				MIRProfileEntity profileEntity = profiler.getProfileEntity(profile, currentProfiledObject);
				if (profileEntity != null && profileEntity.isExcluded()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The header comes first. Terms whose list is empty or missing produce no rows.
	 */
	private void writeRows() {
		writeHeader();
		for (Term term: map.keySet()) {
			List<ModelObject> semanticMappings = map.get(term);
			if (semanticMappings != null && !semanticMappings.isEmpty()) {
				for (ModelObject modelObject : semanticMappings) {
					writeRow(term, modelObject);
				}
			}
		}
	}
	
	/**
	 * Nine columns in the same order that writeRow fills its cells.
	 */
	private void writeHeader() {
		String[] header = new String[9];
		header[0] = escape("_Parent Path_");
		header[1] = escape("Name");
		header[2] = escape("Definition");
		header[3] = escape("Type");
		header[4] = escape("Model");
		header[5] = escape("Object");
		header[6] = escape("Model Type");
		header[7] = escape("Object Type");
		header[8] = escape("Id");
		writer.writeNext(header);
	}

	private static String hash(String value) {
		return HashUtil.toHexString(HashUtil.hash(value));
	}

	/**
	 * The Id column prefers native ids. Example: model native id "" and object native id "X" give
	 * "i:" followed by hash("X"). An object with no native id gets "p:", then the model hash and
	 * ":", when the model has a native id, then the hash of its qualified path.
	 */
	private void writeRow(Term term, ModelObject modelObject) {
		String[] row = new String[9];
		row[0] = escape(concatenatePath(term.getCategory().getPath(), '/'));
		row[1] = escape(term.getName());
		row[2] = escape(term.getDescription(caseSensitive));
		row[3] = escape(term.getType());
		row[4] = escape(modelObject.getModelPath());
		row[5] = escape(modelObject.getObjectPath());
		row[6] = escape(modelObject.getModelType());
		row[7] = escape(modelObject.getType());
		StringBuffer id = new StringBuffer();
		if (!modelObject.getObjectNativeId().isEmpty()) {
			id.append("i:");
			if (!modelObject.getModelNativeId().isEmpty()) {
				id.append(hash(modelObject.getModelNativeId()));
				id.append(":");
			}
			id.append(hash(modelObject.getObjectNativeId()));
		} else {
			id.append("p:");
			if (!modelObject.getModelNativeId().isEmpty()) {
				id.append(hash(modelObject.getModelNativeId()));
				id.append(":");
			}
			id.append(hash(modelObject.getObjectQualifiedPath()));
		}
		row[8] = escape(id.toString());
		writer.writeNext(row);
	}

	/**
	 * Wraps the value in double quotes and doubles any quote inside it, so a"b becomes "a""b". A
	 * null value throws NullPointerException.
	 */
	private String escape(String value) {
		return (new StringBuilder())
			.append('"')
			.append(value.replace("\"", "\"\""))
			.append('"')
			.toString();
	}
}
