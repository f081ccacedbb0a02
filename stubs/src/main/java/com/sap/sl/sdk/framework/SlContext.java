package com.sap.sl.sdk.framework;

import com.sap.sl.sdk.authoring.cms.CmsResourceService;
import com.sap.sl.sdk.authoring.commons.SlFactory;
import com.sap.sl.sdk.authoring.local.LocalResourceService;
import com.sap.sl.sdk.framework.cms.CmsSessionService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the context of the BusinessObjects Semantic Layer SDK: it hands out one of each
 * service (object factory, local resources, CMS session, CMS resources), all sharing the context.
 */
public class SlContext
{
	private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

	private SlContext()
	{
		services.put(LocalResourceService.class, new LocalResourceService());
		services.put(SlFactory.class, new SlFactory());
		services.put(CmsSessionService.class, new CmsSessionService());
		services.put(CmsResourceService.class, new CmsResourceService(getService(CmsSessionService.class)));
	}

	public static SlContext create()
	{
		return new SlContext();
	}

	public <T> T getService(Class<T> service)
	{
		return service.cast(services.get(service));
	}

	public void close()
	{
		services.clear();
	}
}
