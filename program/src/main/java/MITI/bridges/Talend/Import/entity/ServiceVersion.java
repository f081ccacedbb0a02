/*
 * Holds the build id, service name and version id read from a service's version JSON. Any other
 * properties are ignored.
 */
package MITI.bridges.Talend.Import.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceVersion {
	@JsonProperty("buildId")
	String buildId;
	@JsonProperty("serviceName")
	String serviceName;
	@JsonProperty("versionId")
	String versionId;

	public String getBuildId() {
		return buildId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getVersionId() {
		return versionId;
	}
}
