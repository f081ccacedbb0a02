package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * A view joined to an explore: its name (the alias), the view it is made from, its table and its
 * join condition.
 */
public class LookmlModelExploreJoin extends LookerBaseObject {
	private String name;
	private String from;
	private String sqlTableName;
	private String sqlOn;
	private String type;
	private String relationship;

	@Override
	public void parse(JSONObject json) {
		name = (String) json.get("name");
		from = (String) json.get("from");
		sqlTableName = (String) json.get("sql_table_name");
		sqlOn = (String) json.get("sql_on");
		type = (String) json.get("type");
		relationship = (String) json.get("relationship");
	}

	public String getName() {
		return name;
	}

	public String getSqlTableName() {
		return sqlTableName;
	}

	public String getSqlOn() {
		return sqlOn;
	}
}
