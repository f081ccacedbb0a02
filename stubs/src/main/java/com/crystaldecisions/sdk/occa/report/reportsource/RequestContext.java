package com.crystaldecisions.sdk.occa.report.reportsource;

/**
 * Stand-in for the context of a request to a report source of the Crystal Reports SDK.
 */
public class RequestContext
{
}
