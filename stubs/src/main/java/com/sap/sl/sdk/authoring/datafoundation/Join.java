package com.sap.sl.sdk.authoring.datafoundation;

import com.sap.sl.sdk.authoring.commons.Inheritable;

/**
 * Stand-in for the type Join of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface Join extends Inheritable
{
	String getIdentifier();
	void setIdentifier(String identifier);
}
