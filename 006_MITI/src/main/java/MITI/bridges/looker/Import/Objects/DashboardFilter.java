package MITI.bridges.looker.Import.Objects;

import java.util.Set;

import org.json.simple.JSONObject;

/**
 * A filter of a dashboard, over a field of a model's explore.
 */
public class DashboardFilter extends LookerBaseObject {
	private String name;
	private String model;
	private String explore;

	@Override
	public void parse(JSONObject json) {
		name = (String) json.get("name");
		model = (String) json.get("model");
		explore = (String) json.get("explore");
	}

	/**
	 * Adds the filter's model, when it names one, to models.
	 */
	public void getSourceModels(Set<String> models) {
		if (model != null && !model.isEmpty()) {
			models.add(model);
		}
	}
}
