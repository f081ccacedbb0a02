package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * A LookML project: the models of one git repository.
 */
public class Project extends LookerBaseObject {
	private String id;
	private String name;

	@Override
	public void parse(JSONObject json) {
		id = parseId(json, "id");
		name = (String) json.get("name");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
