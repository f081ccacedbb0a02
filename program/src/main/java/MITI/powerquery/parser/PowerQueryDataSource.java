package MITI.powerquery.parser;

import MITI.bridges.MicrosoftSqlServerAs.Import.TabularModelObjectCache;
import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.powerquery.functions.DataWorld_Dataset;
import MITI.powerquery.functions.Excel_Workbook;
import MITI.powerquery.functions.Folder_Files;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The source a Power Query function reads (a database table, a file, a folder, a service), as its
 * handler and the navigation steps that follow describe it. It is resolved, once, into the source
 * object of the model and the first step that reads it. It is not a model element itself: it is
 * only attached to the atoms of the expression.
 */
public class PowerQueryDataSource extends MIRObject {
	private static final long serialVersionUID = 1L;

	private final transient PowerQueryHandlerBase handler;
	private transient PowerQueryHandlerBase extraHandler;
	private MIRStoreConnection connection;
	private MIRClassifier table;
	private String server;
	private String database;
	private String url;
	private String sqlQuery;
	private String encoding;
	private String delimiter;
	private String variableStepName;
	private final List<String> columns = new ArrayList<String>();
	private final List<Object> navigation = new ArrayList<Object>();
	private MIRDataSet dataSet;

	public PowerQueryDataSource(PowerQueryHandlerBase handler, MIRModel model) {
		this.handler = handler;
		this.table = handler.table;
	}

	/** A data source over a connection of the model. */
	public PowerQueryDataSource(MIRStoreConnection connection, MIRClassifier table, PowerQueryHandlerBase handler) {
		this.connection = connection;
		this.table = table;
		this.handler = handler;
		this.server = connection.getConnection();
		this.database = connection.getName();
	}

	@Override
	public short getElementType() {
		// not a model element
		return -1;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSqlQuery(String sqlQuery) {
		this.sqlQuery = sqlQuery;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public void setExtraHandler(PowerQueryHandlerBase extraHandler) {
		this.extraHandler = extraHandler;
	}

	public void setVariableStepName(String variableStepName) {
		this.variableStepName = variableStepName;
	}

	public void addColumn(String name) {
		this.columns.add(name);
	}

	/** A RowSelection or a ColumnSelection that follows the source. */
	public void addNavigationParameter(Object parameter) {
		this.navigation.add(parameter);
	}

	/** The schema of a cube source: the first item navigated to. */
	public String getCubeSchema() {
		for (Object parameter : this.navigation) {
			if (parameter instanceof RowSelection) {
				for (String value : ((RowSelection) parameter).getCriteria().values())
					return value;
			}
		}
		return null;
	}

	/**
	 * The first step reading the source: the source's object (a table of the database its
	 * navigation names, the file or folder of its URL) is made in the model, and the step takes its
	 * columns: the fixed ones of a folder or a workbook's list of sheets, the named ones, and its star.
	 */
	public MIRDataSet resolveDataSet() {
		if (this.dataSet != null)
			return this.dataSet;
		TabularModelObjectCache cache = this.handler.context.getCache();
		String schema = null;
		String item = null;
		for (Object parameter : this.navigation) {
			if (!(parameter instanceof RowSelection))
				continue;
			for (Map.Entry<String, String> criteria : ((RowSelection) parameter).getCriteria().entrySet()) {
				if (criteria.getKey().equals("Schema"))
					schema = criteria.getValue();
				else if (criteria.getKey().equals("Name") && this.database == null && this.url == null)
					this.database = criteria.getValue();
				else if (criteria.getKey().equals("Item") || criteria.getKey().equals("Name"))
					item = criteria.getValue();
			}
		}
		PowerQueryHandlerBase reader = this.extraHandler != null ? this.extraHandler : this.handler;
		String[] outputColumns = null;
		String sheet = null;
		MIRClassifier source;
		if (this.url != null) {
			if (reader instanceof Folder_Files) {
				outputColumns = Folder_Files.getOutputColumns();
				source = cache.getFolder(this.url);
			} else {
				if (reader instanceof Excel_Workbook) {
					if (item == null)
						outputColumns = Excel_Workbook.getOutputColumns();
					else
						sheet = item;
				}
				source = cache.getFile(this.url, reader.getFunctionName(), this.encoding, this.delimiter);
			}
		} else {
			if (reader instanceof DataWorld_Dataset && item == null)
				outputColumns = DataWorld_Dataset.getOutputColumns();
			String tableName = item != null ? item : this.sqlQuery != null ? "SQL Query" : reader.getFunctionName();
			source = cache.getTable(this.connection, reader.getFunctionName(), this.server, this.database, schema, tableName, this.sqlQuery);
		}
		MIRDataSet step = Util.createStepClassifier(this.handler, this.handler.stepsNamespace);
		step.setUniqueName(this.variableStepName != null ? this.variableStepName : "Source", '_');
		if (sheet != null)
			Util.setExcelSheetName(step, sheet);
		List<String> names = new ArrayList<String>(this.columns);
		if (outputColumns != null) {
			for (String name : outputColumns)
				names.add(name);
		} else {
			names.add(Util.STAR);
		}
		for (String name : names) {
			String sourceName = sheet != null && !Util.STAR.equals(name) ? sheet + "." + name : name;
			MIRFeature sourceColumn = Util.createDatabaseColumn(source, sourceName, false, CollationMode.CaseSensitive, true);
			Util.connectColumns(sourceColumn, Util.getStepColumn(step, name, true));
		}
		this.dataSet = step;
		return step;
	}
}
