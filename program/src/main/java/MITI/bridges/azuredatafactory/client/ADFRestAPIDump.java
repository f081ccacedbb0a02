/*
 * Records and replays Data Factory service responses as JSON files in a folder tree. The live
 * client calls the static dumpResponse after each successful GET to save the raw body under the
 * dump folder from the import options. An instance reads the same layout back from the folder
 * given to its constructor, so it can serve as an offline client. getPath and getFileName define
 * that shared layout: folders come from the request's type and names, and the file is
 * "response.json" or "response_<page>.json". A missing or unreadable file yields null, which the
 * base class treats as no data.
 */
package MITI.bridges.azuredatafactory.client;

import MITI.bridges.azuredatafactory.Import.MIRADFImportBridge;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.messages.MIRMircrosoftAzureDataFactory.MBI_ADF;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class ADFRestAPIDump extends AbstractClient {

	/**
	 * Root folder that doDataGet reads from; it is separate from the folder dumpResponse writes
	 * to, which comes from the import options.
	 */
	Path dumpFolderPath = null;

	public ADFRestAPIDump(Path dmpFolderPath, String subscriptionId) {
		dumpFolderPath = dmpFolderPath;
		this.subscriptionId = subscriptionId;
	}

	/**
	 * Does nothing when no dump folder is configured. An I/O failure is logged as a warning and
	 * not thrown, so the caller still goes on to parse the response.
	 */
	public static void dumpResponse(RequestInfo request, String response) {
		Path debugFolder = MIRADFImportBridge.importOptions.getDumpFolder();
		if (null != debugFolder) {

			String relativePath = getPath(request);

			Path dumpFolderPath = Paths.get(debugFolder.toString(), relativePath);
			try {
				Files.createDirectories(dumpFolderPath);
				String fileName = getFileName(request);
				Path dumpPath = Paths.get(dumpFolderPath.toString(), fileName);
				// CREATE with TRUNCATE_EXISTING replaces a file left by an earlier run instead of
				// appending to it.
				Files.write(dumpPath, response.getBytes(), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
			} catch (IOException e) {
				MBI_ADF.WARNING_FAILED_TO_DUMP.log(debugFolder.toString(), e.toString());
			}

		}
	}

	/**
	 * The first request has no page URL, so its file is "response.json". A follow-up page numbered
	 * 3 gets "response_3.json". Follow-up pages are numbered from 2, so no file is ever suffixed
	 * with 1.
	 */
	private static String getFileName(RequestInfo request) {
		String fileName = "response";
		if (null != request.getPageUrl()) {
			fileName += "_" + request.getPageNum();
		}
		fileName += ".json";

		return fileName;
	}

	/**
	 * Get path for the response dump.
	 * <br>For debugging purpose. Path should respect the order and the convention of the request builder
	 */
	private static String getPath(RequestInfo request) {
		// Stays "err" only for a request type that no case handles. Example: an ENTITY request for
		// group "rg1", factory "f1" and entity "p1", with type text "x", gives
		// "/rg/rg1/facrs/f1/x/p1".
		String path = "err";
		switch(request.getRequestType()) {
		case ALL_FACTORIES:
			path = "/facrs";
			break;
		case RES_GROUP_FACTORIES:
			path = "/rg/" + request.getResourceGroupName();
			path += "/facrs";
			break;
		case ENTITY:
			path = "/rg/" + request.getResourceGroupName();
			path += "/facrs/" + request.getFactoryName();
			// A FACTORIES entity request addresses the factory itself, so neither a type segment
			// nor a name segment is added.
			if (request.getEntityType() != BasicEntity.EntityType.FACTORIES) {
				path += "/" + request.getEntityType().getTypeText();
				path += "/" + request.getEntityName();
			}
			break;
		case ENTITIES_BY_TYPE:
			path = "/rg/" + request.getResourceGroupName();
			path += "/facrs/" + request.getFactoryName();
			if (request.getEntityType() != BasicEntity.EntityType.FACTORIES) {
				path += "/" + request.getEntityType().getTypeText();
			}
			break;

		}

		return path;
	}

	@Override
	protected <T> T doGetData(RequestInfo request, TypeReference<T> type) {
		String path = getPath(request);
		Path absPath = Paths.get(dumpFolderPath.toString(), path, getFileName(request));

		T val = null;

		File file = absPath.toFile();
		// A missing file, or a directory at that path, leaves val null. That null ends the paging
		// loop in AbstractClient.
		if (file.exists() && !file.isDirectory()) {
			try {
				String json = new String(Files.readAllBytes(absPath));
				if (null != json) {
					ObjectMapper objectMapper = new ObjectMapper();
					// Uses the same case-insensitive mapping as the live client, so replayed files
					// bind the same way live responses do. Read or parse errors are printed, and
					// the method returns null.
					objectMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
					try {
						val = objectMapper.readValue(json, type);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return val;
	}

	@Override
	public String getName() {
		return "Debug Dump";
	}


}
