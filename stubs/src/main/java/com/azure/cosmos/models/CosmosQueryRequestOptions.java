package com.azure.cosmos.models;

/** Stand-in for the Azure Cosmos DB Java SDK (see com.azure.cosmos.CosmosClient): the options of a query, none here. */
public class CosmosQueryRequestOptions {
}
