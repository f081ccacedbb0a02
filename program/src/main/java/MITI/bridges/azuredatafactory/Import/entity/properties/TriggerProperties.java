/*
 * Maps a trigger's properties: the pipelines it refers to. Each one is read as a PipelineRef that
 * holds the pipeline's reference name and type, plus its own parameter list.
 */
package MITI.bridges.azuredatafactory.Import.entity.properties;

import MITI.bridges.azuredatafactory.Import.entity.EntityParameter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TriggerProperties extends BasicEntityProperties {

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class PipelineRef {
		public String getReferenceName() {
			return referenceName;
		}

		public String getType() {
			return type;
		}

		String referenceName;
		String type;

		/**
		 * Both "referenceName" and "type" must be present in "pipelineReference", or
		 * NullPointerException is thrown. If the object is absent, both fields stay null.
		 */
		@JsonProperty("pipelineReference")
		void setReference(Map<String, Object> obj) {
			referenceName = obj.get("referenceName").toString();
			type = obj.get("type").toString();
		}

		/**
		 * Uses the same parameter deserializer as the entity-level list, but these parameters
		 * belong to this one pipeline reference.
		 */
		@JsonProperty("parameters")
		@JsonDeserialize(using = EntityParameter.ParameterDeserializer.class)
		List<EntityParameter> parameters = new ArrayList<>();

		public List<EntityParameter> getParameters() {
			return parameters;
		}
	}

	@JsonProperty("pipelines")
	List<PipelineRef> pipelinesRefs = new ArrayList<>();

	public List<PipelineRef> getPipelines() {
		return pipelinesRefs;
	}
}
