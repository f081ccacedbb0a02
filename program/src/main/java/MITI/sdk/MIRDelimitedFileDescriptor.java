/*
 * A flat file descriptor that can point at one query table through a one-sided reference; the
 * table gets no end pointing back.
 */
package MITI.sdk;


/** Model element type 478 (DelimitedFileDescriptor). */
public class MIRDelimitedFileDescriptor extends MIRFlatFileDescriptor {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRQueryTable> endQueryTable = new MIRRef<>();

	@Override
	public short getElementType() {
		return 478;
	}

	public MIRQueryTable getQueryTable() {
		return endQueryTable.get();
	}

	public boolean addQueryTable(MIRQueryTable item) {
		// Null reverse end, so only this descriptor's endQueryTable is named in the link.
		return link(this, item, o -> o.endQueryTable, null);
	}
}
