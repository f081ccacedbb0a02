package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * The answer of a login: the token that later requests carry.
 */
public class AccessToken extends LookerBaseObject {
	private String accessToken;

	@Override
	public void parse(JSONObject json) {
		accessToken = (String) json.get("access_token");
	}

	public String getAccessToken() {
		return accessToken;
	}
}
