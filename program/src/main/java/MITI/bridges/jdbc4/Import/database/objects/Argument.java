/*
 * Holds one argument of a stored procedure or function. It is tied back to its procedure by name,
 * package, native id and package position, so the arguments of overloads that share one name can
 * be told apart.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/** An argument of a stored procedure or function. */
public class Argument extends TypedObject {

	public enum ArgumentType {
		IN, IN_OUT, OUT, UNKNOWN, RESULT
	}

	private final String packageName;
	private final String procedureName;
	private final String canonicalName;
	/**
	 * Stays UNKNOWN until setKind is called; RESULT is offered besides the three parameter
	 * directions.
	 */
	private ArgumentType kind = ArgumentType.UNKNOWN;
	/** The native id of its procedure (Procedure.getNativeId), or null. */
	private String procedureId;
	/** The position of its procedure in its package (Procedure.getPosition); its default value. */
	private int procedurePosition;
	private String defaultValue;

	public Argument(String catalogName, String schemaName, String packageName, String procedureName, String name, String canonicalName) {
		super(catalogName, schemaName, name);
		this.packageName = packageName;
		// Only the procedure name goes through truncate, which drops trailing blanks when
		// DbObject.isTruncateMode is set. The package and canonical names are kept as given.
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

	public int getProcedurePosition() {
		return procedurePosition;
	}

	public void setProcedurePosition(int procedurePosition) {
		this.procedurePosition = procedurePosition;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Null is stored as given, unlike Feature.setDefaultValue, which turns null into an empty
	 * string.
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getProcedureId() {
		return procedureId;
	}

	public void setProcedureId(String procedureId) {
		this.procedureId = procedureId;
	}

	public ArgumentType getKind() {
		return kind;
	}

	public void setKind(ArgumentType kind) {
		this.kind = kind;
	}
}
