/*
 * Handles a database connector call by finding or creating a data source for the server argument.
 * That data source is filled with the server text, the database text and an optional query.
 * Arguments come by position, each from a Pair's right side. The query is read only from the
 * option named Query in a third argument that is a Sequence. Without a server argument nothing is
 * created and an empty list is returned.
 */
package MITI.powerquery.functions;

import MITI.MIRException;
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

public class MySQL_Database extends PowerQueryHandlerBase{

	public MySQL_Database(PowerQueryParseContext context) {
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> values, ExecutionAtom cxt, MIRModel sourceCodeModel) throws MIRException {

		
		List<MIRObject> rslt = new LinkedList<MIRObject>();
		ExecutionAtom server = null, database = null, optSeq = null;
		
		//get the args
		if(values.size() >= 1 && values.get(0) instanceof Pair) {
			server = ((Pair)values.get(0)).getRight();
		}
		
		if(values.size() >= 2 && values.get(1) instanceof Pair) {
			database = ((Pair)values.get(1)).getRight();
		}
		
		if(values.size() >= 3 && values.get(2) instanceof Pair) {
			optSeq = ((Pair)values.get(2)).getRight();
		}
		
		String sqlQuery = null;
		// An options argument that is not a Sequence leaves the query null, so no query is set.
		if(optSeq instanceof Sequence) {
			//get the option
			Sequence clsq = (Sequence)optSeq;
			sqlQuery = MUtil.getOptionValue(clsq, "Query");
		}
		
		if(server != null) {
			// The data source is looked up or created from the server atom, so the same server
			// atom leads to the same object through its attachments.
			PowerQueryDataSource psrc = MUtil.getPowerQueryDataSource(server, this, sourceCodeModel);
			rslt.add(psrc);
			
			String serverPart = server.getValue();
			// The server text is set even when getValue returns null.
			psrc.setServer(serverPart);
			if(database != null) {
				String dbPart = database.getValue();
				psrc.setDatabase(dbPart);
			}
			
			// The query is applied last and only when the Query option was found.
			if(sqlQuery != null) {
				psrc.setSqlQuery(sqlQuery);
			}
		}
		
		return rslt;
	}
	
}
