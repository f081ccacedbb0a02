package MITI.ddl.util;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Builds the store model as the {@link MITI.ddl.parser.DdlParser} reads a script: a database schema
 * for each schema named (an object without one goes to the default schema), tables with their
 * columns, keys and indexes, SQL views with their statement, stored procedures with their text as
 * description, and the comments. The schema and table filters drop what they don't keep, and what
 * is said later of a dropped object. Foreign keys are made at the end, once every table they
 * reference is known.
 */
public class DdlParserObserver {

	private final MIRStoreModel model;
	private final String defaultSchema;
	private final DdlFilterMatcher schemas;
	private final DdlFilterMatcher tables;
	private final MIRDataTypeConverter converter;
	private final List<Runnable> foreignKeys = new ArrayList<>();
	private final Set<MIRSQLViewEntity> createdAs = new HashSet<>();
	private final Set<MIRClassifier> made = new HashSet<>();

	/**
	 * @param schemas the schema filter, or null for all
	 * @param tables the table and view filter, or null for all
	 * @param path the warehouse folder of Hive tables (-p); the model keeps no location of a table
	 */
	public DdlParserObserver(MIRStoreModel model, String defaultSchema, DdlFilterMatcher schemas, DdlFilterMatcher tables, String path) {
		this.model = model;
		this.defaultSchema = defaultSchema == null ? "" : defaultSchema.trim();
		this.schemas = schemas;
		this.tables = tables;
		MIRDataTypeConverter found = null;
		try {
			found = new MIRDataTypeConverter(new MIRDataStoreVersion(model.getSystemType(), model.getSystemMajorVersion(), 0, 0));
		} catch (MIRException e) {
			// no system type: the types stay undefined
		}
		this.converter = found;
	}

	/** The schema of a name as the model holds it ("" for none). */
	public String getSchemaName(String name) {
		if (name == null || name.trim().isEmpty())
			return "";
		MIRDataPackage found = findSchema(name.trim());
		return found != null ? found.getName() : name.trim();
	}

	public void createSchema(String name) {
		schema(name);
	}

	/** A new table, or null when a filter drops it. */
	public MIRClass createTable(String schema, String name) {
		MIRDatabaseSchema owner = schema(schema);
		if (owner == null || tables != null && !tables.matches(name))
			return null;
		MIRClassifier existing = find(owner, name);
		if (existing instanceof MIRClass)
			return (MIRClass) existing;
		MIRClass table = new MIRClass();
		table.setName(name);
		table.setPhysicalName(name);
		owner.addNamespaceElementUniqueName(table);
		made.add(table);
		return table;
	}

	public void addColumn(MIRClassifier table, String name, String type, boolean notNull, String defaultValue, String comment) {
		if (feature(table, name) != null)
			return;
		MIRFeature column = table instanceof MIRSQLViewEntity ? new MIRSQLViewAttribute() : new MIRAttribute();
		column.setName(name);
		column.setPhysicalName(name);
		column.setPosition((short) table.getFeatureCount());
		column.setOptional(!notNull);
		column.setInitialValue(defaultValue);
		column.setComment(comment);
		if (type != null && !type.isEmpty())
			column.addType(createType(type));
		table.addFeature(column);
	}

	/** A primary or unique key; an unnamed one is named after its table. */
	public void addKey(String schema, String table, String name, boolean primary, List<String> columns) {
		MIRClassifier found = find(schema, table);
		if (!(found instanceof MIRClass))
			return;
		MIRClass mirClass = (MIRClass) found;
		if (name == null)
			name = (primary ? "PK_" : "AK_") + table + (primary ? "" : "_" + (mirClass.getKeyCount() + 1));
		if (mirClass.getKey(name) != null)
			return;
		MIRCandidateKey key = new MIRCandidateKey();
		key.setName(name);
		key.setUniqueKey(true);
		key.addAssociatedClass(mirClass);
		mirClass.addKey(key);
		if (primary && mirClass.getPrimaryCandidateKey() == null)
			key.addPrimaryOfClass(mirClass);
		addAttributes(key, mirClass, columns);
	}

