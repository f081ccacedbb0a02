package com.sap.sl.sdk.framework.cms;

import com.crystaldecisions.sdk.framework.IEnterpriseSession;

/**
 * Stand-in for the CMS session service of the BusinessObjects Semantic Layer SDK: holds the
 * session that the CMS resource service works in.
 */
public class CmsSessionService
{
	private IEnterpriseSession session;

	public void setSession(IEnterpriseSession session)
	{
		this.session = session;
	}

	public IEnterpriseSession getSession()
	{
		return session;
	}
}
