package MITI.bridges.jdbc4.Import.database.objects;

/** The SQL text of a view or a stored procedure. */
public class SqlText extends DbObject {

	public enum ObjectType {
		VIEW, PROCEDURE, PACKAGE_HEADER, PACKAGE_BODY
	}

	private ObjectType objectType = ObjectType.VIEW;
	private String sqlText = "";
	/** The native id of the procedure (Procedure.getNativeId) whose code this is, or null. */
	private String procedureId;
	/** The position of its procedure in its package (Procedure.getPosition). */
	private int position;

	public SqlText(String catalogName, String schemaName, String name) {
		super(catalogName, schemaName, name);
	}

	public ObjectType getObjectType() {
		return objectType;
	}

	public void setObjectType(ObjectType objectType) {
		this.objectType = objectType;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getProcedureId() {
		return procedureId;
	}

	public void setProcedureId(String procedureId) {
		this.procedureId = procedureId;
	}

	public String getSqlText() {
		return sqlText;
	}

	public void setSqlText(String sqlText) {
		this.sqlText = sqlText == null ? "" : sqlText;
	}
}
