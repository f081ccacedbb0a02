/*
 * Keeps a static, case-insensitive registry of known data-access provider identifiers. Each entry
 * carries a vendor and version through MIRDataStoreVersion, plus a store-type byte. The static
 * initializer creates every entry when the class loads, and the constructor itself files each
 * instance into the map. The get method resolves a name, retrying once without its last dotted
 * suffix, and reports each unresolved name a single time through the message log.
 */
package MITI.OleDb;

import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.messages.MIRMicrosoftSqlServerAs.MBC_SSASDX;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OleDbProviderType extends MIRDataStoreVersion {
	private String provider;
	private byte storeType;
	
	/**
	 * Names already reported by complainUnknownProvider, compared exactly as given, so each
	 * distinct spelling is logged at most once.
	 */
	private static Set<String> unknownProviders = new HashSet<String>();
	/**
	 * Keyed by the lowercased provider string; lookups lowercase their argument the same way.
	 */
	private static final Map<String, OleDbProviderType> map = new HashMap<String, OleDbProviderType>();

	// each constructed provider type registers itself in the map
	static {
		// These objects are kept only through the map filled by the constructor; a later entry
		// with the same lowercased key would replace an earlier one.
		new OleDbProviderType("SQLNCLI", (byte) 0, "MICROSOFT SQL SERVER", 9, 0, 0); 
		new OleDbProviderType("SQLNCLI.1", (byte) 0, "MICROSOFT SQL SERVER", 9, 0, 0); 
		new OleDbProviderType("SQLNCLI10", (byte) 0, "MICROSOFT SQL SERVER", 10, 0, 0); 
		new OleDbProviderType("SQLNCLI10.1", (byte) 0, "MICROSOFT SQL SERVER", 10, 5, 0); 
		new OleDbProviderType("SQLNCLI11", (byte) 0, "MICROSOFT SQL SERVER", 11, 0, 0); 
		new OleDbProviderType("SQLNCLI11.1", (byte) 0, "MICROSOFT SQL SERVER", 11, 0, 0); 
		new OleDbProviderType("SQLOLEDB", (byte) 0, "MICROSOFT SQL SERVER", 9, 0, 0); 
		new OleDbProviderType("SQLOLEDB.1", (byte) 0, "MICROSOFT SQL SERVER", 11, 0, 0); 
		new OleDbProviderType("MSOLEDBSQL", (byte) 0, "MICROSOFT SQL SERVER", 14, 0, 0); 
		new OleDbProviderType("System.Data.SqlClient", (byte) 0, "MICROSOFT SQL SERVER", 9, 0, 0); 
		new OleDbProviderType("Microsoft.Data.SqlClient", (byte) 0, "MICROSOFT SQL SERVER", 9, 0, 0); 
		// ODBC
		new OleDbProviderType("Microsoft.PowerBI.OleDb", (byte) 0, "ODBC", 1, 0, 0); 
		new OleDbProviderType("Microsoft.Mashup.OleDb", (byte) 0, "ODBC", 1, 0, 0); 
		new OleDbProviderType("MSDASQL", (byte) 0, "ODBC", 1, 0, 0); 
		
		// ORACLE
		new OleDbProviderType("MSDAORA", (byte) 0, "ORACLE", 9, 0, 0); 
		new OleDbProviderType("OraOLEDB.Oracle", (byte) 0, "ORACLE", 9, 0, 0); 
		new OleDbProviderType("OraOLEDB.Oracle.1", (byte) 0, "ORACLE", 10, 0, 0);
		new OleDbProviderType("System.Data.OracleClient", (byte) 0, "ORACLE", 9, 0, 0); 
		
		// NETEZZA
		new OleDbProviderType("NZOLEDB", (byte) 0, "NETEZZA", 1, 0, 0);

		
		// SSAS API
		new OleDbProviderType("MSOLAP", (byte) 1, "MICROSOFT SSAS API", 6, 0, 0);
		new OleDbProviderType("MSOLAP.1", (byte) 1, "MICROSOFT SSAS API", 7, 0, 0);
		new OleDbProviderType("MSOLAP.2", (byte) 1, "MICROSOFT SSAS API", 8, 0, 0);
		new OleDbProviderType("MSOLAP.3", (byte) 1, "MICROSOFT SSAS API", 9, 0, 0);
		new OleDbProviderType("MSOLAP.4", (byte) 1, "MICROSOFT SSAS API", 10, 0, 0);
		new OleDbProviderType("MSOLAP.5", (byte) 1, "MICROSOFT SSAS API", 11, 0, 0);
		new OleDbProviderType("MSOLAP.6", (byte) 1, "MICROSOFT SSAS API", 12, 0, 0);
		new OleDbProviderType("MSOLAP.7", (byte) 1, "MICROSOFT SSAS API", 13, 0, 0);
		new OleDbProviderType("MSOLAP.8", (byte) 1, "MICROSOFT SSAS API", 14, 0, 0);
		
		// SYBASE
		new OleDbProviderType("SAOLEDB.10", (byte) 0, "SYBASE AS ENTERPRISE", 10, 0, 0);
	}

	public OleDbProviderType(String provider, byte storeType, String vendor, int major, int minor, int patch) {
		super(vendor, major, minor, patch);
		this.provider = provider;
		this.storeType = storeType;
		// Registration is a side effect of construction, so any instance built elsewhere also
		// becomes visible to get and can overwrite an existing key.
		OleDbProviderType.map.put(provider.toLowerCase(), this);
	}

	public String getProvider() {
		return this.provider;
	}

	public byte getStoreType() {
		return this.storeType;
	}

	/**
	 * An exact case-insensitive match wins; otherwise only the last dotted part is stripped, e.g.
	 * "ABC.9" falls back to "abc" and "X.1.2" to "x.1". The name must not be null.
	 */
	public static OleDbProviderType get(String name) {
		OleDbProviderType provider = OleDbProviderType.map.get(name.toLowerCase());
		if (provider == null) {
			int index = name.lastIndexOf(".");
			if (index != -1) {
				String shortenName = name.substring(0, index);
				provider = OleDbProviderType.map.get(shortenName.toLowerCase());
			}
		}
		// Null is still returned after logging, so callers must handle a missing provider.
		if (provider == null) {
			OleDbProviderType.complainUnknownProvider(name);
		}
		return provider;
	}
	
	/**
	 * Case-insensitive substring test, e.g. provider "X.5" matches "x"; an empty name matches
	 * every provider.
	 */
	public boolean isProvider(String name) {
		return provider.toLowerCase().contains(name.toLowerCase());
	}

	public static void complainUnknownProvider(String name) {
		if (!OleDbProviderType.unknownProviders.contains(name)) {
			OleDbProviderType.unknownProviders.add(name);
			MBC_SSASDX.UNKNOWN_OLEDB_PROVIDER.log(new Object[] { name });
		}
	}
}
