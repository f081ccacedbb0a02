/*
 * Records one column of one index, so an index over three columns is three IndexMember objects
 * sharing the index name and table, told apart by position. Each one also carries the uniqueness,
 * clustering and disabled flags and its own sort direction.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/** A column of an index of a table; its name is the index's. */
public class IndexMember extends DbObject {

	private final String classifierName;
	private final String columnName;
	private int position;
	private String indexQualifier;
	private boolean unique;
	private boolean clustered;
	/**
	 * Ascending unless setAscending(false) is called; the other flags start false and position
	 * starts at 0.
	 */
	private boolean ascending = true;
	/** True for an index the database does not use; the key the index enforces, or null. */
	private boolean disabled;
	private String candidateKey;

	public IndexMember(String catalogName, String schemaName, String classifierName, String indexName, String columnName) {
		super(catalogName, schemaName, indexName);
		// The table and column names are trimmed like the schema and index names in DbObject,
		// while the catalog name and index qualifier are kept as given.
		this.classifierName = truncate(classifierName);
		this.columnName = truncate(columnName);
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public String getCandidateKey() {
		return candidateKey;
	}

	public void setCandidateKey(String candidateKey) {
		this.candidateKey = candidateKey;
	}

	public String getClassifierName() {
		return classifierName;
	}

	public String getColumnName() {
		return columnName;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getIndexQualifier() {
		return indexQualifier;
	}

	public void setIndexQualifier(String indexQualifier) {
		this.indexQualifier = indexQualifier;
	}

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public boolean isClustered() {
		return clustered;
	}

	public void setClustered(boolean clustered) {
		this.clustered = clustered;
	}

	public boolean isAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}
}
