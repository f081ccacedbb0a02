package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/**
 * The answer of a login: the token that later requests carry.
 */
public class AccessToken extends LookerBaseObject {
	private String accessToken;
	private String tokenType;
	private Long expiresIn;

	@Override
	public void parse(JSONObject json) {
		accessToken = (String) json.get("access_token");
		tokenType = (String) json.get("token_type");
		expiresIn = (Long) json.get("expires_in");
	}

	public String getAccessToken() {
		return accessToken;
	}
}
