/*
 * Talks to a live server through JAX-RS. login builds the client and, when a username is given,
 * posts the credentials as a form and keeps the token from the Authorization response header.
 * Every later read is a GET under "api", decoded with Jackson. When the import options name a dump
 * folder, each successful raw response is also written under that folder by service path, which is
 * the layout DumpReaderClient reads back.
 */
package MITI.bridges.Talend.Import.client;

import MITI.bridges.Talend.Import.MIRTalendDataPreparationImport;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

public class DataPreparationClient extends AbstractClient {

	Client client = null;
	/**
	 * Token returned by the login response; stays null for anonymous access.
	 */
	String autorization = null;
	WebTarget apiWebTarget = null;
	static final String AUTHORIZATION = "Authorization";

	
	/**
	 * Adds the same Authorization value to the headers of every request sent through the target it
	 * is registered on.
	 */
	public static class AuthFilter implements ClientRequestFilter {
	    private String authKey;
	    public AuthFilter(String authKey) {
	        this.authKey = authKey;
	    }

		@Override
		public void filter(ClientRequestContext requestContext) throws IOException {
			MultivaluedMap<String, Object> headers = requestContext.getHeaders();
			headers.add(AUTHORIZATION, authKey);
		}
	}
	
	/**
	 * Returns null when the server refuses the login, after closing the client, so callers must
	 * check the result. An empty username skips login and returns an unauthenticated client.
	 */
	public static IDataPreparationClient login(String serverUrl, String username, String password)
	{
		DataPreparationClient rs = null;
		Client client = ClientBuilder.newBuilder().build(); 

		WebTarget baseWebTarget = client.target(serverUrl);
		// username must not be null, or isEmpty throws.
		if(username.isEmpty()) { 
			rs = new DataPreparationClient();
			rs.apiWebTarget = baseWebTarget.path("api");
			rs.client = client;
		
		}
		else {
			WebTarget loginWebTarget = baseWebTarget.path("login");

			//now build the request as form params
			Form form = new Form();
			form.param("username", username); 
			form.param("password", password); 
			Response response = loginWebTarget.request().post(Entity.entity(form,MediaType.APPLICATION_FORM_URLENCODED_TYPE));  

			if (response.getStatus() == Response.Status.OK.getStatusCode())
			{
				rs = new DataPreparationClient();
				rs.client = client;
				rs.autorization = response.getHeaderString(AUTHORIZATION);
				// The filter is registered on the api target, so every GET built from it carries
				// the token.
				rs.apiWebTarget = baseWebTarget.path("api").register(new AuthFilter(rs.autorization));
			}
			else
			{
				MBI_TALENDDP.ERROR_COULD_NOT_LOGIN.log(Integer.toString(response.getStatusInfo().getStatusCode()), response.getStatusInfo().getReasonPhrase());
				client.close();
			}
			response.close();
		}
		
		return rs;
	}
	
	@Override
	protected <T> T doGetData(String serviceName, Class<T> valueType)
	{
		// With no target, no request is sent and null is returned.
		if(apiWebTarget == null) return null;
		
		T value = null;
		BLIB.DBG_DEBUG.log("Sending GET request to '"+serviceName+"'"); //$NON-NLS-1$ //$NON-NLS-2$
		Response response = apiWebTarget
			.path(serviceName)
			.request(MediaType.APPLICATION_JSON_TYPE).get();
		if (response.getStatus() == Response.Status.OK.getStatusCode()) {
			String rawResponse = response.readEntity(String.class);
			
			// Dump response if asked to do so
			Path dumpFolder = MIRTalendDataPreparationImport.importOptions.getDumpFolder();
			if (dumpFolder != null) {
				// For example, serviceName "folders/tree" writes
				// <dump>/folders/tree/response.json, the exact file DumpReaderClient reads for
				// that request.
				Path reqDumpFolder = Paths.get(dumpFolder.toString(), serviceName);
				try {
					Files.createDirectories(reqDumpFolder);
					// An earlier dump of the same request is overwritten. A write failure is only
					// a warning, and the response is still parsed below.
					Files.write(reqDumpFolder.resolve("response.json"), rawResponse.getBytes(), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);				
				} catch (IOException e) {
					MBI_TALENDDP.WARNING_FAILED_TO_DUMP.log(reqDumpFolder.toString(), e.toString());
				}
			}
			
			if (rawResponse != null) {
				ObjectMapper mapper = new ObjectMapper();
				try {
					// A parse failure is logged with the raw text, and value stays null.
					value = mapper.readValue(rawResponse, valueType);
				} catch (IOException e) {
					MBI_TALENDDP.ERROR_READING_RESPONSE_VALUE.log("GET", serviceName, rawResponse, e.toString()); //$NON-NLS-1$
					e.printStackTrace();
				}
			}
		} else {
			// Any status other than 200 logs the code and reason and yields null.
			MBI_TALENDDP.ERROR_SERVICE_REQUEST_FAILED.log("GET", serviceName, Integer.toString(response.getStatusInfo().getStatusCode()), response.getStatusInfo().getReasonPhrase()); //$NON-NLS-1$
			response.close();
		}
		return value;	
	}
}
