package com.sap.sl.sdk.authoring.datafoundation;

/**
 * Stand-in for the type DataFederatorSourceInfo of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface DataFederatorSourceInfo
{
	String getShortName();
	String getConnectionPath();
}
