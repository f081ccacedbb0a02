/*
 * Handles an ODBC call by parsing the first argument as a connection string and filling a data
 * source from it. The data source is found or created from that argument and always returned when
 * the argument is present. The dsn key becomes the server and the database key becomes the
 * database. The second argument is read but takes no part in the result.
 */
package MITI.powerquery.functions;

import MITI.bridges.MicrosoftSqlServerAs.Import.ConnectionStringParser;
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

public class Odbc_DataSource extends PowerQueryHandlerBase {

	public Odbc_DataSource(PowerQueryParseContext cxt) {
		super(cxt);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> values, ExecutionAtom pair, MIRModel sourceCodeModel) {

		List<MIRObject> rslt = new LinkedList<MIRObject>();
		ExecutionAtom conVal = null, optVal = null;
		if(values.size() >= 1 && values.get(0) instanceof Pair) {
			conVal = ((Pair)values.get(0)).getRight();
		}
		
		if(values.size() >= 2 && values.get(1) instanceof Pair) {
			optVal = ((Pair)values.get(1)).getRight();
		}
		
		if(conVal != null) {
			PowerQueryDataSource psrc  = MUtil.getPowerQueryDataSource(conVal, this, sourceCodeModel);
			rslt.add(psrc);
			
			String conString = conVal.getValue();
			// A connection string given as an expression, not a literal, has no value, so the
			// operation text is parsed instead.
			if(conString == null) {
				conString = conVal.getOperation();
			}
			
			// Keys are looked up by lowercase name, such as driver, database and dsn, in the
			// parsed string.
			ConnectionStringParser csp = new ConnectionStringParser(conString);
			
			String driver = csp.get("driver");
			String database = csp.get("database");
			
			//the dsn is used as the server
			String dsn = csp.get("dsn");
			
			psrc.setServer(dsn);
			psrc.setDatabase(database);
			
		}
		return rslt;
	}

}
