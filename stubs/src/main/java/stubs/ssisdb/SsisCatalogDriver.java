package stubs.ssisdb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the SQL Server of an SSIS catalog (no SQL Server runs here): the JDBC URL
 * jdbc:ssisdb:PATH opens the H2 database PATH (named SSISDB, made by {@link SsisCatalog}) in SQL
 * Server mode, and turns the one T-SQL form H2 does not read, a select item "alias = expression",
 * into "expression AS alias".
 */
public class SsisCatalogDriver implements Driver {
	public static final String PREFIX = "jdbc:ssisdb:";
	/** The H2 settings that play SQL Server: its mode, and names in any case. */
	public static final String SETTINGS = ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
	private static final Pattern ALIAS = Pattern.compile("(?i)(\\bSELECT\\s+|,\\s*)(\\w+)\\s*=\\s*([\\w.\\[\\]]+)(?=\\s*(,|\\bFROM\\b))");

	static {
		try {
			DriverManager.registerDriver(new SsisCatalogDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** The SQL with each select item "alias = expression" as "expression AS alias". */
	static String translate(String sql) {
		Matcher matcher = ALIAS.matcher(sql);
		StringBuffer result = new StringBuffer();
		while (matcher.find())
			matcher.appendReplacement(result, Matcher.quoteReplacement(matcher.group(1) + matcher.group(3) + " AS " + matcher.group(2)));
		return matcher.appendTail(result).toString();
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		Connection h2 = DriverManager.getConnection("jdbc:h2:" + url.substring(PREFIX.length()) + SETTINGS, info);
		return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class }, (proxy, method, args) -> {
			if (args != null && args.length > 0 && args[0] instanceof String
					&& (method.getName().equals("prepareStatement") || method.getName().equals("prepareCall")))
				args[0] = translate((String) args[0]);
			try {
				return method.invoke(h2, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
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
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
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
