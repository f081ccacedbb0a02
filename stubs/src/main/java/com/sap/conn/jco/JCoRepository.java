package com.sap.conn.jco;

/**
 * Stand-in for SAP JCo's function repository: the function modules of the stand-in system.
 */
public class JCoRepository {
	private final JCoDestination destination;

	JCoRepository(JCoDestination destination) {
		this.destination = destination;
	}

	/** @return the function module, or null where the system has none of that name */
	public JCoFunction getFunction(String name) throws JCoException {
		if (JCoFunction.isStandard(name) || destination.systemProperties.getProperty("function." + name) != null)
			return new JCoFunction(name);
		return null;
	}
}
