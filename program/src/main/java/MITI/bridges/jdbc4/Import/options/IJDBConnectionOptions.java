package MITI.bridges.jdbc4.Import.options;

import java.util.Properties;

/**
 * What a JDBC connection is opened with: the driver, the URL, the credentials, and the host and
 * port of the server (empty when the URL alone names it).
 */
public interface IJDBConnectionOptions {

	String getConnectionString();

	String getUser();

	String getPassword();

	/** @return the host name, or "" */
	String getHost();

	/** @return the port, or "" */
	String getPort();

	String getDriverClassName();

	/** @return the driver properties the connection is opened with, or null to open it with the user and password alone */
	Properties getDriverProperties();
}
