package com.crystaldecisions.sdk.occa.security;

/**
 * Stand-in for the user of a session of the BusinessObjects Enterprise SDK.
 */
public interface IUserInfo
{
	/** @return the days before the password expires, -1 when it never does */
	int getPasswordExpiry();
}
