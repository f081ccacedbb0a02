package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stand-in for the type RelationalBinding of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface RelationalBinding extends Binding
{
	String getSelect();
	String getWhere();
	void setSelect(String select);
}
