package com.sap.sl.sdk.authoring.connection;

import java.util.List;

/**
 * Stand-in for the type DatabaseConnection of the BusinessObjects Semantic Layer SDK: a plain object of
 * stubs.bo.SlNode, read from and saved to the stand-in's plain resource files.
 */
public interface DatabaseConnection extends Connection
{
	List<ConnectionParameter> getParameters();
}
