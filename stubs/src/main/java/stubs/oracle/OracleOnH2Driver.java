package stubs.oracle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for an Oracle database server, which can't be had here, for the Oracle import (part
 * 037): a JDBC driver of the URLs jdbc:h2oracle:..., which opens the H2 database jdbc:h2:... in
 * H2's Oracle mode, where stubs/oracle/oracle-catalog.sql made the SYS.DBA_* and V$ views the
 * importer reads, which are on the search path as Oracle's public synonyms make them. The connection tells the version of the Oracle server it stands for (19c,
 * 19.3.0.0.0), which the importer's queries depend on; the rest is H2's. Registered as a service
 * (META-INF/services/java.sql.Driver); the Oracle import takes the URL in its Host option.
 */
public class OracleOnH2Driver implements java.sql.Driver {

	private static final String PREFIX = "jdbc:h2oracle:";

	static {
		try {
			DriverManager.registerDriver(new OracleOnH2Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		Connection connection = DriverManager.getConnection("jdbc:h2:" + url.substring(PREFIX.length()) + ";MODE=Oracle;SCHEMA_SEARCH_PATH=PUBLIC,SYS", info);
		return (Connection) proxy(Connection.class, connection);
	}

	private static Object proxy(Class<?> type, Object target) {
		return Proxy.newProxyInstance(OracleOnH2Driver.class.getClassLoader(), new Class<?>[] { type }, (p, method, args) -> {
			switch (method.getName()) {
			case "getMetaData":
				return proxy(DatabaseMetaData.class, invoke(method, target, args));
			case "getConnection":
				return type == DatabaseMetaData.class ? p : invoke(method, target, args);
			case "getDatabaseProductName":
				return "Oracle";
			case "getDatabaseProductVersion":
				return "Oracle Database 19c Enterprise Edition Release 19.0.0.0.0 - Production\nVersion 19.3.0.0.0";
			case "getDatabaseMajorVersion":
				return 19;
			case "getDatabaseMinorVersion":
				return 3;
			default:
				return invoke(method, target, args);
			}
		});
	}

	private static Object invoke(java.lang.reflect.Method method, Object target, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 19;
	}

	@Override
	public int getMinorVersion() {
		return 3;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
