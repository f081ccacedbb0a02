package MITI.bridges.ibm.wiscm.Export;

import ASCLModel.ASCLBI.ASCLBIFactory;
import ASCLModel.ASCLBI.OLAPCollection;
import ASCLModel.ASCLBI.OLAPFilter;
import ASCLModel.ASCLBI.OLAPJoin;
import ASCLModel.ASCLBI.OLAPMember;
import ASCLModel.ASCLBI.OLAPModel;
import ASCLModel.ASCLBI.ReportDataItem;
import ASCLModel.ASCLBI.ReportDataSet;
import ASCLModel.ASCLBI.ReportDef;
import ASCLModel.ASCLLogicalModel.ASCLLogicalModelFactory;
import ASCLModel.ASCLLogicalModel.Attribute;
import ASCLModel.ASCLLogicalModel.Entity;
import ASCLModel.ASCLLogicalModel.EntityKey;
import ASCLModel.ASCLLogicalModel.LogicalModel;
import ASCLModel.ASCLModelFactory;
import ASCLModel.Alias;
import ASCLModel.DataCollection;
import ASCLModel.DataField;
import ASCLModel.DataSchema;
import ASCLModel.DataStore;
import ASCLModel.Key;
import ASCLModel.MainObject;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.ibm.wiscm.Export.links.AliasClassifierLinksProcessor;
import MITI.bridges.ibm.wiscm.Export.links.DataSetLinksProcessor;
import MITI.bridges.ibm.wiscm.Export.links.DimensionLinksProcessor;
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The export of a store model to a common model XML file: the model becomes a data store, each
 * package of tables or views a data schema, each table or view a data collection (a view of subtype
 * "View" with its statement), each column a data field, each candidate and foreign key a key of key
 * components (a foreign key's components refer to the fields of its candidate key); each store
 * connection a data store of its packages' tables. Tables and views of design level 1 (logical only)
 * become entities of a logical model, with their attributes and candidate keys. The BI objects go
 * to an OLAP model (dimensions and cubes as OLAP collections of members, filters, joins) and to
 * report definitions (reports, and the data sets of a report or of the model as report data sets of
 * data items), an alias classifier to an alias; then the links processors link each to its sources.
 */
public class MIRIbmWisCm8XmlExport extends JavaBridge implements ModelExport, ModelTest {

	private final MIRLogger log = MIRLogger.getLogger();

	private File file;
	private ExportUtil util;
	private ASCLModelFactory factory;
	private ASCLBIFactory biFactory;
	private ASCLLogicalModelFactory logicalFactory;
	private MIRStoreModel store;
	private OLAPModel olapModel;
	private LogicalModel logicalModel;
	private final List<MIRClass> classes = new ArrayList<>();
	private final List<MIRClassifier> aliases = new ArrayList<>();
	private final List<MIRClassifier> dimensions = new ArrayList<>();
	private final List<MIRClassifier> dataSets = new ArrayList<>();
	/** The MIR objects exported under each object (null: the top level), to export an object that stands twice once. */
	private final Map<MainObject, List<MIRModelObject>> exported = new HashMap<>();

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		file = new File(options.getValue(MBC_IBMCM.BP_FILE_O, true));
		File directory = file.getAbsoluteFile().getParentFile();
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new MIRException(MBC_IBMCM.ERR_WRONG_OUTPUT_FILE.getMessage(file.getPath()));
		}
		return true;
	}

	@Override
	public void run(MIRStoreModel store, BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		test(options);
		MBC_IBMCM.STS_EXPORTING_MODEL.log(log, store.getName());
		ExportUtil.init(file.getPath());
		util = ExportUtil.getInstance();
		factory = util.getModelFactory();
		biFactory = util.getBiFactory();
		logicalFactory = util.getLogicalModelFactory();
		this.store = store;
		// a view is a data set: its subtype first
		util.setMirToSubTypes(new ObjectSubType.Map[] { new ObjectSubType.Map(new MIRSQLViewEntity().getElementType(), "View"),
				new ObjectSubType.Map(new MIRDataSet().getElementType(), "DataSet"), new ObjectSubType.Map(new MIRCube().getElementType(), "Cube"),
				new ObjectSubType.Map(new MIRMeasure().getElementType(), "Measure") });
		// the creation tool: the tool of the model's origin, else the bridge that made it
		MIRMetadataOrigin origin = store.getMetadataOrigin();
		if (origin != null) {
			util.setMetadataOriginText(origin.getToolName().isEmpty() ? origin.getName() : origin.getToolName());
		}
		DataStore dataStore = factory.createDataStore();
		util.processNewObject(store, dataStore, true);
		MIRDataStoreVersion version = MIRDataTypeLib.getDataStore(store);
		if (version.isValid()) {
			dataStore.setProductName(version.getDataStoreType());
			dataStore.setProductVersion(version.getMajorVersion() + "." + version.getMinorVersion());
		}
		for (MIRPackage pkg : store.getDesignPackages()) {
			exportPackage(dataStore, pkg);
		}
		for (MIRPackage pkg : store.getDataPackages()) {
			exportPackage(dataStore, pkg);
		}
		// each store connection that holds packages or tables
		for (MIRStoreConnection connection : store.getStoreConnections()) {
			if (connection.getConnectionPackageCount() + connection.getNamespaceElementCount() == 0) {
				continue;
			}
			DataStore connectionStore = (DataStore) reuse(null, connection);
			if (connectionStore == null) {
				connectionStore = factory.createDataStore();
				util.processNewObject(connection, connectionStore, true);
			}
			exportPackage(connectionStore, connection);
		}
		// the foreign keys last, once the fields they refer to are there
		for (MIRClass mirClass : classes) {
			for (MIRKey key : mirClass.getKeys()) {
				if (key instanceof MIRForeignKey) {
					exportKey(mirClass, key);
				}
			}
		}
		// the links once all objects are there: the aliases first, whose features stand for their sources' features
		for (MIRClassifier alias : aliases) {
			AliasClassifierLinksProcessor.getInstance().postProcessLinks((MIRAliasClassifier) alias);
		}
		for (MIRClassifier dimension : dimensions) {
			DimensionLinksProcessor.getInstance().postProcessLinks((MIRDimension) dimension);
		}
		for (MIRClassifier dataSet : dataSets) {
			if (dataSet instanceof MIRReportDataSet) {
				DataSetLinksProcessor.getInstance().postProcessLinks((MIRReportDataSet) dataSet);
			} else {
				DataSetLinksProcessor.getInstance().postProcessLinks((MIRDataSet) dataSet);
			}
		}
		MBC_IBMCM.STS_SAVING_FILE.log(log, file.getPath());
		try (OutputStream os = new FileOutputStream(file)) {
			util.save(os);
		} catch (Exception e) {
			throw new MIRException(MBC_IBMCM.ERR_EXCEPTION_SAVING_FILE.getMessage(file.getPath(), e.getMessage()));
		}
	}

	/**
	 * A data schema of the tables and views of a package when it has any (logical ones go to the
	 * logical model), its BI objects and reports, then its inner packages.
	 */
	private void exportPackage(DataStore dataStore, MIRPackage pkg) {
		DataSchema schema = null;
		for (MIRNamespaceElement element : pkg.getNamespaceElements()) {
			if (element instanceof MIRPackage) {
				exportPackage(dataStore, (MIRPackage) element);
			} else if ((element instanceof MIRClass || element instanceof MIRSQLViewEntity) && util.getDesignLevel(element) == 1) {
				exportEntity((MIRClassifier) element);
			} else if (element instanceof MIRClass || element instanceof MIRSQLViewEntity) {
				if (schema == null) {
					schema = (DataSchema) reuse(dataStore, pkg);
				}
				if (schema == null) {
					schema = factory.createDataSchema();
					util.processNewObject(pkg, schema, true);
					schema.setOf_DataStore(dataStore);
				}
				exportClassifier(schema, (MIRClassifier) element);
			} else if (element instanceof MIRReport) {
				ReportDef report = biFactory.createReportDef();
				util.processNewObject(element, report, true);
				for (MIRClassifier classifier : ((MIRReport) element).getClassifiers()) {
					exportBiClassifier(classifier, report);
				}
			} else if (element instanceof MIRClassifier) {
				exportBiClassifier((MIRClassifier) element, null);
			}
		}
		if (pkg instanceof MIRConnectionPackage) {
			for (MIRConnectionPackage inner : ((MIRConnectionPackage) pkg).getConnectionPackages()) {
				exportPackage(dataStore, inner);
			}
		}
	}

	/**
	 * The object exported for a MIR object of the same type and name under the same parent (a
	 * connection, schema, table or column that stands twice), which now stands for this one too;
	 * else null, and the object is one to export.
	 */
	private MainObject reuse(MainObject parent, MIRModelObject object) {
		List<MIRModelObject> siblings = exported.computeIfAbsent(parent, p -> new ArrayList<>());
		MainObject same = util.findSameNamedObject(siblings.iterator(), object);
		if (same == null) {
			siblings.add(object);
		}
		return same;
	}

	private void exportClassifier(DataSchema schema, MIRClassifier classifier) {
		DataCollection collection = (DataCollection) reuse(schema, classifier);
		if (collection != null) {
			for (MIRFeature feature : classifier.getFeatures()) {
				if (reuse(collection, feature) == null) {
					exportField(collection, feature);
				}
			}
			return;
		}
		collection = factory.createDataCollection();
		util.processNewObject(classifier, collection, true);
		collection.setOf_DataSchema(schema);
		if (classifier instanceof MIRSQLViewEntity) {
			collection.setViewExpression(((MIRSQLViewEntity) classifier).getViewStatement());
		}
		for (MIRFeature feature : classifier.getFeatures()) {
			reuse(collection, feature);
			exportField(collection, feature);
		}
		if (classifier instanceof MIRClass) {
			classes.add((MIRClass) classifier);
			for (MIRKey key : ((MIRClass) classifier).getKeys()) {
				if (key instanceof MIRCandidateKey && ((MIRCandidateKey) key).getUniqueKey()) {
					exportKey((MIRClass) classifier, key);
				}
			}
		}
	}

	private void exportField(DataCollection collection, MIRFeature feature) {
		DataField field = factory.createDataField();
		util.processNewObject(feature, field, true);
		field.setOf_DataCollection(collection);
		field.setIsNullable(feature.getOptional());
		field.setDefaultValue(feature.getInitialValue());
		MIRType type = feature.getType();
		if (type != null) {
			String dataType = type.getNativeDataType();
			field.setDataType(dataType == null || dataType.isEmpty() ? type.getName() : dataType);
			field.setLength(type.getLength());
			field.setScale(type.getScale());
		}
	}

	/** A table or view of the logical model: an entity of attributes and candidate keys. */
	private void exportEntity(MIRClassifier classifier) {
		if (logicalModel == null) {
			logicalModel = logicalFactory.createLogicalModel();
			util.processNewObject(store, logicalModel, false);
		}
		Entity entity = logicalFactory.createEntity();
		util.processNewObject(classifier, entity, true);
		entity.setOf_LogicalModel(logicalModel);
		for (MIRFeature feature : classifier.getFeatures()) {
			Attribute attribute = logicalFactory.createAttribute();
			util.processNewObject(feature, attribute, true);
			attribute.setOf_Entity(entity);
			if (feature.getType() != null) {
				attribute.setDataType(feature.getType().getName());
			}
		}
		if (classifier instanceof MIRClass) {
			for (MIRKey key : ((MIRClass) classifier).getKeys()) {
				if (key instanceof MIRCandidateKey) {
					EntityKey entityKey = logicalFactory.createEntityKey();
					util.processNewObject(key, entityKey, util.getDisplayName(key));
					entityKey.setIsPrimary(key == ((MIRClass) classifier).getPrimaryCandidateKey());
					entityKey.setOf_Entity(entity);
					util.processLogicalKeyComponents(key, entityKey);
				}
			}
		}
	}

	/**
	 * A BI object: a dimension or cube (an OLAP collection of members), a filter or a join of the
	 * OLAP model, an alias, or a data set (a report data set of data items, of the report given).
	 */
	private void exportBiClassifier(MIRClassifier classifier, ReportDef report) {
		if (classifier instanceof MIRDimension || classifier instanceof MIRCube) {
			OLAPCollection collection = biFactory.createOLAPCollection();
			util.processNewObject(classifier, collection, true);
			collection.setOf_OLAPModel(olapModel());
			for (MIRFeature feature : classifier.getFeatures()) {
				OLAPMember member = biFactory.createOLAPMember();
				util.processNewObject(feature, member, true);
				member.setOf_OLAPCollection(collection);
			}
			if (classifier instanceof MIRDimension) {
				dimensions.add(classifier);
			}
		} else if (classifier instanceof MIRFilter) {
			OLAPFilter filter = biFactory.createOLAPFilter();
			util.processNewObject(classifier, filter, util.getDisplayName((MIRFilter) classifier));
			filter.setOf_OLAPModel(olapModel());
		} else if (classifier instanceof MIRJoin) {
			OLAPJoin join = biFactory.createOLAPJoin();
			util.processNewObject(classifier, join, true);
			join.setOf_OLAPModel(olapModel());
		} else if (classifier instanceof MIRAliasClassifier) {
			util.processNewObject(classifier, factory.createAlias(), true);
			aliases.add(classifier);
		} else if (classifier instanceof MIRDataSet || classifier instanceof MIRReportDataSet) {
			ReportDataSet dataSet = biFactory.createReportDataSet();
			util.processNewObject(classifier, dataSet, true);
			if (report != null) {
				dataSet.setOf_ReportDef(report);
			}
			for (MIRFeature feature : classifier.getFeatures()) {
				ReportDataItem item = biFactory.createReportDataItem();
				util.processNewObject(feature, item, true);
				item.setOf_ReportDataSet(dataSet);
			}
			dataSets.add(classifier);
		}
	}

	/** The OLAP model of the model's BI objects, made with the first of them. */
	private OLAPModel olapModel() {
		if (olapModel == null) {
			olapModel = biFactory.createOLAPModel();
			util.processNewObject(store, olapModel, false);
		}
		return olapModel;
	}

	private void exportKey(MIRClass mirClass, MIRKey key) {
		Key xmetaKey = factory.createKey();
		util.processNewObject(key, xmetaKey, util.getDisplayName(key));
		xmetaKey.setIsPrimary(key == mirClass.getPrimaryCandidateKey());
		xmetaKey.setOf_DataCollection((DataCollection) util.getMdsObject(mirClass));
		util.processKeyComponents(key, xmetaKey);
	}
}
