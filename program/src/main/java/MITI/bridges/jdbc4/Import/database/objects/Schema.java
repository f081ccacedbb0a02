package MITI.bridges.jdbc4.Import.database.objects;

/** A schema, in its catalog (null when the driver tells none). */
public class Schema extends DbObject {

	public Schema(String catalogName, String name) {
		super(catalogName, null, name);
	}
}
