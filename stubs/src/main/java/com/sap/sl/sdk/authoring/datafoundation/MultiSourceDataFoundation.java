package com.sap.sl.sdk.authoring.datafoundation;

import java.util.List;

/**
 * Stand-in for the type MultiSourceDataFoundation of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface MultiSourceDataFoundation extends DataFoundation
{
	List<DataFederatorSourceInfo> getSourceInfos();
}