	/** A foreign key, made by {@link #postprocess()} on the referenced columns' key (its primary key when none are named). */
	public void addForeignKey(String schema, String table, String name, List<String> columns, String referencedSchema,
			String referencedTable, List<String> referencedColumns) {
		if (table == null)
			return;
		foreignKeys.add(() -> {
			MIRClassifier child = find(schema, table);
			MIRClassifier parent = find(referencedSchema, referencedTable);
			if (!made.contains(child) || !(parent instanceof MIRClass))
				return;
			MIRCandidateKey key = ((MIRClass) parent).getPrimaryCandidateKey();
			for (Iterator<MIRKey> it = ((MIRClass) parent).getKeyIterator(); it.hasNext();) {
				MIRKey candidate = it.next();
				if (candidate instanceof MIRCandidateKey && !referencedColumns.isEmpty() && names(candidate).equals(lower(referencedColumns)))
					key = (MIRCandidateKey) candidate;
			}
			String keyName = name != null ? name : "FK_" + table + "_" + referencedTable;
			if (key == null || ((MIRClass) child).getKey(keyName) != null)
				return;
			MIRForeignKey foreignKey = new MIRForeignKey();
			foreignKey.setName(keyName);
			foreignKey.addAssociatedClass((MIRClass) child);
			((MIRClass) child).addKey(foreignKey);
			foreignKey.addCandidateKey(key);
			addAttributes(foreignKey, (MIRClass) child, columns);
		});
	}

	/** An index; a unique one also makes the unique key of its name. */
	public void addIndex(String schema, String table, String name, boolean unique, List<String> columns, List<Boolean> descending) {
		MIRClassifier found = find(schema, table);
		if (!(found instanceof MIRClass) || ((MIRClass) found).getIndex(name) != null)
			return;
		MIRClass mirClass = (MIRClass) found;
		if (unique)
			addKey(schema, table, name, false, columns);
		MIRIndex index = new MIRIndex();
		index.setName(name);
		mirClass.addIndex(index);
		MIRKey key = mirClass.getKey(name);
		if (key != null)
			key.addIndex(index);
		for (int i = 0; i < columns.size(); i++) {
			MIRFeature attribute = feature(mirClass, columns.get(i));
			if (!(attribute instanceof MIRAttribute))
				continue;
			MIRIndexMember member = new MIRIndexMember();
			member.setName(attribute.getName());
			member.addAttribute((MIRAttribute) attribute);
			member.setPosition((short) i);
			member.setSortOrder(i < descending.size() && descending.get(i) ? (byte) 2 : (byte) 1);
			member.addIndex(index);
		}
	}

	/**
	 * An SQL view of the statement; createTableAs for CREATE TABLE ... AS SELECT, which becomes a
	 * table in {@link #postprocessCreateTableAs(MIRSQLViewEntity)} once its columns are read.
	 */
	public MIRSQLViewEntity createView(String schema, String name, List<String> columns, String statement, boolean createTableAs) {
		MIRDatabaseSchema owner = schema(schema);
		if (owner == null || tables != null && !tables.matches(name) || find(owner, name) != null)
			return null;
		MIRSQLViewEntity view = new MIRSQLViewEntity();
		view.setName(name);
		view.setPhysicalName(name);
		view.setViewStatement(statement);
		owner.addNamespaceElementUniqueName(view);
		for (String column : columns)
			addColumn(view, column, "", false, "", "");
		if (createTableAs)
			createdAs.add(view);
		return view;
	}

	/** The comment of a table or view, or of its column when column is not null. */
	public void setComment(String schema, String table, String column, String comment) {
		MIRClassifier classifier = find(schema, table);
		if (classifier != null && column == null)
			classifier.setComment(comment);
		else if (classifier != null && feature(classifier, column) != null)
			feature(classifier, column).setComment(comment);
	}

	/** A stored procedure whose description is its text, read by the operation parser. */
	public void createProcedure(String schema, String name, String text) {
		MIRDatabaseSchema owner = schema(schema);
		if (owner == null)
			return;
		MIRStoredProcedure procedure = new MIRStoredProcedure();
		procedure.setName(name);
		procedure.setPhysicalName(name);
		procedure.setDescription(text);
		owner.addNamespaceElementUniqueName(procedure);
	}

	/** A view of CREATE TABLE ... AS SELECT becomes the table, with the columns and lineage read from its statement. */
	public void postprocessCreateTableAs(MIRSQLViewEntity view) {
		if (!createdAs.remove(view))
			return;
		MIRNamespace owner = view.getNamespace();
		MIRClass table = new MIRClass();
		table.setName(view.getName());
		table.setPhysicalName(view.getName());
		MIRClassifierMap viewMap = MIRBridgeLib.getDestinationOfClassifierMap(view, false);
		for (MIRFeature feature : view.getFeatureByPosition()) {
			MIRAttribute column = new MIRAttribute();
			column.setName(feature.getName());
			column.setPhysicalName(feature.getName());
			column.setPosition(feature.getPosition());
			if (feature.getType() != null)
				column.addType(feature.getType());
			table.addFeature(column);
			MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(feature, false);
			if (map != null) {
				MIRFeatureMap copy = MIRBridgeLib.getDestinationOfFeatureMap(column, true);
				copy.setOperation(map.getOperation());
				for (MIRFeature source : map.getSourceFeatures())
					MIRBridgeLib.addSourceFeature(copy, source);
				for (MIRFeature control : map.getControlFeatures())
					MIRBridgeLib.addControlFeature(copy, control);
			}
		}
		if (viewMap != null) {
			MIRClassifierMap copy = MIRBridgeLib.getDestinationOfClassifierMap(table, true);
			copy.setOperation(viewMap.getOperation());
			for (MIRClassifier source : viewMap.getSourceClassifiers())
				MIRBridgeLib.addSourceClassifier(copy, source);
		}
		for (MIRObject association : new ArrayList<>(view.getDestinationOfSQLViewAssociations()))
			association.delete();
		view.delete();
		owner.addNamespaceElement(table);
		made.add(table);
	}

