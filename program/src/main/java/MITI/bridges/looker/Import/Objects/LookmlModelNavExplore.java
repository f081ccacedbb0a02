package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * An explore as a model lists it: by name.
 */
public class LookmlModelNavExplore extends LookerBaseObject {
	private String name;

	@Override
	public void parse(JSONObject json) {
		name = (String) json.get("name");
	}

	public String getName() {
		return name;
	}
}
