/*
 * Reads the first Database of a .dbm file into a new store model. run loads the file through
 * RdaModel, then sets the store's data store from the database's vendor and version. It builds a
 * design package for each schema and a class or SQL view entity for each table, with columns and
 * cached types. Keys follow in two passes over all tables: primary keys and unique constraints
 * first, which fill uniqueKeys, then foreign keys, which look up their candidate key there. The
 * classifiers and columns maps link the file's objects to the model objects so the key passes can
 * resolve them.
 */
package MITI.bridges.ibm.models.Import;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.ibm.models.common.RdaModel;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRIbmRationalDataArchitectCommon.MBC_RDA;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import org.eclipse.emf.ecore.EObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The import of a Data Architect physical data model file (.dbm): its database (the data store of
 * the model), schemas (design packages), tables and views with their columns and data types,
 * primary and unique keys (candidate keys) and foreign keys.
 */
public class MIRIbmRationalDataArchitectImport extends JavaBridge implements ModelImport, ModelTest {

	private final MIRLogger log = MIRLogger.getLogger();

	private File file;
	private MIRStoreModel store;
	private MIRDataTypeConverter converter;
	/**
	 * Cache of types by upper-cased name, length and scale, for example "VARCHAR(20,0)", so each
	 * distinct type is created and added to the store once.
	 */
	private final Map<String, MIRDerivedType> types = new HashMap<>();
	/**
	 * Classifier of each table or view object; importKeys uses it to find the class that owns a
	 * constraint.
	 */
	private final Map<EObject, MIRClassifier> classifiers = new HashMap<>();
	/**
	 * Feature of each column object; key members are resolved through it.
	 */
	private final Map<EObject, MIRFeature> columns = new HashMap<>();
	/**
	 * Candidate key of each primary key or unique constraint, filled in the first key pass and
	 * read by the foreign-key pass.
	 */
	private final Map<EObject, MIRCandidateKey> uniqueKeys = new HashMap<>();

	/** Reads the options: the model file must be a .dbm file that is there. */
	private void decodeOptions(BridgeOptions options) throws MIRException {
		file = new File(options.getValue(MBC_RDA.BP_FILE, true));
		// The extension is checked case-insensitively, so "MODEL.DBM" passes; it is checked before
		// the file's existence.
		if (!file.getName().toLowerCase().endsWith(".dbm")) {
			throw new MIRException(MBC_RDA.ERR_UNKNOWN_FILE_EXTENSION.getMessage(file.getPath()));
		}
		if (!file.isFile()) {
			throw new MIRException(MBC_RDA.ERR_EXCEPTION_OPENING_FILE.getMessage(file.getPath(), "the file is not there"));
		}
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		decodeOptions(options);
		// Loading the file as well makes the test fail on a file that cannot be parsed; the loaded
		// contents are discarded.
		load();
		return true;
	}

