package com.sap.sl.sdk.authoring.businesslayer;

import java.util.List;

/**
 * Stand-in for the type BlContainer of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface BlContainer extends BlItem
{
	List<BlItem> getChildren();
}
