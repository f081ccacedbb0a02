package com.sap.sl.sdk.authoring.datafoundation;

/**
 * Stand-in for the type DatabaseTable of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface DatabaseTable extends Table
{
	String getOwner();
	String getQualifier();
	PrimaryKey getPrimaryKey();
	void setOwner(String owner);
	void setQualifier(String qualifier);
	void setPrimaryKey(PrimaryKey primaryKey);
}
