/*
 * Builds a Data Architect physical model from a store model and saves it as one .dbm file. run
 * checks the options through test and picks the target data store: the store's own, an explicit
 * target option, or ANSI SQL when neither is valid. It then walks the design and data packages,
 * creating schemas, tables and views with their columns and types, and the primary keys and unique
 * constraints of each table. Foreign keys come in a second pass over the tables map. That pass
 * runs after every unique constraint is recorded in uniqueConstraints, because each foreign key
 * looks up the constraint of its candidate key there.
 */
package MITI.bridges.ibm.models.Export;

import MITI.MIRException;
import MITI.bridges.datatypelib.ExportDataTypeInfo;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.ibm.models.common.RdaModel;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRIbmRationalDataArchitectCommon.MBC_RDA;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import org.eclipse.emf.ecore.EObject;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The export of a store model to a Data Architect physical data model file (.dbm) in the output
 * directory: a database of the target database's vendor and version, a schema per design package
 * that holds tables or views, their columns with the target's data types, their candidate keys
 * (primary keys and unique constraints) and foreign keys.
 */
public class MIRIbmRationalDataArchitectExport extends JavaBridge implements ModelExport, ModelTest {

	private final MIRLogger log = MIRLogger.getLogger();

	private File directory;
	private String baseFileName;
	private String targetDatabase;
	private MIRDataTypeConverter converter;
	private boolean nativeTypes;
	/**
	 * Each exported column by its feature; exportKey finds key members here, and exportTable adds
	 * all of a table's columns before exporting its keys.
	 */
	private final Map<MIRFeature, EObject> columns = new HashMap<>();
	/**
	 * Each exported table or view by its classifier; the foreign-key pass in run iterates over it,
	 * so foreign keys are created only for tables exported here.
	 */
	private final Map<MIRClassifier, EObject> tables = new HashMap<>();
	/**
	 * Each primary key or unique constraint by its candidate key, filled while tables are exported
	 * and read by the foreign-key pass.
	 */
	private final Map<MIRCandidateKey, EObject> uniqueConstraints = new HashMap<>();

