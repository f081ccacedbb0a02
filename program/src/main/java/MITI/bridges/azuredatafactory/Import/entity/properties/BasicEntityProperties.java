/*
 * Base for the entity property classes: Jackson fills a folder path and a parameter list from the
 * JSON and skips unknown keys, and every subclass inherits both.
 */
package MITI.bridges.azuredatafactory.Import.entity.properties;

import MITI.bridges.azuredatafactory.Import.entity.EntityParameter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BasicEntityProperties {

	/**
	 * Stays empty when the JSON has no "folder" object.
	 */
	String folderPath = "";

	public String getFolderPath() {
		return folderPath;
	}

	@JsonProperty("parameters")
	@JsonDeserialize(using = EntityParameter.ParameterDeserializer.class)
	List<EntityParameter> parameters = new ArrayList<>();

	public List<EntityParameter> getParameters() {
		return parameters;
	}

	/**
	 * Jackson passes the "folder" object as a map, and only its "name" entry is kept; a folder
	 * without "name" throws NullPointerException.
	 */
	@JsonProperty("folder")
	void setFolder(Map<String, Object> folderObj) {
		folderPath = folderObj.get("name").toString();
	}

}
