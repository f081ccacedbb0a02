package MITI.bridges.MicrosoftSqlServerAs.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The steps of Power Query expressions and their columns. A step is a data set in the steps
 * namespace of its table; the star column ("*") of a step or a source stands for the columns not
 * named yet, which the propagation replaces by the named columns the later steps and the table use.
 */
public class Util {

	public static final String STAR = "*";

	/** The sheet each step that reads an Excel workbook navigated to. */
	private static final Map<MIRClassifier, String> excelSheets = new WeakHashMap<MIRClassifier, String>();

	public static boolean isStar(MIRFeature column) {
		return column != null && STAR.equals(column.getName());
	}

	/** Makes the input column a source of the step column. */
	public static void connectColumns(MIRFeature inputColumn, MIRFeature stepColumn) {
		if (inputColumn != null && stepColumn != null)
			MIRBridgeLib.addSourceFeature(MIRBridgeLib.getDestinationOfFeatureMap(stepColumn, true), inputColumn);
	}

	/**
	 * The column of a source table or file by name, compared by the collation; when it has none and
	 * create is set, a new one.
	 */
	public static MIRFeature createDatabaseColumn(MIRClassifier classifier, String name, boolean optional, CollationMode collation, boolean create) {
		for (MIRFeature feature : classifier.getFeatures()) {
			if (collation == CollationMode.CaseSensitive ? feature.getName().equals(name) : feature.getName().equalsIgnoreCase(name))
				return feature;
		}
		if (!create)
			return null;
		MIRAttribute column = new MIRAttribute();
		column.setName(name);
		column.setOptional(optional);
		classifier.addFeature(column);
		column.setPosition((short) classifier.getFeatureCount());
		return column;
	}

	/** A new step of a function's handler in the namespace, named after the function. */
	public static MIRDataSet createStepClassifier(PowerQueryHandlerBase handler, MIRNamespace namespace) {
		return newStep(handler.getFunctionName(), namespace);
	}

	/** A new step reading all the columns of a table of the model. */
	public static MIRDataSet createStepClassifier(MIRDimension dimension, MIRNamespace namespace) {
		MIRDataSet step = newStep(dimension.getName(), namespace);
		propagateFeatures(dimension, step);
		return step;
	}

	/** A new step holding one column. */
	public static MIRDataSet createStepClassifier(MIRDataAttribute column, MIRNamespace namespace) {
		MIRDataSet step = newStep(column.getName(), namespace);
		propagateFeature(step, column);
		return step;
	}

	private static MIRDataSet newStep(String name, MIRNamespace namespace) {
		MIRDataSet step = new MIRDataSet();
		step.setName(name);
		step.setNativeType("Power Query Step");
		namespace.addNamespaceElementUniqueName(step, '_');
		return step;
	}

	public static void setExcelSheetName(MIRClassifier step, String sheet) {
		excelSheets.put(step, sheet);
	}

	/** The sheet of the workbook the step reads, or null. */
	public static String getExcelSheetName(MIRModel model, MIRClassifier step) {
		return excelSheets.get(step);
	}

	/**
	 * The column of a step by name; when it has none and create is set, a new one fed, as its star
	 * is, by the columns of the previous steps (so that the propagation follows it back). A step
	 * that could not be read (null) has none.
	 */
	public static MIRFeature getPreviousStepColumn(MIRDataSet step, String name, boolean create) {
		if (step == null)
			return null;
		MIRFeature column = step.getFeature(name);
		if (column != null || !create)
			return column;
		column = getStepColumn(step, name, true);
		MIRFeature star = step.getFeature(STAR);
		MIRFeatureMap starMap = star == null ? null : MIRBridgeLib.getDestinationOfFeatureMap(star, false);
		if (starMap != null) {
			for (MIRFeature source : starMap.getSourceFeatures())
				connectColumns(source, column);
		}
		return column;
	}

	/** The column of a step by name; when it has none and create is set, a new one. */
	public static MIRFeature getStepColumn(MIRDataSet step, String name, boolean create) {
		MIRFeature column = step.getFeature(name);
		if (column == null && create && name != null) {
			column = new MIRDataAttribute();
			column.setName(name);
			step.addFeature(column);
			column.setPosition((short) step.getFeatureCount());
		}
		return column;
	}

	/** Adds a column to the step fed by the column. */
	public static void propagateFeature(MIRDataSet step, MIRFeature column) {
		connectColumns(column, getStepColumn(step, column.getName(), true));
	}

	/** Adds each column of the source to the step, fed by it. */
	public static void propagateFeatures(MIRClassifier source, MIRDataSet step) {
		if (source == null)
			return;
		for (MIRFeature column : new ArrayList<MIRFeature>(source.getFeatures()))
			propagateFeature(step, column);
		MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(step, true), source);
	}
}
