package com.sap.sl.sdk.authoring.connection;

import com.sap.sl.sdk.authoring.commons.SlResource;

/**
 * Stand-in for the type Connection of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface Connection extends SlResource
{
	String getName();
	String getDescription();
}
