package com.crystaldecisions.sdk.exception;

/**
 * Stand-in for the exception of the BusinessObjects Enterprise SDK: a refused logon or a query the
 * stand-in CMS cannot answer.
 */
public class SDKException extends Exception
{
	public SDKException(String message)
	{
		super(message);
	}
}
