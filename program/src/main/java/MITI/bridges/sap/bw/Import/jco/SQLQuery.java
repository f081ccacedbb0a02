package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.messages.MIRSapBw.MBI_SAPBW;

import java.util.ArrayList;
import java.util.List;

/**
 * A read of a table of the SAP system: its name, the fields read, and the where clause.
 */
public class SQLQuery {
	/** The longest line of a where clause the table read takes. */
	public static final int LINE_LENGTH = 72;

	final String table;
	final String[] fields;
	private final List<WhereClauseItem> whereClause = new ArrayList<WhereClauseItem>();

	public SQLQuery(String table, String[] fields) {
		this.table = table;
		this.fields = fields;
	}

	public void addWhereClauseItem(WhereClauseItem item) {
		whereClause.add(item);
	}

	public void addWhereClauseItem(String text) {
		addWhereClauseItem(new WhereClauseItem(text));
	}

	/**
	 * The where clause in lines of at most LINE_LENGTH characters, a new line where the next piece
	 * does not fit.
	 */
	List<String> getWhereClauseLines() throws MIRException {
		List<String> lines = new ArrayList<String>();
		StringBuilder line = new StringBuilder();
		for (WhereClauseItem item : whereClause) {
			String text = item.text.trim();
			if (text.length() > LINE_LENGTH)
				throw new MIRException(MBI_SAPBW.ERR_WHERECLAUSE_TOO_LONG.getMessage(table));
			if (line.length() > 0 && line.length() + 1 + text.length() > LINE_LENGTH) {
				lines.add(line.toString());
				line.setLength(0);
			}
			line.append(line.length() > 0 ? " " : "").append(text);
		}
		if (line.length() > 0)
			lines.add(line.toString());
		return lines;
	}
}
