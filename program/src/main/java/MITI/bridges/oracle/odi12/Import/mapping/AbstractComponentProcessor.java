package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.oracle.odi.common.TypeImporter;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi12.Common.SystemTypesMapper;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;

import java.util.List;
import java.util.Set;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.relational.IColumn;
import oracle.odi.domain.adapter.topology.IDataType;
import oracle.odi.domain.adapter.topology.ITechnology;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.exception.MapConnectionException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;

public abstract class AbstractComponentProcessor<O extends IMapComponent, M extends MIRObject>
{
	protected abstract ImportElement<M, O> createObject(MapConnectorPoint sourcePoint, MapConnectorPoint targetPoint);

	public abstract List<ImportElement<M, O>> createMIRObjects(O component) throws MapConnectionException;

	public abstract void process(MappingModelProcessor mappingModelProcessor, MIRDiModel diSubModel, List<ImportElement<M, O>> objs) throws MappingException,
			WrongMappingModelException;

	public boolean isValid()
	{
		return false;
	}

	/**
	 * Create MIR feature from mapping model's attribute.
	 * 
	 * @param diSubModel
	 *            - data integration model
	 * @param table
	 *            - query table that contains the feature
	 * @param attribute
	 *            - mapping model attribute
	 * @return new MIR feature
	 * @throws MappingException
	 * @throws AdapterException
	 */
	protected MIRStructuralFeature createFeatureFromAttribute(MIRDiModel diSubModel, MIRQueryTable table, MapAttribute attribute)
			throws AdapterException, MappingException
	{
		MIRQueryColumn outColumn = null;
		MapExpression exp = attribute.getExpression();
		if (exp != null)
		{
			ITechnology tech = exp.getLogicalExpressionTechnology();
			// Without a technology, the feature is still created. The data type check then decides
			// between the attribute's type and the untyped fallback.
			if (tech != null)
				outColumn = createFeature(tech.getInternalName(), diSubModel, exp.getOwningComponent().getName(), attribute);
			else
			{
				BridgeUtils.debugMsg("Can't get technology for attribute '" + attribute.getQualifiedName() + "'. Expression: " + exp.getText()
						+ " Used Oracle technology.");
				outColumn = createFeature(null, diSubModel, exp.getOwningComponent().getName(), attribute);
			}
		}
		else
			outColumn = createFeature(null, diSubModel, attribute.getOwningComponent().getName(), attribute);
		return outColumn;
	}

	private MIRQueryColumn createFeature(String technology, MIRDiModel diSubModel, String owningComponentName, MapAttribute attribute)
	{
		MIRQueryColumn outColumn = null;
		// Any exception from the type lookup lands in the catch below, so the column is still
		// created, only without its data type.
		try
		{
			// without a technology, a missing data type sends us to the fallback below
			if (technology == null)
				attribute.getDataType().getTechnologyName();

			String nativeId = attribute.getGlobalId();
			String description = attribute.getDescription();
			outColumn = createFeature(diSubModel, attribute.getOwningComponent().getName(), attribute.getName(), attribute.getDataType(),
					nativeId, attribute.getSize(), attribute.getScale(), description);
			// Oracle data type object itself hasn't length and precision = 0. Attribute (Map attribute) has proper size and precision
		}
		catch (Exception e)
		{
			String nativeId = attribute.getGlobalId();
			BridgeUtils.debugMsg("Can't get data type for attribute '" + attribute.getQualifiedName() + "'");
			// The fallback column has no data type, size 1, scale 0 and an empty description. It
			// keeps the attribute's name and global id so later lookups by native id still match
			// it.
			outColumn = createFeature(diSubModel, attribute.getOwningComponent().getName(), attribute.getName(), null, nativeId, Integer.valueOf(1),
					Integer.valueOf(0), "");
		}
		return outColumn;
	}

