package com.sap.conn.jco;

import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;

import java.util.Properties;

/**
 * Stand-in for SAP JCo's destination manager: a destination from the properties the registered
 * provider gives.
 */
public class JCoDestinationManager {
	public static JCoDestination getDestination(String destinationName) throws JCoException {
		DestinationDataProvider provider = Environment.getDestinationDataProvider();
		Properties properties = provider == null ? null : provider.getDestinationProperties(destinationName);
		if (properties == null)
			throw new JCoException("Destination " + destinationName + " does not exist");
		return new JCoDestination(properties);
	}
}
