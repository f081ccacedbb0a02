package MITI.EtlBridgeLib.parsing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRTransformationDataSet;

/**
 * Resolves the element names of a mapping expression (a feature map's expression tree, else its
 * operation text) to source features: each name is split into its parts (feature, classifier, schema,
 * database), the classifier is looked for among the sources of the feature map's classifier map (or as
 * a query table of the model's SQL query), and the feature found becomes a source of the feature map.
 */
public class MappingExpressionParser {
	private static final Pattern NAME = Pattern.compile("(?:\"[^\"]+\"|\\[[^\\]]+\\]|`[^`]+`|[A-Za-z_#$@][\\w#$@]*)(?:\\s*\\.\\s*(?:\"[^\"]+\"|\\[[^\\]]+\\]|`[^`]+`|[A-Za-z_#$@][\\w#$@]*))*");

	/** The feature map being parsed. */
	protected MIRFeatureMap fm;

	/**
	 * A parser for the feature maps of a design tree processor, with its policy and expression dialect codes;
	 * names are read in every quoting style ("x", [x], `x`), so this generic parser needs none of them.
	 */
	public MappingExpressionParser(DesignTreeProcessor designTreeProcessor, int parserType, int databaseType) {
	}

	/** The parts of an element name: feature, classifier, schema and database names ("" when not given). */
	public class ElementNameParts {
		protected final MIRElementNode node;
		protected String featureName = "";
		protected String classifierName = "";
		protected String schemaName = "";
		protected String dbName = "";

		public ElementNameParts(MIRElementNode node) {
			this.node = node;
		}

		/** Reads the name parts of the node, the last being the feature's. */
		public void parse() {
			List<String> parts = new ArrayList<>();
			for (MIRElementNamePart part : node.getElementNamePartByPosition())
				parts.add(part.getName());
			if (parts.isEmpty() && node.getName() != null && !node.getName().isEmpty())
				parts = split(node.getName());
			set(parts);
		}

		protected void set(List<String> parts) {
			int i = parts.size() - 1;
			featureName = i >= 0 ? parts.get(i--) : "";
			classifierName = i >= 0 ? parts.get(i--) : "";
			schemaName = i >= 0 ? parts.get(i--) : "";
			dbName = i >= 0 ? parts.get(i) : "";
		}
	}

	/** The name parts of an element node; sub classes read names their own way. */
	protected ElementNameParts getElementNameParts(MIRElementNode node) {
		return new ElementNameParts(node);
	}

	/** Called for a query table made for a name that no source has. */
	protected void onNewQueryTable(MIRQueryTable queryTable) {
	}

	/**
	 * The data set of a classifier name that the feature map's sources lack: an input of the model's SQL
	 * query of that name, else a new query table added as its input.
	 */
	protected MIRTransformationDataSet retQueryTable(String schema, String table) {
		MIRClassifierMap classifierMap = fm == null ? null : fm.getClassifierMap();
		MIRObject root = classifierMap == null ? null : classifierMap.getRootModel();
		if (!(root instanceof MIRDiModel) || ((MIRDiModel) root).getSqlQuery() == null)
			return null;
		MIRSqlQuery query = ((MIRDiModel) root).getSqlQuery();
		String name = schema == null || schema.isEmpty() ? table : schema + "." + table;
		MIRTransformationDataSet dataSet = query.getInputTransformationDataSet(name);
		if (dataSet == null) {
			MIRQueryTable queryTable = new MIRQueryTable();
			queryTable.setName(name);
			query.addInputTransformationDataSet(queryTable);
			onNewQueryTable(queryTable);
			dataSet = queryTable;
		}
		return dataSet;
	}

	/** Resolves the element names of a feature map; returns the source features found. */
	public List<MIRFeature> parse(MIRFeatureMap featureMap) {
		this.fm = featureMap;
		List<MIRFeature> found = new ArrayList<>();
		List<MIRElementNode> nodes = new ArrayList<>();
		if (featureMap.getExpression() != null)
			collect(featureMap.getExpression(), nodes);
		if (!nodes.isEmpty()) {
			for (MIRElementNode node : nodes) {
				ElementNameParts parts = getElementNameParts(node);
				parts.parse();
				MIRFeature feature = resolve(parts);
				if (feature != null) {
					found.add(feature);
					List<MIRElementNamePart> nameParts = node.getElementNamePartByPosition();
					if (!nameParts.isEmpty() && !nameParts.get(nameParts.size() - 1).containsReferencedElement(feature))
						nameParts.get(nameParts.size() - 1).addReferencedElement(feature);
				}
			}
		} else if (featureMap.getOperation() != null) {
			Matcher matcher = NAME.matcher(withoutStrings(featureMap.getOperation()));
			while (matcher.find()) {
				ElementNameParts parts = new ElementNameParts(null);
				parts.set(split(matcher.group()));
				MIRFeature feature = resolve(parts);
				if (feature != null)
					found.add(feature);
			}
		}
		for (MIRFeature feature : found)
			MIRBridgeLib.addSourceFeature(featureMap, feature);
		return found;
	}

	/** The source feature of a name: in the named source classifier, else in any source. */
	private MIRFeature resolve(ElementNameParts parts) {
		if (parts.featureName.isEmpty())
			return null;
		MIRClassifierMap classifierMap = fm.getClassifierMap();
		List<MIRClassifier> sources = new ArrayList<>();
		if (classifierMap != null) {
			for (Iterator<MIRClassifier> it = classifierMap.getSourceClassifierIterator(); it.hasNext();)
				sources.add(it.next());
		}
		for (MIRClassifier source : sources) {
			if (!parts.classifierName.isEmpty() && !source.getName().equalsIgnoreCase(parts.classifierName)
					&& !source.getName().equalsIgnoreCase(parts.schemaName + "." + parts.classifierName))
				continue;
			MIRFeature feature = feature(source, parts.featureName);
			if (feature != null)
				return feature;
		}
		if (!parts.classifierName.isEmpty()) {
			MIRTransformationDataSet dataSet = retQueryTable(parts.schemaName, parts.classifierName);
			if (dataSet != null) {
				MIRFeature feature = feature(dataSet, parts.featureName);
				if (feature != null && classifierMap != null)
					MIRBridgeLib.addSourceClassifier(classifierMap, dataSet);
				return feature;
			}
		}
		return null;
	}

	private static MIRFeature feature(MIRClassifier classifier, String name) {
		for (Iterator<MIRFeature> it = classifier.getFeatureIterator(); it.hasNext();) {
			MIRFeature feature = it.next();
			if (feature.getName().equalsIgnoreCase(name))
				return feature;
		}
		return null;
	}

	/** The parts of a dotted name, without their quotes. */
	static List<String> split(String name) {
		List<String> parts = new ArrayList<>();
		for (String part : name.split("\\s*\\.\\s*(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)"))
			parts.add(MIRBridgeLib.removeQuotes(part.trim()));
		return parts;
	}

	/** The text with its '...' strings blanked, so that their words are not taken for names. */
	private static String withoutStrings(String text) {
		return text.replaceAll("'(?:[^']|'')*'", "''");
	}

	private static void collect(MIRObject object, List<MIRElementNode> nodes) {
		if (object instanceof MIRElementNode)
			nodes.add((MIRElementNode) object);
		for (MIRObject child : object.getChildren())
			collect(child, nodes);
	}
}
