/*
 * Maps an Excel workbook call to a data source built from its content argument, and lists the
 * navigation columns a workbook yields. Only the first argument affects the result.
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

public class Excel_Workbook extends PowerQueryHandlerBase {

	public Excel_Workbook(PowerQueryParseContext context) {
		super(context);
	}

	/**
	 * A new array is built on each call, so callers may change it freely.
	 */
	public static String[] getOutputColumns() {
		return new String[] {
			"Name",
			"Data",
			"Item",
			"Kind",
			"Hidden"
		};
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> parameters,
			ExecutionAtom result, MIRModel model) {
		List<MIRObject> results =
				new LinkedList<MIRObject>();
		ExecutionAtom contentAtom = null;
		ExecutionAtom useHeaderAtom = null;
		ExecutionAtom delayTypesAtom = null;
		if(parameters.size() >= 1) {ExecutionAtom atom = parameters.get(0);
		if(atom instanceof Pair) {Pair pair =(Pair)atom;
			contentAtom = pair.getRight();
		}}
		if(parameters.size() >= 2) {ExecutionAtom atom = parameters.get(1);
		if(atom instanceof Pair) {Pair pair =(Pair)atom;
			useHeaderAtom = pair.getRight();
		}}
		if(parameters.size() >= 3) {ExecutionAtom atom = parameters.get(2);
		if(atom instanceof Pair) {Pair pair =(Pair)atom;
			delayTypesAtom = pair.getRight();
		}}
		if(contentAtom != null) {
			PowerQueryDataSource ds =
					MUtil.getPowerQueryDataSource(contentAtom, this, model);
			// The handler registers itself on the data source, as the CSV handler does.
			ds.setExtraHandler(this);
			results.add(ds);
		}
		return results;
	}

}
