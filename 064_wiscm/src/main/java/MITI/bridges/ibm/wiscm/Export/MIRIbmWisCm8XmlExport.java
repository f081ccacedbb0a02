package MITI.bridges.ibm.wiscm.Export;

import ASCLModel.ASCLModelFactory;
import ASCLModel.DataCollection;
import ASCLModel.DataField;
import ASCLModel.DataSchema;
import ASCLModel.DataStore;
import ASCLModel.Key;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The export of a store model to a common model XML file: the model becomes a data store, each
 * package of tables or views a data schema, each table or view a data collection (a view of subtype
 * "View" with its statement), each column a data field, each candidate and foreign key a key of key
 * components (a foreign key's components refer to the fields of its candidate key).
 */
public class MIRIbmWisCm8XmlExport extends JavaBridge implements ModelExport, ModelTest {

	private final MIRLogger log = MIRLogger.getLogger();

	private File file;
	private ExportUtil util;
	private ASCLModelFactory factory;
	private final List<MIRClass> classes = new ArrayList<>();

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
		util.setMirToSubTypes(new ObjectSubType.Map[] { new ObjectSubType.Map(new MIRSQLViewEntity().getElementType(), "View") });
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
		// the foreign keys last, once the fields they refer to are there
		for (MIRClass mirClass : classes) {
			for (MIRKey key : mirClass.getKeys()) {
				if (key instanceof MIRForeignKey) {
					exportKey(mirClass, key);
				}
			}
		}
		MBC_IBMCM.STS_SAVING_FILE.log(log, file.getPath());
		try (OutputStream os = new FileOutputStream(file)) {
			util.save(os);
		} catch (Exception e) {
			throw new MIRException(MBC_IBMCM.ERR_EXCEPTION_SAVING_FILE.getMessage(file.getPath(), e.getMessage()));
		}
	}

	/** A data schema of the tables and views of a package when it has any, then its inner packages. */
	private void exportPackage(DataStore dataStore, MIRPackage pkg) {
		DataSchema schema = null;
		for (MIRNamespaceElement element : pkg.getNamespaceElements()) {
			if (element instanceof MIRPackage) {
				exportPackage(dataStore, (MIRPackage) element);
			} else if (element instanceof MIRClass || element instanceof MIRSQLViewEntity) {
				if (schema == null) {
					schema = factory.createDataSchema();
					util.processNewObject(pkg, schema, true);
					schema.setOf_DataStore(dataStore);
				}
				exportClassifier(schema, (MIRClassifier) element);
			}
		}
	}

	private void exportClassifier(DataSchema schema, MIRClassifier classifier) {
		DataCollection collection = factory.createDataCollection();
		util.processNewObject(classifier, collection, true);
		collection.setOf_DataSchema(schema);
		if (classifier instanceof MIRSQLViewEntity) {
			collection.setViewExpression(((MIRSQLViewEntity) classifier).getViewStatement());
		}
		for (MIRFeature feature : classifier.getFeatures()) {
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
		if (classifier instanceof MIRClass) {
			classes.add((MIRClass) classifier);
			for (MIRKey key : ((MIRClass) classifier).getKeys()) {
				if (key instanceof MIRCandidateKey && ((MIRCandidateKey) key).getUniqueKey()) {
					exportKey((MIRClass) classifier, key);
				}
			}
		}
	}

	private void exportKey(MIRClass mirClass, MIRKey key) {
		Key xmetaKey = factory.createKey();
		util.processNewObject(key, xmetaKey, util.getDisplayName(key));
		xmetaKey.setIsPrimary(key == mirClass.getPrimaryCandidateKey());
		xmetaKey.setOf_DataCollection((DataCollection) util.getMdsObject(mirClass));
		util.processKeyComponents(key, xmetaKey);
	}
}
