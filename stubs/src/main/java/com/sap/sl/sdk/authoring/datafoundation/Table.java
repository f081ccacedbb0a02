package com.sap.sl.sdk.authoring.datafoundation;

import com.sap.sl.sdk.authoring.commons.Inheritable;
import java.util.List;

/**
 * Stand-in for the type Table of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface Table extends Inheritable
{
	String getName();
	String getDescription();
	String getIdentifier();
	List<Column> getColumns();
	void setName(String name);
	void setDescription(String description);
	void setIdentifier(String identifier);
}
