/*
 * Handles a server-level database listing call by finding or creating a data source for the first
 * argument and setting only its server. Arguments are read by position from Pair right sides. The
 * options argument is read but not used. Without a server argument the result is an empty list.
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

public class Sql_Databases extends PowerQueryHandlerBase{

	public Sql_Databases(PowerQueryParseContext context) {
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> values, ExecutionAtom cxt, MIRModel sourceCodeModel) throws MIRException {
		
		List<MIRObject> rslt = new LinkedList<MIRObject>();
		ExecutionAtom server = null, options = null;
		
		//get the args
		if(values.size() >= 1 && values.get(0) instanceof Pair) {
			server = ((Pair)values.get(0)).getRight();
		}
		
		if(values.size() >= 2 && values.get(1) instanceof Pair) {
			options = ((Pair)values.get(1)).getRight();
		}
		
		if(server != null) {
			// The data source is looked up or created from the server atom, so it is tied to that
			// atom and not to the call as a whole.
			PowerQueryDataSource psrc  = MUtil.getPowerQueryDataSource(server, this, sourceCodeModel);
			rslt.add(psrc);
			
			String serverStr = server.getValue();
			// When the server is a reference, not a literal, its value is null, so the atom's name
			// is used as the server text.
			if(serverStr == null) {
				serverStr = server.getName();
			}
			psrc.setServer(serverStr);
		}
		return rslt;
	}

}
