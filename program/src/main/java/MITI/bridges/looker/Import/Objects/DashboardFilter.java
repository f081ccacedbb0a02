package MITI.bridges.looker.Import.Objects;

import java.util.Set;

import org.json.simple.JSONObject;

/**
 * A filter of a dashboard, over a field of a model's explore.
 */
public class DashboardFilter extends LookerBaseObject {
	private String model;

	@Override
	public void parse(JSONObject json) {
		model = (String) json.get("model");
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
