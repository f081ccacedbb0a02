package MITI.bridges.jdbc4.Import.database.objects;

/** A synonym (alias) of a table or view: its own schema and name, and those of the object it names. */
public class Synonym extends DbObject {

	public enum SynonymType {
		PUBLIC, PRIVATE
	}

	private SynonymType synonymType = SynonymType.PRIVATE;
	/** The columns of the object it names, where the synonym has them. */
	private final java.util.List<Feature> columns = new java.util.ArrayList<Feature>();

	private final String baseCatalogName;
	private final String baseSchemaName;
	private final String baseName;

	public Synonym(String catalogName, String name, String schemaName, String baseCatalogName, String baseSchemaName, String baseName) {
		super(catalogName, schemaName, name);
		this.baseCatalogName = baseCatalogName;
		this.baseSchemaName = truncate(baseSchemaName);
		this.baseName = truncate(baseName);
	}

	public SynonymType getSynonymType() {
		return synonymType;
	}

	public void setSynonymType(SynonymType synonymType) {
		this.synonymType = synonymType;
	}

	public void addColumn(Feature column) {
		columns.add(column);
	}

	public java.util.List<Feature> getColumns() {
		return columns;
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
