package com.azure.cosmos.models;

/** Stand-in for the Azure Cosmos DB Java SDK (see com.azure.cosmos.CosmosClient): a container's properties. */
public class CosmosContainerProperties {
	private final String id;

	public CosmosContainerProperties(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
