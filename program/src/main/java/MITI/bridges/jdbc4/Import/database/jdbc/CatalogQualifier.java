package MITI.bridges.jdbc4.Import.database.jdbc;

/**
 * Splits the qualified name of the object a synonym names into its catalog, schema and table:
 * catalog.schema.table, or schema.table in the importer's database; parts may be quoted with
 * "..." or [...].
 */
class CatalogQualifier {

	private String catalog;
	private String schema;
	private String table;
	private boolean valid = false;

	/**
	 * @param baseName the qualified name of the object
	 * @param name the name of the synonym
	 */
	CatalogQualifier(JdbcDatabaseImporter importer, String baseName, String name) {
		if (baseName == null)
			return;
		String[] parts = baseName.split("\\.");
		for (int i = 0; i < parts.length; i++)
			parts[i] = parts[i].trim().replaceAll("^[\\[\"](.*)[\\]\"]$", "$1");
		if (parts.length == 3) {
			catalog = parts[0];
			schema = parts[1];
			table = parts[2];
			valid = true;
		} else if (parts.length == 2) {
			catalog = importer.getDbName();
			schema = parts[0];
			table = parts[1];
			valid = true;
		}
	}

	boolean hasValidState() {
		return valid;
	}

	String getCatalog() {
		return catalog;
	}

	String getSchema() {
		return schema;
	}

	String getTable() {
		return table;
	}
}
