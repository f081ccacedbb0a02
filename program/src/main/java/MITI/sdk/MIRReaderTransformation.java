/*
 * Adds one flag to a transformation, false until set, recording whether the query is user-defined.
 * The class has no other state or behaviour.
 */
package MITI.sdk;


/** Model element type 251 (ReaderTransformation). */
public class MIRReaderTransformation extends MIRTransformation {
	private static final long serialVersionUID = 1L;
	private boolean userDefinedQuery;

	@Override
	public short getElementType() {
		return 251;
	}

	public boolean isUserDefinedQuery() {
		return userDefinedQuery;
	}

	public void setUserDefinedQuery(boolean userDefinedQuery) {
		this.userDefinedQuery = userDefinedQuery;
	}
}
