package com.sap.sl.sdk.framework;

import com.sap.tools.commons.exception.NestedException;

/**
 * Stand-in for the exception of the BusinessObjects Semantic Layer SDK: a resource that cannot be
 * read, written or found.
 */
public class SlException extends NestedException
{
	public SlException(String message)
	{
		super(message, null);
	}

	public SlException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
