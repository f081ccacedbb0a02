/*
 * Handles a date-list call by creating one step classifier and returning it whether or not any
 * argument is usable. Arguments are read by position, and each is taken only when it is a Pair,
 * from its right side. The resolved step of the first argument supplies the classifier's features.
 * Datasets attached to the second argument become source classifiers on the new classifier's
 * destination map.
 */
package MITI.powerquery.functions;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class List_Dates extends PowerQueryHandlerBase{

	public List_Dates(PowerQueryParseContext context) {
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> values, ExecutionAtom cxt, MIRModel sourceCodeModel) throws MIRException {
		
		List<MIRObject> rslt = new LinkedList<MIRObject>();
		ExecutionAtom start = null, count = null, step = null;
		
		// Each position is checked on its own, so for two values where only the first is a Pair,
		// start is set and count stays null.
		if(values.size() >= 1 && values.get(0) instanceof Pair) {
			start = ((Pair)values.get(0)).getRight();
		}
		
		if(values.size() >= 2 && values.get(1) instanceof Pair) {
			count = ((Pair)values.get(1)).getRight();
		}
		
		if(values.size() >= 3 && values.get(2) instanceof Pair) {
			step = ((Pair)values.get(2)).getRight();
		}
		
		//create the step classifier
		MIRDataSet q = Util.createStepClassifier(this, this.stepsNamespace);
		rslt.add(q);
		// The map is fetched right after creation, so it exists even when no source classifier is
		// ever added.
		MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(q, true);
		
		if(start != null) {
			MIRDataSet startClassifier = MUtil.getResolvedStepAttachment(start, this.stepsNamespace);
			
			if(startClassifier != null) {
				Util.propagateFeatures(startClassifier, q);
			}
			
			// The count argument is looked at only inside the start check, so its datasets are
			// ignored when start is missing.
			if(count != null) {
				for(MIRObject attachOBJ : count.getAttachments()) {
					// Only dataset attachments are added, and other attachment kinds on the count
					// atom are skipped.
					if(attachOBJ instanceof MIRDataSet) {
						MIRDataSet srcClassifier = (MIRDataSet) attachOBJ;
						//add the tables dimension to the list classifier
						MIRBridgeLib.addSourceClassifier(classifierMap, srcClassifier);
					}
				}
			}
		}
		
		return rslt;
	}
	
	
}
