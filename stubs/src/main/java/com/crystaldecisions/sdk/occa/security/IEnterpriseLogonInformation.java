package com.crystaldecisions.sdk.occa.security;

/**
 * Stand-in for the logon information of the BusinessObjects Enterprise SDK.
 */
public interface IEnterpriseLogonInformation
{
	void setClientType(String clientType);
}
