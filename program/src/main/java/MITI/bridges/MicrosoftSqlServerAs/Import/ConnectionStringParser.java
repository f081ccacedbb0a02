/*
 * Splits a connection string on semicolons into key=value entries under lowercase keys, and
 * returns values by case-insensitive key with one surrounding pair of double quotes removed.
 */
package MITI.bridges.MicrosoftSqlServerAs.Import;

import java.util.HashMap;
import java.util.Map;

public class ConnectionStringParser {

	private Map<String, String> map = new HashMap<>();
	
	public ConnectionStringParser(String connectionString) {
		
		for (String entry : connectionString.split(";")) {
			
			int index = entry.indexOf('=');
			// Only the first '=' splits, so values may contain '='. An entry without '=' maps to
			// an empty value, and a repeated key keeps its last value.
			String key = index != -1 ? entry.substring(0, index): entry;
			String value = index != -1 ? entry.substring(index + 1): "";
			map.put(key.toLowerCase(), value);
		}
	}
	
	public String get(String key) {
		
		String value = map.get(key.toLowerCase());
		if (value != null) {
			
			if (value.length() >= 2) {
				
				char begin = value.charAt(0);
				char end = value.charAt(value.length() - 1);
				if (begin == '"' && end == '"') {
					
					value = value.substring(1, value.length() - 1);
				}
			}
		}
		return value;
	}
	
	public static boolean isProvider(String provider, String name) {
		
		if (provider != null) {
			
			return provider.toLowerCase().contains(name.toLowerCase());
		}
		return false;
	}
}
