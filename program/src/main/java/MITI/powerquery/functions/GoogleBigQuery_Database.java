/*
 * Maps a BigQuery database call to a new data source. The data source is returned whatever
 * arguments were given.
 */
package MITI.powerquery.functions;

import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryDataSource;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class GoogleBigQuery_Database extends PowerQueryHandlerBase {

	public GoogleBigQuery_Database(PowerQueryParseContext context) {
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> parameters,
			ExecutionAtom result, MIRModel model) {
		List<MIRObject> results =
				new LinkedList<MIRObject>();
		ExecutionAtom optionsAtom = null;
		// The only argument read is the options record in the first position.
		if(parameters.size() >= 1) {ExecutionAtom atom = parameters.get(0);
		if(atom instanceof Pair) {Pair pair =(Pair)atom;
			optionsAtom = pair.getRight();
		}}
		String projectID = null;
		if(optionsAtom instanceof Sequence) {
			Sequence options = (Sequence)optionsAtom;
			ExecutionAtom projectIDAtom = 
					MUtil.getOption(options, "BillingProject");
		}
		// The data source is built directly, not through MUtil.getPowerQueryDataSource, so it does
		// not depend on any argument atom.
		PowerQueryDataSource ds = 
				new PowerQueryDataSource(this, model);
		results.add(ds);
		return results;
	}

}
