/*
 * Combines two SQL queries as a union feature, holding the left and the right query in separate
 * single-valued ends. Neither end reports owns() as true, and both adders give link no opposite
 * end.
 */
package MITI.sdk;


/** Model element type 448 (QueryUnion). */
public class MIRQueryUnion extends MIRFeature {
	private static final long serialVersionUID = 1L;
	final MIRRef<MIRSqlQuery> endLeftSqlQuery = new MIRRef<>();
	final MIRRef<MIRSqlQuery> endRightSqlQuery = new MIRRef<>();

	@Override
	public short getElementType() {
		return 448;
	}

	public MIRSqlQuery getLeftSqlQuery() {
		return endLeftSqlQuery.get();
	}

	public boolean addLeftSqlQuery(MIRSqlQuery item) {
		return link(this, item, o -> o.endLeftSqlQuery, null);
	}

	public MIRSqlQuery getRightSqlQuery() {
		return endRightSqlQuery.get();
	}

	public boolean addRightSqlQuery(MIRSqlQuery item) {
		return link(this, item, o -> o.endRightSqlQuery, null);
	}
}
