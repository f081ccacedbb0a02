/*
 * Downloads a model from the repository REST API. It logs in for an API key, fetches the model XMI
 * for the given version path, saves it to a temporary file and loads it as a store model. It then
 * downloads the named attachment if originalFilePath is given, and logs out. The one API key
 * serves both requests and the logout. On an I/O or security error the method logs out and
 * rethrows as MIRException. Browse and test delegate to the Util instance.
 */
package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXImport;
import MITI.util.rest.RestUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;

/**
 * Calls MIR API to download a model from the MIR.
 */
public class MIRMetaIntegrationRepositoryImport extends MIRMetaIntegrationRepositoryImportBase {

	private Util util = new Util();

	@Override
	protected MIRStoreModel execute(
		String mirURL,
		String user,
		String password,
		String repositoryContentPath,
		String originalFilePath) throws MIRException {
		MIRStoreModel model = null;
		// Send a request to the MIR's repositoryImport/downloadModelXMI endpoint.
		HttpURLConnection conn = null;
		String apiKey = null;
		String charset = "UTF-8";
		File tmpFile = null;
		try {
			// Login.
			apiKey = Util.login(user, password, RestUtil.appendURLPath(mirURL, "rest/v1/auth/loginPlainText"));

			// Get model xmi file.
			String versionPath = String.format("versionPath=%s", URLEncoder.encode(repositoryContentPath, charset));
			// The path is fully encoded, so "public/a/b" is sent as versionPath=public%2Fa%2Fb.
			URL url = new URL(RestUtil.appendURLPath(mirURL, "rest/v1/operations/repositoryImport/downloadModelXMI") + "?" + versionPath);
			conn = RestUtil.openConnection(url);

			// Set API key.
			conn.setRequestProperty("api_key", URLEncoder.encode(apiKey, charset));

			// Call REST API.
			try (InputStream is = RestUtil.callRestApi(conn, "application/x-www-form-urlencoded", null)) {
				String fileName = "";
				// Parse the filename from the response's Content-Disposition header.
				String contentDisposition = conn.getHeaderField("Content-Disposition");
				// Without a Content-Disposition header, nothing is written and model stays null,
				// so the method returns null after logout.
				if (contentDisposition != null) {
					// Skip the opening quote as well; the closing quote is dropped below.
					int dispositionLength = "filename=\"".length();
					int filenameIndex = contentDisposition.indexOf("filename=");
					if (filenameIndex > 0) {
						// For the header attachment; filename="m.xml", filenameIndex is 12 and the
						// substring runs from 22 up to the last character, giving m.xml. A header
						// that begins with filename= at index 0 leaves the name empty.
						fileName = contentDisposition.substring(filenameIndex + dispositionLength, contentDisposition.length() - 1);
					}

					// The temporary file takes its name from the header, and the model is loaded
					// from it only after the whole body is written.
					tmpFile = MIRBridgeLib.makeTempFile(fileName, ".xml");
					RestUtil.downloadFile(is, tmpFile);
			
					model = (MIRStoreModel)MIRMIXImport.load(tmpFile);
				}
			}
		} catch (IOException | GeneralSecurityException e) {
			e.printStackTrace();
			if (apiKey != null) {
				Util.logout(apiKey, mirURL);
			}
			throw new MIRException(e.getMessage());
		} finally {	
			// Deleted in finally, so the temporary XMI is removed whether or not loading
			// succeeded; the loaded model no longer needs it.
			if (tmpFile != null) {
				tmpFile.delete();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		// Download attachment.
		File attachment = null;
		if (originalFilePath != null && originalFilePath.length() > 0) {
			// The downloaded attachment is written to originalFilePath itself, replacing any file
			// already there.
			attachment = new File(originalFilePath);
			try {
				// Get model attachment.
				String versionPath = String.format("versionPath=%s", URLEncoder.encode(repositoryContentPath, charset));
				// The same string is sent as attachmentName by the export, so the local path
				// doubles as the attachment key.
				String attachmentName = String.format("attachmentName=%s", URLEncoder.encode(originalFilePath, charset));
				URL url = new URL(RestUtil.appendURLPath(mirURL, "rest/v1/operations/repositoryImport/downloadModelAttachment") + "?" + versionPath + "&" + attachmentName);
				conn = RestUtil.openConnection(url);

				// Set API key.
				conn.setRequestProperty("api_key", URLEncoder.encode(apiKey, charset));

				// Call REST API.
				try (InputStream is = RestUtil.callRestApi(conn, "application/x-www-form-urlencoded", null)) {
					RestUtil.downloadFile(is, attachment);
				}
			} catch (IOException | GeneralSecurityException e) {
				e.printStackTrace();
				Util.logout(apiKey, mirURL);
				throw new MIRException(e.getMessage());
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		// Logout.
		Util.logout(apiKey, mirURL);

		// Null when the download response had no Content-Disposition header.
		return model;
	}

	@Override
	protected MIRDirectoryStructureModel executeBrowse(
		String mirURL,
		String user,
		String password,
		String repositoryContentPath) throws MIRException {
		MIRDirectoryStructureModel browseModel = util.executeBrowse(mirURL, user, password, repositoryContentPath, false /*isExport*/);
		browseModel.addMetadataOrigin(generateMetadataOrigin());
		return browseModel;
	}

	@Override
	protected boolean executeTest(
		String mirURL,
		String user,
		String password,
		String repositoryContentPath,
		boolean addToConfiguration,
		String repositoryTargetFolder,
		String originalFilePath) throws MIRException {
		return util.executeTest(
				mirURL,
				user,
				password,
				repositoryContentPath,
				addToConfiguration,
				repositoryTargetFolder,
				originalFilePath);
	}
}
