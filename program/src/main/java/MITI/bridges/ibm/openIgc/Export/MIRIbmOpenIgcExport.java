package MITI.bridges.ibm.openIgc.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.messages.MIRIbmOpenIGC.MBC_IBMOPNIGC;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The Open IGC lineage export: sends the data integration lineage of a multi-model (each DI runtime
 * content with its summary) to the REST API of an IBM Information Governance Catalog server. It
 * registers the asset bundle of the source tool, then uploads the assets, the data connections and
 * the flows that IgcDataIntegrationExporter builds. A dry run sends nothing; a debug directory
 * also keeps the bundle and the XML.
 */
public class MIRIbmOpenIgcExport extends JavaBridge implements MultiModelExport, ModelTest {

	/** The tools whose lineage is sent; each has its asset bundle, and the arrays below by ordinal. */
	public enum eSrcTool {
		MSEXCEL, MSSSIS, SQOOP, OWB
	}

	/** The bundle id of each tool, which prefixes the classes of its assets ($MSExcel-Attribute). */
	static String[] smvSrcToolShortNames = { "MSExcel", "MSSSIS", "Sqoop", "OWB" };

	/** The name of each tool, the name of its top asset. */
	static String[] smvSrcToolFullNames = { "Microsoft Excel", "Microsoft SQL Server Integration Services", "Apache Sqoop", "Oracle Warehouse Builder" };

	/** The folder of each tool's bundle under the IbmOpenIGCExport bridge template directory. */
	static String[] smvSrcToolFamilyNames = { "Microsoft", "Microsoft", "Apache", "Oracle" };

	/** The host, database (or folder path) and schema a connection of the model stands for. */
	public static class ConnectionMapEntry {
		public String imvHostName;
		public String imvDbName;
		public String imvSchemaName;
		public String imvSrcConnectName;
		public String imvVirtConnectStr;
	}

	@Override
	public void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		eSrcTool tool = getSourceTool(options);
		HashMap<String, ConnectionMapEntry> connections = getConnectionMap(options);
		boolean dryRun = options.getBooleanValue(MBC_IBMOPNIGC.BP_DRY_RUN);
		String debugDir = options.getValue(MBC_IBMOPNIGC.BP_DEBUG_DIRECTORY);
		if (!debugDir.isEmpty()) {
			new File(debugDir).mkdirs();
		}
		String url = options.getValue(MBC_IBMOPNIGC.BP_URL, true);
		try {
			IgcExporter.IgcHttpClientJava client = createClient(options);
			IgcExporter exporter = new IgcDataIntegrationExporter("", url, options.getValue(MBC_IBMOPNIGC.BP_USER), options.getValue(MBC_IBMOPNIGC.BP_PASSWORD));
			if (dryRun) {
				MBC_IBMOPNIGC.STS_DRY_RUN.log();
			} else {
				exporter.ensureBundleReg(client, tool, debugDir);
			}
			exporter.doExport(model, new MIRMixCache(mixManager), client, connections, tool,
					options.getBooleanValue(MBC_IBMOPNIGC.BP_CONTROL_FLOWS), debugDir, !dryRun);
		} catch (MIRException e) {
			throw e;
		} catch (Exception e) {
			throw new MIRException(MBC_IBMOPNIGC.ERR_SERVER_REQUEST.getMessage(url, e.getMessage()), e);
		}
	}

	/** Lists the registered bundles with the user and password given. */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		String url = options.getValue(MBC_IBMOPNIGC.BP_URL, true);
		StringBuilder info = new StringBuilder(), errors = new StringBuilder(), answer = new StringBuilder();
		try {
			return createClient(options).execGetRequest(IgcExporter.URI_IGC_REST_BUNDLES, info, errors, answer);
		} catch (Exception e) {
			throw new MIRException(MBC_IBMOPNIGC.ERR_SERVER_REQUEST.getMessage(url, e.getMessage()), e);
		}
	}

	private static IgcExporter.IgcHttpClientJava createClient(BridgeOptions options) throws Exception {
		return new IgcExporter.IgcHttpClientJava(options.getValue(MBC_IBMOPNIGC.BP_URL, true),
				options.getValue(MBC_IBMOPNIGC.BP_USER, true), options.getValue(MBC_IBMOPNIGC.BP_PASSWORD));
	}

	/** The tool whose short name the option gives (the start takes only those). */
	private static eSrcTool getSourceTool(BridgeOptions options) throws MIRException {
		return eSrcTool.values()[Arrays.asList(smvSrcToolShortNames).indexOf(options.getValue(MBC_IBMOPNIGC.BP_SOURCE_TOOL, true))];
	}

	/**
	 * The connection map by connection name, from the entries CONNECTION=CONNECT STRING[,SCHEMA]
	 * separated by ';': the host and database are read from the connect string.
	 */
	private static HashMap<String, ConnectionMapEntry> getConnectionMap(BridgeOptions options) throws MIRException {
		HashMap<String, ConnectionMapEntry> connections = new HashMap<String, ConnectionMapEntry>();
		for (String entry : options.getValue(MBC_IBMOPNIGC.BP_CONNECTION_MAPPING).split(";")) {
			if (entry.trim().isEmpty()) {
				continue;
			}
			int eq = entry.indexOf('=');
			if (eq <= 0 || entry.substring(eq + 1).trim().isEmpty()) {
				throw new MIRException(MBC_IBMOPNIGC.ERR_WRONG_CONNECTION_MAPPING.getMessage(entry.trim()));
			}
			String[] values = entry.substring(eq + 1).split(",", 2);
			ConnectionMapEntry connection = new ConnectionMapEntry();
			connection.imvSrcConnectName = entry.substring(0, eq).trim();
			connection.imvVirtConnectStr = values[0].trim();
			connection.imvSchemaName = values.length > 1 ? values[1].trim() : "";
			StringBuilder host = new StringBuilder(), database = new StringBuilder();
			IgcExporter.parseConnectName(connection.imvVirtConnectStr, host, database);
			connection.imvHostName = host.toString();
			connection.imvDbName = database.toString();
			connections.put(connection.imvSrcConnectName, connection);
		}
		return connections;
	}
}
