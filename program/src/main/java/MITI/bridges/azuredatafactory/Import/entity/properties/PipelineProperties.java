/*
 * Maps a pipeline's properties: its activity list, read into PipelineActivity objects, alongside
 * the inherited folder and parameters.
 */
package MITI.bridges.azuredatafactory.Import.entity.properties;

import MITI.bridges.azuredatafactory.Import.entity.activity.PipelineActivity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class PipelineProperties extends BasicEntityProperties {

	/**
	 * Holds one dependency: the name of the activity depended on and the conditions listed under
	 * "dependencyConditions".
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class DependsOn {
		public String getActivity() {
			return activity;
		}

		public List<String> getConditions() {
			return conditions;
		}

		@JsonProperty("activity")
		String activity;

		@JsonProperty("dependencyConditions")
		List<String> conditions = new ArrayList<>();
	}

	/**
	 * Stays an empty list when the pipeline has no "activities" key.
	 */
	@JsonProperty("activities")
	List<PipelineActivity> activities = new ArrayList<>();

	public List<PipelineActivity> getActivities() {
		return activities;
	}
}
