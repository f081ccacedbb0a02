package MITI.bridges.jdbc4.Import.database;

import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.TypedObject;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Makes a model of the metadata an importer loaded, for the schemas given: a package a schema,
 * in it a class a table and an SQL view entity a view (with its SQL), their columns typed, the
 * primary and unique keys, the foreign keys, the indexes, and the stored procedures with their
 * arguments (and their code as description).
 */
public class ModelItemImporter {

	/** The date of an object whose database tells none. */
	public static final MIRDate EMPTY_DATE = MIRDate.NONE;

	private final DatabaseImporter importer;
	private final Map<String, MIRDesignPackage> packages = new HashMap<String, MIRDesignPackage>();
	private final Map<String, MIRClassifier> classifiers = new HashMap<String, MIRClassifier>();
	private final Map<String, MIRStoredProcedure> procedures = new HashMap<String, MIRStoredProcedure>();
	private final Map<String, MIRCandidateKey> keys = new HashMap<String, MIRCandidateKey>();
	private final Map<String, MIRType> types = new HashMap<String, MIRType>();
	private final Set<String> arguments = new HashSet<String>();
	private MIRStoreModel model;

	public ModelItemImporter(DatabaseImporter importer) {
		this.importer = importer;
	}

	private static String key(String... names) {
		return String.join("\u0000", java.util.Arrays.stream(names).map(String::valueOf).toArray(String[]::new));
	}

	/** @return a model named name of the importer's objects in the schemas given */
	public MIRStoreModel createModel(String name, Collection<Schema> schemas) {
		model = new MIRStoreModel();
		model.setName(name);
		model.setSystemType(importer.getSystemType());
		model.setSystemMajorVersion(importer.getDatabaseEnvironment().getDatabaseMajorVersion());
		model.setSystemMinorVersion(importer.getDatabaseEnvironment().getDatabaseMinorVersion());
		model.setCreationTime(importer.getCreationDate());
		model.setModificationTime(importer.getModificationDate());
		model.setDescription(importer.getDbDescription());
		model.setSystemCase((byte) importer.getSystemCase());
		MBI_JDBC4.MSG_CREATING_SCHEMES.log();
		for (Schema schema : schemas) {
			MIRDesignPackage pkg = new MIRDesignPackage();
			pkg.setName(schema.getName() == null ? importer.getDbName() : schema.getName());
			pkg.setComment(schema.getComment());
			model.addDesignPackageUniqueName(pkg);
			packages.put(String.valueOf(schema.getName()), pkg);
		}
		MBI_JDBC4.MSG_CREATING_CLASSFIERS.log();
		for (Classifier classifier : importer.getClassifiers())
			createClassifier(classifier);
		MBI_JDBC4.MSG_CREATING_FEATURES.log();
		importer.getFeatures().stream().sorted(Comparator.comparingInt(Feature::getPosition)).forEach(this::createFeature);
		MBI_JDBC4.MSG_CREATING_PK.log();
		createCandidateKeys(importer.getCandidateKeyColumns());
		MBI_JDBC4.MSG_CREATING_FK.log();
		createForeignKeys(importer.getForeignKeyColumns());
		MBI_JDBC4.MSG_CREATING_INDEXES.log();
		createIndexes(importer.getIndexMembers());
		MBI_JDBC4.MSG_CREATING_PROCEDURES.log();
		for (Procedure procedure : importer.getProcedures())
			createProcedure(procedure);
		MBI_JDBC4.MSG_CREATING_ARGUMENTS.log();
		importer.getArguments().stream().sorted(Comparator.comparingInt(Argument::getPosition)).forEach(this::createArgument);
		MBI_JDBC4.MSG_CREATING_STATEMENT.log();
		for (SqlText text : importer.getSqlTexts())
			setSqlText(text);
		return model;
	}

