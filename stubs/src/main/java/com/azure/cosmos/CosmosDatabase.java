package com.azure.cosmos;

import com.azure.cosmos.models.CosmosContainerProperties;
import com.azure.cosmos.util.CosmosPagedIterable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Azure Cosmos DB Java SDK (see {@link CosmosClient}): a database, a folder of the account. */
public class CosmosDatabase {
	private final File folder;

	CosmosDatabase(File folder) {
		this.folder = folder;
	}

	public CosmosPagedIterable<CosmosContainerProperties> readAllContainers() {
		if (!folder.isDirectory())
			throw new CosmosException(404, "The database " + folder.getName() + " does not exist");
		List<CosmosContainerProperties> containers = new ArrayList<>();
		for (File container : folder.listFiles((dir, name) -> name.endsWith(".json")))
			containers.add(new CosmosContainerProperties(container.getName().substring(0, container.getName().length() - ".json".length())));
		return new CosmosPagedIterable<>(containers);
	}

	public CosmosContainer getContainer(String id) {
		return new CosmosContainer(new File(folder, id + ".json"));
	}
}
