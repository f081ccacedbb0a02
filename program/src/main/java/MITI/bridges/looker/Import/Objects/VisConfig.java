package MITI.bridges.looker.Import.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

/**
 * The visualization of a query: its type (e.g. "looker_column", "table") and the fields it hides.
 */
public class VisConfig extends LookerBaseObject {
	private String type;
	private List<String> hiddenFields = new ArrayList<>();

	@Override
	public void parse(JSONObject json) {
		type = (String) json.get("type");
		parseStrings(json.get("hidden_fields"), hiddenFields);
	}

	public String getType() {
		return type;
	}

	public List<String> getHiddenFields() {
		return hiddenFields;
	}
}
