/*
 * Turns a let-bound variable into lineage objects, working on the first argument and taking a
 * Pair's right side. A Sequence gets a new step classifier that gathers the features of each
 * element whose step resolves. If the Sequence has a condition, each prompt answer attached to it
 * becomes a control on the destination of every feature. Any other value reuses or wraps its first
 * non-null attachment, checked in this order: data source, step classifier, table, column,
 * connection. Wrapping replaces the value's attachments, so later lookups on the same atom find
 * the new object.
 */
package MITI.powerquery.functions;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;
import MITI.powerquery.PowerQueryDataSourceHandlers;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryDataSource;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRStoreConnection;

import java.util.LinkedList;
import java.util.List;

public class LetVariableHandler extends PowerQueryHandlerBase{

	public LetVariableHandler(PowerQueryParseContext cxt) {
		super(cxt);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> values, ExecutionAtom pair, MIRModel sourceCodeModel) throws MIRException {
		List<MIRObject> rslt = new LinkedList<MIRObject>();
		ExecutionAtom value = null;
		// With an empty argument list the value stays null, neither branch runs and an empty list
		// is returned.
		if(values.size() > 0) {
			value = values.get(0);
			// A named argument arrives as a Pair, and only its right side holds the bound
			// expression.
			if(value instanceof Pair) {
				value = ((Pair)value).getRight();
			}
		}
		if(value instanceof Sequence) {
			Sequence seq = (Sequence) value;
			MIRDataSet srcClassifier = Util.createStepClassifier(this, this.stepsNamespace);
			srcClassifier.setUniqueName(seq.getName(), '_');
			// Attaching the classifier to the sequence lets later steps that reference this atom
			// reach it through its attachments.
			seq.addAttachment(srcClassifier);
			rslt.add(srcClassifier);
			// Elements whose step attachment does not resolve add no features, so a sequence of
			// plain literals yields a classifier with none.
			for(ExecutionAtom v : seq.getValues()) {
				MIRDataSet vAt = MUtil.getResolvedStepAttachment(v, this.stepsNamespace);
				if(vAt != null) {
					Util.propagateFeatures(vAt, srcClassifier);
				}
			}
			
			// This must follow the propagation loop, because the control features are hung on the
			// features that loop just created.
			ExecutionAtom controlExpr = seq.getCondition();
			if(controlExpr != null) {
				for(MIRObject at : controlExpr.getAttachments()) {
					if(at instanceof MIRPromptAnswer) {
						MIRPromptAnswer prAns = (MIRPromptAnswer) at;
						for(MIRFeature f : srcClassifier.getFeatures()) {
							// The destination of each feature's map is fetched with true, and
							// every prompt answer is added to it.
							MIRBridgeLib.addControlFeature(MIRBridgeLib.getDestinationOfFeatureMap(f, true), prAns);
						}
					}
				}
			}
		}else if(value != null) {
			// All five lookups run first, and the else-if chain keeps only the first non-null one,
			// so a value with both a data source and a table is treated as a data source.
			PowerQueryDataSource psrc  = MUtil.getPowerQueryDataSource(value);
			MIRDataSet classifier = MUtil.getStepAttachment(value);
			MIRDimension dim = MUtil.getTableAttachment(value);
			MIRDataAttribute colAt = MUtil.getStepColumnAttachment(value);
			MIRStoreConnection con = MUtil.getConnectionAttachment(value);
			if(psrc != null) {
				// The existing data source is reused, not copied, and only learns the variable's
				// step name.
				psrc.setVariableStepName(value.getName());
				rslt.add(psrc);
			}else if(classifier != null) {
				// The step classifier is renamed in place and no new object is created.
				classifier.setUniqueName(value.getName(), '_');
				rslt.add(classifier);
			}else if(dim != null) {
				//create a step classifier from the dimension signature and attach it
				MIRDataSet srcClassifier = Util.createStepClassifier(dim, this.stepsNamespace);
				srcClassifier.setUniqueName(value.getName(), '_');
				//replace attachment
				value.clearAttachments();
				value.addAttachment(srcClassifier);
				rslt.add(srcClassifier);
			}else if(colAt != null) {
				//create a step classifier for this feature and attach it
				MIRDataSet srcClassifier = Util.createStepClassifier(colAt, this.stepsNamespace);
				srcClassifier.setUniqueName(value.getName(), '_');
				//replace attachment
				value.clearAttachments();
				value.addAttachment(srcClassifier);
				rslt.add(srcClassifier);
			}else if(con != null) {
				// The handler comes from the connection and context, and the new data source
				// replaces the connection as the atom's only attachment.
				PowerQueryHandlerBase handler = PowerQueryDataSourceHandlers.getHandler(con, context);
				PowerQueryDataSource psrcD = new PowerQueryDataSource(con, table, handler);
				value.clearAttachments();
				value.addAttachment(psrcD);
				rslt.add(psrcD);
			}
		}
		
		return rslt;
	}

	
	
	
}
