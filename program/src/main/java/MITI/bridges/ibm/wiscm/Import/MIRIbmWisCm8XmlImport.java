/*
 * Reads a common model XML file through the EMF runtime and rebuilds it as a store model inside a
 * directory structure. load returns the first data store in the resource. importStore then creates
 * the model, its schemas' packages, the tables and views, their columns and their candidate keys.
 * After that it imports the logical models found at the resource's top level, and last of all the
 * foreign keys. Foreign keys wait until the end because they are matched against candidate keys
 * gathered from every collection. The attributes, candidateKeys, foreignKeys and types fields
 * carry state between these steps.
 */
package MITI.bridges.ibm.wiscm.Import;

import ASCLModel.ASCLLogicalModel.Attribute;
import ASCLModel.ASCLLogicalModel.Entity;
import ASCLModel.ASCLLogicalModel.EntityKey;
import ASCLModel.ASCLLogicalModel.EntityKeyComponent;
import ASCLModel.ASCLLogicalModel.LogicalModel;
import ASCLModel.ASCLLogicalModel.LogicalObject;
import ASCLModel.DataCollection;
import ASCLModel.DataField;
import ASCLModel.DataSchema;
import ASCLModel.DataStore;
import ASCLModel.Key;
import ASCLModel.KeyComponent;
import ASCLModel.MainObject;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import com.ascential.xmeta.emf.util.ECoreUtils;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The import of a common model XML file into a store model, the reverse of the export: the data
 * store becomes the model (its product the data store version), each data schema a design package,
 * each data collection a table (a class) or, of subtype "View", a SQL view entity with its
 * statement, each data field a column with its type, each key a candidate key or, where its
 * components refer to fields, a foreign key of the candidate key that holds those fields. A logical
 * model becomes a design package of design level 1 (logical only), each of its entities a table (or,
 * of subtype "View", a view) of its attributes and entity keys. The model is the one store content
 * of the directory structure, which the interface then reads back.
 */
public class MIRIbmWisCm8XmlImport extends JavaBridge implements MultiModelImport, ModelTest {

	private final MIRLogger log = MIRLogger.getLogger();

