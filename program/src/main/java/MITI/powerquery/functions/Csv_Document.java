/*
 * Maps a CSV document call to a data source that carries encoding, delimiter and generated column
 * names. Arguments are read by position. When the second argument is a record and the later
 * positions are empty, the options are taken from that record by name instead. The content
 * argument decides whether any data source is returned.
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

public class Csv_Document extends PowerQueryHandlerBase {

	public Csv_Document(PowerQueryParseContext context) {
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> parameters,
			ExecutionAtom result, MIRModel model) {
		List<MIRObject> results =
					new LinkedList<MIRObject>();
		ExecutionAtom contentAtom = null;
		ExecutionAtom columnsAtom = null;
		ExecutionAtom delimiterAtom = null;
		ExecutionAtom quoteStyleAtom = null;
		ExecutionAtom encodingAtom = null;
		ExecutionAtom csvStyleAtom = null;
		ExecutionAtom cultureAtom = null;
		ExecutionAtom compressionAtom = null;
		// Positions are content, columns, delimiter, quote style and encoding; a missing or
		// non-Pair argument stays null.
		if(parameters.size() >= 1) {ExecutionAtom atom = parameters.get(0);
			if(atom instanceof Pair) {Pair pair =(Pair)atom;
				contentAtom = pair.getRight();
			}
		}
		if(parameters.size() >= 2) {ExecutionAtom atom = parameters.get(1);
			if(atom instanceof Pair) {Pair pair =(Pair)atom;
				columnsAtom = pair.getRight();
			}
		}
		if(parameters.size() >= 3) {ExecutionAtom atom = parameters.get(2);
			if(atom instanceof Pair) {Pair pair =(Pair)atom;
				delimiterAtom = pair.getRight();
			}
		}
		if(parameters.size() >= 4) {ExecutionAtom atom = parameters.get(3);
			if(atom instanceof Pair) {Pair pair =(Pair)atom;
				quoteStyleAtom = pair.getRight();}
		}
		if(parameters.size() >= 5) {ExecutionAtom atom = parameters.get(4);
			if(atom instanceof Pair) {Pair pair =(Pair)atom;
				encodingAtom = pair.getRight();}
		}
		// Options given as a record in the second parameter
		if(columnsAtom instanceof Sequence && 
			delimiterAtom == null &&
			quoteStyleAtom == null &&
			encodingAtom == null) {
			Sequence recordSeq = (Sequence)columnsAtom;
			delimiterAtom = MUtil.getOption(recordSeq, "Delimiter");
			encodingAtom = MUtil.getOption(recordSeq, "Encoding");
			csvStyleAtom = MUtil.getOption(recordSeq, "CsvStyle");
			quoteStyleAtom = MUtil.getOption(recordSeq, "QuoteStyle");
			// Columns is read last because columnsAtom is the record itself until then.
			columnsAtom = MUtil.getOption(recordSeq, "Columns");
		}
		if(contentAtom != null) {
			PowerQueryDataSource ds = 
					MUtil.getPowerQueryDataSource(contentAtom, this, model);
			// The handler registers itself on the data source, just as the Excel workbook handler
			// does.
			ds.setExtraHandler(this);
			if(encodingAtom != null)
				ds.setEncoding(encodingAtom.getValue());
			if(delimiterAtom != null)
				ds.setDelimiter(delimiterAtom.getValue());
			if(columnsAtom != null) {
				String columnsAtomType = columnsAtom.getOriginalType();
				if(columnsAtomType != null) {
					// Only a NUMBER columns value creates names: a value of 3 adds Column1,
					// Column2 and Column3, and 0 or a negative count adds none.
					if(columnsAtomType.equals("NUMBER")) {String value = columnsAtom.getValue();
						int cnt = 0;
						try {
							cnt = Integer.parseInt(value);
							for(int i = 1; i <= cnt; i++)
								ds.addColumn("Column" + i);
						}catch(NumberFormatException ex) {
							// not a column count, no columns added
						}
					}
				}
			}
			// The data source is returned even when no columns were added.
			results.add(ds);
		}
		return results;
	}

}
