package com.sap.conn.jco.ext;

/**
 * Stand-in for SAP JCo's environment: holds the registered destination data provider.
 */
public class Environment {
	private static DestinationDataProvider provider;

	public static void registerDestinationDataProvider(DestinationDataProvider dataProvider) {
		if (provider != null)
			throw new IllegalStateException("DestinationDataProvider already registered");
		provider = dataProvider;
	}

	/** Stand-in only: the registered provider, for JCoDestinationManager. */
	public static DestinationDataProvider getDestinationDataProvider() {
		return provider;
	}
}