	/**
	 * Create MIR Query Column object(aka Feature in Execution model) from Oracle Data Column object. Any time when caller invokes this method Oracle
	 * data type object can be null - only columns of physical (not logical entities) schema's tables has proper Oracle type linked with.
	 * 
	 * @param diSubModel
	 *            - data integration model
	 * @param tableName
	 *            - table name that contains the feature
	 * @param columnName
	 *            - name of created MIR Query Column object(aka Feature in Execution model)
	 * @param dataType
	 *            - Oracle data type
	 * @param nativeId
	 *            - global id of Oracle column
	 * @param length
	 *            - data column length
	 * @param scale
	 *            - data column scale
	 * @param description
	 *            - description of data column
	 * @return new MIR feature
	 */
	protected MIRQueryColumn createFeature(MIRDiModel diSubModel, String tableName, String columnName, IDataType dataType, String nativeId,
			Integer length, Integer scale, String description)
	{
		IDataType genericDataTypeObject = SystemTypesMapper.convertToGenericSQL(dataType);
		String nativeTypeName = null;
		if (dataType != null)
		{
			// The DDL pattern is preferred; the plain type name is used only when the pattern is
			// null or empty.
			nativeTypeName = dataType.getDdlPattern();
			if (BridgeUtils.isNullOrEmpty(nativeTypeName))
				nativeTypeName = dataType.getName();
		}
		else
		{
			// With no data type, the native name comes from the generic type, so the generic
			// mapping must yield an object for a null input here.
			nativeTypeName = genericDataTypeObject.getDdlPattern();
			BLIB.DBG_DEBUG.log("Column '" + tableName + "." + columnName + "' hasn't datatype.");
		}
		String name = genericDataTypeObject.getName();
		// A missing length or scale becomes 0. The int value is widened to long for the type
		// importer.
		long len = (length == null) ? 0 : length.intValue();
		long prec = (scale == null) ? 0 : scale.intValue();
		// Native names holding a DDL pattern with placeholders, such as "NUMBER(%L,%S)", or a
		// template expression, are not real type names, so the generic type name replaces them.
		if (nativeTypeName.contains("(") || nativeTypeName.startsWith("<%=odiRef.getDataTypeFromMappings")|| nativeTypeName.contains("%"))
			nativeTypeName = name;

		MIRType type = TypeImporter.importType(SystemTypesMapper.genericSqlTypeConverter, diSubModel, name, nativeTypeName, len, prec);
		MIRQueryColumn outColumn = new MIRQueryColumn();
		outColumn.addType(type);
		outColumn.setName(columnName);
		outColumn.setDescription(description);
		outColumn.setNativeId(nativeId);
		return outColumn;
	}

	/**
	 * Create MIR feature from mapping model's columns.
	 * 
	 * @param diSubModel
	 *            - data integration model
	 * @param table
	 *            - query table that contains the feature
	 * @param attr
	 *            - mapping model attribute
	 * @return - new MIR feature
	 * @throws MappingException
	 * @throws AdapterException
	 */
	protected MIRStructuralFeature createFeatureFromColumn(MIRDiModel diSubModel, MIRQueryTable table, MapAttribute attr) throws AdapterException,
			MappingException
	{
		// The attribute must be bound to a column. The table name comes from the column's table,
		// not from the mapping component.
		IColumn column = attr.getBoundColumn();
		String description = attr.getDescription();
		IDataType dataType = column.getDataType();
		String nativeId = attr.getGlobalId();
		return createFeature(diSubModel, column.getTable().getName(), column.getName(), dataType, nativeId, column.getLength(), column.getScale(),
				description);
	}

	/**
	 * Initialize MIR Query table object.
	 * 
	 * @param diModel
	 *            - data integration model
	 * @param table
	 *            - MIR query table
	 * @param component
	 *            - mapping model component
	 * @throws MappingException
	 * @throws AdapterException
	 */
	protected void initQueryTable(MIRDiModel diModel, MIRQueryTable table, IMapComponent component) throws AdapterException, MappingException
	{
		// Only empty fields are filled, so values already set on a shared table by an earlier
		// component are kept. The getters are expected to return empty strings rather than null.
		if (table.getName().isEmpty())
			setTableName(diModel, table, component);
		if (table.getNativeId().isEmpty())
			table.setNativeId(component.getGlobalId());
		if (table.getNativeType().isEmpty())
			table.setNativeType(component.getTypeName());
		if (table.getDescription().isEmpty())
			table.setDescription(component.getDescription());
	}

	/**
	 * Hook for subclasses that derive the table name differently; by default it is the component
	 * name.
	 */
	protected void setTableName(MIRDiModel diModel, MIRQueryTable table, IMapComponent component)
	{
		table.setName(component.getName());
	}

	/**
	 * Create operation details for appropriate MIR feature map.
	 * 
	 * @param featureMap
	 *            - feature map
	 * @param operation
	 * @param description
	 */
	protected void setOperationDetails(MIRFeatureMap featureMap, String operation, String description)
	{
		if (featureMap != null)
		{
			if (operation != null)
				featureMap.setOperation(operation);
			if (description != null)
				featureMap.setDescription(description);
		}
	}

