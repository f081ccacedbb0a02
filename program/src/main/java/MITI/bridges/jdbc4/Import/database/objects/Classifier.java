package MITI.bridges.jdbc4.Import.database.objects;

/** A table or view of a schema. */
public class Classifier extends DbObject {

	public enum ClassifierType {
		TABLE, VIEW, MATERIALIZED_VIEW, BASE_TABLE, EXTERNAL_TABLE, PACKAGE, TYPE
	}

	/** A table unless the metadata tells otherwise. */
	private ClassifierType type = ClassifierType.TABLE;

	public Classifier(String catalogName, String schemaName, String name) {
		super(catalogName, schemaName, name);
	}

	public ClassifierType getMIRType() {
		return type;
	}

	public void setMIRType(ClassifierType type) {
		this.type = type;
	}

	/** @return true for a view or a materialized view */
	public boolean isView() {
		return type == ClassifierType.VIEW || type == ClassifierType.MATERIALIZED_VIEW;
	}
}
