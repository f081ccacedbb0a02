/*
 * Sends GET requests to restEndpoint + "/" + target with the token in X-Auth-Token. loadResponse
 * returns the body as lines, which serves the container and object listings. saveResponseToFile
 * streams the body into a local file.
 */
package MITI.bridges.filesystem.oracle.object.storage.rest.http;

import MITI.messages.MIRModelBridge.BLIB;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;

public class OracleObjectStorageClassicRestOperation extends HttpBasic {

	private String authToken = null;
	private String restEndpoint = null;

	public OracleObjectStorageClassicRestOperation(String restEndpoint, String authToken) {
		super("Operation");
		
		this.restEndpoint = restEndpoint;
		this.authToken = authToken;
	}

	/**
	 * A null target becomes "", so the URL is the endpoint plus "/", the account root. For
	 * example, endpoint "E" and target "c" give "E/c".
	 */
	public List<String> loadResponse(String targetLocation) {
		if (targetLocation == null)
			targetLocation = "";
		
		List<String> result = new ArrayList<>();
		try {
			CloseableHttpResponse response = getGetResponse(String.format("%s/%s", restEndpoint, targetLocation), new String[]{"X-Auth-Token", authToken});
			try {
				if (isResponseOK(response)) {
					HttpEntity content = response.getEntity();
					// No charset is given, so the platform default decodes the body.
					InputStreamReader inStream = new InputStreamReader(content.getContent());

					BufferedReader discReader = new BufferedReader(inStream);
					String line = null;

					while ((line = discReader.readLine()) != null) {
						result.add(line);
					}
				}
			} finally {
				response.close();
			}
		} catch (IOException e) {
		}
		// An IOException is dropped, and whatever lines were read before it are returned, possibly
		// none.
		return result;
	}
	
	public File saveResponseToFile(String targetLocation, String targetFileName) {
		if (targetLocation == null)
			targetLocation = "";
		
		File result = null;
		try {
			// The file is created, or truncated, before the request. A non-OK response therefore
			// leaves an empty file behind.
			OutputStream outStream = new FileOutputStream(targetFileName);
			try {
				CloseableHttpResponse response = getGetResponse(String.format("%s/%s", restEndpoint, targetLocation), new String[]{"X-Auth-Token", authToken});
				try {
					if (isResponseOK(response)) {
						HttpEntity content = response.getEntity();

						content.writeTo(outStream);
					}
				} finally {
					response.close();
				}
			} finally {
				outStream.close();
			}
			
			// The file is returned whenever no IOException occurred, even after a non-OK status.
			// The exists check only decides whether to log.
			result = new File(targetFileName);
			if (result.exists())
				BLIB.DBG_DEBUG.log(new Object[]{String.format("\tresponse '%s' saved to file '%s'", targetLocation, result.getAbsolutePath())});
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log(e, new Object[]{String.format("Failed Operation request '%s' or serialization to file '%s'", targetLocation, targetFileName)});
		}
		return result;
	}
}
