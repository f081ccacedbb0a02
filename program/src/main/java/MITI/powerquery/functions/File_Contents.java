/*
 * Maps a file contents call to a data source whose URL is the path argument. The URL is the
 * literal value or, failing that, the operation text of the path atom.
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

public class File_Contents extends PowerQueryHandlerBase {

	public File_Contents(PowerQueryParseContext context) {
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> parameters,
			ExecutionAtom result, MIRModel model) {
		List<MIRObject> results =
				new LinkedList<MIRObject>();
		ExecutionAtom pathAtom = null;
		ExecutionAtom safeAtom = null;
		// Only the path argument is used below; the second argument is read into safeAtom.
		if(parameters.size() >= 1) {ExecutionAtom atom = parameters.get(0);
		if(atom instanceof Pair) {Pair pair =(Pair)atom;
			pathAtom = pair.getRight();
		}}
		if(parameters.size() >= 2) {ExecutionAtom atom = parameters.get(1);
		if(atom instanceof Pair) {Pair pair =(Pair)atom;
			safeAtom = pair.getRight();
		}}
		String safe = "";
		if(pathAtom != null) {
			PowerQueryDataSource ds =
					MUtil.getPowerQueryDataSource(pathAtom, this, model);
			results.add(ds);
			// A path built from an expression may have no literal value, so the operation text is
			// used as the URL instead.
			String ownertypeName = pathAtom.getValue();
			if(ownertypeName == null)
				ownertypeName = pathAtom.getOperation();
			ds.setUrl(ownertypeName);
		}
		return results;
	}

}
