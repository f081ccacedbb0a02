package MITI.bridges.jdbc4.Import.options;

/**
 * The options of the generic JDBC import: case sensitivity, schemaless (catalog only) databases,
 * the user's SQL templates for view text, synonyms and procedure text, and the data sampling query
 * templates of the Miscellaneous options.
 */
public class JdbcImportOptions extends ImportOptions {

	/** Miscellaneous option: the table types getTables asks for, comma separated (e.g. TABLE,VIEW). */
	public static final String MISC_TABLE_TYPES = "-table.types";
	/** Miscellaneous options: the data sampling query and the table and column name templates (@schema, @table, @column). */
	public static final String MISC_QUERY_TEMPLATE = "-dp.query-template";
	public static final String MISC_QUERY_TABLE_TEMPLATE = "-dp.query-table-template";
	public static final String MISC_QUERY_COLUMN_TEMPLATE = "-dp.query-column-template";

	/** 0 detect, 1 case sensitive, 2 case insensitive. */
	private byte caseSensitive = 0;
	private boolean catalogEmpty = false;
	private boolean schemaless = false;
	private String extractSql = "";
	private String extractSynonym = "";
	private String extractStoredProceduresText = "";

	public JdbcImportOptions(String driverClassName, String connectionString) {
		super(driverClassName, connectionString);
	}

	public byte getCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(byte caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public boolean isCatalogEmpty() {
		return catalogEmpty;
	}

	public void setIsCatalogEmpty() {
		this.catalogEmpty = true;
	}

	public boolean isSchemaless() {
		return schemaless;
	}

	public void setSchemaless() {
		this.schemaless = true;
	}

	/** @return the table types of the Miscellaneous option, or null for the importer's own */
	public String[] getCustomTablesTypes() {
		String types = params.getValue(MISC_TABLE_TYPES);
		return types == null || types.trim().isEmpty() ? null : types.trim().split("\\s*,\\s*");
	}

	public String getExtractSql() {
		return extractSql;
	}

	public void setExtractSql(String extractSql) {
		this.extractSql = extractSql;
	}

	public String getExtractSynonym() {
		return extractSynonym;
	}

	public void setExtractSynonym(String extractSynonym) {
		this.extractSynonym = extractSynonym;
	}

	public String getExtractStoredProceduresText() {
		return extractStoredProceduresText;
	}

	public void setExtractStoredProceduresText(String extractStoredProceduresText) {
		this.extractStoredProceduresText = extractStoredProceduresText;
	}

	public String getDataSamplesQueryTemplate() {
		return params.getValue(MISC_QUERY_TEMPLATE);
	}

	public String getDataSamplesQueryTableTemplate() {
		return params.getValue(MISC_QUERY_TABLE_TEMPLATE);
	}

	public String getDataSamplesQueryColumnTemplate() {
		return params.getValue(MISC_QUERY_COLUMN_TEMPLATE);
	}
}
