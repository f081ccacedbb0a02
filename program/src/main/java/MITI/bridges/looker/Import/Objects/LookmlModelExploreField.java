package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * A dimension or measure of an explore: its qualified name ("view.field"), its view, its type and
 * its SQL, in which ${TABLE} stands for the view's table and ${field} for another field.
 */
public class LookmlModelExploreField extends LookerBaseObject {
	private String name;
	private String description;
	private String view;
	private String type;
	private String sql;
	private Boolean measure;

	@Override
	public void parse(JSONObject json) {
		name = (String) json.get("name");
		description = (String) json.get("description");
		view = (String) json.get("view");
		type = (String) json.get("type");
		sql = (String) json.get("sql");
		measure = (Boolean) json.get("measure");
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getView() {
		return view;
	}

	public String getType() {
		return type;
	}

	public String getSql() {
		return sql;
	}

	public boolean isMeasure() {
		return Boolean.TRUE.equals(measure);
	}
}
