/*
 * Models an SQL query inside a transformation graph. It holds a technical name string, the query
 * tables it calls, nested sub-queries, and single references to a top join and a top union. Every
 * add method here goes through the inherited link helper with only this side's field named and a
 * null reverse selector, so no field on the added item is passed for these links. The readers
 * return iterators, counts, name lookups and creation-ordered sets from the same lists.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/** Model element type 318 (SqlQuery). */
public class MIRSqlQuery extends MIRTransformation {
	private static final long serialVersionUID = 1L;
	private String technicalName = "";
	/**
	 * No method in this class adds to this list; here it is only read.
	 */
	final MIRList<MIRQueryTable> endCallQueryTable = new MIRList<>();
	/**
	 * Holds other MIRSqlQuery instances, so queries can nest to any depth. getSubSqlQuery(name)
	 * searches this list.
	 */
	final MIRList<MIRSqlQuery> endSubSqlQuery = new MIRList<>(true);
	final MIRRef<MIRQueryJoin> endTopQueryJoin = new MIRRef<>();
	final MIRRef<MIRQueryUnion> endTopQueryUnion = new MIRRef<>();

	@Override
	public short getElementType() {
		// Overrides the 79 inherited from MIRTransformation, so a query reports its own type.
		return 318;
	}

	public String getTechnicalName() {
		return technicalName;
	}

	public void setTechnicalName(String technicalName) {
		this.technicalName = technicalName;
	}

	public Iterator<MIRQueryTable> getCallQueryTableIterator() {
		return endCallQueryTable.iterator();
	}

	public int getCallQueryTableCount() {
		return endCallQueryTable.size();
	}

	/** The CallQueryTable items ordered by creation. */
	public SortedSet<MIRQueryTable> getCallQueryTables() {
		return endCallQueryTable.sorted();
	}

	public boolean addSubSqlQuery(MIRSqlQuery item) {
		// The null reverse selector means this call names no field on the sub-query for the link.
		return link(this, item, o -> o.endSubSqlQuery, null);
	}

	public Iterator<MIRSqlQuery> getSubSqlQueryIterator() {
		return endSubSqlQuery.iterator();
	}

	public int getSubSqlQueryCount() {
		return endSubSqlQuery.size();
	}

	public MIRSqlQuery getSubSqlQuery(String name) {
		return endSubSqlQuery.byName(name);
	}

	/** The SubSqlQuery items ordered by creation. */
	public SortedSet<MIRSqlQuery> getSubSqlQueries() {
		return endSubSqlQuery.sorted();
	}

	public MIRQueryJoin getTopQueryJoin() {
		return endTopQueryJoin.get();
	}

	public boolean addTopQueryJoin(MIRQueryJoin item) {
		return link(this, item, o -> o.endTopQueryJoin, null);
	}

	public MIRQueryUnion getTopQueryUnion() {
		return endTopQueryUnion.get();
	}

	public boolean addTopQueryUnion(MIRQueryUnion item) {
		return link(this, item, o -> o.endTopQueryUnion, null);
	}
}