	/**
	 * Create MIR feature map between MIR structural features.
	 * 
	 * @param inFeature
	 *            - source MIR feature
	 * @param outFeature
	 *            - target MIR feature
	 * @return - MIR feature map
	 */
	protected MIRFeatureMap createFeatureMap(MIRFeature inFeature, MIRFeature outFeature)
	{
		// Returns null when either feature has no classifier, so callers must handle a null map.
		if (inFeature == null)
			throw new IllegalStateException("undefined source feature in createFeatureMap");
		if (outFeature == null)
			throw new IllegalStateException("undefined target feature in createFeatureMap");
		MIRClassifier inFeatureClassifier = inFeature.getClassifier();
		MIRClassifier outFeatureClassifier = outFeature.getClassifier();
		if (inFeatureClassifier != null && outFeatureClassifier != null)
		{
			MIRClassifierMap classifiermap = createClassifierMap(inFeatureClassifier, outFeatureClassifier);
			// One feature map per destination feature. A later connection to the same target adds
			// its source to the existing map instead of creating another one.
			MIRFeatureMap featuremap = outFeature.getDestinationOfFeatureMap();
			if (featuremap == null)
			{
				featuremap = new MIRFeatureMap();
				featuremap.addSourceFeature(inFeature);
				featuremap.addDestinationFeature(outFeature);
				featuremap.addClassifierMap(classifiermap);
			}
			else
			{
				boolean found = false;
				for (MIRFeature feature : featuremap.getSourceFeatures())
				{
					// The source is added only if not already present, so repeated connections do
					// not duplicate sources.
					if (feature.equals(inFeature))
						found = true;
				}
				if (!found)
					featuremap.addSourceFeature(inFeature);
			}
			return featuremap;
		}
		else
		{
			BridgeUtils.debugMsg("source classifier: " + inFeatureClassifier + " target classifier: " + outFeatureClassifier);
			return null;
		}
	}

	protected MIRFeatureMap createFeatureMap(MIRFeature outFeature)
	{
		if (outFeature == null)
			throw new IllegalStateException("undefined target feature in createFeatureMap");
		MIRClassifier outFeatureClassifier = outFeature.getClassifier();
		if (outFeatureClassifier == null)
		{
			BridgeUtils.debugMsg(" target classifier: " + outFeatureClassifier);
			return null;
		}
		else
		{
			// Builds a map with a destination only. The classifier map gets no source classifier.
			MIRClassifierMap classifiermap = createClassifierMap(null, outFeatureClassifier);
			MIRFeatureMap featuremap = outFeature.getDestinationOfFeatureMap();
			if (featuremap == null)
			{
				featuremap = new MIRFeatureMap();
				featuremap.addDestinationFeature(outFeature);
				featuremap.addClassifierMap(classifiermap);
			}
			return featuremap;
		}
	}

	/**
	 * Same as the two-feature version, but the classifiers are given by the caller instead of
	 * being read from the features.
	 */
	protected MIRFeatureMap createFeatureMap(MIRClassifier insource, MIRFeature inFeature, MIRClassifier outtarget, MIRFeature outFeature)
	{
		if (inFeature == null)
			throw new IllegalStateException("undefined source feature in createFeatureMap");
		if (outFeature == null)
			throw new IllegalStateException("undefined target feature in createFeatureMap");

		if (insource != null && outtarget != null)
		{
			MIRClassifierMap classifiermap = createClassifierMap(insource, outtarget);
			MIRFeatureMap featuremap = outFeature.getDestinationOfFeatureMap();
			if (featuremap == null)
			{
				featuremap = new MIRFeatureMap();
				featuremap.addSourceFeature(inFeature);
				featuremap.addDestinationFeature(outFeature);
				featuremap.addClassifierMap(classifiermap);
			}
			else
			{
				boolean found = false;
				for (MIRFeature feature : featuremap.getSourceFeatures())
				{
					if (feature.equals(inFeature))
						found = true;
				}
				if (!found)
					featuremap.addSourceFeature(inFeature);
			}
			return featuremap;
		}
		else
		{
			BridgeUtils.debugMsg("source classifier: " + insource + " target classifier: " + outtarget);
			return null;
		}
	}

