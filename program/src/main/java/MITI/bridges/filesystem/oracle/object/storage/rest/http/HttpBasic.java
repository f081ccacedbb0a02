/*
 * Base class for the REST helpers. Each instance owns one default Apache HTTP client, sends GET
 * requests with caller-supplied headers, and judges whether a response succeeded. The context
 * string only labels failure log messages.
 */
package MITI.bridges.filesystem.oracle.object.storage.rest.http;

import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;

import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public class HttpBasic {

	private CloseableHttpClient httpclient = HttpClients.createDefault();
	private String context;

	public HttpBasic(String context) {
		this.context = context;
	}

	/**
	 * headerContent alternates header names and values, e.g. {"X-Auth-Token", t} adds one header.
	 * An odd length throws ArrayIndexOutOfBoundsException. The caller must close the returned
	 * response.
	 */
	protected CloseableHttpResponse getGetResponse(String restEndpoint, String[] headerContent) throws ClientProtocolException, IOException {
		HttpGet httpGet = new HttpGet(restEndpoint);

		for (int i = 0; i < headerContent.length; i += 2) {
			httpGet.addHeader(headerContent[i], headerContent[i + 1]);
		}

		return httpclient.execute(httpGet);
	}

	protected boolean isResponseOK(CloseableHttpResponse response) {
		StatusLine statusLine = response.getStatusLine();
		// Success is judged by the numeric status code. 200 and 204 pass.
		int statusCode = statusLine.getStatusCode();
		if (statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_NO_CONTENT)
			return true;
		else {
			// Any other status, including other 2xx codes, fails, and only the reason phrase is
			// logged, not the code.
			String errorMsg = statusLine.getReasonPhrase();
			BLIB.DBG_DEBUG.log(new Object[]{context + " failed. Status:" + errorMsg});
			return false;
		}
	}
}
