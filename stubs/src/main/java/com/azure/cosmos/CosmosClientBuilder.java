package com.azure.cosmos;

import java.util.List;

/** Stand-in for the Azure Cosmos DB Java SDK (see {@link CosmosClient}): the builder of a client. */
public class CosmosClientBuilder {
	private String endpoint;
	private String key;

	public CosmosClientBuilder endpoint(String endpoint) {
		this.endpoint = endpoint;
		return this;
	}

	public CosmosClientBuilder key(String key) {
		this.key = key;
		return this;
	}

	public CosmosClientBuilder consistencyLevel(ConsistencyLevel consistencyLevel) {
		return this;
	}

	public CosmosClientBuilder preferredRegions(List<String> preferredRegions) {
		return this;
	}

	/** @throws CosmosException when the endpoint is not this machine's account or the key is not its key */
	public CosmosClient buildClient() {
		return new CosmosClient(endpoint, key);
	}
}
