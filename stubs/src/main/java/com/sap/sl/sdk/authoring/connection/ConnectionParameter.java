package com.sap.sl.sdk.authoring.connection;

/**
 * Stand-in for the type ConnectionParameter of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface ConnectionParameter
{
	String getName();
	String getValue();
}
