package org.netezza;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the IBM Netezza JDBC driver (org.netezza.Driver), which no registry serves, for the
 * Netezza import (part 034). It takes jdbc:netezza://host:port/database URLs and
 * hands the connection on to the PostgreSQL driver (Netezza's SQL descends from PostgreSQL's), to the
 * database of that name where stubs/netezza/netezza-catalog.sql made Netezza's _V_ system views.
 * Two things of the Netezza server it stands for are told on that connection: its version (NPS
 * release 7.2.1, the release the importer reads schemas of) and its SQL, where DEFERRABLE may name
 * a column (of _V_RELATION_KEYDATA), which PostgreSQL reserves: such a name is quoted.
 */
public class Driver implements java.sql.Driver {

	private static final Pattern URL = Pattern.compile("jdbc:netezza://(.*)");
	/** DEFERRABLE as a column in a select list: followed by a comma or FROM. */
	private static final Pattern DEFERRABLE_COLUMN = Pattern.compile("(?i)\\bDEFERRABLE\\b(?=\\s*(,|FROM\\b))");

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		Matcher matcher = URL.matcher(url);
		if (!matcher.matches())
			return null;
		Connection connection = DriverManager.getConnection("jdbc:postgresql://" + matcher.group(1), info);
		return (Connection) proxy(Connection.class, connection);
	}

	/** @return the object, whose metadata tell the Netezza version and whose statements take Netezza's SQL */
	private static Object proxy(Class<?> type, Object target) {
		InvocationHandler handler = (p, method, args) -> {
			switch (method.getName()) {
			case "getMetaData":
				return proxy(DatabaseMetaData.class, invoke(method, target, args));
			case "createStatement":
				return proxy(Statement.class, invoke(method, target, args));
			case "getConnection":
				return type == Statement.class || type == DatabaseMetaData.class ? p : invoke(method, target, args);
			case "executeQuery":
			case "execute":
				if (args != null && args.length == 1 && args[0] instanceof String)
					args[0] = DEFERRABLE_COLUMN.matcher((String) args[0]).replaceAll("\"deferrable\"");
				return invoke(method, target, args);
			case "getDatabaseProductName":
				return "Netezza NPS";
			case "getDatabaseProductVersion":
				return "Release 7.2.1";
			case "getDatabaseMajorVersion":
				return 7;
			case "getDatabaseMinorVersion":
				return 2;
			default:
				return invoke(method, target, args);
			}
		};
		return Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[] { type }, handler);
	}

	private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && URL.matcher(url).matches();
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 7;
	}

	@Override
	public int getMinorVersion() {
		return 2;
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
