package MITI.bridges.SapJCo;

import MITI.MIRException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The rows of one dictionary table, each a String[] of its columns. After open() no row is current;
 * next() moves to the next row and returns it, current() returns it again (null before the first).
 */
public abstract class ObjectIterator {
	protected final String tableName;
	private List<String[]> rows;
	private int position;

	protected ObjectIterator(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Reads the rows; asc sorts them in ascending order, otherwise they keep the order of their
	 * source (the order the merge-joined streams are written in).
	 */
	public void open(boolean asc) throws MIRException {
		rows = new ArrayList<String[]>(read());
		if (asc) {
			rows.sort(Comparator.comparing((String[] row) -> String.join("\t", row)));
		}
		position = -1;
	}

	public boolean hasNext() {
		return rows != null && position + 1 < rows.size();
	}

	public Object next() {
		return rows.get(++position);
	}

	public String[] current() {
		return rows == null || position < 0 ? null : rows.get(position);
	}

	/** @return whether the table can be read */
	public abstract boolean check() throws MIRException;

	public void close() {
		rows = null;
	}

	protected abstract List<String[]> read() throws MIRException;

	/** A row of the tab-separated form: columns split on tabs, empty columns kept. */
	protected static String[] parseRow(String line) {
		return line.split("\t", -1);
	}
}
