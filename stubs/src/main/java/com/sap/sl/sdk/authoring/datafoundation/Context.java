package com.sap.sl.sdk.authoring.datafoundation;

import java.util.List;

/**
 * Stand-in for the type Context of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface Context
{
	String getName();
	String getDescription();
	String getIdentifier();
	List<Join> getIncludedJoins();
}
