/*
 * Keeps the version string of one API version entry; a non-string value would fail the cast.
 */
package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * One API version of the server.
 */
public class ApiVersionElement extends LookerBaseObject {
	private String version;

	@Override
	public void parse(JSONObject json) {
		version = (String) json.get("version");
	}

	public String getVersion() {
		return version;
	}
}
