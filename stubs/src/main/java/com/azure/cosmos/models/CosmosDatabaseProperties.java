package com.azure.cosmos.models;

/** Stand-in for the Azure Cosmos DB Java SDK (see com.azure.cosmos.CosmosClient): a database's properties. */
public class CosmosDatabaseProperties {
	private final String id;

	public CosmosDatabaseProperties(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
