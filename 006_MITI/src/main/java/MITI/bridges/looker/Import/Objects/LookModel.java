package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * The model of a look: its id is the LookML model's name.
 */
public class LookModel extends LookerBaseObject {
	private String id;
	private String label;

	@Override
	public void parse(JSONObject json) {
		id = parseId(json, "id");
		label = (String) json.get("label");
	}

	public String getId() {
		return id;
	}
}
