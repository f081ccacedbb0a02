package MITI.bridges.looker.Import.Objects;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.simple.JSONObject;

/* 
 {
      "id": "2",
      "title": "Sample Content: User Behavior",
      "created_at": "2020-11-19T07:45:01.000Z",
      "deleted": false,
      "deleted_at": null,
      "description": "\"Sample Content About How Users Interact With The Looker App.\n\nContent describes and calculates various user behavior and engagement metrics. This dashboard should be used as a blueprint for building your custom metrics and gathering insights into how your users interact with the Looker app.",
      "hidden": false,
      "model": {
        ...
      },
      "refresh_interval": null,
      "refresh_interval_to_i": null,
      "title": "Sample Content: User Behavior",
      "folder": {
        ...
      },
      "dashboard_layouts": [
        {
            "id": "2315",
            "dashboard_id": "305",
            "active": true,
            ...
      },
      "dashboard_elements": [
        {
            "id": "132",
            "dashboard_id": "465",
            "look_id": "5",
            ...
      "dashboard_filters": [
        ...
      "deleted": false,
      "deleter_id": null,
      "deleted_at": null,
      "favorite_count": 8,
      "last_accessed_at": "2021-04-29T16:29:43.528Z",
      "last_viewed_at": "2021-04-29T16:29:43.528Z",
      "last_updater_id": null,
      "user_id": null,
      "view_count": 0
 */

public class Dashboard extends DashboardBase {
	
	/**
	 * Full dashboard as returned by the API, with its elements, layouts and filters. The lists
	 * start empty rather than null.
	 */
	private String spaceId;

	private String slug;
	
	private List<DashboardElement> dashboardElements = new ArrayList<>();
	
	private List<DashboardLayout> dashboardLayouts = new ArrayList<>();
	
	private List<DashboardFilter> dashboardFilters = new ArrayList<>();
	
	private Long lastUpdaterId;
	
	private Long deleterId;
	
	private Boolean deleted;
	
	private String createdAt;
	
	private String deletedAt;
	
	@Override
	public void parse(JSONObject json) {
		// Base fields are parsed first; the fields below only add to them.
		super.parse(json);
		// space_id goes through parseId, unlike the Long casts further down.
		spaceId = parseId(json, "space_id");
		slug = (String) json.get("slug");
		
		// dashboardElements
		Object o = json.get("dashboard_elements");
		parseArray(o, dashboardElements, DashboardElement.class);
		
		// dashboardLayouts
		o = json.get("dashboard_layouts");
		parseArray(o, dashboardLayouts, DashboardLayout.class);
		
		// dashboardFilters
		o = json.get("dashboard_filters");
		parseArray(o, dashboardFilters, DashboardFilter.class);
		
		// These casts expect JSON integers, which json-simple yields as Long, or null. Any other
		// JSON type throws ClassCastException here.
		lastUpdaterId = (Long) json.get("last_updater_id");
		deleterId = (Long) json.get("deleter_id");
		deleted = (Boolean) json.get("deleted");
		createdAt = (String) json.get("created_at");
		deletedAt = (String) json.get("deleted_at");
	}

	public String getSpaceId() {
		return spaceId;
	}

	public void setSpaceId(String spaceId) {
		this.spaceId = spaceId;
	}

	public String getSlug() {
		return slug;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public List<DashboardElement> getDashboardElements() {
		return dashboardElements;
	}

	public void setDashboardElements(List<DashboardElement> dashboardElements) {
		this.dashboardElements = dashboardElements;
	}

	public List<DashboardFilter> getDashboardFilters() {
		return dashboardFilters;
	}

	public void setDashboardFilters(List<DashboardFilter> dashboardFilters) {
		this.dashboardFilters = dashboardFilters;
	}

	public Long getLastUpdaterId() {
		return lastUpdaterId;
	}

	public void setLastUpdaterId(Long lastUpdaterId) {
		this.lastUpdaterId = lastUpdaterId;
	}

	public Long getDeleterId() {
		return deleterId;
	}

	public void setDeleterId(Long deleterId) {
		this.deleterId = deleterId;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getDeletedAt() {
		return deletedAt;
	}

	public void setDeletedAt(String deletedAt) {
		this.deletedAt = deletedAt;
	}

	public List<DashboardLayout> getDashboardLayouts() {
		return dashboardLayouts;
	}

	public void setDashboardLayouts(List<DashboardLayout> dashboardLayouts) {
		this.dashboardLayouts = dashboardLayouts;
	}

	/**
	 * A LinkedHashSet drops repeated model names and keeps first-seen order: base fields first,
	 * then elements, then filters.
	 */
	public Set<String> getSourceModels() {
		Set<String> modelNames = new LinkedHashSet<String>();
		super.getSourceModels(modelNames);
		for(DashboardElement element: dashboardElements) {
			element.getSourceModels(modelNames);
		}
		for(DashboardFilter filter: dashboardFilters) {
			filter.getSourceModels(modelNames);
		}
		return modelNames;
	}

}
