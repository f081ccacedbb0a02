package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.properties.IProperties;

/**
 * Stand-in for an object of the InfoStore of the BusinessObjects Enterprise SDK.
 */
public interface IInfoObject
{
	int getID();

	int getParentID();

	String getTitle();

	String getDescription();

	String getCUID() throws SDKException;

	IProperties properties();

	IProcessingInfo getProcessingInfo();
}
