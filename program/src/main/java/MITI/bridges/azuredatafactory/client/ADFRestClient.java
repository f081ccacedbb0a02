/*
 * Reads Data Factory metadata from the Azure management REST API after a client-credentials login.
 * login posts the tenant, client id and secret to the tenant's OAuth2 token endpoint. From the
 * token it builds a client whose base target is the returned resource URL, with an AuthFilter
 * registered to add the Authorization header. doGetData turns a RequestInfo into a URL through
 * getWebTarget, issues a GET, passes the body to ADFRestAPIDump and deserializes it into the
 * requested type. Every failure is logged and returns null. The login's JAX-RS Client is kept so
 * absolute next-page links can be targeted too.
 */
package MITI.bridges.azuredatafactory.client;

import MITI.bridges.azuredatafactory.Import.ImportOptions;
import MITI.bridges.azuredatafactory.Import.MIRADFImportBridge;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.messages.MIRMircrosoftAzureDataFactory.MBI_ADF;
import MITI.messages.MIRModelBridge.BLIB;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

public class ADFRestClient extends AbstractClient {


	/**
	 * Base target at the token response's resource URL, with the auth filter registered. It stays
	 * null unless the token body parsed, and doGetData returns null while it is null.
	 */
	private WebTarget webTarget = null;
	private String tenantId = "";
	private Client client = null;

	public static class AuthFilter implements ClientRequestFilter {

		private String authKey;

		/**
		 * The header value is the token type and the token joined by one space, for example
		 * "Bearer abc".
		 */
		public AuthFilter(String tokenType, String accessToken) {
			this.authKey = String.format("%s %s", tokenType, accessToken);
		}

		@Override
		public void filter(ClientRequestContext requestContext) throws IOException {
			requestContext.getHeaders().add(HttpHeaders.AUTHORIZATION, authKey);

		}

	}
	/**
	 * Kept so the filter can be registered on next-page targets, which are built from client and
	 * not from webTarget.
	 */
	private AuthFilter filter = null;

	/**
	 * Returns null when the token endpoint answers with anything but 200. If the body fails to
	 * parse, a client is still returned, but it has no webTarget, so every fetch from it yields
	 * null.
	 */
	public static IADFClient login(ImportOptions options) {
		String tokenUrl = String.format("https://login.microsoftonline.com/%s/oauth2/token", options.getTenantId());
		Client client = ClientBuilder.newBuilder().build();
		WebTarget target = client.target(tokenUrl);

		Form form = new Form();

		form.param("grant_type", "client_credentials");
		form.param("client_id", options.getClientId());
		form.param("client_secret", options.getClientSecret());
		// Asks for a token scoped to the management API. The resource value echoed in the response
		// becomes the base URL for all later built requests.
		form.param("resource",  "https://management.azure.com/");

		Response response = target.request().post(Entity.entity(form, MediaType.APPLICATION_FORM_URLENCODED_TYPE));

		ADFRestClient adfClient = null;
		if (response.getStatus() == 200) {
			String responseValue = response.readEntity(String.class);

			ObjectMapper objectMapper = new ObjectMapper();
			try {
				adfClient = new ADFRestClient();

				JsonNode rootNode = objectMapper.readTree(responseValue);


				String tokenType = rootNode.get("token_type").asText();
				String accessToken = rootNode.get("access_token").asText();
				String resource = rootNode.get("resource").asText();


				adfClient.filter = new AuthFilter(tokenType, accessToken);

				// Targets derived from webTarget through path() keep this registered filter, so
				// built requests carry the token without adding it again.
				adfClient.webTarget = client.target(resource).register(adfClient.filter);
				adfClient.client = client;

				adfClient.subscriptionId = options.getSubscriptionId();
				adfClient.tenantId = options.getTenantId();

			} catch (IOException e) {
				MBI_ADF.ERROR_READING_RESPONSE_VALUE.log("GET", tokenUrl, e.toString());
				MIRADFImportBridge.logException(e);
			}
		} else {
			MBI_ADF.ERROR_COULD_NOT_LOGIN.log(Integer.toString(response.getStatusInfo().getStatusCode()), response.getStatusInfo().getReasonPhrase());
		}

		return adfClient;
	}

