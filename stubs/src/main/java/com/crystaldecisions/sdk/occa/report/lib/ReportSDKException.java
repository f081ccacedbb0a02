package com.crystaldecisions.sdk.occa.report.lib;

/**
 * Stand-in for the exception of the Crystal Reports SDK.
 */
public class ReportSDKException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ReportSDKException(String message)
	{
		super(message);
	}
}
