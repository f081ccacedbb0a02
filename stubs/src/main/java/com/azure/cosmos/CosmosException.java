package com.azure.cosmos;

/** Stand-in for the Azure Cosmos DB Java SDK (see {@link CosmosClient}): a failed request, with its status code. */
public class CosmosException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private final int statusCode;

	public CosmosException(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