	@Override
	protected <T> T doGetData(RequestInfo request, TypeReference<T> type) {

		if(null == webTarget) {
			return null;
		}

		T val = null;


		WebTarget target = getWebTarget(request);

		Response response = target.request(MediaType.APPLICATION_JSON_TYPE).get();

		// Only 200 counts as success. Any other status, including other 2xx codes, is logged, and
		// the method returns null.
		if (response.getStatus() == Response.Status.OK.getStatusCode()) {
			String responseValue = response.readEntity(String.class);
			if (null != responseValue) {

				// The body is dumped before parsing, so a response that fails to deserialize is
				// still saved for inspection.
				ADFRestAPIDump.dumpResponse(request, responseValue);

				ObjectMapper objectMapper = new ObjectMapper();
				objectMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
				try {
					val = objectMapper.readValue(responseValue, type);
				} catch (IOException e) {
					MBI_ADF.ERROR_READING_RESPONSE_VALUE.log("GET", target.getUri(), e.toString());
					MIRADFImportBridge.logException(e);
				}
			}
		} else {
			MBI_ADF.ERROR_SERVICE_REQUEST_FAILED.log("GET", target.getUri(), Integer.toString(response.getStatusInfo().getStatusCode()), response.getStatusInfo().getReasonPhrase());
			// The response is closed explicitly only on this path; the success path consumes the
			// entity through readEntity.
			response.close();
		}

		return val;
	}

	@Override
	public String getName() {
		// This is the tenant id, or empty for a client whose token body could not be parsed.
		return tenantId;
	}

	private WebTarget getWebTarget(RequestInfo request) {

		WebTarget target = null;

		//In case of nextlink
		String pageUrl = request.getPageUrl();

		// A next-page link is an absolute URL and is used as given, with no api-version added. It
		// is built from the login client, whose targets lack the auth filter, so it is registered again.
		if(null != pageUrl) {
			target = client.target(pageUrl).register(filter);
		} else {

			// This default is the ALL_FACTORIES path, and every case below rebuilds the path from
			// scratch.
			String path = "/subscriptions/" + subscriptionId;
			path += "/providers/Microsoft.DataFactory/factories";

			switch (request.getRequestType()) {
			case ALL_FACTORIES:
				path = "/subscriptions/" + subscriptionId;
				path += "/providers/Microsoft.DataFactory/factories";
				break;
			case RES_GROUP_FACTORIES:
				path = "/subscriptions/" + subscriptionId;
				path += "/resourceGroups/" + request.getResourceGroupName();
				path += "/providers/Microsoft.DataFactory/factories";
				break;
			// Example: group "rg1", factory "f1" and entity "p1" give
			// ".../resourceGroups/rg1/providers/Microsoft.DataFactory/factories/f1/<type
			// text>/p1".
			case ENTITY:
				path = "/subscriptions/" + subscriptionId;
				path += "/resourceGroups/" + request.getResourceGroupName();
				path += "/providers/Microsoft.DataFactory";
				path += "/factories/" + request.getFactoryName();
				if (request.getEntityType() != BasicEntity.EntityType.FACTORIES) {
					path += "/" + request.getEntityType().getTypeText();
					path += "/" + request.getEntityName();
				}
				break;
			case ENTITIES_BY_TYPE:
				path = "/subscriptions/" + subscriptionId;
				path += "/resourceGroups/" + request.getResourceGroupName();
				path += "/providers/Microsoft.DataFactory";
				path += "/factories/" + request.getFactoryName();
				// Lists every entity of one type in the factory; for the FACTORIES type the
				// request addresses the factory alone.
				if (request.getEntityType() != BasicEntity.EntityType.FACTORIES) {
					path += "/" + request.getEntityType().getTypeText();
				}
				break;
			}

			// path() appends to the base resource URL. Every built request carries the same fixed
			// api-version query parameter.
			target = webTarget.path(path).queryParam("api-version",  "2018-06-01");

			// Only built paths are debug-logged; next-page links are not.
			BLIB.DBG_DEBUG.log("Sending GET request to '" + path + "'");
		}
		return target;
	}

}
