package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.data.IDatabase;

import stubs.crystal.RasNode;

/**
 * Stand-in for the database controller of a report (Crystal Reports SDK).
 */
public class DatabaseController
{
	private final RasNode report;

	public DatabaseController(RasNode report)
	{
		this.report = report;
	}

	public IDatabase getDatabase()
	{
		RasNode database = report.getChild("database");
		return database == null ? null : database.as(IDatabase.class);
	}
}
