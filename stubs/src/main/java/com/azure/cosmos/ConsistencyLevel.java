package com.azure.cosmos;

/** Stand-in for the Azure Cosmos DB Java SDK (see {@link CosmosClient}): the consistency levels. */
public enum ConsistencyLevel {
	STRONG, BOUNDED_STALENESS, SESSION, EVENTUAL, CONSISTENT_PREFIX
}