	private File file;
	private MIRStoreModel store;
	private MIRDataTypeConverter converter;
	/**
	 * One shared type per upper-cased name, length and scale, keyed as in importType, for example
	 * VARCHAR(20,0).
	 */
	private final Map<String, MIRDerivedType> types = new HashMap<>();
	/**
	 * Table columns by the field they came from; view columns are never put here. Key components
	 * are resolved to columns through this map.
	 */
	private final Map<DataField, MIRAttribute> attributes = new HashMap<>();
	/**
	 * Keys with at least one component that refers to a field. They are held until every candidate
	 * key exists.
	 */
	private final List<Key> foreignKeys = new ArrayList<>();
	/**
	 * Candidate keys of data collections only; logical entity keys are not added. importForeignKey
	 * searches this list in insertion order.
	 */
	private final List<MIRCandidateKey> candidateKeys = new ArrayList<>();

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		// A test loads the whole file; any load failure, or a file without a data store, is thrown
		// as a MIRException.
		load(options);
		return true;
	}

	private DataStore load(BridgeOptions options) throws MIRException {
		file = new File(options.getValue(MBC_IBMCM.BP_FILE_I, true));
		MBC_IBMCM.STS_LOADING_FILE.log(log, file.getPath());
		List<EObject> contents;
		try {
			// The runtime is initialised before the resource is read, inside the same try, so its
			// failures get the same error.
			ECoreUtils.initializeXMetaRuntime();
			contents = new ResourceSetImpl().getResource(URI.createFileURI(file.getAbsolutePath()), true).getContents();
		} catch (Exception e) {
			throw new MIRException(MBC_IBMCM.ERR_EXCEPTION_OPENING_FILE.getMessage(file.getPath(), e.getMessage()));
		}
		// Only the first data store is returned; other top-level objects are left for importStore
		// to scan through the resource.
		for (EObject object : contents) {
			if (object instanceof DataStore) {
				return (DataStore) object;
			}
		}
		throw new MIRException(MBC_IBMCM.ERR_NO_DATA_STORE.getMessage(file.getPath()));
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		// The model is wrapped in one store content that takes the model's name, and it is saved
		// through the mix manager before the structure gets its metadata origin.
		MIRStoreModel model = importStore(load(options));
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName(model.getName());
		MIRStoreContent content = new MIRStoreContent();
		content.setName(model.getName());
		content.addModel(model);
		structure.addFolderContent(content);
		mixManager.saveModel(content);
		structure.addMetadataOrigin(generateMetadataOrigin());
		return structure;
	}

	private MIRStoreModel importStore(DataStore dataStore) throws MIRException {
		MBC_IBMCM.STS_IMPORTING_DATA_STORE.log(log, dataStore.getName());
		store = new MIRStoreModel();
		importObject(dataStore, store);
		// The physical store gets design level 2; logical model packages get level 1 in
		// importLogicalModel.
		store.setDesignLevel((byte) 2);
		store.addMetadataOrigin(generateMetadataOrigin());
		// The product name and version are joined by a space, so version 11.1 of a product gives
		// the text "<name> 11.1" to look up.
		MIRDataStoreVersion version = MIRDataTypeLib.getMappedDataStoreVersion(dataStore.getProductName() + " " + dataStore.getProductVersion());
		MIRDataTypeLib.setDataStore(store, version);
		// An unknown product falls back to ANSI SQL for the type conversion, while setDataStore
		// still receives the looked-up version.
		converter = new MIRDataTypeConverter(version.isValid() ? version : new MIRDataStoreVersion("ANSI SQL", 0, 0, 0));
		for (EObject o : dataStore.eContents()) {
			if (o instanceof DataSchema) {
				MIRDesignPackage pkg = new MIRDesignPackage();
				importObject((DataSchema) o, pkg);
				store.addDesignPackageUniqueName(pkg);
				for (EObject c : o.eContents()) {
					if (c instanceof DataCollection) {
						importCollection(pkg, (DataCollection) c);
					}
				}
			}
		}
		// Logical models are top-level objects of the resource, not children of the data store, so
		// they are scanned separately, after all schemas.
		for (EObject o : dataStore.eResource().getContents()) {
			if (o instanceof LogicalModel) {
				importLogicalModel((LogicalModel) o);
			}
		}
		// Last step: by now every table column and candidate key is recorded, so foreign keys from
		// any schema can be matched.
		for (Key key : foreignKeys) {
			importForeignKey(key);
		}
		return store;
	}

	/** A logical model: a design package of design level 1 of its entities, with their attributes and keys. */
	private void importLogicalModel(LogicalModel logicalModel) {
		MIRDesignPackage pkg = new MIRDesignPackage();
		importObject(logicalModel, pkg);
		pkg.setDesignLevel((byte) 1);
		store.addDesignPackageUniqueName(pkg);
		for (EObject e : logicalModel.eContents()) {
			if (!(e instanceof Entity)) {
				continue;
			}
			// The entity subtype "View" makes a view entity with view attributes; any other
			// subtype, or none, makes a table.
			boolean view = "View".equals(((Entity) e).getSubtype());
			MIRClassifier classifier = view ? new MIRSQLViewEntity() : new MIRClass();
			importObject((Entity) e, classifier);
			pkg.addNamespaceElementUniqueName(classifier);
			Map<Attribute, MIRFeature> features = new HashMap<>();
			for (EObject o : e.eContents()) {
				if (o instanceof Attribute) {
					MIRFeature feature = view ? new MIRSQLViewAttribute() : new MIRAttribute();
					importObject((Attribute) o, feature);
					// The position is the feature count before the add, so attributes get 0, 1, 2
					// and so on in document order.
					feature.setPosition((short) classifier.getFeatureCount());
					if (((Attribute) o).getDataType() != null) {
						// Logical attributes carry no length or scale, so their types are keyed
						// with 0 and 0.
						feature.addType(importType(((Attribute) o).getDataType(), null, null));
					}
					classifier.addFeatureUniqueName(feature);
					features.put((Attribute) o, feature);
				}
			}
			// A second pass, so that the features map is complete before keys look up their
			// attributes. View entities get no keys.
			for (EObject o : e.eContents()) {
				if (o instanceof EntityKey && !view) {
					MIRCandidateKey candidateKey = new MIRCandidateKey();
					importObject((EntityKey) o, candidateKey);
					candidateKey.setUniqueKey(true);
					List<EntityKeyComponent> components = new ArrayList<>();
					for (EObject c : o.eContents()) {
						// Every child of an entity key is taken to be a component; the cast
						// assumes it.
						components.add((EntityKeyComponent) c);
					}
					// Key attributes follow the component sequence, not the order in the document.
					components.sort((a, b) -> Integer.compare(a.getSequence(), b.getSequence()));
					for (EntityKeyComponent component : components) {
						candidateKey.addAttribute((MIRAttribute) features.get(component.getUses_Attribute()));
					}
					((MIRClass) classifier).addKey(candidateKey);
					// A null primary flag counts as not primary.
					if (Boolean.TRUE.equals(((EntityKey) o).getIsPrimary())) {
						((MIRClass) classifier).addPrimaryCandidateKey(candidateKey);
					}
				}
			}
		}
	}

	/** The name (and a logical object's physical name) and description of an object. */
	private void importObject(MainObject object, MIRModelObject mirObject) {
		mirObject.setName(object.getName());
		// A logical object with a physical name keeps it; every other object uses its name as the
		// physical name.
		mirObject.setPhysicalName(object instanceof LogicalObject && ((LogicalObject) object).getPhysicalName() != null
				? ((LogicalObject) object).getPhysicalName() : object.getName());
		// A null long description becomes an empty string.
		mirObject.setDescription(object.getLongDescription() == null ? "" : object.getLongDescription());
	}

	private void importCollection(MIRDesignPackage pkg, DataCollection collection) {
		boolean view = "View".equals(collection.getSubtype());
		MIRClassifier classifier = view ? new MIRSQLViewEntity() : new MIRClass();
		importObject(collection, classifier);
		classifier.setNativeType(view ? "VIEW" : "TABLE");
		if (view) {
			((MIRSQLViewEntity) classifier).setViewStatement(collection.getViewExpression());
		}
		pkg.addNamespaceElementUniqueName(classifier);
		for (EObject o : collection.eContents()) {
			if (o instanceof DataField) {
				DataField field = (DataField) o;
				MIRFeature feature = view ? new MIRSQLViewAttribute() : new MIRAttribute();
				importObject(field, feature);
				// A null nullable flag makes the column required.
				feature.setOptional(Boolean.TRUE.equals(field.getIsNullable()));
				feature.setInitialValue(field.getDefaultValue() == null ? "" : field.getDefaultValue());
				// As in logical entities, positions count up from 0 in field order.
				feature.setPosition((short) classifier.getFeatureCount());
				if (field.getDataType() != null) {
					feature.addType(importType(field.getDataType(), field.getLength(), field.getScale()));
				}
				classifier.addFeatureUniqueName(feature);
				if (!view) {
					// Only table columns are recorded, so keys and foreign keys can never resolve
					// to a view column.
					attributes.put(field, (MIRAttribute) feature);
				}
			}
		}
		// Keys are read in a second pass, after every field of the collection is in attributes.
		for (EObject o : collection.eContents()) {
			if (o instanceof Key && !view) {
				Key key = (Key) o;
				// A foreign key is only queued here; it is built by importForeignKey once all
				// tables are read.
				if (isForeignKey(key)) {
					foreignKeys.add(key);
					continue;
				}
				MIRCandidateKey candidateKey = new MIRCandidateKey();
				importObject(key, candidateKey);
				candidateKey.setUniqueKey(true);
				for (DataField field : fields(key, false)) {
					candidateKey.addAttribute(attributes.get(field));
				}
				((MIRClass) classifier).addKey(candidateKey);
				if (Boolean.TRUE.equals(key.getIsPrimary())) {
					((MIRClass) classifier).addPrimaryCandidateKey(candidateKey);
				}
				// Recorded so that foreign keys from any later collection can match this key.
				candidateKeys.add(candidateKey);
			}
		}
	}

	private static boolean isForeignKey(Key key) {
		for (EObject o : key.eContents()) {
			// One component with a referenced field is enough to make the whole key foreign.
			if (o instanceof KeyComponent && ((KeyComponent) o).getReferences_DataField() != null) {
				return true;
			}
		}
		return false;
	}

	/** The fields a key's components use, or the fields they refer to, in their order. */
	private static List<DataField> fields(Key key, boolean referenced) {
		List<KeyComponent> components = new ArrayList<>();
		for (EObject o : key.eContents()) {
			if (o instanceof KeyComponent) {
				components.add((KeyComponent) o);
			}
		}
		// Sorting by sequence makes the used and referenced lists line up position by position.
		components.sort((a, b) -> Integer.compare(a.getSequence(), b.getSequence()));
		List<DataField> fields = new ArrayList<>();
		for (KeyComponent component : components) {
			fields.add(referenced ? component.getReferences_DataField() : component.getUses_DataField());
		}
		return fields;
	}

	/** A foreign key joined to the candidate key that holds the fields its components refer to. */
	private void importForeignKey(Key key) {
		List<MIRAttribute> referenced = new ArrayList<>();
		for (DataField field : fields(key, true)) {
			referenced.add(attributes.get(field));
		}
		MIRCandidateKey candidateKey = null;
		for (MIRCandidateKey ck : candidateKeys) {
			// Matching ignores order: a foreign key referring to (B, A) matches a candidate key on
			// (A, B). The first match in candidateKeys wins.
			if (ck.getAttributes().size() == referenced.size() && ck.getAttributes().containsAll(referenced)) {
				candidateKey = ck;
				break;
			}
		}
		// The owning table is taken from the column of the key's first used field, in sequence
		// order.
		MIRClass mirClass = (MIRClass) attributes.get(fields(key, false).get(0)).getClassifier();
		if (candidateKey == null) {
			// With no matching candidate key, the error is logged as table.key and the foreign key
			// is dropped.
			MBC_IBMCM.ERR_COULD_NOT_FIND_CK.log(log, mirClass.getName() + "." + key.getName());
			return;
		}
		MIRForeignKey foreignKey = new MIRForeignKey();
		importObject(key, foreignKey);
		foreignKey.addCandidateKey(candidateKey);
		for (DataField field : fields(key, false)) {
			// The foreign key's own columns are its used fields, in sequence order.
			foreignKey.addAttribute(attributes.get(field));
		}
		mirClass.addKey(foreignKey);
	}

	/** The type of a field or attribute (one per data type, length and scale). */
	private MIRDerivedType importType(String name, Integer lengthValue, Integer scaleValue) {
		// A missing length or scale counts as 0.
		int length = lengthValue == null ? 0 : lengthValue;
		int scale = scaleValue == null ? 0 : scaleValue;
		// For example, "varchar" with length 20 and no scale gives VARCHAR(20,0). Names that
		// differ only in case share the type created first.
		String key = name.toUpperCase() + "(" + length + "," + scale + ")";
		MIRDerivedType type = types.get(key);
		if (type == null) {
			// The converter is called once per key, and each new type is added to the store once.
			type = converter.getImportType(name, length, scale, name);
			store.addType(type);
			types.put(key, type);
		}
		return type;
	}
}
