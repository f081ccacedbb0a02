package com.sap.sl.sdk.authoring.datafoundation;

import com.sap.sl.sdk.authoring.commons.Customizable;
import com.sap.sl.sdk.authoring.commons.SlResource;
import java.util.List;

/**
 * Stand-in for the type DataFoundation of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface DataFoundation extends SlResource, Customizable
{
	String getName();
	String getDescription();
	List<Table> getTables();
	List<Join> getJoins();
	List<Context> getContexts();
	DataFoundationView getMasterView();
	List<DataFoundationView> getDataFoundationViews();
	List<Parameter> getParameters();
	void setName(String name);
	void setDescription(String description);
}
