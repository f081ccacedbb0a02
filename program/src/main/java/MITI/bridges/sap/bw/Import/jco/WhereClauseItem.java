package MITI.bridges.sap.bw.Import.jco;

/**
 * A piece of the where clause of a table read (SQLQuery). The pieces are sent whole, in lines of at
 * most SQLQuery.LINE_LENGTH characters, so how a clause could be cut into several reads (the list
 * entry flag, the level and the fixed flag the callers give) is not read.
 */
public class WhereClauseItem {
	final String text;

	public WhereClauseItem(String text) {
		this.text = text;
	}

	public WhereClauseItem(String text, boolean listEntry) {
		this(text);
	}

	public WhereClauseItem(String text, boolean listEntry, int level, boolean fixed) {
		this(text);
	}
}
