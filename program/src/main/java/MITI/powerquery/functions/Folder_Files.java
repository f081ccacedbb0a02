/*
 * Maps a folder listing call to a data source whose URL is the folder path, and lists the file
 * metadata columns such a listing yields.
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

public class Folder_Files extends PowerQueryHandlerBase {

	public Folder_Files(PowerQueryParseContext context) {
		super(context);
	}
	
	/**
	 * A new array is built on each call, so callers may change it without affecting later calls.
	 */
	public static String[] getOutputColumns() {
		return new String[] {
			"Name",
			"Extension",
			"Date accessed",
			"Date modified",
			"Date created",
			"Attributes",
			"Folder Path",
			"Content"
		};
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> parameters,
			ExecutionAtom result, MIRModel model) {
		List<MIRObject> results =
				new LinkedList<MIRObject>();
		ExecutionAtom pathAtom = null;
		ExecutionAtom filterAtom = null;
		if(parameters.size() >= 1) {ExecutionAtom atom = parameters.get(0);
		if(atom instanceof Pair) {Pair pair =(Pair)atom;
			pathAtom = pair.getRight();
		}}
		// The filter argument is read, but only the path reaches the data source.
		if(parameters.size() >= 2) {ExecutionAtom atom = parameters.get(1);
		if(atom instanceof Pair) {Pair pair =(Pair)atom;
			filterAtom = pair.getRight();
		}}
		if(pathAtom != null) {
			PowerQueryDataSource ds = 
					MUtil.getPowerQueryDataSource(pathAtom, this, model);
			results.add(ds);
			// The literal path value is used as it is, with no fallback to the operation text.
			ds.setUrl(pathAtom.getValue());
		}
		return results;
	}

}
