package com.crystaldecisions.sdk.framework;

import stubs.bo.Cms;

/**
 * Stand-in for the entry point of the BusinessObjects Enterprise SDK: its session manager logs
 * on to the stand-in CMS (stubs.bo.Cms).
 */
public class CrystalEnterprise
{
	public static ISessionMgr getSessionMgr()
	{
		return new Cms();
	}
}
