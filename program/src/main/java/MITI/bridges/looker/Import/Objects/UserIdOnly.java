package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * A reference to a user, by id.
 */
public class UserIdOnly extends LookerBaseObject {
	private String id;

	@Override
	public void parse(JSONObject json) {
		id = parseId(json, "id");
	}

	public String getId() {
		return id;
	}
}
