/*
 * Holds a dashboard layout read from JSON. parse fills the id, type and deleted flag. It also
 * appends one DashboardLayoutComponent for each JSON object in "dashboard_layout_components", and
 * the getters return the parsed values.
 */
package MITI.bridges.looker.Import.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

/**
 * A layout of a dashboard: where its elements are placed.
 */
public class DashboardLayout extends LookerBaseObject {
	private String id;
	private String type;
	private Boolean deleted;
	private List<DashboardLayoutComponent> components = new ArrayList<>();

	@Override
	public void parse(JSONObject json) {
		id = parseId(json, "id");
		type = (String) json.get("type");
		deleted = (Boolean) json.get("deleted");
		// A missing or non-array value leaves the component list empty, never null.
		parseArray(json.get("dashboard_layout_components"), components, DashboardLayoutComponent.class);
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public List<DashboardLayoutComponent> getComponents() {
		return components;
	}
}
