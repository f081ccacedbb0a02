package com.crystaldecisions.sdk.occa.report.data;

import com.crystaldecisions.sdk.occa.report.lib.PropertyBag;

/**
 * Stand-in for the connection of a table in the Crystal Reports SDK: a plain in-memory object of a report file
 * (stubs.crystal.RasNode).
 */
public interface IConnectionInfo
{
	ConnectionInfoKind getKind();

	PropertyBag getAttributes();

	boolean isMatch(IConnectionInfo other, boolean strict);
}