	private List<EObject> load() throws MIRException {
		MBC_RDA.STS_LOADING_FILE.log(log, file.getPath());
		try {
			return RdaModel.load(file);
		} catch (Exception e) {
			throw new MIRException(MBC_RDA.ERR_EXCEPTION_OPENING_FILE.getMessage(file.getPath(), e.getMessage()));
		}
	}

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		decodeOptions(options);
		List<EObject> databases = new ArrayList<>();
		for (EObject object : load()) {
			// isA also matches subclasses; top objects that are not databases are ignored.
			if (RdaModel.isA(object, "Database")) {
				databases.add(object);
			}
		}
		if (databases.isEmpty()) {
			// A file with no database is an error, even though the message used is a warning
			// message.
			throw new MIRException(MBC_RDA.WRN_NO_DATABASES.getMessage());
		}
		EObject database = databases.get(0);
		if (databases.size() > 1) {
			MBC_RDA.WRN_MANY_DATABASES.log(log, RdaModel.getString(database, "name"));
		}
		MBC_RDA.STS_IMPORTING_DATABASE.log(log, RdaModel.getString(database, "name"));
		store = new MIRStoreModel();
		store.setName(RdaModel.getString(database, "name"));
		store.setDescription(RdaModel.getString(database, "description"));
		store.setDesignLevel((byte) 2);
		store.addMetadataOrigin(generateMetadataOrigin());
		String vendor = RdaModel.getString(database, "vendor");
		String version = RdaModel.getString(database, "version");
		// A lookup such as "ORACLE 11". When it fails, the store falls back to ANSI SQL if the
		// vendor is empty, and otherwise to the parsed vendor and version text.
		MIRDataStoreVersion dataStore = MIRDataTypeLib.getMappedDataStoreVersion(vendor + " " + version);
		if (!dataStore.isValid()) {
			MBC_RDA.WRN_UNSUPPORTED_DATABASE.log(log, vendor);
			dataStore = vendor.isEmpty() ? new MIRDataStoreVersion("ANSI SQL", 0, 0, 0) : MIRDataStoreVersion.parse(vendor + " " + version);
		}
		MIRDataTypeLib.setDataStore(store, dataStore);
		converter = new MIRDataTypeConverter(dataStore);

