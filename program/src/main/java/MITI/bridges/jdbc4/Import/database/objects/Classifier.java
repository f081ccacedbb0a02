package MITI.bridges.jdbc4.Import.database.objects;

import java.util.LinkedHashMap;
import java.util.Map;

/** A table or view of a schema. */
public class Classifier extends DbObject {

	public enum ClassifierType {
		TABLE, VIEW, MATERIALIZED_VIEW, BASE_TABLE, EXTERNAL_TABLE, PACKAGE, TYPE
	}

	/** A table unless the metadata tells otherwise. */
	private ClassifierType type = ClassifierType.TABLE;
	/** The user defined properties (name, value) the model gives the table. */
	private final Map<String, String> udps = new LinkedHashMap<String, String>();
	/** Of an external table: the path (location) and name of the data it reads. */
	private String externalOwnerPath;
	private String externalName;
	/** Of an external table: the owner (directory) of the data it reads. */
	private String externalOwnerName;
	/** The name as the database keeps it unquoted (getNameCanonicalForm), or null. */
	private String canonicalName;
	/** The database's own id of the object, and the name of what it stands for, where they differ from its name. */
	private String nativeId;
	private String physicalName;

	public Classifier(String catalogName, String schemaName, String name) {
		super(catalogName, schemaName, name);
	}

	public Classifier(String catalogName, String schemaName, String name, String canonicalName) {
		this(catalogName, schemaName, name);
		this.canonicalName = canonicalName;
	}

	public String getCanonicalName() {
		return canonicalName;
	}

	public String getExternalOwnerName() {
		return externalOwnerName;
	}

	public void setExternalOwnerName(String externalOwnerName) {
		this.externalOwnerName = externalOwnerName;
	}

	public String getNativeId() {
		return nativeId;
	}

	public void setNativeId(String nativeId) {
		this.nativeId = nativeId;
	}

	public String getPhysicalName() {
		return physicalName;
	}

	public void setPhysicalName(String physicalName) {
		this.physicalName = physicalName;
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
