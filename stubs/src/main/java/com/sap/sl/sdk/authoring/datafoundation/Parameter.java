package com.sap.sl.sdk.authoring.datafoundation;

import com.sap.sl.sdk.authoring.commons.Customizable;
import com.sap.sl.sdk.authoring.commons.Inheritable;

/**
 * Stand-in for the type Parameter of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface Parameter extends Customizable, Inheritable
{
	String getName();
	String getDescription();
	String getIdentifier();
	String getPromptText();
	boolean isMultipleValuesAllowed();
	Object getAssociatedLov();
	LovParameterDataType getDataType();
	Answer getDefaultAnswer();
}
