package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.IUserInfo;

/**
 * Stand-in for a logon session of the BusinessObjects Enterprise SDK.
 */
public interface IEnterpriseSession
{
	IUserInfo getUserInfo() throws SDKException;

	Object getService(String name) throws SDKException;

	Object getEnterpriseVersionEx() throws SDKException;

	int getEnterpriseVersion() throws SDKException;

	/** @return a text that another service can log on with (stubs.bo.WebiRestServer takes it) */
	String getSerializedSession() throws SDKException;

	String getSessionCUID() throws SDKException;

	String getClusterName();

	void logoff();
}
