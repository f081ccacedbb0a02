/*
 * Maps a call reading blob contents to a data source. The value of the first argument becomes the
 * data source URL, and that source is the single result; with no usable first argument the result
 * list is empty.
 */
package MITI.powerquery.functions;

import MITI.MIRException;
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

public class AzureStorage_BlobContents extends PowerQueryHandlerBase {

	public AzureStorage_BlobContents(PowerQueryParseContext context) {
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> parameters,
			ExecutionAtom result, MIRModel model) throws MIRException {
		List<MIRObject> results =
				new LinkedList<MIRObject>();
		ExecutionAtom blobAtom = null;
		ExecutionAtom blobNameAtom = null;
		// Each argument arrives as a Pair whose right side holds the value; an argument that is
		// not a Pair leaves its atom null.
		if(parameters.size() >= 1) {ExecutionAtom atom = parameters.get(0);
			if(atom instanceof Pair) {Pair pair =(Pair)atom;
				blobAtom = pair.getRight();
			}
		}
		if(parameters.size() >= 2) {ExecutionAtom atom = parameters.get(1);
			if(atom instanceof Pair) {Pair pair =(Pair)atom;
				blobNameAtom = pair.getRight();
			}
		}
		// With no first argument nothing is created and an empty list is returned.
		if(blobAtom != null) {
			PowerQueryDataSource ds = 
					MUtil.getPowerQueryDataSource(blobAtom, this, model);
			String value = blobAtom.getValue();
			ds.setUrl(value);
			results.add(ds);
		}
		return results;
	}

}
