package MITI.bridges.marklogic.java;

import MITI.MIRException;
import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;
import MITI.bridges.marklogic.bridge.AbstractImporter;
import MITI.messages.MIRMarkLogic.MBI_MARKLOGIC;
import MITI.messages.MIRModelBridge.BLIB;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.marklogic.client.DatabaseClient;
import com.marklogic.client.DatabaseClientFactory;
import com.marklogic.client.io.Format;
import com.marklogic.client.io.StringHandle;
import com.marklogic.client.query.QueryManager;
import com.marklogic.client.query.StringQueryDefinition;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Reads a MarkLogic database through the MarkLogic Java Client API (its REST server, basic
 * authentication): the directories that hold documents are found by searching every document, a
 * directory's documents by a search in the directory, each read as JSON.
 */
public class MarkLogicImporter extends AbstractImporter {

	private static final int PAGE_LENGTH = 100;

	private final DatabaseClient client;
	private final ObjectMapper mapper = new ObjectMapper();

	/** Connects, and reads the first page of documents: a wrong URL or login fails here. */
	public MarkLogicImporter(JsonDatabaseImportOptionsCommon options) throws MIRException {
		try {
			client = DatabaseClientFactory.newClient(options.getHost(), options.getPort(),
					new DatabaseClientFactory.BasicAuthContext(options.getUser(), options.getPassword()));
			search(null, 1);
		} catch (RuntimeException | IOException e) {
			MBI_MARKLOGIC.ERR_EXCEPTION.log(e.getMessage());
			throw new MIRException(e.getMessage());
		}
		MBI_MARKLOGIC.INFO_CONNECTED.log();
	}

	/** @return the search result page from start (1 is the first) of the documents in the directory (all when null) */
	private JsonNode search(String directory, long start) throws IOException {
		QueryManager queryManager = client.newQueryManager();
		queryManager.setPageLength(PAGE_LENGTH);
		StringQueryDefinition query = queryManager.newStringDefinition();
		if (directory != null) {
			query.setDirectory(directory);
		}
		return mapper.readTree(queryManager.search(query, new StringHandle().withFormat(Format.JSON), start).get());
	}

	/** @return the URIs of the documents of the directory, and of those under it (all when null) */
	private List<String> getUris(String directory) throws IOException {
		List<String> uris = new ArrayList<>();
		for (long start = 1;; start += PAGE_LENGTH) {
			JsonNode page = search(directory, start);
			for (JsonNode result : page.path("results"))
				uris.add(result.path("uri").asText());
			if (start + PAGE_LENGTH > page.path("total").asLong())
				return uris;
		}
	}

	private static String getDirectory(String uri) {
		return uri.substring(0, uri.lastIndexOf('/') + 1);
	}

	@Override
	public Set<String> getAllCollectionsNames() throws MIRException {
		Set<String> directories = new TreeSet<>();
		try {
			for (String uri : getUris(null))
				directories.add(getDirectory(uri));
		} catch (RuntimeException | IOException e) {
			MBI_MARKLOGIC.ERR_EXCEPTION.log(e.getMessage());
			throw new MIRException(e.getMessage());
		}
		return directories;
	}

	@Override
	public void saveJsonDocumentsToFile(String directory, PrintWriter jsonFile) {
		jsonFile.println("[");
		try {
			String separator = "";
			for (String uri : getUris(directory)) {
				// the documents of the directory itself, not of those under it
				if (getDirectory(uri).equals(directory)) {
					jsonFile.println(separator + client.newJSONDocumentManager().read(uri, new StringHandle()).get());
					separator = ",";
				}
			}
		} catch (RuntimeException | IOException e) {
			BLIB.DBG_DEBUG.log(e, "Failed to read the documents of " + directory);
			MBI_MARKLOGIC.ERR_EXCEPTION.log(e.getMessage());
		}
		jsonFile.println("]");
	}
}
