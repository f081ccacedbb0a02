package MITI.bridges.jdbc4.Import.database.objects;

import java.io.Serializable;

/**
 * A database object read from the metadata: its catalog, schema and name, its comment, and whether
 * its name is case sensitive.
 */
public class DbObject implements Serializable {

	/**
	 * Set by a bridge for databases whose names come padded with blanks: the names are trimmed at
	 * the end. One flag for the whole import.
	 */
	public static boolean isTruncateMode = false;

	private final String catalogName;
	private final String schemaName;
	private final String name;
	private String comment = "";
	private boolean caseSensitive = false;

	public DbObject(String catalogName, String schemaName, String name) {
		this.catalogName = catalogName;
		this.schemaName = truncate(schemaName);
		this.name = truncate(name);
	}

	/** @return the name without its trailing blanks in truncate mode, else as it is */
	protected static String truncate(String name) {
		return isTruncateMode && name != null ? name.replaceAll("\\s+$", "") : name;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getName() {
		return name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment == null ? "" : comment;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}
}
