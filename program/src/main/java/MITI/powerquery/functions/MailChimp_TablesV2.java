/*
 * Handles a connector call that takes no arguments into account.
 */
package MITI.powerquery.functions;

import MITI.code.analyzer.ExecutionAtom;
import MITI.powerquery.parser.PowerQueryDataSource;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class MailChimp_TablesV2 extends PowerQueryHandlerBase{

	public MailChimp_TablesV2(PowerQueryParseContext context) {
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> values, ExecutionAtom cxt, MIRModel sourceCodeModel) {

		List<MIRObject> rslt = new LinkedList<MIRObject>();
		// A new data source is built from this handler and the model on every call, so each call
		// returns exactly one new object.
		PowerQueryDataSource psrc  = new PowerQueryDataSource(this, sourceCodeModel);
		rslt.add(psrc);
		return rslt;
	}
	
}
