package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * The SQL dialect of a connection, by its name (e.g. "postgres").
 */
public class Dialect extends LookerBaseObject {
	private String name;

	@Override
	public void parse(JSONObject json) {
		name = (String) json.get("name");
	}

	public String getName() {
		return name;
	}
}
