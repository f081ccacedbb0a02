package com.businessobjects.sdk.plugin.desktop.restwebservice;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * Stand-in for the RESTful Web Service application object of the BusinessObjects platform
 * (Enterprise SDK): it gives the address of the service.
 */
public interface IRestWebService extends IInfoObject
{
	String getURL() throws SDKException;
}
