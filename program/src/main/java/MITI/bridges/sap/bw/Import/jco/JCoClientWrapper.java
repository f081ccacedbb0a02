package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.SapJCo.JCoClient;
import MITI.bridges.SapJCo.ObjectIterator;
import MITI.bridges.SapJCo.ObjectIteratorFactory;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWContainerBase.ResponseProcessor;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;

import com.sap.conn.jco.JCoField;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The BW import's connection to the system (a connected JCoClient): the named queries of its
 * download function module (ObjectIteratorFactory's rows, online or from the offline folder), the
 * reads of the system's tables (RFC_READ_TABLE) and its BAPIs.
 */
public class JCoClientWrapper implements IDBCaller {
	private static final String DELIMITER = "\t";
	private static JCoClient client;
	private final String language;

	/**
	 * @param language the one-letter SAP language of the texts read
	 */
	public JCoClientWrapper(JCoClient jcoClient, String language) {
		client = jcoClient;
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

	/** Hands each row of a named query of the download function module to the processor. */
	public static void getDataFromSapBW(String name, ResponseProcessor processor) throws MIRException {
		ObjectIterator iterator = ObjectIteratorFactory.getIterator(name, client);
		iterator.open(false);
		try {
			while (iterator.hasNext()) {
				processor.launch((String[]) iterator.next());
			}
		} finally {
			iterator.close();
		}
	}

	public void getDataFromSapSystemTable(SQLQuery query, ResponseProcessor processor) throws MIRException {
		JCoFunction function = client.getFunction("RFC_READ_TABLE");
		function.getImportParameterList().setValue("QUERY_TABLE", query.table);
		function.getImportParameterList().setValue("DELIMITER", DELIMITER);
		JCoTable fields = function.getTableParameterList().getTable("FIELDS");
		for (String field : query.fields) {
			fields.appendRow();
			fields.setValue("FIELDNAME", field);
		}
		JCoTable options = function.getTableParameterList().getTable("OPTIONS");
		for (String line : query.getWhereClauseLines()) {
			options.appendRow();
			options.setValue("TEXT", line);
		}
		client.execute(function);
		JCoTable data = function.getTableParameterList().getTable("DATA");
		for (int i = 0; i < data.getNumRows(); i++) {
			data.setRow(i);
			processor.launch(data.getString("WA").split(DELIMITER, -1));
		}
	}

	public Collection<?> getDataFromSapViaBapi(String bapi, Map<String, Object> importParameters, String table) throws MIRException {
		JCoFunction function = client.getFunction(bapi);
		JCoParameterList imports = function.getImportParameterList();
		for (Map.Entry<String, Object> parameter : importParameters.entrySet()) {
			imports.setValue(parameter.getKey(), parameter.getValue());
		}
		client.execute(function);
		JCoTable rows = function.getTableParameterList().getTable(table);
		if (rows.getNumRows() == 0) {
			return null;
		}
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		for (int i = 0; i < rows.getNumRows(); i++) {
			rows.setRow(i);
			Map<String, String> row = new HashMap<String, String>();
			for (JCoField field : rows) {
				row.put(field.getName(), field.getString());
			}
			result.add(row);
		}
		return result;
	}
}
