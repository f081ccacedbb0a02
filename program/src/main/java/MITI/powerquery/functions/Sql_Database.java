/*
 * Turns a call with server, database and options arguments into at most one PowerQueryDataSource,
 * carrying the server, the database and, when the options record has a Query field, its native
 * query. Each argument arrives as a Pair whose right side is the argument's value.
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

/**
 * Handler for Sql.Database(server, database, options): a data source of the server's database; the
 * options' Query is its native query.
 */
public class Sql_Database extends PowerQueryHandlerBase {

	public Sql_Database(PowerQueryParseContext context) {
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> values, ExecutionAtom result, MIRModel sourceCodeModel) {
		List<MIRObject> rslt = new LinkedList<MIRObject>();
		// Arguments are read by position. A missing or non-Pair argument becomes null, so a call
		// with arguments "srv" and "db" gives server "srv", database "db" and options null.
		ExecutionAtom server = values.size() >= 1 && values.get(0) instanceof Pair ? ((Pair) values.get(0)).getRight() : null;
		ExecutionAtom database = values.size() >= 2 && values.get(1) instanceof Pair ? ((Pair) values.get(1)).getRight() : null;
		ExecutionAtom options = values.size() >= 3 && values.get(2) instanceof Pair ? ((Pair) values.get(2)).getRight() : null;
		// With no server, no source is created and the list comes back empty.
		if (server != null) {
			PowerQueryDataSource psrc = MUtil.getPowerQueryDataSource(server, this, sourceCodeModel);
			rslt.add(psrc);
			// Prefers the atom's value and falls back to its name, for atoms that carry no value,
			// such as an unresolved name.
			psrc.setServer(server.getValue() != null ? server.getValue() : server.getName());
			if (database != null)
				psrc.setDatabase(database.getValue() != null ? database.getValue() : database.getName());
			// The Query lookup runs only when the options argument is a Sequence (a record). It is
			// read twice: once to test and once to store.
			if (options instanceof Sequence && MUtil.getOptionValue((Sequence) options, "Query") != null)
				psrc.setSqlQuery(MUtil.getOptionValue((Sequence) options, "Query"));
		}
		return rslt;
	}
}
