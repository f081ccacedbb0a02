/*
 * Holds one layout component read from JSON. Both ids go through parseId, so a numeric id and a
 * string id both end up as text. Row and column are cast to Long and stay null when absent.
 */
package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * The place of one dashboard element in a layout: its row and column.
 */
public class DashboardLayoutComponent extends LookerBaseObject {
	private String id;
	private String dashboardElementId;
	private Long row;
	private Long column;
	private Boolean deleted;

	@Override
	public void parse(JSONObject json) {
		id = parseId(json, "id");
		dashboardElementId = parseId(json, "dashboard_element_id");
		row = (Long) json.get("row");
		column = (Long) json.get("column");
		deleted = (Boolean) json.get("deleted");
	}

	public String getId() {
		return id;
	}

	public String getDashboardElementId() {
		return dashboardElementId;
	}

	public Long getRow() {
		return row;
	}

	public Long getColumn() {
		return column;
	}

	public Boolean getDeleted() {
		return deleted;
	}
}