	private void decodeOptions(BridgeOptions options) throws MIRException {
		directory = new File(options.getValue(MBC_RDA.BP_DIRECTORY, true));
		baseFileName = options.getValue(MBC_RDA.BP_BASE_FILE_NAME, false);
		targetDatabase = options.getValue(MBC_RDA.BP_TARGET_DATABASE, false);
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		decodeOptions(options);
		// Fails only when the path is neither an existing directory nor one mkdirs could create,
		// parents included.
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new MIRException(MBC_RDA.ERR_COULD_NOT_CREATE_FILE.getMessage(directory.getPath(), "not a directory"));
		}
		return true;
	}

	@Override
	public void run(MIRStoreModel store, BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		// Calling test first ensures the output directory exists before the file is saved at the
		// end.
		test(options);
		MBC_RDA.STS_CREATING_PHYSICAL_MODEL.log(log, store.getName());
		MIRDataStoreVersion source = MIRDataTypeLib.getDataStore(store);
		MIRDataStoreVersion target = source;
		String vendor = source.getDataStoreType();
		// The source version as "major.minor", for example "11.2", or empty when the detected
		// store is not valid.
		String version = source.isValid() ? source.getMajorVersion() + "." + source.getMinorVersion() : "";
		// An explicit, non-auto-detect target overrides the detected store. Example: "ORACLE
		// Version 11" has its last blank before "11", so vendor becomes "ORACLE", version becomes
		// "11", and "ORACLE 11" is looked up. A leading V is dropped only for the lookup: with
		// "DB2 V9" the lookup is "DB2 9", while the database keeps version "V9".
		if (!targetDatabase.isEmpty() && !targetDatabase.equals(MBC_RDA.BP_TARGET_DATABASE_ENUM_AUTO_DETECT.getId())) {
			// a target such as "ORACLE Version 11": the vendor, then the version after the last blank
			int blank = targetDatabase.lastIndexOf(' ');
			vendor = targetDatabase.substring(0, blank).replace(" Version", "");
			version = targetDatabase.substring(blank + 1);
			target = MIRDataTypeLib.getMappedDataStoreVersion(vendor + " " + version.replaceAll("^V", ""));
			// The warning is logged only when a valid detected store is being overridden.
			if (source.isValid()) {
				MBC_RDA.WRN_EXPLICIT_TARGET_DBTYPE.log(log, targetDatabase, source.toString());
			}
		}
		if (!target.isValid()) {
			MBC_RDA.WRN_COULD_NOT_DETECT_DBTYPE.log(log, "ANSI SQL");
			target = new MIRDataStoreVersion("ANSI SQL", 0, 0, 0);
		}
		// the model's own types where it goes to the database it came from
		nativeTypes = target == source;
		converter = new MIRDataTypeConverter(target);

		MBC_RDA.STS_CREATING_DATABASE.log(log, store.getName());
		EObject database = RdaModel.create("Database");
		RdaModel.set(database, "name", store.getName());
		// RdaModel.set skips null and empty text, so an empty description or version is left unset
		// in the file.
		RdaModel.set(database, "description", description(store));
		RdaModel.set(database, "vendor", vendor);
		RdaModel.set(database, "version", version);
		for (MIRDesignPackage pkg : store.getDesignPackages()) {
			exportPackage(database, pkg);
		}
		for (MIRDataPackage pkg : store.getDataPackages()) {
			exportPackage(database, pkg);
		}
		// This runs after all packages are exported, so a foreign key can refer to a table in any
		// schema, including a later one.
		MBC_RDA.STS_CREATING_FOREIGN_KEYS.log(log);
		for (Map.Entry<MIRClassifier, EObject> table : tables.entrySet()) {
			if (table.getKey() instanceof MIRClass) {
				for (MIRKey key : ((MIRClass) table.getKey()).getKeys()) {
					if (key instanceof MIRForeignKey) {
						exportKey(table.getValue(), key);
					}
				}
			}
		}
		// The file name is the base file name option or, when that is empty, the store name; for
		// example, store "Sales" gives Sales.dbm in the output directory.
		File file = new File(directory, (baseFileName.isEmpty() ? store.getName() : baseFileName) + ".dbm");
		MBC_RDA.STS_SAVING_PHYSICAL_MODEL.log(log, file.getPath());
		try {
			RdaModel.save(file, Collections.singletonList(database));
		} catch (Exception e) {
			throw new MIRException(MBC_RDA.ERR_EXCEPTION_SAVING_FILE.getMessage(file.getPath(), e.getMessage()));
		}
	}

	/** A schema of the tables and views of a package (a design package or a database schema) when it has any, then its inner packages. */
	private void exportPackage(EObject database, MIRPackage pkg) throws MIRException {
		// The schema is created lazily at the first table or view, so a package holding only inner
		// packages gives no empty schema. Inner packages become sibling schemas directly under the
		// database, not nested ones. An inner package listed before this package's first table is
		// added to the database ahead of this package's schema.
		EObject schema = null;
		for (MIRNamespaceElement element : pkg.getNamespaceElements()) {
			if (element instanceof MIRPackage) {
				exportPackage(database, (MIRPackage) element);
			} else if (element instanceof MIRClass || element instanceof MIRSQLViewEntity) {
				if (schema == null) {
					MBC_RDA.STS_CREATING_SCHEMA.log(log, pkg.getName());
					schema = RdaModel.create("Schema");
					RdaModel.set(schema, "name", physicalName(pkg));
					RdaModel.set(schema, "description", description(pkg));
					RdaModel.getList(database, "schemas").add(schema);
				}
				// Elements that are neither packages, classes nor views are skipped.
				RdaModel.getList(schema, "tables").add(exportTable((MIRClassifier) element));
			}
		}
	}

	private EObject exportTable(MIRClassifier classifier) throws MIRException {
		boolean view = classifier instanceof MIRSQLViewEntity;
		EObject table = RdaModel.create(view ? "ViewTable" : "PersistentTable");
		RdaModel.set(table, "name", physicalName(classifier));
		RdaModel.set(table, "description", description(classifier));
		if (view) {
			RdaModel.set(table, "queryExpression", ((MIRSQLViewEntity) classifier).getViewStatement());
		}
		// The table is registered before its columns and keys, so the foreign-key pass in run sees
		// every table, views included.
		tables.put(classifier, table);
		for (MIRFeature feature : classifier.getFeatures()) {
			EObject column = RdaModel.create("Column");
			RdaModel.set(column, "name", physicalName(feature));
			RdaModel.set(column, "description", description(feature));
			// A feature's optional flag becomes the column's nullable flag; a null default value
			// is left unset by RdaModel.set.
			RdaModel.set(column, "nullable", feature.getOptional());
			RdaModel.set(column, "defaultValue", feature.getInitialValue());
			if (feature.getType() != null) {
				RdaModel.set(column, "containedType", exportType(feature.getType()));
			}
			RdaModel.getList(table, "columns").add(column);
			columns.put(feature, column);
		}
		// Only classes carry keys, so views get no constraints. Candidate keys that are not unique
		// are skipped, and foreign keys wait for the second pass in run.
		if (classifier instanceof MIRClass) {
			for (MIRKey key : ((MIRClass) classifier).getKeys()) {
				if (key instanceof MIRCandidateKey && ((MIRCandidateKey) key).getUniqueKey()) {
					exportKey(table, key);
				}
			}
		}
		return table;
	}

	/** The data type of a type: the model's native type, else the target's type of its data type. */
	private EObject exportType(MIRType type) throws MIRException {
		// Length and scale are kept only when positive and, for converted types, only when the
		// target type has them. Example: a type with length 10 and scale 2, converted to a target
		// type with a length but no scale, gives length 10 and scale 0.
		EObject dataType = RdaModel.create("PredefinedDataType");
		String name = type.getNativeDataType();
		boolean hasLength = type.getLength() > 0;
		boolean hasScale = type.getScale() > 0;
		// The converter is used when the target differs from the source, or when the model has no
		// native type name.
		if (!nativeTypes || name == null || name.isEmpty()) {
			ExportDataTypeInfo info = converter.getExportType(type);
			name = info.getStoreDatatype();
			hasLength &= info.getHasLength();
			hasScale &= info.getHasScale();
		}
		RdaModel.set(dataType, "name", name);
		RdaModel.set(dataType, "length", hasLength ? type.getLength() : 0);
		RdaModel.set(dataType, "scale", hasScale ? type.getScale() : 0);
		return dataType;
	}

	/** A primary key, unique constraint or foreign key (which refers to the unique constraint of its candidate key). */
	private void exportKey(EObject table, MIRKey key) {
		// The constraint kind is ForeignKey for foreign keys; otherwise it is PrimaryKey when the
		// key is its class's primary candidate key (by identity), and UniqueConstraint otherwise.
		boolean foreignKey = key instanceof MIRForeignKey;
		EObject constraint = RdaModel.create(foreignKey ? "ForeignKey"
				: key == key.getAssociatedClass().getPrimaryCandidateKey() ? "PrimaryKey" : "UniqueConstraint");
		RdaModel.set(constraint, "name", physicalName(key));
		for (MIRAttribute attribute : key.getAttributes()) {
			RdaModel.getList(constraint, "members").add(columns.get(attribute));
		}
		if (foreignKey) {
			// The candidate key must have been exported by exportTable. When it was not, for
			// example because it is not unique, the foreign key is logged and dropped without
			// being added to the table.
			EObject uniqueConstraint = uniqueConstraints.get(((MIRForeignKey) key).getCandidateKey());
			if (uniqueConstraint == null) {
				MBC_RDA.ERR_INVALID_FK.log(log, key.getName(), key.getAssociatedClass().getName());
				return;
			}
			RdaModel.set(constraint, "uniqueConstraint", uniqueConstraint);
			// The referenced table is the container of the unique constraint: the table whose
			// constraints list holds it.
			RdaModel.set(constraint, "referencedTable", uniqueConstraint.eContainer());
		} else {
			// Recording the constraint lets foreign keys in the later pass find it.
			uniqueConstraints.put((MIRCandidateKey) key, constraint);
		}
		RdaModel.getList(table, "constraints").add(constraint);
	}

	/** The description of an object, else its comment (as a script's COMMENT ON gives it). */
	private static String description(MITI.sdk.MIRModelObject object) {
		String description = object.getDescription();
		return description == null || description.isEmpty() ? object.getComment() : description;
	}

	private static String physicalName(MITI.sdk.MIRModelObject object) {
		String physicalName = object.getPhysicalName();
		return physicalName == null || physicalName.isEmpty() ? object.getName() : physicalName;
	}
}
