/*
 * Maps a data flow's properties: its "type" string and a "typeProperties" block. That block holds
 * the source, sink and transformation steps and the script text. Each step is read into a
 * Transformation, which keeps the step's name and the name of the dataset it references, so
 * callers can join steps to datasets by that name.
 */
package MITI.bridges.azuredatafactory.Import.entity.properties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataflowProperties extends BasicEntityProperties {

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Transformation {
		@JsonProperty("name")
		String name;

		public String getName() {
			return name;
		}

		public String getDatasetReferenceName() {
			return datasetReferenceName;
		}

		String datasetReferenceName;

		/**
		 * Keeps only "referenceName" from the "dataset" object. A step with no "dataset" keeps a
		 * null name, and an object without "referenceName" throws NullPointerException.
		 */
		@JsonProperty("dataset")
		void setDatasetReference(Map<String, Object> ref) {
			datasetReferenceName = ref.get("referenceName").toString();
		}
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class TypeProperties {
		public List<Transformation> getSources() {
			return sources;
		}

		public List<Transformation> getSinks() {
			return sinks;
		}

		public List<Transformation> getTransformations() {
			return transformations;
		}

		public String getScript() {
			return script;
		}

		/**
		 * Each list stays empty, not null, when its key is absent, while script stays null.
		 */
		@JsonProperty("sources")
		List<Transformation> sources = new ArrayList<>();
		@JsonProperty("sinks")
		List<Transformation> sinks = new ArrayList<>();
		@JsonProperty("transformations")
		List<Transformation> transformations = new ArrayList<>();

		@JsonProperty("script")
		String script;
	}

	@JsonProperty("type")
	String type;

	public String getType() {
		return type;
	}

	public TypeProperties getTypeProperties() {
		return typeProperties;
	}

	/**
	 * Stays null when the JSON has no "typeProperties" block.
	 */
	@JsonProperty("typeProperties")
	TypeProperties typeProperties;
}
