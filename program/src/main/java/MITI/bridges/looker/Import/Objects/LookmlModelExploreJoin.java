package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * A view joined to an explore: its name (the alias of its table) and its table.
 */
public class LookmlModelExploreJoin extends LookerBaseObject {
	private String name;
	private String sqlTableName;

	@Override
	public void parse(JSONObject json) {
		name = (String) json.get("name");
		sqlTableName = (String) json.get("sql_table_name");
	}

	public String getName() {
		return name;
	}

	public String getSqlTableName() {
		return sqlTableName;
	}
}
