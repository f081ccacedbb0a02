/*
 * Holds a LookML model read from JSON. parse copies the name, label and project name, and appends
 * one nav explore per JSON object in "explores". SharedObjects keys models by the name.
 */
package MITI.bridges.looker.Import.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

/**
 * A LookML model: its name, label, project and the explores it offers.
 */
public class LookmlModel extends LookerBaseObject {
	private String name;
	private String label;
	private String projectName;
	private List<LookmlModelNavExplore> explores = new ArrayList<>();

	@Override
	public void parse(JSONObject json) {
		name = (String) json.get("name");
		label = (String) json.get("label");
		projectName = (String) json.get("project_name");
		// A missing or non-array "explores" leaves the list empty rather than null.
		parseArray(json.get("explores"), explores, LookmlModelNavExplore.class);
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public String getProjectName() {
		return projectName;
	}

	public List<LookmlModelNavExplore> getExplores() {
		return explores;
	}
}
