/*
 * Extends a data set with a view statement, a where clause and two byte type codes, all plain
 * fields with no checks. It also keeps the list of associations that name it as their destination.
 * addDestinationOfSQLViewAssociation names the association's endDestinationSQLViewEntity as the
 * opposite end, the same pairing the association's own adder uses.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 25 (SQLViewEntity). */
public class MIRSQLViewEntity extends MIRDataSet {
	private static final long serialVersionUID = 1L;
	/**
	 * Both strings default to empty and both byte codes to zero.
	 */
	private String viewStatement = "";
	private byte viewType;
	private String whereClause = "";
	private byte viewStatementType;
	final MIRList<MIRSQLViewAssociation> endDestinationOfSQLViewAssociation = new MIRList<>();

	@Override
	public short getElementType() {
		return 25;
	}

	public String getViewStatement() {
		return viewStatement;
	}

	public void setViewStatement(String viewStatement) {
		this.viewStatement = viewStatement;
	}

	public byte getViewType() {
		return viewType;
	}

	public void setViewType(byte viewType) {
		this.viewType = viewType;
	}

	public String getWhereClause() {
		return whereClause;
	}

	public void setWhereClause(String whereClause) {
		this.whereClause = whereClause;
	}

	public byte getViewStatementType() {
		return viewStatementType;
	}

	public void setViewStatementType(byte viewStatementType) {
		this.viewStatementType = viewStatementType;
	}

	public boolean addDestinationOfSQLViewAssociation(MIRSQLViewAssociation item) {
		return link(this, item, o -> o.endDestinationOfSQLViewAssociation, o -> o.endDestinationSQLViewEntity);
	}

	public Iterator<MIRSQLViewAssociation> getDestinationOfSQLViewAssociationIterator() {
		return endDestinationOfSQLViewAssociation.iterator();
	}

	public int getDestinationOfSQLViewAssociationCount() {
		return endDestinationOfSQLViewAssociation.size();
	}

	/** The DestinationOfSQLViewAssociation items ordered by creation. */
	public SortedSet<MIRSQLViewAssociation> getDestinationOfSQLViewAssociations() {
		return endDestinationOfSQLViewAssociation.sorted();
	}
}
