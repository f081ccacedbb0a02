package MITI.bridges.jdbc4.Import.database.objects;

/** A column of a key (primary, unique or foreign) of a table; its name is the key's. */
public class KeyColumn extends DbObject {

	private final String classifierName;
	private final String columnName;
	private int position;
	private boolean primary;
	private boolean unique;
	/** True for a key the database declares but does not enforce. */
	private boolean disabled;

	public KeyColumn(String catalogName, String schemaName, String classifierName, String keyName, String columnName) {
		super(catalogName, schemaName, keyName);
		this.classifierName = truncate(classifierName);
		this.columnName = truncate(columnName);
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

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}
}
