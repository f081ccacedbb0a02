package com.sap.sl.sdk.authoring.datafoundation;

import com.sap.sl.sdk.authoring.commons.Inheritable;

/**
 * Stand-in for the type Column of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface Column extends Inheritable
{
	String getName();
	String getDescription();
	String getIdentifier();
	boolean isNullable();
	SQLDataType getDataType();
	void setName(String name);
	void setDescription(String description);
	void setIdentifier(String identifier);
	void setNullable(boolean nullable);
	void setDataType(SQLDataType dataType);
}
