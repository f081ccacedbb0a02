package MITI.bridges.jdbc4.Import.database.objects;

/** A stored procedure or function of a schema (in a package where the database has packages). */
public class Procedure extends DbObject {

	private final String packageName;
	private final String type;
	/** The id that tells overloads of one name apart (where the importer supports overloading), or null. */
	private String nativeId;
	/** Its position in its package (a package's subprogram id), 0 outside packages. */
	private int position;

	/** @param type "PROCEDURE" or "FUNCTION" */
	public Procedure(String catalogName, String schemaName, String packageName, String name, String type) {
		super(catalogName, schemaName, name);
		this.packageName = packageName;
		this.type = type;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getNativeId() {
		return nativeId;
	}

	public void setNativeId(String nativeId) {
		this.nativeId = nativeId;
	}

	public String getType() {
		return type;
	}
}
