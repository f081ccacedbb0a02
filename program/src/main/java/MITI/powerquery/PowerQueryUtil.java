/*
 * Rewires column lineage so that a column whose only, unmodified source is a star column (as
 * judged by Util.isStar) in an upstream classifier gets a named column there instead.
 * propagateColumnsThroughSteps handles each feature of a classifier. It then recurses into the
 * source classifiers of the classifier map whose destination is that classifier. Exclusions added
 * through doNotPropagateColumn go into one static set shared by all callers, and nothing here
 * removes entries, so they last as long as the class is loaded.
 */
package MITI.powerquery;

import MITI.bridges.MicrosoftSqlServerAs.Import.TabularModelUtil;
import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRStoreModel;

import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

public class PowerQueryUtil {
	
	/**
	 * Columns that must keep their star source; checked only for columns that match none of the
	 * kind tests in propagateColumnThroughSteps.
	 */
	private static Set<MIRFeature> noPropagateColumns = 
			new HashSet<MIRFeature>();
	
	public static void doNotPropagateColumn(MIRFeature column) {
		noPropagateColumns.add(column);
	}
	
	public static void propagateColumnsThroughSteps(MIRStoreModel model, 
			MIRClassifier classifier, boolean onlyPrevious) {
		// The cast through the raw SortedSet reads the feature set as typed columns; each column
		// is handled before any source classifier is visited.
		for(MIRFeature column : (SortedSet<MIRFeature>)(SortedSet)classifier.getFeatures()) 
			propagateColumnThroughSteps(model, column, onlyPrevious);
		MIRClassifierMap classifierMap = 
				MIRBridgeLib.getDestinationOfClassifierMap(classifier, false);
		if(classifierMap != null) {
			// Only a direct self-reference is skipped, so a classifier that lists itself as a
			// source does not recurse on itself.
			for(MIRClassifier sourceCls : (SortedSet<MIRClassifier>)(SortedSet)classifierMap.getSourceClassifiers()) {
				if(sourceCls == classifier)
					continue;
				propagateColumnsThroughSteps(model, sourceCls, onlyPrevious);
			}
		}
	}
	
	private static void propagateColumnThroughSteps(MIRStoreModel model,
			MIRFeature column, boolean onlyPrevious) {
		// The name is read before the checks because it may later gain an Excel sheet prefix.
		String columnName = MIRBridgeLib.getPhysicalName(column);
		// No need to handle those
		if(column.isInstanceOf((short) 84)
		|| column.isInstanceOf((short) 14)
		|| column.isInstanceOf((short) 26)) 
			return;
		// Columns of this kind are only propagated on request
		if(column.isInstanceOf((short) 97)) {
			// For this kind the flag works in reverse: the column goes on only when onlyPrevious
			// is true.
			if(!onlyPrevious)
				return;
		}
		// or particular dimension columns (like row numbers)
		else if(column.isInstanceOf((short) 88)) {
			if(column.getNativeType().equals("rowNumber"))
				return;
		}
		else {
			// The exclusion set and the star test apply only to columns outside the two kinds
			// tested above.
			if(noPropagateColumns.contains(column)) return;
			if(Util.isStar(column)) return; 
		}
		// Only a plain pass-through map is rewired: it must exist, have an empty operation and
		// have exactly one source feature.
		MIRFeatureMap lastmap = MIRBridgeLib.getDestinationOfFeatureMap(column, false);
		if(lastmap == null) return;
		if(!lastmap.getOperation().isEmpty()) 
			return;
		if(lastmap.getSourceFeatures().size() != 1)
			return;
		MIRFeature basecolumn = lastmap.getSourceFeatures().first();
		MIRClassifier basecls = basecolumn.getClassifier();
		// A named source that is not a star column is left as it is.
		if(!Util.isStar(basecolumn))
			return;
		if(basecls instanceof MIRClass 
		|| basecls instanceof MIRFlatTextFile) {
			// For a sheet named Sheet1 and a column named Amount, the new base column is named
			// Sheet1.Amount; a null or empty sheet name leaves the plain name.
			String excelSheetName = Util.getExcelSheetName(model, column.getClassifier());
			if(excelSheetName != null && !excelSheetName.isEmpty())
				columnName = excelSheetName + "." + columnName;
			MIRFeature basetabcol = Util.createDatabaseColumn(basecls, columnName, false, CollationMode.CaseSensitive, false);
			// When the first call returns null, it is retried with the final flag set to true, and
			// the column it returns is given lineage option 4096.
			if(basetabcol == null) {
				basetabcol = Util.createDatabaseColumn(basecls, columnName, false, CollationMode.CaseSensitive, true);
				basetabcol.setLineageOption(4096);
			}
			// The named column is added before the star column is removed, so the map ends with
			// the named column as its single source.
			MIRBridgeLib.addSourceFeature(lastmap, basetabcol);
			lastmap.removeSourceFeature(basecolumn);
		} 
		else if(basecls instanceof MIRDataSet) {
			// A data set source takes the previous-step column of the same name instead of a new
			// table column.
			MIRFeature basecalccol = Util.getPreviousStepColumn((MIRDataSet)basecls, columnName, true);
			MIRBridgeLib.addSourceFeature(lastmap, basecalccol);
			lastmap.removeSourceFeature(basecolumn);
		} 
		else if(basecls instanceof MIRDimension) {
			// A dimension source gets a dimension attribute of the same name.
			MIRFeature basedimcol = TabularModelUtil.createDimensionAttribute((MIRDimension)basecls, columnName, false); 
			MIRBridgeLib.addSourceFeature(lastmap, basedimcol);
			lastmap.removeSourceFeature(basecolumn);
		}
	}

}
