package MITI.bridges.MicrosoftSqlServerAs.Import;

import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;

import java.io.File;
import java.util.Objects;

/**
 * The source objects the model's expressions read, made once each: a connection (a store
 * connection of the model, with a design package of the same name holding its objects) per
 * database, service or folder, and in it the tables, files and folders. The connection options
 * (-cs, -cd) name the connections of schemas and move folders.
 */
public class TabularModelObjectCache {

	private final MIRStoreModel model;

	public TabularModelObjectCache(MIRStoreModel model) {
		this.model = model;
	}

	/** The system type of the sources a Power Query function reads. */
	private static String getSystemType(String functionName) {
		switch (functionName) {
		case "Sql.Database":
		case "Sql.Databases":
			return "Microsoft SQL Server";
		case "MySQL.Database":
			return "MySQL";
		case "Odbc.DataSource":
			return "ODBC";
		case "GoogleBigQuery.Database":
			return "Google BigQuery";
		case "AnalysisServices.Database":
			return "Microsoft Analysis Services";
		case "AzureStorage.BlobContents":
			return "Microsoft Azure Blob Storage";
		default:
			return functionName;
		}
	}

	/**
	 * The connection of a name on a server (its connection string), made on first use; databases of
	 * the same name on other servers are other connections.
	 */
	public MIRStoreConnection getConnection(String name, String systemType, String connectionString) {
		for (MIRStoreConnection connection : this.model.getStoreConnections()) {
			if (name.equalsIgnoreCase(connection.getPhysicalName()) && Objects.equals(connection.getConnection(), connectionString))
				return connection;
		}
		MIRStoreConnection connection = new MIRStoreConnection();
		connection.setName(name);
		connection.setPhysicalName(name);
		connection.setConnection(connectionString);
		connection.setNativeType(systemType);
		connection.setSystemType(MIRConnectionManager.getInstance().getType(name, systemType));
		this.model.addStoreConnectionUniqueName(connection);
		return connection;
	}

	/** The design package of the objects of a connection, in the schema (when given), made on first use. */
	private MIRDesignPackage getPackage(MIRStoreConnection connection, String schema) {
		MIRDesignPackage folder = this.model.getDesignPackage(connection.getName());
		if (folder == null) {
			folder = new MIRDesignPackage();
			folder.setName(connection.getName());
			folder.setNativeType(connection.getNativeType());
			this.model.addDesignPackage(folder);
		}
		return schema == null ? folder : TabularModelUtil.getFolder(folder, schema, "Schema");
	}

	/** The object of a name in the connection, made by the factory on first use and imported by the connection. */
	private MIRClassifier getObject(MIRStoreConnection connection, String schema, String name, MIRClass created, String nativeType) {
		MIRDesignPackage folder = getPackage(connection, schema);
		MIRNamespaceElement element = folder.getNamespaceElement(name);
		if (element instanceof MIRClassifier)
			return (MIRClassifier) element;
		created.setName(name);
		created.setNativeType(nativeType);
		folder.addNamespaceElement(created);
		MIRConnectionPackage connectionPackage = connection;
		if (schema != null) {
			connectionPackage = connection.getConnectionPackage(schema);
			if (connectionPackage == null) {
				connectionPackage = new MIRConnectionPackage();
				connectionPackage.setName(schema);
				connectionPackage.setNativeType("Schema");
				connection.addConnectionPackage(connectionPackage);
			}
		}
		connectionPackage.addImportedNamespaceElement(created);
		return created;
	}

	/**
	 * The table (or the query, or the object of a service) of a database: the connection is the
	 * given one, else the database (else the server) of the function's system type.
	 */
	public MIRClassifier getTable(MIRStoreConnection connection, String functionName, String server, String database, String schema,
			String tableName, String sqlQuery) {
		if (connection == null) {
			String name = database != null ? database : server != null ? server : functionName;
			connection = getConnection(MIRConnectionManager.getInstance().getConnectionName(name, schema), getSystemType(functionName), server);
		}
		MIRClass table = new MIRClass();
		if (sqlQuery != null)
			table.setDescription(sqlQuery);
		return getObject(connection, schema, tableName, table, sqlQuery != null ? "Query" : "Table");
	}

	/** A file, in the connection of its folder; its kind is the function that reads it. */
	public MIRClassifier getFile(String url, String functionName, String encoding, String delimiter) {
		String path = MIRConnectionManager.getInstance().mapPath(url, true).replace('\\', '/');
		int slash = path.lastIndexOf('/');
		String folder = slash > 0 ? path.substring(0, slash) : ".";
		String name = path.substring(slash + 1);
		MIRStoreConnection connection = getConnection(folder, "File System", folder);
		MIRFlatTextFile file = new MIRFlatTextFile();
		if (encoding != null || delimiter != null)
			file.setDescription("Encoding: " + encoding + ", delimiter: " + delimiter);
		return getObject(connection, null, name, file, functionName.equals("Excel.Workbook") ? "Excel Workbook"
				: functionName.equals("Csv.Document") ? "CSV File" : "File");
	}

	/** A folder as the table of its files, in the connection of its parent folder. */
	public MIRClassifier getFolder(String url) {
		File folder = new File(MIRConnectionManager.getInstance().mapPath(url, true).replace('\\', '/'));
		String parent = folder.getParent() != null ? folder.getParent() : ".";
		MIRStoreConnection connection = getConnection(parent, "File System", parent);
		return getObject(connection, null, folder.getName(), new MIRClass(), "Folder");
	}
}
