package MITI.bridges.jdbc4.Import.database.objects;

/** A synonym (alias) of a table or view: its own schema and name, and those of the object it names. */
public class Synonym extends DbObject {

	private final String baseCatalogName;
	private final String baseSchemaName;
	private final String baseName;

	public Synonym(String catalogName, String name, String schemaName, String baseCatalogName, String baseSchemaName, String baseName) {
		super(catalogName, schemaName, name);
		this.baseCatalogName = baseCatalogName;
		this.baseSchemaName = truncate(baseSchemaName);
		this.baseName = truncate(baseName);
	}

	public String getBaseCatalogName() {
		return baseCatalogName;
	}

	public String getBaseSchemaName() {
		return baseSchemaName;
	}

	public String getBaseName() {
		return baseName;
	}
}
