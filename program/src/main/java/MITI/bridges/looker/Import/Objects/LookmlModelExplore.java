/*
 * Holds one explore read from JSON. parse copies its scalar keys and appends a join for each JSON
 * object in "joins". It then splits the nested "fields" object into separate dimension and measure
 * lists, which the getters return as they are.
 */
package MITI.bridges.looker.Import.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

/**
 * An explore of a LookML model: its base view and table, its connection, the views joined to it,
 * and the fields (dimensions and measures) of them all.
 */
public class LookmlModelExplore extends LookerBaseObject {
	private String name;
	private String description;
	private String viewName;
	private String sqlTableName;
	private String connectionName;
	private List<LookmlModelExploreJoin> joins = new ArrayList<>();
	/**
	 * Both field lists start empty, so callers can iterate them even when the answer has no
	 * fields.
	 */
	private List<LookmlModelExploreField> dimensions = new ArrayList<>();
	private List<LookmlModelExploreField> measures = new ArrayList<>();

	@Override
	public void parse(JSONObject json) {
		name = (String) json.get("name");
		description = (String) json.get("description");
		viewName = (String) json.get("view_name");
		sqlTableName = (String) json.get("sql_table_name");
		connectionName = (String) json.get("connection_name");
		parseArray(json.get("joins"), joins, LookmlModelExploreJoin.class);
		// Fields arrive as an object rather than an array, e.g.
		// {"dimensions":[...],"measures":[...]}. When "fields" is absent or of another type, both
		// field lists stay empty, but the joins are still read.
		Object fields = json.get("fields");
		if (fields instanceof JSONObject) {
			parseArray(((JSONObject) fields).get("dimensions"), dimensions, LookmlModelExploreField.class);
			parseArray(((JSONObject) fields).get("measures"), measures, LookmlModelExploreField.class);
		}
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getViewName() {
		return viewName;
	}

	public String getSqlTableName() {
		return sqlTableName;
	}

	public String getConnectionName() {
		return connectionName;
	}

	public List<LookmlModelExploreJoin> getJoins() {
		return joins;
	}

	public List<LookmlModelExploreField> getDimensions() {
		return dimensions;
	}

	public List<LookmlModelExploreField> getMeasures() {
		return measures;
	}
}
