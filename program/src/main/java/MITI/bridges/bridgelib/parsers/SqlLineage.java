package MITI.bridges.bridgelib.parsers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRType;

/**
 * Builds the lineage of a SELECT into a destination classifier of a model: the tables read become
 * sources of its classifier map, each output column a feature map from the columns it reads.
 */
class SqlLineage {
	private final Map<String, List<MIRClassifier>> classifiers = new HashMap<>();
	private final Map<String, MIRPackage> packages = new HashMap<>();

	SqlLineage(MIRModel model) {
		index(model);
	}

	private void index(MIRObject object) {
		if (object instanceof MIRClassifier && !(object instanceof MIRType))
			classifiers.computeIfAbsent(object.getName().toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add((MIRClassifier) object);
		if (object instanceof MIRPackage)
			packages.putIfAbsent(object.getName().toLowerCase(Locale.ROOT), (MIRPackage) object);
		for (MIRObject child : object.getChildren())
			index(child);
	}

	/** The classifier of a table reference: by name, in the schema named (or the default schema) when there are several. */
	MIRClassifier findTable(SqlSelect.TableRef table, String defaultSchema, MIRClassifier destination) {
		List<MIRClassifier> found = classifiers.get(table.getTableName().toLowerCase(Locale.ROOT));
		if (found == null)
			return null;
		String schema = table.getSchemaName().isEmpty() ? defaultSchema : table.getSchemaName();
		MIRClassifier best = null;
		for (MIRClassifier classifier : found) {
			if (classifier == destination)
				continue;
			MIRNamespace namespace = classifier.getNamespace();
			if (schema != null && !schema.isEmpty() && namespace != null && namespace.getName().equalsIgnoreCase(schema))
				return classifier;
			if (best == null)
				best = classifier;
		}
		return best;
	}

	/** A new table for a reference that the model lacks, in the package of its schema or beside the destination. */
	MIRClassifier createTable(SqlSelect.TableRef table, String defaultSchema, MIRClassifier destination) {
		MIRClass created = new MIRClass();
		created.setName(table.getTableName());
		created.setPhysicalName(table.getTableName());
		String schema = table.getSchemaName().isEmpty() ? defaultSchema : table.getSchemaName();
		MIRNamespace namespace = schema == null || schema.isEmpty() ? null : packages.get(schema.toLowerCase(Locale.ROOT));
		if (namespace == null)
			namespace = destination.getNamespace();
		if (namespace != null)
			namespace.addNamespaceElementUniqueName(created);
		classifiers.computeIfAbsent(created.getName().toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(created);
		return created;
	}

	static MIRFeature findFeature(MIRClassifier classifier, String name) {
		for (Iterator<MIRFeature> it = classifier.getFeatureIterator(); it.hasNext();) {
			MIRFeature feature = it.next();
			if (feature.getName().equalsIgnoreCase(name) || name.equalsIgnoreCase(feature.getPhysicalName()))
				return feature;
		}
		return null;
	}

	/** The feature a column reference reads, among the tables (by alias or name), or null. */
	static MIRFeature resolve(List<String> reference, List<SqlSelect.TableRef> refs, Map<SqlSelect.TableRef, MIRClassifier> tables) {
		String column = reference.get(reference.size() - 1);
		String qualifier = reference.size() > 1 ? reference.get(reference.size() - 2) : null;
		for (SqlSelect.TableRef ref : refs) {
			MIRClassifier classifier = tables.get(ref);
			if (classifier == null)
				continue;
			if (qualifier != null && !qualifier.equalsIgnoreCase(ref.alias) && !qualifier.equalsIgnoreCase(ref.getTableName()))
				continue;
			MIRFeature feature = findFeature(classifier, column);
			if (feature != null)
				return feature;
		}
		return null;
	}

	/** Interface for making a destination feature that a statement names and the classifier lacks. */
	interface FeatureFactory {
		MIRFeature create(MIRClassifier destination, String name, int position);
	}

	/**
	 * Builds the lineage of the SELECT branches into the destination; returns the source classifiers.
	 * Features missing on the destination are made by the factory (when not null), sources missing in
	 * the model when createSources is set.
	 */
	List<MIRClassifier> build(MIRClassifier destination, List<SqlSelect> selects, String defaultSchema, boolean createSources,
			FeatureFactory factory, boolean applyDataTypes) {
		List<MIRClassifier> sources = new ArrayList<>();
		MIRClassifierMap classifierMap = null;
		for (SqlSelect select : selects) {
			Map<SqlSelect.TableRef, MIRClassifier> tables = new HashMap<>();
			for (SqlSelect.TableRef ref : select.tables) {
				MIRClassifier table = findTable(ref, defaultSchema, destination);
				if (table == null && createSources)
					table = createTable(ref, defaultSchema, destination);
				if (table == null)
					continue;
				tables.put(ref, table);
				if (!sources.contains(table))
					sources.add(table);
				if (classifierMap == null)
					classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(destination, true);
				MIRBridgeLib.addSourceClassifier(classifierMap, table);
			}
			List<Object[]> outputs = expand(select, tables);
			for (int position = 0; position < outputs.size(); position++) {
				SqlSelect.Column column = (SqlSelect.Column) outputs.get(position)[0];
				String name = (String) outputs.get(position)[1];
				MIRFeature target = name.isEmpty() ? null : findFeature(destination, name);
				if (target == null && selects.indexOf(select) > 0 || target == null && name.isEmpty())
					target = destination.getFeatureByPosition(position);
				if (target == null && factory != null && !name.isEmpty())
					target = factory.create(destination, name, position);
				if (target == null)
					continue;
				MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(target, true);
				List<List<String>> references = column.references;
				MIRFeature single = null;
				for (List<String> reference : references) {
					if (reference.get(reference.size() - 1).equals("*"))
						continue;
					MIRFeature source = resolve(reference, select.tables, tables);
					if (source != null) {
						MIRBridgeLib.addSourceFeature(map, source);
						single = source;
					}
				}
				if (!column.isPlainReference() && !column.star && (map.getOperation() == null || map.getOperation().isEmpty()))
					map.setOperation(column.expression);
				if (applyDataTypes && target.getType() == null && single != null && single.getType() != null
						&& (column.isPlainReference() || column.star))
					target.addType(single.getType());
			}
		}
		return sources;
	}

	/** The output columns with their names, '*' expanded to the columns of the tables. */
	private static List<Object[]> expand(SqlSelect select, Map<SqlSelect.TableRef, MIRClassifier> tables) {
		List<Object[]> outputs = new ArrayList<>();
		for (SqlSelect.Column column : select.columns) {
			if (!column.star) {
				outputs.add(new Object[] { column, column.getName() });
				continue;
			}
			List<String> star = column.references.get(0);
			String qualifier = star.size() > 1 ? star.get(star.size() - 2) : null;
			for (SqlSelect.TableRef ref : select.tables) {
				MIRClassifier table = tables.get(ref);
				if (table == null || qualifier != null && !qualifier.equalsIgnoreCase(ref.alias) && !qualifier.equalsIgnoreCase(ref.getTableName()))
					continue;
				for (Iterator<MIRFeature> it = table.getFeatureIterator(); it.hasNext();) {
					MIRFeature feature = it.next();
					List<List<String>> references = new ArrayList<>();
					List<String> reference = new ArrayList<>();
					reference.add(ref.alias.isEmpty() ? ref.getTableName() : ref.alias);
					reference.add(feature.getName());
					references.add(reference);
					outputs.add(new Object[] { new SqlSelect.Column(String.join(".", reference), "", references, true), feature.getName() });
				}
			}
		}
		return outputs;
	}
}
