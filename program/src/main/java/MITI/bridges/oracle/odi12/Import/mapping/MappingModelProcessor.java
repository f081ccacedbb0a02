/*
 * Turns one mapping into a data integration model stored in a design content entry of the
 * project's mappings folder. importMapping first finds or creates that content through getContent,
 * which also stores it in the shared content field. createMappingModel then builds an empty model
 * holding a single SQL query and hands the mapping's components to importComponents.
 * importComponents makes fixed passes over the components: projectors, then dataset members, then
 * selectors, then projector expressions. Each component goes to a processor chosen from
 * getProcessorTypeName and cached by type name in a static map. After the passes it links store
 * connections and called reusable mappings to the content, clears native ids and applies
 * operations recorded through setQueryOverrideText.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi12.Import.AbstractEntityProcessor;
import MITI.bridges.oracle.odi12.Import.LowMemoryStrategyProcessor;
import MITI.bridges.oracle.odi12.Import.MIROracleDataIntegratorImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.util.ObjectCollector;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.component.Dataset;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * PURPOSE: Generate mapping model
 */
//-------------------------------------------------------------------------
public class MappingModelProcessor extends AbstractEntityProcessor
//-------------------------------------------------------------------------
{

	//-------------------------------------------------------------------------
	public MappingModelProcessor(LowMemoryStrategyProcessor importProcessor) throws MIRException
	//-------------------------------------------------------------------------
	{
		super(importProcessor); // base constructor
	}

	/**
	 * Content of the mapping being imported. getContent writes it and createMappingModel reads it,
	 * so getContent must run first for each mapping. It holds one mapping at a time: the next
	 * import overwrites it, and importMapping sets it to null when it drops the model.
	 */
	MIRDiDesignContent content = null;

	//-------------------------------------------------------------------------
	public MIRContent importMapping(Mapping mapping) throws MIRException
	//-------------------------------------------------------------------------
	{
		mapping = getShortcutBaseMapping(mapping);
		// Must come before createMappingModel, which reads the content field that getContent
		// assigns.
		content = (MIRDiDesignContent)getContent(mapping);
		MIRDiModel model = createMappingModel(mapping);
		if (model == null)
		{
			BridgeUtils.debugMsg("Mapping '" + mapping.getName() + "' was not imported");
			// When no model is built, the content just located is deleted and the caller receives
			// null.
			content.delete();
			content = null;
		}
		else
		{
			attachModelToContent(model, content);
			model.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__MAPPING);
			// The model takes the content's native type, so the two agree.
			model.setNativeType(content.getNativeType());
		}

		return content;
	}

	/**
	 * Processor cache keyed by the name from getProcessorTypeName, for example INPUT_DATASTORE or
	 * DATASET_JOIN. Because it is static, one processor object per type name serves every instance
	 * of this class and its subclasses.
	 */
	static Hashtable<String, AbstractComponentProcessor<?, ?>> processors = new Hashtable<String, AbstractComponentProcessor<?, ?>>();

	//-------------------------------------------------------------------------
	protected AbstractComponentProcessor<?, ?> getProcessor(IMapComponent component) throws MapComponentException, MappingException
	//-------------------------------------------------------------------------
	{
		// A null name marks a datastore or file that could not be classified; it is logged and the
		// component gets no processor.
		String typeName = getProcessorTypeName(component);

		if (typeName == null)
		{
			BridgeUtils.statusMsg("Undefined processor type for '" + component.getOwner().getName() + "." + component.getQualifiedName() + "'");
			return null;
		}

		// Lookup uses the type name only. Once a processor is cached, later components with the
		// same name reuse it without the bound and source checks that createProcessor applies. A
		// null result from createProcessor is not stored, so an unsupported type is tried again
		// and logged each time it is met.
		AbstractComponentProcessor processor = processors.get(typeName);
		if (processor == null)
		{
			processor = createProcessor(typeName, component);
			if (processor == null)
				BridgeUtils.debugMsg("Unsupported component type " + component.getTypeName());
			else
				processors.put(typeName, processor);
		}
		return processor;
	}

	/**
	 * Synthetic names for top-level datastores and files, split by direction; createProcessor
	 * matches them by these literal values.
	 */
	private final String InputDatastoreType = "INPUT_DATASTORE";
	private final String OutputDatastoreType = "OUTPUT_DATASTORE";
	private final String InputFileType = "INPUT_FILE";
	private final String OutputFileType = "OUTPUT_FILE";
	/**
	 * Placed around a context name by buildConnectionParameterName.
	 */
	public static final String executionContextPrefix = "Design:";
	public static final String executionContextSuffix = "";

	/**
	 * Derives the cache key for a component. Inside a composite owner the key is the owner type,
	 * an underscore and the component type, so a JOIN inside a dataset becomes DATASET_JOIN. At
	 * top level a bound DATASTORE becomes INPUT_DATASTORE or OUTPUT_DATASTORE, and a bound FILE
	 * becomes INPUT_FILE or OUTPUT_FILE. Any other type keeps its own name, such as SORTER.
	 * Unbound datastores and files, and bound files that are neither source nor target, yield
	 * null.
	 */
	private String getProcessorTypeName(IMapComponent component) throws MappingException
	{
		String processorTypeName = null;

		Dataset parentDataset = null;
		// Every composite owner is cast to Dataset, so a composite owner of another class would
		// throw ClassCastException.
		if (component.getOwningComponent() != null && component.getOwningComponent().isCompositeComponent())
			parentDataset = (Dataset)component.getOwningComponent();
		if (parentDataset == null){
			if (component.getTypeName().equals("DATASTORE"))
			{
				if (component.isBound())
				{
					if (component.isSource())
						processorTypeName = InputDatastoreType;
					else if (component.isTarget())
						processorTypeName = OutputDatastoreType;
					else
					{
						BridgeUtils.statusMsg("Can't determite source/target datastore status for '" + component.getQualifiedName() + "'. Import it as a source.");
						// A bound datastore whose direction is unknown falls back to the input
						// type, whereas a file in the same state gets no type at all.
						processorTypeName = InputDatastoreType;
					}
				}
				else
				{
					BridgeUtils.statusMsg("Can't create processor for unbound datastore '" + component.getQualifiedName() + "'");
				}
			}
			else if (component.getTypeName().equals("FILE"))
			{
				if (component.isBound())
				{
					if (component.isSource())
						processorTypeName = InputFileType;
					else if (component.isTarget())
						processorTypeName = OutputFileType;
				}
				else
				{
					BridgeUtils.statusMsg("Can't create processor for unbound datastore '" + component.getQualifiedName() + "'");
				}
			}
			else
				processorTypeName = component.getTypeName() ;
		}else{
			processorTypeName = parentDataset.getTypeName() + "_" + component.getTypeName() ;
		}
        return processorTypeName;
	}

	/**
	 * Maps a type name to a new processor, or returns null when nothing matches. DATASET_DATASTORE
	 * and DATASET_FILE get a processor only when the component is bound and a source. The SET,
	 * PIVOT, UNPIVOT, SUBQUERYFILTER and TABLEFUNCTION branches test the component's own type
	 * instead of the name. They therefore also match inside a dataset, where the name would be
	 * DATASET_PIVOT and so on. The subclass extends this by calling it first and handling a null
	 * result.
	 */
	protected AbstractComponentProcessor<?, ?> createProcessor(String imcode, IMapComponent component)
			throws MapComponentException, MappingException {
		AbstractComponentProcessor processor = null;

		if (imcode.equals("DATASET_DATASTORE")){
			if (component.isBound() && component.isSource()) {
				processor = new DataSetInputQueryTableProcessor();
			}
		}else if (imcode.equals("DATASET_FILE")){
			if (component.isBound() && component.isSource()) {
				processor = new DataSetInputFileProcessor();
			}
		}else if (imcode.equals("INPUT_DATASTORE"))
		{
			processor = new InputQueryTableProcessor();
		}
		else if (imcode.equals("OUTPUT_DATASTORE"))
		{
			processor = new OutputQueryTableProcessor();
		}
		else if (imcode.equals("INPUT_FILE"))
		{
			processor = new InputFileProcessor();
		}
		else if (imcode.equals("OUTPUT_FILE"))
		{
			processor = new OutputFileProcessor();
		}
		else if (imcode.equals("FILTER"))
		{
			processor = new FilterProcessor();
		}
		else if (imcode.equals("DATASET_FILTER"))
		{
			processor = new DataSetFilterProcessor();
		}
		else if (imcode.equals("SORTER"))
		{
			processor = new SorterProcessor();
		}
		else if (imcode.equals("AGGREGATE"))
		{
			processor = new AggregateProcessor();
		}
		else if (imcode.equals("EXPRESSION"))
		{
			processor = new ExpressionProcessor();
		}
		else if (imcode.equals("DISTINCT"))
		{
			processor = new DistinctProcessor();
		}
		else if (imcode.equals("JOIN"))
		{
			processor = new JoinProcessor();
		}
		else if (imcode.equals("DATASET_JOIN"))
		{
			processor = new DataSetJoinProcessor();
		}
		else if (imcode.equals("SPLITTER"))
		{
			processor = new SplitterProcessor();
		}
		else if (imcode.equals("REUSABLEMAPPING"))
		{
			processor = new ReusableMappingProcessor();
		}
		else if (imcode.equals("LOOKUP"))
		{
			processor = new LookupProcessor();
		}
		else if (imcode.equals("DATASET_LOOKUP"))
		{
			processor = new DataSetLookupProcessor();
		}
		else if (component.getTypeName().equals("SET"))
		{
			processor = new SetProcessor();
		}
		else if (component.getTypeName().equals("PIVOT"))
		{
			processor = new PivotProcessor();
		}
		else if (component.getTypeName().equals("UNPIVOT"))
		{
			processor = new UnpivotProcessor();
		}
		else if (component.getTypeName().equals("SUBQUERYFILTER"))
		{
			processor = new SubqueryFilterProcessor();
		}
		else if (component.getTypeName().equals("TABLEFUNCTION"))
		{
			processor = new TableFunctionProcessor();
		}
		else if (imcode.equals("Flatten"))
		{
			processor = new FlattenProcessor();
		}
		else if (imcode.equals("Jagged"))
		{
			processor = new JaggedProcessor();
		}
		else if (imcode.equals("DIMENSION"))
		{
			processor = new DimensionProcessor();
			BridgeUtils.debugMsg("Unsupported component type " + imcode);
		}
		else if (imcode.equals("CUBE"))
		{
			processor = new CubeProcessor();
			BridgeUtils.debugMsg("Unsupported component type " + imcode);
		}
		return processor;
	}

	//-------------------------------------------------------------------------
	protected MIRDiModel initMIRQueryMapping(MIRDiDesignContent content, MapRootContainer mapping)
	//-------------------------------------------------------------------------
	{
		// Builds an empty model named and described after the mapping, timestamped from the
		// content, with a new metadata origin and a fixed system version of 12.1.0. Its only
		// transformation is a SQL query named query, added before any component is imported.
		MIRDiModel model = new MIRDiModel();
		model.setName(mapping.getName());
		model.setCreationTime(content.getCreationTime()); 
		model.setModificationTime(content.getLastModificationTime());
		model.setDescription(mapping.getDescription());
		model.setNativeId(mapping.getGlobalId());
		MIRMetadataOrigin origin = MIROracleDataIntegratorImport.bridgeInstance.generateMetadataOrigin();
		model.addMetadataOrigin(origin);
		origin.setName(model.getName());
		model.setSystemType("ORACLE_DATA_INTEGRATOR_API");
		model.setSystemMajorVersion(12);
		model.setSystemMinorVersion(1);
		model.setSystemReleaseVersion(0);
		// query
		MIRSqlQuery query = new MIRSqlQuery();
		query.setName("query");
		model.addTransformation(query);
		return model;
	}

	//-------------------------------------------------------------------------
	protected MIRDiModel createMappingModel(Mapping mapping) throws MIRException
	//-------------------------------------------------------------------------
	{
		// Path used for logging only. With project P, mapping M and a folder path from
		// buildFullPath of F/G, it reads P/F/G/M.
		String mappingPath = mapping.getFolder().getProject().getName() + "/" + BridgeUtils.buildFullPath((OdiFolder)mapping.getFolder()) + "/" + mapping.getName();
		MBI_ODI.DBG_MAPPING_IMPORTING.log(mappingPath);
		// Reads the content field, so getContent must already have run for this mapping.
		MIRDiModel model = initMIRQueryMapping(content, mapping);
		try
		{
			// Each exception caught below is only logged, and the model built up to the failure is
			// still returned. importMapping then attaches that partial model as usual.
			importComponents(mapping.getComponents(), model, content);
		}
		catch (WrongMappingModelException e)
		{
			BLIB.DBG_DEBUG.log(e, String.format("Ignored wrong/incomplete mapping '%s'. Error: %s", content.getPath(false), e.getMessage()));
		}
		catch (MapComponentException e)
		{
			BLIB.DBG_DEBUG.log(e, "Map Component Exception");
		}
		catch (MappingException e)
		{
			BLIB.DBG_DEBUG.log(e, "Mapping Exception");
		}
		return model;
	}

	//-------------------------------------------------------------------------
	protected void importComponents(List<IMapComponent> components, MIRDiModel model, MIRDiDesignContent content) throws AdapterException, MappingException, WrongMappingModelException
	//-------------------------------------------------------------------------
	{
		//mapping components
		{
			// import all projectors at first
			BridgeUtils.statusMsg("importing projectors ...");
			// Every projector and EXPRESSION component must have a processor. A missing one stops
			// the whole component import with WrongMappingModelException, which createMappingModel
			// logs.
			for (IMapComponent component : components)
			{
				if (component.isProjector() || component.getTypeName().equalsIgnoreCase("EXPRESSION"))
				{
					AbstractComponentProcessor projectorProcessor = getProcessor(component);
					if (projectorProcessor != null)
					{
						BridgeUtils.debugMsg("processing projector " + component.getQualifiedName() + " (" + projectorProcessor.getClass().getSimpleName() + ")");
						projectorProcessor.run(this, model, component);
					}
					else
						throw new WrongMappingModelException("processing projector " + component.getQualifiedName() + " failed");
				}
			}

			BridgeUtils.statusMsg("importing datasets ...");
			for (IMapComponent component : components)
			{
				// Each dataset's members are scanned five times, once per type. All its datastores
				// are therefore processed before its files, then its filters, joins and lookups.
				// Members of other types are not handled here, and a member without a processor is
				// skipped silently. Their cache keys carry the owner type as prefix, for example
				// DATASET_LOOKUP.
				if (component.isCompositeComponent() && component.getTypeName().equalsIgnoreCase("DATASET")){
					AbstractComponentProcessor processor;
					Dataset dataset = (Dataset)component;
					for (IMapComponent subcomponent : (List<IMapComponent>)dataset.getComponents())
					{
                        if (subcomponent.getTypeName().equalsIgnoreCase("DATASTORE"))
                        {
                            processor = getProcessor(subcomponent);
                            if (processor != null)
                            {
                                processor.run(this, model, subcomponent);
                            }
                        }
					}
					for (IMapComponent subcomponent : (List<IMapComponent>)dataset.getComponents())
                    {
                        if (subcomponent.getTypeName().equalsIgnoreCase("FILE"))
                        {
                            processor = getProcessor(subcomponent);
                            if (processor != null)
                            {
                                processor.run(this, model, subcomponent);
                            }
                        }
                    }
                    for (IMapComponent subcomponent : (List<IMapComponent>)dataset.getComponents())
                    {
                        if (subcomponent.getTypeName().equalsIgnoreCase("FILTER"))
                        {
                            processor = getProcessor(subcomponent);
                            if (processor != null)
                            {
                                processor.run(this, model, subcomponent);
                            }
                        }
                    }
                    for (IMapComponent subcomponent : (List<IMapComponent>)dataset.getComponents())
                    {
                        if (subcomponent.getTypeName().equalsIgnoreCase("JOIN"))
                        {
                            processor = getProcessor(subcomponent);
                            if (processor != null)
                            {
                                processor.run(this, model, subcomponent);
                            }
                        }
                    }
					for (IMapComponent subcomponent : (List<IMapComponent>)dataset.getComponents())
					{
						if (subcomponent.getTypeName().equalsIgnoreCase("LOOKUP"))
						{
							processor = getProcessor(subcomponent);
							if (processor != null)
							{
								processor.run(this, model, subcomponent);
							}
						}
					}
				}
            }

			BridgeUtils.statusMsg("importing selectors ...");
			// then import all selectors
			for (IMapComponent component : components)
			{
				// EXPRESSION components are excluded because they were already run with the
				// projectors. A selector without a processor is skipped without error.
				if (component.isSelector() && !component.getTypeName().equalsIgnoreCase("EXPRESSION"))
				{
					BridgeUtils.statusMsg("processing selector " + component.getQualifiedName() + " (" + component.getTypeName() + ")");
					AbstractComponentProcessor selectorProcessor = getProcessor(component);
					if (selectorProcessor != null)
						selectorProcessor.run(this, model, component);
				}
			}

			// after processors completed load we process expressions
			BridgeUtils.statusMsg("importing expressions ...");
			// Walks the same components as the first pass. getProcessor now returns the cached
			// instances, and only processors that are AbstractProjectorProcessor get
			// processExpressions, after every component has been run.
			for (IMapComponent component : components)
			{
				if (component.isProjector() || component.getTypeName().equalsIgnoreCase("EXPRESSION"))
				{
					BridgeUtils.debugMsg("processing expressions for component " + component.getQualifiedName());
					AbstractComponentProcessor projectorProcessor = getProcessor(component);
					// instanceof is false for null, so a component without a processor is passed
					// over.
					if (projectorProcessor instanceof AbstractProjectorProcessor)
						((AbstractProjectorProcessor)projectorProcessor).processExpressions(model, component);
				}
			}
		}

		// bind to source/target store connections
		createDirectoryStructureModelLinks(content, model);

		// clear native ids of all collected features and query tables
		ObjectCollector objectCollector = new ObjectCollector(new short[] { 333, 334, 335 });
		for (MIRFeature expression : (Set<MIRFeature>)objectCollector.collect(model))
			expression.setNativeId(null);
		objectCollector = new ObjectCollector(new short[] { 243 });
		for (MIRQueryTable table: (Set<MIRQueryTable>)objectCollector.collect(model))
			table.setNativeId(null);

		// Each recorded operation is set on every classifier map returned by that table's
		// getSourceOfClassifierMaps. For example, a table recorded with operation op that returns
		// two such maps gives both maps op.
		for (Map.Entry<MIRQueryTable, String> override : overridedTables.entrySet())
		{
			MIRQueryTable table = override.getKey();
			String operation = override.getValue();
			for (MIRClassifierMap classifierMap : table.getSourceOfClassifierMaps())
				classifierMap.setOperation(operation);

		}
	}

	//-------------------------------------------------------------------------
	private void createDirectoryStructureModelLinks(MIRDiDesignContent content, MIRDiModel model)
	//-------------------------------------------------------------------------
	{
		// Links the content to each source store connection with flag 0 and each destination one
		// with flag 1. It then scans only the direct sub-queries of the model's SQL query. Each
		// sub-query whose native type equals ReusableMappingProcessor.REUSABLEMAPPING, ignoring
		// case, adds a called reusable mapping link. With root R and sub-query S the path passed
		// is R.S.
		BridgeUtils.statusMsg("importing mapping store model links ...");
		for (MIRStoreConnection storeConnection : model.getSourceStoreConnections())
			getDirectoryProcessor().addStoreConnectionLink(content, storeConnection, (byte)0);

		for (MIRStoreConnection storeConnection : model.getDestinationStoreConnections())
			getDirectoryProcessor().addStoreConnectionLink(content, storeConnection, (byte)1);

		// process used ReusableMapping
		MIRSqlQuery root = model.getSqlQuery();
		for (MIRSqlQuery query : root.getSubSqlQueries())
		{
			String sqlQueryPath = root.getName() + "." + query.getName();
			BridgeUtils.debugMsg("\ttest sub-query '" + sqlQueryPath + "'. Type: " + query.getNativeType());
			if (query.getNativeType().equalsIgnoreCase(ReusableMappingProcessor.REUSABLEMAPPING))
				getDirectoryProcessor().addCalledReusableMappingLink(content, sqlQueryPath, query.getTechnicalName());
		}
	}

	//-------------------------------------------------------------------------
	protected String getName(AbstractRepositoryEntity me)
	//-------------------------------------------------------------------------
	{
		// Casts, so callers must pass a Mapping.
		return ((Mapping)me).getName();
	}

	//-------------------------------------------------------------------------
	protected String getDescription(AbstractRepositoryEntity me)
	//-------------------------------------------------------------------------
	{
		return ((Mapping)me).getDescription();
	}

	//-------------------------------------------------------------------------
	protected String getNativeType(AbstractRepositoryEntity me)
	//-------------------------------------------------------------------------
	{
		// Returns the same value for any argument: the simple class name Mapping.
		return Mapping.class.getSimpleName().toString();
	}

	//-------------------------------------------------------------------------
	public MIRContent getContent(AbstractRepositoryEntity _mapping)
	//-------------------------------------------------------------------------
	{
		// Finds or creates the design content for a mapping, resolving a shortcut to its base
		// first. An existing folder entry with the mapping's name is reused only if it is a
		// MIRDiDesignContent. Otherwise, including when no entry exists, a new content is
		// initialized in the folder. Either way the result goes into the content field and is
		// registered as the mapping's executable id. Without a project mappings folder it throws
		// IllegalStateException.
		Mapping mapping = (Mapping)_mapping;
		if (mapping.isShortcut())
			mapping = mapping.getShortcutBaseObject();

		MIRFolder folder = getDirectoryProcessor().getProjectMappingsFolder(mapping);
		if (folder != null)
		{
			MIRFolderContent mirContent = folder.getFolderContent(getName(mapping));
			if (mirContent instanceof MIRDiDesignContent)
				content = (MIRDiDesignContent)mirContent;
			else
			{
				content = new MIRDiDesignContent();
				initContent(folder, content, mapping);
			}
			getImportProcessor().registerExecutableId(mapping, content);
		}
		else
			throw new java.lang.IllegalStateException(MBI_ODI.DBG_MAPPING_FOLDER_NOTFOUND.getMessage(getName(mapping)));

		return content;
	}

	public static String buildConnectionParameterName(String name)
	{
		// The name is not checked; by Java string concatenation a null name yields Design:null
		// followed by the suffix.
		return executionContextPrefix + name + executionContextSuffix;
	}

	/**
	 * Operation per query table, applied to that table's classifier maps at the end of
	 * importComponents. A second put for the same table keeps only the last operation.
	 */
	private Map<MIRQueryTable, String> overridedTables = new HashMap<MIRQueryTable, String>();

	public void setQueryOverrideText(MIRQueryTable table, String operation)
	{
		overridedTables.put(table, operation);
	}
}
