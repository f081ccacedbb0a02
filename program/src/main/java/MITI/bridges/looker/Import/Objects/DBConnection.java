package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * A database connection of the server: where it points and its dialect.
 */
public class DBConnection extends LookerBaseObject {
	private String name;
	private String host;
	private String port;
	private String database;
	private String schema;
	private String jdbcParameters;
	private Dialect dialect;

	@Override
	public void parse(JSONObject json) {
		name = (String) json.get("name");
		host = (String) json.get("host");
		// a port is a number in some API versions, a string in others
		port = parseId(json, "port");
		database = (String) json.get("database");
		schema = (String) json.get("schema");
		jdbcParameters = (String) json.get("jdbc_additional_params");
		dialect = parseObject(json.get("dialect"), Dialect.class);
		if (dialect == null) {
			// only the dialect's name is given
			dialect = new Dialect();
			JSONObject o = new JSONObject();
			o.put("name", json.get("dialect_name"));
			dialect.parse(o);
		}
	}

	public String getName() {
		return name;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}

	public String getDatabase() {
		return database;
	}

	public String getSchema() {
		return schema;
	}

	public String getJdbcParameters() {
		return jdbcParameters;
	}

	public Dialect getDialect() {
		return dialect;
	}
}