	private void createClassifier(Classifier classifier) {
		MIRDesignPackage pkg = packages.get(String.valueOf(classifier.getSchemaName()));
		if (pkg == null)
			return;
		MIRClassifier created = classifier.isView() ? new MIRSQLViewEntity() : new MIRClass();
		created.setName(classifier.getName());
		created.setPhysicalName(classifier.getName());
		created.setNativeType(classifier.getMIRType().name().replace('_', ' '));
		created.setComment(classifier.getComment());
		pkg.addNamespaceElementUniqueName(created);
		classifiers.put(key(classifier.getSchemaName(), classifier.getName()), created);
		for (Map.Entry<String, String> udp : classifier.getUDPs().entrySet()) {
			if (udp.getValue() != null)
				MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, created.getElementType(), udp.getKey(), (byte) 0, "", "", "SQL_VARCHAR", true),
						udp.getValue(), created);
		}
	}

	private void createFeature(Feature feature) {
		MIRClassifier classifier = classifiers.get(key(feature.getSchemaName(), feature.getClassifierName()));
		// a column that two loads tell (the driver's and the catalog's, of an external table) is made once
		if (classifier == null || classifier.getFeature(feature.getName()) != null)
			return;
		MIRStructuralFeature attribute = classifier instanceof MIRSQLViewEntity ? new MIRSQLViewAttribute() : new MIRAttribute();
		attribute.setName(feature.getName());
		attribute.setPhysicalName(feature.getName());
		attribute.setComment(feature.getComment());
		attribute.setPosition((short) feature.getPosition());
		attribute.setOptional(feature.isNullable());
		attribute.setInitialValue(feature.getDefaultValue());
		attribute.addType(type(feature));
		classifier.addFeatureUniqueName(attribute);
	}

	/** @return the type of a column or argument, one a data type, size and scale, in the model */
	private MIRType type(TypedObject object) {
		String name = object.getTypeDisplayName();
		if (object.getSize() > 0)
			name += "(" + object.getSize() + (object.getScale() > 0 ? "," + object.getScale() : "") + ")";
		return types.computeIfAbsent(name, n -> {
			MIRDerivedType type = new MIRDerivedType();
			type.setName(n);
			type.setDataType(object.getTypeDisplayName());
			type.setNativeDataType(object.getTypeDisplayName());
			type.setLength(object.getSize());
			type.setScale(object.getScale());
			model.addType(type);
			return type;
		});
	}

	private MIRAttribute attribute(MIRClassifier classifier, String name) {
		return classifier == null ? null : (MIRAttribute) classifier.getFeature(name);
	}

	private void createCandidateKeys(List<KeyColumn> columns) {
		Map<String, List<KeyColumn>> byKey = columns.stream().sorted(Comparator.comparingInt(KeyColumn::getPosition))
				.collect(Collectors.groupingBy(c -> key(c.getSchemaName(), c.getClassifierName(), c.getName()), LinkedHashMap::new, Collectors.toList()));
		for (Map.Entry<String, List<KeyColumn>> entry : byKey.entrySet()) {
			KeyColumn first = entry.getValue().get(0);
			MIRClassifier classifier = classifiers.get(key(first.getSchemaName(), first.getClassifierName()));
			if (!(classifier instanceof MIRClass))
				continue;
			MIRCandidateKey key = new MIRCandidateKey();
			key.setName(first.getName() == null ? first.getClassifierName() + "_PK" : first.getName());
			key.setUniqueKey(first.isUnique());
			((MIRClass) classifier).addKey(key);
			if (first.isPrimary())
				key.addPrimaryOfClass((MIRClass) classifier);
			for (KeyColumn column : entry.getValue()) {
				MIRAttribute attribute = attribute(classifier, column.getColumnName());
				if (attribute != null)
					key.addAttribute(attribute);
			}
			keys.put(entry.getKey(), key);
		}
	}

	private void createForeignKeys(List<Association> associations) {
		Map<String, List<Association>> byKey = associations.stream().sorted(Comparator.comparingInt(a -> a.getTo().getPosition()))
				.collect(Collectors.groupingBy(a -> key(a.getTo().getSchemaName(), a.getTo().getClassifierName(), a.getTo().getName()), LinkedHashMap::new,
						Collectors.toList()));
		for (List<Association> columns : byKey.values()) {
			KeyColumn to = columns.get(0).getTo();
			KeyColumn from = columns.get(0).getFrom();
			MIRClassifier classifier = classifiers.get(key(to.getSchemaName(), to.getClassifierName()));
			if (!(classifier instanceof MIRClass))
				continue;
			MIRForeignKey foreignKey = new MIRForeignKey();
			foreignKey.setName(to.getName());
			((MIRClass) classifier).addKey(foreignKey);
			for (Association column : columns) {
				MIRAttribute attribute = attribute(classifier, column.getTo().getColumnName());
				if (attribute != null)
					foreignKey.addAttribute(attribute);
			}
			MIRCandidateKey candidateKey = keys.get(key(from.getSchemaName(), from.getClassifierName(), from.getName()));
			if (candidateKey == null) {
				MIRClassifier referenced = classifiers.get(key(from.getSchemaName(), from.getClassifierName()));
				candidateKey = referenced instanceof MIRClass ? ((MIRClass) referenced).getPrimaryCandidateKey() : null;
			}
			if (candidateKey != null)
				foreignKey.addCandidateKey(candidateKey);
			else
				MBI_JDBC4.WRN_FOREIGNKEY_WITHOUT_CANDIDATEKEY.log(to.getName(), from.getClassifierName());
		}
	}

	private void createIndexes(List<IndexMember> members) {
		Map<String, List<IndexMember>> byIndex = members.stream().sorted(Comparator.comparingInt(IndexMember::getPosition))
				.collect(Collectors.groupingBy(m -> key(m.getSchemaName(), m.getClassifierName(), m.getName()), LinkedHashMap::new, Collectors.toList()));
		for (List<IndexMember> columns : byIndex.values()) {
			IndexMember first = columns.get(0);
			MIRClassifier classifier = classifiers.get(key(first.getSchemaName(), first.getClassifierName()));
			if (!(classifier instanceof MIRClass) || first.getName() == null)
				continue;
			MIRIndex index = new MIRIndex();
			index.setName(first.getName());
			index.setNativeType((first.isUnique() ? "UNIQUE " : "") + (first.isClustered() ? "CLUSTERED " : "") + "INDEX");
			((MIRClass) classifier).addIndex(index);
			for (IndexMember column : columns) {
				MIRIndexMember member = new MIRIndexMember();
				member.setName(column.getColumnName());
				member.setPosition((short) column.getPosition());
				member.setSortOrder((byte) (column.isAscending() ? 0 : 1));
				MIRAttribute attribute = attribute(classifier, column.getColumnName());
				if (attribute != null)
					member.addAttribute(attribute);
				index.addIndexMember(member);
			}
		}
	}

	private void createProcedure(Procedure procedure) {
		MIRDesignPackage pkg = packages.get(String.valueOf(procedure.getSchemaName()));
		if (pkg == null) {
			// a schema of another model of a multi-model import is not one the importer lacks
			if (importer.getSchemas().stream().noneMatch(schema -> String.valueOf(schema.getName()).equals(String.valueOf(procedure.getSchemaName()))))
				MBI_JDBC4.WRN_PROC_SCHEMA_NF.log(procedure.getSchemaName(), procedure.getName());
			return;
		}
		String procedureKey = procedureKey(procedure.getSchemaName(), procedure.getName(), procedure.getNativeId());
		if (procedures.containsKey(procedureKey))
			return;
		MIRStoredProcedure created = new MIRStoredProcedure();
		created.setName(procedure.getName());
		created.setPhysicalName(procedure.getName());
		created.setNativeType(procedure.getType());
		created.setComment(procedure.getComment());
		pkg.addNamespaceElementUniqueName(created);
		procedures.put(procedureKey, created);
	}

	/** @return the key of a procedure: by its id where the database tells overloads apart by ids, else by its name */
	private String procedureKey(String schemaName, String name, String nativeId) {
		return importer.supportsOperationsOverloading && nativeId != null ? key(schemaName, "#" + nativeId) : key(schemaName, name);
	}

	private void createArgument(Argument argument) {
		String procedureKey = procedureKey(argument.getSchemaName(), argument.getProcedureName(), argument.getProcedureId());
		MIRStoredProcedure procedure = procedures.get(procedureKey);
		if (procedure == null) {
			if (packages.containsKey(String.valueOf(argument.getSchemaName())))
				MBI_JDBC4.WRN_ARG_PROC_NF.log(argument.getProcedureName(), argument.getName());
			return;
		}
		if (argument.getName() == null || argument.getName().isEmpty()) {
			MBI_JDBC4.WRN_ARG_NONAME.log(argument.getProcedureName());
			return;
		}
		if (!arguments.add(key(procedureKey, argument.getName())))
			return;
		MIRArgument created = new MIRArgument();
		created.setName(argument.getName());
		created.setComment(argument.getComment());
		created.setPosition((short) argument.getPosition());
		created.setKind((byte) argument.getKind().ordinal());
		created.setNativeType(argument.getKind().name());
		created.addType(type(argument));
		procedure.addArgument(created);
	}

	/** The SQL of a view becomes its view statement, the code of a procedure its description. */
	private void setSqlText(SqlText text) {
		if (text.getObjectType() == SqlText.ObjectType.VIEW) {
			MIRClassifier view = classifiers.get(key(text.getSchemaName(), text.getName()));
			if (view instanceof MIRSQLViewEntity)
				((MIRSQLViewEntity) view).setViewStatement(text.getSqlText());
		} else {
			MIRStoredProcedure procedure = procedures.get(procedureKey(text.getSchemaName(), text.getName(), text.getProcedureId()));
			if (procedure != null)
				procedure.setDescription(text.getSqlText());
		}
	}
}