	/** Makes the foreign keys. */
	public void postprocess() {
		for (Runnable foreignKey : foreignKeys)
			foreignKey.run();
		foreignKeys.clear();
	}

	/** The schema of a name (the default schema for null), made when new; null when the filter drops it. */
	private MIRDatabaseSchema schema(String name) {
		if (name == null)
			name = defaultSchema;
		if (schemas != null && !schemas.matches(name))
			return null;
		MIRDataPackage found = findSchema(name);
		if (found instanceof MIRDatabaseSchema)
			return (MIRDatabaseSchema) found;
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.setName(name);
		schema.setPhysicalName(name);
		model.addDataPackage(schema);
		return schema;
	}

	private MIRDataPackage findSchema(String name) {
		for (Iterator<MIRDataPackage> it = model.getDataPackageIterator(); it.hasNext();) {
			MIRDataPackage schema = it.next();
			if (schema.getName().equalsIgnoreCase(name))
				return schema;
		}
		return null;
	}

	/** The table or view of a name in its schema (null: the default schema, else any schema). */
	private MIRClassifier find(String schema, String name) {
		MIRDataPackage owner = findSchema(schema == null ? defaultSchema : schema);
		MIRClassifier found = owner == null ? null : find(owner, name);
		for (Iterator<MIRDataPackage> it = model.getDataPackageIterator(); found == null && schema == null && it.hasNext();)
			found = find(it.next(), name);
		return found;
	}

	private static MIRClassifier find(MIRNamespace owner, String name) {
		for (MIRNamespaceElement element : owner.getNamespaceElements()) {
			if (element instanceof MIRClassifier && !(element instanceof MIRStoredProcedure) && element.getName().equalsIgnoreCase(name))
				return (MIRClassifier) element;
		}
		return null;
	}

	/** The feature of a name, ignoring case. */
	private static MIRFeature feature(MIRClassifier classifier, String name) {
		for (Iterator<MIRFeature> it = classifier.getFeatureIterator(); it.hasNext();) {
			MIRFeature feature = it.next();
			if (feature.getName().equalsIgnoreCase(name))
				return feature;
		}
		return null;
	}

	private static void addAttributes(MIRKey key, MIRClass mirClass, List<String> columns) {
		for (String column : columns) {
			MIRFeature attribute = feature(mirClass, column);
			if (attribute instanceof MIRAttribute && !key.containsAttribute((MIRAttribute) attribute))
				key.addAttribute((MIRAttribute) attribute);
		}
	}

	private static List<String> names(MIRKey key) {
		List<String> names = new ArrayList<>();
		for (Iterator<MIRAttribute> it = key.getAttributeIterator(); it.hasNext();)
			names.add(it.next().getName().toLowerCase());
		return names;
	}

	private static List<String> lower(List<String> names) {
		List<String> lower = new ArrayList<>();
		for (String name : names)
			lower.add(name.toLowerCase());
		return lower;
	}

	/** A derived type of a column's SQL type, e.g. "NUMBER(10,2)", merged with its likes by the type factorization. */
	private MIRDerivedType createType(String text) {
		MIRDataTypeLib.MIRParsedType parsed = MIRDataTypeLib.MIRParsedType.parseSqlType(text);
		MIRDerivedType type;
		if (converter != null) {
			type = converter.getImportType(parsed.getTypeName(), parsed.getIntLength(), parsed.getIntScale(), parsed.getTypeName());
		} else {
			type = new MIRDerivedType();
			type.setName(text);
			type.setNativeDataType(parsed.getTypeName());
			type.setDataType(MIRDataTypeConverter.UNDEFINED);
			type.setLength(parsed.getIntLength());
			type.setScale(parsed.getIntScale());
		}
		type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, MIRBaseTypeList.getLogicalName(type.getDataType())));
		model.addType(type);
		return type;
	}
}
