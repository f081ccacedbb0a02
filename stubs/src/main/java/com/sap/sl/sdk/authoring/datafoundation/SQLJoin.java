package com.sap.sl.sdk.authoring.datafoundation;

/**
 * Stand-in for the type SQLJoin of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface SQLJoin extends Join
{
	String getExpression();
	Table getLeftTable();
	Table getRightTable();
	OuterType getOuterType();
	Cardinality getCardinality();
	boolean isShortcut();
	void setExpression(String expression);
	void setLeftTable(Table table);
	void setRightTable(Table table);
	void setOuterType(OuterType outerType);
	void setCardinality(Cardinality cardinality);
}
