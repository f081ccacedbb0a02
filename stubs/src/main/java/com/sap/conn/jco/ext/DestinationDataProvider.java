package com.sap.conn.jco.ext;

import java.util.Properties;

/**
 * Stand-in for SAP JCo's destination data provider: what a program registers to hand JCo the
 * connection properties of a destination.
 */
public interface DestinationDataProvider {
	String JCO_ASHOST = "jco.client.ashost";
	String JCO_SYSNR = "jco.client.sysnr";
	String JCO_CLIENT = "jco.client.client";
	String JCO_USER = "jco.client.user";
	String JCO_PASSWD = "jco.client.passwd";
	String JCO_LANG = "jco.client.lang";
	String JCO_SAPROUTER = "jco.client.saprouter";

	Properties getDestinationProperties(String destinationName);

	boolean supportsEvents();

	void setDestinationDataEventListener(DestinationDataEventListener listener);
}
