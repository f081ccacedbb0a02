package com.sap.conn.jco.ext;

/**
 * Stand-in for SAP JCo's listener of changed destinations (the stand-in sends no events).
 */
public interface DestinationDataEventListener {
}
