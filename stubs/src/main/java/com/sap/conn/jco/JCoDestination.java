package com.sap.conn.jco;

import com.sap.conn.jco.ext.DestinationDataProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for SAP JCo's destination: the SAP system it reaches is a folder of this machine, named
 * by the system property stubs.jco.system (or the environment variable STUBS_JCO_SYSTEM), and
 * served on the host localhost only. The folder's system.properties lists the users (user.NAME=
 * password) and the function modules deployed beside the standard ones (function.NAME=version); its
 * other files are the tables the function modules read (JCoFunction).
 */
public class JCoDestination {
	private final Properties properties;
	final File system;
	final Properties systemProperties = new Properties();

	JCoDestination(Properties properties) throws JCoException {
		this.properties = properties;
		String folder = System.getProperty("stubs.jco.system", System.getenv("STUBS_JCO_SYSTEM"));
		system = folder == null ? null : new File(folder);
		if (system != null && new File(system, "system.properties").isFile()) {
			try (InputStream in = new FileInputStream(new File(system, "system.properties"))) {
				systemProperties.load(in);
			} catch (IOException e) {
				throw new JCoException(e.toString());
			}
		}
	}

	/** Logs on: the host must be this machine, the user and password those of the system. */
	public void ping() throws JCoException {
		String host = properties.getProperty(DestinationDataProvider.JCO_ASHOST);
		if (system == null || !"localhost".equals(host))
			throw new JCoException(String.format("Connect to SAP gateway failed: partner '%s:33%s' not reached", host, properties.getProperty(DestinationDataProvider.JCO_SYSNR)));
		String password = systemProperties.getProperty("user." + properties.getProperty(DestinationDataProvider.JCO_USER, "").toUpperCase());
		if (password == null || !password.equals(properties.getProperty(DestinationDataProvider.JCO_PASSWD)))
			throw new JCoException("Name or password is incorrect (repeat logon)");
	}

	public JCoRepository getRepository() throws JCoException {
		ping();
		return new JCoRepository(this);
	}
}
