/*
 * Authenticates in the constructor with a GET that carries the user and password as headers, and
 * keeps the X-Auth-Token header value. The getter returns null if the request threw, returned a
 * non-OK status, or had no such header.
 */
package MITI.bridges.filesystem.oracle.object.storage.rest.http;

import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.client.methods.CloseableHttpResponse;

public class OracleObjectStorageClassicRestAuth extends HttpBasic {

	private String authToken = null;

	public OracleObjectStorageClassicRestAuth(String restEndpoint, String username, String password) {
		super("Authentication");
		
		try {
			CloseableHttpResponse response = getGetResponse(restEndpoint, new String[]{"X-Storage-User", username, "X-Storage-Pass", password});

			// get token header if available
			if (isResponseOK(response)) {
				Header[] headers = response.getAllHeaders();
				for (Header header : headers) {
					String name = header.getName();
					// Header names are matched exactly and case-sensitively, so only
					// "X-Auth-Token" is kept. If the header repeats, the last value wins.
					if (name.startsWith("X-")) {
						switch (name) {
						case "X-Auth-Token":
							authToken = header.getValue();
							break;
						case "X-Storage-Url":
						case "X-Storage-Token":
							// unused
							break;
							default:
								// move along...
						}
					}
				}
			}

			response.close();
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log(new Object[]{"Authentication Failed. Error:" + e.getMessage()});
		}
	}

	public String getAuthenticationToken() {
		return authToken;
	}
}
