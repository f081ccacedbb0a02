package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * The model of a look: its id is the LookML model's name.
 */
public class LookModel extends LookerBaseObject {
	private String id;

	@Override
	public void parse(JSONObject json) {
		id = parseId(json, "id");
	}

	public String getId() {
		return id;
	}
}
