/*
 * Adds to the transformation element a user-defined-query flag, read and written through a plain
 * getter and setter.
 */
package MITI.sdk;


/** Model element type 260 (WriterTransformation). */
public class MIRWriterTransformation extends MIRTransformation {
	private static final long serialVersionUID = 1L;

	/**
	 * False until set.
	 */
	private boolean userDefinedQuery;

	@Override
	public short getElementType() {
		return 260;
	}

	public boolean isUserDefinedQuery() {
		return userDefinedQuery;
	}

	public void setUserDefinedQuery(boolean userDefinedQuery) {
		this.userDefinedQuery = userDefinedQuery;
	}
}
