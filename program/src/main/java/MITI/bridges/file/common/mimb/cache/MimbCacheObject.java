package MITI.bridges.file.common.mimb.cache;

import MITI.sdk.MIRDate;

/**
 * A file as the cache knows it: its path (the resource id), its modification date and its size.
 */
public class MimbCacheObject {
	private final String resourceId;
	private final MIRDate modificationDate;
	private final long size;

	public MimbCacheObject(String resourceId, MIRDate modificationDate, long size) {
		this.resourceId = resourceId;
		this.modificationDate = modificationDate;
		this.size = size;
	}

	public String getResourceId() {
		return resourceId;
	}

	public MIRDate getModificationDate() {
		return modificationDate;
	}

	public long getSize() {
		return size;
	}
}
