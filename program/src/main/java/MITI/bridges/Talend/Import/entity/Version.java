/*
 * Reads a version JSON that has a display version string and a list of per-service version
 * entries. Unknown properties are ignored, and services is null when absent.
 */
package MITI.bridges.Talend.Import.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Version {
	@JsonProperty("displayVersion")
	String displayVersion;
	@JsonProperty("services")
	List<ServiceVersion> services;

	public String getDisplayVersion() {
		return displayVersion;
	}

	public List<ServiceVersion> getServices() {
		return services;
	}
}
