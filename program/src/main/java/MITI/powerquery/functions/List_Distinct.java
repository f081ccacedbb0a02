/*
 * Handles a distinct-list call by creating one step classifier and feeding it lineage from the
 * first argument. That argument is read from a Pair's right side. If it resolves to a step, all of
 * that step's features are copied. If it does not resolve but carries a column attachment, only
 * that column is linked. The new classifier is returned even when the argument is missing.
 */
package MITI.powerquery.functions;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class List_Distinct extends PowerQueryHandlerBase{

	public List_Distinct(PowerQueryParseContext context) {
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> values, ExecutionAtom cxt, MIRModel sourceCodeModel) throws MIRException {
		List<MIRObject> rslt = new LinkedList<MIRObject>();
		ExecutionAtom list = null, equationCriteria = null;
		
		if(values.size() >= 1 && values.get(0) instanceof Pair) {
			list = ((Pair)values.get(0)).getRight();
		}
		
		if(values.size() >= 2 && values.get(1) instanceof Pair) {
			equationCriteria = ((Pair)values.get(1)).getRight();
		}
		
		//create the step classifier
		MIRDataSet q = Util.createStepClassifier(this, this.stepsNamespace);
		rslt.add(q);
		
		if(list != null) {
			// Both lookups run, but the resolved step wins over the column attachment when both
			// exist.
			MIRDataSet listClassifier = MUtil.getResolvedStepAttachment(list, this.stepsNamespace);
			//if not available, check if it is a list op column
			MIRDataAttribute colAt = MUtil.getStepColumnAttachment(list);
			
			if(listClassifier != null) {
				Util.propagateFeatures(listClassifier, q);
			}else if(colAt != null) {
				// Here the target classifier is passed first and the column second, the reverse of
				// the source-then-target order used by propagateFeatures above.
				Util.propagateFeature(q, colAt);
			}
		}
		
		return rslt;
	}
	
	

	
}
