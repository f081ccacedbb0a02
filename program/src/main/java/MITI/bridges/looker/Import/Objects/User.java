package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * A user of the server, by id, with the name shown as author.
 */
public class User extends UserIdOnly {
	private String displayName;

	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		displayName = (String) json.get("display_name");
	}

	public String getDisplayName() {
		return displayName;
	}
}
