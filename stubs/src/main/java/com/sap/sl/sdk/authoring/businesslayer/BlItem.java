package com.sap.sl.sdk.authoring.businesslayer;

import com.sap.sl.sdk.authoring.commons.Customizable;
import com.sap.sl.sdk.authoring.commons.Inheritable;

/**
 * Stand-in for the type BlItem of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface BlItem extends Customizable, Inheritable
{
	String getName();
	String getDescription();
	String getIdentifier();
	ItemState getState();
	void setName(String name);
	void setDescription(String description);
	void setIdentifier(String identifier);
}
