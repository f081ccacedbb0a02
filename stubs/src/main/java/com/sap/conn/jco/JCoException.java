package com.sap.conn.jco;

/**
 * Stand-in for SAP JCo's exception: a failed logon, an unreachable system or an error raised by a
 * function module.
 */
public class JCoException extends Exception {
	private static final long serialVersionUID = 1L;

	public JCoException(String message) {
		super(message);
	}
}
