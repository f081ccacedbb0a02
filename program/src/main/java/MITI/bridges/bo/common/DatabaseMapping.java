package MITI.bridges.bo.common;

import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.messages.MIRBoCommon.MBI_BOCOM;

/**
 * The data store (type and version) of a BusinessObjects connection, found from its database
 * name (such as "Oracle 11" or "MS SQL Server 2012") or, where that is missing, from its network
 * layer (the middleware, which names the database for the native ones).
 */
public class DatabaseMapping extends MIRDataStoreVersion
{
	/** Network layers that name their database: layer, data store. */
	private static final String[][] NETWORK_LAYERS = {
			{ "Oracle OCI", "ORACLE" }, { "Teradata", "TERADATA" }, { "Sybase Open Client", "SYBASE" },
			{ "IBM DB2 CLI", "DB2/UDB" }, { "Informix", "INFORMIX" }, { "SAP HANA", "SAP HANA" } };

	private DatabaseMapping(MIRDataStoreVersion version)
	{
		super(version.getDataStoreType(), version.getMajorVersion(), version.getMinorVersion(), version.getReleaseVersion());
	}

	/** @return the mapping of the database name, or null when it names no known data store */
	public static DatabaseMapping findDatabaseMapping(String databaseName)
	{
		MIRDataStoreVersion version = MIRDataTypeLib.getMappedDataStoreVersion(databaseName.replaceAll("(?i)\\s+(\\d+)\\w*$", " $1"));
		return version.isValid() ? new DatabaseMapping(version) : null;
	}

	/** @return the mapping of the network layer, or null when it names no database */
	public static DatabaseMapping findNetworkLayer(String networkLayer)
	{
		for (String[] layer : NETWORK_LAYERS)
		{
			if (layer[0].equalsIgnoreCase(networkLayer.trim()))
				return new DatabaseMapping(new MIRDataStoreVersion(layer[1], 0, 0, 0));
		}
		return null;
	}

	public static void complainUnknownDatabaseType(String databaseName)
	{
		MBI_BOCOM.WRN_UNKNOWN_DATABASE_TYPE.log(databaseName);
	}

	public static void complainUnknownNetworkLayer(String networkLayer)
	{
		MBI_BOCOM.WRN_UNKNOWN_NETWORK_LAYER.log(networkLayer);
	}
}
