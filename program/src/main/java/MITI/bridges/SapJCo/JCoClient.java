package MITI.bridges.SapJCo;

import MITI.MIRException;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoTable;
import com.sap.conn.jco.ext.DestinationDataEventListener;
import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * A connection to an SAP application server through SAP JCo, and the calls of the bridge's
 * download function module: import parameters I_TABLE (a dictionary table, empty for none) and
 * I_ROWCOUNT (the most rows), export parameter E_VERSION (the module's version), table parameter
 * T_DATA whose field LINE holds one row, its columns separated by tabs.
 */
public class JCoClient {
	private static final String DESTINATION = "MITI_SAP";

	/** The most rows read from a table. */
	public int rowCount;
	private JCoDestination destination;

	/** The destination properties the connection gives to JCo, by destination name. */
	private static class Provider implements DestinationDataProvider {
		private final Map<String, Properties> destinations = new HashMap<String, Properties>();

		public Properties getDestinationProperties(String destinationName) {
			synchronized (JCoClient.class) {
				return destinations.get(destinationName);
			}
		}

		public boolean supportsEvents() {
			return false;
		}

		public void setDestinationDataEventListener(DestinationDataEventListener listener) {
		}
	}

	private static Provider provider;

	public void connect(ConnectionParameters parameters) throws MIRException {
		Properties properties = new Properties();
		if (parameters.connectionFilePath != null && !parameters.connectionFilePath.isEmpty()) {
			try (InputStream in = new FileInputStream(parameters.connectionFilePath)) {
				properties.load(in);
			} catch (IOException e) {
				throw new MIRException(e);
			}
		}
		properties.setProperty(DestinationDataProvider.JCO_ASHOST, parameters.server);
		properties.setProperty(DestinationDataProvider.JCO_SYSNR, parameters.systemNumber);
		properties.setProperty(DestinationDataProvider.JCO_CLIENT, parameters.client);
		properties.setProperty(DestinationDataProvider.JCO_USER, parameters.username);
		properties.setProperty(DestinationDataProvider.JCO_PASSWD, parameters.password);
		properties.setProperty(DestinationDataProvider.JCO_LANG, parameters.language);
		if (parameters.router != null && !parameters.router.isEmpty()) {
			properties.setProperty(DestinationDataProvider.JCO_SAPROUTER, parameters.router);
		}
		String name = null;
		synchronized (JCoClient.class) {
			if (provider == null) {
				provider = new Provider();
				Environment.registerDestinationDataProvider(provider);
			}
			for (Map.Entry<String, Properties> entry : provider.destinations.entrySet()) {
				if (entry.getValue().equals(properties)) {
					name = entry.getKey();
				}
			}
			if (name == null) {
				name = DESTINATION + "_" + provider.destinations.size();
				provider.destinations.put(name, properties);
			}
		}
		try {
			destination = JCoDestinationManager.getDestination(name);
			destination.ping();
		} catch (JCoException e) {
			throw new MIRException(e.getMessage(), e);
		}
		checkMITIFunctionModuleVersion(this, parameters.functionModuleVersion);
	}

	/**
	 * Checks that the download function module of the connected system has the version the bridge
	 * reads, and notes it in the backup folder (the file Version.txt). Offline (no client) the
	 * version noted in the metadata folder, where there is one, is checked.
	 */
	public static void checkMITIFunctionModuleVersion(JCoClient client, String version) throws MIRException {
		String found;
		File noted = new File(client == null ? ObjectIteratorFactory.metadataPath : ObjectIteratorFactory.dumpPath, "Version.txt");
		try {
			if (client == null) {
				if (!noted.isFile()) {
					return;
				}
				found = Files.readString(noted.toPath(), StandardCharsets.UTF_8).trim();
			} else {
				found = client.call(ObjectIteratorFactory.functionName, "", 0).getExportParameterList().getString("E_VERSION");
				if (version.equals(found) && ObjectIteratorFactory.dumpPath != null && !ObjectIteratorFactory.dumpPath.isEmpty()) {
					noted.getParentFile().mkdirs();
					Files.writeString(noted.toPath(), found, StandardCharsets.UTF_8);
				}
			}
		} catch (IOException e) {
			throw new MIRException(e);
		}
		if (!version.equals(found)) {
			throw new MIRException(String.format("The function module %s has version %s; this bridge needs version %s.", ObjectIteratorFactory.functionName, found, version));
		}
	}

	/**
	 * @return the rows of the table, as lines of tab-separated columns
	 */
	List<String> readTable(String functionName, String tableName, int maxRows) throws MIRException {
		JCoTable data = call(functionName, tableName, maxRows).getTableParameterList().getTable("T_DATA");
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < data.getNumRows(); i++) {
			data.setRow(i);
			lines.add(data.getString("LINE"));
		}
		return lines;
	}

	private JCoFunction call(String functionName, String tableName, int maxRows) throws MIRException {
		JCoFunction function = getFunction(functionName);
		function.getImportParameterList().setValue("I_TABLE", tableName);
		function.getImportParameterList().setValue("I_ROWCOUNT", maxRows);
		execute(function);
		return function;
	}

	/** @return the function module of the system, for a call */
	public JCoFunction getFunction(String functionName) throws MIRException {
		try {
			JCoFunction function = destination.getRepository().getFunction(functionName);
			if (function == null) {
				throw new MIRException(String.format("The function module %s is not found on the SAP system.", functionName));
			}
			return function;
		} catch (JCoException e) {
			throw new MIRException(e.getMessage(), e);
		}
	}

	/** Calls the function module with its parameters set. */
	public void execute(JCoFunction function) throws MIRException {
		try {
			function.execute(destination);
		} catch (JCoException e) {
			throw new MIRException(e.getMessage(), e);
		}
	}
}
