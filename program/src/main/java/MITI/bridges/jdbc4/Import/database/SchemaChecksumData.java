package MITI.bridges.jdbc4.Import.database;

import MITI.sdk.MIRDate;

/**
 * What tells whether a schema changed since the last import (incremental import): the date of its
 * last change and a checksum of its objects.
 */
public class SchemaChecksumData {

	private final MIRDate modificationDate;
	private final long checksum;
	/** True where the checksum was computed from the schema's objects, false where it is made up. */
	private final boolean reliable;

	public SchemaChecksumData(MIRDate modificationDate, long checksum) {
		this(modificationDate, checksum, true);
	}

	public SchemaChecksumData(MIRDate modificationDate, long checksum, boolean reliable) {
		this.modificationDate = modificationDate;
		this.checksum = checksum;
		this.reliable = reliable;
	}

	public MIRDate getModificationDate() {
		return modificationDate;
	}

	public long getChecksum() {
		return checksum;
	}

	public boolean isReliable() {
		return reliable;
	}
}
