package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.IEnterpriseLogonInformation;

/**
 * Stand-in for the session manager of the BusinessObjects Enterprise SDK.
 */
public interface ISessionMgr
{
	IEnterpriseLogonInformation createLogonInfo();

	IEnterpriseSession logonEx(String user, String password, String system, String authentication, IEnterpriseLogonInformation information) throws SDKException;
}
