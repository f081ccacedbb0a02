package MITI.bridges.jdbc4.Import.database.objects;

/** An argument of a stored procedure or function. */
public class Argument extends TypedObject {

	public enum ArgumentType {
		IN, IN_OUT, OUT, UNKNOWN
	}

	private final String packageName;
	private final String procedureName;
	private final String canonicalName;
	private ArgumentType kind = ArgumentType.UNKNOWN;

	public Argument(String catalogName, String schemaName, String packageName, String procedureName, String name, String canonicalName) {
		super(catalogName, schemaName, name);
		this.packageName = packageName;
		this.procedureName = truncate(procedureName);
		this.canonicalName = canonicalName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getProcedureName() {
		return procedureName;
	}

	public String getCanonicalName() {
		return canonicalName;
	}

	public ArgumentType getKind() {
		return kind;
	}

	public void setKind(ArgumentType kind) {
		this.kind = kind;
	}
}
