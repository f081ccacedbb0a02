package com.businessobjects.sdk.plugin.desktop.restwebservice.internal;

import com.businessobjects.sdk.plugin.desktop.restwebservice.IRestWebService;

/**
 * Stand-in for the implementation of the RESTful Web Service application object of the
 * BusinessObjects Enterprise SDK: the stand-in CMS (stubs.bo.Cms) makes its objects of this kind.
 */
public interface RestWebService extends IRestWebService
{
}
