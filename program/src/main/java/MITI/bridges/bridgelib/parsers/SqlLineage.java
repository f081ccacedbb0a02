package MITI.bridges.bridgelib.parsers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

/**
 * The expression analyzer over the tables of a model: a table name resolves to the classifier of
 * that name (in the schema named, or the default schema), a column to the feature of that name in
 * the tables in scope, and an output column to the destination's feature of that name.
 */
class SqlLineage extends MIRExpressionAnalyzer {
	private final Map<String, List<MIRClassifier>> classifiers = new HashMap<>();
	private final Map<String, MIRPackage> packages = new HashMap<>();
	/** The schema of unqualified table names ("" for any). */
	String defaultSchema = "";
	/** True when tables the model lacks are made. */
	boolean createSources = false;
	/** The classifier written, beside which new tables of no known schema are made. */
	MIRClassifier destination = null;
	/** Makes the destination features the statement names and the destination lacks (null: none made). */
	FeatureFactory factory = null;

	SqlLineage(MIRLogger log, MIRModel model, int toolType, int databaseType) {
		super(log, toolType, databaseType);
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

	@Override
	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> scope, Collection<MIRElement> elements) {
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		String name = node.getName();
		if (node.getDestinationElementType() == 75) {
			String schema = parts.size() > 1 ? parts.get(parts.size() - 2).getName() : defaultSchema;
			MIRClassifier table = findTable(name, schema);
			if (table == null && createSources)
				table = createTable(name, schema);
			if (table != null)
				elements.add(table);
		} else if (node.getDestinationElementType() == 77) {
			for (MIRClassifier classifier : scope) {
				MIRFeature feature = findFeature(classifier, name);
				if (feature != null)
					elements.add(feature);
			}
		}
	}

	/** The classifier of a table name: in the schema named when there are several. */
	private MIRClassifier findTable(String name, String schema) {
		List<MIRClassifier> found = classifiers.get(name.toLowerCase(Locale.ROOT));
		if (found == null)
			return null;
		MIRClassifier best = null;
		for (MIRClassifier classifier : found) {
			if (classifier == destination)
				continue;
			if (best == null)
				best = classifier;
			MIRNamespace namespace = classifier.getNamespace();
			if (!schema.isEmpty() && namespace != null && namespace.getName().equalsIgnoreCase(schema))
				return classifier;
		}
		return best;
	}

	/** A new table for a name that the model lacks, in the package of its schema or beside the destination. */
	private MIRClassifier createTable(String name, String schema) {
		MIRNamespace namespace = packages.get(schema.toLowerCase(Locale.ROOT));
		if (namespace == null && destination != null)
			namespace = destination.getNamespace();
		if (namespace == null)
			return null;
		MIRClass created = new MIRClass();
		created.setName(name);
		created.setPhysicalName(name);
		namespace.addNamespaceElementUniqueName(created);
		classifiers.computeIfAbsent(name.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(created);
		return created;
	}

	private static MIRFeature findFeature(MIRClassifier classifier, String name) {
		for (Iterator<MIRFeature> it = classifier.getFeatureIterator(); it.hasNext();) {
			MIRFeature feature = it.next();
			if (feature.getName().equalsIgnoreCase(name) || name.equalsIgnoreCase(feature.getPhysicalName()))
				return feature;
		}
		return null;
	}

	/** The destination feature of an output column: by name, else by position, else made by the factory. */
	@Override
	public MIRFeature getDstFeature(MIRClassifier dstClassifier, LookupOptions options) {
		MIRFeature target = options.getName().isEmpty() ? null : findFeature(dstClassifier, options.getName());
		if (target == null)
			target = dstClassifier.getFeatureByPosition(options.getPosition() - 1);
		if (target == null && factory != null && !options.getName().isEmpty())
			target = factory.create(dstClassifier, options.getName(), options.getPosition() - 1);
		return target;
	}

	/** Conditions are not recorded as a feature. */
	@Override
	public MIRFeature getDstCondition(MIRClassifier dstClassifier) {
		return null;
	}

	@Override
	public boolean isStarCandidate(MIRFeature feature, boolean hasStar) {
		return true;
	}

	/** Interface for making a destination feature that a statement names and the classifier lacks. */
	interface FeatureFactory {
		MIRFeature create(MIRClassifier destination, String name, int position);
	}
}
