package MITI.bridges.jdbc4.Import.database.objects;

import java.util.LinkedHashMap;
import java.util.Map;

/** A table or view of a schema. */
public class Classifier extends DbObject {

	public enum ClassifierType {
		TABLE, VIEW, MATERIALIZED_VIEW, BASE_TABLE, EXTERNAL_TABLE
	}

	/** A table unless the metadata tells otherwise. */
	private ClassifierType type = ClassifierType.TABLE;
	/** The user defined properties (name, value) the model gives the table. */
	private final Map<String, String> udps = new LinkedHashMap<String, String>();
	/** Of an external table: the path (location) and name of the data it reads. */
	private String externalOwnerPath;
	private String externalName;

	public Classifier(String catalogName, String schemaName, String name) {
		super(catalogName, schemaName, name);
	}

	public ClassifierType getMIRType() {
		return type;
	}

	public void setMIRType(ClassifierType type) {
		this.type = type;
	}

	public void addUDP(String name, String value) {
		udps.put(name, value);
	}

	public Map<String, String> getUDPs() {
		return udps;
	}

	public String getExternalOwnerPath() {
		return externalOwnerPath;
	}

	public void setExternalOwnerPath(String externalOwnerPath) {
		this.externalOwnerPath = externalOwnerPath;
	}

	public String getExternalName() {
		return externalName;
	}

	public void setExternalName(String externalName) {
		this.externalName = externalName;
	}

	/** @return true for a view or a materialized view */
	public boolean isView() {
		return type == ClassifierType.VIEW || type == ClassifierType.MATERIALIZED_VIEW;
	}
}
