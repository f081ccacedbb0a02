package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * An explore as a model lists it: by name.
 */
public class LookmlModelNavExplore extends LookerBaseObject {
	private String name;
	private String label;

	@Override
	public void parse(JSONObject json) {
		name = (String) json.get("name");
		label = (String) json.get("label");
	}

	public String getName() {
		return name;
	}
}
