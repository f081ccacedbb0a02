/*
 * Reads the server's versions answer: the release version as a string, and the current API
 * version, whose nested JSON object parseObject turns into an ApiVersionElement.
 */
package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * The server's release and API versions (the answer of "versions").
 */
public class ApiVersion extends LookerBaseObject {
	private String lookerReleaseVersion;
	private ApiVersionElement currentApiVersion;

	@Override
	public void parse(JSONObject json) {
		lookerReleaseVersion = (String) json.get("looker_release_version");
		// ApiVersionElement's parse keeps only the version key of this nested object.
		currentApiVersion = parseObject(json.get("current_version"), ApiVersionElement.class);
	}

	public String getLookerReleaseVersion() {
		return lookerReleaseVersion;
	}

	public ApiVersionElement getCurrentApiVersion() {
		return currentApiVersion;
	}
}
