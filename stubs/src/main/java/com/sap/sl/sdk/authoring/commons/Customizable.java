package com.sap.sl.sdk.authoring.commons;

import java.util.List;

/**
 * Stand-in for the type Customizable of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface Customizable
{
	List<CustomProperty> getCustomProperties();
}
