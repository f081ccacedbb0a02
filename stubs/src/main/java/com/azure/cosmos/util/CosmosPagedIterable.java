package com.azure.cosmos.util;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

/** Stand-in for the Azure Cosmos DB Java SDK (see com.azure.cosmos.CosmosClient): the items of an answer. */
public class CosmosPagedIterable<T> implements Iterable<T> {
	private final List<T> items;

	public CosmosPagedIterable(List<T> items) {
		this.items = items;
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}

	public Stream<T> stream() {
		return items.stream();
	}
}
