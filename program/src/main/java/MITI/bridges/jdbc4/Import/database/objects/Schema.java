package MITI.bridges.jdbc4.Import.database.objects;

/** A schema, in its catalog (null when the driver tells none). */
public class Schema extends DbObject {

	public Schema(String catalogName, String name) {
		super(catalogName, null, name);
	}

	/** True for a schema of the database's own objects. */
	private boolean system;

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}
}
