package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.DateUtil;
import MITI.util.rest.RestUtil;
import MITI.util.rest.RestUtil.FileParameter;
import MITI.util.rest.RestUtil.Parameter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.simple.JSONObject;

/**
 * Calls MIR API to load a model in the MIR.
 */
public class MIRMetaIntegrationRepositoryExport extends MIRMetaIntegrationRepositoryExportBase
{
	private Util util = new Util();

	@Override
	protected void execute(
		MIRModel model,
		MIRMixManager mixManager,
		String mirURL,
		String user,
		String password,
		String repositoryContentPath,
		boolean addToConfiguration,
		String repositoryTargetFolder,
		String originalFilePath,
		boolean waitForOperation) throws MIRException {
		// If repository content path not specified.
		if (repositoryContentPath == null || repositoryContentPath.length() == 0) {
			// Calculate path from model origin.
			repositoryContentPath = calculatePathFromModel(model);
		}
		// Each export adds a new version under the content path, named by the current time as
		// formatted by DateUtil. Attachments and publishing below all refer to this same path.
		String repositoryVersionPath = repositoryContentPath + "/" +
				DateUtil.formatSimpleDate(System.currentTimeMillis(), false);

		// Send a request to the MIR's repositoryExport/loadModel or repositoryExport/loadMultiModel endpoint.
		boolean multiModel = (model instanceof MIRDirectoryStructureModel);
		File fileToSend = mixManager.getMultiModelFile();
		String charset = "UTF-8";
		HttpURLConnection conn = null;
		String apiKey = null;
		// Starts true, so a missing or unreadable response, an error response or a null result
		// still goes on to attachments. Only an explicit false result stops the export.
		boolean isSuccessful = true;
		try {
			List<Parameter> arguments = new ArrayList();
			arguments.add(new Parameter("versionPath", repositoryVersionPath));
			arguments.add(new Parameter("setDefault", "true"));
			arguments.add(new Parameter("compareVersions", "true"));
			if (!multiModel) {
				arguments.add(new FileParameter("file", fileToSend, charset, "text/plain"));
			} else {
				arguments.add(new Parameter("multiModelFileName", fileToSend.getName()));
				// Every file in the directory of the multi-model file is sent under "files", that
				// file included, and those of its sub-folders (the model files of its contents).
				// multiModelFileName names the main file among them.
				HashSet<String> filesToSend = new HashSet();
				collectFiles(fileToSend.getParentFile(), filesToSend);
				for (String currentFileToSend : filesToSend) {
					arguments.add(new FileParameter("files", new File(currentFileToSend), charset, "text/plain"));
				}
			}

			// Login.
			apiKey = Util.login(user, password, RestUtil.appendURLPath(mirURL, "rest/v1/auth/loginPlainText"));

			// Upload model.

			// Open connection.
			URL url;
			if (!multiModel) {
				url = new URL(RestUtil.appendURLPath(mirURL, "rest/v1/operations/repositoryExport/loadModel"));
			} else {
				url = new URL(RestUtil.appendURLPath(mirURL, "rest/v1/operations/repositoryExport/loadMultiModel"));
			}
			conn = RestUtil.openConnection(url);

			// Set API key.
			conn.setRequestProperty("api_key", URLEncoder.encode(apiKey, charset));

			// Call REST API.
			InputStream inputStream = RestUtil.callRestApi(conn, arguments);

			JSONObject jsonResponse = Util.readJson(inputStream);
			if (jsonResponse != null) {
				// Deserialize apiResponse into APIResponseObject class.
				APIResponseObject response = APIResponseObjectDeserializer.deserializeLoadModelOutput(jsonResponse);

				// Check whether MIR returned an error.
				if (response != null && response.getError() == null && response.getResult() != null) {
					// The loadModel result must be a Boolean; any other type throws
					// ClassCastException here.
					isSuccessful = (Boolean)response.getResult();
				}
			}
		} catch (IOException | GeneralSecurityException e) {
			if (apiKey != null) {
				Util.logout(apiKey, mirURL);
			}
			throw new MIRException(e.getMessage(), e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		// A failed load logs out and returns without throwing, so attachments and publishing are
		// skipped.
		if (!isSuccessful) {
			// Error uploading model.
			Util.logout(apiKey, mirURL);
			return;
		}

		// Collect attachment(s).
		HashSet<String> attachmentFiles = new HashSet();
		String attachment = null;
		// First try to read attachment from the model origin (if this is a model imported with the bridge).
		try {
			// A model with no origin or source is not an error here; the attachment simply stays
			// null.
			attachment = getAttachmentFromModel(model);
		} catch (MIRException e) { }
		if (attachment != null && attachment.length() > 0) {
			File attachedFile = new File(attachment);
			if (!attachedFile.exists()) {
				// The attachment file is missing, display warning.
				MBC_MIRAPI.ERR_CANT_FIND_ATTACHMENT_FILE.log(attachedFile.getAbsolutePath());
			} else if (attachedFile.isFile()) {
				attachmentFiles.add(attachedFile.getAbsolutePath());
			}
		}
		// Then try to read attachment from the original file parameter.
		if (originalFilePath != null && originalFilePath.length() > 0) {
			File originalFile = new File(originalFilePath);
			if (originalFile.exists()) {
				collectFiles(originalFile, attachmentFiles);
			} else {
				// Unlike a missing origin attachment, which only logs a warning, a missing
				// original file path aborts the export.
				Util.logout(apiKey, mirURL);
				throw new MIRException(MBC_MIRAPI.ERR_CANT_FIND_ATTACHMENT_FILE.getMessage(originalFile.getAbsolutePath()));
			}
		}
		if (attachmentFiles.size() > 0) {
			// Upload file(s).
			for (String attachedFileString : attachmentFiles) {
				File file = new File(attachedFileString);
				List<Parameter> arguments = new ArrayList();
				arguments.add(new Parameter("versionPath", repositoryVersionPath));

				// Every attachment is sent under the same attachmentName: the original file
				// parameter, or an empty name when only the origin attachment is present.
				if (originalFilePath == null) {
					originalFilePath = "";
				}
				arguments.add(new Parameter("attachmentName", originalFilePath));

				String type = URLConnection.guessContentTypeFromName(file.getName());
				if (type == null || type.isEmpty()) {
					type = "application/octet-stream";
				}
				// Content type is guessed from the file name, falling back to
				// application/octet-stream.
				arguments.add(new FileParameter("file", file, "binary", type));

				try {
					URL url = new URL(RestUtil.appendURLPath(mirURL, "rest/v1/operations/repositoryExport/attachFile"));
					// The connection variable is reused for each upload; finally disconnects it
					// before the next iteration.
					conn = RestUtil.openConnection(url);

					// Set API key.
					conn.setRequestProperty("api_key", URLEncoder.encode(apiKey, charset));

					// Call REST API.
					RestUtil.callRestApi(conn, arguments);
				} catch (IOException | GeneralSecurityException e) {
					e.printStackTrace();
					Util.logout(apiKey, mirURL);
					throw new MIRException(e.getMessage(), e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}

		// Call publish to configuration endpoint if configured via parameter.
		if (addToConfiguration) {
			if (repositoryTargetFolder == null || repositoryTargetFolder.length() == 0) {
				repositoryTargetFolder = "/Published";
			}
			try {
				String modelVersionPath = "";
				String configurationContentPath = "";
				if (addToConfiguration) {
					// Parameters go URL-encoded in the query string; the request body is empty.
					modelVersionPath = String.format("?modelVersionPath=%s", URLEncoder.encode(repositoryVersionPath, charset));
					configurationContentPath = String.format("&configurationContentPath=%s", URLEncoder.encode(repositoryTargetFolder, charset));
				}
				URL url = new URL(RestUtil.appendURLPath(mirURL, "rest/v1/operations/repositoryExport/publishToConfiguration") + modelVersionPath + configurationContentPath);
				conn = RestUtil.openConnection(url);

				// Set API key.
				conn.setRequestProperty("api_key", URLEncoder.encode(apiKey, charset));

				RestUtil.callRestApi(conn, "application/x-www-form-urlencoded", null);
			} catch (IOException | GeneralSecurityException e) {
				e.printStackTrace();
				Util.logout(apiKey, mirURL);
				throw new MIRException(e.getMessage(), e);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		// Logout.
		Util.logout(apiKey, mirURL);
	}

	@Override
	protected MIRDirectoryStructureModel executeBrowse(String mirURL, String user, String password, String repositoryTargetFolder) throws MIRException {
		MIRDirectoryStructureModel browseModel = util.executeBrowse(mirURL, user, password, repositoryTargetFolder, true /*isExport*/);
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

	/**
	 * Adds the given file to the set. If the file is a directory, collects file
	 * paths recursively.
	 */
	private void collectFiles(File file, HashSet<String> set) {
		// listFiles() returns null for an unreadable directory, which is then skipped without
		// notice.
		if (file.isDirectory()) {
			File[] subfiles = file.listFiles();
			if (subfiles != null) {
				for (File subfile : subfiles) {
					collectFiles(subfile, set);
				}
			}
		} else {
			set.add(file.getAbsolutePath());
		}
	}

	/**
	 * Returns the bridgeId for the model.
	 */
	private String getBridgeId(MIRModel model)
	{
		String bridgeName = null;
		MIRMetadataOrigin origin = model.getMetadataOrigin();
		if (origin != null) {
			bridgeName = origin.getBridgeName();

			// "MITI.ExcelImport;Sales" and "MITI.ExcelImport" both become "MITI.Excel". Names
			// containing neither form are returned as is. The result is null when there is no
			// origin.
			int i = -1;
			// If it is an Import or Import;modelname.
			if (((i = bridgeName.indexOf("Import;")) != -1) ||
			// If only Import.
					(bridgeName.endsWith("Import") && ((i = bridgeName.length() - "Import".length()) != -1))) {
				// Only use the Bridge name as part of the bridge id,
				// for example "MITI.Excel" for "MITI.ExcelImport", without the model name.
				bridgeName = bridgeName.substring(0, i);
			}
		}

		return bridgeName;
	}

	/**
	 * Constructs a MIR REST API repository path from a model. Extract the
	 * bridge label and the file name (without extension).
	 */
	private String calculatePathFromModel(MIRModel model) throws MIRException {
		MIRMetadataOrigin origin = model.getMetadataOrigin();

		if (origin == null) {
			throw new MIRException(MBC_MIRAPI.ERR_NO_SRC_FILE_IN_ORIGIN.getMessage());
		}
		String src = origin.getSource();
		if (src == null || src.length() == 0) {
			throw new MIRException(MBC_MIRAPI.ERR_NO_SRC_FILE_IN_ORIGIN.getMessage());
		}

		String bridgeLabel = getBridgeId(model);
		String fileName = new File(src).getName();
		// i > 0 keeps names that only start with a dot. Source "C:/in/orders.xml" from
		// "MITI.ExcelImport" gives "public/MITI.Excel/orders".
		int i = fileName.lastIndexOf('.');
		if (i > 0) {
			fileName = fileName.substring(0, i);
		}
		return "public/" + bridgeLabel + "/" + fileName;
	}

	/**
	 * Gets the attachment filepath from the model. 
	 */
	private String getAttachmentFromModel(MIRModel model) throws MIRException {
		MIRMetadataOrigin origin = model.getMetadataOrigin();

		if (origin == null) {
			throw new MIRException(MBC_MIRAPI.ERR_NO_SRC_FILE_IN_ORIGIN.getMessage());
		}
		String src = origin.getSource();
		if (src == null || src.length() == 0) {
			throw new MIRException(MBC_MIRAPI.ERR_NO_SRC_FILE_IN_ORIGIN.getMessage());
		}

		return src;
	}
}
