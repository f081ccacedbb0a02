package com.sap.sl.sdk.authoring.datafoundation;

import java.util.Calendar;

/**
 * Stand-in for the type DateValue of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface DateValue extends FlatValue
{
	Calendar getValue();
}
