package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRDesignPackage;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a DAX query (EVALUATE and the table function it evaluates, such as SUMMARIZECOLUMNS) into
 * the lineage of the Query data set: its output columns, in order, are the column references
 * (table[column]) among the function's arguments and its named expressions ("Name", expression);
 * each feeds the query field at its position from the columns and measures it reads. A
 * table[column] is a column of the table, a dimension of the data source's package; a [name]
 * alone is a measure of the cube.
 */
public class DaxParser {
	/** 'quoted table'[column], table[column], [name], "string", a word, or one other character. */
	private static final Pattern TOKEN = Pattern.compile("(?:('(?:[^']|'')*')|([A-Za-z_][\\w.]*))?\\[([^\\]]*)\\]|\"(?:[^\"]|\"\")*\"|[A-Za-z_][\\w.]*|\\S");
	/** The table functions whose arguments give the output columns. */
	private static final List<String> TABLE_FUNCTIONS = Arrays.asList("SUMMARIZECOLUMNS", "SUMMARIZE", "ADDCOLUMNS", "SELECTCOLUMNS", "GROUPBY");

	private final MIRLogger log;
	private final MIRDesignPackage sourcePackage;
	private final MIRClassifier cube;
	/** The dimensions made under another name because the table's name was taken, by table. */
	private final Map<String, MIRDimension> dimensions = new HashMap<>();

	public DaxParser(MIRLogger log, MIRDesignPackage sourcePackage, MIRClassifier cube) {
		this.log = log;
		this.sourcePackage = sourcePackage;
		this.cube = cube;
	}

	public void parse(MIRClassifierMap classifierMap) {
		String text = classifierMap.getOperation();
		List<MatchResult> tokens = new ArrayList<>();
		for (Matcher m = TOKEN.matcher(text); m.find();)
			tokens.add(m.toMatchResult());
		int start = 0;
		while (start + 1 < tokens.size() && !(TABLE_FUNCTIONS.contains(tokens.get(start).group().toUpperCase(Locale.ROOT)) && tokens.get(start + 1).group().equals("(")))
			start++;
		if (start + 1 >= tokens.size()) {
			BLIB.DBG_DEBUG.log(log, "No table function in the DAX query: " + text);
			return;
		}
		List<List<MatchResult>> arguments = arguments(tokens, start + 2);
		int position = 1;
		for (int i = 0; i < arguments.size(); i++) {
			List<MatchResult> argument = arguments.get(i);
			boolean named = argument.size() == 1 && argument.get(0).group().startsWith("\"") && i + 1 < arguments.size();
			if (!named && !(argument.size() == 1 && argument.get(0).group(3) != null && argument.get(0).group().indexOf('[') > 0))
				continue;
			List<MatchResult> expression = named ? arguments.get(++i) : argument;
			MIRFeature field = MIRBridgeLib.getFeatureByPosition(classifierMap.getDestinationClassifier(), position++);
			if (field == null || expression.isEmpty())
				continue;
			MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(field, true);
			if (named)
				featureMap.setOperation(text.substring(expression.get(0).start(), expression.get(expression.size() - 1).end()));
			for (MatchResult token : expression) {
				if (token.group(3) != null)
					MIRBridgeLib.addSourceFeature(featureMap, getFeature(token));
			}
		}
	}

	/** The arguments of a function call, from the token after its "(" to its ")". */
	private static List<List<MatchResult>> arguments(List<MatchResult> tokens, int from) {
		List<List<MatchResult>> arguments = new ArrayList<>();
		List<MatchResult> argument = new ArrayList<>();
		int depth = 0;
		for (int i = from; i < tokens.size() && depth >= 0; i++) {
			String token = tokens.get(i).group();
			depth += token.equals("(") ? 1 : token.equals(")") ? -1 : 0;
			if (depth < 0 || depth == 0 && token.equals(",")) {
				arguments.add(argument);
				argument = new ArrayList<>();
			} else {
				argument.add(tokens.get(i));
			}
		}
		return arguments;
	}

	/** The column of a table[column] reference, or the measure of a [name]; made the first time. */
	private MIRFeature getFeature(MatchResult reference) {
		String table = reference.group(1) != null ? reference.group(1).substring(1, reference.group(1).length() - 1).replace("''", "'") : reference.group(2);
		String name = reference.group(3);
		if (table == null) {
			MIRFeature measure = cube.getFeature(name);
			if (measure == null) {
				measure = new MIRMeasure();
				measure.setName(name);
				measure.setNativeType("Measure");
				cube.addFeature(measure);
			}
			return measure;
		}
		MIRNamespaceElement element = sourcePackage.getNamespaceElement(table);
		if (!(element instanceof MIRDimension))
			element = dimensions.get(table);
		if (element == null) {
			element = new MIRDimension();
			element.setName(table);
			element.setNativeType("Table");
			sourcePackage.addNamespaceElementUniqueName(element);
			dimensions.put(table, (MIRDimension) element);
		}
		MIRDimension dimension = (MIRDimension) element;
		MIRFeature column = dimension.getFeature(name);
		if (column == null) {
			column = new MIRDimensionAttribute();
			column.setName(name);
			column.setNativeType("Column");
			dimension.addFeature(column);
		}
		return column;
	}
}
