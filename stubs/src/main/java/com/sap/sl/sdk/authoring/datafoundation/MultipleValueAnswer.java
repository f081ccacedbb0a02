package com.sap.sl.sdk.authoring.datafoundation;

import java.util.List;

/**
 * Stand-in for the type MultipleValueAnswer of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface MultipleValueAnswer extends Answer
{
	List<TypedValue> getValues();
}
