package oracle.odi.core.config;

/**
 * Stand-in for the ODI SDK's master repository connection settings: the JDBC URL, driver and
 * master user the stand-in repository file is checked against.
 */
public class MasterRepositoryDbInfo {

	private final String jdbcUrl;
	private final String user;
	private final char[] password;

	public MasterRepositoryDbInfo(String jdbcUrl, String driverClassName, String user, char[] password, PoolingAttributes pooling) {
		this.jdbcUrl = jdbcUrl;
		this.user = user;
		this.password = password;
	}

	public String getJdbcUrl() {
		return jdbcUrl;
	}

	public String getJdbcUsername() {
		return user;
	}

	public char[] getJdbcPassword() {
		return password;
	}
}
