/*
 * Calls a repository's REST API over HTTP: each public call logs in with a user and password to
 * get an API key, sends that key in the "api_key" header, and logs out in a finally block, so the
 * key is released even when the call fails. executeBrowse fetches the whole tree under the root
 * and builds a MIRDirectoryStructureModel of folders, models and configurations through the
 * recursive createFolderContent. executeTest calls a test endpoint and succeeds unless an
 * exception is thrown. login, logout and readJson are static and keep no state.
 */
package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.sdk.MIRConfigurationContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreContent;
import MITI.server.services.common.RepositoryDirectoryStructure;
import MITI.server.services.common.SessionHandle;
import MITI.util.rest.RestUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.security.GeneralSecurityException;
import java.util.List;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class Util  {
	/**
	 * Serves both as the root's name in browse answers and as the joiner of native ids.
	 */
	private String REPOSITORY_SEPARATOR = "/";
	/**
	 * The buffer holds 10 * 1024 * 1024 = 10,485,760 chars, and readJson and login each allocate
	 * one per call.
	 */
	private static final int BUF_SIZE = 10*1024*1024;
	private SessionHandle sessionId = null;

	public MIRDirectoryStructureModel executeBrowse(String mirURLString, String username, String password, String contentPath, boolean includeFolders) throws MIRException {
		try {
			// A browse always starts at the root, so the answer holds the whole tree; contentPath
			// only picks the object types.
			String repositoryPath = REPOSITORY_SEPARATOR;
			String charset = "UTF-8";
			// Login comes before the inner try, so when login fails there is no key and no logout
			// is attempted.
			String auth_apiKey = login(username, password, RestUtil.appendURLPath(mirURLString, "rest/v1/auth/loginPlainText"));			
			try {
			String repositoryPathQuery = String.format("repositoryPath=%s", URLEncoder.encode(repositoryPath, charset));
			String objectTypeQuery = null;
			String objectTypes = "";
			MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
			// contentPath is the name of the browsed option, not a path; with includeFolders the
			// folders come along, so the tree below them can be rebuilt.
			if (contentPath.equals("Repository content path")) {
				if (includeFolders) {
					objectTypes = "external content,folder";
				} else {
					objectTypes = "external content";
				}
				objectTypeQuery = String.format("objectTypes=%s", URLEncoder.encode(objectTypes, charset));				
			} else if (contentPath.equals("Repository configuration path")) {
				objectTypes = "configuration";
				objectTypeQuery = String.format("objectTypes=%s", URLEncoder.encode(objectTypes, charset));
			} else {
				// Any other option name gives an empty model, and the finally block still logs
				// out.
				return model;
			}
			URLConnection connection = RestUtil.openConnection(new URL(RestUtil.appendURLPath(mirURLString, "rest/v1/operations/repositoryBrowse") + "?" + repositoryPathQuery + "&" + objectTypeQuery));
			connection.setRequestProperty("api_key", URLEncoder.encode(auth_apiKey, charset));
			connection.setRequestProperty("Accept-Charset", charset);
			connection.setRequestProperty("Accept", "application/json");
			connection.setDoOutput(true);
			// A connection that is not HTTP is never read, so the model comes back empty.
			if (connection instanceof HttpURLConnection) {
				HttpURLConnection httpConnection = (HttpURLConnection) connection;
				// A status other than 200 throws with the status message, which the outer catch
				// wraps again.
				if (httpConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new MIRException(httpConnection.getResponseMessage());
				}
				try (InputStream iStream = connection.getInputStream()) {
				model.setName(mirURLString);
				model.setImportDate(MIRDate.getCurrentDate());
				JSONObject output = readJson(iStream);
				if(output != null) {
					APIResponseObject repositoryBrowseOutput = APIResponseObjectDeserializer.deserializeRepositoryBrowseOutput(output);
					if(repositoryBrowseOutput != null && repositoryBrowseOutput.getError() == null && repositoryBrowseOutput.getResult() != null) {
						RepositoryDirectoryStructure item = (RepositoryDirectoryStructure)repositoryBrowseOutput.getResult();
						if(item != null && item.getLinks() != null) {
							for (RepositoryDirectoryStructure link : (List<RepositoryDirectoryStructure>) (List<?>) item.getLinks()) {
								// The root's own name "/" is replaced by "" so that ids start with
								// one separator: a folder "Sales" under the root gets "/Sales",
								// not "//Sales".
								MIRFolderContent fc1 = createFolderContent(link, !item.getObjectName().equals(REPOSITORY_SEPARATOR) ? item.getObjectName() : "");
								if(fc1 != null) {
									model.addFolderContent(fc1);
								}
							}
						}
					} else if (repositoryBrowseOutput != null && repositoryBrowseOutput.getError() != null) {
						// An error in the body becomes a MIRException carrying the server's
						// message.
						throw new MIRException(repositoryBrowseOutput.getError().getMessage());
					}
				}
				}
			}
			
			return model;
			} finally {
				logout(auth_apiKey, mirURLString);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new MIRException(e.getMessage());
		}
	}
	
	public static JSONObject readJson(InputStream iStream)
			throws MIRException {
		char buf[] = new char[BUF_SIZE];
		StringBuilder builder = new StringBuilder();
		try {
			Reader  in = new InputStreamReader(iStream, "UTF-8");
			int nch = 0;
			while( (nch = in.read(buf,0,buf.length)) >= 0 )
				builder.append(buf, 0, nch);			
		} catch (IOException e) {
			throw new MIRException(e.getMessage());		
		}
		String jsonString = builder.toString();
		JSONObject obj = (JSONObject) JSONValue.parse(jsonString);
		return obj;
	}	
	
	// Object type codes: 157 folder, 308 model, 168 configuration
	private MIRFolderContent createFolderContent(RepositoryDirectoryStructure obj, String path) {
		MIRFolderContent fc = null;
		// && binds tighter than ||, so either a matching type name or the numeric code is enough.
		if (obj.getObjectTypeName() != null && obj.getObjectTypeName().equals(RepositoryDirectoryStructure.ObjectTypeName.FOLDER.toString())
				|| obj.getObjectType() == 157) {
			MIRFolder folder = new MIRFolder();
			folder.setName(obj.getObjectName());
			folder.setNativeId(path + REPOSITORY_SEPARATOR + obj.getObjectName());
			if (obj.getLinks() != null) {
				for (RepositoryDirectoryStructure link : (List<RepositoryDirectoryStructure>) (List<?>) obj.getLinks()) {
					MIRFolderContent folderContent = createFolderContent(link, path + REPOSITORY_SEPARATOR + obj.getObjectName());
					if (folderContent != null) {
						folder.addFolderContent(folderContent);
					}
				}
			}
			fc = folder;
		} else if (obj.getObjectTypeName() != null && obj.getObjectTypeName().equals(RepositoryDirectoryStructure.ObjectTypeName.MODEL.toString())
				|| obj.getObjectType() == 308) {
			MIRStoreContent folder = new MIRStoreContent();
			folder.setName(obj.getObjectName());
			folder.setNativeId(path + REPOSITORY_SEPARATOR + obj.getObjectName());
			fc = folder;
		} else if (obj.getObjectTypeName() != null && obj.getObjectTypeName().equals(RepositoryDirectoryStructure.ObjectTypeName.CONFIGURATION.toString())
				|| obj.getObjectType() == 168) {
			MIRConfigurationContent folder = new MIRConfigurationContent();
			folder.setName(obj.getObjectName());
			folder.setNativeId(path + REPOSITORY_SEPARATOR + obj.getObjectName());
			fc = folder;
		}
		return fc;
	}
	
	public boolean executeTest(String mirURLString, String username, String password, String repositoryContentPath, boolean includeRepositoryConfiguration, String repositoryConfigurationPath, String fileName) throws MIRException {
		// The attachment file is checked locally, before any network call.
		if (fileName != null && fileName.length() > 0) {
			File file = new File(fileName);
			if (!file.exists() || !file.isFile()) {
				throw new MIRException(MBC_MIRAPI.ERR_CANT_FIND_ATTACHMENT_FILE.getMessage(new Object[] { file.getAbsolutePath() }));
			}
		}
		if(repositoryConfigurationPath == null || repositoryConfigurationPath.length() == 0) {
			// The default configuration path is only sent when includeRepositoryConfiguration is
			// true.
			repositoryConfigurationPath = "/Published";
		}
		HttpURLConnection connection = null;
		try {
			String charset = "UTF-8";
			String includeRepositoryConfigQuery = "";
			String repositoryConfigPathQuery = "";
			String auth_apiKey = login(username, password, RestUtil.appendURLPath(mirURLString, "rest/v1/auth/loginPlainText"));			
			if (includeRepositoryConfiguration) {
				// Only in this case does the URL get a query, which is why this part starts with
				// "?" and the next with "&".
				includeRepositoryConfigQuery = String.format("?testConfigurationPath=%s", "true");
				repositoryConfigPathQuery = String.format("&configurationContentPath=%s", URLEncoder.encode(repositoryConfigurationPath, charset));
			} 
			connection = RestUtil.openConnection(new URL(RestUtil.appendURLPath(mirURLString, "rest/v1/operations/repositoryExport/testConnectionAndConfigurationPath") + includeRepositoryConfigQuery + repositoryConfigPathQuery));
			connection.setRequestProperty("api_key", URLEncoder.encode(auth_apiKey, charset));
			// The body is not used: the stream is only closed, and the test passes when no
			// exception escapes.
			try (InputStream inputStream = RestUtil.callRestApi(connection, "application/x-www-form-urlencoded", null)) {
			} finally {
				logout(auth_apiKey, mirURLString);
			}
		} catch (IOException | GeneralSecurityException e) {
			e.printStackTrace();
			throw new MIRException(e.getMessage());
		} finally {
			// Disconnects after the inner finally has logged out.
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Every path that does not throw returns true; failures reach the caller only as
		// MIRException.
		return true;
	}

	public SessionHandle getSessionId() {
		return sessionId;
	}

	/**
	 * Posts "user=...&password=..." as a URL-encoded form; on status 200 the whole body text is
	 * returned as the API key, and any other status throws a RemoteException with the status
	 * message and the error body.
	 */
	public static String login(String username, String password, String loginUrl)
			throws IOException, GeneralSecurityException {
		String charset = "UTF-8";		
		String usernamePar = String.format("user=%s", URLEncoder.encode(username, charset));
		String passwordPar = String.format("password=%s", URLEncoder.encode(password, charset));		
		HttpURLConnection connection = RestUtil.openConnection(new URL(loginUrl));
		connection.setRequestProperty("Accept-Charset", charset);
		connection.setRequestProperty("Content-Type", RestUtil.CONTENT_TYPE_WWW_FORM_URLENCODED);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		// The body must be written before getResponseCode, which sends the request and reads the
		// answer.
		try (OutputStream oStream = connection.getOutputStream()) {
			oStream.write((usernamePar + "&" + passwordPar).getBytes(charset));
		}
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			String message = connection.getResponseMessage();
			String errorMessage = "";
			InputStream errorStream = connection.getErrorStream();
			if (errorStream != null) {
				errorMessage = RestUtil.readStream(errorStream, charset);
			}
			throw new RemoteException(message + ": " + errorMessage);
		} else {
			char buf[] = new char[BUF_SIZE];
			StringBuilder builder = new StringBuilder();
			try (InputStream iStream = connection.getInputStream(); Reader  in = new InputStreamReader(iStream, charset)) {
				int nch = 0;
				while( (nch = in.read( buf, 0, buf.length )) >= 0 )
					builder.append( buf, 0, nch );
			}
			return builder.toString();
		}
	}
	
	/**
	 * Failures are only printed, never thrown, so calling this from a finally block cannot replace
	 * the result or exception of the call it ends.
	 */
	public static void logout(String apiKey, String mirURLString) {
		try {
			HttpURLConnection connection = RestUtil.openConnection(new URL(RestUtil.appendURLPath(mirURLString, "rest/v1/auth/logout")));
			connection.setRequestProperty("api_key", URLEncoder.encode(apiKey, "UTF-8"));
			try (InputStream inputStream = RestUtil.callRestApi(connection, "application/x-www-form-urlencoded", null);) {
			}
		} catch (IOException | GeneralSecurityException e) {
			e.printStackTrace();
		}
	}
}
