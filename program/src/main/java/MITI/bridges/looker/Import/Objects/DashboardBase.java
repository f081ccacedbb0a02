package MITI.bridges.looker.Import.Objects;

import java.util.Set;

import org.json.simple.JSONObject;

/**
 * A dashboard as the dashboards list gives it: id, title, description, owner, space and model.
 */
public class DashboardBase extends LookerBaseObject {
	private String id;
	private String title;
	private String description;
	private Long userId;
	private SpaceBase space;
	private LookModel model;

	@Override
	public void parse(JSONObject json) {
		id = parseId(json, "id");
		title = (String) json.get("title");
		description = (String) json.get("description");
		userId = (Long) json.get("user_id");
		space = parseObject(json.get("space"), SpaceBase.class);
		if (space == null) {
			space = parseObject(json.get("folder"), SpaceBase.class);
		}
		model = parseObject(json.get("model"), LookModel.class);
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public Long getUserId() {
		return userId;
	}

	public SpaceBase getSpace() {
		return space;
	}

	/**
	 * Adds the name of the dashboard's model, when it has one, to models.
	 */
	public void getSourceModels(Set<String> models) {
		if (model != null && model.getId() != null && !model.getId().isEmpty()) {
			models.add(model.getId());
		}
	}
}
