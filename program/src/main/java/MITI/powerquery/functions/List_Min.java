/*
 * Handles a minimum call by creating one step classifier and linking only the column behind the
 * first argument. Up to four positional arguments are read, each from a Pair's right side when
 * present. The classifier is always returned, and it stays without features when the first
 * argument has no column attachment.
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

public class List_Min extends PowerQueryHandlerBase{

	public List_Min(PowerQueryParseContext context) {
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> values, ExecutionAtom cxt, MIRModel sourceCodeModel) throws MIRException {
		
		List<MIRObject> rslt = new LinkedList<MIRObject>();
		ExecutionAtom firstX = null, secondY = null, count = null;
		ExecutionAtom errorBehavior = null;
		
		// Arguments are read by position, so a non-Pair in position one leaves firstX null even
		// when later positions are Pairs.
		if(values.size() >= 1 && values.get(0) instanceof Pair) {
			firstX = ((Pair)values.get(0)).getRight();
		}
		
		if(values.size() >= 2 && values.get(1) instanceof Pair) {
			secondY = ((Pair)values.get(1)).getRight();
		}
		
		if(values.size() >= 3 && values.get(2) instanceof Pair) {
			count = ((Pair)values.get(2)).getRight();
		}
		
		if(values.size() >= 4 && values.get(3) instanceof Pair) {
			errorBehavior = ((Pair)values.get(3)).getRight();
		}
		
		//create the step classifier
		MIRDataSet q = Util.createStepClassifier(this, this.stepsNamespace);
		rslt.add(q);
		
		if(firstX != null) {
			// Only a column attachment is used, so a first argument that is a whole step table
			// adds no feature.
			MIRDataAttribute colAt = MUtil.getStepColumnAttachment(firstX);
			if(colAt != null) {
				// The target classifier comes first, then the column it takes lineage from.
				Util.propagateFeature(q, colAt);
			}
		}
		
		return rslt;
	}
	

}
