package com.sap.tools.commons.exception;

/**
 * Stand-in for the base exception of the BusinessObjects Semantic Layer SDK.
 */
public class NestedException extends RuntimeException
{
	public NestedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