	/**
	 * Get MIR query table object created from mapping model's component(source or target datastore).
	 * 
	 * @param diModel
	 *            - data integration model
	 * @param component
	 *            - mapping model component
	 * @param query
	 *            - SQL query
	 * @return - MIR query table
	 */
	protected MIRQueryTable getQueryTable(MIRDiModel diModel, MIRSqlQuery query, IMapComponent component)
	{
		MIRQueryTable table = null;
		if (query != null)
		{
			// Search order is input data sets, then output data sets, then call tables, then every
			// query table in the model. A match is by native id equal to the component's global
			// id, and the first match wins.
			for (MIRTransformationDataSet inSet : query.getInputTransformationDataSets())
			{
				if (inSet.getNativeId().equals(component.getGlobalId()))
				{
					// The cast assumes every matching data set is a query table.
					table = (MIRQueryTable) inSet;
					break;
				}
			}
			if (table == null)
			{
				for (MIRTransformationDataSet outSet : query.getOutputTransformationDataSets())
				{
					if (outSet.getNativeId().equals(component.getGlobalId()))
					{
						table = (MIRQueryTable) outSet;
						break;
					}
				}
			}
			if (table == null)
			{
				for (MIRQueryTable sqlStoredProcedure : query.getCallQueryTables())
				{
					if (sqlStoredProcedure.getNativeId().equals(component.getGlobalId()))
					{
						table = sqlStoredProcedure;
						break;
					}
				}
			}
		}
		// Returns null when no table in the model carries the component's global id.
		if (table == null)
		{
			// collect all query tables of the model
			ObjectCollector qTableCollect = new ObjectCollector(new short[] { 256 });
			for (MIRTransformationDataSet qTable : (Set<MIRTransformationDataSet>) qTableCollect.collect(diModel))
			{
				if (qTable.getNativeId().equals(component.getGlobalId()))
				{
					table = (MIRQueryTable) qTable;
					break;
				}
			}
		}
		return table;
	}

	protected MIRQueryTable getQueryTable(MIRDiModel diModel, IMapComponent component)
	{
		MIRSqlQuery query = diModel.getSqlQuery();
		return getQueryTable(diModel, query, component);
	}

	protected MIRQueryTable getQueryTable(MIRDiModel diSubModel, MapAttribute attribute)
	{
		MIRQueryTable table = getQueryTable(diSubModel, attribute.getOwningComponent());
		return table;
	}

	protected MIRClassifierMap createClassifierMap(MIRClassifier sourceClassifier, MIRClassifier targetClassifier)
	{
		// One classifier map per target classifier. An existing map is reused and only gains new
		// sources. targetClassifier must not be null.
		MIRClassifierMap classifierMap = targetClassifier.getDestinationOfClassifierMap();
		if (classifierMap == null)
		{
			MIRSqlQuery qr = getClassifierMapParent(targetClassifier);
			// When the target has no parent query, no map is created and null is returned.
			if (qr != null)
			{
				classifierMap = new MIRClassifierMap();
				classifierMap.setName(targetClassifier.getName());
				/*
				 * The target classifier becomes the destination of the new classifier map, so later connections can add their sources to it.
				 */
				classifierMap.addDestinationClassifier(targetClassifier);
				if (sourceClassifier != null)
				{
					classifierMap.addSourceClassifier(sourceClassifier);
					// If both classifiers share a parent query, the map belongs to that query.
					// Otherwise it goes to the root model's query, because it crosses queries.
					if (targetClassifier.getParent().equals(sourceClassifier.getParent()))
						qr.addClassifierMap(classifierMap);
					else
					{
						MIRDiModel diModel = (MIRDiModel) targetClassifier.getRootModel();
						MIRSqlQuery rootQuery = diModel.getSqlQuery();
						rootQuery.addClassifierMap(classifierMap);
					}
				}
				else
					qr.addClassifierMap(classifierMap);
			}
		}
		else
		{
			// connect new source classifier
			if (sourceClassifier != null)
			{
				// Sources are deduplicated by name here, while feature map sources are
				// deduplicated with equals.
				MIRClassifier existingClassifier = classifierMap.getSourceClassifier(sourceClassifier.getName());
				if (existingClassifier == null)
					classifierMap.addSourceClassifier(sourceClassifier);
			}
		}
		return classifierMap;
	}

	protected MIRSqlQuery getClassifierMapParent(MIRClassifier table)
	{
		// Assumes the table's parent is a SQL query. Any other parent type fails with a
		// ClassCastException.
		return (MIRSqlQuery) table.getParent();
	}

	public MIRQueryTable getSelectorHolderTable(MIRDiModel diModel, MapConnectorPoint inputConnectorPoint)
	{
		new IllegalAccessException("Must be executed from a Projector processor only.");
		return null;
	}

	public void run(MappingModelProcessor mappingModelProcessor, MIRDiModel diSubModel, IMapComponent inComp) throws MappingException,
			WrongMappingModelException
	{
		// Unchecked cast: a component of the wrong type fails only when a subclass uses it.
		List<ImportElement<M, O>> objects = createMIRObjects((O) inComp);
		// An empty element list means the links could not be resolved. The error is logged and
		// processing is skipped for this component.
		if (objects.iterator().hasNext() == false)
		{
			MIRSDK.EXCEPTION.log("Can't determine sources or target objects due to inconsistent links. Please validate the model, fix it and try again.");
		}
		else
			process(mappingModelProcessor, diSubModel, objects);
		
	}
}