		List<EObject> tables = new ArrayList<>();
		for (EObject schema : RdaModel.getList(database, "schemas")) {
			MBC_RDA.STS_IMPORTING_SCHEMA.log(log, RdaModel.getString(schema, "name"));
			MIRDesignPackage pkg = new MIRDesignPackage();
			pkg.setName(RdaModel.getString(schema, "name"));
			pkg.setPhysicalName(pkg.getName());
			pkg.setDescription(RdaModel.getString(schema, "description"));
			store.addDesignPackageUniqueName(pkg);
			MBC_RDA.STS_IMPORTING_TABLES_VIEWS.log(log);
			for (EObject table : RdaModel.getList(schema, "tables")) {
				importTable(pkg, table);
				tables.add(table);
			}
		}
		// Every table and its columns exist before any key is built. Unique keys of all tables are
		// built before any foreign key, so a foreign key can refer to a table in any schema.
		for (EObject table : tables) {
			importKeys(table, false);
		}
		MBC_RDA.STS_IMPORTING_FKS.log(log);
		for (EObject table : tables) {
			importKeys(table, true);
		}
		return store;
	}

	/** A table (a class) or a view (a SQL view entity) with its columns. */
	private void importTable(MIRDesignPackage pkg, EObject table) {
		boolean view = RdaModel.isA(table, "ViewTable");
		MIRClassifier classifier = view ? new MIRSQLViewEntity() : new MIRClass();
		classifier.setName(RdaModel.getString(table, "name"));
		classifier.setPhysicalName(classifier.getName());
		classifier.setDescription(RdaModel.getString(table, "description"));
		classifier.setNativeType(view ? "VIEW" : "TABLE");
		if (view) {
			String query = RdaModel.getString(table, "queryExpression");
			// A view with no query expression is still imported, with a warning and an empty
			// statement.
			if (query.isEmpty()) {
				MBC_RDA.WRN_VIEW_WITH_NO_EXPRESSION.log(log, classifier.getName());
			}
			((MIRSQLViewEntity) classifier).setViewStatement(query);
		}
		pkg.addNamespaceElementUniqueName(classifier);
		classifiers.put(table, classifier);
		for (EObject column : RdaModel.getList(table, "columns")) {
			MIRFeature feature = view ? new MIRSQLViewAttribute() : new MIRAttribute();
			feature.setName(RdaModel.getString(column, "name"));
			feature.setPhysicalName(feature.getName());
			feature.setDescription(RdaModel.getString(column, "description"));
			// A null or false value gives a required column; only an explicit true makes it
			// optional.
			feature.setOptional(Boolean.TRUE.equals(RdaModel.get(column, "nullable")));
			feature.setInitialValue(RdaModel.getString(column, "defaultValue"));
			// The position is the feature count before this column is added, so positions are
			// zero-based in file order: the first column gets 0 and the second gets 1.
			feature.setPosition((short) classifier.getFeatureCount());
			EObject dataType = (EObject) RdaModel.get(column, "containedType");
			if (dataType != null) {
				feature.addType(importType(dataType));
			} else {
				MBC_RDA.WRN_COLUMN_NO_DATATYPE.log(log, classifier.getName() + "." + feature.getName());
			}
			classifier.addFeatureUniqueName(feature);
			columns.put(column, feature);
		}
	}

	/** The type of a data type (one per name, length and scale). */
	private MIRDerivedType importType(EObject dataType) {
		String name = RdaModel.getString(dataType, "name");
		// length and scale are EINT attributes, so eGet returns Integer values.
		int length = (Integer) RdaModel.get(dataType, "length");
		int scale = (Integer) RdaModel.get(dataType, "scale");
		String key = name.toUpperCase() + "(" + length + "," + scale + ")";
		MIRDerivedType type = types.get(key);
		if (type == null) {
			type = converter.getImportType(name, length, scale, name);
			// An unknown type is logged, yet it is still added and cached, so the error is logged
			// once per name, length and scale.
			if (MIRDataTypeConverter.isUndefined(type)) {
				MBC_RDA.ERR_UNKNOWN_DATATYPE.log(log, name);
			}
			store.addType(type);
			types.put(key, type);
		}
		return type;
	}

	/** The primary and unique keys of a table, or its foreign keys. */
	private void importKeys(EObject table, boolean foreignKeys) {
		// Views carry no keys, so their constraints are ignored.
		if (!(classifiers.get(table) instanceof MIRClass)) {
			return;
		}
		MIRClass mirClass = (MIRClass) classifiers.get(table);
		for (EObject constraint : RdaModel.getList(table, "constraints")) {
			boolean foreignKey = RdaModel.isA(constraint, "ForeignKey");
			if (foreignKey != foreignKeys) {
				continue;
			}
			String name = RdaModel.getString(constraint, "name");
			List<EObject> members = RdaModel.getList(constraint, "members");
			if (members.isEmpty()) {
				MBC_RDA.WRN_EMPTY_KEY.log(log, mirClass.getName() + "." + name);
				continue;
			}
			MIRKey key;
			if (foreignKey) {
				// A foreign key needs the candidate key recorded in the first pass. Without it,
				// the key is logged and skipped.
				MIRCandidateKey candidateKey = uniqueKeys.get((EObject) RdaModel.get(constraint, "uniqueConstraint"));
				if (candidateKey == null) {
					MBC_RDA.ERR_COULD_NOT_FIND_CK.log(log, mirClass.getName() + "." + name);
					continue;
				}
				key = new MIRForeignKey();
				((MIRForeignKey) key).addCandidateKey(candidateKey);
			} else {
				// Each constraint that is not a foreign key, PrimaryKey included, becomes a unique
				// candidate key.
				key = new MIRCandidateKey();
				((MIRCandidateKey) key).setUniqueKey(true);
				uniqueKeys.put(constraint, (MIRCandidateKey) key);
			}
			key.setName(name);
			key.setPhysicalName(name);
			for (EObject member : members) {
				MIRFeature attribute = columns.get(member);
				// A member must be an attribute of this very class. A column of a view or of
				// another table is logged and left out, and the key is still added with its
				// remaining members.
				if (attribute instanceof MIRAttribute && attribute.getClassifier() == mirClass) {
					key.addAttribute((MIRAttribute) attribute);
				} else {
					MBC_RDA.ERR_COULD_NOT_FIND_FK_COLUMN.log(log, RdaModel.getString(member, "name"), name);
				}
			}
			mirClass.addKey(key);
			// A PrimaryKey is also set as the class's primary candidate key.
			if (RdaModel.isA(constraint, "PrimaryKey")) {
				mirClass.addPrimaryCandidateKey((MIRCandidateKey) key);
			}
		}
	}
}
