package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stand-in for the type BusinessObject of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface BusinessObject extends BlItem
{
	Binding getBinding();
	DataType getDataType();
	void setBinding(Binding binding);
	void setDataType(DataType dataType);
}
