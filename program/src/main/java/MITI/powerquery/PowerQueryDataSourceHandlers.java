package MITI.powerquery;

import MITI.powerquery.functions.AzureStorage_BlobContents;
import MITI.powerquery.functions.Csv_Document;
import MITI.powerquery.functions.Cube_Transform;
import MITI.powerquery.functions.DataWorld_Dataset;
import MITI.powerquery.functions.Excel_Workbook;
import MITI.powerquery.functions.File_Contents;
import MITI.powerquery.functions.Folder_Files;
import MITI.powerquery.functions.GoogleBigQuery_Database;
import MITI.powerquery.functions.List_Dates;
import MITI.powerquery.functions.List_Distinct;
import MITI.powerquery.functions.List_Max;
import MITI.powerquery.functions.List_Min;
import MITI.powerquery.functions.MailChimp_TablesV2;
import MITI.powerquery.functions.MySQL_Database;
import MITI.powerquery.functions.Odbc_DataSource;
import MITI.powerquery.functions.Sql_Database;
import MITI.powerquery.functions.Sql_Databases;
import MITI.powerquery.functions.Table_Transform;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRStoreConnection;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The handlers of the Power Query functions, by function name; the table functions (Table.*) that
 * have no handler of their own take the generic table step.
 */
public class PowerQueryDataSourceHandlers {

	private static final Map<String, Function<PowerQueryParseContext, PowerQueryHandlerBase>> handlers = new HashMap<>();

	static {
		handlers.put("Sql.Database", Sql_Database::new);
		// a cube's server and database, as a SQL Server database's
		handlers.put("AnalysisServices.Database", Sql_Database::new);
		handlers.put("Sql.Databases", Sql_Databases::new);
		handlers.put("MySQL.Database", MySQL_Database::new);
		handlers.put("Odbc.DataSource", Odbc_DataSource::new);
		handlers.put("AzureStorage.BlobContents", AzureStorage_BlobContents::new);
		handlers.put("File.Contents", File_Contents::new);
		handlers.put("Folder.Files", Folder_Files::new);
		handlers.put("Csv.Document", Csv_Document::new);
		handlers.put("Excel.Workbook", Excel_Workbook::new);
		handlers.put("GoogleBigQuery.Database", GoogleBigQuery_Database::new);
		handlers.put("DataWorld.Dataset", DataWorld_Dataset::new);
		handlers.put("MailChimp.TablesV2", MailChimp_TablesV2::new);
		handlers.put("Cube.Transform", Cube_Transform::new);
		handlers.put("List.Dates", List_Dates::new);
		handlers.put("List.Distinct", List_Distinct::new);
		handlers.put("List.Max", List_Max::new);
		handlers.put("List.Min", List_Min::new);
	}

	/** The handler of a function, or null when it has none. */
	public static PowerQueryHandlerBase getHandler(String functionName, PowerQueryParseContext context) {
		Function<PowerQueryParseContext, PowerQueryHandlerBase> factory = handlers.get(functionName);
		if (factory == null && functionName != null && functionName.startsWith("Table."))
			factory = Table_Transform::new;
		if (factory == null)
			return null;
		PowerQueryHandlerBase handler = factory.apply(context);
		handler.setFunctionName(functionName);
		return handler;
	}

	/** The handler of the function that reads a connection of the model, by its system type (a database by default). */
	public static PowerQueryHandlerBase getHandler(MIRStoreConnection connection, PowerQueryParseContext context) {
		String systemType = connection.getSystemType() == null ? "" : connection.getSystemType().toUpperCase();
		if (systemType.contains("MYSQL"))
			return getHandler("MySQL.Database", context);
		if (systemType.contains("ODBC"))
			return getHandler("Odbc.DataSource", context);
		return getHandler("Sql.Database", context);
	}
}
