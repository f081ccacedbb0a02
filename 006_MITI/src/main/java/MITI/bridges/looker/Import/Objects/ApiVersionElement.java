package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * One API version of the server.
 */
public class ApiVersionElement extends LookerBaseObject {
	private String version;
	private String fullVersion;
	private String status;

	@Override
	public void parse(JSONObject json) {
		version = (String) json.get("version");
		fullVersion = (String) json.get("full_version");
		status = (String) json.get("status");
	}

	public String getVersion() {
		return version;
	}
}
