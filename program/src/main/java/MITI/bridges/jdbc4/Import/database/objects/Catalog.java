package MITI.bridges.jdbc4.Import.database.objects;

/** A catalog (database) of the server. */
public class Catalog extends DbObject {

	public Catalog(String name) {
		super(null, null, name);
	}
}
