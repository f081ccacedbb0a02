package MITI.powerquery.functions;

import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handler for the table functions (Table.*): a new step fed by the table of the first argument.
 * Table.SelectColumns keeps the listed columns, Table.RemoveColumns drops them, Table.RenameColumns
 * renames the listed {old, new} columns, Table.AddColumn adds a column computed from the fields its
 * expression names, Table.TransformColumnTypes and the others keep every column.
 */
public class Table_Transform extends PowerQueryHandlerBase {

	/** A field of the current row in an each expression: [Amount]. */
	private static final Pattern FIELD = Pattern.compile("\\[([^\\[\\]]+)\\]");

	public Table_Transform(PowerQueryParseContext context) {
		super(context);
	}

	/** The text values of a list argument (a name, a list of names, or a list of lists). */
	private static List<List<String>> getLists(ExecutionAtom atom) {
		List<List<String>> lists = new ArrayList<List<String>>();
		if (atom instanceof Sequence) {
			List<String> names = new ArrayList<String>();
			for (ExecutionAtom item : ((Sequence) atom).getValues()) {
				if (item instanceof Sequence)
					lists.addAll(getLists(item));
				else if (item.getValue() != null)
					names.add(item.getValue());
			}
			if (!names.isEmpty())
				lists.add(names);
		} else if (atom != null && atom.getValue() != null) {
			List<String> names = new ArrayList<String>();
			names.add(atom.getValue());
			lists.add(names);
		}
		return lists;
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> values, ExecutionAtom result, MIRModel model) {
		List<MIRObject> results = new LinkedList<MIRObject>();
		ExecutionAtom tableAtom = values.size() >= 1 && values.get(0) instanceof Pair ? ((Pair) values.get(0)).getRight() : null;
		ExecutionAtom listAtom = values.size() >= 2 && values.get(1) instanceof Pair ? ((Pair) values.get(1)).getRight() : null;
		MIRDataSet previous = MUtil.getResolvedStepAttachment(tableAtom, this.stepsNamespace);
		MIRDimension dimension = MUtil.getTableAttachment(tableAtom);
		if (previous == null && dimension != null)
			previous = Util.createStepClassifier(dimension, this.stepsNamespace);
		if (previous == null)
			return results;
		MIRDataSet step = Util.createStepClassifier(this, this.stepsNamespace);
		results.add(step);
		MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(step, true), previous);
		List<List<String>> lists = getLists(listAtom);
		Set<String> skipped = new HashSet<String>();
		String function = getFunctionName();
		if (function.equals("Table.SelectColumns")) {
			for (List<String> names : lists) {
				for (String name : names)
					Util.connectColumns(Util.getPreviousStepColumn(previous, name, true), Util.getStepColumn(step, name, true));
			}
			return results;
		}
		if (function.equals("Table.RemoveColumns")) {
			for (List<String> names : lists)
				skipped.addAll(names);
		} else if (function.equals("Table.RenameColumns")) {
			for (List<String> names : lists) {
				if (names.size() == 2) {
					skipped.add(names.get(0));
					Util.connectColumns(Util.getPreviousStepColumn(previous, names.get(0), true), Util.getStepColumn(step, names.get(1), true));
				}
			}
		} else if (function.equals("Table.AddColumn") && listAtom != null && listAtom.getValue() != null && values.size() >= 3
				&& values.get(2) instanceof Pair) {
			// the new column computes the expression of the fields [x] it names
			String expression = String.valueOf(((Pair) values.get(2)).getRight());
			MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(Util.getStepColumn(step, listAtom.getValue(), true), true);
			map.setOperation(expression);
			Matcher matcher = FIELD.matcher(expression);
			while (matcher.find())
				MIRBridgeLib.addSourceFeature(map, Util.getPreviousStepColumn(previous, matcher.group(1), true));
		} else if (function.equals("Table.TransformColumnTypes")) {
			for (List<String> names : lists) {
				if (!names.isEmpty())
					Util.getPreviousStepColumn(previous, names.get(0), true);
			}
		}
		for (MIRFeature column : new ArrayList<MIRFeature>(previous.getFeatures())) {
			if (!skipped.contains(column.getName()))
				Util.propagateFeature(step, column);
		}
		return results;
	}
}
