package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stand-in for the syntax of a formula in the Crystal Reports SDK.
 */
public enum FormulaSyntax
{
	crystal, basic, SQL
}
