/*
 * Maps a data.world dataset call to a data source whose server and database are the first two
 * argument values. The fixed output column names describe the table that such a source yields. No
 * data source is created without a first argument.
 */
package MITI.powerquery.functions;

import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryDataSource;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class DataWorld_Dataset extends PowerQueryHandlerBase {

	public DataWorld_Dataset(PowerQueryParseContext context) {
		super(context);
	}

	/**
	 * A new array is built on each call, so a caller may change it without affecting later calls.
	 */
	public static String[] getOutputColumns() {
		return new String[] {
			"tableId",
			"tableName",
			"tableTitle",
			"tableDescription",
			"owner",
			"dataset",
			"ItemKind",
			"ItemName",
			"IsLeaf",
			"Data"
		};
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> parameters,
			ExecutionAtom result, MIRModel model) {
		List<MIRObject> results =
				new LinkedList<MIRObject>();
		ExecutionAtom serverAtom = null;
		ExecutionAtom databaseAtom = null;
		ExecutionAtom csvAtom = null;
		if(parameters.size() >= 1) {ExecutionAtom atom = parameters.get(0);
		if(atom instanceof Pair) {Pair pair =(Pair)atom;
			serverAtom = pair.getRight();
		}}
		if(parameters.size() >= 2) {ExecutionAtom atom = parameters.get(1);
		if(atom instanceof Pair) {Pair pair =(Pair)atom;
			databaseAtom = pair.getRight();
		}}
		// The third argument is read into csvAtom, and nothing below uses it.
		if(parameters.size() >= 3) {ExecutionAtom atom = parameters.get(2);
		if(atom instanceof Pair) {Pair pair =(Pair)atom;
			csvAtom = pair.getRight();
		}}
		if(serverAtom != null) {
			PowerQueryDataSource ds = 
					MUtil.getPowerQueryDataSource(serverAtom, this, model);
			results.add(ds);
			// The server is set after the source is added to the list; both refer to the same
			// object, so the order does not change the result.
			ds.setServer(serverAtom.getValue());
			if(databaseAtom != null)
				ds.setDatabase(databaseAtom.getValue());
		}
		return results;
	}

}
