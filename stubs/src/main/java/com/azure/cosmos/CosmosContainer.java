package com.azure.cosmos;

import com.azure.cosmos.models.CosmosQueryRequestOptions;
import com.azure.cosmos.util.CosmosPagedIterable;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Azure Cosmos DB Java SDK (see {@link CosmosClient}): a container, a file of the
 * account. Its documents get the properties Cosmos DB adds to each (id when missing, _rid, _self,
 * _etag, _attachments, _ts). It answers SELECT * FROM c, with OFFSET n LIMIT m, and SELECT COUNT(1)
 * FROM c (the count under "$1"); another query is a syntax error.
 */
public class CosmosContainer {
	private static final Pattern SELECT = Pattern.compile("SELECT\\s+(\\*|COUNT\\(1\\))\\s+FROM\\s+\\w+(\\s+OFFSET\\s+(\\d+)\\s+LIMIT\\s+(\\d+))?\\s*",
			Pattern.CASE_INSENSITIVE);
	private final File file;
	private final ObjectMapper mapper = new ObjectMapper();

	CosmosContainer(File file) {
		this.file = file;
	}

	private List<JsonNode> readDocuments() {
		if (!file.isFile())
			throw new CosmosException(404, "The container " + file.getName() + " does not exist");
		List<JsonNode> documents = new ArrayList<>();
		try {
			int n = 0;
			for (JsonNode node : mapper.readTree(file)) {
				ObjectNode document = (ObjectNode) node.deepCopy();
				String rid = file.getName().replace(".json", "") + "-" + ++n;
				if (!document.has("id"))
					document.put("id", String.valueOf(n));
				document.put("_rid", rid);
				document.put("_self", "dbs/" + file.getParentFile().getName() + "/colls/" + file.getName().replace(".json", "") + "/docs/" + rid + "/");
				document.put("_etag", "\"" + Integer.toHexString(document.hashCode()) + "\"");
				document.put("_attachments", "attachments/");
				document.put("_ts", file.lastModified() / 1000);
				documents.add(document);
			}
		} catch (IOException e) {
			throw new CosmosException(500, e.getMessage());
		}
		return documents;
	}

	@SuppressWarnings("unchecked")
	public <T> CosmosPagedIterable<T> queryItems(String query, CosmosQueryRequestOptions options, Class<T> classType) {
		Matcher matcher = SELECT.matcher(query);
		if (!matcher.matches())
			throw new CosmosException(400, "Syntax error in the query: " + query);
		List<JsonNode> documents = readDocuments();
		List<JsonNode> result = new ArrayList<>();
		if (matcher.group(1).equals("*")) {
			int offset = matcher.group(3) == null ? 0 : Integer.parseInt(matcher.group(3));
			int limit = matcher.group(4) == null ? documents.size() : Integer.parseInt(matcher.group(4));
			result.addAll(documents.subList(Math.min(offset, documents.size()), Math.min(offset + limit, documents.size())));
		} else {
			result.add(mapper.createObjectNode().put("$1", documents.size()));
		}
		return new CosmosPagedIterable<>((List<T>) result);
	}
}
