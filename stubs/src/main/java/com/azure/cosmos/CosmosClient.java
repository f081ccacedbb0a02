package com.azure.cosmos;

import com.azure.cosmos.models.CosmosDatabaseProperties;
import com.azure.cosmos.util.CosmosPagedIterable;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client of the Azure Cosmos DB Java SDK (com.azure:azure-cosmos), for the Cosmos DB
 * import (part 062): the SDK is served, but it needs a Jackson newer than the program's 2.9.10, and
 * an account can't be had here. The account is a folder, the one the system property cosmos.account
 * names: each file DATABASE/CONTAINER.json holds a JSON array of the container's documents. The
 * endpoint must name this machine (localhost or 127.0.0.1) and the key must be the system property
 * cosmos.key, else the client is refused. Containers answer the queries SELECT * FROM c [OFFSET n
 * LIMIT m] and SELECT COUNT(1) FROM c (see {@link CosmosContainer}).
 */
public class CosmosClient implements AutoCloseable {
	private final File account;

	CosmosClient(String endpoint, String key) {
		String host = endpoint == null ? null : URI.create(endpoint).getHost();
		if (!"localhost".equals(host) && !"127.0.0.1".equals(host))
			throw new CosmosException(503, "The account at " + endpoint + " can't be reached");
		account = new File(System.getProperty("cosmos.account", ""));
		if (!account.isDirectory())
			throw new CosmosException(404, "The account at " + endpoint + " does not exist");
		if (key == null || !key.equals(System.getProperty("cosmos.key")))
			throw new CosmosException(401, "The input authorization token can't serve the request");
	}

	public CosmosPagedIterable<CosmosDatabaseProperties> readAllDatabases() {
		List<CosmosDatabaseProperties> databases = new ArrayList<>();
		for (File database : account.listFiles(File::isDirectory))
			databases.add(new CosmosDatabaseProperties(database.getName()));
		return new CosmosPagedIterable<>(databases);
	}

	public CosmosDatabase getDatabase(String id) {
		return new CosmosDatabase(new File(account, id));
	}

	@Override
	public void close() {
	}
}
